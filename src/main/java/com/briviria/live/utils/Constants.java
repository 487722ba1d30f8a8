package com.briviria.live.utils;

import com.briviria.live.base.MyApp;
import com.briviria.live.constant.SpCons;

/**
 * 接口与 H5 地址。initHost() 按环境设置 SYSTEM_ENVIRONMENT（1 正式，2 灰度，大于 1024 为本机服务的端口）和线路 MyApp.mLine 选择域名。
 */
public class Constants {

    /**
     * 1 正式环境，2 灰度环境
     */
    public static int SYSTEM_ENVIRONMENT = 1;

    /**
     * Every address field below is overwritten on each setHost call.
     */
    public static String BASE_URL;
    public static String BASE_URL_H5;
    public static String BASE_URL_PWA;
    public static String BASE_VIP;
    public static String IO_SERVER_URL;
    public static String GAME_INTERFACE_URL;
    public static String GAME_HALL_URL;
    public static String LQB_PWA;
    public static String MALL_URL_H5;
    public static String MALL_URL_PWA;
    public static String LUCK_DRAW_URL;
    public static String ACTIVITY_SMASHING_GOLDEN_EGGS;
    public static String HELPER_URL;
    public static String LS_URL_DATA;
    public static String LS_URL_INDICATOR;
    public static String LS_URL_VERSUS;
    public static String REWARD_LIST;
    public static String USER_AGREEMENT;

    static {
        setHost(1, 1);
    }

    /**
     * 读取环境设置 SYSTEM_ENVIRONMENT（默认 1）并重设所有地址
     */
    public static void initHost() {
        // Written back to the static, so getEvn and getYXHallUrl see the same environment.
        SYSTEM_ENVIRONMENT = SpCons.getInt(MyApp.getInstance(), "SYSTEM_ENVIRONMENT", 1);
        setHost(SYSTEM_ENVIRONMENT, MyApp.mLine);
    }

    private static void setHost(int environment, int line) {
        String domain = environment == 2 ? "gray.live.example" : "live.example";
        String api = line == 2 ? "api2." : "api.";
        String h5 = "https://h5." + domain + "/";
        String pwa = "https://pwa." + domain + "/";
        BASE_URL = "https://" + api + domain + "/";
        BASE_URL_H5 = h5 + "H5/";
        BASE_URL_PWA = pwa;
        BASE_VIP = "https://vip." + domain + "/";
        IO_SERVER_URL = "https://io." + domain + "/";
        GAME_INTERFACE_URL = "https://game." + domain + "/";
        GAME_HALL_URL = "https://game-hall." + domain + "/";
        LQB_PWA = pwa + "lqb/?";
        MALL_URL_H5 = h5 + "mall/?token=";
        MALL_URL_PWA = pwa + "mall";
        LUCK_DRAW_URL = h5 + "H5/luckDraw";
        ACTIVITY_SMASHING_GOLDEN_EGGS = h5 + "H5/goldenEggs";
        HELPER_URL = h5 + "H5/liveHelper";
        LS_URL_DATA = h5 + "ls/data/";
        LS_URL_INDICATOR = h5 + "ls/indicator/";
        LS_URL_VERSUS = h5 + "ls/versus/";
        REWARD_LIST = h5 + "H5/rewardList";
        USER_AGREEMENT = h5 + "H5/userAgreement";
        // For a port such as 8080, only these four point at the local machine on that port; the H5
        // and PWA addresses stay on the main domain.
        if (environment > 1024) {   // 本机上该端口的服务
            BASE_URL = IO_SERVER_URL = GAME_INTERFACE_URL = BASE_VIP = "http://127.0.0.1:" + environment + "/";
        }
    }

    /**
     * 游戏页的 env 参数
     */
    public static String getEvn() {
        // Environment 1 and any port number give prod; only 2 gives pre.
        return SYSTEM_ENVIRONMENT == 2 ? "pre" : "prod";
    }

    /**
     * 游戏大厅地址（带 token）
     */
    public static String getYXHallUrl() {
        // Built on each call, so it reflects the current token and environment.
        return GAME_HALL_URL + "?token=" + SignOutUtil.getToken() + "&sourceFlag=8&env=" + getEvn();
    }
}
