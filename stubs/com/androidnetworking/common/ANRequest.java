// Stand-in for the HTTP request library's request: sends a GET through OkHttp.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET request; getAsString(listener) enqueues it and reports the body or an error on the main
 * thread.
 */
public class ANRequest {
    private final String url;
    private final Object tag;
    /**
     * The OpenVPN library's real request uses priority when scheduling its requests; this stub
     * stores it and never reads it.
     */
    private final Priority priority;
    /**
     * If setOkHttpClient is never called this stays null, and getAsString throws. The real library
     * falls back to its own default client.
     */
    private final OkHttpClient client;

    private ANRequest(GetRequestBuilder builder) {
        url = builder.url;
        tag = builder.tag;
        priority = builder.priority;
        client = builder.client;
    }

    /**
     * Sends the request; a 2xx body goes to listener.onResponse, anything else to
     * listener.onError.
     */
    public void getAsString(StringRequestListener listener) {
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new ANError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(listener, new ANError("HTTP " + response.code()));
                        return;
                    }
                    String text = body.string();
                    new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(text));
                } catch (IOException e) {
                    fail(listener, new ANError(e));
                }
            }
        });
    }

    private static void fail(StringRequestListener listener, ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }

    /** Builds a GET request. */
    public static class GetRequestBuilder {
        private final String url;
        private Object tag;
        private Priority priority;
        private OkHttpClient client;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object newTag) {
            tag = newTag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority newPriority) {
            priority = newPriority;
            return this;
        }

        public GetRequestBuilder setOkHttpClient(OkHttpClient newClient) {
            client = newClient;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
