/*
 * Serializable holder with the same parts as HotActivityInfoList under a different list field
 * name: HotInfoListBean items and an int hasNextMark that reads 0 until set.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class HotInfoList implements Serializable {

    private int hasNextMark;
    private List<HotInfoListBean> hotInfoList;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<HotInfoListBean> getHotInfoList() {
        return hotInfoList;
    }

    public void setHotInfoList(List<HotInfoListBean> hotInfoList) {
        this.hotInfoList = hotInfoList;
    }
}
