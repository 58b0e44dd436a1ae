// Stand-in for the HTTP request library's request: sends a GET through OkHttp.
package b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A GET request; a(listener) enqueues it and reports the body or an error on the main thread. */
public class j {
    private final String url;
    private final Object tag;
    private final o priority;
    private final OkHttpClient client;

    private j(a_2 builder) {
        url = builder.url;
        tag = builder.tag;
        priority = builder.priority;
        client = builder.client;
    }

    /** Sends the request; a 2xx body goes to listener.a(String), anything else to listener.a(error). */
    public void a(b.a.e.p listener) {
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new b.a.c.a_2(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(listener, new b.a.c.a_2("HTTP " + response.code()));
                        return;
                    }
                    String text = body.string();
                    new Handler(Looper.getMainLooper()).post(() -> listener.a(text));
                } catch (IOException e) {
                    fail(listener, new b.a.c.a_2(e));
                }
            }
        });
    }

    private static void fail(b.a.e.p listener, b.a.c.a_2 error) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(error));
    }

    /** Builds a GET request. */
    public static class a_2 {
        private final String url;
        private Object tag;
        private o priority;
        private OkHttpClient client;

        public a_2(String url) {
            this.url = url;
        }

        public a_2 a(Object newTag) {
            tag = newTag;
            return this;
        }

        public a_2 a(o newPriority) {
            priority = newPriority;
            return this;
        }

        public a_2 a(OkHttpClient newClient) {
            client = newClient;
            return this;
        }

        public j a() {
            return new j(this);
        }
    }
}
