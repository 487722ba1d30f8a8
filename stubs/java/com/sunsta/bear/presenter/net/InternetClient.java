// Stand-in for the app maker's library "bear": InternetClient (shared Retrofit client with headers and disposables).
package com.sunsta.bear.presenter.net;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (Gson + RxJava2) on one base URL, given once by {@link #init(String)}. Headers set with
 * {@link #setToken(String, String)} go out on every request.
 */
public class InternetClient {

    private static final InternetClient INSTANCE = new InternetClient();
    private static String baseUrl;

    private final Map<String, String> headers = new LinkedHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Retrofit retrofit;

    private InternetClient() {
    }

    public static InternetClient getInstance() {
        return INSTANCE;
    }

    /** Sets the base URL (ending in "/") of {@link #getRetrofit()}; drops a Retrofit built before. */
    public static synchronized void init(String url) {
        baseUrl = url;
        INSTANCE.retrofit = null;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("InternetClient.init(baseUrl) was not called");
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        synchronized (headers) {
                            for (Map.Entry<String, String> e : headers.entrySet()) {
                                builder.header(e.getKey(), e.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /** Sends the header {@code key: value} with every later request. */
    public void setToken(String key, String value) {
        synchronized (headers) {
            if (value == null) headers.remove(key); else headers.put(key, value);
        }
    }

    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clear() {
        disposables.clear();
    }
}
