/*
 * Holds the play mode and the play address as mutable static fields shared across the process.
 */
package com.briviria.live.ui.liveplayer.view;

/**
 * 播放参数：播放方式（"localSource" 为按地址播放）与播放地址。静态字段，由最近一次设置播放源的
 * 页面写入。
 */
public class PlayParameter {

    public static String PLAY_PARAM_TYPE = "localSource";

    public static String PLAY_PARAM_URL = "";
}
