/*
 * Holds one decoration or reward item, with plain accessors for its name, quantity and picture
 * URLs. A numeric type from 1 to 6 drives the derived getters: getTypeName picks a label,
 * getIconUrl picks which stored picture field to show, and getNameAlias may swap in another name.
 * For type 4, the label, alias and picture all come from ConfigHelper.getPlatformInfo() on each
 * call rather than from this object.
 */
package com.beltavo.voicebase.model;

import com.beltavo.voicebase.helper.ConfigHelper;

public class SignCompleteInfo {

    private String name;
    /**
     * An Integer, so the == checks in getNameAlias, getTypeName and getIconUrl unbox it, and a
     * null type throws NullPointerException there.
     */
    private Integer type;
    private String url;
    private String appUrl;
    private String dynamicUrl;
    private String icon;
    private String staticPic;
    private String gifPic;
    private String leftBubblePic;
    private String rightBubblePic;
    private String bubbleCover;
    private Integer quantity;
    private String nameAlias;

    /**
     * For type 4 the stored nameAlias is ignored and the platform currency name is returned; every
     * other type returns the stored value, which may be null.
     */
    public String getNameAlias() {
        if (type == 4 ) return ConfigHelper.getPlatformInfo().getCurrency();
        return nameAlias;
    }

    public void setNameAlias(String nameAlias) {
        this.nameAlias = nameAlias;
    }

    /**
     * Labels by type: 1 avatar pendant, 2 chat bubble, 3 room frame, 4 the platform currency name,
     * 5 background, 6 gift. Any other value keeps the empty string.
     */
    public String getTypeName() {
        String returnStr = "";
        if (type  == 1) returnStr = "头像挂件";
        else if (type  == 2) returnStr = "聊天气泡";
        else if (type  == 3) returnStr = "房间框";
        else if (type  == 4) returnStr = ConfigHelper.getPlatformInfo().getCurrency();
        else if (type  == 5) returnStr = "背景";
        else if (type  == 6) returnStr = "礼物";
        return returnStr;
    }

    /**
     * Each type reads a different field. For example, type 1 returns staticPic and type 2 returns
     * bubbleCover even when url is set. Type 3 gives icon, 4 the platform currency picture, and 5
     * appUrl, while 6 and any unknown type fall back to url, which may be null.
     */
    public String getIconUrl(){
        String returnStr = "";
        if (type  == 1) returnStr = staticPic;
        else if (type  == 2) returnStr = bubbleCover;
        else if (type  == 3) returnStr = icon;
        else if (type  == 4) returnStr = ConfigHelper.getPlatformInfo().getCurrencyPic();
        else if (type  == 5) returnStr = appUrl;
        else if (type  == 6) returnStr = url;
        else returnStr = url;

        return returnStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStaticPic() {
        return staticPic;
    }

    public void setStaticPic(String staticPic) {
        this.staticPic = staticPic;
    }

    public String getGifPic() {
        return gifPic;
    }

    public void setGifPic(String gifPic) {
        this.gifPic = gifPic;
    }

    public String getLeftBubblePic() {
        return leftBubblePic;
    }

    public void setLeftBubblePic(String leftBubblePic) {
        this.leftBubblePic = leftBubblePic;
    }

    public String getRightBubblePic() {
        return rightBubblePic;
    }

    public void setRightBubblePic(String rightBubblePic) {
        this.rightBubblePic = rightBubblePic;
    }

    public String getBubbleCover() {
        return bubbleCover;
    }

    public void setBubbleCover(String bubbleCover) {
        this.bubbleCover = bubbleCover;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
