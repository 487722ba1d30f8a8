/*
 * Holds an AnchorInfo object together with an int visit count, a title, a post, a page URL string
 * and an int fan count, each behind a plain getter and setter with no checks. The class extends
 * NetJsonBean and declares Parcelable.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.briviria.live.modle.NetJsonBean;

public class AnchorInfoResp extends NetJsonBean implements Parcelable {
    private AnchorInfo anchorInfo;
    /**
     * An int here, while AnchorRoomInfo keeps livePv as a String, so a value copied between the
     * two needs a conversion.
     */
    private int livePv;//直播总访问量
    private String liveTitle;
    private String anchorPost;//主播头衔
    private String anchorCenterH5PageUrl;
    private int fansTotal;//粉丝数量
    /**
     * Forwards the parcel to NetJsonBean's constructor and reads none of the six fields declared
     * in this class, so this constructor does not restore them.
     */
    protected AnchorInfoResp(Parcel in) {
        super(in);
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public int getLivePv() {
        return livePv;
    }

    public void setLivePv(int livePv) {
        this.livePv = livePv;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getAnchorPost() {
        return anchorPost;
    }

    public void setAnchorPost(String anchorPost) {
        this.anchorPost = anchorPost;
    }

    public String getAnchorCenterH5PageUrl() {
        return anchorCenterH5PageUrl;
    }

    public void setAnchorCenterH5PageUrl(String anchorCenterH5PageUrl) {
        this.anchorCenterH5PageUrl = anchorCenterH5PageUrl;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }
}
