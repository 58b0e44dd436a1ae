// Stand-in for the HTTP request library's entry point: gives GET request builders.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/** Entry point of the request library. */
public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    /** Gives a GET request builder for the URL. */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
