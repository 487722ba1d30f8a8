/*
 * Holds the starting speed, volume and brightness that ShowMoreView applies to its controls. Speed
 * defaults to One and the two numbers default to 0.
 */
package com.briviria.live.ui.liveplayer.more;

import com.briviria.live.ui.liveplayer.view.SpeedValue;

/**
 * 「更多」面板的初始值：倍速、音量、亮度（0-100）。
 */
public class AliyunShowMoreValue {

    private SpeedValue speed = SpeedValue.One;
    private int volume;
    private int screenBrightness;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
