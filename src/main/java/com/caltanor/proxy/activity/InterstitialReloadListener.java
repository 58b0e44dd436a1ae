package com.caltanor.proxy.activity;

/**
 * Each time a() is invoked, the activity's interstitial is loaded again.
 */
class InterstitialReloadListener extends com.google.android.gms.ads.AdListener {
    final AdLoadTask task;

    InterstitialReloadListener(AdLoadTask adLoadTask) {
        this.task = adLoadTask;
    }

    @Override
    public void a() {
        super.a();
        this.task.activity.loadInterstitialAd();
    }
}
