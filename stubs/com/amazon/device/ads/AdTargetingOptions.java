package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK: the targeting of an ad request.
 */
public class AdTargetingOptions {
}
