// Stand-in for the HTTP request library's error: a failed request or a non-2xx reply.
package b.a.c;

/** A request error. */
public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }

    public a_2(String message) {
        super(message);
    }
}
