/*
 * Process-wide holder for one OkHttp client, the Retrofit instances built on it, and a helper that
 * runs Rx calls off the main thread. init must run first: it builds the client with interceptors,
 * a disk cache and timeouts, then the main Retrofit. getOkHttpClient, getRetrofit and getService
 * throw until init has run. getCustomRetrofit lazily builds a second Retrofit that shares the
 * client.
 */
package com.briviria.live.modle;

import android.text.TextUtils;

import com.example.jasonutil.util.NetWorkUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.orhanobut.logger.Logger;
import com.briviria.live.base.MyApp;
import com.briviria.live.constant.SpCons;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("all")
public class RetrofitHelper {

    /**
     * Reads may take up to 100 seconds; connect and write use the 60-second value.
     */
    private static final long READ_TIME_OUT_SECONDS = 100L;
    private static final long SESSION_TIME_OUT_SECONDS = 60L;

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes of response cache, well inside int range.
     */
    private static final int DEFAULT_CACHE_SIZE = 200 * 1024 * 1024;

    /**
     * Created eagerly when the class loads; with the private constructor, this is the only
     * instance.
     */
    private static RetrofitHelper helper = new RetrofitHelper();

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private Retrofit mCustomRetrofit;


    /**
     * Adds headers to every request. Accept-Language comes from the default locale: en_US gives
     * "en-US,en;q=0.9", and a locale with no country, such as fr, gives "fr,fr;q=0.9". addHeader
     * appends, so a header the caller already set is sent twice rather than replaced. The token is
     * read on each request, so a new token applies without rebuilding the client.
     */
    private Interceptor mHeaderInterceptor = chain -> {
        Request request = chain.request();
        StringBuilder builder = new StringBuilder();
        builder.append(Locale.getDefault().getLanguage());
        if (!TextUtils.isEmpty(Locale.getDefault().getCountry())) {
            builder.append("-");
            builder.append(Locale.getDefault().getCountry());
        }
        builder = builder.append(",").append(Locale.getDefault().getLanguage()).append(";q=0.9");
        Request.Builder mBuilder = request.newBuilder()
                .addHeader("Connection", "close")
                .addHeader("Accept-Language", builder.toString())
                .addHeader("from", "android")
                .addHeader("token", SignOutUtil.getToken());
        return chain.proceed(mBuilder.build());
    };

    private Interceptor mCacheInterceptor = chain -> {
        Request request = chain.request();
        CacheControl cacheControl = request.cacheControl();
        int maxStale = cacheControl.maxStaleSeconds();
        if (!NetWorkUtil.isNetworkAvailable(MyApp.getInstance()) && maxStale > 0) {
            Logger.i(request.url().toString() + ", " + cacheControl.toString());
            cacheControl = new CacheControl.Builder().onlyIfCached().maxStale(maxStale, TimeUnit.SECONDS).build();
            request = request.newBuilder().cacheControl(cacheControl).build();
        } else {
            //有网的时候，缓存无效，取最新
            request = request.newBuilder()
                    .removeHeader("Cache-Control")
                    .removeHeader("Pragma")
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build();
        }
        return chain.proceed(request).newBuilder().build();
    };

    private RetrofitHelper() {

    }

    public static RetrofitHelper getInstance() {
        return helper;
    }


    public void init() {
        Cache cache = new Cache(new File(MyApp.getInstance().getCacheDir(), "http_resp"), DEFAULT_CACHE_SIZE);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order they were added, so the header interceptor
        // acts before BaseUrlInterceptor and before any retry interceptor.
        okHttpClientBuilder
                .addInterceptor(mHeaderInterceptor)
                .addInterceptor(new BaseUrlInterceptor());
        // A missing key falls back to 1, so the retry interceptor is added unless
        // SYSTEM_ENVIRONMENT is stored with some other value.
        if (SpCons.getInt(MyApp.getInstance(), "SYSTEM_ENVIRONMENT", 1) == 1) {
            okHttpClientBuilder.addInterceptor(new OkHttpRequestRetryInterceptor(1));
        }
        // Allowing only HTTP/1.1 turns off HTTP/2. The pool keeps up to 32 idle connections for 10
        // seconds each.
        mOkHttpClient = okHttpClientBuilder
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .cache(cache)
                .connectTimeout(SESSION_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(SESSION_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 10, TimeUnit.SECONDS))
                .build();
        // Retrofit's baseUrl throws if the URL's path does not end with a slash. Calling init
        // again replaces both fields, while references handed out earlier keep the old client.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public OkHttpClient getOkHttpClient() {
        if (null == mOkHttpClient) {
            throw new NullPointerException("OkHttpClient未初始化");
        } else {
            return mOkHttpClient;
        }
    }

    public Retrofit getRetrofit() {
        if (null == mRetrofit) {
            throw new NullPointerException("Retrofit未初始化");
        } else {
            return mRetrofit;
        }
    }

    /**
     * Needs init to have run, because it passes mOkHttpClient to the builder. Once built, it is
     * kept, so a later init does not reach it.
     */
    public Retrofit getCustomRetrofit() {
        if (null == mCustomRetrofit) {
            synchronized (RetrofitHelper.class) {
                if (null == mCustomRetrofit) {
                    mCustomRetrofit = new Retrofit.Builder()
                            .baseUrl(Constants.BASE_URL)
                            .client(mOkHttpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return mCustomRetrofit;
    }

    /**
     * Creates a new service proxy on each call and throws the NullPointerException above if init
     * has not run.
     */
    public <S> S getService(Class<S> service) {
        return getRetrofit().create(service);
    }

    /**
     * Subscription and disposal happen on the io scheduler, and results arrive on the Android main
     * thread. Nothing is returned, so keep the observer in order to dispose it.
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

}
