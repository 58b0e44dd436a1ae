/*
 * Runnable that animates changes in the main activity's drawer layout, then shows its interstitial
 * with a listener that loads a fresh one once the ad is closed.
 */
package com.caltanor.proxy.activity;

class AdLoadTask implements Runnable {
    final MainActivity activity;

    AdLoadTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        android.transition.TransitionManager.beginDelayedTransition(this.activity.drawerLayout);
        this.activity.showInterstitial(new InterstitialReloadListener(this));
    }
}
