/*
 * Carries one scrolling chat message shown over a live-room preview, as three strings a caller
 * fills through setters and a renderer reads back; none of the fields has a default, so each
 * getter returns null until its setter runs.
 */
package com.briviria.live.ui.marquee.newone;

/**
 * 直播间预览里飘过的一条聊天弹幕：发送人昵称、头像与内容。
 */
public class MarqueeBean {

    private String nickName;
    private String avatar;
    private String content;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
