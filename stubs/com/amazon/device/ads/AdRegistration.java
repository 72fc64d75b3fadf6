package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK: the app's registration with the ad network.
 */
public class AdRegistration {
    /**
     * Ignores the key, which the real SDK registers.
     */
    public static void setAppKey(String key) {
    }
}
