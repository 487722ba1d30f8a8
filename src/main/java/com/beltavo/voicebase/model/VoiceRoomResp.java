/*
 * Full state of one voice room as seen by the current user: audio channel and tokens, role and mic
 * state, owner and room text, background image and music, the music library, privacy and welcome
 * text, family membership, live status and mic seats. It is a Serializable bean of getters and
 * setters, and only isLive derives a value, from the nested live info. micAccess and playModel
 * start at 1, other numbers at 0. Java serialization of it needs each non-null field's type to be
 * Serializable as well.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房间信息
 */
public class VoiceRoomResp implements Serializable {

    // 用户音频信息
    private String id;
    private String channelId;
    private String rtmToken;
    private String rtcToken;

    private String role;
    /**
     * Initialised to 1, so an instance made through the implicit no-argument constructor reports 1
     * until set. Gson, which uses that constructor when one exists, keeps 1 when the key is
     * missing.
     */
    private int micAccess=1;
    private int micStatus;

    // 房间信息
    private VoiceUserInfo homeOwner;
    private String title;
    private String content;
    private int enterNum;
    private int type;
    private String createUserId;

    /**
     * Held as an int, while the music id below and the room list entry's image id are Strings.
     */
    private int backGroundImgId;
    private String backGroundImgUrl;

    private String backGroundMusicId;
    private String backGroundMusicUrl;

    private String backGroundImgName;
    private String backGroundMusicName;
    private int backGroundMusicStatus;

    /**
     * The track currently playing, kept apart from the full musicLibraries list.
     */
    private MediaResourceInfo playIngusicLibrary;
    private ArrayList<MediaResourceInfo> musicLibraries;

    /**
     * Plain boolean, so it reads false until set.
     */
    private boolean followHomeOwner;

    private String roomPassword;
    private int isPrivate;  // 是否是私密房间
    private String welcomeMsg;

    private FamilyMemberInfo memberInfoResp;

    /**
     * Read through getUserLiveInfo and setUserLiveInfo, whose property name differs from this
     * field name, so field-based and accessor-based mappings see different keys.
     */
    private UserLiveInfo userLiveInfoVo;

    // 当前房间用户的ID
    private String currentUserId;
    // mic位置
    private ArrayList<MicListInfo.MicDataListBean> micInfo;

    /**
     * Starts at 1 like micAccess, so an unset value reads 1, not 0.
     */
    private int playModel = 1;

    /**
     * True only when live info is present and its isLive flag is 1; a missing userLiveInfoVo or
     * any other flag value, e.g. 0 or 2, gives false.
     */
    public boolean isLive() {
        if (userLiveInfoVo != null && userLiveInfoVo.getIsLive() == 1) {
            return true;
        }
        return false;
    }

    public UserLiveInfo getUserLiveInfo() {
        return userLiveInfoVo;
    }

    /**
     * Stores the object isLive reads, so passing null makes isLive return false.
     */
    public void setUserLiveInfo(UserLiveInfo userLiveInfoVo) {
        this.userLiveInfoVo = userLiveInfoVo;
    }

    public FamilyMemberInfo getMemberInfoResp() {
        return memberInfoResp;
    }

    public void setMemberInfoResp(FamilyMemberInfo memberInfoResp) {
        this.memberInfoResp = memberInfoResp;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public boolean isFollowHomeOwner() {
        return followHomeOwner;
    }

    public void setFollowHomeOwner(boolean followHomeOwner) {
        this.followHomeOwner = followHomeOwner;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this object's library.
     */
    public ArrayList<MediaResourceInfo> getMusicLibraries() {
        return musicLibraries;
    }

    public void setMusicLibraries(ArrayList<MediaResourceInfo> musicLibraries) {
        this.musicLibraries = musicLibraries;
    }

    public MediaResourceInfo getPlayIngusicLibrary() {
        return playIngusicLibrary;
    }

    public void setPlayIngusicLibrary(MediaResourceInfo playIngusicLibrary) {
        this.playIngusicLibrary = playIngusicLibrary;
    }

    public int getBackGroundMusicStatus() {
        return backGroundMusicStatus;
    }

    public void setBackGroundMusicStatus(int backGroundMusicStatus) {
        this.backGroundMusicStatus = backGroundMusicStatus;
    }

    public int getBackGroundImgId() {
        return backGroundImgId;
    }

    public void setBackGroundImgId(int backGroundImgId) {
        this.backGroundImgId = backGroundImgId;
    }

    public String getBackGroundMusicId() {
        return backGroundMusicId;
    }

    public void setBackGroundMusicId(String backGroundMusicId) {
        this.backGroundMusicId = backGroundMusicId;
    }


    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getMicAccess() {
        return micAccess;
    }

    public void setMicAccess(int micAccess) {
        this.micAccess = micAccess;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBackGroundImgUrl() {
        return backGroundImgUrl;
    }

    public void setBackGroundImgUrl(String backGroundImgUrl) {
        this.backGroundImgUrl = backGroundImgUrl;
    }

    public String getBackGroundMusicUrl() {
        return backGroundMusicUrl;
    }

    public void setBackGroundMusicUrl(String backGroundMusicUrl) {
        this.backGroundMusicUrl = backGroundMusicUrl;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getEnterNum() {
        return enterNum;
    }

    public void setEnterNum(int enterNum) {
        this.enterNum = enterNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VoiceUserInfo getHomeOwner() {
        return homeOwner;
    }

    public void setHomeOwner(VoiceUserInfo homeOwner) {
        this.homeOwner = homeOwner;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getBackGroundImgName() {
        return backGroundImgName;
    }

    public void setBackGroundImgName(String backGroundImgName) {
        this.backGroundImgName = backGroundImgName;
    }

    public String getBackGroundMusicName() {
        return backGroundMusicName;
    }

    public void setBackGroundMusicName(String backGroundMusicName) {
        this.backGroundMusicName = backGroundMusicName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Hands out the stored seat list itself; edits by the caller show up in this object too.
     */
    public ArrayList<MicListInfo.MicDataListBean> getMicInfo() {
        return micInfo;
    }

    public void setMicInfo(ArrayList<MicListInfo.MicDataListBean> micInfo) {
        this.micInfo = micInfo;
    }

    public int getPlayModel() {
        return playModel;
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }
}
