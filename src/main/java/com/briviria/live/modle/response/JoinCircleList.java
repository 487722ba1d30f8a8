/*
 * Holds a list of CircleInfoListBean entries. The getter returns the same list instance that was
 * set, so changes made through either reference show up in both.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.CircleInfoListBean;
import java.io.Serializable;
import java.util.List;

public class JoinCircleList implements Serializable {

    private List<CircleInfoListBean> circleInfoList;

    public List<CircleInfoListBean> getCircleInfoList() {
        return circleInfoList;
    }

    public void setCircleInfoList(List<CircleInfoListBean> circleInfoList) {
        this.circleInfoList = circleInfoList;
    }
}
