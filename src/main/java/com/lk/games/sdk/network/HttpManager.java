/*
 * Performs a blocking form-encoded POST over HttpURLConnection with ten-second connect and read
 * timeouts. It copies the caller's headers, URL-encodes params into key=value pairs joined by &,
 * writes them as UTF-8 and returns the response body. The connection is disconnected in finally,
 * on success and on error.
 */
package com.lk.games.sdk.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 同步 HTTP 请求，须在子线程调用。地址不存在（404）时抛出 FileNotFoundException。
 */
public class HttpManager {

    private static final int TIMEOUT = 10 * 1000;

    /**
     * 表单 POST，返回响应体
     */
    public static String post(String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            // Set before the header loop, so a caller header named Content-Type replaces it.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null value becomes an empty string, so {a=1, b=null} encodes as a=1&b=, in
                    // the map's iteration order. URLEncoder turns spaces into +.
                    body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
                }
            }
            // The body is written even when empty, and try-with-resources closes the stream before
            // the response is read.
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder result = new StringBuilder();
            // For a status of 400 or above, getInputStream throws instead of returning the error
            // body, and the exception propagates to the caller.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks, so a multi-line response comes back joined
                    // without newlines.
                    result.append(line);
                }
            }
            return result.toString();
        } finally {
            conn.disconnect();
        }
    }
}
