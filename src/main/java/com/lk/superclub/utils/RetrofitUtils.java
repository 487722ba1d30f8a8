package com.lk.superclub.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 网络请求入口：在 RetrofitClient 的单例上创建 ApiService，并把 JSON 参数包成请求体
 */
public class RetrofitUtils {

    private static volatile ApiService service;

    private RetrofitUtils() {
    }

    /**
     * The service is built once on the RetrofitClient singleton, so it keeps that client's base
     * URL.
     */
    public static ApiService getService() {
        if (service == null) {
            synchronized (RetrofitUtils.class) {
                if (service == null) {
                    service = RetrofitClient.getRetrofitClient().getRetrofit().create(ApiService.class);
                }
            }
        }
        return service;
    }

    /**
     * JSON 参数转为 application/json 请求体
     */
    public static RequestBody getRequestBody(JSONObject jsonObject) {
        String json = jsonObject == null ? "{}" : jsonObject.toString();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
