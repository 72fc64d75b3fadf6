package com.google.android.gms.internal.b;

import android.os.Handler;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: a task run on the main thread
 * after a delay.
 */
abstract class ax {
    private final Handler b;
    private final Runnable c = new Runnable() {
        @Override
        public void run() {
            a();
        }
    };

    ax(u component) {
        this.b = new Handler(component.a().getMainLooper());
    }

    abstract void a();

    /** Schedules the task delay ms from now, in place of any earlier schedule. */
    final void a(long delay) {
        b.removeCallbacks(c);
        b.postDelayed(c, delay);
    }
}
