/*
 * Groups circles by type: the response holds a list of CircleInfoTypeList, each with a type id and
 * name, its own page flag and a list of CircleInfoListBean entries. Each group also keeps a
 * view-side collapsed flag next to its data. Access is through plain getters and setters only.
 */
package com.briviria.live.modle.response;

import com.briviria.live.modle.CircleInfoListBean;

import java.util.List;

public class CircleListResp {
    private List<CircleInfoTypeList> circleInfoTypeList;

    public List<CircleInfoTypeList> getCircleInfoTypeList() {
        return circleInfoTypeList;
    }

    public void setCircleInfoTypeList(List<CircleInfoTypeList> circleInfoTypeList) {
        this.circleInfoTypeList = circleInfoTypeList;
    }

    public static class CircleInfoTypeList {
        /**
         * hasNextMark is a String here, while other responses in this package keep it as an int,
         * so code comparing it must use string equality.
         */
        private String hasNextMark;
        private int circleTypeId;
        private String circleTypeName;
        private List<CircleInfoListBean> circleInfoList;//圈子信息列表
        /**
         * Defaults to false, so every group starts expanded until setCollapsed(true) is called;
         * its accessors are isCollapsed and setCollapsed.
         */
        private boolean isCollapsed;//是否折叠
        public boolean isCollapsed() {
            return isCollapsed;
        }

        public void setCollapsed(boolean collapsed) {
            isCollapsed = collapsed;
        }

        public String getHasNextMark() {
            return hasNextMark;
        }

        public void setHasNextMark(String hasNextMark) {
            this.hasNextMark = hasNextMark;
        }

        public int getCircleTypeId() {
            return circleTypeId;
        }

        public void setCircleTypeId(int circleTypeId) {
            this.circleTypeId = circleTypeId;
        }

        public String getCircleTypeName() {
            return circleTypeName;
        }

        public void setCircleTypeName(String circleTypeName) {
            this.circleTypeName = circleTypeName;
        }

        public List<CircleInfoListBean> getCircleInfoList() {
            return circleInfoList;
        }

        public void setCircleInfoList(List<CircleInfoListBean> circleInfoList) {
            this.circleInfoList = circleInfoList;
        }
    }
}
