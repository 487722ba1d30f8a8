/*
 * Holds six strings for one detail row: userName, avatar, name, quantity, showLevel and timeStr.
 * Despite the List in its name, it holds a single entry, not a collection.
 */
package com.beltavo.voicebase.model;

public class SignDetailsList {

    private String userName;
    private String avatar;
    private String name;
    /**
     * quantity and showLevel are strings, not numbers, so no arithmetic or ordering is applied to
     * them here.
     */
    private String quantity;
    private String showLevel;
    /**
     * timeStr is kept as text; no date parsing happens here.
     */
    private String timeStr;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getShowLevel() {
        return showLevel;
    }

    public void setShowLevel(String showLevel) {
        this.showLevel = showLevel;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

}
