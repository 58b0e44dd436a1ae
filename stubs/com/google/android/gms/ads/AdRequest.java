// Stand-in for the ads SDK's ad request: an empty request built by its Builder.
package com.google.android.gms.ads;

/** An ad request; it carries nothing. */
public class AdRequest {
    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {
        /** Takes a test device id, which this stand-in ignores. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
