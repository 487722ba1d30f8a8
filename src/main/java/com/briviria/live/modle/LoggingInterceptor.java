/*
 * Logs each OkHttp exchange except calls whose URL contains one fixed path. It reads the request
 * body as text, times the call, then decodes the buffered response body into a debug log line. The
 * response is read from a cloned buffer, so the caller still gets the body unread.
 */
package com.briviria.live.modle;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    
    private final Charset UTF8 = Charset.forName("UTF-8");
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        
        // Matching URLs skip body reading and logging and go straight through the chain.
        if (filterLogger(request)) {
            return chain.proceed(request);
        }
        
        RequestBody requestBody = request.body();
        String body = null;
        if (requestBody != null) {
            // Copies the whole request body into memory to decode it as text.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Falls back to UTF-8 when there is no content type or it names no charset.
            Charset responseCharset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                responseCharset = contentType.charset(UTF8);
            }
            body = buffer.readString(responseCharset);
        }
        
        long startNanos = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        
        ResponseBody responseBody = response.body();
        // A response with no body is returned without a log line.
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Pulls the full body into the source's buffer; without this the buffer might hold
            // only part of it.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset responseCharset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // If the declared charset is unsupported, the exception is printed and decoding
                // stays on UTF-8.
                try {
                    responseCharset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading a clone leaves the original buffer intact, so downstream code can still read
            // the body.
            String responseStr = buffer.clone().readString(responseCharset);
            
            Logger.d("收到响应 %s%s %ss\n请求url：%s\n请求body：%s\n响应body：%s", response.code(), response.message(), tookMs, response.request().url(), body, responseStr);
        }
        
        return response;
    }
    
    private boolean filterLogger(Request request) {
        return request.url().url().toString().contains("sks/usermanagev200/updateheaderphoto");
    }
}
