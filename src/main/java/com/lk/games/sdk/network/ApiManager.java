/*
 * Base URLs for each environment, plus one relative endpoint path that starts with a slash and so
 * needs a base URL in front of it.
 */
package com.lk.games.sdk.network;

/**
 * 各环境的活动服务地址
 */
public class ApiManager {
    public static final String DEV_URL = "https://games-api.dev.example";
    public static final String STG_URL = "https://games-api.stg.example";
    public static final String PRE_URL = "https://games-api.pre.example";
    public static final String HOST_URL = "https://games-api.example";

    /**
     * 查询主播当前的活动
     */
    public static final String showIconInfoUrl = "/api/activitys";
}
