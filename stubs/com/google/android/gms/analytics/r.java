package com.google.android.gms.analytics;

import android.os.Looper;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: the thread check.
 */
public final class r {
    public static void d() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from the main thread");
        }
    }
}
