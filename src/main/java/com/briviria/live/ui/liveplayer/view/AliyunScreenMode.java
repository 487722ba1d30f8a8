package com.briviria.live.ui.liveplayer.view;

/**
 * 播放器屏幕模式
 *
 */
public enum AliyunScreenMode {
    Small, // 竖屏
    Full   // 横屏
}
