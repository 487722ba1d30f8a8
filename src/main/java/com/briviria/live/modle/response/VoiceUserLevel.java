/*
 * Holds a single int level, 0 until set, with one getter and one setter.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class VoiceUserLevel implements Serializable {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
