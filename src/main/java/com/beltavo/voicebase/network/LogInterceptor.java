/*
 * Logs each request's method, URL and body, then the elapsed time and the response body, and
 * passes on a response whose body can still be read.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络请求日志
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Requests without a body, such as GETs, skip this and log an empty string.
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        LogUtils.voice_i("request: " + request.method() + " " + request.url() + " " + body);
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        MediaType contentType = responseBody.contentType();
        // string() reads the whole body and closes it, so the response is rebuilt below with a new
        // body holding the same text and content type; returning the original would leave the
        // converter a consumed body.
        String content = responseBody.string();
        // The elapsed time covers both the network call and reading the body.
        LogUtils.voice_i("response(" + (System.currentTimeMillis() - start) + "ms): " + request.url() + " " + content);
        return response.newBuilder().body(ResponseBody.create(contentType, content)).build();
    }
}
