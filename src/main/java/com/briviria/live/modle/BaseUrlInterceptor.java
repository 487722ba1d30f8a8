/*
 * OkHttp interceptor that reroutes a request to another server according to a marker header,
 * keeping the path and query. It keeps no state and reads Constants.BASE_URL each time a marked
 * request passes.
 */
package com.briviria.live.modle;

import com.briviria.live.utils.Constants;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按请求头 "BaseUrl" 切换域名：值为 "javaBase" 的请求发往 Constants.BASE_URL 的 Java 后台；
 * 该请求头在发出前去掉。
 */
public class BaseUrlInterceptor implements Interceptor {

    public static final String HEADER = "BaseUrl";
    public static final String JAVA_BASE = "javaBase";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String name = request.header(HEADER);
        if (name == null) {
            return chain.proceed(request);
        }
        // The marker is removed whatever its value, so a request tagged with an unknown value
        // still goes out without the header, to its first URL.
        Request.Builder builder = request.newBuilder().removeHeader(HEADER);
        if (JAVA_BASE.equals(name)) {
            // If BASE_URL fails to parse, parse returns null and the request keeps its own URL;
            // only the marker is removed.
            HttpUrl base = HttpUrl.parse(Constants.BASE_URL);
            if (base != null) {
                // Only the scheme, host and port are swapped, and BASE_URL's own path is ignored,
                // so a call to /user/info stays /user/info on the new host.
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .build();
                builder.url(url);
            }
        }
        return chain.proceed(builder.build());
    }
}
