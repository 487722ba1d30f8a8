/*
 * Provides one shared Retrofit instance that sends every request through an OkHttp client with
 * fixed timeouts and a header interceptor. The interceptor adds app version, system version and
 * device brand/model headers, plus the stored user's token when one exists. The base URL is picked
 * once, when the instance is built, from the int stored under "envConfig". Gson converts bodies
 * and the RxJava2 adapter lets service methods return observables.
 */
package com.lk.superclub.utils;

import android.util.Log;

import com.lk.superclub.model.UserInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装 Retrofit 网络请求配置的单例
 */
public class RetrofitClient {
    private Retrofit retrofit;

    private static volatile RetrofitClient instance = null;
    //volatile确保单例类变量改变时立即由其他线程读取

    //使用了lock double check的方法来保证单例构造类的安全性。
    //确保不会有两个不同的线程同时初始化此单例类，造成不良后果

    public final static String LOGIN_TOKEN_USER = "X-GETPLAY-Token";//用户token
    public final static String LOGIN_TOKEN_VERSION = "X-GETPLAY-VERSION";//APP版本
    public final static String LOGIN_TOKEN_TERMINAL = "X-GETPLAY-TERMINAL";//终端信息
    public final static String LOGIN_TOKEN_MACHINE = "X-GETPLAY-MACHINE";//机器型号

    public static RetrofitClient getRetrofitClient() {//通过调用这个方法来获取到单例类的instance
        if (instance == null) {//第一次检查用于避免不必要的同步
            synchronized (RetrofitClient.class) {//获取锁，进入同步区块
                if (instance == null) {//第二次检查用于确保唯一性
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private RetrofitClient() {//不能创建这个类的对象,通过getRetrofitClient方法获取实例(instance)
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // 自定义客户端
        httpClient.addInterceptor(chain -> {
            //对请求添加一系列的Header
            Request original = chain.request();
            // header() replaces any header of the same name already on the request.
            Request.Builder requestBuilder = original.newBuilder()
                    .header(LOGIN_TOKEN_VERSION, AppUtils.getVersion())
                    .header(LOGIN_TOKEN_TERMINAL, SystemUtil.getSystemVersion())
                    .header(LOGIN_TOKEN_MACHINE, SystemUtil.getDeviceBrand() + "_" + SystemUtil.getSystemModel());
            // User info is read on every request, so a token stored after this client was built is
            // still sent; with no user stored, the token header is left off.
            UserInfo userInfo = SPUtils.getInstance().getUserInfo();
            if (userInfo != null) {
                requestBuilder.header(LOGIN_TOKEN_USER, userInfo.getToken());//用户token
            }

            // Rebuilding with the original method and body keeps the request the same apart from
            // the headers.
            Request request = requestBuilder.method(original.method(), original.body()).build();
            return chain.proceed(request);
        });
        // 设置超时时间
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(20, TimeUnit.SECONDS);

        // Read only in the constructor, so changing the stored value later has no effect on the
        // existing singleton.
        int envConfig = SPUtils.getInstance().getInt("envConfig");
        String baseUrl = "https://api.prod.example";
        // A value not listed here keeps the default base URL, which 5 also selects; a value above
        // 1024 is the port of a server on this machine.
        if(envConfig == 1){
            baseUrl = "http://10.8.51.11:8080";
        } else if(envConfig == 2){
            baseUrl = "https://api.dev.example";
        }else if(envConfig == 3){
            baseUrl = "https://api.stg.example";
        }else if(envConfig == 4){
            baseUrl = "https://api.pre.example";
        }else if(envConfig == 5){
            baseUrl = "https://api.prod.example";
        }else if(envConfig == 6){
            baseUrl = "http://10.8.51.16:8080";
        }else if(envConfig == 7){
            baseUrl = "http://10.8.51.48:8080";
        }else if(envConfig > 1024){
            baseUrl = "http://localhost:" + envConfig;
        }

        // Retrofit's baseUrl rejects a malformed URL with an exception, so the chosen string must
        // be a full scheme-and-host URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
    }

    private static void logRetrofitBack(String message) {
        Log.i("RetrofitLog", "retrofitBack = " + message);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
