/*
 * Describes one decoration or gift item owned by a user, with image fields for several kinds,
 * validity times, usage flags and an origin code. Three derived getters turn int codes into
 * display data: getImgUrlByType picks which image field to show, getTypeName gives a Chinese
 * label, and getNameAlias swaps in the platform currency name for type 4. For type 4, both
 * getTypeName and getNameAlias call ConfigHelper.getPlatformInfo(), so platform config must be
 * ready before those calls. Several int fields are exposed through Integer getters and setters.
 */
package com.beltavo.voicebase.model;

import com.beltavo.voicebase.helper.ConfigHelper;

public class PropInfo {

    private int id;
    private String userId;
    private String name;
    private int type;
    private String url;
    private String appUrl;
    private String dynamicUrl;
    private String icon;
    private String staticPic;
    private String gifPic;
    private String leftBubblePic;
    private String rightBubblePic;
    private String bubbleCover;
    private int expiryDate;
    private String useStartTime;
    private String useEndTime;

    /**
     * Maps origin 1, 2 and 3 to 奖励 (reward), 购买 (purchase) and 赠送 (gift); any other value,
     * including the default 0, returns null, so display code must handle null.
     */
    public String getOriGinStr() {
        String originStr = null;
        if (origin == 1) {
            originStr = "奖励";
        } else if (origin == 2) {
            originStr = "购买";
        } else if (origin == 3) {
            originStr = "赠送";
        }
        return originStr;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * These fields are declared after methods that use them, which Java allows; origin, read by
     * getOriGinStr above, is among them.
     */
    private int useStatus;
    private int isActive;
    private String createTime;
    private String useEndTimeStr;
    private boolean select;
    private String nameAlias;
    private int origin;

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    private int roomType;


    /**
     * Type 4 returns the platform currency name from ConfigHelper and ignores nameAlias; any other
     * type, e.g. 1, returns nameAlias as set, or null.
     */
    public String getNameAlias() {
        if (type == 4) {
            return ConfigHelper.getPlatformInfo().getCurrency();
        } else {
            return nameAlias;
        }
    }

    public void setNameAlias(String nameAlias) {
        this.nameAlias = nameAlias;
    }

    /**
     * Chooses the image by type: 1 gives staticPic, 2 bubbleCover, 3 icon and 6 url, and every
     * other type, including 4, 5 and unset 0, falls back to appUrl. gifPic, dynamicUrl and the two
     * bubble side pictures are never chosen here.
     */
    public String getImgUrlByType() {
        if (type == 1) {
            return staticPic;
        } else if (type == 2) {
            return bubbleCover;
        } else if (type == 3) {
            return icon;
        } else if (type == 6) {
            return url;
        } else {
            return appUrl;
        }
    }

    /**
     * Types 1 to 5 map to avatar pendant, chat bubble, room frame, platform currency name and
     * background; any other value, including 6 and the default 0, is labelled 礼物 (gift).
     */
    public String getTypeName() {
        if (type == 1) {
            return "头像挂件";
        } else if (type == 2) {
            return "聊天气泡";
        } else if (type == 3) {
            return "房间框";
        } else if (type == 4) {
            return ConfigHelper.getPlatformInfo().getCurrency();
        } else if (type == 5) {
            return "背景";
        } else {
            return "礼物";
        }
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing;
     * the same holds for the other Integer setters here.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxing the int means this never returns null; an unset type reads as 0.
     */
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

    public Integer getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Integer expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public Integer getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Integer useStatus) {
        this.useStatus = useStatus;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUseEndTimeStr() {
        return useEndTimeStr;
    }

    public void setUseEndTimeStr(String useEndTimeStr) {
        this.useEndTimeStr = useEndTimeStr;
    }


}
