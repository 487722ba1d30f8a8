/*
 * Holds the immutable data for one gift banner. GiftAnimationManager reads the fields directly: it
 * shows userName and giftName as text, shows giftNum after an "x", and loads avatar and giftIcon
 * as images.
 */
package com.beltavo.voicesdk.anim;

/**
 * 礼物横幅动画的数据：送礼人、头像、数量、礼物名、礼物图标
 */
public class AnimMessage {

    public final String userName;
    public final String avatar;
    public final int giftNum;
    public final String giftName;
    public final String giftIcon;

    public AnimMessage(String userName, String avatar, int giftNum, String giftName, String giftIcon) {
        this.userName = userName;
        this.avatar = avatar;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
    }
}
