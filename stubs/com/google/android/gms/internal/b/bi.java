package com.google.android.gms.internal.b;

import java.util.Map;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: a hit.
 */
public final class bi {
    private final Map<String, String> a;
    private final long b;
    private final boolean c;

    public bi(Map<String, String> fields, long time, boolean secure) {
        this.a = fields;
        this.b = time;
        this.c = secure;
    }

    public Map<String, String> b() {
        return a;
    }

    public long d() {
        return b;
    }

    /** Whether it goes to the secure endpoint. */
    public boolean f() {
        return c;
    }
}
