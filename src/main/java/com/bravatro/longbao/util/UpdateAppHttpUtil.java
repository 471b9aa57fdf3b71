/*
 * Serves the update library's GET requests. asyncGet builds the URL with the query parameters,
 * enqueue runs the request on OkHttp's threads, and every result or failure goes to the library's
 * Callback through the main-thread Handler, with errors sent through postError.
 */
package com.bravatro.longbao.util;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update library's HTTP access, done with OkHttp. Every callback runs on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Static, so all instances share one connection pool; it allows 15 s to connect and 30 s
     * between reads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // An unparseable or non-http(s) url is reported through the callback and is still
            // posted, so callers see the same asynchronous path as for a network failure.
            postError(callBack, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // OkHttp encodes each name and value and appends them after any query the url
                // already has.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early error
                // return.
                try (ResponseBody body = response.body()) {
                    // Any status outside 200-299 is an error, reported as for example "HTTP 404",
                    // and the body is not read.
                    if (!response.isSuccessful() || body == null) {
                        postError(callBack, "HTTP " + response.code());
                        return;
                    }
                    // The body is read here on OkHttp's thread, so the main thread only receives
                    // the finished string.
                    final String result = body.string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(result);
                        }
                    });
                } catch (IOException e) {
                    // Covers a read that fails partway.
                    postError(callBack, e.getMessage());
                }
            }
        });
    }

    private void postError(final Callback callBack, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(error);
            }
        });
    }
}
