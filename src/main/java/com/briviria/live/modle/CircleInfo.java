/*
 * Mutable holder for one circle's id, thumbnail, name and two int totals. Values are stored and
 * returned as given, with no checks.
 */
package com.briviria.live.modle;

public class CircleInfo {
    private int circleID;                 //主播或者圈子的ID(圈子Id)
    private String httpCircleAvata;            //主播头像/圈子缩略图
    private String circleName;                 //主播名字/圈子名字
    /**
     * Counts are ints here, whereas CircleInfoListBean keeps its fans total as a String, so values
     * moved between the two classes need converting.
     */
    private int fansTotal;                  //粉丝总数(圈子总人数)
    private int clockOutTotal;             //打卡总数

    public int getCircleID() {
        return circleID;
    }

    public void setCircleID(int circleID) {
        this.circleID = circleID;
    }

    public String getHttpCircleAvata() {
        return httpCircleAvata;
    }

    public void setHttpCircleAvata(String httpCircleAvata) {
        this.httpCircleAvata = httpCircleAvata;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getClockOutTotal() {
        return clockOutTotal;
    }

    public void setClockOutTotal(int clockOutTotal) {
        this.clockOutTotal = clockOutTotal;
    }
}
