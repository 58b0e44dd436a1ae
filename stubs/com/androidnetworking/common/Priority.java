// Stand-in for the HTTP request library's priority: kept on the request, used for nothing.
package com.androidnetworking.common;

/** Request priority. */
public enum Priority {
    HIGH, MEDIUM
}
