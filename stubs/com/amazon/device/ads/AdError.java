package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK: why an ad failed to load.
 */
public class AdError {
}
