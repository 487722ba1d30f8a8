/*
 * Shared constants, mostly integer status codes paired with Chinese messages about activity
 * initialization, joining and lookup, plus a dotted close-activity string and float-view tags.
 */
package com.lk.games.sdk;

public class Constants {
    public static final int CODE_1 = 1;
    public static final String CODE_1_STR = "活动激活，初始化成功";
    public static final int CODE_2 = 2;
    public static final String CODE_2_STR = "状态为0，活动初始状态";
    /**
     * Names and values differ: CODE_400 holds 4000 and CODE_500 holds 4007, so match on the value,
     * not the name suffix.
     */
    public static final int CODE_400 = 4000;
    public static final String CODE_400_STR = "活动页面初始化错误";
    public static final int CODE_401 = 4001;
    public static final String CODE_401_STR = "活动信息错误，强制退出";
    public static final int CODE_404 = 4004;
    public static final String CODE_404_STR = "活动信息为空";
    public static final int CODE_408 = 4008;
    public static final String CODE_408_STR = "服务器地址错误";
    public static final int CODE_500 = 4007;
    public static final String CODE_500_STR = "获取活动信息失败";
    public static final int CODE_ACTION_SHUT = 3;
    public static final String CODE_ACTION_SHUT_STR = "初始化成功--主播活动未开启";
    /**
     * This code and CODE_TOKEN_NULLL take their messages from ANCHORID_NULL and TOKEN_NULL below,
     * which lack the _STR suffix.
     */
    public static final int CODE_ANCHORID_NULL = 4005;
    public static final int CODE_INIT_ERROR = 4002;
    public static final String CODE_INIT_ERROR_STR = "活动初始化错误";
    public static final int CODE_JOIN_FAIL = 4003;
    public static final String CODE_JOIN_FAIL_STR = "参与活动Url错误";
    public static final int CODE_TOKEN_NULLL = 4006;
    public static final String ANCHORID_NULL = "主播ID不能为空";
    public static final String TOKEN_NULL = "用户token不能为空";
    /**
     * Not a status message; a package-style dotted identifier.
     */
    public static final String ACT_CLOSE = "com.lk.games.close.activity";
    /**
     * Each tag's value equals its constant name.
     */
    public static final String FLOAT_VIEW_TITLE_GAMES_TAG = "FLOAT_VIEW_TITLE_GAMES_TAG";
    public static final String FLOAT_VIEW_WEB_GAMES_TAG = "FLOAT_VIEW_WEB_GAMES_TAG";
    public static final String FLOAT_VIEW_FULL_WEB_GAMES_TAG = "FLOAT_VIEW_FULL_WEB_GAMES_TAG";
}
