package com.google.android.gms.ads.mediation.a;

import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads (AdMob): the network extras of a request, made from a Bundle.
 */
public final class a_2 {
    public a_2(Bundle extras) {
    }
}
