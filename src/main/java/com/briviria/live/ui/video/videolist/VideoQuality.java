/*
 * Lists the playback definitions for the list player, each with the string code returned by
 * getValue. PLAY's code is AUTO, not its own name.
 */
package com.briviria.live.ui.video.videolist;

/**
 * 播放清晰度（列表播放器的 definition）
 */
public enum VideoQuality {
    /** 自动 */
    PLAY("AUTO"),
    /** 流畅 */
    FD("FD"),
    /** 标清 */
    LD("LD"),
    /** 高清 */
    SD("SD"),
    /** 超清 */
    HD("HD");

    private final String value;

    VideoQuality(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
