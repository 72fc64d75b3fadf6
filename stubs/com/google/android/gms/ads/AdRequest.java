package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.a.a_2;

/**
 * Stand-in for Google Mobile Ads (AdMob): an ad request and its builder.
 */
public final class AdRequest {
    /**
     * Both setters ignore their argument here, while the real builder stores it in the request.
     */
    public static final class Builder {
        public Builder setGender(int gender) {
            return this;
        }

        public Builder addNetworkExtras(a_2 extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
