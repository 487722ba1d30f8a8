/*
 * Keeps one static environment selector and turns it into base URLs for the business backend, the
 * quiz API, the quiz H5 page and the PWA service. Every getter reads the shared NETWORK_TYPE at
 * call time, so a call to setNetworkType changes the URLs of all later calls. getBaseUrl and
 * getBaseGuessUrl treat values above 1024 as a local port, while the other getters only compare
 * against the named constants. getGuessUrl builds a full H5 link from the H5 base, the app id and
 * query parameters.
 */
package com.beltavo.voicebase.manage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UrlManager {

    public static final int DEV = 0;            //开发环境
    public static final int TEST = 1;           //测试环境
    public static final int PRE = 2;            //预生产环境
    public static final int RELEASE = 3;        //生产环境
    /**
     * This is the only state shared by all getters; because it starts at RELEASE, every getter
     * returns a production URL until setNetworkType is called.
     */
    private static int NETWORK_TYPE = RELEASE;  //默认状态为生产环境

    /****************************
     *
     * 业务后台
     *
     ****************************/
    public static final String RELEASE_URL = "https://backend.example/";
    public static final String PRE_URL = "https://pre.backend.example/";
    public static final String TEST_URL = "https://test.backend.example/";
    public static final String DEV_URL = "https://dev.backend.example/";

    public static int getNetWork() {
        return NETWORK_TYPE;
    }

    /**
     * Any int is stored. The annotation has source retention and no members, so values outside DEV
     * to RELEASE pass through and each getter then uses its own default; a value above 1024 is the
     * port of a server on this machine.
     */
    public static void setNetworkType(@NetworkEnv int env) {
        NETWORK_TYPE = env;
    }

    /**
     * 获取基础接口路径
     */
    public static String getBaseUrl() {

        if (getNetWork() > 1024) {  // 本机上该端口的服务
            return "http://127.0.0.1:" + getNetWork() + "/";
        }
        String baseUrl = null;

        switch (getNetWork()) {
            case RELEASE:
                baseUrl = RELEASE_URL;
                break;
            case PRE:
                baseUrl = PRE_URL;
                break;
            case TEST:
                baseUrl = TEST_URL;
                break;
            case DEV:
            // Any value that is not 0 to 3 and not above 1024, such as -1 or 5, ends here, so the
            // business backend falls back to dev while the quiz getters fall back to production.
            default:
                baseUrl = DEV_URL;
                break;
        }

        return baseUrl;
    }

    /**
     * 获取竞猜接口
     */
    public static String getBaseGuessUrl() {
        if (NETWORK_TYPE > 1024) {  // 本机上该端口的服务
            return "http://127.0.0.1:" + NETWORK_TYPE + "/";
        }
        String url = null;
        switch (NETWORK_TYPE) {
            case DEV:
                url = "https://dev.quiz-api.example/";
                break;
            case TEST:
                url = "https://stg.quiz-api.example/";
                break;
            case PRE:
                url = "https://pre.quiz-api.example/";
                break;
            case RELEASE:
            default:
                url = "https://quiz-api.example/";
                break;
        }
        return url;
    }

    /**
     * 竞猜H5基础服务环境
     */
    private static String getBaseH5GuessUrl() {
        String url = null;
        // There is no local port check here, so NETWORK_TYPE 8080 reaches the default branch and
        // gives the production H5 host; DEV, TEST and PRE all map to the same pre host.
        switch (NETWORK_TYPE) {
            case DEV:
                url = "https://pre.quiz-h5.example/";
                break;
            case TEST:
                url = "https://pre.quiz-h5.example/";
                break;
            case PRE:
                url = "https://pre.quiz-h5.example/";
                break;
            case RELEASE:
            default:
                url = "https://quiz-h5.example/";
                break;
        }
        return url;
    }
    /****************************
     *
     * PWA服务
     *
     ****************************/
    public static String getPwaUrl() {
        // Only an exact RELEASE gives the production host; every other value, local ports
        // included, gets the pre host.
        String url = RELEASE == NETWORK_TYPE ? "https://pwa.example/"
                : "https://pre.pwa.example/";
        return url;
    }

    /****************************
     *
     * 竞猜H5
     *
     ****************************/
    private static String getGuessAppId() {
        String appID = RELEASE == NETWORK_TYPE ? "RELEASE_APP_ID"
                : "PRE_APP_ID";
        return appID;
    }

    public static String getGuessUrl(String token, int compere, String voiceRoomId){
        // env and appId use the same RELEASE test as getPwaUrl, so with port 8080 the link pairs
        // the production H5 host with env=pre and PRE_APP_ID; token and voiceRoomId are appended
        // without encoding, and a null becomes "null".
        return getBaseH5GuessUrl() +
                "?token=" + token +
                "&sourceFlag=8" +
                "&env=" + (NETWORK_TYPE == RELEASE ? "prod" : "pre") +
                "&appId=" + getGuessAppId() +
                "&Compere=" + compere +
                "&Roomid=" + voiceRoomId;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkEnv {
    }
}
