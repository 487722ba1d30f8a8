/*
 * Builds a JSON order message carrying the sender's channel user id, account id, name and avatar,
 * and sends it to one peer through the RTM manager of the given ChatRoomManager. Sender details
 * are read from that manager at each send, so they reflect its current state. Any exception while
 * building or sending is reported to the callback with code -1.
 */
package com.briviria.live.ui.voiceroom.manager;

import com.briviria.live.utils.SignOutUtil;

import org.json.JSONObject;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * 包厢里的指令消息（点对点）。格式：
 * {"messageType":3,"orderType":"REQUEST_SEAT","content":"5","sendId":"rtmId","userId":"...","userName":"...","avatar":"..."}
 */
public class MessageManager {

    /**
     * Value of the messageType field; only the order type 3 is written here.
     */
    public static final int MESSAGE_TYPE_SEATS = 2;
    public static final int MESSAGE_TYPE_ORDER = 3;

    /**
     * These exact strings go into orderType, so their mixed casing is part of the message format.
     */
    public static final String ORDER_REQUEST_SEAT = "REQUEST_SEAT";
    public static final String ORDER_REQUEST_SEAT_FAIL = "REQUEST_SEAT_FAIL";
    public static final String ORDER_TO_AUDIENCE = "toAudience";
    public static final String ORDER_LEAVE_SEAT = "LEAVE_SEAT";
    public static final String ORDER_MIC_CLOSE = "micClose";
    public static final String ORDER_SELF_MUTE = "SELF_MUTE";
    public static final String ORDER_SYNC_SEATS = "SYNC_SEATS";

    private final ChatRoomManager mManager;

    MessageManager(ChatRoomManager manager) {
        this.mManager = manager;
    }

    /**
     * 给 rtmId 发送一条指令
     */
    public void sendOrder(String rtmId, String orderType, String content, ResultCallback<Void> callback) {
        // Any exception is caught, including a null pointer if the manager has no channel data,
        // and is turned into a callback failure.
        try {
            JSONObject json = new JSONObject();
            json.put("messageType", MESSAGE_TYPE_ORDER);
            json.put("orderType", orderType);
            json.put("content", content);
            // sendId is the channel user id, while userId comes from the signed-in account, so the
            // two can differ.
            json.put("sendId", mManager.getChannelData().getmChannelUserId());
            json.put("userId", SignOutUtil.getUserId());
            json.put("userName", mManager.getUserName());
            json.put("avatar", mManager.getUserAvatar());
            mManager.getRtmManager().sendPeerMessage(rtmId, json.toString(), callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null.
                callback.onFailure(new ErrorInfo(-1, String.valueOf(e.getMessage())));
            }
        }
    }
}
