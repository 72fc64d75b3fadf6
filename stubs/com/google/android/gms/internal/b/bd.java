package com.google.android.gms.internal.b;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: a setting and its value.
 */
public final class bd {
    /** The inactivity delay in ms before y disconnects. */
    public static final bd A = new bd(300000L);

    private final Long b;

    private bd(Long value) {
        this.b = value;
    }

    public Long a() {
        return b;
    }
}
