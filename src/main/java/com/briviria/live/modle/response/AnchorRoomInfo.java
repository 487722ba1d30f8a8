/*
 * Holds the state of one live room in fifty private fields, each with a plain getter and setter
 * and no logic between them. The object is Parcelable. writeToParcel flattens every field in a
 * fixed order, the protected Parcel constructor reads the fields back in that same order, and
 * Android uses CREATOR to call that constructor. That order follows neither the field declarations
 * nor the accessors, so the write and read lists are the only place the sequence is defined.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorRoomInfo implements Parcelable {
    /**
     * Kept as opaque strings. These two are the final values in the parcel, rtmToken before
     * rtcToken, so the simplest place for a new field is after them, in both writeToParcel and the
     * Parcel constructor.
     */
    private String rtmToken;
    private String rtcToken;
    private String userId;
    private int promptAnchorNum;//主播提示
    /**
     * Like the other int flags, nothing here limits it to 0 or 1.
     */
    private int shoppingCartIcon;//购物车是否显示，0-不显示，1-显示,
    private String shoppingCartImg;//购物车图标
    private String nationalFootballIcon;//国足助威图标

    private String voteTeamIcon;//投票战队皮肤
    /**
     * Counts such as this one, pageView, heat, livePv and fansTeamMemberTotal are held as Strings,
     * so any arithmetic means the caller parses them first. A null value survives parceling
     * because writeString and readString carry null.
     */
    private String myAttentionUserTotals; //我关注的人数量
    private String anchorUserName; //主播名称
    private String roomId; //房间ID
    private String eventId; //赛程ID
    /**
     * Nothing here checks the range, so a value outside 0 to 2 is stored and parceled unchanged. A
     * new instance starts at 0.
     */
    private int livePayMark; //0-免费，1-付费，2-密码
    private String liveStream;// 流ID
    private String title; // 主播昵称
    private String livePost; //主播头衔
    private String liveCoverImgUrl;//直播封面
    private int livePlayType; //0-非回放，1-回放
    private int attentionTotal; //关注总数
    private String liveSourcePullAddress; //源流地址
    private int fansGroupMark; //粉丝战队标识0-无战队，1-有战队
    private int attentionMark; //是否关注，0-否，1-是
    /**
     * A String here, while AnchorInfoResp keeps livePv as an int, so a value copied between the
     * two needs a conversion.
     */
    private String livePv; //直播间人气
    private int liveMark; //直播标识，0-非直播，1-直播
    private String liveH5PageUrl; //直播间H5地址
    private String shareContent; //分享内容
    private String pageView; //观看量
    /**
     * The only long field. It is written with writeLong and read with readLong, and swapping
     * either for an int call would misalign every value after it.
     */
    private long interviewValue;
    private String avatar; //用户头像
    private String avatarThumbnail;
    /**
     * A default instance holds 0, which is neither sentinel, and any value other than -1 or -2
     * passes through without interpretation here.
     */
    private int circleId;  // circleId 为 -1 已结束  circleId 为 -2 还没开始

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    private String heat; //直播间热度   extInt1
    private String liveInputType; //直播类型  extInt1
    /**
     * Stored as a bare int; no method in this class interprets its states.
     */
    private int clockOutStatus; // directPlayStatus 为 0  那么神单和专家榜打卡功能并未开启  isSpaScene 为 0 未开启未打卡  isSpaScene 为 1  已开启未打卡 isSpaScene 为 2 就是已打卡
    private String fansTeamMemberTotal; //我的粉丝战队成员数量
    private int dataId; //直播间回放首条弹幕ID

    private String remoteEventId; //电竞赛程Id
    private int userRankingNum; // 用户对应的战区排名
    /**
     * Only non-zero means closed, so a new instance reads as open, because gameOpen starts at 0,
     * until a setter or the parcel changes it.
     */
    private int gameOpen;// 充值竞猜开关  非0  是关闭
    private String fansGroupName;// 用户所属的粉丝战队名称
    private String gameAnswer;
    private int fanGroupLevel;// 用户粉丝等级

    public int getPromptAnchorNum() {
        return promptAnchorNum;
    }

    public void setPromptAnchorNum(int promptAnchorNum) {
        this.promptAnchorNum = promptAnchorNum;
    }

    /**
     * voicedRoomid, liveType and timeDuration are declared in this order but written as
     * timeDuration, voicedRoomid, liveType. The constructor reads them in the written order, and
     * that is what keeps them aligned.
     */
    private String voicedRoomid;//声音直播房间ID

    public String getVoicedRoomid() {
        return voicedRoomid;
    }

    public void setVoicedRoomid(String voicedRoomid) {
        this.voicedRoomid = voicedRoomid;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    /**
     * Held as a String, so a voice-mode check compares against "1" as text; an int comparison or a
     * null value will not match.
     */
    private String liveType;//0-视频直播，1-声音直播
    /**
     * Kept as the text received, with no unit conversion or parsing in this class.
     */
    private String timeDuration; // 声音直播时长  单位 毫米 server返回
    private int joinIntimacyGroupFlag;  //是否加入亲密度 粉丝团 0: 未加入 1: 已加入

    public int getJoinIntimacyGroupFlag() {
        return joinIntimacyGroupFlag;
    }

    public void setJoinIntimacyGroupFlag(int joinIntimacyGroupFlag) {
        this.joinIntimacyGroupFlag = joinIntimacyGroupFlag;
    }

    public int getUserIntimacyLevelId() {
        return userIntimacyLevelId;
    }

    public void setUserIntimacyLevelId(int userIntimacyLevelId) {
        this.userIntimacyLevelId = userIntimacyLevelId;
    }

    public String getUserIntimacyLevelName() {
        return userIntimacyLevelName;
    }

    public void setUserIntimacyLevelName(String userIntimacyLevelName) {
        this.userIntimacyLevelName = userIntimacyLevelName;
    }

    /**
     * Written as an int right after joinIntimacyGroupFlag and followed by userIntimacyLevelName as
     * a string, so the three intimacy values sit together in the flattened data.
     */
    private int userIntimacyLevelId;  //用户亲密度等级id  1-级别flog
    private String userIntimacyLevelName; //用户亲密度等级名字

    /**
     * The only public constructor. It leaves every int and the long at 0, micConnectEnable false
     * and every String null, and the setters then fill the fields.
     */
    public AnchorRoomInfo() {
    }

    public String getAnchorUserName() {
        return anchorUserName;
    }

    public void setAnchorUserName(String anchorUserName) {
        this.anchorUserName = anchorUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getLivePayMark() {
        return livePayMark;
    }

    public void setLivePayMark(int livePayMark) {
        this.livePayMark = livePayMark;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLivePost() {
        return livePost;
    }

    public void setLivePost(String livePost) {
        this.livePost = livePost;
    }

    public String getLiveCoverImgUrl() {
        return liveCoverImgUrl;
    }

    public void setLiveCoverImgUrl(String liveCoverImgUrl) {
        this.liveCoverImgUrl = liveCoverImgUrl;
    }

    public int getLivePlayType() {
        return livePlayType;
    }

    public void setLivePlayType(int livePlayType) {
        this.livePlayType = livePlayType;
    }

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }

    public String getLiveSourcePullAddress() {
        return liveSourcePullAddress;
    }

    public void setLiveSourcePullAddress(String liveSourcePullAddress) {
        this.liveSourcePullAddress = liveSourcePullAddress;
    }

    public int getFansGroupMark() {
        return fansGroupMark;
    }

    public void setFansGroupMark(int fansGroupMark) {
        this.fansGroupMark = fansGroupMark;
    }

    public int getAttentionMark() {
        return attentionMark;
    }

    public void setAttentionMark(int attentionMark) {
        this.attentionMark = attentionMark;
    }

    public String getLivePv() {
        return livePv;
    }

    public void setLivePv(String livePv) {
        this.livePv = livePv;
    }

    public int getLiveMark() {
        return liveMark;
    }

    public void setLiveMark(int liveMark) {
        this.liveMark = liveMark;
    }

    public String getLiveH5PageUrl() {
        return liveH5PageUrl;
    }

    public void setLiveH5PageUrl(String liveH5PageUrl) {
        this.liveH5PageUrl = liveH5PageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public long getInterviewValue() {
        return interviewValue;
    }

    public void setInterviewValue(long interviewValue) {
        this.interviewValue = interviewValue;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(String liveInputType) {
        this.liveInputType = liveInputType;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    public void setClockOutStatus(int clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    public String getFansTeamMemberTotal() {
        return fansTeamMemberTotal;
    }

    public void setFansTeamMemberTotal(String fansTeamMemberTotal) {
        this.fansTeamMemberTotal = fansTeamMemberTotal;
    }

    public String getMyAttentionUserTotals() {
        return myAttentionUserTotals;
    }

    public void setMyAttentionUserTotals(String myAttentionUserTotals) {
        this.myAttentionUserTotals = myAttentionUserTotals;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getRemoteEventId() {
        return remoteEventId;
    }

    public void setRemoteEventId(String remoteEventId) {
        this.remoteEventId = remoteEventId;
    }

    public int getUserRankingNum() {
        return userRankingNum;
    }

    public void setUserRankingNum(int userRankingNum) {
        this.userRankingNum = userRankingNum;
    }

    public int getGameOpen() {
        return gameOpen;
    }

    public void setGameOpen(int gameOpen) {
        this.gameOpen = gameOpen;
    }

    public String getGameAnswer() {
        return gameAnswer;
    }

    public void setGameAnswer(String gameAnswer) {
        this.gameAnswer = gameAnswer;
    }

    public int getFanGroupLevel() {
        return fanGroupLevel;
    }

    public void setFanGroupLevel(int fanGroupLevel) {
        this.fanGroupLevel = fanGroupLevel;
    }

    public String getVoteTeamIcon() {
        return voteTeamIcon;
    }

    public void setVoteTeamIcon(String voteTeamIcon) {
        this.voteTeamIcon = voteTeamIcon;
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

    public String getNationalFootballIcon() {
        return nationalFootballIcon;
    }

    public void setNationalFootballIcon(String nationalFootballIcon) {
        this.nationalFootballIcon = nationalFootballIcon;
    }

    public int getShoppingCartIcon() {
        return shoppingCartIcon;
    }

    public void setShoppingCartIcon(int shoppingCartIcon) {
        this.shoppingCartIcon = shoppingCartIcon;
    }

    public String getShoppingCartImg() {
        return shoppingCartImg;
    }

    public void setShoppingCartImg(String shoppingCartImg) {
        this.shoppingCartImg = shoppingCartImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A boolean getter named with is rather than get; the value is false until set or read from a
     * parcel.
     */
    public boolean isMicConnectEnable() {
        return micConnectEnable;
    }

    public void setMicConnectEnable(boolean micConnectEnable) {
        this.micConnectEnable = micConnectEnable;
    }

    public String getMicConnectScope() {
        return micConnectScope;
    }

    public void setMicConnectScope(String micConnectScope) {
        this.micConnectScope = micConnectScope;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    private boolean micConnectEnable;// 是否按麦
    private String micConnectScope;//按麦权限
    /**
     * Returning 0 declares that the flattened data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 50 fields, 32 strings, 16 ints, one long and one boolean, in an order the Parcel
     * constructor mirrors value for value and type for type. Adding, removing or reordering a line
     * here without the same change there makes every later read land on the wrong value, for
     * example a string read where an int was written. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first value written is anchorUserName, not rtmToken, the first declared field, so
        // the sequence must be taken from this method rather than from the field list.
        dest.writeString(this.anchorUserName);
        dest.writeString(this.roomId);
        dest.writeString(this.eventId);
        dest.writeInt(this.livePayMark);
        dest.writeString(this.liveStream);
        dest.writeString(this.title);
        dest.writeString(this.livePost);
        dest.writeString(this.liveCoverImgUrl);
        dest.writeInt(this.livePlayType);
        dest.writeInt(this.attentionTotal);
        dest.writeString(this.liveSourcePullAddress);
        dest.writeInt(this.fansGroupMark);
        dest.writeInt(this.attentionMark);
        dest.writeString(this.livePv);
        dest.writeInt(this.liveMark);
        dest.writeString(this.liveH5PageUrl);
        dest.writeString(this.shareContent);
        dest.writeString(this.pageView);
        dest.writeLong(this.interviewValue);
        dest.writeString(this.avatar);
        dest.writeString(avatarThumbnail);
        // circleId is written between two strings, so its readInt in the constructor must sit
        // between the readString calls for avatarThumbnail and heat.
        dest.writeInt(this.circleId);
        dest.writeString(this.heat);
        dest.writeString(this.liveInputType);
        dest.writeInt(this.clockOutStatus);
        dest.writeString(this.fansTeamMemberTotal);
        dest.writeString(this.myAttentionUserTotals);
        dest.writeInt(this.dataId);
        dest.writeInt(this.joinIntimacyGroupFlag);
        dest.writeInt(this.userIntimacyLevelId);
        dest.writeString(userIntimacyLevelName);
        dest.writeString(timeDuration);
        dest.writeString(voicedRoomid);
        dest.writeString(liveType);
        dest.writeString(this.remoteEventId);
        dest.writeInt(this.userRankingNum);
        dest.writeInt(this.gameOpen);
        dest.writeString(this.gameAnswer);
        dest.writeInt(this.fanGroupLevel);
        dest.writeString(this.fansGroupName);
        dest.writeString(this.voteTeamIcon);
        dest.writeString(this.nationalFootballIcon);
        dest.writeInt(shoppingCartIcon);
        dest.writeString(shoppingCartImg);
        dest.writeInt(promptAnchorNum);
        dest.writeString(userId);
        // Parcel.writeBoolean and readBoolean exist only from Android API level 29, so this method
        // needs a device at that level or higher.
        dest.writeBoolean(micConnectEnable);
        dest.writeString(micConnectScope);
        dest.writeString(rtmToken);
        dest.writeString(rtcToken);
    }

    /**
     * Protected, so it is reached through CREATOR rather than called directly. It reads values
     * back in exactly the order writeToParcel wrote them, so the parcel must come from this
     * class's writeToParcel.
     */
    protected AnchorRoomInfo(Parcel in) {
        this.anchorUserName = in.readString();
        this.roomId = in.readString();
        this.eventId = in.readString();
        this.livePayMark = in.readInt();
        this.liveStream = in.readString();
        this.title = in.readString();
        this.livePost = in.readString();
        this.liveCoverImgUrl = in.readString();
        this.livePlayType = in.readInt();
        this.attentionTotal = in.readInt();
        this.liveSourcePullAddress = in.readString();
        this.fansGroupMark = in.readInt();
        this.attentionMark = in.readInt();
        this.livePv = in.readString();
        this.liveMark = in.readInt();
        this.liveH5PageUrl = in.readString();
        this.shareContent = in.readString();
        this.pageView = in.readString();
        // Pairs with the writeLong of interviewValue; it is the only 8-byte read in the sequence.
        this.interviewValue = in.readLong();
        this.avatar = in.readString();
        avatarThumbnail = in.readString();
        this.circleId = in.readInt();
        this.heat = in.readString();
        this.liveInputType = in.readString();
        this.clockOutStatus = in.readInt();
        this.fansTeamMemberTotal = in.readString();
        this.myAttentionUserTotals = in.readString();
        this.dataId = in.readInt();
        this.joinIntimacyGroupFlag = in.readInt();
        this.userIntimacyLevelId = in.readInt();
        userIntimacyLevelName = in.readString();
        timeDuration = in.readString();
        voicedRoomid = in.readString();
        liveType = in.readString();
        this.remoteEventId = in.readString();
        this.userRankingNum = in.readInt();
        this.gameOpen = in.readInt();
        this.gameAnswer = in.readString();
        this.fanGroupLevel = in.readInt();
        this.fansGroupName = in.readString();
        this.voteTeamIcon = in.readString();
        this.nationalFootballIcon=in.readString();
        this.shoppingCartIcon=in.readInt();
        this.shoppingCartImg=in.readString();
        promptAnchorNum=in.readInt();
        userId =in.readString();
        // Pairs with writeBoolean and carries the same API level 29 requirement.
        micConnectEnable=in.readBoolean();
        micConnectScope=in.readString();
        rtmToken=in.readString();
        rtcToken=in.readString();
    }

    /**
     * Android requires a public static final field named CREATOR on a Parcelable in order to
     * rebuild instances; createFromParcel hands off to the protected constructor.
     */
    public static final Creator<AnchorRoomInfo> CREATOR = new Creator<AnchorRoomInfo>() {
        @Override
        public AnchorRoomInfo createFromParcel(Parcel source) {
            return new AnchorRoomInfo(source);
        }

        @Override
        public AnchorRoomInfo[] newArray(int size) {
            return new AnchorRoomInfo[size];
        }
    };
}
