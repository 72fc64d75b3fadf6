/*
 * Gathers app facts once, at construction: the key-value pairs from the app.properties asset, and
 * this package's version name and code from the package manager. The getters afterwards only read
 * these fields. When the asset or the package info is missing, the defaults stay: no properties,
 * "unknown" and 0.
 */
package mobi.obvalia.android.lib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.InputStream;
import java.util.Properties;

public class AppInfo {
    private Properties properties = new Properties();
    private String versionName = "unknown";
    private int versionCode = 0;

    public AppInfo(final Context ctx) {
        // Any exception while opening or reading the asset is caught below, so construction never
        // fails because of the asset.
        try {
            final InputStream in = ctx.getAssets().open("app.properties");
            if (in != null) {
                properties.load(in);
                in.close();
            }

        } catch (Exception e) {
            // a missing or unreadable properties file leaves the properties empty
        }

        final PackageInfo pkgInfo = getPackageInfo(ctx);
        if (pkgInfo != null) {
            this.versionName = pkgInfo.versionName;
            this.versionCode = pkgInfo.versionCode;
        }
    }

    /**
     * Returns null instead of throwing when the package manager does not know this app's own
     * package name.
     */
    public static PackageInfo getPackageInfo(final Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Returns null for an absent key, which includes every key when the asset could not be read.
     */
    public String getProperty(final String key) {
        return getProperties().getProperty(key);
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the live instance, so changes to it show up in getProperty.
     */
    public Properties getProperties() {
        return properties;
    }
}
