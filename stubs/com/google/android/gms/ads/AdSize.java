package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (AdMob): a banner size in dp, under the library's obfuscated names.
 */
public final class AdSize {
    public static final AdSize g = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
