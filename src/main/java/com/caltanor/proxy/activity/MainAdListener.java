/*
 * Interstitial listener for the main activity that requests a new interstitial whenever the
 * current one is closed; a load needs no further action.
 */
package com.caltanor.proxy.activity;

class MainAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.loadInterstitialAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
