/*
 * Carries three values, type, name and show, filled either by the setters or all at once through
 * the three-argument constructor.
 */
package com.briviria.live.modle;

import java.io.Serializable;

/**
 * 广告位是否显示：type 为广告位编号，name 为位置名称
 */
public class ShowAdvertMark implements Serializable {

    private int type;
    private String name;
    private boolean show;

    /**
     * Needed for creation with no arguments, because declaring the three-argument constructor
     * removes the implicit one; the fields then start at 0, null and false.
     */
    public ShowAdvertMark() {
    }

    public ShowAdvertMark(int type, String name, boolean show) {
        this.type = type;
        this.name = name;
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
