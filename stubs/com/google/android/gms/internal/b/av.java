package com.google.android.gms.internal.b;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the collection endpoints.
 */
public final class av {
    public static String h() {
        return "https://ssl.google-analytics.com/collect";
    }

    public static String i() {
        return "http://www.google-analytics.com/collect";
    }
}
