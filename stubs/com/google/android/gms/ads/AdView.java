package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads (AdMob): the banner view. No ad server can be reached here:
 * once loadAd is called it shows a plain grey box of the banner's size, before that nothing.
 */
public class AdView extends View {
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * A grey box stands in for the real network ad; setAdUnitId, pause, resume and destroy are
     * empty here.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        setBackgroundColor(Color.GRAY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = loaded ? getResources().getDisplayMetrics().density : 0;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
