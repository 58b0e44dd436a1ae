// Stand-in for the HTTP request library's error: a failed request or a non-2xx reply.
package com.androidnetworking.error;

/** A request error. */
public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(String message) {
        super(message);
    }
}
