/*
 * Lazily builds Retrofit-backed ApiInterface clients from a shared RetrofitConfig, one for normal
 * calls and one for uploads. Both getters use double-checked locking on volatile fields, and reset
 * drops all three references so the next call rebuilds from a fresh RetrofitConfig.
 */
package com.beltavo.voicebase.network;

/**
 * 语音SDK接口入口：HttpRequest.getApiImpl().xxx()
 */
public class HttpRequest {

    private static volatile ApiInterface apiImpl;
    private static volatile ApiInterface uploadApiImpl;
    private static RetrofitConfig retrofitConfig;

    /**
     * The non-volatile field is touched only inside methods synchronized on HttpRequest.class, the
     * same lock the double-checked blocks take.
     */
    private static synchronized RetrofitConfig getRetrofitConfig() {
        if (retrofitConfig == null) {
            retrofitConfig = new RetrofitConfig();
        }
        return retrofitConfig;
    }

    public static ApiInterface getApiImpl() {
        if (apiImpl == null) {
            synchronized (HttpRequest.class) {
                if (apiImpl == null) {
                    // References obtained before reset() stay bound to the old configuration; only
                    // later getApiImpl calls see the rebuilt one.
                    apiImpl = getRetrofitConfig().getRetrofit().create(ApiInterface.class);
                }
            }
        }
        return apiImpl;
    }

    /** 上传资源文件用（超时时间更长） */
    public static ApiInterface getUploadApiImpl() {
        if (uploadApiImpl == null) {
            synchronized (HttpRequest.class) {
                if (uploadApiImpl == null) {
                    uploadApiImpl = getRetrofitConfig().getUploadRetrofit().create(ApiInterface.class);
                }
            }
        }
        return uploadApiImpl;
    }

    /** 切换环境后重建 */
    public static synchronized void reset() {
        retrofitConfig = null;
        apiImpl = null;
        uploadApiImpl = null;
    }
}
