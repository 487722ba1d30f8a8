/*
 * A lazily created singleton that runs one voice room at a time over the RTC and RTM managers,
 * with a single ChannelData for seats, members and room state. Seat actions never edit ChannelData
 * directly: they write copied Seat objects into channel attributes, and onChannelAttributesUpdated
 * passes attributes to updateSeats, which updates the seats, the local RTC role and the seat mute.
 * Channel text goes through processMessageText to the event bus or to processChannelMessage and
 * the listener. Peer orders are handled on the main thread by processPeerMessage. Seat and message
 * calls read the channel id that joinChannel stores.
 */
package com.lk.superclub.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lk.superclub.AlarmService;
import com.lk.superclub.LibManager;
import com.lk.superclub.eventbus.AnchorIdEvent;
import com.lk.superclub.eventbus.GifMemeEvent;
import com.lk.superclub.eventbus.InvitedEvent;
import com.lk.superclub.eventbus.MemberEvent;
import com.lk.superclub.eventbus.MusicRoomEvent;
import com.lk.superclub.eventbus.RoomBgEvent;
import com.lk.superclub.eventbus.RoomNameEvent;
import com.lk.superclub.eventbus.RtmTokenEvent;
import com.lk.superclub.eventbus.SensitiveEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.eventbus.UserUpseatEvent;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.GifMessage;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Message;
import com.lk.superclub.model.MusicMessage;
import com.lk.superclub.model.Seat;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.RoomInfoUtil;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.SensitiveManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 语音房管理：RTC 负责声音，RTM 负责消息、信令与麦位。
 * 麦位保存在 RTM 频道属性 "seat0".."seat8"（0 为房主座位），房主的 rtc id 保存在 "anchorId"，
 * 点歌播放状态保存在 "musicConfig"；成员信息保存在各自的 RTM 用户属性 "userInfo"。
 * 频道消息为 Message / MusicMessage / GifMessage 的 JSON，点对点信令为带 orderType 的 Message。
 */
public final class ChatRoomManager {

    private static final String TAG = "RtcManager";

    private static final String KEY_ANCHOR_ID = "anchorId";
    /**
     * Prefix for the seat attribute keys. updateSeatAttribute appends the index, so position 3 is
     * stored under "seat3".
     */
    private static final String KEY_SEAT = "seat";
    private static final String KEY_MUSIC_CONFIG = "musicConfig";
    private static final String KEY_USER_INFO = "userInfo";

    /**
     * 歌曲播放结束时回调，用于切到下一首
     */
    public interface MusicStatusChangerListener {
        void onMusicStatusChanged(String roomId, String channelId);
    }

    private static ChatRoomManager instance;

    private final Context mContext;
    private final RtcManager mRtcManager;
    private final RtmManager mRtmManager;
    /**
     * Reused for every room: joinChannel and leaveChannel call release on it instead of replacing
     * it.
     */
    private final ChannelData mChannelData = new ChannelData();
    private final Gson mGson = new Gson();
    /**
     * Posts the anchor event, the music-finished callback and peer orders to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ChatRoomEventListener mListener;
    private MusicStatusChangerListener mMusicListener;
    /**
     * The cached RTC role, so that setBroadcaster calls setClientRole only when the role actually
     * changes.
     */
    private boolean isBroadcaster;
    /**
     * True while the local mic is muted because of the seat's muted flag. updateSeats uses it to
     * unmute only a mute it applied itself.
     */
    private boolean isSeatMuted;

    private ChatRoomManager(Context context) {
        // Keeps only the application context, because the singleton outlives any screen.
        mContext = context.getApplicationContext();
        mRtcManager = RtcManager.instance(mContext);
        mRtcManager.setListener(mRtcListener);
        mRtmManager = RtmManager.instance(mContext);
        mRtmManager.setListener(mRtmListener);
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance.
     */
    public static ChatRoomManager instance(Context context) {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager(context);
                }
            }
        }
        return instance;
    }

    public ChannelData getChannelData() {
        return mChannelData;
    }

    public RtcManager getRtcManager() {
        return mRtcManager;
    }

    public void setListener(ChatRoomEventListener listener) {
        mListener = listener;
    }

    public void setMusicStatusChangerListener(MusicStatusChangerListener listener) {
        mMusicListener = listener;
    }

    // ---------------------------------------------------------------- RTM 登录

    public void loginRtm(String userId) {
        loginRtm(userId, null);
    }

    /**
     * Logs in with the RTM token kept in the stored user info (LoginHelper.getRtmToken saves it).
     */
    public void loginRtm(String userId, ResultCallback<Void> callback) {
        UserInfo userInfo = SPUtils.getInstance().getUserInfo();
        // A missing or empty stored token skips setToken, and login is attempted anyway.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRtmToken())) {
            mRtmManager.setToken(userInfo.getRtmToken());
        }
        mRtmManager.login(userId, callback);
    }

    public void renewRtmToken(String token) {
        mRtmManager.renewToken(token);
    }

    public void logoutRtm() {
        mRtmManager.logout();
    }

    // ---------------------------------------------------------------- 进出房间

    /**
     * Joins RTC with the user's relevance platform id as uid, then the RTM channel; the callback
     * reports the RTM join. The owner (role 0) takes the anchor seat.
     */
    public void joinChannel(String rtcToken, String channelId, String roomId, int role, ResultCallback<Void> callback) {
        UserInfo userInfo = SPUtils.getInstance().getUserInfo();
        // Fails at once through the callback with code -1. Nothing is joined or reset.
        if (userInfo == null || TextUtils.isEmpty(channelId)) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "no user or channel"));
            }
            return;
        }
        // release runs before the new ids are set, so it cannot wipe them.
        mChannelData.release();
        mChannelData.setChannelId(channelId);
        mChannelData.setRoomId(roomId);
        isBroadcaster = false;

        Member myself = new Member(userInfo, role);
        // The local user is added as a member right away with the given role, before any attribute
        // round trip.
        mChannelData.addOrUpdateMember(myself);

        int uid = 0;
        try {
            // The RTC uid must be numeric. A non-numeric id is logged and 0 is used instead.
            uid = Integer.parseInt(userInfo.getRelevancePlatformId());
        } catch (NumberFormatException e) {
            Log.e(TAG, "relevancePlatformId is not a number: " + userInfo.getRelevancePlatformId());
        }
        // The RTC join starts here, and nothing waits for it.
        mRtcManager.joinChannel(rtcToken, channelId, uid);

        ResultCallback<Void> joinCallback = new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Role 0 publishes itself as anchor and takes seat 0 only after the RTM join,
                // because both steps are channel attribute writes.
                if (role == 0) {
                    String myRtcId = userInfo.getRelevancePlatformId();
                    mRtmManager.addOrUpdateChannelAttributes(channelId, KEY_ANCHOR_ID, myRtcId, null);
                    toBroadcaster(myRtcId, 0);
                }
                // Every role starts the heartbeat service once it is in the channel.
                startHeartbeat(userInfo, channelId, roomId, role);
                if (callback != null) {
                    callback.onSuccess(aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        };
        // The member info goes into the user attributes before the join, so members notified of the
        // join can already read it.
        Runnable join = () -> {
            mRtmManager.setLocalUserAttributes(KEY_USER_INFO, myself.toJsonString());
            mRtmManager.joinChannel(channelId, joinCallback);
        };
        // Logs in first when needed. A login failure goes through joinCallback, so the caller sees
        // it as a failed join.
        if (mRtmManager.isLogin()) {
            join.run();
        } else {
            loginRtm(userInfo.getId(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    join.run();
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    joinCallback.onFailure(errorInfo);
                }
            });
        }
    }

    /**
     * 心跳上报服务，退出房间时 RoomInfoUtil 停止它
     */
    private void startHeartbeat(UserInfo userInfo, String channelId, String roomId, int role) {
        Intent intent = new Intent(mContext, AlarmService.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userInfo.getId());
        intent.putExtra("token", userInfo.getToken());
        // 1 for the owner (role 0), otherwise 0.
        intent.putExtra("isHouseOwner", role == 0 ? 1 : 0);
        try {
            // startService can throw, for example when the app may not start services from the
            // background. The join still counts as successful.
            mContext.startService(intent);
        } catch (Exception e) {
            Log.e(TAG, "start AlarmService fail " + e.getMessage());
        }
    }

    public void leaveChannel() {
        String myRtcId = SPUtils.getInstance().getRelevancePlatformId();
        // The seat is freed before the RTM channel is left and ChannelData is released, while the
        // seat and the channel id are still known.
        if (mChannelData.indexOfSeatArray(myRtcId) != -1) {
            toAudience(myRtcId, null);
        }
        mRtcManager.leaveChannel();
        mRtmManager.leaveChannel();
        isBroadcaster = false;
        mChannelData.release();
    }

    // ---------------------------------------------------------------- 麦位

    private void updateSeatAttribute(int position, Seat seat, ResultCallback<Void> callback) {
        String channelId = mChannelData.getChannelId();
        // With no channel, or with a position out of range, the write is skipped and the callback
        // is never called.
        if (TextUtils.isEmpty(channelId) || position < 0 || position >= ChannelData.MAX_SEAT_NUM) {
            return;
        }
        // A null seat is written as an empty value, which updateSeats reads back as null.
        mRtmManager.addOrUpdateChannelAttributes(channelId, KEY_SEAT + position, seat == null ? "" : mGson.toJson(seat), callback);
    }

    private Seat copySeat(int position) {
        Seat seat = mChannelData.getSeatArray()[position];
        // Works on a clone, so the local seat array stays untouched until updateSeats applies the
        // attribute. An unset seat becomes a new empty Seat.
        return seat == null ? new Seat((String) null) : seat.clone();
    }

    /**
     * Puts the user on the seat. For another user an invitation (order 1003) is sent instead.
     */
    public void toBroadcaster(String rtcId, int position) {
        if (TextUtils.isEmpty(rtcId) || position < 0 || position >= ChannelData.MAX_SEAT_NUM) {
            return;
        }
        if (!SPUtils.isMyself(rtcId)) {
            Member member = mChannelData.getMember(rtcId);
            // A member who is not known gets no invitation, and the call returns quietly.
            if (member != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("from", SPUtils.getInstance().getUserId());
                    object.put("roomId", mChannelData.getChannelId());
                    // The roomId field here carries the rtm channel id, not the room id.
                    object.put("position", position);
                } catch (Exception ignored) {
                }
                sendOrders(member.getUserId(), Message.MESSAGE_TYPE_TO_INVITE_MIC, object.toString(), mChannelData.getChannelId());
            }
            return;
        }
        Seat target = mChannelData.getSeatArray()[position];
        // A closed seat cannot be taken. An unset seat counts as open.
        if (target != null && target.isClosed()) {
            return;
        }
        // Leaving the old seat first: a user holds one seat at a time.
        int old = mChannelData.indexOfSeatArray(rtcId);
        if (old != -1 && old != position) {
            Seat oldSeat = copySeat(old);
            // Only the ids are cleared, so the old seat keeps its closed and muted flags. A user
            // moving from seat 2 to seat 5 writes seat2 without ids, then seat5 with them.
            oldSeat.setRtcId(null);
            oldSeat.setRtmId(null);
            updateSeatAttribute(old, oldSeat, null);
        }
        Seat seat = copySeat(position);
        seat.setRtcId(rtcId);
        seat.setRtmId(SPUtils.getInstance().getUserId());
        updateSeatAttribute(position, seat, null);
        // The RTC role switches right away instead of waiting for the attribute. updateSeats sets
        // it again from the seats whenever attributes arrive.
        setBroadcaster(true);
        // Reports "0" to the server for going on a seat. toAudience reports "1" for leaving one.
        RoomInfoUtil.instance.roomUpperWheat(mContext, SPUtils.getInstance().getUserId(), mChannelData.getRoomId(), "0");
    }

    /**
     * Takes the user off the seat. For another user the anchor clears the seat and tells the user
     * with order 1000.
     */
    public void toAudience(String rtcId, ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(rtcId)) {
            return;
        }
        int index = mChannelData.indexOfSeatArray(rtcId);
        // For the local user, the role drops to audience even when no seat was held. The unmute
        // and the server report happen only if a seat was held.
        if (SPUtils.isMyself(rtcId)) {
            setBroadcaster(false);
            if (index != -1) {
                mRtcManager.muteLocalAudioStreams(false);
                RoomInfoUtil.instance.roomUpperWheat(mContext, SPUtils.getInstance().getUserId(), mChannelData.getRoomId(), "1");
            }
        } else {
            Seat seat = index == -1 ? null : mChannelData.getSeatArray()[index];
            Member member = mChannelData.getMember(rtcId);
            // The order goes to the seat's rtm id when it is set, otherwise to the member's user
            // id. If neither is known, no order is sent, but the seat is still cleared.
            String peerId = seat != null && !TextUtils.isEmpty(seat.getRtmId()) ? seat.getRtmId()
                    : (member != null ? member.getUserId() : null);
            if (!TextUtils.isEmpty(peerId)) {
                sendOrders(peerId, Message.MESSAGE_TYPE_TO_AUDIENCE, "", mChannelData.getChannelId());
            }
        }
        // The caller's callback is passed on to the seat write. With no seat to clear, it succeeds
        // at once with null.
        if (index != -1) {
            Seat seat = copySeat(index);
            seat.setRtcId(null);
            seat.setRtmId(null);
            updateSeatAttribute(index, seat, callback);
        } else if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private void setBroadcaster(boolean broadcaster) {
        if (isBroadcaster == broadcaster) {
            return;
        }
        isBroadcaster = broadcaster;
        mRtcManager.setClientRole(broadcaster ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
                : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
    }

    public void openSeat(int position) {
        if (position < 0 || position >= ChannelData.MAX_SEAT_NUM) {
            return;
        }
        Seat seat = copySeat(position);
        // Opening keeps any occupant and the muted flag. Only the closed flag changes.
        seat.setClosed(false);
        updateSeatAttribute(position, seat, null);
    }

    /**
     * A user on a closed seat is taken off it.
     */
    public void closeSeat(int position) {
        if (position < 0 || position >= ChannelData.MAX_SEAT_NUM) {
            return;
        }
        Seat seat = copySeat(position);
        if (!seat.isEmpty()) {
            // toAudience already queues a write that clears the ids. The seat is copied again and
            // its ids cleared here too, because the local array still shows the occupant, and the
            // closing write to the same key must not put them back.
            toAudience(seat.getRtcId(), null);
            seat = copySeat(position);
            seat.setRtcId(null);
            seat.setRtmId(null);
        }
        seat.setClosed(true);
        updateSeatAttribute(position, seat, null);
    }

    public void muteMicSeat(int position, boolean muted) {
        if (position < 0 || position >= ChannelData.MAX_SEAT_NUM) {
            return;
        }
        Seat seat = copySeat(position);
        // Only the seat flag is written. The occupant mutes when updateSeats sees the flag.
        seat.setMuted(muted);
        updateSeatAttribute(position, seat, null);
    }

    /**
     * Mutes the local mic, or asks another user to mute (order 1002, content "1" mute / "0" open).
     */
    public void muteMic(String rtcId, boolean muted) {
        if (TextUtils.isEmpty(rtcId)) {
            return;
        }
        if (SPUtils.isMyself(rtcId)) {
            mRtcManager.muteLocalAudioStreams(muted);
        } else {
            Member member = mChannelData.getMember(rtcId);
            if (member != null) {
                sendOrders(member.getUserId(), Message.MESSAGE_TYPE_TO_MUTE, muted ? "1" : "0", mChannelData.getChannelId());
            }
        }
    }

    // ---------------------------------------------------------------- 消息

    private Member myMember() {
        // Built fresh on every call from the stored user info and the global role.
        return new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE);
    }

    /**
     * 发送频道消息，本地也按收到处理一次（RTM 不回传自己的频道消息）
     */
    public void sendMessage(int messageType, String channelId, String content) {
        // The sender id here is the RTC id, while sendOrders uses the user id.
        Message message = new Message(messageType, content, SPUtils.getInstance().getRelevancePlatformId());
        message.setRoomId(channelId);
        message.setUserInfo(myMember());
        sendMessage(message);
    }

    public void sendMessage(Message message) {
        if (message == null) {
            return;
        }
        if (message.getUserInfo() == null) {
            message.setUserInfo(myMember());
        }
        // Sent without a result callback, so the outcome of the send is not observed.
        mRtmManager.sendChannelMessage(message.toJsonString(), null);
        if (message.getMessageType() == Message.ROOM_MESSAGE_TYPE_COMMENT) {
            // Only public comments are reported to the server as speech.
            RoomInfoUtil.instance.roomSpeak(mContext, mChannelData.getRoomId(), message.getContent());
        }
        // With isLocal set to true, the sender is not re-added as a member, and the join,
        // blacklist-exit and room-close handling is skipped for the sender's own copy.
        processChannelMessage(message, true);
    }

    public void sendMessage(MusicMessage message) {
        if (message != null) {
            // Unlike the Message overload, this fills in no user info and processes nothing
            // locally.
            mRtmManager.sendChannelMessage(message.toJsonString(), null);
        }
    }

    public void sendMessage(GifMessage message) {
        if (message != null) {
            if (message.getUserInfo() == null) {
                message.setUserInfo(myMember());
            }
            // There is no local handling here: unlike the Message overload, this neither runs the
            // message through processMessageText nor posts a GifMemeEvent for the sender.
            mRtmManager.sendChannelMessage(message.toJsonString(), null);
        }
    }

    /**
     * 点对点信令
     */
    public void sendOrders(String userId, String orderType, String content) {
        sendOrders(userId, orderType, content, mChannelData.getChannelId());
    }

    public void sendOrders(String userId, String orderType, String content, String channelId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Orders carry the RTM user id as sender id. The receiver's processPeerMessage uses it as
        // the inviter's or responder's id.
        Message message = new Message(orderType, content, SPUtils.getInstance().getUserId());
        message.setRoomId(channelId);
        message.setUserInfo(myMember());
        mRtmManager.sendPeerMessage(userId, message.toJsonString(), null);
    }

    /**
     * 换麦：邀请 userId 上到 replacedRtcId 所在的麦位，extraUser 为被换下的用户
     */
    public void sendChange(String userId, String replacedRtcId, String orderType, String content, String channelId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Message message = new Message(orderType, content, SPUtils.getInstance().getUserId());
        message.setRoomId(channelId);
        message.setUserInfo(myMember());
        // Looks up the replaced user by RTC id. An unknown id leaves extraUser null, and the
        // receiver then treats the order as a plain invitation (type 1 instead of 2).
        message.setExtraUser(mChannelData.getMember(replacedRtcId));
        mRtmManager.sendPeerMessage(userId, message.toJsonString(), null);
    }

    public void givingGift(GiftModel giftModel, String channelId) {
        if (giftModel == null) {
            return;
        }
        if (giftModel.getUserInfo() == null) {
            // A gift without a sender defaults to the local user, whose info also goes on the
            // message.
            giftModel.setUserInfo(myMember());
        }
        Message message = new Message(Message.ROOM_MESSAGE_TYPE_GIFT, "", SPUtils.getInstance().getRelevancePlatformId());
        message.setRoomId(channelId);
        message.setUserInfo(giftModel.getUserInfo());
        message.setGiftModel(giftModel);
        // Goes through sendMessage, so the sender's own listener sees the gift too.
        sendMessage(message);
    }

    /**
     * 点歌播放状态（ChannelData.MusicSongConfig 的 JSON），保存在频道属性中
     */
    public void addMusicConfig(String json) {
        String channelId = mChannelData.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            // Ignored when no channel is set.
            mRtmManager.addOrUpdateChannelAttributes(channelId, KEY_MUSIC_CONFIG, json, null);
        }
    }

    private void processChannelMessage(Message message, boolean isLocal) {
        if (message == null) {
            return;
        }
        Member sender = message.getUserInfo();
        // Remote senders are upserted into the member list, so their member info stays current.
        if (!isLocal && sender != null && !TextUtils.isEmpty(sender.getUserId())) {
            mChannelData.addOrUpdateMember(sender);
        }
        int type = message.getMessageType();
        switch (type) {
            case Message.ROOM_MESSAGE_TYPE_JOIN:
                if (!isLocal) {
                    EventBus.getDefault().post(MemberEvent.getInstance().setType(MemberEvent.TYPE_MEMBER_JOIN).setMessage(message));
                    if (mListener != null) {
                        // Reports the sender's RTC uid, or null if the message had no sender.
                        mListener.onMemberListUpdated(sender == null ? null : sender.getRtcUid());
                    }
                }
                break;
            case Message.ROOM_MESSAGE_TYPE_TO_BLACK: {
                String userId = optString(message.getContent(), "userId");
                // Only a remote blacklist that names the local user opens the exit dialog. Every
                // copy, local or remote, clears that user's messages.
                if (!isLocal && TextUtils.equals(userId, SPUtils.getInstance().getUserId())) {
                    RoomInfoUtil.instance.showExitDialog(mContext, 4, mChannelData.getRoomId());
                }
                clearMessage(message);
                break;
            }
            case Message.ROOM_MESSAGE_TYPE_CLEAN_MESSAGE:
                clearMessage(message);
                break;
            case Message.ROOM_MESSAGE_TYPE_ROOM_CLOSE:
                if (!isLocal) {
                    RoomInfoUtil.instance.showExitDialog(mContext, 5, mChannelData.getRoomId());
                }
                break;
            case Message.ROOM_MESSAGE_TYPE_SENSITIVE_WORDS:
                SensitiveManager.instance(mContext).updateWords();
                // Posts an empty word list. The words themselves are reloaded by SensitiveManager.
                EventBus.getDefault().post(new SensitiveEvent(type, new String[0]));
                break;
            default:
                // Setting changes are applied only from remote copies. Every message that reaches
                // this branch, local ones included, goes to the listener.
                if (!isLocal) {
                    postRoomChange(message);
                }
                if (mListener != null) {
                    mListener.onMessageAdded(message);
                }
                break;
        }
    }

    private void clearMessage(Message message) {
        mChannelData.clearMessage(message);
        if (mListener != null) {
            mListener.onMessageClear(message);
        }
    }

    /**
     * 房间设置变化（房主或管理员发出）同步到本地界面
     */
    private void postRoomChange(Message message) {
        UserEvent userEvent;
        switch (message.getMessageType()) {
            case Message.ROOM_MESSAGE_TYPE_BACKGROUND_CHANGED:
                // Posted even when backgroundUrl is missing, in which case it is an empty string.
                EventBus.getDefault().post(RoomBgEvent.getInstance(optString(message.getContent(), "backgroundUrl")));
                break;
            case Message.ROOM_MESSAGE_TYPE_TITLE_CHANGED:
                String title = optString(message.getContent(), "title");
                if (!TextUtils.isEmpty(title)) {
                    EventBus.getDefault().post(RoomNameEvent.getInstance(title));
                }
                break;
            case Message.ROOM_MESSAGE_TYPE_RED_PACKETS_ON:
            case Message.ROOM_MESSAGE_TYPE_RED_PACKETS_OFF:
                userEvent = UserEvent.getInstance();
                // ON becomes UserEvent type 103 and OFF becomes 102. The comment switch below maps
                // ON to 101 and OFF to 100.
                userEvent.setType(message.getMessageType() == Message.ROOM_MESSAGE_TYPE_RED_PACKETS_ON ? 103 : 102);
                EventBus.getDefault().post(userEvent);
                break;
            case Message.ROOM_MESSAGE_TYPE_COMMENT_ON:
            case Message.ROOM_MESSAGE_TYPE_COMMENT_OFF:
                userEvent = UserEvent.getInstance();
                userEvent.setType(message.getMessageType() == Message.ROOM_MESSAGE_TYPE_COMMENT_ON ? 101 : 100);
                EventBus.getDefault().post(userEvent);
                break;
            default:
                break;
        }
    }

    private void processMessageText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            // Channel text that is not JSON is logged and dropped.
            Log.e(TAG, "message is not json: " + text);
            return;
        }
        // A missing messageType reads as 0 and falls through to processChannelMessage.
        int type = json.optInt("messageType");
        // Message carries sessionType as a string; MusicMessage and GifMessage carry an int. Type
        // 128 is used by both: the "music on" chat text and the MusicMessage of a user leaving.
        boolean isChat = json.opt("sessionType") instanceof String;
        try {
            if (type == Message.ROOM_MESSAGE_TYPE_MIC_MEME) {
                GifMessage gifMessage = mGson.fromJson(text, GifMessage.class);
                GifMemeEvent event = new GifMemeEvent();
                event.setMessageType(type);
                event.setMessage(gifMessage);
                EventBus.getDefault().post(event);
            } else if ((type >= Message.ROOM_MESSAGE_TYPE_ADD_MUSIC && type <= Message.ROOM_MESSAGE_TYPE_MUSIC_IS_OFF)
                    || (type == Message.ROOM_MESSAGE_TYPE_MUSIC_IS_MIC_OFF && !isChat)) {
                MusicRoomEvent.MusicRtm musicRtm = mGson.fromJson(text, MusicRoomEvent.MusicRtm.class);
                MusicRoomEvent event = MusicRoomEvent.getInstance();
                event.setMessageType(type);
                event.setMusicRtm(musicRtm);
                // The member is looked up by the RTC uid in the message's user info. An unknown
                // uid leaves the member null.
                event.setMember(musicRtm.getUserInfo() == null ? null : mChannelData.getMember(musicRtm.getUserInfo().getRtcUid()));
                EventBus.getDefault().post(event);
            } else {
                processChannelMessage(Message.fromJsonString(text), false);
            }
        } catch (Exception e) {
            // Gson and model errors are logged, and one bad message does not stop later ones.
            Log.e(TAG, "process message fail " + e.getMessage());
        }
    }

    private void processPeerMessage(String text) {
        Message message;
        try {
            message = Message.fromJsonString(text);
        } catch (Exception e) {
            Log.e(TAG, "order is not json: " + text);
            return;
        }
        // Messages without an orderType are ignored here.
        if (message == null || message.getOrderType() == null) {
            return;
        }
        String myRtcId = SPUtils.getInstance().getRelevancePlatformId();
        InvitedEvent invitedEvent;
        UserEvent userEvent;
        switch (message.getOrderType()) {
            case Message.MESSAGE_TYPE_TO_AUDIENCE:
            case Message.MESSAGE_TYPE_CHANGE_MIC:
                // Both orders make the local user leave the seat, and toAudience clears the seat
                // attribute itself.
                toAudience(myRtcId, null);
                break;
            case Message.MESSAGE_TYPE_TO_BROADCASTER:
                // MicSeatView takes the seat on message 2.
                EventBus.getDefault().post(new UserUpseatEvent(2, optInt(message.getContent(), "position")));
                break;
            case Message.MESSAGE_TYPE_TO_MUTE:
                // Any content other than "1" unmutes.
                mRtcManager.muteLocalAudioStreams("1".equals(message.getContent()));
                break;
            case Message.MESSAGE_TYPE_TO_INVITE_MIC:
                invitedEvent = InvitedEvent.getInstance();
                // Type 2 marks a seat change that carries the replaced user (see sendChange), and
                // type 1 marks a plain invitation. anchorId holds the sender's user id.
                invitedEvent.type = message.getExtraUser() == null ? 1 : 2;
                invitedEvent.position = optInt(message.getContent(), "position");
                invitedEvent.anchorId = message.getSendId();
                invitedEvent.userId = message.getExtraUser() == null ? null : message.getExtraUser().getUserId();
                EventBus.getDefault().post(invitedEvent);
                break;
            case Message.MESSAGE_TYPE_TO_REFUSE_INVITE_MIC:
            case Message.MESSAGE_TYPE_TO_ACCEPT_INVITE_MIC:
                invitedEvent = InvitedEvent.getInstance();
                // Accept maps to 3 and refuse to 4. userId is the responder.
                invitedEvent.type = Message.MESSAGE_TYPE_TO_ACCEPT_INVITE_MIC.equals(message.getOrderType()) ? 3 : 4;
                invitedEvent.userId = message.getSendId();
                EventBus.getDefault().post(invitedEvent);
                break;
            case Message.MESSAGE_TYPE_TO_SET_MANAGER:
            case Message.MESSAGE_TYPE_TO_CANCEL_MANAGER:
                userEvent = UserEvent.getInstance();
                // Granting manager gives 1 and revoking it gives 0. Below, ban gives 3 and unban
                // gives 4.
                userEvent.setType(Message.MESSAGE_TYPE_TO_SET_MANAGER.equals(message.getOrderType()) ? 1 : 0);
                EventBus.getDefault().post(userEvent);
                break;
            case Message.MESSAGE_TYPE_TO_SET_BANNED:
            case Message.MESSAGE_TYPE_TO_CANCEL_BANNED:
                userEvent = UserEvent.getInstance();
                userEvent.setType(Message.MESSAGE_TYPE_TO_SET_BANNED.equals(message.getOrderType()) ? 3 : 4);
                EventBus.getDefault().post(userEvent);
                break;
            default:
                break;
        }
    }

    private static String optString(String json, String key) {
        try {
            // Null or malformed JSON yields an empty string. optInt below yields 0 in the same
            // cases, so a missing position means seat 0.
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    private static int optInt(String json, String key) {
        try {
            return new JSONObject(json).optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- 回调

    private void updateSeats(Map<String, String> attributes) {
        String myRtcId = SPUtils.getInstance().getRelevancePlatformId();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            String key = entry.getKey();
            // Other keys, such as anchorId and musicConfig, are skipped.
            if (key == null || !key.startsWith(KEY_SEAT)) {
                continue;
            }
            int index;
            try {
                // "seat4" gives 4. A suffix that is not a number, or that is out of range, is
                // skipped.
                index = Integer.parseInt(key.substring(KEY_SEAT.length()));
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= ChannelData.MAX_SEAT_NUM) {
                continue;
            }
            Seat old = mChannelData.getSeatArray()[index];
            // An empty value means a cleared seat and is stored as null.
            Seat seat = TextUtils.isEmpty(entry.getValue()) ? null : mGson.fromJson(entry.getValue(), Seat.class);
            // Nothing is reported when updateSeat returns false.
            if (mChannelData.updateSeat(index, seat)) {
                // A previous occupant who is gone or replaced is reported as leaving. For example,
                // seat 3 going from RTC id 100 to 200 calls onLeaveSeat with 100.
                if (old != null && !old.isEmpty() && (seat == null || !TextUtils.equals(old.getRtcId(), seat.getRtcId()))) {
                    onLeaveSeat(old.getRtcId());
                }
                if (mListener != null) {
                    mListener.onSeatUpdated(index);
                }
            }
        }
        // The local role follows the seats: on a seat means broadcaster.
        boolean onSeat = mChannelData.indexOfSeatArray(myRtcId) != -1;
        setBroadcaster(onSeat);
        // Runs after every attribute update, even one with no seat keys.
        boolean seatMuted = false;
        if (onSeat) {
            Seat mySeat = mChannelData.getSeatOfSeatArray(myRtcId);
            seatMuted = mySeat != null && mySeat.isMuted();
            // A muted seat mutes the local mic. When the seat is unmuted, the mic is reopened only
            // if this code had muted it, so a mute the user chose stays in place.
            if (seatMuted) {
                mRtcManager.muteLocalAudioStreams(true);
            } else if (isSeatMuted) {
                mRtcManager.muteLocalAudioStreams(false);
            }
        }
        // Off a seat, the flag is simply cleared. toAudience already reopened the mic when the
        // seat was left.
        isSeatMuted = seatMuted;
    }

    /**
     * 下麦：房主端通知点歌逻辑删除该用户点的歌
     */
    private void onLeaveSeat(String rtcId) {
        // Only the owner role (0) acts on this. Other clients ignore seat departures.
        if (LibManager.ROLE != 0) {
            return;
        }
        Member member = mChannelData.getMember(rtcId);
        // A departing user who is not in the member list posts nothing.
        if (member != null) {
            MusicRoomEvent event = MusicRoomEvent.getInstance();
            event.setMessageType(MusicRoomEvent.ROOM_MUSIC_SEAT_CHANGE);
            event.setMember(member);
            EventBus.getDefault().post(event);
        }
    }

    private void loadMember(String userId) {
        // Runs asynchronously, and failures are ignored, so a member whose attributes cannot be
        // read stays out of the list.
        mRtmManager.getUserAttributes(userId, new ResultCallback<List<RtmAttribute>>() {
            @Override
            public void onSuccess(List<RtmAttribute> attributes) {
                if (attributes == null) {
                    return;
                }
                for (RtmAttribute attribute : attributes) {
                    if (KEY_USER_INFO.equals(attribute.getKey()) && !TextUtils.isEmpty(attribute.getValue())) {
                        Member member = Member.fromJsonString(attribute.getValue());
                        if (member != null) {
                            mChannelData.addOrUpdateMember(member);
                            if (mListener != null) {
                                mListener.onMemberListUpdated(member.getRtcUid());
                            }
                        }
                        // Stops at the first userInfo attribute, whether or not it parsed.
                        break;
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private final RtcManager.RtcEventListener mRtcListener = new RtcManager.RtcEventListener() {
        @Override
        public void onJoinChannelSuccess(String channelId, int uid) {
            // The local user starts out unmuted once the RTC join succeeds.
            mChannelData.addOrUpdateUserStatus(uid, false);
            if (mListener != null) {
                mListener.onUserStatusChanged(String.valueOf(uid), false);
            }
        }

        @Override
        public void onUserOnlineStateChanged(int uid, boolean isOnline) {
            if (isOnline) {
                mChannelData.addOrUpdateUserStatus(uid, false);
                if (mListener != null) {
                    mListener.onUserStatusChanged(String.valueOf(uid), false);
                }
            } else {
                mChannelData.removeUserStatus(uid);
                if (mListener != null) {
                    // A null muted value tells the listener the user went offline and their status
                    // was removed.
                    mListener.onUserStatusChanged(String.valueOf(uid), null);
                }
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            mChannelData.addOrUpdateUserStatus(uid, muted);
            if (mListener != null) {
                mListener.onUserStatusChanged(String.valueOf(uid), muted);
            }
        }

        @Override
        public void onAudioMixingStateChanged(boolean isPlaying, boolean isFinished) {
            if (mListener != null) {
                mListener.onAudioMixingStateChanged(isPlaying);
            }
            if (isFinished && mMusicListener != null) {
                // Only a finished track triggers the next-song callback. It runs on the main
                // thread with the room and channel ids current at that moment.
                mMainHandler.post(() -> mMusicListener.onMusicStatusChanged(mChannelData.getRoomId(), mChannelData.getChannelId()));
            }
        }

        @Override
        public void onAudioVolumeIndication(int uid, int volume) {
            if (mListener != null) {
                mListener.onAudioVolumeIndication(String.valueOf(uid), volume);
            }
        }
    };

    private final RtmManager.RtmEventListener mRtmListener = new RtmManager.RtmEventListener() {
        @Override
        public void onChannelAttributesUpdated(Map<String, String> attributes) {
            String anchorId = attributes.get(KEY_ANCHOR_ID);
            // The sticky event also reaches subscribers that register later. It is posted only
            // when setAnchorId returns true.
            if (!TextUtils.isEmpty(anchorId) && mChannelData.setAnchorId(anchorId)) {
                mMainHandler.post(() -> EventBus.getDefault().postSticky(AnchorIdEvent.getInstance(anchorId)));
            }
            String musicConfig = attributes.get(KEY_MUSIC_CONFIG);
            if (!TextUtils.isEmpty(musicConfig)) {
                try {
                    mChannelData.setMusicSong(mGson.fromJson(musicConfig, ChannelData.MusicSongConfig.class));
                } catch (Exception e) {
                    // A bad config is logged, and the previous song state is kept.
                    Log.e(TAG, "bad music config " + musicConfig);
                }
            }
            // Seats are processed on this callback's thread, not the main thread.
            updateSeats(attributes);
        }

        @Override
        public void onInitMembers(List<RtmChannelMember> members) {
            if (members == null) {
                return;
            }
            for (RtmChannelMember member : members) {
                // The local user is skipped, since joinChannel already added it.
                if (!TextUtils.equals(member.getUserId(), SPUtils.getInstance().getUserId())) {
                    loadMember(member.getUserId());
                }
            }
            if (mListener != null) {
                // Fires right away with null, before the per-member loads finish. Each load then
                // reports its own member.
                mListener.onMemberListUpdated(null);
            }
        }

        @Override
        public void onMemberJoined(String userId) {
            loadMember(userId);
        }

        @Override
        public void onMemberLeft(String userId) {
            Member left = null;
            for (Member member : mChannelData.getMemberList()) {
                if (TextUtils.equals(member.getUserId(), userId)) {
                    left = member;
                    break;
                }
            }
            // The anchor frees the seat of a member who left the room.
            if (left != null && mChannelData.isAnchorMyself()) {
                int index = mChannelData.indexOfSeatArray(left.getRtcUid());
                // index > 0 keeps seat 0, the anchor seat, from being freed here.
                if (index > 0) {
                    Seat seat = copySeat(index);
                    seat.setRtcId(null);
                    seat.setRtmId(null);
                    updateSeatAttribute(index, seat, null);
                }
            }
            mChannelData.removeMember(userId);
            if (mListener != null) {
                // Reports the leaver's RTC uid, or null when the member was not known.
                mListener.onMemberListUpdated(left == null ? null : left.getRtcUid());
            }
        }

        @Override
        public void onMessageReceived(RtmMessage message, String fromUserId) {
            // Channel messages are handled on the RTM callback thread, unlike peer orders below,
            // which are posted to the main thread.
            processMessageText(message.getText());
        }

        @Override
        public void onPeerMessageReceived(RtmMessage message, String peerId) {
            mMainHandler.post(() -> processPeerMessage(message.getText()));
        }

        @Override
        public void onTokenExpired() {
            // Only posts RtmTokenEvent with true: this class does not renew the token itself.
            EventBus.getDefault().post(RtmTokenEvent.getInstance(true));
        }
    };
}
