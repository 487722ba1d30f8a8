/*
 * Keeps a live room's chat and game sockets open for bound clients and relays their actions to the
 * server. Binding registers a local broadcast receiver and an EventBus subscriber, then asks for
 * node info for the room in the intent extras. A successful reply stores the returned user fields,
 * posts event 48 with them, updates the stored user level, and opens the chat socket and the game
 * socket for the room. After that, EventBus events chosen by message id send chat messages and
 * gifts, switch rooms, enter the game room, join a fan club or send box status. onDestroy
 * unregisters both listeners and turns the sockets off.
 */
package com.briviria.live.ui.chatroom;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.briviria.live.base.MyApp;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.modle.response.IntimacyInfoBean;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomService extends Service {
    /**
     * Minimum gap in milliseconds between two node-info requests in iniSetNodeInfo. A request that
     * comes within 3000 ms of the last accepted one is dropped.
     */
    public final static long TIME_INTERVAL = 3000;
    private static final String LOG = ChatRoomService.class.getSimpleName();
    /**
     * Both sockets are assigned in the node-info success callback, and event 700 or 46 can also
     * create the game socket. Both are set back to null on a room switch (event 49) and in
     * onDestroy.
     */
    private SocketChatRoom mSocketChatRoom;
    private SocketGameRoom mSocketGameRoom;
    private LocalBroadcastManager broadcastManager;
    /**
     * Room id from the "roomid" extra or from event 49. Gift requests build their stream key from
     * it as roomId + "_2".
     */
    private String roomId;
    /**
     * mToken, mLiveuid, mLevel and voteTeamIcon come from the node-info reply and feed the gift
     * request map and the socket gift messages.
     */
    private String mLiveuid;
    private String mStream;
    private String mToken;
    private String mLevel;
    private String voteTeamIcon;
    /**
     * User id returned by node info and sent as "uid" in gift requests. The locals named id in
     * onBind and in event 49 shadow it, so only the node-info callback sets it.
     */
    private String id;
    /**
     * Event 49 sets this to null, and iniSetNodeInfo creates a new one when it finds it null.
     */
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    private final IBinder binder = new ChatRoomService.MyBinder();//这里，其实就是你创建的那个内部类MyBinder，内部类是能调用自己外部类的方法
    /**
     * Stays null until node info succeeds. Events 700 and 46 check it before they open the game
     * socket.
     */
    private ChatInfo mChatInfo;
    private int vType = 1;//默认是主播类型
    private String title = "";
    private boolean isBroadcasting = false;//是否开启了广播接收器

    private String pullUrl;
    private String roomnum;
    private String mUserNicename;

    //    点击事件
    private long mLastClickTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // isBroadcasting is set by receiveMsg, so the receiver is registered only on the first
        // bind of this service instance.
        if (!isBroadcasting) {
            //        接收消息状态
            receiveMsg();
        }
        // Lets onMessageEvent receive posted events on the main thread.
        EventBus.getDefault().register(this);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Log.e("roomIdroomId*", "##########");
            // A missing "vtype" counts as 1. Only 2 selects the "live" channel; 1 and every other
            // value connect as "anchor".
            vType = extras.getInt("vtype", 1);
            roomId = extras.getString("roomid");
            // Provisional stream key, for example roomid "123" gives "123_2". The node-info reply
            // overwrites it with the server's stream.
            mStream = roomId + "_2";
            Log.e("roomIdroomId*", "" + roomId);
            String token = SignOutUtil.getToken();
            // This id is the signed-in user id sent to the node-info request, not the id field.
            String id = SignOutUtil.getUserId();

            //            连接socket
            if (vType == 1) {//是主播
                iniSetNodeInfo(id, token, roomId, mStream, "anchor");
            } else if (vType == 2) {
                iniSetNodeInfo(id, token, roomId, mStream, "live");
            } else {
                iniSetNodeInfo(id, token, roomId, mStream, "anchor");
            }
        }
        Log.i(LOG, "onBind............");
        // Every bind returns the same MyBinder, whose getService hands back this instance.
        return binder;
    }

    /**
     * Binder that hands this service to its clients.
     */
    public class MyBinder extends Binder {
        /**
         * Gives a bound client direct access to this service's public members.
         */
        public ChatRoomService getService() {
            return ChatRoomService.this;

        }
    }

    @Override
    public void onCreate() {
        Log.i(LOG, "oncreate............");
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.i(LOG, "onstart............");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOG, "onstartcommand............");
        return super.onStartCommand(intent, flags,
                startId);
    }

    /**
     * The receiver is unregistered and the EventBus subscription removed before the sockets are
     * turned off.
     */
    @Override
    public void onDestroy() {
        Log.i(LOG, "ondestory............");
        super.onDestroy();
        // broadcastManager is only set once receiveMsg has run.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mMsgReceiver);
        }
        EventBus.getDefault().unregister(this);
        // An exception from SocketOff is printed and does not escape onDestroy.
        try {
            if (mSocketChatRoom != null) {
                mSocketChatRoom.SocketOff();
                mSocketChatRoom = null;
            }
            if (mSocketGameRoom != null) {
                mSocketGameRoom.SocketOff();
                mSocketGameRoom = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接节点
     */
    private void iniSetNodeInfo(final String id, String token, final String roomnum, final String stream, final String channel) {
        Log.e("setNodeInfo1", "--onSuccess--" + roomnum);
        // Needed after event 49, which drops the previous impl.
        if (null == mChatRoomImpl) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        // Throttle: the request goes out only when more than TIME_INTERVAL ms have passed. With
        // the last request at 10000 and now at 12500, the gap is 2500, so nothing is sent. Event
        // 49 resets mLastClickTime to 0 so that its request always passes.
        long mCurrentClickTime = System.currentTimeMillis();
        if ((mCurrentClickTime - mLastClickTime) > TIME_INTERVAL) {
            // The timestamp advances before the reply arrives. A failed request therefore still
            // blocks a retry for 3 s.
            mLastClickTime = mCurrentClickTime;
            mChatRoomImpl.setNodeInfo(id, token, roomnum, stream, new OnSuccess(ChatRoomService.this, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String content) {
                    Log.e("setNodeInfo123", "--onSuccess--");
                    // The reply is parsed as SentNodeInfo. When it has no userinfo, nothing is
                    // stored and no socket is opened.
                    SentNodeInfo bean = new Gson().fromJson(content, SentNodeInfo.class);
                    if (bean.getUserinfo() != null) {
                        mChatInfo = new ChatInfo();
                        mChatInfo.setNickname(bean.getUserinfo().getUser_nicename());
                        // The channel is the one passed by the caller, "anchor" or "live" from
                        // onBind, or the channel carried by event 49.
                        mChatInfo.setCurrentChannel(channel);
                        mChatInfo.setRoomnum(roomnum);
                        mChatInfo.setStream(bean.getUserinfo().getStream());
                        mChatInfo.setToken(bean.getUserinfo().getToken());
                        // A null or empty id is stored as "" in mChatInfo.
                        if (TextUtils.isEmpty(bean.getUserinfo().getId())) {
                            mChatInfo.setUid("");
                        } else {
                            mChatInfo.setUid(bean.getUserinfo().getId());
                        }
                        Log.e("setNodeInfo1234", "--onSuccess--" + bean.getUserinfo().getFrontManager());
                        Log.e("setNodeInfo456", "--onSuccess--" + bean.getUserinfo().getId());
                        Log.e("setNodeInfo123", "--onSuccess--" + bean.getUserinfo().getLevel());
                        // Event 48 sends the node-info fields to other subscribers, so screens can
                        // pick up the id, liveuid, token, stream, level, front manager and vote
                        // team icon.
                        MessageEvent messageEvent = new MessageEvent(48);
                        messageEvent.setSentNodeInfoID(bean.getUserinfo().getId());
                        messageEvent.setSentNodeInfoLiveuid(bean.getUserinfo().getLiveuid());
                        messageEvent.setSentNodeInfoToken(bean.getUserinfo().getToken());
                        messageEvent.setSentNodeInfoToken(bean.getUserinfo().getToken());
                        messageEvent.setSentNodeInfoStream(bean.getUserinfo().getStream());
                        messageEvent.setSentNodeInfoLevel(bean.getUserinfo().getLevel());
                        messageEvent.setFrontManager(bean.getUserinfo().getFrontManager());
                        messageEvent.setVoteTeamIcon(bean.getUserinfo().getVoteTeamIcon());
                        EventBus.getDefault().post(messageEvent);
                        mToken = bean.getUserinfo().getToken();
                        mLiveuid = bean.getUserinfo().getLiveuid();
                        mStream = bean.getUserinfo().getStream();
                        mLevel = bean.getUserinfo().getLevel();
                        voteTeamIcon = bean.getUserinfo().getVoteTeamIcon();
                        // The current user's locally stored record takes the level the server
                        // returned.
                        UserInfo mine = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
                        mine.setLevel(mLevel);
                        UserInfoDao.updateUser(mine);
                        ChatRoomService.this.id = bean.getUserinfo().getId();
                        try {
                            if (mSocketChatRoom != null) {
                                mSocketChatRoom = null;
                            }
                            // Both sockets come from getInstance. The chat socket is turned on and
                            // then logged in with mChatInfo. The game socket is turned on for the
                            // room number and then enters the room.
                            mSocketChatRoom = SocketChatRoom.getInstance(MyApp.getInstance());
                            mSocketChatRoom.SocketOn();
                            mSocketChatRoom.login(mChatInfo);
                            if (mSocketGameRoom != null) {
                                mSocketGameRoom = null;
                            }
                            mSocketGameRoom = SocketGameRoom.getInstance();
                            mSocketGameRoom.SocketOn(mChatInfo.getRoomnum());
                            mSocketGameRoom.SocketEnterRoom();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFault(String msg) {
                    // A failed request is only logged. There is no retry, and the throttle still
                    // counts this attempt.
                    Log.e("setNodeInfoonFault", "--onSuccess--" + msg);
                }
            }));
        }
    }

    /**
     * callback
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Any exception in this method is caught by the catch below and printed, including a
            // missing extras bundle.
            try {
                Log.e("BroadcastReceiver111", "BroadcastReceiver");
                final String mRoomGift = intent.getExtras().getString("room_gift");
                final String mOnConn = intent.getExtras().getString("onConn");
                final String mConnected = intent.getExtras().getString("Connected");
                final Message mChatMag = (Message) intent.getSerializableExtra("chat_mag");
                final String mRemoveMessage = intent.getExtras().getString("RemoveMessage");
                final String mEVENTDISCONNECT = intent.getExtras().getString("EVENT_DISCONNECT");
                final String mEVENTCONNECTERROR = intent.getExtras().getString("EVENT_CONNECT_ERROR");
                final String mPromptUser = intent.getExtras().getString("PromptUser");
                final String mLogin = intent.getExtras().getString("LOGIN");
                final String mCanNotEnterChatRoom = intent.getExtras().getString("CanNotEnterChatRoom");

                final String mStatus = intent.getExtras().getString("status");
                final String mTouid = intent.getExtras().getString("touid");
                final String mReplaceUserName_ban = intent.getExtras().getString("ReplaceUserName_ban");
                final String mReplaceUserName_restore = intent.getExtras().getString("ReplaceUserName_restore");
                final String mReplaceUserName_update = intent.getExtras().getString("ReplaceUserName_update");
                final String mReplaceUserName_update1 = intent.getExtras().getString("ReplaceUserName_update1");
                final String mReconn = intent.getExtras().getString("Reconn");

                final String mChatLmType = intent.getExtras().getString("chat_lm_type");
                final String mChatLmExprieTime = intent.getExtras().getString("chat_lm_exprie_time");
                final String mChatLmEnvelopeId = intent.getExtras().getString("chat_lm_envelope_id");
                if (null != mRoomGift) {//普通礼物接收返回值
                    Log.e(LOG, "room_gift" + mRoomGift);
                }
                // This branch needs all three red-envelope extras; when one is missing it is
                // skipped.
                if (null != mChatLmType && mChatLmEnvelopeId != null && mChatLmExprieTime != null) {
                    Log.e(LOG, "mCanNotEnterChatRoom");
                    if (!TextUtils.isEmpty(SignOutUtil.getToken())) {
                    }
                }
                if (null != mConnected) {
                    if (mConnected.equals("Connected")) {

                    }
                }
                if (null != mEVENTCONNECTERROR) {//ChatRoomService: EVENT_CONNECT_ERROR
                    Log.e("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");

                    if (mEVENTCONNECTERROR.equals("EVENT_CONNECT_ERROR")) {
                        Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT1");
                        try {

                            Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT2");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mEVENTDISCONNECT != null) {//ChatRoomService: EVENT_DISCONNECT
                    Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT");
                    if (mEVENTDISCONNECT.equals("EVENT_DISCONNECT")) {
                        Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT1");
                        try {
                            Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT2");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mReplaceUserName_ban != null) {
                    Log.i("onReplaceUserName2", "onReplaceUserName--" + mReplaceUserName_ban);
                }
                if (mReplaceUserName_update != null) {
                    if (null != mReplaceUserName_update1) {
                        Log.i("mReplaceUserName_update", "mReplaceUserName_update--" + mReplaceUserName_update);
                    }
                }

                // A status is looked at only when a touid is sent with it.
                if (mStatus != null && mTouid != null) {
                    if ("lhstatus".equals(mStatus)) {
                        String id = SignOutUtil.getUserId();
                    } else if ("tcstatus".equals(mStatus)) {
                        if (mTouid != null) {
                            String id = SignOutUtil.getUserId();
                            if (!TextUtils.isEmpty(id)) {
                            }
                        }
                    } else if ("jystatus".equals(mStatus)) {
                    }
                }

                if (null != mRemoveMessage) {
                    if (!TextUtils.isEmpty(mRemoveMessage)) {
                    }
                }
                if (null != mCanNotEnterChatRoom) {
                    Log.e(LOG, "mCanNotEnterChatRoom");
                    Log.e("mCanNotEnterChatRoom", "");
                    if (!TextUtils.isEmpty(mCanNotEnterChatRoom)) {
                    }
                }

                if (mPromptUser != null) {
                    if (!TextUtils.isEmpty(mPromptUser)) {
                        Log.e("mPromptUser2", "" + mPromptUser);
                    }
                }
                if (mLogin != null) {
                    String login = "LOGIN";
                    if (login.equals(mLogin)) {
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 注册广播
     */
    private void receiveMsg() {
        // The receiver hears only local broadcasts with action "msg_action" sent inside this app
        // process.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter msgFilter = new IntentFilter();
        msgFilter.addAction("msg_action");
        broadcastManager.registerReceiver(mMsgReceiver, msgFilter);
        isBroadcasting = true;
    }

    /**
     * Handles events on the main thread and picks a branch by message id. An id with no branch, or
     * an empty one such as 44 or 61, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        // Event 47 sends a gift over the chat socket with the event's fields and token, plus the
        // vote team icon from node info. Unlike event 54, it makes no server request.
        if (event.getMsgId() == 47) {
            if (mSocketChatRoom != null) {
                try {
                    mSocketChatRoom.sendMsgGift(event.getGift(), event.getName(), event.getLevel(), event.getUid(), voteTeamIcon, event.getGitfToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.getMsgId() == 700) {
            // Event 700 needs node info first. It creates and turns on the game socket if there is
            // none, then enters the room.
            if (mChatInfo != null) {
                if (mSocketGameRoom == null) {
                    mSocketGameRoom = SocketGameRoom.getInstance();
                    mSocketGameRoom.SocketOn(mChatInfo.getRoomnum());
                }
                mSocketGameRoom.SocketEnterRoom();
            }
        } else if (event.getMsgId() == 46) {
            // Event 46 opens the game socket if it is absent (once node info has produced
            // mChatInfo) before sending the chat message.
            if (mSocketGameRoom == null && mChatInfo != null) {
                mSocketGameRoom = SocketGameRoom.getInstance();
                mSocketGameRoom.SocketOn(mChatInfo.getRoomnum());
            }
            SendMsg senMsg = event.getSendMsg();
            if (senMsg != null) {
                if (mSocketChatRoom != null) {
                    try {
                        // A chat message is sent only when a chat socket already exists, and the
                        // instance is fetched again from getInstance before sending.
                        mSocketChatRoom = SocketChatRoom.getInstance(MyApp.getInstance());
                        mSocketChatRoom.sendMsg(senMsg);
                        // After sending, the saved "etCommentInput" draft is cleared and event 60
                        // is posted.
                        MySharedPreferences.getInstance().setString("etCommentInput", null);
                        MessageEvent messageEvent = new MessageEvent(60);
                        EventBus.getDefault().post(messageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (event.getMsgId() == 223) {

            if (mSocketChatRoom != null) {
                try {
                    // Event 223 forwards the game open flag, game URL and app id over the chat
                    // socket.
                    mSocketChatRoom.sendMsgGame(event.getGameOpen(), event.getGameUrl(), event.getAppId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (event.getMsgId() == 49) {
            // Event 49 switches rooms. Both sockets are closed first, then node info is requested
            // for the room id in the event. The throttle is reset so that this request is always
            // sent.
            mChatRoomImpl = null;
            if (mSocketChatRoom != null) {
                mSocketChatRoom.SocketOff();
                mSocketChatRoom = null;
            }
            if (mSocketGameRoom != null) {
                mSocketGameRoom.SocketOff();
                mSocketGameRoom = null;
            }
            String sentNodeInfoID = event.getSentNodeInfoID();
            String sentNodeInfoCurrentChannel = event.getSentNodeInfoCurrentChannel();
            String token = SignOutUtil.getToken();
            String id = SignOutUtil.getUserId();
            // roomId is updated here, so later gift requests use the new room's stream key.
            roomId = event.getSentNodeInfoID();
            // This local mStream only feeds the request below; the field is replaced when the
            // reply arrives.
            String mStream = roomId + "_2";
            Log.e("setNodeInfo1", "" + roomId);

            mLastClickTime = 0;
            // The room id and channel come from the event, and the user id and token from the
            // signed-in session.
            iniSetNodeInfo(id, token, sentNodeInfoID, mStream, sentNodeInfoCurrentChannel);


        } else if (event.getMsgId() == 44) {
        } else if (event.getMsgId() == 54) {
            // Event 54 sends a gift. It sends a socket message, then asks the server to record the
            // gift, and on success sends a socket message again with the server's gift token.
            Log.e("msgId", "CHAT_ROOM_HORIZONTAL_SEND_GIFI" + event.getMsgId());
            final Gift gift = event.getGift();
            // Without a gift in the event, nothing is sent at all.
            if (gift == null) {
                return;
            }
            if (mSocketChatRoom != null) {
                try {
                    // This socket message uses the token carried by the event and goes out before
                    // the server request below.
                    mSocketChatRoom.sendMsgGift(event.getGift(), event.getName(), event.getLevel(), event.getUid(), voteTeamIcon, event.getGitfToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request fields: uid is the node-info id, and stream is built from roomId, so room
            // "123" sends "123_2". giftid and giftcount come from the gift.
            Map<String, Object> map = new HashMap<>();
            map.put("uid", id);
            map.put("token", mToken);
            map.put("liveuid", mLiveuid);
            map.put("stream", roomId + "_2");
            map.put("giftid", gift.getGiftID());
            map.put("giftcount", gift.getGiftTotal());

            {
                if (null != mChatRoomImpl) {
                    mChatRoomImpl = new ChatRoomImpl();
                }
            }
            // 日志中不输出 token
            Map<String, Object> logMap = new HashMap<>(map);
            logMap.remove("token");
            Log.i("sendGift", "" + logMap);
            mChatRoomImpl.sendGift(map, new OnSuccess(ChatRoomService.this, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String content) {
                    Log.i("contentcontent1111", "" + content);
                    // The reply is parsed as RetSendGift. A reply without data shows the failure
                    // toast and stops.
                    RetSendGift bean = new Gson().fromJson(content, RetSendGift.class);
                    Log.i("contentcontent11112", "" + content);
                    if (bean.getData() == null) {
                        Toast.makeText(ChatRoomService.this, "礼物赠送失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.i("contentcontent11113", "" + content);
                    Log.i("contentcontent11114", "" + content);
                    if (bean.getData() == null) {
                        Toast.makeText(ChatRoomService.this, "礼物赠送失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i("contentcontent11115", "" + content);
                        // Any nonzero code is handled as a failure. Code 1004 posts event 95,
                        // 1001 posts event 99, 700 opens login, and any other code shows the
                        // server message, or a generic failure text when that is empty.
                        if (bean.getData().getCode() != 0) {
                            Log.i("contentcontent11116", "" + content);
                            if (1004 == bean.getData().getCode()) {
                                Log.e("JoinFanGroupDialog", "JoinFanGroupDialog111");
                                MessageEvent msg = new MessageEvent(95);
                                EventBus.getDefault().post(msg);
                            } else if (1001 == bean.getData().getCode()) {
                                MessageEvent msg = new MessageEvent(99);
                                EventBus.getDefault().post(msg);
                            } else if (700 == bean.getData().getCode()) {
                                Intent intent = new Intent(ChatRoomService.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ChatRoomService.this.startActivity(intent);
                            } else {
                                Log.i("contentcontent11117", "" + content);
                                Toast.makeText(ChatRoomService.this, TextUtils.isEmpty(bean.getData().getMsg()) ? "礼物赠送失败！" : bean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (bean.getData().getInfo() == null || bean.getData().getInfo().isEmpty()) {
                            Toast.makeText(ChatRoomService.this, "礼物赠送失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            // The stored intimacy level changes only when the returned level is
                            // strictly higher. The first entry of the info list is read once the
                            // list is known to be non-empty.
                            IntimacyInfoBean info = FamilyManager.getInstance().getIntimacyInfoBean();
                            // Example: with a stored levelId of 3, a returned intimacy_level of 4
                            // copies level, value and name, saves them and posts event 306. A
                            // returned level of 3 leaves everything unchanged.
                            if (info != null && info.getFansIntimacyLevelVo() != null
                                    && bean.getData().getInfo().get(0).getIntimacy_level() > info.getFansIntimacyLevelVo().getLevelId()) {
                                info.getFansIntimacyLevelVo().setLevelId(bean.getData().getInfo().get(0).getIntimacy_level());
                                info.getFansIntimacyLevelVo().setIntimacyValue(bean.getData().getInfo().get(0).getIntimacy_value());
                                info.getFansIntimacyLevelVo().setLevelName(bean.getData().getInfo().get(0).getIntimacy_level_name());
                                FamilyManager.getInstance().updateLevelInfo(info);
                                EventBus.getDefault().post(new MessageEvent(306));
                            }
                            // The gift token is read from the first info entry. When it is null or
                            // empty, a token failure toast is shown and no socket message follows.
                            String mGifttoken = "";
                            if (bean.getData().getInfo().get(0).getGifttoken() != null) {
                                mGifttoken = bean.getData().getInfo().get(0).getGifttoken();
                            }

                            if (TextUtils.isEmpty(mGifttoken)) {
                                Toast.makeText(ChatRoomService.this, "礼物token获取失败！", Toast.LENGTH_SHORT).show();
                            } else {
                                // The ranking level is stored only when the server returns a
                                // positive value.
                                if (bean.getData().getInfo().get(0).getRankingLevel() > 0) {
                                    FamilyManager.getInstance().setRankingLevel(bean.getData().getInfo().get(0).getRankingLevel());
                                }
                                if (mSocketChatRoom != null) {
                                    try {
                                        // The socket message takes the nickname from the local
                                        // user record, the level and id from node info, and the
                                        // token from the server reply.
                                        UserInfo mine = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
                                        mUserNicename = mine.getNickName();
                                        mSocketChatRoom.sendMsgGift(event.getGift(), mUserNicename, mLevel, id, voteTeamIcon, mGifttoken);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFault(String msg) {
                    // A network failure shows the server's message, or a generic failure text when
                    // it is empty.
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(ChatRoomService.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChatRoomService.this, "发送失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        } else if (event.getMsgId() == 6) {
            // Event 6 re-enters the room only on an existing game socket. Unlike event 700, it
            // never creates one.
            if (mSocketGameRoom != null) {
                mSocketGameRoom.SocketEnterRoom();
            }
        } else if (event.getMsgId() == 61) {
        } else if (event.getMsgId() == 97) {
            String roomID = event.getRoomID();
            // Event 97 joins the fan club of the given room over the chat socket. An empty room id
            // sends nothing.
            if (TextUtils.isEmpty(roomID)) {
                return;
            }
            if (mSocketChatRoom != null) {
                try {
                    mSocketChatRoom.joinFanClub(roomID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.getMsgId() == 87) {
            // Event 87 sends the box open state for the given room over the chat socket. An empty
            // room id sends nothing.
            boolean boxStatus = event.isBoxStatus();
            String roomID = event.getRoomID();
            if (TextUtils.isEmpty(roomID)) {
                return;
            }
            if (mSocketChatRoom != null) {
                try {
                    mSocketChatRoom.sendBoxStatus(roomID, boxStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
