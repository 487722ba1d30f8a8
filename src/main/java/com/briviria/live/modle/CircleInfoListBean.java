/*
 * Carries one circle list entry and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order. The protected constructor, reached through
 * CREATOR, reads them back in that same order to rebuild a copy.
 */
package com.briviria.live.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleInfoListBean implements Parcelable {


    /**
     * Reads each field in exactly the order writeToParcel writes it, because Parcel data carries
     * no field names. Swapping the circleId and isJoinCircle reads on one side only would give
     * each field the other's value, and dropping one read shifts every later value.
     */
    protected CircleInfoListBean(Parcel in) {
        circleType = in.readString();
        circleAvatar = in.readString();
        circleName = in.readString();
        circleId = in.readInt();
        isJoinCircle = in.readInt();
        circleSort = in.readInt();
        circleTypeName = in.readString();
        circleBackgroundImage = in.readString();
        // fansTotal and postTotal travel as strings, and hotValue is read with readLong, so at
        // each position the read call's type must match the type that was written there.
        fansTotal = in.readString();
        hotValue = in.readLong();
        isRise = in.readInt();
        postTotal = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; it must stay public
     * static final and be named CREATOR for the framework to find it.
     */
    public static final Creator<CircleInfoListBean> CREATOR = new Creator<CircleInfoListBean>() {
        @Override
        public CircleInfoListBean createFromParcel(Parcel in) {
            return new CircleInfoListBean(in);
        }

        @Override
        public CircleInfoListBean[] newArray(int size) {
            return new CircleInfoListBean[size];
        }
    };

    public String getIsShowFans() {
        return isShowFans;
    }

    public void setIsShowFans(String isShowFans) {
        this.isShowFans = isShowFans;
    }

    private String circleType;
    private String circleAvatar;
    private String circleName;
    private int circleId;
    private int isJoinCircle;
    private int circleSort;
    private String circleTypeName;
    private String circleBackgroundImage;
    private String fansTotal;
    private String postTotal;
    private String isShowFans;//是否显示粉丝横幅

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getCircleAvatar() {
        return circleAvatar;
    }

    public void setCircleAvatar(String circleAvatar) {
        this.circleAvatar = circleAvatar;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getIsJoinCircle() {
        return isJoinCircle;
    }

    public void setIsJoinCircle(int isJoinCircle) {
        this.isJoinCircle = isJoinCircle;
    }

    public int getCircleSort() {
        return circleSort;
    }

    public void setCircleSort(int circleSort) {
        this.circleSort = circleSort;
    }

    public String getCircleTypeName() {
        return circleTypeName;
    }

    public void setCircleTypeName(String circleTypeName) {
        this.circleTypeName = circleTypeName;
    }

    public String getCircleBackgroundImage() {
        return circleBackgroundImage;
    }

    public void setCircleBackgroundImage(String circleBackgroundImage) {
        this.circleBackgroundImage = circleBackgroundImage;
    }

    public String getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(String fansTotal) {
        this.fansTotal = fansTotal;
    }

    public String getPostTotal() {
        return postTotal;
    }

    public void setPostTotal(String postTotal) {
        this.postTotal = postTotal;
    }

    public long getHotValue() {
        return hotValue;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public int getIsRise() {
        return isRise;
    }

    public void setIsRise(int isRise) {
        this.isRise = isRise;
    }

    //热度值
    private long hotValue;
    //是否显示上升图标
    private int isRise;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circleType);
        dest.writeString(circleAvatar);
        dest.writeString(circleName);
        dest.writeInt(circleId);
        dest.writeInt(isJoinCircle);
        dest.writeInt(circleSort);
        dest.writeString(circleTypeName);
        dest.writeString(circleBackgroundImage);
        dest.writeString(fansTotal);
        dest.writeLong(hotValue);
        dest.writeInt(isRise);
        dest.writeString(postTotal);
    }
}
