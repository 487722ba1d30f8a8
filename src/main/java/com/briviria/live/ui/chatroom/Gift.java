/*
 * A mutable gift entry for the gift panel. It holds the display data (id, name, image and price)
 * and two pieces of UI state: the selection flag and the gift count. Two grade fields are
 * read-only here.
 */
package com.briviria.live.ui.chatroom;

/**
 * 礼物面板中的一个礼物：由礼物列表接口的条目填写，giftSelect 标记选中，giftTotal 为赠送数量。
 */
public class Gift {

    private String giftID;
    private String giftName;
    private String giftImg;
    /**
     * Kept as a string. GiftHorizontalAdapter appends "宝石" to it for display.
     */
    private String giftPrice;
    /**
     * Position within the panel, as an int starting at 0 by default.
     */
    private int giftPosition;
    /**
     * Defaults to 0 until setGiftTotal is called.
     */
    private int giftTotal;
    private String type;
    /**
     * GiftHorizontalAdapter reads this to choose the selected background for a row.
     */
    private boolean giftSelect;
    /**
     * This field and need_grade have getters but no setters, so code in this class never assigns
     * them.
     */
    private String fans_grade;
    private String need_grade;

    public String getGiftID() {
        return giftID;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftPosition() {
        return giftPosition;
    }

    public void setGiftPosition(int giftPosition) {
        this.giftPosition = giftPosition;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isGiftSelect() {
        return giftSelect;
    }

    public void setGiftSelect(boolean giftSelect) {
        this.giftSelect = giftSelect;
    }

    public String getFans_grade() {
        return fans_grade;
    }

    public String getNeed_grade() {
        return need_grade;
    }
}
