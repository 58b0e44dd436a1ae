// Stand-in for the HTTP request library's string listener: receives a reply body or an error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Receives the outcome of a request. */
public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError error);
}
