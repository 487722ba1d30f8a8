/*
 * Serializable video record holding a duration string and a decoded first-frame Bitmap, where only
 * the string survives serialization.
 */
package com.briviria.live.modle;

import android.graphics.Bitmap;
import java.io.Serializable;

public class VideoInfo implements Serializable {

    private String longTime;
    /**
     * Marked transient, so Java serialization skips the Bitmap and getFirst returns null on a
     * deserialized copy until setFirst is called again.
     */
    private transient Bitmap first;

    public VideoInfo() {
    }

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }

    public Bitmap getFirst() {
        return first;
    }

    public void setFirst(Bitmap first) {
        this.first = first;
    }
}
