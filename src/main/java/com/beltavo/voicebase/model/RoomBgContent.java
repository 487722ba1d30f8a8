/*
 * Describes one room background image by an int id plus name and URL strings; each field is only
 * stored and returned, with the id defaulting to 0 and both strings to null until set.
 */
package com.beltavo.voicebase.model;

public class RoomBgContent {

    private int backGroundImgId;
    private String backGroundImgName;
    private String backGroundImgUrl;

    public int getBackGroundImgId() {
        return backGroundImgId;
    }

    public void setBackGroundImgId(int backGroundImgId) {
        this.backGroundImgId = backGroundImgId;
    }

    public String getBackGroundImgName() {
        return backGroundImgName;
    }

    public void setBackGroundImgName(String backGroundImgName) {
        this.backGroundImgName = backGroundImgName;
    }

    public String getBackGroundImgUrl() {
        return backGroundImgUrl;
    }

    public void setBackGroundImgUrl(String backGroundImgUrl) {
        this.backGroundImgUrl = backGroundImgUrl;
    }

}
