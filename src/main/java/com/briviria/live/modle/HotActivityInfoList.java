/*
 * Serializable page of HotInfoListBean items plus an int hasNextMark that reads 0 until set;
 * nothing here interprets its values, and the list is returned by reference.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class HotActivityInfoList implements Serializable {

    private List<HotInfoListBean> hotActivesInfoList;
    private int hasNextMark;

    public List<HotInfoListBean> getHotActivesInfoList() {
        return hotActivesInfoList;
    }

    public void setHotActivesInfoList(List<HotInfoListBean> hotActivesInfoList) {
        this.hotActivesInfoList = hotActivesInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
