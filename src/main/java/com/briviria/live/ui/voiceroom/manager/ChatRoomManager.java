/*
 * Runs one voice room over two channels: an RTC engine carries audio, and RTM messages carry seat
 * control. As host, the manager alone writes the seat array. It applies seat requests, leaves,
 * mutes and member changes, then seatsChanged notifies the listener, broadcasts all nine seats to
 * the channel and posts the occupied seats on EventBus. As a viewer, it changes seats only when
 * stepping down itself. Otherwise it rebuilds them from the host's broadcasts and switches the RTC
 * role when its own seat appears or disappears. joinChannel resets state before joining RTC and
 * then RTM. A successful RTC join lets a viewer ask for the current seats.
 */
package com.briviria.live.ui.voiceroom.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.voiceroom.model.BoxSeatInfo;
import com.briviria.live.ui.voiceroom.model.Seat;
import com.briviria.live.ui.voiceroom.model.SeatInfoEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ResultCallback;

/**
 * 主播包厢（语音房）的管理：RTC 语音 + RTM 信令。
 * 房主（role 0）占 0 号麦位，管理 1~8 号麦位，麦位变化时在频道里广播全部麦位；
 * 观众通过指令 REQUEST_SEAT 申请上麦，房主同意后以主播身份发言。
 * 麦位等状态变化经 ChatRoomEventListener 回调，并以 SeatInfoEvent 发到 EventBus。
 */
public class ChatRoomManager implements RtmManager.Listener {

    private static final String TAG = "VoiceRoomManager";

    /**
     * The instance is volatile so the double-checked creation below publishes a fully built
     * manager to other threads.
     */
    private static volatile ChatRoomManager instance;

    private final Context mContext;
    private final ChannelData mChannelData = new ChannelData();
    private final RtmManager mRtmManager;
    private final MessageManager mMessageManager;
    private RtcEngine mRtcEngine;
    private ChatRoomEventListener mListener;
    private String mRtmToken;
    /**
     * 0 means host and any other value means viewer. The value is set on every join.
     */
    private int mRole = 1;

    private ChatRoomManager(Context context) {
        // The application context is kept, so the long-lived singleton does not hold on to the
        // Activity that first asked for it.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mRtmManager = new RtmManager(mContext);
        mRtmManager.setListener(this);
        mMessageManager = new MessageManager(this);
    }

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

    public MessageManager getMessageManager() {
        return mMessageManager;
    }

    public RtmManager getRtmManager() {
        return mRtmManager;
    }

    public String getmRtmToken() {
        return mRtmToken;
    }

    public void setListener(ChatRoomEventListener listener) {
        mListener = listener;
    }

    String getUserName() {
        return "用户" + SignOutUtil.getUserId();
    }

    String getUserAvatar() {
        // The host's seat gets an empty avatar, so the seat grid shows its placeholder image for
        // it.
        return "";
    }

    /**
     * 加入包厢。role 0 为房主，其它为观众。
     */
    public void joinChannel(String rtmToken, String rtcToken, String channelId, String channelUserId, int role) {
        // A viewer who backs out of a box only steps down (VoiceRoomActivity.goBack), so the last
        // box's RTC channel and RTM login may still be held: leave them, or this login fails.
        leaveChannel();
        mRtmToken = rtmToken;
        mRole = role;
        MyApp.ROLE = role;
        // Seats and users are cleared before the ids are set, because release keeps the channel
        // ids. The local user is then added as online and unmuted.
        mChannelData.release();
        mChannelData.setmChannelId(channelId);
        mChannelData.setmChannelUserId(channelUserId);
        mChannelData.addOrUpdateUserStatus(channelUserId, false);
        if (role == 0) {
            mChannelData.setAnchorId(channelUserId);
            // The host fills seat 0 locally before any broadcast, so its own grid and header can
            // render at once.
            mChannelData.updateSeat(0, new Seat(SignOutUtil.getUserId(), channelUserId, getUserAvatar(), getUserName()));
            notifySeatUpdated(0);
        }
        joinRtc(rtcToken, channelId, channelUserId, role == 0);
        mRtmManager.loginAndJoin(rtmToken, channelUserId, channelId);
        if (role == 0) {
            // Only the host reports seats at join. A viewer learns them from the host's
            // broadcasts.
            postServerAttr();
        }
    }

    private void joinRtc(String rtcToken, String channelId, String channelUserId, boolean broadcaster) {
        // The engine is created once and reused across joins. If creation fails, the error is
        // logged and RTC is skipped, but the RTM login in joinChannel still runs.
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext, mContext.getString(R.string.app_id), mRtcHandler);
            } catch (Exception e) {
                Log.e(TAG, "RtcEngine 创建失败 " + e.getMessage());
                return;
            }
        }
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_GAME_STREAMING);
        // Speaker volumes are reported every 1000 ms with a smoothing factor of 3. The local user
        // is not reported separately.
        mRtcEngine.enableAudioVolumeIndication(1000, 3, false);
        mRtcEngine.setClientRole(broadcaster ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
                : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        // A non-numeric channel user id leaves uid at 0, which tells the RTC SDK to assign one
        // itself.
        int uid = 0;
        try {
            uid = Integer.parseInt(channelUserId);
        } catch (Exception ignored) {
        }
        mRtcEngine.joinChannel(rtcToken, channelId, null, uid);
    }

    /**
     * 离开包厢并释放频道数据。
     */
    public void leaveChannel() {
        // The RTC engine is left in the channel but not destroyed, so the next joinRtc reuses it.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        mRtmManager.leave();
        mChannelData.release();
    }

    /**
     * 把 rtmId 从麦位上移下。房主操作时通知对方；观众自己下麦时通知房主。
     */
    public void toAudience(String rtmId, ResultCallback<Void> callback) {
        boolean self = TextUtils.equals(rtmId, mChannelData.getmChannelUserId());
        if (mChannelData.isAnchorMyself()) {
            int index = mChannelData.indexOfSeatArray(rtmId);
            // Seat 0 is never cleared here, so the host cannot remove itself. Clearing another
            // seat rebroadcasts all seats.
            if (index > 0) {
                mChannelData.updateSeat(index, null);
                seatsChanged(index);
            }
            if (!self) {
                mMessageManager.sendOrder(rtmId, MessageManager.ORDER_TO_AUDIENCE, "", callback);
            }
        } else if (self) {
            // A viewer stops sending audio first, then drops its seat only in its local copy. The
            // host, after receiving LEAVE_SEAT, clears the seat and broadcasts the change to
            // everyone.
            setBroadcaster(false);
            int index = mChannelData.indexOfSeatArray(rtmId);
            if (index > 0) {
                mChannelData.updateSeat(index, null);
                notifySeatUpdated(index);
            }
            String anchorId = mChannelData.getAnchorId();
            if (!TextUtils.isEmpty(anchorId)) {
                mMessageManager.sendOrder(anchorId, MessageManager.ORDER_LEAVE_SEAT, "", callback);
            }
        }
    }

    /**
     * 开/关 rtmId 的麦克风。房主关别人的麦时，对方不能自己再打开。
     */
    public void muteMic(String rtmId, boolean muted) {
        boolean self = TextUtils.equals(rtmId, mChannelData.getmChannelUserId());
        Seat seat = mChannelData.getSeatOfSeatArray(rtmId);
        if (self) {
            // The local microphone is silenced by setting the recording volume to 0 or 100. The
            // user stays in the channel in either case.
            muteLocal(muted);
            if (seat != null) {
                seat.setMuted(muted);
            }
            mChannelData.addOrUpdateUserStatus(rtmId, muted);
            if (mListener != null) {
                mListener.onUserStatusChanged(rtmId, muted);
            }
            if (mChannelData.isAnchorMyself()) {
                if (seat != null) {
                    seatsChanged(mChannelData.indexOfSeatArray(rtmId));
                }
            } else if (!TextUtils.isEmpty(mChannelData.getAnchorId())) {
                // A viewer reports its own mute as the string true or false. The host then stores
                // it and rebroadcasts.
                mMessageManager.sendOrder(mChannelData.getAnchorId(), MessageManager.ORDER_SELF_MUTE, String.valueOf(muted), null);
            }
        } else if (mChannelData.isAnchorMyself() && seat != null) {
            seat.setMuted(muted);
            // When the host mutes another user, anchorMicClosed is also set, so the broadcast
            // shows the mute came from the host. MIC_CLOSE then silences that user's microphone.
            seat.setAnchorMicClosed(muted);
            mChannelData.addOrUpdateUserStatus(rtmId, muted);
            if (mListener != null) {
                mListener.onUserStatusChanged(rtmId, muted);
            }
            seatsChanged(mChannelData.indexOfSeatArray(rtmId));
            mMessageManager.sendOrder(rtmId, MessageManager.ORDER_MIC_CLOSE, String.valueOf(muted), null);
        }
    }

    private void muteLocal(boolean muted) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustRecordingSignalVolume(muted ? 0 : 100);
        }
    }

    private void setBroadcaster(boolean broadcaster) {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(broadcaster ? IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
                    : IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        }
    }

    // ---------------- 房主：麦位变化后广播并上报服务器 ----------------

    private void seatsChanged(int index) {
        // An index of -1 skips the listener but still broadcasts and reports, so other devices
        // stay in sync.
        if (index >= 0) {
            notifySeatUpdated(index);
        }
        broadcastSeats();
        postServerAttr();
    }

    private void broadcastSeats() {
        mRtmManager.sendChannelMessage(seatsToJson().toString());
    }

    private JSONObject seatsToJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("messageType", MessageManager.MESSAGE_TYPE_SEATS);
            json.put("anchorId", mChannelData.getAnchorId());
            JSONArray array = new JSONArray();
            Seat[] seats = mChannelData.getSeatArray();
            // The array always has nine entries in seat order, with JSON null for empty seats.
            // With only seats 0 and 3 filled, it reads object, null, null, object, then five
            // nulls.
            for (int i = 0; i < seats.length; i++) {
                Seat seat = seats[i];
                if (seat == null) {
                    array.put(JSONObject.NULL);
                    continue;
                }
                JSONObject s = new JSONObject();
                s.put("position", i);
                s.put("userId", seat.getUserId());
                s.put("rtmId", seat.getRtmId());
                s.put("name", seat.getName());
                s.put("avatar", seat.getAvatarUrl());
                s.put("muted", seat.isMuted());
                s.put("anchorMicClosed", seat.isAnchorMicClosed());
                s.put("closed", seat.isClosed());
                array.put(s);
            }
            json.put("seats", array);
        } catch (Exception e) {
            // A failed put is only printed, so the message still goes out, possibly with fewer
            // fields.
            e.printStackTrace();
        }
        return json;
    }

    private void postServerAttr() {
        // Unlike the broadcast, only occupied seats are listed, each carrying its position. The
        // closed and anchorMicClosed flags are not included.
        List<BoxSeatInfo> list = new ArrayList<>();
        Seat[] seats = mChannelData.getSeatArray();
        for (int i = 0; i < seats.length; i++) {
            Seat seat = seats[i];
            if (seat == null) {
                continue;
            }
            BoxSeatInfo info = new BoxSeatInfo();
            info.setPosition(i);
            info.setUserId(seat.getUserId());
            info.setRtmId(seat.getRtmId());
            info.setUserName(seat.getName());
            info.setAvatar(seat.getAvatarUrl());
            info.setMuted(seat.isMuted());
            list.add(info);
        }
        SeatInfoEvent event = new SeatInfoEvent(SeatInfoEvent.attr_update_server);
        event.setBoxInfoList(list);
        EventBus.getDefault().post(event);
    }

    private void notifySeatUpdated(int index) {
        if (mListener != null) {
            mListener.onSeatUpdated(index);
        }
    }

    // ---------------- RTM 回调 ----------------

    @Override
    public void onPeerMessage(String text, String peerId) {
        try {
            JSONObject json = new JSONObject(text);
            // optInt returns 0 when messageType is missing. Only the order type is handled, and
            // anything unparseable is logged and dropped.
            if (json.optInt("messageType") != MessageManager.MESSAGE_TYPE_ORDER) {
                return;
            }
            handleOrder(json.optString("orderType"), json.optString("content"), peerId, json);
        } catch (Exception e) {
            Log.e(TAG, "无法解析的消息 " + text);
        }
    }

    private void handleOrder(String orderType, String content, String peerId, JSONObject json) {
        String myId = mChannelData.getmChannelUserId();
        switch (orderType) {
            case MessageManager.ORDER_REQUEST_SEAT:
                if (!mChannelData.isAnchorMyself()) {
                    return;
                }
                // The content is the requested seat number. A non-numeric value becomes -1 and is
                // refused.
                int position = parseInt(content, -1);
                // The request is refused if the seat is outside 1 to 8, already taken, or the
                // requester already holds a seat. For example, asking for seat 3 while it is
                // occupied returns REQUEST_SEAT_FAIL with content 3.
                if (position < 1 || position >= ChannelData.MAX_SEAT_NUM
                        || mChannelData.getSeatArray()[position] != null
                        || mChannelData.indexOfSeatArray(peerId) >= 0) {
                    mMessageManager.sendOrder(peerId, MessageManager.ORDER_REQUEST_SEAT_FAIL, content, null);
                    return;
                }
                // The new seat takes its userId, avatar and userName from the request message. The
                // requester is marked online and unmuted.
                Seat seat = new Seat(json.optString("userId"), peerId, json.optString("avatar"), json.optString("userName"));
                mChannelData.addOrUpdateUserStatus(peerId, false);
                mChannelData.updateSeat(position, seat);
                seatsChanged(position);
                break;
            case MessageManager.ORDER_REQUEST_SEAT_FAIL:
                SeatInfoEvent fail = new SeatInfoEvent(SeatInfoEvent.upSeatFail);
                fail.setRtcUserId(myId);
                EventBus.getDefault().post(fail);
                break;
            case MessageManager.ORDER_TO_AUDIENCE:
                // Only an order from the known host is obeyed.
                if (!TextUtils.equals(peerId, mChannelData.getAnchorId())) {
                    return;
                }
                setBroadcaster(false);
                int index = mChannelData.indexOfSeatArray(myId);
                if (index > 0) {
                    // Only the local copy of the seat is cleared here, because the host has
                    // already freed it and rebroadcast.
                    mChannelData.updateSeat(index, null);
                    notifySeatUpdated(index);
                }
                EventBus.getDefault().post(new SeatInfoEvent(SeatInfoEvent.seatOff));
                break;
            case MessageManager.ORDER_LEAVE_SEAT:
                if (mChannelData.isAnchorMyself()) {
                    int leaveIndex = mChannelData.indexOfSeatArray(peerId);
                    if (leaveIndex > 0) {
                        mChannelData.updateSeat(leaveIndex, null);
                        seatsChanged(leaveIndex);
                    }
                }
                break;
            case MessageManager.ORDER_SELF_MUTE:
                if (mChannelData.isAnchorMyself()) {
                    // Any content other than true, ignoring case, parses as false.
                    boolean muted = Boolean.parseBoolean(content);
                    Seat s = mChannelData.getSeatOfSeatArray(peerId);
                    // The status is stored even if the sender holds no seat. Only a seated sender
                    // triggers a rebroadcast.
                    mChannelData.addOrUpdateUserStatus(peerId, muted);
                    if (s != null) {
                        s.setMuted(muted);
                        seatsChanged(mChannelData.indexOfSeatArray(peerId));
                    }
                    if (mListener != null) {
                        mListener.onUserStatusChanged(peerId, muted);
                    }
                }
                break;
            case MessageManager.ORDER_MIC_CLOSE:
                if (!TextUtils.equals(peerId, mChannelData.getAnchorId())) {
                    return;
                }
                boolean closed = Boolean.parseBoolean(content);
                // The stored seat is not touched here. The host's next broadcast brings the new
                // mute flags.
                muteLocal(closed);
                mChannelData.addOrUpdateUserStatus(myId, closed);
                SeatInfoEvent micEvent = new SeatInfoEvent(SeatInfoEvent.micClose);
                micEvent.setMuted(closed);
                EventBus.getDefault().post(micEvent);
                if (mListener != null) {
                    mListener.onUserStatusChanged(myId, closed);
                }
                break;
            case MessageManager.ORDER_SYNC_SEATS:
                if (mChannelData.isAnchorMyself()) {
                    // The requester is marked online without changing its mute flag. The full seat
                    // list is then sent to the whole channel, not just to the requester.
                    mChannelData.addOrUpdateUserStatus(peerId, null);
                    broadcastSeats();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChannelMessage(String text, String fromId) {
        try {
            JSONObject json = new JSONObject(text);
            if (json.optInt("messageType") == MessageManager.MESSAGE_TYPE_SEATS) {
                String anchorId = mChannelData.getAnchorId();
                // A viewer that doesn't know the host yet takes the anchorId claimed inside the
                // message. Its first broadcast is accepted when the sender matches that field.
                if (TextUtils.isEmpty(anchorId)) {
                    anchorId = json.optString("anchorId");
                }
                if (!TextUtils.equals(fromId, anchorId)) {
                    return;
                }
                applySeats(json);
            }
        } catch (Exception e) {
            Log.e(TAG, "无法解析的频道消息 " + text);
        }
    }

    /**
     * 观众：按房主广播的麦位刷新本地数据。自己刚被放上麦位时切换为主播身份。
     */
    private void applySeats(JSONObject json) {
        if (mChannelData.isAnchorMyself()) {
            // The host owns the seat array, so it ignores broadcasts.
            return;
        }
        String anchorId = json.optString("anchorId");
        if (!TextUtils.isEmpty(anchorId)) {
            mChannelData.setAnchorId(anchorId);
            mChannelData.addOrUpdateUserStatus(anchorId, null);
        }
        String myId = mChannelData.getmChannelUserId();
        // Seat 0 doesn't count as being seated, so the host's own id never triggers the role
        // switch.
        boolean wasOnSeat = mChannelData.indexOfSeatArray(myId) > 0;
        JSONArray array = json.optJSONArray("seats");
        if (array == null) {
            return;
        }
        Seat[] seats = mChannelData.getSeatArray();
        // The loop is bounded by both lengths. A shorter array leaves the remaining seats as they
        // were.
        for (int i = 0; i < seats.length && i < array.length(); i++) {
            JSONObject s = array.optJSONObject(i);
            Seat seat = null;
            if (s != null) {
                seat = new Seat(s.optString("userId"), s.optString("rtmId"), s.optString("avatar"), s.optString("name"));
                seat.setMuted(s.optBoolean("muted"));
                seat.setAnchorMicClosed(s.optBoolean("anchorMicClosed"));
                seat.setClosed(s.optBoolean("closed"));
                // Every seated user is marked online with the seat's mute flag.
                mChannelData.addOrUpdateUserStatus(seat.getRtmId(), seat.isMuted());
            }
            Seat old = seats[i];
            // An empty slot changes only if a seat arrives. An occupied slot changes if it differs
            // by equals or by either mute flag. Only changed seats are stored and reported.
            boolean changed = old == null ? seat != null : !old.equals(seat)
                    || old.isMuted() != seat.isMuted() || old.isAnchorMicClosed() != seat.isAnchorMicClosed();
            if (changed) {
                mChannelData.updateSeat(i, seat);
                notifySeatUpdated(i);
            }
        }
        boolean onSeat = mChannelData.indexOfSeatArray(myId) > 0;
        // A viewer who was just placed on a seat starts sending audio unmuted and posts
        // upSeatSuccess. A viewer who lost a seat goes back to audience only.
        if (onSeat && !wasOnSeat) {
            setBroadcaster(true);
            muteLocal(false);
            SeatInfoEvent success = new SeatInfoEvent(SeatInfoEvent.upSeatSuccess);
            success.setRtcUserId(myId);
            EventBus.getDefault().post(success);
        } else if (!onSeat && wasOnSeat) {
            setBroadcaster(false);
        }
    }

    @Override
    public void onMemberJoined(String rtmId) {
        mChannelData.addOrUpdateUserStatus(rtmId, null);
        if (mChannelData.isAnchorMyself()) {
            // The host rebroadcasts all seats on each join, so the newcomer gets the current
            // seats.
            broadcastSeats();
            postMemberCount();
        }
    }

    @Override
    public void onMemberLeft(String rtmId) {
        mChannelData.removeUserStatus(rtmId);
        if (mChannelData.isAnchorMyself()) {
            int index = mChannelData.indexOfSeatArray(rtmId);
            if (index > 0) {
                mChannelData.updateSeat(index, null);
                // When a seated user leaves, the host frees the seat and rebroadcasts.
                seatsChanged(index);
            }
            postMemberCount();
        }
        if (mListener != null) {
            mListener.onMemberListUpdated(rtmId);
        }
    }

    @Override
    public void onMemberCountUpdated(int count) {
        if (mChannelData.isAnchorMyself()) {
            // The count posted is read from RtmManager, not from the callback argument.
            postMemberCount();
        }
    }

    private void postMemberCount() {
        SeatInfoEvent event = new SeatInfoEvent(SeatInfoEvent.update_room_box_person_count);
        event.setRoomCount(mRtmManager.getMemberCount());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLoginFailed() {
        EventBus.getDefault().post(new SeatInfoEvent(SeatInfoEvent.rtm_login_fail));
    }

    /**
     * 观众加入频道后向房主要一次当前麦位。
     */
    private void requestSeats() {
        // The request is sent only when the host id is already known. Otherwise the viewer waits
        // for the host's next broadcast.
        if (!mChannelData.isAnchorMyself() && mRole != 0) {
            String anchorId = mChannelData.getAnchorId();
            if (!TextUtils.isEmpty(anchorId)) {
                mMessageManager.sendOrder(anchorId, MessageManager.ORDER_SYNC_SEATS, "", null);
            }
        }
    }

    // ---------------- RTC 回调 ----------------

    private final IRtcEngineEventHandler mRtcHandler = new IRtcEngineEventHandler() {

        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i(TAG, "RTC 加入成功 " + channel + " uid=" + uid);
            requestSeats();
        }

        public void onUserOffline(int uid, int reason) {
            // The status key is the numeric uid as a string. It matches only users whose rtmId is
            // that same number, as joinRtc parses it.
            mChannelData.removeUserStatus(String.valueOf(uid));
            if (mListener != null) {
                mListener.onUserOffline(uid, reason);
            }
        }

        public void onConnectionLost() {
            EventBus.getDefault().post(new SeatInfoEvent(SeatInfoEvent.net_err_hit));
            if (mListener != null) {
                mListener.onConnectionLost();
            }
        }

        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers == null || mListener == null) {
                return;
            }
            for (AudioVolumeInfo info : speakers) {
                // Silent speakers are skipped. The SDK reports the local user as uid 0, so uid 0
                // is mapped back to the local rtmId.
                if (info.volume <= 0) {
                    continue;
                }
                String rtmId = info.uid == 0 ? mChannelData.getmChannelUserId() : String.valueOf(info.uid);
                mListener.onAudioVolumeIndication(rtmId, info.volume);
            }
        }
    };

    /**
     * Returns def for null or non-numeric input. For example, an empty string yields def.
     */
    private static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return def;
        }
    }
}
