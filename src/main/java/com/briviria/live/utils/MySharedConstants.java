package com.briviria.live.utils;

/**
 * 设置开关在 MySharedPreferences 中的键
 */
public class MySharedConstants {

    /**
     * 4G 网络下播放视频
     */
    public static final String ON_OFF_FOUR_VIDEO = "on_off_four_video";

    /**
     * 后台播放
     */
    public static final String ON_OFF_BACKSTAGE_PLAY = "on_off_backstage_play";

    /**
     * 4G 网络提醒
     */
    public static final String ON_OFF_FOUR_G = "on_off_four_g";

    /**
     * 悬浮窗
     */
    public static final String ON_OFF_SHOW_WINDOW = "on_off_show_window";
}
