/*
 * Shows an Amazon banner first and falls back to AdMob by swapping views inside the content view.
 * loadConfig must run first: it sets both publisher ids from the settings, creates both views,
 * attaches the Amazon layout, starts its load and prepares the AdMob request builder. The Amazon
 * listener callbacks drive the swap: a failed load shows AdMob, and a later successful Amazon load
 * hides it again. showingAmazonAd records which view is attached, and admobRequest is built once,
 * after which the AdMob view is resumed rather than reloaded.
 */
package mobi.obvalia.android.ads;

import android.os.Bundle;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class AdmobAmazonActivity extends BaseAdActivity implements AdListener {
    private AdLayout amazonAdLayout;
    private AdView admobAdView;
    private AdRequest admobRequest;
    private AdRequest.Builder admobRequestBuilder;
    private boolean showingAmazonAd;
    /**
     * 0 means unset, 1 male and 2 female, as mapped in setTargetingOption.
     */
    private int gender = 0;

    private AdTargetingOptions buildTargetingOptions() {
        return new AdTargetingOptions();
    }

    @Override
    public void loadConfig(int contentViewId, String configName) {
        super.loadConfig(contentViewId, configName);
        AdRegistration.setAppKey(getSettings().getProperty("publisher.amazon.id", "")); 

        amazonAdLayout = new AdLayout(this, AdSize.SIZE_320x50);
        amazonAdLayout.setListener(this);
        // The timeout is in milliseconds, so 10000 gives the Amazon load 10 seconds.
        amazonAdLayout.setTimeout(10000);

        admobAdView = new AdView(this);
        admobAdView.setAdUnitId(getSettings().getProperty("publisher.admob.id", ""));
        admobAdView.setAdSize(com.google.android.gms.ads.AdSize.g);

        showingAmazonAd = true;
        getContentView().addView(amazonAdLayout);
        amazonAdLayout.loadAd(buildTargetingOptions());

        admobRequestBuilder = new AdRequest.Builder();
        Bundle mediationParams = new Bundle();
        // The default locale's country code, for example "US", is passed to AdMob as the "gl"
        // extra.
        mediationParams.putString("gl", Locale.getDefault().getCountry());  
        admobRequestBuilder.addNetworkExtras(new com.google.android.gms.ads.mediation.a.a_2(mediationParams));
    }

    /**
     * Only "gender" is handled, and the match is case-sensitive, so "male" maps to 0. This must
     * run after loadConfig, because the builder is created there, and before the first fallback,
     * because the request is built only once.
     */
    public void setTargetingOption(String option, String optionValue) {
        if ("gender".equals(option)) {
            if ("Male".equals(optionValue)) {
                gender = 1;  
            } else if ("Female".equals(optionValue)) {
                gender = 2;
            } else {
                gender = 0;
            }
            admobRequestBuilder.setGender(gender);
        }
    }

    @Override
    public void onAdCollapsed(Ad ad) {
    }

    @Override
    public void onAdDismissed(Ad ad) {
    }

    @Override
    public void onAdExpanded(Ad ad) {
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
        // Fall back to AdMob when the Amazon ad cannot be loaded
        if (showingAmazonAd) {
            showingAmazonAd = false;    
            getContentView().removeView(amazonAdLayout);
            getContentView().addView(admobAdView);
        }
        // The request is built and loaded only on the first fallback; later failures resume the
        // already loaded view.
        if (admobRequest == null) {
            admobRequest = admobRequestBuilder.build();
            admobAdView.loadAd(admobRequest);
        } else {
            admobAdView.resume();  
        }
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties properties) {
        // The views are swapped only when AdMob is showing, and AdMob is paused before it is
        // removed.
        if (!showingAmazonAd) {
            showingAmazonAd = true;
            admobAdView.pause();
            getContentView().removeView(admobAdView);
            getContentView().addView(amazonAdLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // Both views are null if loadConfig never ran, so they are checked before being destroyed.
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        if (amazonAdLayout != null) {
            amazonAdLayout.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (admobAdView != null) {
            // Errors from pause are ignored so that super.onPause still runs.
            try {
                admobAdView.pause();
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes whichever network is attached: Amazon reloads unless a load is already in
        // progress, and AdMob builds its first request or resumes.
        if (showingAmazonAd) {
            if (amazonAdLayout != null) {
                if (!amazonAdLayout.isLoading()) {
                    amazonAdLayout.loadAd(buildTargetingOptions());  
                }
            }
        } else {
            if (admobRequest == null) {
                admobRequest = admobRequestBuilder.build();
                admobAdView.loadAd(admobRequest);
            } else {
                admobAdView.resume();  
            }
        }
    }
}
