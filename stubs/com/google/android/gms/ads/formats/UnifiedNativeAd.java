// Stand-in for the ads SDK's native ad: the abstract assets the app reads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A native ad's assets; nothing in the app creates one. */
public abstract class UnifiedNativeAd {
    /** The headline. */
    public abstract String getHeadline();

    /** The body text. */
    public abstract String getBody();

    /** The call to action. */
    public abstract String getCallToAction();

    /** The icon, or null. */
    public abstract Image getIcon();

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
