/*
 * Plain holder of ten values for one entry, with a getter and setter per field and no superclass,
 * interface or logic. Unlike the NetJsonBean responses beside it, it implements neither Parcelable
 * nor Serializable, so it cannot be put in a Bundle as it stands.
 */
package com.briviria.live.modle.response;

public class AnchorReserveList {
    private String avatar;
    private String liveInputType;
    private String fictitiousUrl;
    private String webPagePath;
    /**
     * internetFlag and isLive are raw ints; this class gives no meaning to any value and performs
     * no range check.
     */
    private int    internetFlag;
    /**
     * An int, so a new instance holds 0 rather than null, and a caller cannot tell an unset uid
     * from a uid of 0.
     */
    private int    uid;
    private String username;
    private int    isLive;
    /**
     * Held verbatim as a String; nothing here checks it or builds it from other fields.
     */
    private String pullm3u8;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(String liveInputType) {
        this.liveInputType = liveInputType;
    }

    public String getFictitiousUrl() {
        return fictitiousUrl;
    }

    public void setFictitiousUrl(String fictitiousUrl) {
        this.fictitiousUrl = fictitiousUrl;
    }

    public String getWebPagePath() {
        return webPagePath;
    }

    public void setWebPagePath(String webPagePath) {
        this.webPagePath = webPagePath;
    }

    public int getInternetFlag() {
        return internetFlag;
    }

    public void setInternetFlag(int internetFlag) {
        this.internetFlag = internetFlag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getPullm3u8() {
        return pullm3u8;
    }

    public void setPullm3u8(String pullm3u8) {
        this.pullm3u8 = pullm3u8;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
