/*
 * Shows the banner ad view once the ads library reports it loaded; a failed load leaves the view's
 * visibility unchanged.
 */
package com.caltanor.proxy.activity;

import android.view.View;

import com.google.android.gms.ads.AdView;

class BannerAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;
    final AdView adView;

    BannerAdListener(MainActivity mainActivity, AdView adView) {
        this.activity = mainActivity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The transition must begin before the visibility change so the layout animates the banner
        // appearing.
        android.transition.TransitionManager.beginDelayedTransition(this.activity.drawerLayout);
        this.adView.setVisibility(View.VISIBLE);
    }
}
