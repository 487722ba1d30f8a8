/*
 * Message is a room message payload. messageType picks a room event from the integer constants,
 * and content carries the text. A sender, a target user, a red packet or a gift can ride along as
 * optional objects. Commands between users use messageType ROOM_MESSAGE_TYPE_EXTRA (4) together
 * with a string orderType taken from the MESSAGE_TYPE_* string constants. Instances are turned
 * into JSON and read back with Gson, so the field names are the keys in the JSON.
 */
package com.lk.superclub.model;

import com.google.gson.Gson;

public class Message {

    /**
     * Gift target scopes 1 to 3. They are a separate set from the room message types below, even
     * where the numbers coincide.
     */
    public static final int    SEND_GIFT_TYPE_FOR_PEER               = 1;
    public static final int    SEND_GIFT_TYPE_FOR_ON_MIC             = 2;
    public static final int    SEND_GIFT_TYPE_FOR_ROOM               = 3;

    // ROOM MESSAGE TYPE
    public static final int    ROOM_MESSAGE_TYPE_ANNOUNCEMENT        = 99;
    public static final int    ROOM_MESSAGE_TYPE_JOIN                = 100;
    public static final int    ROOM_MESSAGE_TYPE_TO_BLACK            = 101;
    /**
     * The value 1 is also the field default for messageType, so a message built with the
     * two-argument constructor counts as a comment.
     */
    public static final int    ROOM_MESSAGE_TYPE_COMMENT             = 1;
    public static final int    ROOM_MESSAGE_TYPE_ROOM_CLOSE          = 118;
    public static final int    ROOM_MESSAGE_TYPE_GIFT                = 3;
    public static final int    ROOM_MESSAGE_TYPE_EXTRA               = 4;
    public static final int    ROOM_MESSAGE_TYPE_CLEAN_MESSAGE       = 104;
    public static final int    ROOM_MESSAGE_TYPE_ANNOUNCE_CHANGED    = 105;
    public static final int    ROOM_MESSAGE_TYPE_ANNOUNCE_CONTENT    = 106;
    /**
     * The int 1006 is different from the string "1006" of MESSAGE_TYPE_TO_SET_MANAGER. One is
     * compared against messageType, the other against orderType.
     */
    public static final int    ROOM_MESSAGE_TYPE_ANNOUNCE_CONTENT1   = 1006;
    public static final int    ROOM_MESSAGE_TYPE_RED_PACKETS_ON      = 107;
    public static final int    ROOM_MESSAGE_TYPE_RED_PACKETS_OFF     = 108;
    public static final int    ROOM_MESSAGE_TYPE_RECEIVE_RED_PACKETS = 110;
    public static final int    ROOM_MESSAGE_TYPE_RED_PACKETS_RESULT  = 111;
    public static final int    ROOM_MESSAGE_TYPE_TITLE_CHANGED       = 114;
    public static final int    ROOM_MESSAGE_TYPE_BACKGROUND_CHANGED  = 109;
    public static final int    ROOM_MESSAGE_TYPE_PWD_ON              = 115;
    public static final int    ROOM_MESSAGE_TYPE_PWD_OFF             = 116;
    public static final int    ROOM_MESSAGE_TYPE_SYNC_COUNT          = 117;

    public static final int    ROOM_MESSAGE_TYPE_COMMENT_ON          = 112;
    public static final int    ROOM_MESSAGE_TYPE_COMMENT_OFF         = 113;

    public static final int    ROOM_MESSAGE_TYPE_PATTERN_CHANGED     = 119; // 玩法变了
    public static final int    ROOM_MESSAGE_TYPE_MARK_CHANGED        = 120;
    public static final int    ROOM_MESSAGE_TYPE_VIDEO_SOURCE_CHANGED= 121;
    public static final int    ROOM_MESSAGE_TYPE_VIDEO_SOURCE_CLOSED = 122; // 关闭视频
    public static final int    ROOM_MESSAGE_TYPE_ADD_MUSIC           = 123;
    public static final int    ROOM_MESSAGE_TYPE_STICK_MUSIC         = 124;
    public static final int    ROOM_MESSAGE_TYPE_DELETE_MUSIC        = 125; //删除了歌曲
    public static final int    ROOM_MESSAGE_TYPE_MUSIC_IS_ON         = 126;
    public static final int    ROOM_MESSAGE_TYPE_MUSIC_IS_OFF        = 127; //接入伴音关了
    public static final int    ROOM_MESSAGE_TYPE_MUSIC_IS_MIC_OFF    = 128; //伴音麦位关了

    public static final int    ROOM_MESSAGE_TYPE_MUSIC_ON            = 128; //打开伴音开关
    public static final int    ROOM_MESSAGE_TYPE_MUSIC_OFF           = 129; //关闭伴音开关
    public static final int    ROOM_MESSAGE_TYPE_MIC_MEME            = 130;
    public static final int    ROOM_MESSAGE_TYPE_SENSITIVE_WORDS     = 131;

    //ios
    public static final int    ROOM_MESSAGE_FOR_IOS_MUTE             = 136; //伴音静音
    //系统消息
    public static final int    SYSTEM_MESSAGE_TYPE_REAL_AUTH_SUCCESS = 1; // 实名认证成功
    /**
     * System message types are their own numbering. Values 1 and 2 reuse numbers of room types
     * (COMMENT is also 1), so a receiver must know which kind of message it holds before matching
     * a number here.
     */
    public static final int    SYSTEM_MESSAGE_TYPE_REAL_AUTH_FAILURE = 2; // 实名认证失败
    public static final int    SYSTEM_MESSAGE_TYPE_CIRCLE_COMMENT    = 3; //兴趣社交圈通知
    public static final int    SYSTEM_MESSAGE_TYPE_RELEASE_NEWS_COMMENT = 5;
    public static final int    ROOM_MESSAGE_TYPE_SERVERS             = 999;


    /**
     * These command codes are strings and travel in orderType, not messageType. See the
     * constructor that takes a String first argument.
     */
    public static final String MESSAGE_TYPE_TO_AUDIENCE = "1000";
    public static final String MESSAGE_TYPE_TO_BROADCASTER = "1001";
    public static final String MESSAGE_TYPE_TO_MUTE = "1002"; //禁麦
    public static final String MESSAGE_TYPE_TO_INVITE_MIC = "1003"; //邀请上麦
    public static final String MESSAGE_TYPE_TO_REFUSE_INVITE_MIC = "1004"; //拒绝上麦
    public static final String MESSAGE_TYPE_TO_ACCEPT_INVITE_MIC = "1005"; //同意上麦
    public static final String MESSAGE_TYPE_TO_SET_MANAGER = "1006"; //设置管理员
    public static final String MESSAGE_TYPE_TO_CANCEL_MANAGER = "1007"; //取消管理员
    public static final String MESSAGE_TYPE_TO_SET_BANNED = "1008"; //禁言
    public static final String MESSAGE_TYPE_TO_CANCEL_BANNED = "1009"; //取消禁言
    public static final String MESSAGE_TYPE_CHANGE_MIC = "1010"; //换麦

    /**
     * Starts at 1 (ROOM_MESSAGE_TYPE_COMMENT) unless the int or orderType constructor replaces it.
     */
    private int        messageType = 1;
    private Member     userInfo;
    private Member     extraUser;
    private String     orderType;
    private String     content;
    private String     sendId;
    private String 	   roomId;
    private String     sessionType;
    /**
     * The field is named data, so Gson uses the JSON key "data" for the red packet, even though
     * its accessors are getRedPackage and setRedPackage.
     */
    private RedPackage data;
    private GiftModel  giftModel;

    public RedPackage getRedPackage() {
        return data;
    }

    public void setRedPackage(RedPackage data) {
        this.data = data;
    }

    /**
     * Both other constructors chain here, so a Message built in code starts with sessionType "0".
     * userInfo, extraUser, roomId and the payload objects stay null until they are set.
     */
    public Message(String content, String sendId) {
        this.content = content;
        this.sendId = sendId;
        this.sessionType = "0";
    }

    /**
     * Command form: it forces messageType to ROOM_MESSAGE_TYPE_EXTRA. For example, new
     * Message("1003", text, id) gives type 4 with orderType "1003".
     */
    public Message(String orderType, String content, String sendId) {
        this(content, sendId);
        this.messageType = ROOM_MESSAGE_TYPE_EXTRA;
        this.orderType = orderType;
    }
    /**
     * An int first argument selects this overload instead of the command form, and the value
     * replaces the default of 1.
     */
    public Message(int messageType, String content, String sendId) {
        this(content, sendId);
        this.messageType = messageType;
    }
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public Member getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Member userInfo) {
        this.userInfo = userInfo;
    }

    public Member getExtraUser() {
        return extraUser;
    }

    public void setExtraUser(Member extraUser) {
        this.extraUser = extraUser;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    /**
     * A default Gson instance leaves out null fields, so an unset extraUser, giftModel or data
     * does not appear in the output.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Gson fills fields from keys with matching names. Keys absent from the JSON leave those
     * fields unset.
     */
    public static Message fromJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, Message.class);
    }
}
