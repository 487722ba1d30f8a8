/*
 * A single lazily created instance holds the current socket and room id, and all calls share them.
 * The calls depend on order: SocketEnterRoom does nothing until SocketOn has created a socket.
 * After SocketOff it again does nothing until the next SocketOn. Pushes reach other code only
 * through the EventBus posts made in onPush.
 */
package com.briviria.live.ui.chatroom;

import android.util.Log;

import com.briviria.live.modle.gamepush.GameBeganEvent;
import com.briviria.live.modle.gamepush.GameEventBroadcast;
import com.briviria.live.modle.gamepush.GamePushBean;
import com.briviria.live.modle.gamepush.GameUnopenedEvent;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * 直播间游戏房间的 Socket 连接：SocketOn 按房间号连到游戏服务（Constants.GAME_INTERFACE_URL），
 * SocketEnterRoom 以当前用户进入该房间，SocketOff 断开。与聊天室的 SocketChatRoom 相互独立。
 * <p>
 * 服务端推送（"message"，内容为 {category, eventType, message}）按 eventType 解析成
 * GameEventBroadcast / GameUnopenedEvent / GameBeganEvent，包成 GamePushBean 发到 EventBus，
 * 由直播间处理红包雨。
 */
public class SocketGameRoom {

    private static final String TAG = "SocketGameRoom";
    private static SocketGameRoom instance;

    private Socket mSocket;
    /**
     * mRoomId outlives SocketOff, which clears only mSocket. The connect and disconnect log lines
     * read it when they fire, not when they are registered.
     */
    private String mRoomId;

    private SocketGameRoom() {
    }

    /**
     * This method is synchronized so that two threads calling it at the same time cannot create
     * two instances.
     */
    public static synchronized SocketGameRoom getInstance() {
        if (instance == null) {
            instance = new SocketGameRoom();
        }
        return instance;
    }

    /**
     * 连接游戏服务；已有连接时先断开旧的。地址无效时只打印异常。
     */
    public void SocketOn(String roomId) {
        mRoomId = roomId;
        try {
            if (mSocket != null) {
                // off() removes every listener from the old socket before disconnecting it, so its
                // disconnect log and any late "message" no longer reach this object.
                mSocket.off();
                mSocket.disconnect();
            }
            IO.Options options = new IO.Options();
            // Only the websocket transport is allowed, with no polling fallback. The room id goes
            // to the server as a query parameter, for example "roomId=1024".
            options.transports = new String[]{"websocket"};
            options.query = "roomId=" + roomId;
            mSocket = IO.socket(Constants.GAME_INTERFACE_URL, options);
            mSocket.on(Socket.EVENT_CONNECT, args -> Log.i(TAG, "connect " + mRoomId));
            mSocket.on(Socket.EVENT_DISCONNECT, args -> Log.i(TAG, "disconnect " + mRoomId));
            mSocket.on("message", args -> {
                // Payloads with no argument, or with a null first argument, are dropped. Anything
                // else is turned into text with toString before parsing.
                if (args.length > 0 && args[0] != null) {
                    onPush(args[0].toString());
                }
            });
            mSocket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以当前用户进入游戏房间（"enterRoom"）。未连接时不发送。
     */
    public void SocketEnterRoom() {
        if (mSocket == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("roomId", mRoomId);
            json.put("uid", SignOutUtil.getUserId());
            json.put("token", SignOutUtil.getToken());
            // The emit is made whether or not the connection has finished. uid and token are read
            // at call time, not when SocketOn ran.
            mSocket.emit("enterRoom", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPush(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // optString returns an empty string for a missing key, so an absent eventType falls
            // through to the raw-string branch.
            String eventType = json.optString("eventType");
            String message = json.optString("message");
            Gson gson = new Gson();
            GamePushBean bean = new GamePushBean();
            bean.setCategory(json.optString("category"));
            bean.setEventType(eventType);
            // The "GameBeganBroadcast" type maps to the GameEventBroadcast class; the other two
            // event names match their class names.
            if ("GameBeganBroadcast".equals(eventType)) {
                bean.setMessage(gson.fromJson(message, GameEventBroadcast.class));
            } else if ("GameUnopenedEvent".equals(eventType)) {
                bean.setMessage(gson.fromJson(message, GameUnopenedEvent.class));
            } else if ("GameBeganEvent".equals(eventType)) {
                bean.setMessage(gson.fromJson(message, GameBeganEvent.class));
            } else {
                // Unknown event types keep message as the raw string, so subscribers must check
                // eventType before treating message as a typed object.
                bean.setMessage(message);
            }
            EventBus.getDefault().post(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SocketOff() {
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
            // Nulling the field makes a later SocketEnterRoom a no-op until SocketOn runs again.
            mSocket = null;
        }
    }
}
