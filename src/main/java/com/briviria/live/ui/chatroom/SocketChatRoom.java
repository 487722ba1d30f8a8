/*
 * Keeps one Socket.IO client per room key for a live chat room. It connects over TLS WebSocket to
 * Constants.IO_SERVER_URL, sends login, chat, gift, game, mention, box and fan-group messages, and
 * turns server events into EventBus MessageEvents and LocalBroadcastManager intents. Callers get
 * an instance with getInstance, which also stores the shared context, then call SocketOn and then
 * login, whose room number is kept in mRoomId for the box-prompt and voice-room listeners;
 * SocketOff detaches everything and removes the map entry. Each listener hands its work to a
 * Handler on the main looper, so decoding and dispatch run there one after another. Listeners that
 * read a payload set the shared isZIP flag from whether it arrived as a byte array, and the send
 * methods read that flag to choose gzip bytes wrapping the JSON under "onedata" or plain JSON.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.AnchorVoiceRoomInfo;
import com.briviria.live.modle.AskOpenVoiceInfo;
import com.briviria.live.modle.BoxStatus;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GzipUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TimeUtil;
import com.sunsta.bear.faster.LaLog;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances are keyed by room in socketChatRoomMap and share the static context. Each instance
 * owns one socket, one main-looper handler and its listener fields. The listeners are built once
 * per instance, so on() and off() receive the very same objects, which off() needs in order to
 * find and remove them.
 */
public class SocketChatRoom {

    /**
     * Static, so the context passed to the most recent getInstance call, for any room key, is the
     * one every instance uses for LocalBroadcastManager, for the login redirect and, at
     * construction, for the main looper.
     */
    private static Context mContext = null;
    /**
     * Maps a room key to its instance. getInstance fills it lazily, and SocketOff(roomId) removes
     * the key, so the next getInstance for that key builds a fresh instance with its own socket
     * and listeners.
     */
    private static Map<String,SocketChatRoom> socketChatRoomMap=new HashMap<>();
    /**
     * Null until SocketOn first runs, and replaced by a new client on each later SocketOn.
     * joinFanClub, sendBoxStatus, login, sendMsg, sendMsgGift and sendBoxOnlineStatus do nothing
     * while it is null, but sendMsgGame, sendAtMsg and SocketOff dereference it directly, so they
     * need SocketOn to have run.
     */
    private Socket mSocket;
    /**
     * Wire format flag shared by both directions. It starts true, and each payload-reading
     * listener overwrites it from the type of args[0]. The format of the last received event
     * therefore decides whether the next outgoing message is sent as gzip bytes or as plain JSON.
     */
    private boolean isZIP=true;
    /**
     * Minimum gap in milliseconds between accepted ranking events in onRoomContributionRanking.
     * With 5000, an event 4.9 s after the last accepted one leaves mLastClickTime unchanged, while
     * one 5.1 s after it replaces the stored time.
     */
    public static final long TIME_INTERVAL = 5000L;
    /**
     * Set only as a side effect of login, from ChatInfo.getRoomnum(). promptAnchorOpenBox and
     * anchorVoiceRoomMsg call mRoomId.equals on incoming ids, so before login those calls throw
     * and the events end in the listeners' catch blocks.
     */
    private String mRoomId;
    private String lastPH = "";

    /**
     * Must run after mContext is assigned, because the Handler is bound to that context's main
     * looper. getInstance assigns mContext before calling new; with a null mContext the
     * getMainLooper call would throw here.
     */
    public SocketChatRoom() {
        lastPH="";
        handler = new Handler(mContext.getMainLooper());
    }


    private static SocketChatRoom instance;
    /**
     * Shorthand for the room key "def". Callers of this overload share one instance with each
     * other and with getInstance(context, "def").
     */
    public static synchronized  SocketChatRoom getInstance(Context context) {

        return getInstance(context,"def");

    }

    /**
     * Synchronized on the class, so two threads asking for the same unseen key get one instance
     * instead of two. The context is stored even when the instance already exists, so the latest
     * caller's context is used by all instances from then on.
     */
    public static synchronized SocketChatRoom getInstance(Context context,String roomID) {
        // Assigned before the lookup so that a newly built instance's constructor sees this
        // context when it creates its Handler.
        mContext=context;

        SocketChatRoom single= socketChatRoomMap.get(roomID);
        // A miss creates and stores a new instance. HashMap accepts a null key, so a null roomID
        // gets its own instance like any other key.
        if (single == null) {

            single = new SocketChatRoom();
            socketChatRoomMap.put(roomID,single);

        }
        return single;
    }

    /**
     * Returns a new verifier that looks up HttpsURLConnection's default HostnameVerifier on every
     * check and delegates to it. Host name matching for the socket is therefore the same as for
     * the platform's HTTPS connections.
     */
    public HostnameVerifier getMyHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * Builds a new Socket.IO client and attaches every listener; on a repeat call it first
     * detaches and closes the previous client. Both catch blocks only print the stack trace, so a
     * URISyntaxException never reaches the caller despite the throws clause. If IO.socket itself
     * throws, mSocket still points at the old, already disconnected client.
     */
    public  void SocketOn() throws URISyntaxException {

        try {
            Log.e("SocketOn", "SocketOn");

            // SSLContext.getDefault() is the platform's default TLS context. It is set as the
            // library-wide default here and again on this socket's options below.
            IO.setDefaultSSLContext(SSLContext.getDefault());

            // Detaches this instance's listeners from the previous socket and closes it, so its
            // events stop reaching this instance once the socket is replaced. On the first call
            // mSocket is null and this step is skipped.
            if (mSocket!=null) {
                mSocket.off("connect", onConnect);
                mSocket.off("connect_error", onConnectError);
                mSocket.off("disconnect", onDisconnect);
                mSocket.off("error", onError);
                mSocket.off("connect_timeout", onConnectTimeout);
                mSocket.off("conn", onConn);
                mSocket.off("broadcast", onBroadcast);
                mSocket.off("loadhistory", onLoadhistory);
                mSocket.off("broadcastingListen", onBroadcastingListen);
                mSocket.off("RemoveMessage", onRemoveMessage);
                mSocket.off("CanNotEnterChatRoom", onCanNotEnterChatRoom);
                mSocket.off("PromptUser", onPromptUser);
                mSocket.off("ReplaceUserName", onReplaceUserName);
                mSocket.off("reconn", onReconn);
                mSocket.off("room-announcement", socketNoticeEvent);
                mSocket.off("load-ovens-gift-list", socketHongEvent);
                mSocket.off("quiz-update", onQuizUpdate);
                mSocket.off("room-live-status-app", onRoomLiveStatus);
                mSocket.off("room_contribution_ranking", onRoomContributionRanking);
                mSocket.off("room-heat", onRoomContributionRanking);
                mSocket.off("room-live-input-type-app", onInputTypeApp);
                mSocket.off("box_status", onBoxStatus);
                mSocket.off("update_user_identity", onupdateUserIdentity);
                mSocket.off("quiz", onQuiz);
                mSocket.off("room_guardian", oNroomGuardian);
                mSocket.off("tryMovieTimeout", tryMovieTimeout);
                mSocket.off("reconnectAttempt", reconnectAttempt);
                mSocket.off("anchor_panic_buying",anchorPanicBuying);
                mSocket.off("prompt_anchor_open_box", promptAnchorOpenBox);
                mSocket.off("anchor_voice_room", anchorVoiceRoomMsg);
                // The old client is disconnected only after all its listeners are removed, so its
                // closing events no longer reach this instance's handlers and no EVENT_DISCONNECT
                // broadcast comes from it.
                mSocket.disconnect();
            }

            // The library-wide default verifier is set before the client is created;
            // options.hostnameVerifier gives this client the same delegating verifier directly.
            IO.setDefaultHostnameVerifier(getMyHostnameVerifier());

            // secure requests TLS, and transports lists WebSocket as the only allowed transport,
            // so the client does not try HTTP long-polling.
            IO.Options options = new IO.Options();
            options.sslContext=SSLContext.getDefault();
            options.hostnameVerifier=getMyHostnameVerifier();
            options.secure=true;
            options.transports=new String[]{"websocket"};

            // IO.socket only builds the client from the URL and options; the network connection
            // starts with connect().
            mSocket=IO.socket(Constants.IO_SERVER_URL, options);

            Log.i("mSocket",""+mSocket);

            if(mSocket==null){
                Log.i("mSocket","ok");

            }else{
                Log.i("mSocket","null");
            }
            // connect() is called here and again after the on() calls below. A listener only
            // receives events dispatched after it has been attached.
            mSocket.connect();

            // 监听事件
            mSocket.on("connect", onConnect);
            mSocket.on("connect_error", onConnectError);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("error", onError);
            mSocket.on("connect_timeout", onConnectTimeout);
            // "conn" is also the event name login emits; onConn only broadcasts a flag and does
            // not read the server's reply.
            mSocket.on("conn", onConn);
            // sendMsg, sendMsgGift, sendMsgGame and sendAtMsg emit on "broadcast", but the
            // listener here only logs. Chat lines reach the UI through broadcastingListen and
            // loadhistory.
            mSocket.on("broadcast", onBroadcast);
            mSocket.on("loadhistory", onLoadhistory);
            mSocket.on("room-announcement", socketNoticeEvent);
            mSocket.on("load-ovens-gift-list", socketHongEvent);
            mSocket.on("broadcastingListen", onBroadcastingListen);
            mSocket.on("RemoveMessage", onRemoveMessage);
            mSocket.on("CanNotEnterChatRoom", onCanNotEnterChatRoom);
            mSocket.on("PromptUser", onPromptUser);
            mSocket.on("ReplaceUserName", onReplaceUserName);
            mSocket.on("reconn", onReconn);
            mSocket.on("quiz-update", onQuizUpdate);
            mSocket.on("room-live-status-app", onRoomLiveStatus);
            // "room_contribution_ranking" and "room-heat" share one listener here, so both run the
            // same throttled timestamp update and neither posts an event.
            mSocket.on("room_contribution_ranking", onRoomContributionRanking);
            mSocket.on("room-heat", onRoomContributionRanking);
            mSocket.on("room-live-input-type-app", onInputTypeApp);
            mSocket.on("box_status", onBoxStatus);
            mSocket.on("update_user_identity", onupdateUserIdentity);
            mSocket.on("quiz", onQuiz);
            mSocket.on("room_guardian", oNroomGuardian);
            mSocket.on("tryMovieTimeout", tryMovieTimeout);
            mSocket.on("reconnectAttempt", reconnectAttempt);
            mSocket.on("anchor_voice_room", anchorVoiceRoomMsg);//主播房间语聊消息
            mSocket.on("anchor_panic_buying",anchorPanicBuying);//全服主播抢购消息通知
            mSocket.on("prompt_anchor_open_box", promptAnchorOpenBox);//提起主播开宝箱


            // Second connect call, made once every listener is attached.
            mSocket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the "def" map entry, whichever key this instance was created under.
     */
    public void SocketOff(){
        SocketOff("def");
    }
    /**
     * Requires an earlier SocketOn, because mSocket is used without a null check. It disconnects,
     * then detaches each listener with the same object passed to on(), since off(event, fn)
     * removes only that exact listener. The map entry is removed last, so the next getInstance for
     * roomId creates a new instance instead of returning this one.
     */
    public void SocketOff(String roomId){

        Log.e("SocketOn", "SocketOff");

        mSocket.disconnect();
        // 取消监听事件
        mSocket.off("connect", onConnect);
        mSocket.off("connect_error", onConnectError);
        mSocket.off("disconnect", onDisconnect);
        mSocket.off("error", onError);
        mSocket.off("connect_timeout", onConnectTimeout);
        mSocket.off("conn", onConn);
        mSocket.off("broadcast", onBroadcast);
        mSocket.off("loadhistory", onLoadhistory);
        mSocket.off("broadcastingListen", onBroadcastingListen);
        mSocket.off("RemoveMessage", onRemoveMessage);
        mSocket.off("CanNotEnterChatRoom", onCanNotEnterChatRoom);
        mSocket.off("PromptUser", onPromptUser);
        mSocket.off("ReplaceUserName", onReplaceUserName);
        mSocket.off("reconn", onReconn);
        mSocket.off("quiz-update", onQuizUpdate);
        mSocket.off("room-live-status-app", onRoomLiveStatus);

        /*公告*/
        mSocket.off("room-announcement", socketNoticeEvent);

        mSocket.off("load-ovens-gift-list", socketHongEvent);
        mSocket.off("room_contribution_ranking", onRoomContributionRanking);
        mSocket.off("room-heat", onRoomHeat);
        mSocket.off("room-live-input-type-app", onInputTypeApp);
        mSocket.off("box_status", onBoxStatus);
        mSocket.off("update_user_identity", onupdateUserIdentity);
        mSocket.off("quiz", onQuiz);
        mSocket.off("room_guardian", oNroomGuardian);
        mSocket.off("tryMovieTimeout", tryMovieTimeout);
        mSocket.off("reconnectAttempt", reconnectAttempt);
        mSocket.off("anchor_voice_room", anchorVoiceRoomMsg);
        mSocket.off("anchor_panic_buying",anchorPanicBuying);
        mSocket.off("prompt_anchor_open_box", promptAnchorOpenBox);


        // After this line the instance can no longer be reached through getInstance for roomId,
        // though existing references to it keep working.
        socketChatRoomMap.remove(roomId);

    }


    /**
     * Emits update_fans_group with {"roomid": roomId}. With isZIP the payload is gzip bytes of
     * {"onedata":{"roomid":...}}; without it, the JSONObject itself goes out. Exceptions are
     * printed and swallowed, so the caller gets no sign of failure.
     */
    public void joinFanClub(String roomId) {
        try {

            if (mSocket != null) {


                JSONObject json = new JSONObject();
                json.put("roomid", roomId);
                if (isZIP) {
                    byte[] compress = sendMessage(json, true);
                    // Passing an Object[] as emit's varargs array makes the byte array the event's
                    // only argument. The server then sees one binary value, which is the same
                    // shape the listeners test for with instanceof byte[].
                    final Object[] compressMsgs = new Object[1];
                    compressMsgs[0] = compress;
                    mSocket.emit("update_fans_group", compressMsgs);
                } else {
                    mSocket.emit("update_fans_group", json);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 更改宝箱状态
     *
     * @param roomId
     * @param status
     */
    public void sendBoxStatus(String roomId, boolean status) {
        // Payload is {"status": status, "roomid": roomId}, with status stored as a JSON boolean.
        // It goes out on box_status, the same event name onBoxStatus listens for.
        try {
            if (mSocket != null) {
                JSONObject json = new JSONObject();
                json.put("status", status);
                json.put("roomid", roomId);
                if (isZIP) {
                    byte[] compress = sendMessage(json, true);
                    final Object[] compressMsgs = new Object[1];
                    compressMsgs[0] = compress;
                    mSocket.emit("box_status", compressMsgs);
                } else {
                    mSocket.emit("box_status", json);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Sends the conn event with the session fields from chatInfo plus the fixed equipment value
     * "android". It is meant to follow SocketOn, since with a null mSocket nothing is sent and
     * mRoomId is not updated.
     */
    public void login(ChatInfo chatInfo) {
        try {
            Log.e("setNodeInfo111", "--onSuccess--");
            System.out.println("----------login-0-");
            if (mSocket != null) {
                // Collected in a map and wrapped by JSONObject, so the server receives one flat
                // object with these seven keys.
                Map<String, Object> map = new HashMap<>();
                map.put("currentChannel", chatInfo.getCurrentChannel());
                map.put("nickname", chatInfo.getNickname());
                // The assignment inside put both records the room for the box-prompt and
                // voice-room listeners and sends it, so those listeners only match rooms after a
                // login that reached this line.
                map.put("roomnum", mRoomId=chatInfo.getRoomnum());
                map.put("token", chatInfo.getToken());
                map.put("uid", chatInfo.getUid());
                map.put("stream", chatInfo.getStream());
                map.put("equipment", "android");

                JSONObject json = new JSONObject(map);

                // Compressed form: gzip of {"onedata":{...seven keys...}}; plain form: the
                // JSONObject as is.
                if (isZIP) {
                    byte[] compress = sendMessage(json, true);
                    final Object[] compressMsgs = new Object[1];
                    compressMsgs[0] = compress;
                    mSocket.emit("conn", compressMsgs);
                } else {
                    mSocket.emit("conn", json);
                }

            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Serializes the caller's SendMsg with Gson and emits it on broadcast. With isZIP the JSON
     * text goes through the String overload of sendMessage, so it ends up as a quoted string under
     * onedata rather than as a nested object. Does nothing while mSocket is null.
     */
    public void sendMsg(SendMsg sendMsg) {
        try {
            if (mSocket != null) {

                Gson gson = new Gson();
                String sendMsgString = gson.toJson(sendMsg);
                System.out.println(sendMsgString);
                System.out.println("----------sendMsg--" + sendMsgString);
                if (isZIP) {
                    byte[] compress = sendMessage(sendMsgString, true);
                    final Object[] compressMsgs = new Object[1];
                    compressMsgs[0] = compress;
                    mSocket.emit("broadcast", compressMsgs);
                } else {
                    mSocket.emit("broadcast", sendMsgString);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * Builds a one-entry SendMsgGift envelope for a gift and emits it on broadcast.
     * gift.getGiftID() must be a decimal integer, and a non-empty level must be one too, because
     * Integer.parseInt throws otherwise. That exception, or a null UserInfo row for the signed-in
     * user, is caught below and nothing is sent.
     */
    public void sendMsgGift(Gift gift,String userNiceName,String level,String uid,String voteTeamIcon,String giftToken) {
        System.out.println("----------sendMsg-0-");
        try {
                if (mSocket != null) {

                    SendMsgGift sendMsg=new SendMsgGift();

                    // The envelope fields are constants: channel "anchor", retcode "000000",
                    // retmsg "OK". sendMsgGame and sendAtMsg use the same three values.
                    sendMsg.setCurrentChannel("anchor");
                    sendMsg.setRetcode("000000");
                    sendMsg.setRetmsg("OK");
                    SendMsgGift.Msg msg=new SendMsgGift.Msg();
                    // Method "SendGift" with msgtype "1", set further down, marks this entry as a
                    // gift. The recipient fields tougood, touid and touname are sent as empty
                    // strings.
                    msg.set_method_("SendGift");
                    msg.setAction(0);
                    msg.setGifttoken(giftToken);
                    // The ranking level comes from the FamilyManager singleton and is sent as
                    // text, e.g. 3 becomes "3".
                    msg.setRankingLevel(""+ FamilyManager.getInstance().getRankingLevel());
                    msg.setVoteTeamIcon(voteTeamIcon);
                    // VIP level is read from the stored UserInfo of SignOutUtil.getUserId(), not
                    // from the uid parameter, so it always describes the signed-in user.
                    msg.setVipLevel(UserInfoDao.queryUserInfo(SignOutUtil.getUserId()).getVipLevel());
                    SendMsgGift.GiftCT gift1=new SendMsgGift.GiftCT();


                    // The gift count, icon, numeric id and name come from the Gift object; the uid
                    // and nickname come from the parameters.
                    gift1.setGiftcount(gift.getGiftTotal());
                    gift1.setUid(uid);
                    gift1.setGifticon(gift.getGiftImg());
                    gift1.setGiftid(Integer.parseInt(gift.getGiftID()));
                    // An empty or null level leaves the gift's level at its default and skips
                    // parseInt; a value such as "12" is sent as the integer 12.
                    if(!TextUtils.isEmpty(level)){
                        gift1.setLevel(Integer.parseInt(level));
                    }

                    gift1.setGiftname(gift.getGiftName());
                    gift1.setUser_nicename(userNiceName);

                    msg.setCt(gift1);
                    msg.setMsgtype("1");
                    msg.setTougood("");
                    msg.setTouid("");

                    msg.setTouname("");
                    // ugood and uid both carry the sender's uid, and level is also sent as text on
                    // the outer message.
                    msg.setUgood(uid);
                    msg.setUid(uid);
                    msg.setUname(userNiceName);

                    msg.setLevel(level);

                    // The msg list always holds exactly this one entry.
                    List<SendMsgGift.Msg> listMsg = new ArrayList<>();
                    listMsg.add(msg);
                    sendMsg.setMsg(listMsg);

                    Gson gson = new Gson();
                    String sendMsgString = gson.toJson(sendMsg);
                    System.out.println(sendMsgString);
                    System.out.println("----------sendMsg--" + sendMsgString);
                    // Same wire choice as sendMsg: gzip of {"onedata":"<json text>"} when isZIP,
                    // the raw JSON string otherwise.
                    if (isZIP) {
                        byte[] compress = sendMessage(sendMsgString, true);
                        final Object[] compressMsgs = new Object[1];
                        compressMsgs[0] = compress;
                        mSocket.emit("broadcast", compressMsgs);
                    } else {
                        mSocket.emit("broadcast", sendMsgString);
                    }
                }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Announces a game opening or closing to the room as a SendMsg with msgtype "5" on broadcast.
     * onLoadhistory reads msgtype "5" entries back as game events using gameOpen, gameUrl and
     * appId. When the user is not logged in it opens LoginActivity and sends nothing. Without a
     * try block or mSocket check, it needs SocketOn to have run and a stored UserInfo for the
     * current user; otherwise the exception reaches the caller.
     */
    public void sendMsgGame(Boolean gameOpen,String gameUrl,String appId) {

        if(!SignOutUtil.getIsLogin()){
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }

        SendMsg sendMsg=new SendMsg();

        sendMsg.setCurrentChannel("anchor");
        sendMsg.setRetcode("000000");
        sendMsg.setRetmsg("OK");
        SendMsg.Msg msg=new SendMsg.Msg();
        // Method "SendMsg" and ct "open" match what sendAtMsg sends; only the msgtype tells the
        // two apart.
        msg.set_method_("SendMsg");
        msg.setAction(0);
        msg.setCt("open");
        msg.setMsgtype("5");
        msg.setTougood("");
        msg.setTouid("");
        msg.setTouname("");
        SignOutUtil.getToken();
        String userId = SignOutUtil.getUserId();
        // The stored profile of the signed-in user supplies the nickname, level and VIP level;
        // getNickName is called on it directly.
        UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        String nickName = userInfo.getNickName();
        msg.setUgood(userId);
        msg.setUid(userId);
        // Concatenating with "" turns a null nickname into the text "null" in the message.
        msg.setUname(nickName + "");
        msg.setLevel(userInfo.getLevel());
        msg.setVipLevel(userInfo.getVipLevel());

        // These three fields are what onLoadhistory reads back as gameOpen, gameUrl and appId for
        // msgtype "5".
        msg.setGameOpen(gameOpen);
        msg.setGameUrl(gameUrl);
        msg.setAppId(appId);
        List<SendMsg.Msg> listMsg = new ArrayList<>();
        listMsg.add(msg);
        sendMsg.setMsg(listMsg);

        Gson gson = new Gson();
        String sendMsgString = gson.toJson(sendMsg);
        System.out.println(sendMsgString);
        // Same compressed or plain choice as the other send methods, driven by the isZIP value
        // left by the last received event.
        if (isZIP) {
            byte[] compress = sendMessage(sendMsgString, true);
            final Object[] compressMsgs = new Object[1];
            compressMsgs[0] = compress;
            mSocket.emit("broadcast", compressMsgs);
        } else {
            mSocket.emit("broadcast", sendMsgString);
        }
    }
    /**
     * 发送@用户消息
     *
     * @param atUser 被@的用户
     */
    public void sendAtMsg(SendMsg.AtUser atUser) {

        // Same login gate as sendMsgGame: a logged-out user is sent to LoginActivity and nothing
        // is emitted.
        if(!SignOutUtil.getIsLogin()){
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }

        SendMsg sendMsg=new SendMsg();

        sendMsg.setCurrentChannel("anchor");
        sendMsg.setRetcode("000000");
        sendMsg.setRetmsg("OK");
        SendMsg.Msg msg=new SendMsg.Msg();
        msg.set_method_("SendMsg");
        msg.setAction(0);
        msg.setCt("open");
        // msgtype "2" with ct "open". Receivers in this class read the atUser field back with Gson
        // into SendMsg.AtUser.
        msg.setMsgtype("2");
        msg.setTougood("");
        msg.setTouid("");
        msg.setTouname("");
        // Both ugood and uid are the signed-in user's id, read from SignOutUtil rather than from
        // atUser.
        msg.setUgood(SignOutUtil.getUserId());
        msg.setUid(SignOutUtil.getUserId());
        UserInfo user = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        // A null UserInfo row leaves uname, level and vipLevel unset instead of failing, so the
        // message still goes out with the uid fields and atUser.
        if (user != null) {
            msg.setUname(user.getNickName());
            msg.setLevel(user.getLevel());
            msg.setVipLevel(user.getVipLevel());
        }
        // The mentioned user is serialized by Gson as a nested object inside the single msg entry.
        msg.setAtUser(atUser);
        List<SendMsg.Msg> listMsg = new ArrayList<>();
        listMsg.add(msg);
        sendMsg.setMsg(listMsg);

        Gson gson = new Gson();
        String sendMsgString = gson.toJson(sendMsg);
        System.out.println(sendMsgString);
        if (isZIP) {
            byte[] compress = sendMessage(sendMsgString, true);
            final Object[] compressMsgs = new Object[1];
            compressMsgs[0] = compress;
            mSocket.emit("broadcast", compressMsgs);
        } else {
            mSocket.emit("broadcast", sendMsgString);
        }
    }

    /**
     * 获取宝箱状态
     */

    public void sendBoxOnlineStatus() {
        // Always sends the bare integer 1 on box_OnlineStatus, with no gzip or onedata wrapper
        // whatever isZIP holds. Does nothing while mSocket is null.
        try {
            if (mSocket != null) {
                mSocket.emit("box_OnlineStatus", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 去掉字符串首位的s
     * @param str
     * @param s
     * @return
     */
    public static  String trimFirstAndLastChar(String str, String s){
        boolean beginIndexFlag = true;
        boolean endIndexFlag = true;
        // Repeats until the string neither starts nor ends with s, removing at most one s from
        // each end per pass. Example with s "]": "]]a]" becomes "]a" in pass one and "a" in pass
        // two. A string without s comes back unchanged. str must be non-null and non-empty,
        // because an empty string makes the end index -1 and substring throws.
        do {
            // indexOf(s) == 0 means the string starts with s; the begin index then skips its first
            // character.
            int beginIndex = str.indexOf(s) == 0 ? 1 : 0;
            // When the last occurrence of s sits at the very end, the end index cuts it off;
            // otherwise the full length is kept.
            int endIndex = str.lastIndexOf(s) + 1 == str.length() ? str.lastIndexOf(s) : str.length();
            str = str.substring(beginIndex, endIndex);
            beginIndexFlag = (str.indexOf(s) == 0);
            endIndexFlag = (str.lastIndexOf(s) + 1 == str.length());
        } while (beginIndexFlag || endIndexFlag);
        return str;
    }
    /*
     * 是否是json数据
     * */
    public static  boolean isJson(String str){
        // True only if the text parses as a JSON object. An array such as "[1]", plain text, or a
        // null argument throws, and the catch turns any of them into false.
        try {
            Object json = new JSONObject(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes the onedata envelope that compressed payloads carry. When the calling listener has
     * set isZIP false, the text is returned untouched; otherwise it is parsed with fastjson.
     * Example: {"onedata":"stopplay"} gives "stopplay", {"onedata":{"a":1}} gives {"a":1}, and
     * {"x":1} or non-JSON text is returned as given.
     */
    private String receiveMessage(String msg) {
        try {
            Log.e("myMSG",""+msg);
            // The listeners set isZIP just before calling, so plain-text events skip the
            // unwrapping and are returned as received.
            if(!isZIP){
                return msg;
            }
            if(msg==null){
                return null;
            }
            Log.e("myMSG1",""+msg.toString());
            // fastjson's parseObject can return null, for example for empty text, and the next
            // check returns such input as is. Text that is not a JSON object throws instead and
            // falls through the catch to the final return of msg.
            com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSONObject.parseObject(msg);
            if(result == null){
                return msg;
            }
            Log.e("myMSG2",""+result.toString());
            // Only the onedata value is kept; any other keys beside it are dropped.
            if( result.containsKey("onedata")){
                return result.get("onedata").toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Wraps the object under "onedata" and gzips the JSON text, e.g. {"roomid":"7"} is compressed
     * as {"onedata":{"roomid":"7"}}. If put throws, the bare object is gzipped without the
     * envelope. Every caller in this class passes true, so the second branch is not reached from
     * here.
     */
    private byte[] sendMessage(JSONObject json,boolean isZip) {
        if (isZip) {
            JSONObject compressJson = new JSONObject();
            try {
                compressJson.put("onedata",json);
                // getBytes() uses the platform default charset, which on Android is UTF-8.
                return GzipUtil.gzip(compressJson.toString().getBytes());
            } catch (Exception e) {
                return GzipUtil.gzip(json.toString().getBytes());
            }
        } else {
           return   GzipUtil.gzip(json.toString().getBytes());

        }

    }
    /**
     * String form of the wrapper: the text becomes a JSON string value, so the quotes inside it
     * are escaped. Example: {"a":1} is compressed as {"onedata":"{\"a\":1}"}. receiveMessage on
     * the other side returns the inner string again.
     */
    private byte[] sendMessage(String json,boolean isZip) {
        if (isZip) {
            JSONObject compressJson = new JSONObject();
            try {
                compressJson.put("onedata",json);
                return GzipUtil.gzip(compressJson.toString().getBytes());
            } catch (Exception e) {
                return GzipUtil.gzip(json.toString().getBytes());
            }
        } else {
            return   GzipUtil.gzip(json.toString().getBytes());

        }

    }



    //全服主播抢购消息通知
    private Emitter.Listener anchorPanicBuying = args -> this.runOnUiThread(() -> {
        // A lambda, so this is the enclosing SocketChatRoom; the anonymous listeners below write
        // SocketChatRoom.this for the same instance. The Socket.IO callback only queues this
        // Runnable, and the decoding and posting run later on the main looper.
        try {


            // The argument's type decides the format: a byte[] is gzip text, and anything else is
            // used through toString(). The result goes into the shared isZIP field, so it also
            // decides how the next outgoing message is encoded.
            if (args[0] instanceof byte[]) {
                isZIP = true;
            } else {
                isZIP = false;
            }
            if (isZIP) {
                if (args[0] instanceof byte[]) {
                    // Inside the byte[] check isZIP is true, so the ternary always takes the
                    // gunzip path: ungzip, read as UTF-8, then URL-decode. URL decoding turns %XX
                    // escapes back into characters and each '+' into a space, so "a%20b+c" becomes
                    // "a b c". receiveMessage then removes the onedata envelope.
                    String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                    Log.i("anchorPanicBuying", "" + data);
                    // Code 148 carries the decoded text unparsed; subscribers read it through the
                    // event's content.
                    MessageEvent messageEvent = new MessageEvent(148);
                    messageEvent.setContent(data);
                    EventBus.getDefault().post(messageEvent);
                }
            } else {
                // In the plain branch receiveMessage sees isZIP false and returns the text
                // unchanged, so the posted content is exactly args[0].toString().
                String msgg = args[0].toString();
                String data = receiveMessage(msgg);
                Log.i("anchorPanicBuying", "" + data);
                MessageEvent messageEvent = new MessageEvent(148);
                messageEvent.setContent(data);
                EventBus.getDefault().post(messageEvent);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        
    });


    //提起主播开宝箱
    private Emitter.Listener promptAnchorOpenBox = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {

                    try {

                        // Created before decoding; it is only posted if the room check below
                        // passes.
                        MessageEvent messageEvent = new MessageEvent(135);

                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());

                            Log.i("promptAnchorOpenBox", "" + data);

                            // Empty or null decoded text ends handling here without a post.
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    // Gson maps the JSON fields onto AskOpenVoiceInfo; a parse
                                    // error or a null mRoomId (before login) is caught by the
                                    // inner catch, so the event is not posted.
                                    AskOpenVoiceInfo askOpenVoiceInfo = new Gson().fromJson(data, AskOpenVoiceInfo.class);
                                    if(askOpenVoiceInfo!=null){
                                        if (mRoomId.equals(askOpenVoiceInfo.getRoomId())) {
                                            messageEvent.setAskOpenVoiceInfo(askOpenVoiceInfo);
                                            EventBus.getDefault().post(messageEvent);
                                        }

                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };


    //主播语聊通知
    private Emitter.Listener anchorVoiceRoomMsg = new Emitter.Listener() {
        // Like promptAnchorOpenBox this reads gzip payloads only; a plain-text argument sets isZIP
        // false and posts nothing.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {

                    try {

                        // Starts with code 133 and is switched to 134 only for voice-room info
                        // whose user id is set and differs from mRoomId.
                        MessageEvent messageEvent = new MessageEvent(133);

                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());

                            Log.i("anchorVoiceRoomMsg", "" + data);

                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    AnchorVoiceRoomInfo voiceRoomInfo = new Gson().fromJson(data, AnchorVoiceRoomInfo.class);
                                    // Example: mRoomId "100" with userId "200" posts code 134;
                                    // userId "100", an empty userId or a null object keeps 133.
                                    // The comparison uses the room number stored by login against
                                    // the payload's user id.
                                    if(voiceRoomInfo!=null && !TextUtils.isEmpty(voiceRoomInfo.getUserId()) && !mRoomId.equals(voiceRoomInfo.getUserId())){
                                        messageEvent.setMsgId(134);
                                    }
                                    messageEvent.setAnchorVoiceRoomInfo(voiceRoomInfo);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Posted after the inner try, so even when Gson fails the event
                                // still goes out with code 133 and no voice-room info attached.
                                EventBus.getDefault().post(messageEvent);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //试看超时
    private Emitter.Listener tryMovieTimeout = new Emitter.Listener() {
        // Ignores the payload and isZIP; each tryMovieTimeout event posts a bare MessageEvent with
        // code 113.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        MessageEvent messageEvent = new MessageEvent(113);
                        EventBus.getDefault().post(messageEvent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    守护通知
    private Emitter.Listener oNroomGuardian = new Emitter.Listener() {
        // Gzip payloads are read as a JSON object with username, avatar and giftname and posted
        // with code 110. Plain payloads are posted unparsed with code 103 instead, the code onQuiz
        // uses.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("onQuiz", "onInputTypeApp");

                        Log.i("onQuiz", "onInputTypeApp"+args[0].toString());


                        // Sets the shared isZIP like the other payload listeners, so this event
                        // also decides the format of the next outgoing message.
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                                Log.i("oNroomGuardian", "" + data);


                                // All three start as null so the event can still be posted when
                                // parsing fails.
                                String username=null;
                                String avatar=null;
                                String giftname=null;
                                try {
                                    // getString throws for an absent key, so the fields are filled
                                    // in order up to the first one that is absent. Example: with
                                    // username present and avatar absent, the event carries the
                                    // username and null for avatar and giftname.
                                    JSONObject jsonObject = new JSONObject(data);
                                    username=jsonObject.getString("username");
                                    avatar=jsonObject.getString("avatar");
                                    giftname=jsonObject.getString("giftname");


                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                // Posted whether or not parsing succeeded; subscribers have to
                                // expect null fields.
                                MessageEvent messageEvent = new MessageEvent(110);
                                messageEvent.setUsername(username);
                                messageEvent.setAvatar(avatar);
                                messageEvent.setGiftname(giftname);
                                EventBus.getDefault().post(messageEvent);

                            }
                        } else {
                            // receiveMessage returns the text unchanged here because isZIP is
                            // false, so the raw string is posted as the content.
                            String msgg = args[0].toString();
                            String data = receiveMessage(msgg);
                            Log.i("oNroomGuardian", "" + data);
                            MessageEvent messageEvent = new MessageEvent(103);
                            messageEvent.setContent(data);
                            EventBus.getDefault().post(messageEvent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    答题通知
    private Emitter.Listener onQuiz = new Emitter.Listener() {
        // Posts the quiz payload as text with code 103, without parsing it.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("onQuiz", "onInputTypeApp");

                        Log.i("onQuiz", "onInputTypeApp"+args[0].toString());


                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                // isZIP is true inside this check, so the text is always gunzipped
                                // and URL-decoded.
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();
                                // receiveMessage is only applied for the log line; the posted
                                // content below is the decoded text with any onedata envelope
                                // still in place.
                                Log.i("onQuiz", "" + receiveMessage(data));

                                MessageEvent messageEvent = new MessageEvent(103);
                                messageEvent.setContent(data);
                                EventBus.getDefault().post(messageEvent);

                            }
                        } else {
                            // With isZIP false, receiveMessage returns msgg unchanged, so both
                            // branches post the text as received after decoding.
                            String msgg = args[0].toString();
                            String data = receiveMessage(msgg);
                            Log.i("onInputTypeApp", "" + data);
                            MessageEvent messageEvent = new MessageEvent(103);
                            messageEvent.setContent(data);
                            EventBus.getDefault().post(messageEvent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    答题更新
    private Emitter.Listener onQuizUpdate = new Emitter.Listener() {
        // Uses no receiveMessage at all. The content is the decoded text in the gzip branch and
        // args[0].toString() in the plain one, and both are posted with code 103, the same code
        // onQuiz uses.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("onQuizUpdate", "onQuizUpdate");

                        Log.i("onQuizUpdate", "onQuizUpdate--"+args[0].toString());


                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();

                                MessageEvent messageEvent = new MessageEvent(103);
                                messageEvent.setContent(data);
                                EventBus.getDefault().post(messageEvent);

                            }
                        } else {
                            String msgg = args[0].toString();
                            MessageEvent messageEvent = new MessageEvent(103);
                            messageEvent.setContent(msgg);
                            EventBus.getDefault().post(messageEvent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Turns a list payload into Message objects and sends them by local broadcast with action
     * "action_hong" under the key "hong_key". Each message gets markFistory 0 when isEffects() is
     * true and 2 otherwise. Any parse failure, including trimmed text that is not a JSON object,
     * ends in the catch, and nothing is broadcast.
     */
    private Emitter.Listener socketHongEvent = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    // this here is the Runnable, which is new for every event, so the logged
                    // number differs from one event to the next.
                    LaLog.e(System.identityHashCode(this) +"hong--hongEvent"+ args[0]);

                    try {

                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        Log.e("LogLogLog",""+isZIP);
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {

                                // Same decode chain as the other gzip listeners: ungzip, UTF-8,
                                // URL-decode, then onedata unwrapping.
                                String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                                Log.e("socketHongEvent",""+data);
                                // 列表按原始数据解析，去掉首尾字符后的数据只做格式校验
                                String listData = data;
                                // Example of the trimming: ["{\"a\":1}"] loses the trailing ] and
                                // then the leading [, unescapeJava turns \" into ", and the quote
                                // trims leave {"a":1}. The second quote trim only matters when
                                // another quote is left at either end.
                                data=trimFirstAndLastChar(data,"]");
                                data=trimFirstAndLastChar(data,"[");
                                data = StringEscapeUtils.unescapeJava(data);
                                data=trimFirstAndLastChar(data,"\"");
                                data=trimFirstAndLastChar(data,"\"");

                                Log.e("socketHongEvent1",""+data);
                                // If the trimmed text is not a single JSON object, this
                                // constructor throws and the whole event is dropped before any
                                // broadcast.
                                JSONObject jsonObject = new JSONObject(data);
                                List<Message> listMsg = null;
                                Log.e("socketHongEvent2",""+data);


                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<Message> at runtime, so Gson builds Message objects rather
                                // than maps. listData must therefore be a JSON array.
                                listMsg = gson.fromJson( listData,   new TypeToken<List<Message>>(){}.getType());
                                Log.e("socketHongEvent3",""+data);


                                // Reading element 0 means an empty list throws here and is caught
                                // below, so an empty list produces no broadcast.
                                Log.e("getSend_time1111",""+listMsg.get(0).getSend_time());
                                // Marks each message from its effects flag: 0 for true, 2 for
                                // false. loadhistory applies the same 0/2 rule to the effects
                                // field of gift and chat entries.
                                for (int i = 0; i < listMsg.size(); i++) {
                                    if(listMsg.get(i).isEffects()){
                                        listMsg.get(i).setMarkFistory(0);
                                    }else{
                                        listMsg.get(i).setMarkFistory(2);
                                    }

                                }



                                Intent intent2 = new Intent("action_hong");

                                // The cast picks putExtra(String, Serializable). Gson builds an
                                // ArrayList for a List target, and ArrayList implements
                                // Serializable, so the cast itself does not fail.
                                intent2.putExtra("hong_key", (Serializable) listMsg);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);


                            }
                        } else {
                            // Plain branch with the same steps; receiveMessage returns the text
                            // unchanged because isZIP is false.
                            String msgg = args[0].toString();

                            Log.e("socketHongEvent5",""+msgg);

                            String data = receiveMessage(msgg);
                            String listData = data;

                            data=trimFirstAndLastChar(data,"]");
                            data=trimFirstAndLastChar(data,"[");
                            data = StringEscapeUtils.unescapeJava(data);
                            data=trimFirstAndLastChar(data,"\"");
                            data=trimFirstAndLastChar(data,"\"");


                            JSONObject jsonObject = new JSONObject(data);
                            List<Message> listMsg = null;
                            Gson gson = new Gson();
                            listMsg = gson.fromJson(listData,   new TypeToken<List<Message>>(){}.getType());

                            // As in the gzip branch, an empty list throws here and nothing is
                            // broadcast.
                            Log.e("getSend_time1111",""+listMsg.get(0).getSend_time());
                            for (int i = 0; i < listMsg.size(); i++) {
                                if(listMsg.get(i).isEffects()){
                                    listMsg.get(i).setMarkFistory(0);
                                }else{
                                    listMsg.get(i).setMarkFistory(2);
                                }

                            }
                            Intent intent2 = new Intent("action_hong");

                            intent2.putExtra("hong_key", (Serializable) listMsg);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);


                        }

                    } catch (Exception e) {
                        Log.i("hong--hongEvent", "" + e.getStackTrace());
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //房间公告
    private Emitter.Listener socketNoticeEvent = new Emitter.Listener() {

        // Builds a ReplyNoticeMode from a room announcement and sends it by local broadcast with
        // action "action_registerAllNotice" under "notice_key". The notice type decides which
        // fields are read. A required key that is absent makes getString throw, and the outer
        // catch drops the event without a broadcast.
        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    // For a byte[] argument this logs the array's type and identity, not its
                    // contents.
                    LaLog.e("hong--socket notice event first data" + args[0].toString());

                    try {

                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {

                                String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                                // Same trim and unescape sequence as socketHongEvent, leaving the
                                // bare announcement object.
                                data=trimFirstAndLastChar(data,"]");
                                data=trimFirstAndLastChar(data,"[");
                                data = StringEscapeUtils.unescapeJava(data);
                                data=trimFirstAndLastChar(data,"\"");
                                data=trimFirstAndLastChar(data,"\"");


                                JSONObject jsonObject = new JSONObject(data);
                                LaLog.e("hong--socket notice event sencond data" + jsonObject.toString());

                                // type is required; getString never returns null, so the equals
                                // calls below cannot meet a null.
                                String noticeStatus = jsonObject.getString("type");
                                String noticeContent = "";
                                // Only types "1", "3" and "4" carry message text; for any other
                                // type the message is sent as an empty string.
                                if (!TextUtils.isEmpty(noticeStatus) &&
                                        (noticeStatus.equals("1") || noticeStatus.equals("3") || noticeStatus.equals("4"))) {
                                    noticeContent = jsonObject.getString("message");
                                }
                                // app_link, is_show and extend must all be present, or the event
                                // is dropped.
                                String jumpUrl = jsonObject.getString("app_link");
                                String isShow = jsonObject.getString("is_show");
                                // getString returns a nested object as its JSON text, which lets
                                // isJson test whether extend is an object or a plain string.
                                String shortMessage = jsonObject.getString("extend");


                                ReplyNoticeMode replyNoticeMode = new ReplyNoticeMode();
                                replyNoticeMode.setApp_link(jumpUrl);
                                replyNoticeMode.setIs_show(isShow);
                                replyNoticeMode.setType(noticeStatus);
                                replyNoticeMode.setMessage(noticeContent);
                                ReplyNoticeMode.ExtendMode extendMode = new ReplyNoticeMode.ExtendMode();
                                // A plain-string extend leaves extendMode empty but still attached
                                // and broadcast.
                                if (isJson(shortMessage)) {
                                    Log.e("extend1", "" + shortMessage);
                                    JSONObject sMessage = jsonObject.getJSONObject("extend");
                                    // uid and liveuser_nicename are optional and default to empty
                                    // strings, while user_nicename, live_input_type and liveuid
                                    // are required.
                                    String uid = "";
                                    if (sMessage.has("uid")) {
                                        uid = sMessage.getString("uid");
                                    }
                                    String userName = sMessage.getString("user_nicename");
                                    String liveName = "";
                                    if (sMessage.has("liveuser_nicename")) {
                                        liveName = sMessage.getString("liveuser_nicename");
                                    }
                                    String live_input_type = sMessage.getString("live_input_type");
                                    extendMode.setUid(uid);
                                    extendMode.setUser_nicename(userName);
                                    extendMode.setLive_input_type(live_input_type);
                                    extendMode.setLiveuid(sMessage.getString("liveuid"));
                                    // For types "5" and "2" liveuser_nicename is read again with
                                    // getString, so for them it is required; other types use the
                                    // optional value read above.
                                    extendMode.setLiveuser_nicename(noticeStatus.equals("5") || noticeStatus.equals("2") ?
                                            sMessage.getString("liveuser_nicename") : liveName);
                                    // Type "4" skips the four live-stream fields, so its extend
                                    // need not contain them; every other type must have islive,
                                    // giftname, pull and title.
                                    if (!noticeStatus.equals("4")) {
                                        extendMode.setIslive(sMessage.getString("islive"));
                                        extendMode.setGiftname(sMessage.getString("giftname"));
                                        extendMode.setPull(sMessage.getString("pull"));
                                        extendMode.setTitle(sMessage.getString("title"));
                                    }

                                    // Type "2" also requires needcoin and minutes_remaining as
                                    // integers and stores them as text, e.g. 50 becomes "50".
                                    if (noticeStatus.equals("2")) {
                                        extendMode.setNeedcoin("" + sMessage.getInt("needcoin"));
                                        extendMode.setMinutes_remaining("" + sMessage.getInt("minutes_remaining"));
                                    }
                                }
                                replyNoticeMode.setExtend(extendMode);


                                // Broadcast through LocalBroadcastManager, so only receivers
                                // registered in this process for "action_registerAllNotice" get
                                // it.
                                Intent intent2 = new Intent("action_registerAllNotice");
                                intent2.putExtra("notice_key", replyNoticeMode);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);




                            }
                        } else {
                            // Plain branch with its own type rules: message text only for types
                            // "1" and "3", and extend is not read at all for type "1".
                            String msgg = args[0].toString();

                            String data = receiveMessage(msgg);

                            data=trimFirstAndLastChar(data,"]");
                            data=trimFirstAndLastChar(data,"[");
                            data = StringEscapeUtils.unescapeJava(data);
                            data=trimFirstAndLastChar(data,"\"");
                            data=trimFirstAndLastChar(data,"\"");


                            JSONObject jsonObject = new JSONObject(data);

                            String noticeStatus = jsonObject.getString("type");
                            String noticeContent = "";
                            // Unlike the gzip branch, type "4" does not read message here, so its
                            // text stays empty.
                            if (!TextUtils.isEmpty(noticeStatus) && (noticeStatus.equals("1") || noticeStatus.equals("3"))) {
                                noticeContent = jsonObject.getString("message");
                            }
                            String jumpUrl = jsonObject.getString("app_link");
                            String isShow = jsonObject.getString("is_show");
                            String shortMessage = jsonObject.getString("extend");

                            ReplyNoticeMode replyNoticeMode = new ReplyNoticeMode();
                            replyNoticeMode.setApp_link(jumpUrl);
                            replyNoticeMode.setIs_show(isShow);
                            replyNoticeMode.setType(noticeStatus);
                            replyNoticeMode.setMessage(noticeContent);
                            ReplyNoticeMode.ExtendMode extendMode = new ReplyNoticeMode.ExtendMode();
                            if (isJson(shortMessage)) {
                                JSONObject sMessage = jsonObject.getJSONObject("extend");
                                if (!noticeStatus.equals("1")) {
                                    // Type "4" maps liveuid to both uid fields and user_nicename
                                    // to both name fields. Example: extend
                                    // {"liveuid":"9","user_nicename":"A","live_input_type":"1"}
                                    // gives uid "9", liveuid "9" and both names "A".
                                    if (noticeStatus.equals("4")) {
                                        extendMode.setUid(sMessage.getString("liveuid"));
                                        extendMode.setLiveuid(sMessage.getString("liveuid"));
                                        extendMode.setUser_nicename(sMessage.getString("user_nicename"));
                                        extendMode.setLiveuser_nicename(sMessage.getString("user_nicename"));
                                        extendMode.setLive_input_type(sMessage.getString("live_input_type"));
                                    } else {
                                        extendMode.setUid(sMessage.getString("uid"));
                                        extendMode.setUser_nicename(sMessage.getString("user_nicename"));
                                        extendMode.setLiveuid(sMessage.getString("liveuid"));
                                        extendMode.setLiveuser_nicename(sMessage.getString("liveuser_nicename"));
                                        extendMode.setGiftname(sMessage.getString("giftname"));
                                        extendMode.setIslive(sMessage.getString("islive"));
                                        extendMode.setPull(sMessage.getString("pull"));
                                        extendMode.setLive_input_type(sMessage.getString("live_input_type"));
                                        extendMode.setTitle(sMessage.getString("title"));
                                    }
                                }

                            }
                            replyNoticeMode.setExtend(extendMode);


                            Intent intent2 = new Intent("action_registerAllNotice");
                            intent2.putExtra("notice_key", replyNoticeMode);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent2);


                        }

                    } catch (Exception e) {
                        Log.i("msgmsgmsgmsg", "" + e.getStackTrace());
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Reads a BoxStatus object in either format and posts its status flag with code 86.
     */
    private Emitter.Listener onBoxStatus = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Log.i("onBoxStatus", "onBoxStatus");
                        Log.i("onBoxStatus", "onBoxStatus" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                // Decoded inline rather than through the ternary the other
                                // listeners use; the steps are the same: ungzip, UTF-8,
                                // URL-decode.
                                String msgg = URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8");
                                Log.e("myMSGasd",""+msgg);
                                String data = receiveMessage(msgg);
                                // Gson returns null for empty input, in which case isStatus()
                                // throws below and the catch drops the event without a post.
                                BoxStatus indexmode = new Gson().fromJson(data, BoxStatus.class);
                                MessageEvent boxMessage = new MessageEvent(86);
                                boxMessage.setBoxStatus(indexmode.isStatus());
                                EventBus.getDefault().post(boxMessage);

                            }
                        } else {
                            // With isZIP false, receiveMessage returns the text unchanged, so Gson
                            // parses the raw string.
                            String msgg = args[0].toString();
                            Log.e("myMSGasd",""+msgg);
                            String data = receiveMessage(msgg);
                            BoxStatus indexmode = new Gson().fromJson(data, BoxStatus.class);
                            MessageEvent boxMessage = new MessageEvent(86);
                            boxMessage.setBoxStatus(indexmode.isStatus());
                            EventBus.getDefault().post(boxMessage);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    直播间开播状态
    private Emitter.Listener onRoomLiveStatus = new Emitter.Listener() {
        // Delivers the same live-status text twice: as the "room-live-status" extra of a
        // "msg_action" broadcast and as a MessageEvent with code 68. Receivers on either channel
        // get identical data.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("room-live-status", "room-live-status");
                        Log.i("room-live-status", "room-live-status--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                // Decoded and unwrapped but not parsed; receivers interpret the
                                // status text themselves.
                                String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                                Log.i("room-live-status", "" + data);

                                Intent intent = new Intent("msg_action");
                                intent.putExtra("room-live-status", data);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                MessageEvent messageEvent = new MessageEvent(68);

                                messageEvent.setRoomLiveStatus(data);

                                EventBus.getDefault().post(messageEvent);


                            }
                        } else {
                            String msgg = args[0].toString();
                            String data = receiveMessage(msgg);

                            Log.i("room-live-status", "" + data);
                            Intent intent = new Intent("msg_action");
                            intent.putExtra("room-live-status", data);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                            MessageEvent messageEvent = new MessageEvent(68);
                            messageEvent.setRoomLiveStatus(data);
                            EventBus.getDefault().post(messageEvent);


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    用户身份更新
    private Emitter.Listener onupdateUserIdentity = new Emitter.Listener() {
        // Forwards the identity update text unparsed as a MessageEvent with code 94, stored
        // through setFrontManager. The gzip branch removes the onedata envelope; the plain branch
        // posts the text as received.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("onInputTypeApp", "onInputTypeApp");

                        Log.i("onInputTypeApp", "onInputTypeApp" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                                Log.i("onInputTypeApp", "" + data);
                                MessageEvent messageEvent = new MessageEvent(94);
                                messageEvent.setFrontManager(data);
                                EventBus.getDefault().post(messageEvent);

                            }
                        } else {
                            String msgg = args[0].toString();
                            String data = receiveMessage(msgg);
                            Log.i("onInputTypeApp", "" + data);
                            MessageEvent messageEvent = new MessageEvent(94);
                            messageEvent.setFrontManager(data);
                            EventBus.getDefault().post(messageEvent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };
    //    直播间推流类型
    private Emitter.Listener onInputTypeApp = new Emitter.Listener() {
        // Forwards the stream input type as text in a MessageEvent with code 85. The gzip branch
        // removes the onedata envelope; the plain branch posts the text as received.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("onInputTypeApp", "onInputTypeApp");

                        Log.i("onInputTypeApp", "onInputTypeApp" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = receiveMessage(isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString());
                                Log.i("onInputTypeApp", "" + data);
                                MessageEvent messageEvent = new MessageEvent(85);
                                messageEvent.setInputTypeApp(data);
                                EventBus.getDefault().post(messageEvent);

                            }
                        } else {
                            String msgg = args[0].toString();
                            String data = receiveMessage(msgg);
                            Log.i("onInputTypeApp", "" + data);
                            MessageEvent messageEvent = new MessageEvent(85);
                            messageEvent.setInputTypeApp(data);
                            EventBus.getDefault().post(messageEvent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Posts the room heat text with code 81. receiveMessage runs twice on the same text, once for
     * the log and once for the event, and both calls give the same result because isZIP does not
     * change between them.
     */
    private Emitter.Listener onRoomHeat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("onRoomHeat", "onRoomHeat");

                        Log.i("onRoomHeat", "onRoomHeat" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();

                                Log.i("onRoomHeat", "" + receiveMessage(data));


                                MessageEvent messageEvent = new MessageEvent(81);
                                messageEvent.setRoomHeat(receiveMessage(data));
                                EventBus.getDefault().post(messageEvent);

                            }
                        } else {
                            String msgg = args[0].toString();
                            Log.i("onRoomHeat", "" + receiveMessage(msgg));


                            MessageEvent messageEvent = new MessageEvent(81);
                            messageEvent.setRoomHeat(receiveMessage(msgg));
                            EventBus.getDefault().post(messageEvent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    广播人数——Soket
    private Emitter.Listener onRoomContributionRanking = new Emitter.Listener() {
        // Decodes the payload only to log it; the event's sole effect is the timestamp throttle,
        // and nothing is posted or broadcast.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("room_ranking", "room_ranking");

                        Log.i("room_ranking", "room_ranking--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();

                                Log.i("room_ranking", "" + receiveMessage(data));

                                // Example: mLastClickTime starts at 0, so the first event always
                                // records its time. An event 3000 ms after that is ignored, and
                                // one 6000 ms after it becomes the new recorded time.
                                long currentClickTime = System.currentTimeMillis();
                                if (currentClickTime - mLastClickTime > TIME_INTERVAL) {
                                    mLastClickTime = currentClickTime;
                                }
                            }
                        } else {
                            String msgg = args[0].toString();

                            Log.i("room_ranking", "" + receiveMessage(msgg));


                            long currentClickTime = System.currentTimeMillis();
                            if (currentClickTime - mLastClickTime > TIME_INTERVAL) {
                                mLastClickTime = currentClickTime;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    //    移除消息
    private Emitter.Listener onRemoveMessage = new Emitter.Listener() {

        // Removes every [, ] and " character from the payload and broadcasts the rest as the
        // "RemoveMessage" extra of "msg_action"; empty results are not broadcast.
        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    try {

                        Log.i("RemoveMessage", "RemoveMessage");

                        Log.i("RemoveMessage", "RemoveMessage--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();
                                // Unwraps the onedata envelope before stripping brackets, since
                                // the gzip branch received the wrapped form.
                                String data1=receiveMessage(data);

                                if (!TextUtils.isEmpty(data1)){
                                    // replaceAll takes regular expressions, so the brackets are
                                    // escaped. Example: ["m1","m2"] becomes m1,m2, one string
                                    // holding both ids separated by a comma.
                                    data1=data1.replaceAll("\\[","").replaceAll("\\]","").replaceAll("\"","");
                                }

                                // Checked again after stripping, so a payload such as [] or ""
                                // that strips to nothing is not broadcast.
                                if(!TextUtils.isEmpty(data1)){
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("RemoveMessage", data1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }

                            }
                        } else {
                            String msgg = args[0].toString();
                            String data1=receiveMessage(msgg);

                            if (!TextUtils.isEmpty(data1)){
                                data1=data1.replaceAll("\\[","").replaceAll("\\]","").replaceAll("\"","");
                            }

                            if(!TextUtils.isEmpty(data1)){
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("RemoveMessage", data1);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Ignores the payload and does not touch isZIP; each event broadcasts "CanNotEnterChatRoom"
     * with the value "close" on "msg_action". There is no try block here.
     */
    private Emitter.Listener onCanNotEnterChatRoom = new Emitter.Listener() {



        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    Log.i("CanNotEnterChatRoom", "CanNotEnterChatRoom");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("CanNotEnterChatRoom", "close");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }

            });

        }

    };

    //    提示用户
    private Emitter.Listener onPromptUser = new Emitter.Listener() {
        // Forwards the prompt text as the "PromptUser" extra of a "msg_action" broadcast, skipping
        // empty text.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        Log.i("PromptUser", "PromptUser--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();

                                // Unwraps the onedata envelope for gzip payloads; plain payloads
                                // are forwarded as received.
                                String data1=receiveMessage(data);

                                if (!TextUtils.isEmpty(data1)) {
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("PromptUser", data1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }

                            }
                        } else {
                            String msgg = args[0].toString();
                            String data1=receiveMessage(msgg);

                            if (!TextUtils.isEmpty(data1)) {
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("PromptUser", data1);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    //    替换用户名
    private Emitter.Listener onReplaceUserName = new Emitter.Listener() {
        // Reads an underscore-separated command and broadcasts one of three extras on
        // "msg_action": ReplaceUserName_ban, ReplaceUserName_restore, or the pair
        // ReplaceUserName_update and ReplaceUserName_update1.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Log.i("onReplaceUserName", "onReplaceUserName--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();
                                String data1=receiveMessage(data);

                                if(!TextUtils.isEmpty(data1)){
                                    // Example: "Tom_ban" splits to ["Tom","ban"] and broadcasts
                                    // "Tom" as ReplaceUserName_ban. A name that itself contains an
                                    // underscore is cut at its first one, so "a_b_ban" sends "a".
                                    if(data1.endsWith("_ban")){
                                        String[] split = data1.split("_");
                                        if (!TextUtils.isEmpty(split[0])) {
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("ReplaceUserName_ban", split[0]);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                        Log.i("onReplaceUserName1", "onReplaceUserName--" + data1);


                                    }else if(data1.endsWith("_restore")){
                                        String[] split = data1.split("_");
                                        if (!TextUtils.isEmpty(split[0])) {
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("ReplaceUserName_restore", split[0]);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }


                                    }
                                    else{
                                        // Other text needs at least three parts. Example:
                                        // "Old_x_New" sends "New" as ReplaceUserName_update and
                                        // "Old" as ReplaceUserName_update1; "Old_New" has only two
                                        // parts and is ignored.
                                        String[] split = data1.split("_");
                                        if (split.length>2 && !TextUtils.isEmpty(split[2]) && !TextUtils.isEmpty(split[0])) {
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("ReplaceUserName_update", split[2]);
                                            intent.putExtra("ReplaceUserName_update1", split[0]);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }

                                    }

                                }
                            }
                        } else {
                            String msgg = args[0].toString();
                            // In the plain branch receiveMessage returns the text unchanged, and
                            // the same suffix rules follow.
                            String data1=receiveMessage(msgg);

                            if(!TextUtils.isEmpty(data1)){
                                if(data1.endsWith("_ban")){
                                    String[] split = data1.split("_");
                                    if (!TextUtils.isEmpty(split[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_ban", split[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                    Log.i("onReplaceUserName1", "onReplaceUserName--" + data1);
                                }else if(data1.endsWith("_restore")){
                                    String[] split = data1.split("_");
                                    if (!TextUtils.isEmpty(split[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_restore", split[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                }
                                else{
                                    String[] split = data1.split("_");
                                    if (split.length>2 && !TextUtils.isEmpty(split[2]) && !TextUtils.isEmpty(split[0])) {
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("ReplaceUserName_update", split[2]);
                                        intent.putExtra("ReplaceUserName_update1", split[0]);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }

                                }

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    };

    //    Soket重连
    private Emitter.Listener onReconn = new Emitter.Listener() {
        // Forwards the reconnection payload as the "Reconn" extra of a "msg_action" broadcast,
        // with the onedata envelope removed for gzip payloads.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {

                    try {
                        Log.i("onReconn", "onReconn");
                        Log.i("onReconn", "onReconn--" + args[0].toString());
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data = isZIP ? URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8") : args[0].toString();
                                Intent intent = new Intent("msg_action");
                                intent.putExtra("Reconn", receiveMessage(data));
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                            }
                        } else {
                            String msgg = args[0].toString();
                            Intent intent = new Intent("msg_action");
                            intent.putExtra("Reconn", receiveMessage(msgg));
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };


    /**
     * Broadcasts the extra "Connected" on "msg_action" each time the client reports a connection;
     * the event's arguments are not read.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    Log.i("Connected", "Connected");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("Connected", "Connected");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                }

            });

        }

    };

    /**
     * Broadcasts "EVENT_CONNECT_ERROR" on "msg_action" for each connect_error event; the error
     * details in args are not read.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    Log.i("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                }

            });

        }

    };
    /**
     * Broadcasts "EVENT_DISCONNECT" on "msg_action" for each disconnect event; the reason in args
     * is not read.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {



                    Log.i("EVENT_DISCONNECT", "EVENT_DISCONNECT");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("EVENT_DISCONNECT", "EVENT_DISCONNECT");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            });


        }

    };



    /**
     * Only logs; error events produce no broadcast or EventBus post.
     */
    private Emitter.Listener onError = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    Log.i("EVENT_ERROR", "EVENT_ERROR");

                }

            });



        }

    };

    /**
     * Only logs; a connect_timeout produces no broadcast or EventBus post.
     */
    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    Log.i("EVENT_CONNECT_TIMEOUT", "EVENT_CONNECT_TIMEOUT");

                }

            });

        }

    };
    /**
     * Posts a bare MessageEvent with code 228 for each reconnectAttempt event, ignoring its
     * arguments.
     */
    private Emitter.Listener reconnectAttempt = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {
                    MessageEvent messageEvent = new MessageEvent(228);
                    EventBus.getDefault().post(messageEvent);
                }

            });

        }

    };
    /**
     * Broadcasts the extra "onConn" on "msg_action" when the server sends conn, the event name
     * login also uses; the reply's content is not read.
     */
    private Emitter.Listener onConn = new Emitter.Listener() {

        @Override

        public void call(final Object... args) {

            SocketChatRoom.this.runOnUiThread(new Runnable() {

                public void run() {

                    Log.i("connListener", "conn");
                    Intent intent = new Intent("msg_action");
                    intent.putExtra("onConn", "onConn");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }

            });

        }

    };
    /**
     * Only logs the payload; chat lines are built by broadcastingListen and onLoadhistory instead.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    Log.i("broadcast", "broadcast--" + args[0].toString());
                }
            });
        }
    };

    // 历史消息：压缩数据逐条容错处理，未压缩数据出错则中止
    private Emitter.Listener onLoadhistory = new Emitter.Listener() {


        // Replays a history batch: the payload is a JSON object whose "msg" array holds one entry
        // per line. msgtype "5" entries become game events with code 224, "SystemNot" entries
        // become red-envelope lines, "SendMsg" entries become chat or gift Messages, and all other
        // methods are skipped. Chat lines go out one by one as "chat_mag" extras on "msg_action".
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {

                    LaLog.e("hong--loadhistory"+ args[0].toString());
                    try {
                        // Sets the shared isZIP like the other payload listeners; the gzip branch
                        // handles each entry in its own try.
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                String data;
                                if(isZIP){

                                    // Gunzip, read as UTF-8, then URL-decode, where each '+'
                                    // becomes a space.
                                    byte[] ungzip = GzipUtil.ungzip((byte[]) args[0]);
                                    String s = new String(ungzip, "UTF-8");

                                   data = URLDecoder.decode(s, "utf-8");

                                }else {
                                     data = args[0].toString();
                                }

                                // Here the onedata envelope is removed before trimming;
                                // broadcastingListen trims first and unwraps afterwards.
                                data = receiveMessage(data);
                                data=trimFirstAndLastChar(data,"]");
                                data=trimFirstAndLastChar(data,"[");
                                data = StringEscapeUtils.unescapeJava(data);
                                data=trimFirstAndLastChar(data,"\"");
                                data=trimFirstAndLastChar(data,"\"");

                                Log.e("msg12",""+data);

                                // The trimmed text must be one JSON object with a "msg" array;
                                // otherwise the constructor or getJSONArray throws and the whole
                                // batch is dropped by the outer catch.
                                JSONObject jsonObject = new JSONObject(data);
                                Log.i("--loadhistory--1", "" + data);
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");

                                Log.e("msg121",""+jsonArray.length());

                                Log.e("msg121",""+jsonArray.length() + jsonObject.getString("msg"));


                                // Entries are handled and broadcast in array order, so receivers
                                // get the history in the server's order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        String message = jsonArray.get(i).toString();
                                        Log.i("mLuckyMoneyInfo@@@@", "" + message);

                                        JSONObject jsonObject4 = new JSONObject(message);
                                        // Game entries: only those under 15 seconds old trigger a
                                        // code 224 event, and none of them go on to the chat
                                        // branches.
                                        if("5".equals(jsonObject4.getString("msgtype"))){
                                            long currentTimestamp = TimeUtil.getCurrentTimestamp();
                                            long send_time = jsonObject4.getLong("send_time");
                                            Log.d("localSystemCurrentTime",""+currentTimestamp);
                                            // Wrapping the difference in Timestamp and reading
                                            // getTime back returns the same millisecond value.
                                            // Example: now 1,000,020,000 and send_time
                                            // 1,000,010,000 give 10,000 ms, i.e. 10 s, which
                                            // passes the check; a 20,000 ms gap gives 20 s and is
                                            // ignored. A send_time in the future gives a negative
                                            // age, which also passes.
                                            Timestamp timestamp = new Timestamp(currentTimestamp - send_time);
                                            long timestampTime = timestamp.getTime();
                                            //拿到秒
                                            long times = timestampTime / 1000;

                                            // gameUrl and appId are read before the age check, so
                                            // an entry without them is skipped even when it is too
                                            // old to matter.
                                            String GameUrl = jsonObject4.getString("gameUrl");
                                            String appId = jsonObject4.getString("appId");
                                            //15秒内的消息才去开启游戏
                                            if(times<15){
                                                boolean gameOpen = jsonObject4.getBoolean("gameOpen");
                                                // An opening sent by the current user is not
                                                // replayed to that user; a closing (gameOpen false)
                                                // is posted whoever sent it.
                                                if(gameOpen&&!jsonObject4.getString("uid").equals(SignOutUtil.getUserId())){
                                                    MessageEvent messageEvent = new MessageEvent(224);
                                                    messageEvent.setGameOpen(true);
                                                    messageEvent.setGameUrl(GameUrl);
                                                    messageEvent.setAppId(appId);
                                                    EventBus.getDefault().post(messageEvent);
                                                }else if(!gameOpen){
                                                    MessageEvent messageEvent = new MessageEvent(224);
                                                    messageEvent.setGameOpen(false);
                                                    messageEvent.setGameUrl(GameUrl);
                                                    messageEvent.setAppId(appId);
                                                    EventBus.getDefault().post(messageEvent);
                                                }
                                            }
                                            continue;
                                        }

                                        // _method_ is required; an entry without it throws and, in
                                        // this branch, only that entry is skipped.
                                        String method = jsonObject4.getString("_method_");
                                        if("SystemNot".equals(method)){

                                            // Gson maps the whole entry onto LuckyMoneyInfo.
                                            // getExtra() and getData() must be non-null, or the
                                            // chain throws and the entry is skipped. Exactly one
                                            // of the three branches below runs, checked in the
                                            // order grab, arrow, send.
                                            LuckyMoneyInfo luckyMoneyInfo = new Gson().fromJson(message, LuckyMoneyInfo.class);
                                            if(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo()!=null){
                                                Log.e("mLuckyMoneyInfo",""+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                                Log.e("mLuckyMoneyInfo",""+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                Log.e("mLuckyMoneyInfo",""+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                                //红包拆开之后发的特殊消息 type =100
                                                Message message1 = new Message();
                                                // The line text is built from the winner's name and
                                                // prize between the two literals "恭喜" and "获得".
                                                message1.setMessage("恭喜"+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername()+"获得"+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                String level;
                                                String levelCopy;
                                                try {
                                                    // A null level falls back to "1"; the try also gives
                                                    // "1" if the lookup throws, so the level never stops
                                                    // the line from being sent.
                                                    level = luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel()!=null?luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel():"1";
                                                    levelCopy = luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel()!=null?luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel():"1";
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    level = "1";
                                                    levelCopy = "1";
                                                }
                                                message1.setLevelCopy(levelCopy);
                                                message1.setLevel(level);
                                                message1.setUname("直播间消息:");
                                                message1.setUnameCopy("直播间消息:");
                                                // Type 100 marks this line for the chat list; uid
                                                // comes from the grab info, with a null uid becoming
                                                // the text "null".
                                                message1.setType(100);
                                                message1.setLmPrizeName(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                                message1.setLmUsername(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                                message1.setUid(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid()+"");
                                                message1.setMsgtype(0);
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", message1);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                            }else if(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes()!=null){
                                                //扔飞镖抢到了红包
                                                Message message2 = new Message();
                                                // Arrow wins are shown with type 101, using the
                                                // diamonds count as the prize name; level is fixed
                                                // to "1" and the sender's level goes only into
                                                // levelCopy.
                                                message2.setMessage("恭喜"+luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName()+"抢中"+luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds()+"宝石");
                                                String level;
                                                try {
                                                    level = luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel()!=null?luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel():"1";
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    level = "1";
                                                }
                                                message2.setLevelCopy(level);
                                                message2.setLevel("1");
                                                message2.setUname("直播间消息:");
                                                message2.setUnameCopy("直播间消息:");
                                                message2.setType(101);
                                                message2.setLmPrizeName(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds());
                                                message2.setLmUsername(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName());
                                                message2.setUid(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUid()+"");
                                                message2.setMsgtype(0);
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_mag", message2);
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            }else  if(luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo()!=null){

                                                Log.e("mLuckyMoneyInfo12222",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                                Log.e("mLuckyMoneyInfo12222",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                                Log.e("mLuckyMoneyInfo12222",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());
                                                Intent intent = new Intent("msg_action");
                                                intent.putExtra("chat_lm_type",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                                intent.putExtra("chat_lm_exprie_time",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                                intent.putExtra("chat_lm_envelope_id",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());
                                                Log.i("mLuckyMoneyInfo@@@@", "" + (System.currentTimeMillis() - luckyMoneyInfo.getSentTime()));
                                                Log.i("mLuckyMoneyInfo@@@@", "" +luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime()*1000L);
                                                // getExprieTime() is seconds; multiplying by 1000L
                                                // does the math in long, so a large expiry cannot
                                                // overflow int. Example: expiry 60 gives 60,000 ms,
                                                // so an envelope sent 10,000 ms ago is broadcast and
                                                // one sent 70,000 ms ago is not.
                                                if(System.currentTimeMillis() - luckyMoneyInfo.getSentTime()<luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime()*1000L){
                                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                                }

                                            }

                                            // Each SystemNot entry ends here, whichever branch ran
                                            // or none did.
                                            continue;
                                        }
                                        // Any method other than SendMsg, for example SendGift, is
                                        // skipped without a broadcast.
                                        if(!"SendMsg".equals(method)){
                                            continue;
                                        }
                                        Log.i("--loadhistory--1_"+i, "" + message);


                                        // ct is required. When it holds a JSON object the entry is
                                        // shown as a gift line; plain text becomes a chat line.
                                        String ct = jsonObject4.getString("ct");
                                        if(isJson(ct)){
                                            JSONObject jsonObject2 = new JSONObject(ct);
                                            Message message1 = new Message();

                                            try{
                                                // Example: ct type "3" gives Message type 3; any
                                                // other value, an empty string or an absent key
                                                // gives 4.
                                                String type1 = jsonObject2.getString("type");
                                                if(!TextUtils.isEmpty(type1)){

                                                   if(type1.equals("3")){
                                                       message1.setType(3);
                                                   }else{
                                                       message1.setType(4);
                                                   }

                                                }else{
                                                    message1.setType(4);
                                                }
                                            }catch (Exception e){
                                                message1.setType(4);
                                                e.printStackTrace();
                                            }
                                            /*礼物消息*/
                                            try{
                                                // The gift text is the giftname between the literals
                                                // " 送出 " and " "; without giftname it is just " 送出
                                                // ".
                                                message1.setMessage(" 送出 "+jsonObject2.getString("giftname")+" ");
                                            }catch (Exception e){
                                                message1.setMessage(" 送出  ");
                                                e.printStackTrace();
                                            }

                                            try {
                                                // Each gift field has its own try, so one absent key
                                                // only falls back to a default (level "0", count 0,
                                                // icon "0", name "", id 0) while the rest are still
                                                // read.
                                                message1.setLevel(jsonObject2.getString("level"));
                                            }catch (Exception e){
                                                message1.setLevel("0");
                                                e.printStackTrace();
                                            }

                                            try{
                                                message1.setGiftcount(jsonObject2.getInt("giftcount"));
                                            }catch (Exception e){
                                                message1.setGiftcount(0);
                                                e.printStackTrace();
                                            }

                                            try{
                                                message1.setGifticon(jsonObject2.getString("gifticon"));
                                            }catch (Exception e){
                                                message1.setGifticon("0");
                                                e.printStackTrace();
                                            }
                                            try{
                                                message1.setGiftname(jsonObject2.getString("giftname"));
                                            }catch (Exception e){
                                                message1.setGiftname("");
                                                e.printStackTrace();
                                            }
                                            try{
                                                message1.setGiftid(jsonObject2.getInt("giftid"));
                                            }catch (Exception e){
                                                message1.setGiftid(0);
                                                e.printStackTrace();
                                            }
                                            try{
                                                // For gift lines uid comes from the ct object, not
                                                // from the entry; an absent uid gives "".
                                                message1.setUid(jsonObject2.getString("uid"));
                                            }catch (Exception e){
                                                message1.setUid("");
                                                e.printStackTrace();
                                            }
                                            try{
                                                // Both names are read in one try, so if
                                                // unameAfterReplace is absent both fall back to " "
                                                // even when uname is present. Example:
                                                // unameAfterReplace "Ann" gives " Ann:".
                                                message1.setUname(" "+jsonObject4.getString("unameAfterReplace")+":");
                                                message1.setUnameCopy(" "+jsonObject4.getString("uname")+":");

                                            }catch (Exception e){
                                                message1.setUname(" ");
                                                message1.setUnameCopy(" ");
                                                e.printStackTrace();
                                            }

                                            try{
                                                if(jsonObject4.getString("vip")!=null){
                                                    message1.setVip(jsonObject4.getString("vip"));
                                                }else{
                                                    message1.setVip("0");
                                                }

                                            }catch (Exception e){
                                                message1.setVip("0");
                                                e.getStackTrace();
                                            }
                                            try{
                                                // isAnchor must be a JSON boolean or a string that
                                                // org.json coerces to one; anything else counts as
                                                // false.
                                                if(jsonObject4.getBoolean("isAnchor")){
                                                    message1.setAnchor(true);
                                                }else{
                                                    message1.setAnchor(false);
                                                }

                                            }catch (Exception e){
                                                message1.setAnchor(false);
                                                Log.i("setAnchor", "" + e.getStackTrace());
                                                e.getStackTrace();
                                            }

                                            try {
                                                // atUser is read as text and parsed by Gson into
                                                // SendMsg.AtUser, the type sendAtMsg sends; any
                                                // failure leaves it null.
                                                message1.setAtUser (new Gson().fromJson(jsonObject4.getString("atUser"), SendMsg.AtUser.class));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setAtUser(null);
                                            }


                                            try {
                                                message1.setFish_ball_level(jsonObject4.getString("fish_ball_level"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFish_ball_level("0");
                                            }
                                            try {
                                                message1.setVoteTeamIcon(jsonObject4.getString("voteTeamIcon"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setVoteTeamIcon("");
                                            }

                                            try {
                                                message1.setNationalFootballIcon(jsonObject4.getString("nationalFootballIcon"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setNationalFootballIcon("");
                                            }

                                            try {
                                                message1.setIntimacy_level(jsonObject4.getString("intimacy_level"));
                                            }catch (Exception e){
                                                message1.setIntimacy_level("0");
                                                e.printStackTrace();
                                            }
                                            try {
                                                message1.setRankingLevel(jsonObject4.getString("rankingLevel"));
                                            }catch (Exception e){
                                                message1.setRankingLevel("0");
                                                e.printStackTrace();
                                            }

                                            try {
                                                // vipLevel has no fallback, so without it the
                                                // Message keeps whatever default it was built with.
                                                message1.setVipLevel(jsonObject4.getString("vipLevel"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                            try {
                                                if(jsonObject4.getBoolean("isKingFlag")){
                                                    message1.setKing(true);
                                                }else{
                                                    message1.setKing(false);
                                                }
                                            }catch (Exception e){
                                                message1.setKing(false);
                                                Log.i("setKing", "" + e.getStackTrace());
                                                e.getStackTrace();
                                            }

                                            try {
                                                if(!TextUtils.isEmpty(jsonObject4.getString("avatar"))){
                                                    message1.setAvatar(jsonObject4.getString("avatar"));
                                                }else{
                                                    message1.setAvatar("");
                                                }
                                            }catch (Exception e){
                                                message1.setAvatar("");
                                                Log.i("setKing", "" + e.getStackTrace());
                                                e.getStackTrace();
                                            }

                                            try {
                                                // On an absent groupName the catch also sets fans to
                                                // false, and the isFans read just below then
                                                // replaces that value when the key exists. Example:
                                                // no groupName but isFans true gives groupName "粉丝团"
                                                // with fans true.
                                                message1.setGroupName(jsonObject2.getString("groupName"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFans(false);
                                                message1.setGroupName("粉丝团");
                                            }
                                            try {
                                                message1.setFans(jsonObject2.getBoolean("isFans"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFans(false);
                                            }
                                            try {
                                                message1.setFansLevel(jsonObject2.getInt("fansLevel"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFansLevel(0);
                                            }

                                            try{
                                                // Same 0/2 rule as socketHongEvent: effects true
                                                // gives markFistory 0, and false, absent or
                                                // unreadable gives 2.
                                                if(jsonObject4.getBoolean("effects")){
                                                    message1.setMarkFistory(0);
                                                    Log.e("effectseffects222",""+jsonObject4.getBoolean("effects"));
                                                }else{
                                                    Log.e("effectseffects333",""+jsonObject4.getBoolean("effects"));
                                                    message1.setMarkFistory(2);
                                                }
                                            }catch (Exception e){
                                                message1.setMarkFistory(2);
                                                e.getStackTrace();
                                            }

                                            // Each gift line is broadcast on its own as soon as it
                                            // is built.
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("chat_mag", message1);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                        }else {

                                            // Chat lines read level, unameAfterReplace and uname
                                            // without fallbacks, so an entry lacking any of them
                                            // throws and is skipped in this branch.
                                            Message message1 = new Message();

                                            message1.setLevel(jsonObject4.getString("level"));
                                            // The chat text is ct with a single leading space,
                                            // matching the spacing of the name fields.
                                            message1.setMessage(" "+ct);

                                            message1.setUname(" " +jsonObject4.getString("unameAfterReplace")+":");
                                            message1.setUnameCopy(" " +jsonObject4.getString("uname")+":");

                                            try{
                                                if(jsonObject4.getString("vip")!=null){
                                                    message1.setVip(jsonObject4.getString("vip"));
                                                }else{
                                                    message1.setVip("0");
                                                }

                                            }catch (Exception e){
                                                message1.setVip("0");
                                                e.getStackTrace();
                                            }
                                            try{
                                                if(jsonObject4.getBoolean("isAnchor")){
                                                    message1.setAnchor(true);
                                                }else{
                                                    message1.setAnchor(false);
                                                }

                                            }catch (Exception e){
                                                message1.setAnchor(false);
                                                Log.i("setAnchor", "" + e.getStackTrace());
                                                e.getStackTrace();
                                            }
                                            try {
                                                message1.setIntimacy_level(jsonObject4.getString("intimacy_level"));
                                            }catch (Exception e){
                                                message1.setIntimacy_level("0");
                                                e.printStackTrace();
                                            }
                                            try {
                                                message1.setRankingLevel(jsonObject4.getString("rankingLevel"));
                                            }catch (Exception e){
                                                message1.setRankingLevel("0");
                                                e.printStackTrace();
                                            }
                                            try {
                                                message1.setVipLevel(jsonObject4.getString("vipLevel"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try {
                                                message1.setAtUser (new Gson().fromJson(jsonObject4.getString("atUser"), SendMsg.AtUser.class));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setAtUser(null);
                                            }
                                            try {
                                                message1.setFish_ball_level(jsonObject4.getString("fish_ball_level"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFish_ball_level("0");
                                            }
                                            try {
                                                message1.setVoteTeamIcon(jsonObject4.getString("voteTeamIcon"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setVoteTeamIcon("");
                                            }
                                            try {
                                                message1.setNationalFootballIcon(jsonObject4.getString("nationalFootballIcon"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setNationalFootballIcon("");
                                            }
                                            try {
                                                if(jsonObject4.getBoolean("isKingFlag")){
                                                    message1.setKing(true);
                                                }else{
                                                    message1.setKing(false);
                                                }
                                            }catch (Exception e){
                                                message1.setKing(false);
                                                Log.i("setKing", "" + e.getStackTrace());
                                                e.getStackTrace();
                                            }

                                            try {
                                                if(!TextUtils.isEmpty(jsonObject4.getString("avatar"))){
                                                    message1.setAvatar(jsonObject4.getString("avatar"));
                                                }else{
                                                    message1.setAvatar("");
                                                }
                                            }catch (Exception e){
                                                message1.setAvatar("");
                                                Log.i("setKing", "" + e.getStackTrace());
                                                e.getStackTrace();
                                            }
                                            // Chat lines read groupName, isFans and fansLevel from
                                            // the entry itself, while gift lines read them from
                                            // the ct object.
                                            try {
                                                message1.setGroupName(jsonObject4.getString("groupName"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFans(false);
                                                message1.setGroupName("粉丝团");
                                            }
                                            try {
                                                message1.setFans(jsonObject4.getBoolean("isFans"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFans(false);
                                            }
                                            try {
                                                message1.setFansLevel(jsonObject4.getInt("fansLevel"));
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                message1.setFansLevel(0);
                                            }

                                            // uid is required and read last, so an entry without
                                            // it is skipped after the other fields have been
                                            // filled, and nothing is broadcast for it.
                                            message1.setUid(jsonObject4.getString("uid"));
                                            message1.setMsgtype(0);
                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("chat_mag", message1);
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                    }catch (Exception e){
                                        Log.e("Esdsds",""+e.getMessage());
                                        e.printStackTrace();

                                    }

                                }

                            }
                        } else {
                            // Plain-text history follows the same steps, but entries are not
                            // individually guarded: the first entry that throws ends the loop
                            // through the outer catch, and the entries before it have already been
                            // broadcast.
                            String msgg = args[0].toString();


                            // receiveMessage returns the text unchanged here because isZIP is
                            // false.
                            String data = receiveMessage(msgg);
                            data=trimFirstAndLastChar(data,"]");
                            data=trimFirstAndLastChar(data,"[");
                            data = StringEscapeUtils.unescapeJava(data);
                            data=trimFirstAndLastChar(data,"\"");
                            data=trimFirstAndLastChar(data,"\"");

                            Log.e("msg12",""+data);

                            JSONObject jsonObject = new JSONObject(data);
                            Log.i("--loadhistory--1", "" + data);
                            JSONArray jsonArray = jsonObject.getJSONArray("msg");

                            Log.e("msg121",""+jsonArray.length());

                            Log.e("msg121",""+jsonArray.length() + jsonObject.getString("msg"));


                            for (int i = 0; i < jsonArray.length(); i++) {
                                String message = jsonArray.get(i).toString();
                                Log.i("mLuckyMoneyInfo@@@@", "" + message);

                                JSONObject jsonObject4 = new JSONObject(message);

                                // Same 15-second rule as the gzip branch, with times computed the
                                // same way from TimeUtil and send_time.
                                if("5".equals(jsonObject4.getString("msgtype"))){
                                    long currentTimestamp = TimeUtil.getCurrentTimestamp();
                                    long send_time = jsonObject4.getLong("send_time");
                                    Log.d("localSystemCurrentTime",""+currentTimestamp);
                                    Timestamp timestamp = new Timestamp(currentTimestamp - send_time);
                                    long timestampTime = timestamp.getTime();
                                    //拿到秒
                                    long times = timestampTime / 1000;

                                    String GameUrl = jsonObject4.getString("gameUrl");
                                    String appId = jsonObject4.getString("appId");
                                    //15秒内的消息才去开启游戏
                                    if(times<15){
                                        boolean gameOpen = jsonObject4.getBoolean("gameOpen");
                                        // Unlike the gzip branch, an opening is posted even when
                                        // the current user sent it.
                                        if(gameOpen){
                                            MessageEvent messageEvent = new MessageEvent(224);
                                            messageEvent.setGameOpen(true);
                                            messageEvent.setGameUrl(GameUrl);
                                            messageEvent.setAppId(appId);
                                            EventBus.getDefault().post(messageEvent);
                                        }else{
                                            MessageEvent messageEvent = new MessageEvent(224);
                                            messageEvent.setGameOpen(false);
                                            messageEvent.setGameUrl(GameUrl);
                                            messageEvent.setAppId(appId);
                                            EventBus.getDefault().post(messageEvent);
                                        }
                                    }
                                    continue;
                                }

                                String method = jsonObject4.getString("_method_");
                                if("SystemNot".equals(method)){

                                    // Same LuckyMoneyInfo handling as the gzip branch, but the
                                    // level lookups have no try, so a throwing getter ends the
                                    // whole batch.
                                    LuckyMoneyInfo luckyMoneyInfo = new Gson().fromJson(message, LuckyMoneyInfo.class);
                                    if(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo()!=null){
                                        Log.e("mLuckyMoneyInfo",""+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid());
                                        Log.e("mLuckyMoneyInfo",""+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                        Log.e("mLuckyMoneyInfo",""+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                        //红包拆开之后发的特殊消息 type =100
                                        Message message1 = new Message();
                                        message1.setMessage("恭喜"+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername()+"获得"+luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                        String level = luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel()!=null?luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel():"1";
                                        message1.setLevelCopy(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel()!=null?luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getLevel():"1");
                                        message1.setLevel(level);
                                        message1.setUname("直播间消息:");
                                        message1.setUnameCopy("直播间消息:");
                                        message1.setType(100);
                                        message1.setLmPrizeName(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getPrizeName());
                                        message1.setLmUsername(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUsername());
                                        message1.setUid(luckyMoneyInfo.getExtra().getData().getGrabRedEnvelopesInfo().getUid()+"");
                                        message1.setMsgtype(0);
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", message1);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                    }else if(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes()!=null){
                                        //扔飞镖抢到了红包
                                        Message message2 = new Message();
                                        message2.setMessage("恭喜"+luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName()+"抢中"+luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds()+"宝石");
                                        message2.setLevelCopy(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel()!=null?luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getLevel():"1");
                                        // As in the gzip branch, arrow lines show level "1" and
                                        // keep the sender's level in levelCopy.
                                        message2.setLevel("1");
                                        message2.setUname("直播间消息:");
                                        message2.setUnameCopy("直播间消息:");
                                        message2.setType(101);
                                        message2.setLmPrizeName(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getDiamonds());
                                        message2.setLmUsername(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUserName());
                                        message2.setUid(luckyMoneyInfo.getExtra().getData().getGrabArrowRedEnvelopes().getUid()+"");
                                        message2.setMsgtype(0);
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", message2);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }else  if(luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo()!=null){

                                        Log.e("mLuckyMoneyInfo12222",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                        Log.e("mLuckyMoneyInfo12222",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                        Log.e("mLuckyMoneyInfo12222",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_lm_type",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getType());
                                        intent.putExtra("chat_lm_exprie_time",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime());
                                        intent.putExtra("chat_lm_envelope_id",""+luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getRedEnvelopeId());
                                        /*只转发未过期的红包*/
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Log.i("mLuckyMoneyInfo@@@@", "" + (currentTimeMillis - luckyMoneyInfo.getSentTime()));
                                        Log.i("mLuckyMoneyInfo@@@@", "" +luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime()*1000L);
                                        // Same expiry test as the gzip branch: elapsed
                                        // milliseconds must be under getExprieTime() seconds times
                                        // 1000.
                                        if(currentTimeMillis - luckyMoneyInfo.getSentTime()<luckyMoneyInfo.getExtra().getData().getSendRedEnvelopesInfo().getExprieTime()*1000L){
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }

                                    }

                                    continue;
                                }
                                // Entries that are not SendMsg are skipped here too.
                                if(!"SendMsg".equals(method)){
                                    continue;
                                }
                                Log.i("--loadhistory--1_"+i, "" + message);


                                String ct = jsonObject4.getString("ct");
                                // Gift entry handling mirrors the gzip branch, with the same
                                // per-field fallbacks.
                                if(isJson(ct)){
                                    JSONObject jsonObject2 = new JSONObject(ct);
                                    Message message1 = new Message();

                                    try{
                                        String type1 = jsonObject2.getString("type");
                                        if(!TextUtils.isEmpty(type1)){

                                            if(type1.equals("3")){
                                                message1.setType(3);
                                            }else{
                                                message1.setType(4);
                                            }

                                        }else{
                                            message1.setType(4);
                                        }
                                    }catch (Exception e){
                                        message1.setType(4);
                                        e.printStackTrace();
                                    }

                                    try{
                                        message1.setMessage(" 送出 "+jsonObject2.getString("giftname")+" ");
                                    }catch (Exception e){
                                        message1.setMessage(" 送出  ");
                                        e.printStackTrace();
                                    }



                                    try {
                                        message1.setLevel(jsonObject2.getString("level"));
                                    }catch (Exception e){
                                        message1.setLevel("0");
                                        e.printStackTrace();
                                    }

                                    try{
                                        message1.setGiftcount(jsonObject2.getInt("giftcount"));
                                    }catch (Exception e){
                                        message1.setGiftcount(0);
                                        e.printStackTrace();
                                    }

                                    try{
                                        message1.setGifticon(jsonObject2.getString("gifticon"));
                                    }catch (Exception e){
                                        message1.setGifticon("0");
                                        e.printStackTrace();
                                    }
                                    try{
                                        message1.setGiftname(jsonObject2.getString("giftname"));
                                    }catch (Exception e){
                                        message1.setGiftname("");
                                        e.printStackTrace();
                                    }
                                    try{
                                        message1.setGiftid(jsonObject2.getInt("giftid"));
                                    }catch (Exception e){
                                        message1.setGiftid(0);
                                        e.printStackTrace();
                                    }
                                    try{
                                        // As in the gzip branch, the gift line's uid comes from
                                        // the ct object.
                                        message1.setUid(jsonObject2.getString("uid"));
                                    }catch (Exception e){
                                        message1.setUid("");
                                        e.printStackTrace();
                                    }

                                    try {
                                        if(!TextUtils.isEmpty(jsonObject4.getString("avatar"))){
                                            message1.setAvatar(jsonObject4.getString("avatar"));
                                        }else{
                                            message1.setAvatar("");
                                        }
                                    }catch (Exception e){
                                        message1.setAvatar("");
                                        Log.i("setKing", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }

                                    try{
                                        message1.setUname(" "+jsonObject4.getString("unameAfterReplace")+":");
                                        message1.setUnameCopy(" "+jsonObject4.getString("uname")+":");

                                    }catch (Exception e){
                                        message1.setUname(" ");
                                        message1.setUnameCopy(" ");
                                        e.printStackTrace();
                                    }

                                    try{
                                        if(jsonObject4.getString("vip")!=null){
                                            message1.setVip(jsonObject4.getString("vip"));
                                        }else{
                                            message1.setVip("0");
                                        }

                                    }catch (Exception e){
                                        message1.setVip("0");
                                        e.getStackTrace();
                                    }
                                    try{
                                        if(jsonObject4.getBoolean("isAnchor")){
                                            message1.setAnchor(true);
                                        }else{
                                            message1.setAnchor(false);
                                        }

                                    }catch (Exception e){
                                        message1.setAnchor(false);
                                        Log.i("setAnchor", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }

                                    try {
                                        message1.setIntimacy_level(jsonObject4.getString("intimacy_level"));
                                    }catch (Exception e){
                                        message1.setIntimacy_level("0");
                                        e.printStackTrace();
                                    }
                                    try {
                                        message1.setRankingLevel(jsonObject4.getString("rankingLevel"));
                                    }catch (Exception e){
                                        message1.setRankingLevel("0");
                                        e.printStackTrace();
                                    }

                                    try {
                                        message1.setVipLevel(jsonObject4.getString("vipLevel"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    try {
                                        message1.setAtUser (new Gson().fromJson(jsonObject4.getString("atUser"), SendMsg.AtUser.class));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setAtUser(null);
                                    }


                                    try {
                                        message1.setFish_ball_level(jsonObject4.getString("fish_ball_level"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFish_ball_level("0");
                                    }
                                    try {
                                        message1.setVoteTeamIcon(jsonObject4.getString("voteTeamIcon"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setVoteTeamIcon("");
                                    }
                                    try {
                                        message1.setNationalFootballIcon(jsonObject4.getString("nationalFootballIcon"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setNationalFootballIcon("");
                                    }

                                    try {
                                        if(jsonObject4.getBoolean("isKingFlag")){
                                            message1.setKing(true);
                                        }else{
                                            message1.setKing(false);
                                        }
                                    }catch (Exception e){
                                        message1.setKing(false);
                                        Log.i("setKing", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }
                                    // Same effects rule: true gives 0, anything else 2.
                                    try{
                                        if(jsonObject4.getBoolean("effects")){
                                            message1.setMarkFistory(0);
                                        }else{
                                            message1.setMarkFistory(2);
                                        }
                                    }catch (Exception e){
                                        message1.setMarkFistory(2);
                                        e.getStackTrace();
                                    }

                                    try {
                                        message1.setGroupName(jsonObject2.getString("groupName"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFans(false);
                                        message1.setGroupName("粉丝团");
                                    }
                                    try {
                                        message1.setFans(jsonObject2.getBoolean("isFans"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFans(false);
                                    }
                                    try {
                                        message1.setFansLevel(jsonObject2.getInt("fansLevel"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFansLevel(0);
                                    }

                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);



                                }else{

                                    // Chat entry: level, unameAfterReplace, uname and uid are
                                    // required, and an absent one ends the whole batch in this
                                    // branch.
                                    Message message1 = new Message();
                                    message1.setLevel(jsonObject4.getString("level"));
                                    message1.setMessage(" "+ct);
                                    message1.setUname(" " +jsonObject4.getString("unameAfterReplace")+":");
                                    message1.setUnameCopy(" " +jsonObject4.getString("uname")+":");

                                    try{
                                        if(jsonObject4.getString("vip")!=null){
                                            message1.setVip(jsonObject4.getString("vip"));
                                        }else{
                                            message1.setVip("0");
                                        }

                                    }catch (Exception e){
                                        message1.setVip("0");
                                        e.getStackTrace();
                                    }
                                    try{
                                        if(jsonObject4.getBoolean("isAnchor")){
                                            message1.setAnchor(true);
                                        }else{
                                            message1.setAnchor(false);
                                        }

                                    }catch (Exception e){
                                        message1.setAnchor(false);
                                        Log.i("setAnchor", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }
                                    try {
                                        message1.setAtUser (new Gson().fromJson(jsonObject4.getString("atUser"), SendMsg.AtUser.class));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setAtUser(null);
                                    }
                                    try {
                                        message1.setFish_ball_level(jsonObject4.getString("fish_ball_level"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFish_ball_level("0");
                                    }
                                    try {
                                        message1.setIntimacy_level(jsonObject4.getString("intimacy_level"));
                                    }catch (Exception e){
                                        message1.setIntimacy_level("0");
                                        e.printStackTrace();
                                    }
                                    try {
                                        message1.setRankingLevel(jsonObject4.getString("rankingLevel"));
                                    }catch (Exception e){
                                        message1.setRankingLevel("0");
                                        e.printStackTrace();
                                    }
                                    try {
                                        message1.setVipLevel(jsonObject4.getString("vipLevel"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        if(jsonObject4.getBoolean("isKingFlag")){
                                            message1.setKing(true);
                                        }else{
                                            message1.setKing(false);
                                        }
                                    }catch (Exception e){
                                        message1.setKing(false);
                                        Log.i("setKing", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }
                                    try {
                                        message1.setGroupName(jsonObject4.getString("groupName"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFans(false);
                                        message1.setGroupName("粉丝团");
                                    }
                                    try {
                                        message1.setFans(jsonObject4.getBoolean("isFans"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFans(false);
                                    }
                                    try {
                                        message1.setFansLevel(jsonObject4.getInt("fansLevel"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setFansLevel(0);
                                    }

                                    try {
                                        if(!TextUtils.isEmpty(jsonObject4.getString("avatar"))){
                                            message1.setAvatar(jsonObject4.getString("avatar"));
                                        }else{
                                            message1.setAvatar("");
                                        }
                                    }catch (Exception e){
                                        message1.setAvatar("");
                                        Log.i("setKing", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }

                                    // uid is read from the entry; its absence throws here, after
                                    // the optional fields.
                                    message1.setUid(jsonObject4.getString("uid"));
                                    message1.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }

                            }

                        }

                    } catch (Exception e) {
                        Log.i("msgmsgmsgmsg", "" + e.getStackTrace());
                        e.printStackTrace();
                    }
                }
            });

        }
    };



    //聊天广播
    private Emitter.Listener onBroadcastingListen = new Emitter.Listener() {
        // Handles one live chat broadcast. A bare "stopplay" posts code 83; otherwise only the
        // first entry of the "msg" array is read. "aGroupOfAction" entries may raise a status
        // broadcast, msgtype "4" entries become announcement lines, JSON ct values become entry
        // lines with a code 96 event, and plain ct values become chat lines.
        @Override
        public void call(final Object... args) {
            SocketChatRoom.this.runOnUiThread(new Runnable() {
                public void run() {
                    Log.i("broadcastingListen", "broadcastingListen--" + args[0].toString());
                    try {
                        if (args[0] instanceof byte[]) {
                            isZIP = true;
                        } else {
                            isZIP = false;
                        }
                        if (isZIP) {
                            if (args[0] instanceof byte[]) {
                                // isZIP is true inside the byte[] check, so the decode always
                                // takes the gunzip branch.
                                String data;
                                if(isZIP){
                                    data = URLDecoder.decode(new String(GzipUtil.ungzip((byte[]) args[0]), "UTF-8"), "utf-8");
                                }else {
                                    data = args[0].toString();

                                }

                                Log.i("broadcastingListen", "broadcastingListen--" +data);
                                Log.e("broadcastingListen2", "" );
                                // Trimming and unescaping happen before receiveMessage here, the
                                // reverse of onLoadhistory, so an onedata envelope is removed from
                                // the already trimmed text.
                                data=trimFirstAndLastChar(data,"]");
                                data=trimFirstAndLastChar(data,"[");
                                data = StringEscapeUtils.unescapeJava(data);
                                data=trimFirstAndLastChar(data,"\"");
                                data=trimFirstAndLastChar(data,"\"");
                                Log.e("broadcastingListen2", data );

                                // Example: a decoded {"onedata":"stopplay"} passes the trims
                                // unchanged and unwraps to "stopplay".
                                String msg = receiveMessage(data);

                                /*停止播放消息*/
                                if ("stopplay".equals(msg)) {
                                    // The stop signal posts code 83 and nothing else; no chat line
                                    // is built.
                                    MessageEvent messageEvent = new MessageEvent(83);
                                    EventBus.getDefault().post(messageEvent);

                                } else {

                                    // Only element 0 of "msg" is read; any further entries in the
                                    // same broadcast are ignored.
                                    String s = new JSONObject(msg).getJSONArray("msg").get(0).toString();
                                    JSONObject jsonObject = new JSONObject(s);
                                    String method=jsonObject.getString("_method_");
                                    String msgtype=jsonObject.getString("msgtype");

                                    // Action entries still fall through to the msgtype and ct
                                    // handling below, so one entry can produce both a status
                                    // broadcast and a chat line.
                                    if ("aGroupOfAction".equals(method)) {
                                        String ct = jsonObject.getString("ct");
                                        String touid = jsonObject.getString("touid");

                                        if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(touid)) {

                                            Intent intent = new Intent("msg_action");
                                            intent.putExtra("touid", touid);
                                            // The keywords are checked in the order "拉黑", "踢出",
                                            // "禁言", and the first match wins, so a ct with several
                                            // keywords gets only the first status. A ct with none
                                            // of them sends no broadcast.
                                            if (ct.contains("拉黑")) {
                                                intent.putExtra("status", "lhstatus");
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (ct.contains("踢出")) {
                                                intent.putExtra("status", "tcstatus");
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            } else if (ct.contains("禁言")) {
                                                intent.putExtra("status", "jystatus");
                                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                            }
                                        }

                                    }
                                    //公告消息
                                    if (msgtype != null && "4".equals(msgtype)) {
                                        // Announcement lines use level "-1", keep the sender's
                                        // level in newLevel (default "0") and show the fixed name
                                        // "直播间消息:" with uid "123456".
                                        String ct = jsonObject.getString("ct");

                                        Message message1 = new Message();
                                        message1.setMessage(ct);
                                        message1.setLevel("-1");
                                        try {
                                            message1.setNewLevel(jsonObject.getString("level"));
                                        }catch (Exception e){
                                            message1.setNewLevel("0");
                                            e.printStackTrace();
                                        }

                                        message1.setUname("直播间消息:");
                                        message1.setUnameCopy("直播间消息:");
                                        message1.setUid("123456");
                                        message1.setMsgtype(0);
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", message1);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        // return ends the Runnable, so an announcement line is
                                        // never also handled as an entry or chat line.
                                        return;

                                    }


                                    // ct is required; an entry without it is dropped by the outer
                                    // catch.
                                    String ct = jsonObject.getString("ct");

                                    if (isJson(ct)) {

                                        // A JSON ct is treated as an entry notice: user_nicename
                                        // and unameAfterReplace are required and read before the
                                        // event and line are built.
                                        JSONObject jsonObject2 = new JSONObject(ct);

                                        String username = jsonObject2.getString("user_nicename");
                                        String uname = jsonObject2.getString("unameAfterReplace");
                                        Message message1 = new Message();

                                        Log.e("ctctct1", "" + ct);

                                        message1.setLevel("-2");

                                        // Code 96 event for the entry; its fields are filled with
                                        // per-field fallbacks below.
                                        MessageEvent messageEvent = new MessageEvent(96);

                                        // id and level share one try, so an absent id also skips
                                        // the level read and leaves level "1". Example:
                                        // {"level":"5"} without id gives level "1".
                                        try {
                                            messageEvent.setUid(jsonObject2.getString("id"));
                                            messageEvent.setLevel(jsonObject2.getString("level"));

                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setLevel("1");
                                        }

                                        /*粉丝团*/
                                        try {
                                            messageEvent.setGroupName(jsonObject2.getString("groupName"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setGroupName("粉丝团");
                                        }
                                        try {
                                            messageEvent.setFans(jsonObject2.getBoolean("isFans"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setFans(false);
                                        }
                                        try {
                                            messageEvent.setFansLevel(jsonObject2.getInt("fansLevel"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setFansLevel(0);
                                        }



                                        try {
                                            messageEvent.setName(jsonObject2.getString("user_nicename"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setName("");
                                        }

                                        try {
                                            messageEvent.setUnameAfterReplace(uname);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setUnameAfterReplace(jsonObject2.getString("user_nicename"));
                                        }

                                        try {
                                            messageEvent.setUrl(jsonObject2.getString("avatar"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            messageEvent.setUrl("");
                                        }

                                        // The event is posted before the chat line is built, so if
                                        // a later required read throws, subscribers still get the
                                        // event but no line is broadcast.
                                        EventBus.getDefault().post(messageEvent);

                                        message1.setType(-2);
                                        // level in ct is required here; its absence throws after
                                        // the code 96 event has already been posted.
                                        message1.setLevelCopy(jsonObject2.getString("level"));
                                        message1.setMessage("");

                                        try {
                                            message1.setGroupName(jsonObject2.getString("groupName"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setGroupName("粉丝团");
                                        }
                                        try {
                                            message1.setFans(jsonObject2.getBoolean("isFans"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setFans(false);
                                        }
                                        try {
                                            message1.setFansLevel(jsonObject2.getInt("fansLevel"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setFansLevel(0);
                                        }
                                        try {
                                            message1.setUname(jsonObject2.getString("user_nicename"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setUname("");
                                        }

                                        try {
                                            // atUser, fish_ball_level, intimacy_level,
                                            // rankingLevel, vipLevel and avatar come from the
                                            // outer entry, while voteTeamIcon and
                                            // nationalFootballIcon come from ct.
                                            message1.setAtUser (new Gson().fromJson(jsonObject.getString("atUser"), SendMsg.AtUser.class));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setAtUser(null);
                                        }


                                        try {
                                            message1.setFish_ball_level(jsonObject.getString("fish_ball_level"));
                                        }catch (Exception e){
                                            message1.setFish_ball_level("0");
                                            e.printStackTrace();
                                        }
                                        try {
                                            message1.setVoteTeamIcon(jsonObject2.getString("voteTeamIcon"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setVoteTeamIcon("");
                                        }
                                        try {
                                            message1.setNationalFootballIcon(jsonObject2.getString("nationalFootballIcon"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setNationalFootballIcon("");
                                        }
                                        try {
                                            message1.setIntimacy_level(jsonObject.getString("intimacy_level"));
                                        }catch (Exception e){
                                            message1.setIntimacy_level("0");
                                            e.printStackTrace();
                                        }
                                        try {
                                            message1.setRankingLevel(jsonObject.getString("rankingLevel"));
                                        }catch (Exception e){
                                            message1.setRankingLevel("0");
                                            e.printStackTrace();
                                        }

                                        try {
                                            message1.setVipLevel(jsonObject.getString("vipLevel"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        try {
                                            if(!TextUtils.isEmpty(jsonObject.getString("avatar"))){
                                                message1.setAvatar(jsonObject.getString("avatar"));
                                            }else{
                                                message1.setAvatar("");
                                            }
                                        }catch (Exception e){
                                            message1.setAvatar("");
                                            Log.i("setKing", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }

                                        // These replace the name set from user_nicename above, so
                                        // the shown name is unameAfterReplace and the copy keeps
                                        // user_nicename.
                                        message1.setUname(uname);
                                        message1.setUnameCopy(username);

                                        // Entry lines carry the fixed uid "1234561", while chat
                                        // and announcement lines in this listener use "123456".
                                        message1.setUid("1234561");
                                        message1.setMsgtype(0);

                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", message1);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                    } else {
                                        // Plain ct is a regular chat line; level, avatar and the
                                        // badge fields fall back per field, but unameAfterReplace
                                        // and uname are required.
                                        Message message1 = new Message();

                                        try {
                                            message1.setLevel(jsonObject.getString("level"));
                                        }catch (Exception e){
                                            message1.setLevel("0");
                                            e.printStackTrace();
                                        }

                                        try {
                                            if(!TextUtils.isEmpty(jsonObject.getString("avatar"))){
                                                message1.setAvatar(jsonObject.getString("avatar"));
                                            }else{
                                                message1.setAvatar("");
                                            }
                                        }catch (Exception e){
                                            message1.setAvatar("");
                                            Log.i("setKing", "" + e.getStackTrace());
                                            e.getStackTrace();
                                        }
                                        try {
                                            message1.setIntimacy_level(jsonObject.getString("intimacy_level"));
                                        }catch (Exception e){
                                            message1.setIntimacy_level("0");
                                            e.printStackTrace();
                                        }
                                        try {
                                            message1.setRankingLevel(jsonObject.getString("rankingLevel"));
                                        }catch (Exception e){
                                            message1.setRankingLevel("0");
                                            e.printStackTrace();
                                        }
                                        try {
                                            message1.setVipLevel(jsonObject.getString("vipLevel"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            message1.setAtUser (new Gson().fromJson(jsonObject.getString("atUser"), SendMsg.AtUser.class));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setAtUser(null);
                                        }
                                        try {
                                            message1.setFish_ball_level(jsonObject.getString("fish_ball_level"));
                                        }catch (Exception e){
                                            message1.setFish_ball_level("0");
                                            e.printStackTrace();
                                        }
                                        try {
                                            message1.setVoteTeamIcon(jsonObject.getString("voteTeamIcon"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setVoteTeamIcon("");
                                        }
                                        try {
                                            message1.setNationalFootballIcon(jsonObject.getString("nationalFootballIcon"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            message1.setNationalFootballIcon("");
                                        }

                                        message1.setMessage(ct);

                                        // The names get a leading space and a trailing colon, e.g.
                                        // "Ann" becomes " Ann:".
                                        message1.setUname(" " +jsonObject.getString("unameAfterReplace")+":");
                                        message1.setUnameCopy(" " +jsonObject.getString("uname")+":");

                                        message1.setUid("123456");
                                        message1.setMsgtype(0);
                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("chat_mag", message1);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }


                                }
                            }
                        } else {


                            // Plain-text broadcast follows the same steps: trim, unescape, then
                            // receiveMessage, which returns the text unchanged because isZIP is
                            // false.
                            String msgg = args[0].toString();
                            Log.i("broadcastingListen", "broadcastingListen--" + msgg);
                            Log.e("broadcastingListen2", "" );
                            msgg=trimFirstAndLastChar(msgg,"]");
                            msgg=trimFirstAndLastChar(msgg,"[");
                            msgg = StringEscapeUtils.unescapeJava(msgg);
                            msgg=trimFirstAndLastChar(msgg,"\"");
                            msgg=trimFirstAndLastChar(msgg,"\"");
                            Log.e("broadcastingListen2", msgg );

                            String msg = receiveMessage(msgg);
                            /*停止播放消息*/
                            if ("stopplay".equals(msg)) {
                                // Same stop signal: code 83 and nothing else.
                                MessageEvent messageEvent = new MessageEvent(83);
                                EventBus.getDefault().post(messageEvent);

                            } else {

                                // As in the gzip branch, only the first entry of "msg" is used.
                                String s = new JSONObject(msg).getJSONArray("msg").get(0).toString();
                                JSONObject jsonObject = new JSONObject(s);
                                String method=jsonObject.getString("_method_");
                                String msgtype=jsonObject.getString("msgtype");

                                if ("aGroupOfAction".equals(method)) {
                                    String ct = jsonObject.getString("ct");
                                    String touid = jsonObject.getString("touid");

                                    if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(touid)) {

                                        Intent intent = new Intent("msg_action");
                                        intent.putExtra("touid", touid);
                                        if (ct.contains("拉黑")) {
                                            intent.putExtra("status", "lhstatus");
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        } else if (ct.contains("踢出")) {
                                            intent.putExtra("status", "tcstatus");
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        } else if (ct.contains("禁言")) {
                                            intent.putExtra("status", "jystatus");
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                        }
                                    }

                                }
                                //公告消息
                                if (msgtype != null && "4".equals(msgtype)) {
                                    // Announcement line with the same fixed name, level "-1" and
                                    // uid "123456" as the gzip branch.
                                    String ct = jsonObject.getString("ct");

                                    Message message1 = new Message();
                                    message1.setMessage(ct);
                                    message1.setLevel("-1");
                                    try {
                                        message1.setNewLevel(jsonObject.getString("level"));
                                    }catch (Exception e){
                                        message1.setNewLevel("0");
                                        e.printStackTrace();
                                    }

                                    message1.setUname("直播间消息:");
                                    message1.setUnameCopy("直播间消息:");
                                    message1.setUid("123456");
                                    message1.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    return;

                                }


                                String ct = jsonObject.getString("ct");

                                if (isJson(ct)) {

                                    // JSON ct entry notice. Here the code 96 event gets no uid and
                                    // no replaced name, and the chat line takes its badge fields
                                    // from the outer entry.
                                    JSONObject jsonObject2 = new JSONObject(ct);

                                    String username = jsonObject2.getString("user_nicename");
                                    String uname = jsonObject2.getString("unameAfterReplace");
                                    Message message1 = new Message();

                                    Log.e("ctctct", "" + ct);

                                    message1.setLevel("-2");
                                    // Type -2 is set before any reads that can throw, matching the
                                    // gzip branch's final value.
                                    message1.setType(-2);
                                    MessageEvent messageEvent = new MessageEvent(96);


                                    try {
                                        messageEvent.setLevel(jsonObject2.getString("level"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        messageEvent.setLevel("1");
                                    }
                                    try {
                                        message1.setAtUser (new Gson().fromJson(jsonObject.getString("atUser"), SendMsg.AtUser.class));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setAtUser(null);
                                    }


                                    try {
                                        message1.setFish_ball_level(jsonObject.getString("fish_ball_level"));
                                    }catch (Exception e){
                                        message1.setFish_ball_level("0");
                                        e.printStackTrace();
                                    }
                                    try {
                                        message1.setVoteTeamIcon(jsonObject.getString("voteTeamIcon"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setVoteTeamIcon("");
                                    }
                                    try {
                                        message1.setNationalFootballIcon(jsonObject.getString("nationalFootballIcon"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        message1.setNationalFootballIcon("");
                                    }

                                    try {
                                        message1.setIntimacy_level(jsonObject.getString("intimacy_level"));
                                    }catch (Exception e){
                                        message1.setIntimacy_level("0");
                                        e.printStackTrace();
                                    }
                                    try {
                                        message1.setRankingLevel(jsonObject.getString("rankingLevel"));
                                    }catch (Exception e){
                                        message1.setRankingLevel("0");
                                        e.printStackTrace();
                                    }

                                    try {
                                        message1.setVipLevel(jsonObject.getString("vipLevel"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    /*粉丝团*/
                                    try {
                                        messageEvent.setGroupName(jsonObject2.getString("groupName"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        messageEvent.setGroupName("粉丝团");
                                    }
                                    try {
                                        messageEvent.setFans(jsonObject2.getBoolean("isFans"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        messageEvent.setFans(false);
                                    }
                                    try {
                                        messageEvent.setFansLevel(jsonObject2.getInt("fansLevel"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        messageEvent.setFansLevel(0);
                                    }
                                    try {
                                        messageEvent.setName(jsonObject2.getString("user_nicename"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        messageEvent.setName("");
                                    }
                                    try {
                                        messageEvent.setUrl(jsonObject2.getString("avatar"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        messageEvent.setUrl("");
                                    }
                                    // Posted before levelCopy is read, so an absent level in ct
                                    // still leaves the event posted but no line broadcast.
                                    EventBus.getDefault().post(messageEvent);




                                    message1.setLevelCopy(jsonObject2.getString("level"));
                                    message1.setMessage("");
                                    message1.setUname(uname);
                                    message1.setUnameCopy(username);

                                    message1.setUid("1234561");
                                    message1.setMsgtype(0);

                                    try {
                                        if(!TextUtils.isEmpty(jsonObject.getString("avatar"))){
                                            message1.setAvatar(jsonObject.getString("avatar"));
                                        }else{
                                            message1.setAvatar("");
                                        }
                                    }catch (Exception e){
                                        message1.setAvatar("");
                                        Log.i("setKing", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }

                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);


                                } else {
                                    // Plain chat line; only level and avatar have fallbacks, and
                                    // the two name fields are required.
                                    Message message1 = new Message();

                                    try {
                                        message1.setLevel(jsonObject.getString("level"));
                                    }catch (Exception e){
                                        message1.setLevel("0");
                                        e.printStackTrace();
                                    }
                                    message1.setMessage(ct);

                                    message1.setUname(" " +jsonObject.getString("unameAfterReplace")+":");
                                    message1.setUnameCopy(" " +jsonObject.getString("uname")+":");

                                    try {
                                        if(!TextUtils.isEmpty(jsonObject.getString("avatar"))){
                                            message1.setAvatar(jsonObject.getString("avatar"));
                                        }else{
                                            message1.setAvatar("");
                                        }
                                    }catch (Exception e){
                                        message1.setAvatar("");
                                        Log.i("setKing", "" + e.getStackTrace());
                                        e.getStackTrace();
                                    }
                                    message1.setUid("123456");
                                    message1.setMsgtype(0);
                                    Intent intent = new Intent("msg_action");
                                    intent.putExtra("chat_mag", message1);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }


                            }


                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };

    private boolean bin = false;
    /**
     * Bound to the main looper in the constructor; every listener passes its work through it.
     */
    private final Handler handler;
    /**
     * Always posts, even when called on the main thread, so the runnable runs on a later pass of
     * the loop. Runnables run one at a time in posting order, so listener bodies never overlap in
     * their writes to isZIP or mLastClickTime.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Time in milliseconds of the last accepted ranking event. It starts at 0, so the first event
     * is always accepted.
     */
    private long mLastClickTime = 0;

}
