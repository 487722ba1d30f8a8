/*
 * An OkHttp interceptor that re-sends a request whose response is unsuccessful, up to
 * maxRetryCount extra times. Each retry first goes through checkAndSwitchHost. When the last
 * allowed attempt still fails, a toast is posted to the main thread and that failed response is
 * returned. An IOException thrown by proceed is not caught here, so it ends the chain without
 * retries.
 */
package com.briviria.live.modle;

import android.os.Handler;
import android.os.Looper;

import com.briviria.live.base.MyApp;
import com.briviria.live.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequestRetryInterceptor implements Interceptor {
    private final int maxRetryCount;
    /**
     * Bound to the main looper so toasts can be posted from whatever thread runs the interceptor.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkHttpRequestRetryInterceptor(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return retry(chain, false, 0);
    }

    /**
     * With maxRetryCount 2, attempts run with counts 0, 1 and 2, so up to three requests go out;
     * if the third is also non-2xx, the toast is posted and that response is returned.
     * chain.request() is read again on each attempt, so every retry rewrites the original request,
     * not the previously rewritten one.
     */
    public Response retry(Chain chain, boolean retry, int retryCount) throws IOException {
        Request request = chain.request();
        if (retry) {
            // switch to the other host before retrying
            request = checkAndSwitchHost(request);
        }
        Response response = chain.proceed(request);
        if (response != null && !response.isSuccessful()) {
            if (retryCount < maxRetryCount) {
                // Closed before re-sending so the failed response's body and connection are
                // released.
                response.close();
                response = this.retry(chain, true, retryCount + 1);
            } else {
                mHandler.post(() -> {
                    ToastUtils.show(MyApp.getInstance(), "切换线路请求也失败了");
                });
            }
        }
        if (response == null) {
            CrashReport.postCatchedException(new Throwable("response == null 请求url：" + request.toString()));
        }
        return response;
    }

    /**
     * Rewrites the request only when MyApp.mLine is 1 and its host differs from the constant base
     * URL's host. The scheme, host and port are replaced while the path, query and headers are
     * kept, so /user/info?id=3 keeps that path and query on the new host.
     */
    public Request checkAndSwitchHost(Request request) {
        if (MyApp.mLine == 1) {
            HttpUrl httpUrl = HttpUrl.parse("https://api.live.example/");
            if (!httpUrl.host().equals(request.url().host())) {
                HttpUrl newFullUrl = request.url().newBuilder().scheme(httpUrl.scheme()).host(httpUrl.host()).port(httpUrl.port()).build();
                Request.Builder newRequest = request.newBuilder();
                mHandler.post(() -> {
                    ToastUtils.show(MyApp.getInstance(), "切换线路发起请求");
                });
                return newRequest.url(newFullUrl).build();
            }
        }
        return request;
    }
}
