// Stand-in for the ads SDK's interstitial ad: loads at once and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that shows nothing. A load is posted to the main thread, where it marks the ad
 * loaded and reports onAdLoaded() to the listener set by then; show() reports onAdClosed() at
 * once and unloads it.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Whether the ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad: nothing is shown, and the listener is told at once that it closed. */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
