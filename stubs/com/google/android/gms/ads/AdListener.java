// Stand-in for the ads SDK's ad listener: a base class whose callbacks do nothing.
package com.google.android.gms.ads;

/** Receives ad events; every callback is empty until a subclass overrides it. */
public class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was loaded. */
    public void onAdLoaded() {
    }
}
