/*
 * Sends asynchronous GET requests through one shared OkHttpClient, so all calls share its
 * connection pool and dispatcher.
 */
package com.briviria.live.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 简单的 OkHttp GET
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    public static void sendRequestWithOkhttp(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; the callback runs later on an OkHttp background thread, not the
        // main thread.
        client.newCall(request).enqueue(callback);
    }
}
