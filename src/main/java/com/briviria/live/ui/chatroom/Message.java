/*
 * Holds one chat-room entry as a mutable, serializable bag of fields: sender identity and levels,
 * message text, gift details, time values, icons, a red-envelope selection and an optional AtUser.
 * Every instance field has a getter and a setter that simply return or assign it, with no
 * validation, conversion or copying, so whatever a caller stores is exactly what later readers get
 * back. Nothing here ties fields together: setting one never updates another, and callers decide
 * which fields to fill for a given entry. Instances can be written with standard Java
 * serialization, which makes the field list part of the stored form.
 */
package com.briviria.live.ui.chatroom;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * These four kinds are plain ints with no enum checking; a newly built Message has type 0, the
     * same value as TYPE_MESSAGE, and setType accepts any int, not only these four.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_LOG = 1;
    public static final int TYPE_ACTION = 2;
    public static final int TYPE_MY_MESSAGE = 3;

    /**
     * Kept fixed so serialized instances stay readable; changing this value makes Java
     * serialization reject previously written instances with InvalidClassException, and removing
     * or retyping a field also alters the stored form.
     */
    private static final long serialVersionUID = -1540382755050629711L;
    private boolean isKing;
    private String intimacy_level;   //亲密度等级
    private String gifticon;    //礼物图标地址
    private String oven_type;
    /**
     * send_time, current_time and current_timestamp are independent longs that start at 0, so a 0
     * reading means the value was never set by any caller.
     */
    private long send_time;
    private long current_time;
    private String relation_id;
    private String user_nicename;
    /**
     * A start and end are kept twice, as longs here and as Strings in start_time and end_time; the
     * class never derives one pair from the other, so callers must fill both if both are read.
     */
    private long timestamp_start_time;
    private long timestamp_end_time;
    private String start_time;
    private String end_time;
    private boolean isAnchor;   //主播
    private boolean isFans;    //是粉丝吗
    private String uid;
    /**
     * Unlike the other String fields, which start as null, vip starts as "0", so getVip on a fresh
     * instance returns "0"; setVip(null) still replaces it with null.
     */
    private String vip = "0";
    private String uname;
    /**
     * msgtype is a separate int from type below; both default to 0 and neither is range-checked.
     */
    private int msgtype;
    private String level;
    private String fish_ball_level;
    private String message;
    private int type;
    private int giftcount;
    private int giftid;
    private String giftname;
    private String rankingLevel;
    /**
     * markFistory and markHistory are two unrelated int fields with their own accessors; writing
     * one leaves the other untouched.
     */
    private int markFistory;
    private String vipLevel;
    /**
     * For Java serialization to succeed while this is non-null, SendMsg.AtUser must itself be
     * serializable, otherwise writing the Message throws NotSerializableException.
     */
    private SendMsg.AtUser atUser;
    /**
     * levelCopy and unameCopy are stored apart from level and uname; nothing here copies values
     * between them, so they only match if a caller sets both.
     */
    private String levelCopy;
    private String unameCopy;
    private String groupName;   //贵族或超管的颜色
    private int fansLevel;
    private int markHistory = 0;
    private String lmUsername;  //房间幸运星用户名
    private String lmPrizeName; //房间幸运星中奖人信息
    private String avatar;  //头像
    private String voteTeamIcon;//投票战队图标地址
    private String nationalFootballIcon;//国家队队旗重地址
    private String room_id; //房间ID
    private long current_timestamp;
    private String newLevel;    //赠送礼物用户等级
    private String[] isGrab;
    private boolean effects;//座驾
    private String redEnvelopeId;   //房间聊天选中的红包ID
    private long sentTime;  //红包发送的时间

    public String getIntimacy_level() {
        return intimacy_level;
    }

    public void setIntimacy_level(String intimacy_level) {
        this.intimacy_level = intimacy_level;
    }

    public boolean isEffects() {
        return effects;
    }

    public void setEffects(boolean effects) {
        this.effects = effects;
    }

    public String getFish_ball_level() {
        return fish_ball_level;
    }

    public void setFish_ball_level(String fish_ball_level) {
        this.fish_ball_level = fish_ball_level;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this Message
     * for every other holder of the same array.
     */
    public String[] getIsGrab() {
        return isGrab;
    }

    /**
     * Keeps the caller's array rather than a copy; later edits the caller makes to that array show
     * up here, and passing null clears it.
     */
    public void setIsGrab(String[] isGrab) {
        this.isGrab = isGrab;
    }

    public String getNewLevel() {
        return newLevel;
    }

    public void setNewLevel(String newLevel) {
        this.newLevel = newLevel;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isFans() {
        return isFans;
    }

    /**
     * The setter drops the "is" prefix while the getter is isFans, and it writes the isFans field
     * directly; setAnchor and setKing follow the same pattern.
     */
    public void setFans(boolean fans) {
        isFans = fans;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getMarkHistory() {
        return markHistory;
    }

    public void setMarkHistory(int markHistory) {
        this.markHistory = markHistory;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getOven_type() {
        return oven_type;
    }

    public void setOven_type(String oven_type) {
        this.oven_type = oven_type;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public long getTimestamp_start_time() {
        return timestamp_start_time;
    }

    public void setTimestamp_start_time(long timestamp_start_time) {
        this.timestamp_start_time = timestamp_start_time;
    }

    public long getTimestamp_end_time() {
        return timestamp_end_time;
    }

    public void setTimestamp_end_time(long timestamp_end_time) {
        this.timestamp_end_time = timestamp_end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isKing() {
        return isKing;
    }

    public void setKing(boolean king) {
        isKing = king;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getLmPrizeName() {
        return lmPrizeName;
    }

    public void setLmPrizeName(String lmPrizeName) {
        this.lmPrizeName = lmPrizeName;
    }

    public String getLmUsername() {
        return lmUsername;
    }

    public void setLmUsername(String lmUsername) {
        this.lmUsername = lmUsername;
    }

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getLevelCopy() {
        return levelCopy;
    }

    public void setLevelCopy(String levelCopy) {
        this.levelCopy = levelCopy;
    }

    public String getUnameCopy() {
        return unameCopy;
    }

    public void setUnameCopy(String unameCopy) {
        this.unameCopy = unameCopy;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The argument name differs from the field, but the value is stored unchanged in message; null
     * is accepted.
     */
    public void setMessage(String content) {
        this.message = content;
    }


    /**
     * Returns the last int passed to setType, or 0 if none, which equals TYPE_MESSAGE; nothing
     * keeps it within 0 to 3.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Gift count and id are plain ints with no lower bound; a Message that never had gift data set
     * reports 0 for both.
     */
    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getMarkFistory() {
        return markFistory;
    }

    public void setMarkFistory(int markFistory) {
        this.markFistory = markFistory;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRankingLevel() {
        return rankingLevel;
    }

    public void setRankingLevel(String rankingLevel) {
        this.rankingLevel = rankingLevel;
    }

    public String getVoteTeamIcon() {
        return voteTeamIcon;
    }

    public void setVoteTeamIcon(String voteTeamIcon) {
        this.voteTeamIcon = voteTeamIcon;
    }

    public String getNationalFootballIcon() {
        return nationalFootballIcon;
    }

    public void setNationalFootballIcon(String nationalFootballIcon) {
        this.nationalFootballIcon = nationalFootballIcon;
    }

    /**
     * Returns null unless setAtUser was called with a value, so readers must handle the null case.
     */
    public SendMsg.AtUser getAtUser() {
        return atUser;
    }

    /**
     * Stores the reference as given; it is written along with this Message during serialization,
     * as noted at the field.
     */
    public void setAtUser(SendMsg.AtUser atUser) {
        this.atUser = atUser;
    }
}
