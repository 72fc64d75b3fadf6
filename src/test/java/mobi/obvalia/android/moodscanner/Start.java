/*
 * Finds the launcher activity through the package manager, starts and shows it at a fixed
 * phone-sized configuration with native graphics, and saves its window as a PNG. It does the same
 * for the first activity that one starts, if there is one. Each file is named after the step or
 * the activity's simple class name.
 */
package mobi.obvalia.android.moodscanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity on Robolectric (the phone here) as a phone
 * would, and the activity it asks for, writing a PNG of each window to target/.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity; the
        // next line would then throw NullPointerException.
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        screenshot(activity, "start-scanner.png");
        // Only the first started activity is followed, and activities started for result count
        // too.
        final Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            final Activity started = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().visible().get();
            screenshot(started, "start-" + started.getClass().getSimpleName() + ".png");
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        final View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, which visible() ensures. Otherwise its width is
        // 0 and createBitmap throws IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; if target does not exist, FileOutputStream
        // throws FileNotFoundException.
        final File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
