/*
 * Describes one room in a room list: channel, entry count, users, owner, title, icon, tokens, and
 * background image and music. Every member is a public field with no logic, so data is written and
 * read directly.
 */
package com.beltavo.voicebase.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceRoomListInfo {


    public String channelId;
    public int enterNum;
    public List<VoiceUserInfo> users;
    public String id;
    public HomeOwnerBean homeOwner;
    public String title;
    public String content;
    public String roomIcon;
    public int type;

    public String rtcToken;

    public String createUserId;

    public String currentUserId;

    public MediaResourceInfo playIngusicLibrary;

    // 背景图片
    public String backGroundImgUrl;
    /**
     * Background ids are Strings here, while VoiceRoomResp holds the image id as an int.
     */
    public String backGroundImgId;

    // 背景音乐
    public String backGroundMusicUrl;
    public String backGroundMusicId;

    public String pcBackGroundImgUrl;

    /**
     * Owner details nested in each room entry; its numeric fields are Integer, so they stay null
     * when absent instead of becoming 0 like the outer int fields.
     */
    public static class HomeOwnerBean {

        /**
         * Gson maps the JSON key "id" onto idX.
         */
        @SerializedName("id")
        public String idX;
        public String token;
        public String platformUserId;
        public String platformId;
        public String userName;
        public String avatar;
        public String createTime;
        public String updateTime;
        public Integer inviteStatus;
        public Integer level;
        public Integer coin;
        public String userStatus;
        public String signature;
        public String showLevel;
    }
}
