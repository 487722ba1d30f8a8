/*
 * Holds an icon visibility flag, an int box count and an H5 page address string. They default to
 * false, 0 and null until their setters run.
 */
package com.briviria.live.modle;

public class PufferKidData {

    private boolean iconShow;
    private int boxNum;
    private String h5Url;

    public boolean isIconShow() {
        return iconShow;
    }

    public void setIconShow(boolean iconShow) {
        this.iconShow = iconShow;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
