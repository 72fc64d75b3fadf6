package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Amazon Mobile Ads SDK: the banner view. No ad server can be reached here, so
 * every load fails: the listener hears onAdFailedToLoad on the main thread, and the layout is
 * loading until then.
 */
public class AdLayout extends View implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;

    public AdLayout(Context context, AdSize size) {
        super(context);
    }

    /** Takes no room: nothing shows until an ad loads, and none loads here. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setTimeout(int timeout) {
    }

    /**
     * Unlike the real SDK, which fetches an ad, this stub always reports onAdFailedToLoad on a
     * later main-thread turn.
     */
    public boolean loadAd(AdTargetingOptions options) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdLayout.this, new AdError());
                }
            }
        });
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loading = false;
    }
}
