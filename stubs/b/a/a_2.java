// Stand-in for the HTTP request library's entry point: gives GET request builders.
package b.a;

/** Entry point of the request library. */
public final class a_2 {
    private a_2() {
    }

    /** Gives a GET request builder for the URL. */
    public static b.a.a.j.a_2 a(String url) {
        return new b.a.a.j.a_2(url);
    }
}
