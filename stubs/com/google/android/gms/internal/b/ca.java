package com.google.android.gms.internal.b;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: a stopwatch.
 */
public final class ca {
    public interface a_2 {
        long a();
    }

    private final a_2 b;
    private long c;

    public ca(a_2 clock) {
        this.b = clock;
    }

    /** Restarts from now. */
    public void a() {
        c = b.a();
    }
}
