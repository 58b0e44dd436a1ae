// Stand-in for the HTTP request library's string listener: receives a reply body or an error.
package b.a.e;

/** Receives the outcome of a request. */
public interface p {
    void a(String response);

    void a(b.a.c.a_2 error);
}
