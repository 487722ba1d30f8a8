/*
 * Sends requests that carry a BaseUrl header to another host. The header is always stripped, and
 * when its value is guess the scheme, host and port come from UrlManager.getBaseGuessUrl(), while
 * the request keeps its own path and query.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.manage.UrlManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态修改 baseUrl：接口带请求头 "BaseUrl: guess" 时改走竞猜服务
 */
public class BaseUrlInterceptor implements Interceptor {

    public static final String HEADER_BASE_URL = "BaseUrl";
    public static final String GUESS = "guess";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String baseUrlName = request.header(HEADER_BASE_URL);
        if (baseUrlName == null) {
            return chain.proceed(request);
        }
        // Removing the marker here keeps it from reaching the server, even when no redirect
        // follows.
        Request.Builder builder = request.newBuilder().removeHeader(HEADER_BASE_URL);
        HttpUrl newBase = null;
        if (GUESS.equals(baseUrlName)) {
            newBase = HttpUrl.parse(UrlManager.getBaseGuessUrl());
        }
        // Also reached when the guess URL fails to parse, because HttpUrl.parse then returns null.
        if (newBase == null) {
            return chain.proceed(builder.build());
        }
        HttpUrl oldUrl = request.url();
        // Only scheme, host and port are replaced, so a request for api/guess/sendGuessResult
        // keeps that path and its query and goes to the guess base's host and port.
        HttpUrl newUrl = oldUrl.newBuilder()
                .scheme(newBase.scheme())
                .host(newBase.host())
                .port(newBase.port())
                .build();
        return chain.proceed(builder.url(newUrl).build());
    }
}
