// Stand-in for the HTTP request library's priority: kept on the request, used for nothing.
package b.a.a;

/** Request priority. */
public enum o {
    HIGH, MEDIUM
}
