package com.caltanor.proxy.activity;

/**
 * Each time the ad is closed, the activity's interstitial is loaded again.
 */
class InterstitialReloadListener extends com.google.android.gms.ads.AdListener {
    final AdLoadTask task;

    InterstitialReloadListener(AdLoadTask adLoadTask) {
        this.task = adLoadTask;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.task.activity.loadInterstitialAd();
    }
}
