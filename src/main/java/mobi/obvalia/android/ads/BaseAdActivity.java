/*
 * Base activity that holds a content view group and settings read from a properties asset.
 * Subclasses call loadConfig after their layout is set so that findViewById can find the group.
 */
package mobi.obvalia.android.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.io.InputStream;
import java.util.Properties;

public abstract class BaseAdActivity extends Activity {
    private ViewGroup contentView;
    private Properties settings;

    public void loadConfig(int contentViewId, String configName) {
        contentView = findViewById(contentViewId);
        settings = new Properties();
        // Any read error is ignored, which leaves settings empty but non-null, so getProperty
        // falls back to its defaults.
        try {
            InputStream inputStream = getAssets().open(configName);
            if (inputStream != null) {
                settings.load(inputStream); 
                inputStream.close();
            }
        } catch (Exception ignored) {
        }
    }

    public Properties getSettings() {
        return settings;
    }

    public ViewGroup getContentView() {
        return contentView;
    }
}
