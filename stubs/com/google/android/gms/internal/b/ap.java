package com.google.android.gms.internal.b;

/**
 * Stand-in for Google Analytics for Android, under the library's obfuscated names: a command sent with the hits.
 */
public final class ap {
}
