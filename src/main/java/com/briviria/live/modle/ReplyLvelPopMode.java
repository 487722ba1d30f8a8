/*
 * Holds a numeric isRemind flag and a titleName string, each read and written directly.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyLvelPopMode implements Serializable {

    /**
     * An int rather than a boolean, so callers test it against numbers; it is 0 until set.
     */
    private int isRemind;
    private String titleName;

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
