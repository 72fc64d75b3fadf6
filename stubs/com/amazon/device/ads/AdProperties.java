package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK: the properties of a loaded ad.
 */
public class AdProperties {
}
