/*
 * Enumerates four playback speed choices, from normal speed to double speed.
 */
package com.briviria.live.ui.liveplayer.view;

public enum SpeedValue {
    /**
     * 正常速度
     */
    One,

    OneQuartern,

    /**
     * 1.50
     */
    OneHalf,

    /**
     * 两倍
     */
    Twice
}
