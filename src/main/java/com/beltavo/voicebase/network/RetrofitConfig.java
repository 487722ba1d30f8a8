/*
 * Builds two Retrofit instances against the same base URL, both converting with the shared Gson
 * from GsonAdapter and returning RxJava types. The regular instance's OkHttp client runs
 * ParaInterceptor, LogInterceptor and BaseUrlInterceptor with 20-second timeouts. The upload
 * instance's client has no interceptors and 10-minute timeouts. Both are built eagerly in the
 * constructor, so callers only read them through the getters.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.manage.UrlManager;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConfig {

    /**
     * Timeouts are in milliseconds, applied with TimeUnit.MILLISECONDS, so 20 * 1000 is 20 seconds
     * for connect, read and write.
     */
    public static final int TIMEOUT = 20 * 1000;
    public static final int READ_TIMEOUT = 20 * 1000;
    public static final int WRITE_TIMEOUT = 20 * 1000;

    /**
     * 10 * 60 * 1000 ms equals 10 minutes for each of the upload client's connect, read and write
     * phases.
     */
    public static final int UPLOAD_TIMEOUT = 10 * 60 * 1000;
    public static final int UPLOAD_READ_TIMEOUT = 10 * 60 * 1000;
    public static final int UPLOAD_WRITE_TIMEOUT = 10 * 60 * 1000;

    private Retrofit retrofit;
    //专门用于上传资源文件的
    private Retrofit uploadRetrofit;

    public RetrofitConfig() {
        // The base URL is read once at build time, and only the regular client carries
        // BaseUrlInterceptor, so requests on this upload instance never pass through it.
        uploadRetrofit = new Retrofit.Builder()
                .baseUrl(UrlManager.getBaseUrl())
                .client(initUploadOkHttp())
                .addConverterFactory(GsonConverterFactory.create(GsonAdapter.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        init();
    }

    private void init() {
        initRetrofit();
    }

    public Retrofit getUploadRetrofit() {
        return uploadRetrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    //初始化Retrofit
    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlManager.getBaseUrl())
                .client(initOkHttp())
                .addConverterFactory(GsonConverterFactory.create(GsonAdapter.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    //初始化OkHttp
    private OkHttpClient initOkHttp() {
        // OkHttp runs application interceptors in the order they are added, so ParaInterceptor
        // sees each request before LogInterceptor and BaseUrlInterceptor do.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //可以添加网络拦截器，用于设置请求头等
        builder.addInterceptor(new ParaInterceptor());
        //网络请求log拦截器
        builder.addInterceptor(new LogInterceptor());
        //baseurl 动态修改
        builder.addInterceptor(new BaseUrlInterceptor());
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        // Keeps at most 32 idle connections, each evicted after 10 idle seconds; the regular and
        // upload clients each get their own pool.
        builder.connectionPool(new ConnectionPool(32, 10l, java.util.concurrent.TimeUnit.SECONDS));
        // Lets OkHttp retry a request on its own when connecting fails or a pooled connection
        // proves stale.
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    private OkHttpClient initUploadOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(UPLOAD_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(UPLOAD_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(UPLOAD_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.connectionPool(new ConnectionPool(32, 10l, java.util.concurrent.TimeUnit.SECONDS));
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }
}
