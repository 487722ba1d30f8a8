/*
 * Mutable carrier for one numeric message id plus dozens of optional payload fields. Only msgId,
 * and through the second constructor object, is set at construction; every other field keeps its
 * Java default of null, 0 or false until its setter runs. Each getter and setter reads or writes
 * its field directly, with no checks or copies, so the poster and all receivers share the same
 * referenced objects. JumpAppPositionEvent is a separate nested event type that carries just a
 * position string.
 */
package com.briviria.live.utils;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.modle.AnchorVoiceRoomInfo;
import com.briviria.live.modle.AskOpenVoiceInfo;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.SendMsg;

import java.util.List;

/**
 * EventBus 事件：订阅者按 msgId 区分，再读取该事件带的字段。
 */
public class MessageEvent {

    /**
     * The only field every event is guaranteed to have; its value is not range-checked, and two
     * event kinds sharing one id would not be told apart.
     */
    private int msgId;
    /**
     * The six sentNodeInfo strings are independent fields; setting one leaves the others null, and
     * nothing here enforces that they are filled together.
     */
    private String sentNodeInfoCurrentChannel;
    private String sentNodeInfoID;
    private String sentNodeInfoStream;
    private String sentNodeInfoToken;
    private String sentNodeInfoLevel;
    private String sentNodeInfoLiveuid;
    /**
     * One of three separate Message slots, with message and mMessage; each has its own setter and
     * getter, so a receiver must read the slot the poster filled.
     */
    private Message hongMessage;
    private String content;
    /**
     * Held by reference, so later changes to the list by either side are seen by the other.
     */
    private List<Message> msgList;
    private Gift gift;
    private String roomLiveStatus;
    private String frontManager;
    private String appId;
    /**
     * Boxed Boolean, so null means never set; unboxing it directly in a condition throws
     * NullPointerException when it is null.
     */
    private Boolean gameOpen;
    private String gameUrl;
    private String name;
    /**
     * requestCode, resultCode and data have the same types as the arguments of
     * Activity.onActivityResult; the ints default to 0 and data to null.
     */
    private int requestCode;
    private int resultCode;
    private String roomID;
    /**
     * Primitive booleans such as boxStatus and fans default to false, so a receiver cannot tell an
     * explicit false from a field that was never set.
     */
    private boolean boxStatus;
    private boolean fans;
    /**
     * Defaults to 0, which is indistinguishable from an explicitly set level of 0.
     */
    private int fansLevel;
    private String groupName;
    private String level;
    private Message message;
    private String url;
    private SendMsg.AtUser atUser;
    private int tanmuPosition;
    private String tanmuContent;
    private SendMsg sendMsg;
    private Message mMessage;
    private String avatar;
    private String giftname;
    private String gitfToken;
    /**
     * Uses long, unlike the int counters in this class, so ids beyond the int range fit without
     * overflow.
     */
    private long icoId;
    private String nationalFootballIcon;
    private String redDiamond;
    /**
     * A View reference: while this event object is reachable, so are the RecyclerView and the
     * Context it holds.
     */
    private RecyclerView rv_horizontal_messages;
    private String uid;
    private String username;
    private String voteTeamIcon;
    /**
     * announceMode and noticeBarrage share the ReplyNoticeMode type but are separate fields, so
     * they can carry different values in the same event.
     */
    private ReplyNoticeMode announceMode;
    private String inputTypeApp;
    private String roomHeat;
    private String unameAfterReplace;
    private AnchorVoiceRoomInfo anchorVoiceRoomInfo;
    private AskOpenVoiceInfo askOpenVoiceInfo;
    private String answerUrl;
    private String gameAnswer;
    private Intent data;
    private String error;
    private ReplyNoticeMode noticeBarrage;
    private String roomContributionRranking;
    /**
     * Typed as Object so any payload fits; no setter exists, so it is fixed at construction and
     * stays null with the one-argument constructor.
     */
    private Object object;

    /**
     * Every field except msgId keeps its default, so the receiver gets null, 0 or false from any
     * getter whose setter was not called.
     */
    public MessageEvent(int msgId) {
        this.msgId = msgId;
    }

    /**
     * 带一个任意对象（如收货地址）
     */
    public MessageEvent(int msgId, Object object) {
        this.msgId = msgId;
        this.object = object;
    }

    public int getMsgId() {
        return msgId;
    }

    /**
     * Lets one instance be relabelled after construction; changing it after posting alters what
     * any receiver still holding the event reads.
     */
    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getSentNodeInfoCurrentChannel() {
        return sentNodeInfoCurrentChannel;
    }

    public void setSentNodeInfoCurrentChannel(String sentNodeInfoCurrentChannel) {
        this.sentNodeInfoCurrentChannel = sentNodeInfoCurrentChannel;
    }

    public String getSentNodeInfoID() {
        return sentNodeInfoID;
    }

    public void setSentNodeInfoID(String sentNodeInfoID) {
        this.sentNodeInfoID = sentNodeInfoID;
    }

    public String getSentNodeInfoStream() {
        return sentNodeInfoStream;
    }

    public void setSentNodeInfoStream(String sentNodeInfoStream) {
        this.sentNodeInfoStream = sentNodeInfoStream;
    }

    public void setSentNodeInfoToken(String sentNodeInfoToken) {
        this.sentNodeInfoToken = sentNodeInfoToken;
    }

    public String getSentNodeInfoLevel() {
        return sentNodeInfoLevel;
    }

    public void setSentNodeInfoLevel(String sentNodeInfoLevel) {
        this.sentNodeInfoLevel = sentNodeInfoLevel;
    }

    public String getSentNodeInfoLiveuid() {
        return sentNodeInfoLiveuid;
    }

    public void setSentNodeInfoLiveuid(String sentNodeInfoLiveuid) {
        this.sentNodeInfoLiveuid = sentNodeInfoLiveuid;
    }

    public Message getHongMessage() {
        return hongMessage;
    }

    public void setHongMessage(Message hongMessage) {
        this.hongMessage = hongMessage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Message> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<Message> msgList) {
        this.msgList = msgList;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public String getRoomLiveStatus() {
        return roomLiveStatus;
    }

    public void setRoomLiveStatus(String roomLiveStatus) {
        this.roomLiveStatus = roomLiveStatus;
    }

    public String getFrontManager() {
        return frontManager;
    }

    public void setFrontManager(String frontManager) {
        this.frontManager = frontManager;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the Boolean itself, null included, so callers compare with Boolean.TRUE or check for
     * null before unboxing.
     */
    public Boolean getGameOpen() {
        return gameOpen;
    }

    public void setGameOpen(Boolean gameOpen) {
        this.gameOpen = gameOpen;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public boolean isBoxStatus() {
        return boxStatus;
    }

    public void setBoxStatus(boolean boxStatus) {
        this.boxStatus = boxStatus;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SendMsg.AtUser getAtUser() {
        return atUser;
    }

    public void setAtUser(SendMsg.AtUser atUser) {
        this.atUser = atUser;
    }

    public int getTanmuPosition() {
        return tanmuPosition;
    }

    public void setTanmuPosition(int tanmuPosition) {
        this.tanmuPosition = tanmuPosition;
    }

    public String getTanmuContent() {
        return tanmuContent;
    }

    public SendMsg getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(SendMsg sendMsg) {
        this.sendMsg = sendMsg;
    }

    /**
     * Returns only the mMessage slot; a Message stored with setMessage or setHongMessage is not
     * visible here.
     */
    public Message getmMessage() {
        return mMessage;
    }

    public void setmMessage(Message mMessage) {
        this.mMessage = mMessage;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGitfToken() {
        return gitfToken;
    }

    public long getIcoId() {
        return icoId;
    }

    public void setIcoId(long icoId) {
        this.icoId = icoId;
    }

    public String getNationalFootballIcon() {
        return nationalFootballIcon;
    }

    public String getRedDiamond() {
        return redDiamond;
    }

    public void setRedDiamond(String redDiamond) {
        this.redDiamond = redDiamond;
    }

    public RecyclerView getRv_horizontal_messages() {
        return rv_horizontal_messages;
    }

    /**
     * Stores the view reference itself, so a receiver can act on the same RecyclerView instance
     * the poster passed.
     */
    public void setRv_horizontal_messages(RecyclerView rv_horizontal_messages) {
        this.rv_horizontal_messages = rv_horizontal_messages;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVoteTeamIcon() {
        return voteTeamIcon;
    }

    public void setVoteTeamIcon(String voteTeamIcon) {
        this.voteTeamIcon = voteTeamIcon;
    }

    public ReplyNoticeMode getAnnounceMode() {
        return announceMode;
    }

    public void setAnnounceMode(ReplyNoticeMode announceMode) {
        this.announceMode = announceMode;
    }

    public String getInputTypeApp() {
        return inputTypeApp;
    }

    public void setInputTypeApp(String inputTypeApp) {
        this.inputTypeApp = inputTypeApp;
    }

    public String getRoomHeat() {
        return roomHeat;
    }

    public void setRoomHeat(String roomHeat) {
        this.roomHeat = roomHeat;
    }

    public String getUnameAfterReplace() {
        return unameAfterReplace;
    }

    public void setUnameAfterReplace(String unameAfterReplace) {
        this.unameAfterReplace = unameAfterReplace;
    }

    public AnchorVoiceRoomInfo getAnchorVoiceRoomInfo() {
        return anchorVoiceRoomInfo;
    }

    public void setAnchorVoiceRoomInfo(AnchorVoiceRoomInfo anchorVoiceRoomInfo) {
        this.anchorVoiceRoomInfo = anchorVoiceRoomInfo;
    }

    public void setAskOpenVoiceInfo(AskOpenVoiceInfo askOpenVoiceInfo) {
        this.askOpenVoiceInfo = askOpenVoiceInfo;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public String getGameAnswer() {
        return gameAnswer;
    }

    /**
     * Returns the stored Intent itself, so extras changed by one receiver are seen by any later
     * receiver of the same event.
     */
    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ReplyNoticeMode getNoticeBarrage() {
        return noticeBarrage;
    }

    public String getRoomContributionRranking() {
        return roomContributionRranking;
    }

    /**
     * Returns the reference unchanged; the receiver must cast it to the type the poster used, and
     * a wrong cast throws ClassCastException there.
     */
    public Object getObject() {
        return object;
    }

    /**
     * 跳转到主页某个 tab / 页面，position 如 "1-8"
     */
    public static class JumpAppPositionEvent {
        /**
         * The format is not parsed or checked here; any string, including null, is accepted and
         * handed back as is.
         */
        private String position;

        /**
         * Being a distinct class rather than a msgId value, this event is matched by subscribers
         * through its parameter type.
         */
        public JumpAppPositionEvent(String position) {
            this.position = position;
        }

        public String getPosition() {
            return position;
        }
    }
}
