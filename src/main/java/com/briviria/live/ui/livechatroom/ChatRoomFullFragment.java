/*
 * Runs the chat panel for a room, hosted by LivePlayerFullScreenActivity when from is 1 or by
 * VoiceRoomActivity when from is 2. It picks a layout and feeds a RecyclerView from msgList.
 * Socket traffic arrives as local broadcasts on three actions. Their receivers edit msgList,
 * toggle the connection views and re-post much of the data as numbered EventBus MessageEvents, and
 * onMessageEvent handles events coming back. The six-second timer posts a join request (event 49)
 * on each finish while rl_site is not INVISIBLE; connect and disconnect broadcasts flip that view.
 * Receivers, the EventBus subscription and all three timers are released only in onDestroy.
 */
package com.briviria.live.ui.livechatroom;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.ChatRoomInputDialog;
import com.briviria.live.dialog.XnDialog;
import com.briviria.live.listanim.DefaultAnimation3;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.listanim.GiftController;
import com.briviria.live.listanim.GiftViewHolder;
import com.briviria.live.listanim.MyGiftModel;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.LuckyMoneyActivity;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.MyLinearLayoutManager;
import com.briviria.live.ui.chatroom.RoomGiftSvgaActivity;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.voiceroom.activity.VoiceRoomActivity;
import com.briviria.live.ui.widget.recyclerive.FadingEdgeRecycleview;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.faster.LaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomFullFragment extends Fragment {
    /**
     * Created in initLiveGiftView with two banner slots and fed one MyGiftModel per gift message
     * by addListGift.
     */
    protected GiftController giftController;
    GiftAnimationLayout layout_gift_1;
    GiftAnimationLayout layout_gift_2;
    FadingEdgeRecycleview messages;
    LinearLayout ll_chat_room_dw;
    TextView tv_chat_room_dw;
    LinearLayout ll_chat_room_tz;
    RelativeLayout rl_site;
    ImageView iv_chat_room_dw;
    /**
     * from is not written to the arguments Bundle, so a fragment rebuilt through the no-arg
     * constructor comes back with 1.
     */
    public int from = 1;//1-直播，2-语音房
    ChatRoomNoticeView room_nv_notice;

    TextView tv_chat_room_tz;

    private String mLiveuid;
    private String id;
    /**
     * Set to true by each of the three register methods and never reset in this class. It stops
     * onCreateView and iniRecyclerViewData from registering the receivers again when the view is
     * rebuilt.
     */
    private boolean isBroadcasting = false;

    private MyLinearLayoutManager layoutManager;
    /**
     * The most recent message whose level is "-2". It is kept so the receiver can move it back to
     * the end of msgList after every new message.
     */
    private Message loginMsg;
    /**
     * Stays null until iniRecyclerViewData runs. The receiver calls notifyDataSetChanged on it
     * without a null check, inside its outer try.
     */
    private RecyclerView.Adapter msgAdapter;
    private String mToken;
    private String mLevel;
    private boolean isRoomLiveStatus = true;
    /**
     * True while the timer is ticking. It turns false when the timer finishes and on every connect
     * or disconnect reset.
     */
    private Boolean markSocketRequest = false;
    /**
     * Written by getRoomNoticeInfo: true when the response carried a non-empty anchor notice,
     * false otherwise.
     */
    public Boolean markNotice = false;
    /**
     * Set when a "jystatus" broadcast names the logged-in user, and showChatInputDialog refuses to
     * open while it is set. It is cleared on connect, on disconnect, on connect error and by
     * events 6, 56 and 67.
     */
    private boolean markJY = false;
    ImageView luckDrawImage;
    /**
     * Stays "0" until event 48 arrives. It is handed to MessageAdapter when the adapter is built
     * and forwarded later through event 94.
     */
    private String frontManager = "0";
    /**
     * voteTeamIcon and nationalFootballIcon are both filled by event 48. They are passed to every
     * ChatRoomInputDialog and to the landscape input view of the live player.
     */
    private String voteTeamIcon = "";
    private String nationalFootballIcon = "";
    /**
     * getRoomNoticeInfo recreates this helper if it is found null before it sends a request.
     */
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Each register method reassigns this to LocalBroadcastManager.getInstance for the activity.
     * onDestroy unregisters all three receivers through it.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * 直播间id
     */
    public String mRoomId;
    /**
     * A value of 4 shows the lucky-draw button, and in join requests 2 selects channel "live".
     * Rejoin paths overwrite it from the host activity, and the voice room forces it to 1.
     */
    public int vType;
    /**
     * The last @ target from event 10001, which may be null. It is applied to each input dialog as
     * that dialog is created.
     */
    private SendMsg.AtUser mAtUser;

    public ChatRoomFullFragment() {
        super();
    }

    /**
     * These values live only in fields, so they are lost when the system recreates the fragment.
     * newInstance also copies them into the arguments Bundle, which onCreate reads back.
     */
    public ChatRoomFullFragment(String id, int vType) {
        super();
        this.mRoomId = id;
        this.vType = vType;
    }

    /**
     * Besides writing the public field, this is the only constructor that sets from, for example
     * to 2 for the voice room.
     */
    public ChatRoomFullFragment(String mRoomId, int vType, int from) {
        super();
        this.mRoomId = mRoomId;
        this.vType = vType;
        this.from = from;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments win over the constructor fields when they contain "room_id". A missing
        // "vType" falls back to the current field. For example, after recreation the no-arg
        // constructor leaves mRoomId null, and a Bundle holding "room_id"="88" restores it to
        // "88".
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("room_id")) {
            mRoomId = args.getString("room_id");
            vType = args.getInt("vType", vType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void receiveMsg() {
        // Subscribes mMsgReceiver to "msg_action". This is called from onCreateView and, as a
        // fallback, from iniRecyclerViewData when nothing has been registered yet.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //动态注册LOCAL广播
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("msg_action");
        Log.e("receiveMsg", "receiveMsg");
        Log.e("unregisterReceiver", "onDestroy1111");
        broadcastManager.registerReceiver(mMsgReceiver, intentFilter1);
        isBroadcasting = true;
    }

    /**
     * 公告
     */
    private void registerAllNotice() {
        // Subscribes barrageAllNoticeReceiver to "action_registerAllNotice" and marks the fragment
        // as registered.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //动态注册LOCAL广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_registerAllNotice");
        broadcastManager.registerReceiver(barrageAllNoticeReceiver, intentFilter);
        isBroadcasting = true;
    }

    /**
     * 注册--红包广播
     **/
    private void registerAllHong() {
        // Subscribes hongReceiver to "action_hong". All three receivers share the one
        // broadcastManager that onDestroy uses to unregister them.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_hong");
        broadcastManager.registerReceiver(hongReceiver, intentFilter);
        isBroadcasting = true;
    }

    /**
     * 公告监听
     */
    BroadcastReceiver barrageAllNoticeReceiver = new BroadcastReceiver() {
        // In the voice room (from 2) the broadcast is dropped. Otherwise the ReplyNoticeMode under
        // "notice_key" is wrapped unchanged into event 66 for other subscribers.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (2==from){
                return;
            }
            LaLog.d("hong--ChatRoomFragment收到公告");
            ReplyNoticeMode message = (ReplyNoticeMode) intent.getSerializableExtra("notice_key");
            MessageEvent messageEvent = new MessageEvent(66);
            messageEvent.setAnnounceMode(message);
            EventBus.getDefault().post(messageEvent);
        }
    };

    /**
     * 红包监听
     */
    private List<Message> patchLists = new ArrayList<>();
    /**
     * Handles list broadcasts under "hong_key". A null or empty list does nothing. A list of one
     * takes the single-message path, which ends in event 64. A longer list is filtered and sent as
     * one event 65.
     */
    BroadcastReceiver hongReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<Message> hongLists = (List<Message>) intent.getSerializableExtra("hong_key");
            if (hongLists != null) {
                if (!hongLists.isEmpty()) {
                    Log.e("getSend_time22222", "" + hongLists.get(0).getSend_time());
                }
                if (hongLists.size() == 1) {
                    Message hongMessage = hongLists.get(0);
                    // Only type 3 is checked for an animation file. Every other type goes straight
                    // to event 64.
                    if (hongMessage.getType() == 3) {
                        //是空投，判断有没有下载svga图片
                        String appLocalPath = "king";
                        if (2 == from) {
                            // The voice room posts event 64 without looking for an animation file.
                            VoiceRoomActivity activity2 = (VoiceRoomActivity) getActivity();
                            MessageEvent messageEvent = new MessageEvent(64);
                            messageEvent.setHongMessage(hongMessage);
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                            // A detached fragment returns here without posting anything, so this
                            // message is not passed on.
                            if (activity == null) {
                                return;
                            }

                            // The animation is looked up by gift id under the "king" path from
                            // PathConfig. For example, gift id 12 gives getFilePath(activity,
                            // "king") + "_12.svga". The message receiver builds the same name.
                            String fname = PathConfig.getFilePath(activity, appLocalPath) + "_" + hongMessage.getGiftid() + ".svga";
                            File animationFile = new File(fname);
                            if (animationFile.exists()) {
                                //文件存在，已经下载
                                if (LivePlayerFullScreenActivity.controlGVGALogined || MyApp.getInstance().isRoomGift || MyApp.getInstance().isRoomLm) {
                                    LaLog.d("--hong--又收到一条穿云箭消息，穿云箭动画正在显示，添加到列表中...=");
                                    MessageEvent messageEvent = new MessageEvent(64);
                                    messageEvent.setHongMessage(hongMessage);
                                    EventBus.getDefault().post(messageEvent);
                                } else {
                                    // In portrait the message is posted and, when getMarkFistory()
                                    // is below 1, the animation starts. In landscape it is only
                                    // posted. An orientation that is neither posts nothing.
                                    if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        MessageEvent messageEvent = new MessageEvent(64);
                                        messageEvent.setHongMessage(hongMessage);
                                        EventBus.getDefault().post(messageEvent);

                                        //显示动画
                                        if (hongMessage.getMarkFistory() < 1) {
                                            showSVGAAnimation(activity, hongMessage);
                                        }
                                    } else if (activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                                        LaLog.d("--hong--收到一条穿云箭消息，当前是横屏状态...=");
                                        MessageEvent messageEvent = new MessageEvent(64);
                                        messageEvent.setHongMessage(hongMessage);
                                        EventBus.getDefault().post(messageEvent);
                                    }

                                }
                            } else {
                                // A missing file only logs and posts event 64. No download is
                                // started here.
                                LaLog.d("hong--sdcard中没有下载SVAG图片：gifid=" + hongMessage.getGiftid());
                                //sdcard中没有下载SVAG图片
                                MessageEvent messageEvent = new MessageEvent(64);
                                messageEvent.setHongMessage(hongMessage);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                    } else {
                        //不是空投
                        MessageEvent messageEvent = new MessageEvent(64);
                        messageEvent.setHongMessage(hongMessage);
                        EventBus.getDefault().post(messageEvent);
                    }
                } else if (hongLists.size() > 1) {
                    // The same patchLists object goes into every event 65 and is cleared on the
                    // next batch, so a subscriber that keeps it sees its contents replaced.
                    patchLists.clear();
                    MessageEvent messageEvent = new MessageEvent(65);
                    for (Message m : hongLists) {
                        // The end time is scaled by 1000 before it is compared with the send time.
                        // With an end time of 100 the limit is 100000: a message sent at 100000 is
                        // kept, and one sent at 100001 is dropped.
                        long end = m.getTimestamp_end_time() * 1000L;
                        long sendTime = m.getSend_time() > end ? 1 : 0;
                        //大于0囤积、过期红包
                        if (sendTime == 0) {
                            patchLists.add(m);
                        }
                    }
                    LaLog.d("hong--收到红包的数量33333Fragment：-" + patchLists.size());
                    messageEvent.setMsgList(patchLists);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        }
    };

    private void showSVGAAnimation(LivePlayerFullScreenActivity activity, Message hongMessage) {
        // Both flags are set before the launch. That is how the receivers know to queue later type
        // 3 and 4 messages instead of stacking animations.
        MyApp.getInstance().isRoomLm = true;
        //修改isLmMark的值，禁止切换横竖屏
        activity.isLmMark = true;
        Intent intent = new Intent(MyApp.getInstance(), RoomGiftSvgaActivity.class);
        // GIFT_TYPE is put as an int here, and the whole message goes along as "chat_mag".
        intent.putExtra("GIFT_ID", "" + hongMessage.getGiftid());
        intent.putExtra("GIFT_TYPE", hongMessage.getType());
        intent.putExtra("chat_mag", hongMessage);
        Log.e("fname", "33333%%");
        activity.startActivity(intent);
    }

    /**
     * 聊天消息
     */
    private List<Message> msgList = new ArrayList<Message>();
    /**
     * 聊天消息监听
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        // Reads every extra first, then runs a fixed series of independent if blocks, so one
        // broadcast can trigger several of them. msgList is the list object given to
        // MessageAdapter, so each edit is followed by notifyDataSetChanged. Any exception,
        // including getExtras() returning null, is caught and printed, and it ends all handling
        // still pending for that broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("BroadcastReceiver111", "BroadcastReceiver");
                String button = intent.getExtras().getString("room_gift");
                String connected = intent.getExtras().getString("onConn");
                String disconnected = intent.getExtras().getString("Connected");
                Message message = (Message) intent.getSerializableExtra("chat_mag");
                String msgID = intent.getExtras().getString("RemoveMessage");
                String disconnect = intent.getExtras().getString("EVENT_DISCONNECT");
                String disconnect2 = intent.getExtras().getString("EVENT_CONNECT_ERROR");
                String mPromptMsg = intent.getExtras().getString("PromptUser");//普通对话框的信息
                String mLoginTip = intent.getExtras().getString("LOGIN");
                String mCanNotEnterChatRoom = intent.getExtras().getString("CanNotEnterChatRoom");
                String mUserNewInfo = intent.getExtras().getString("status");
                String userId = intent.getExtras().getString("touid");
                String mUserName_ban = intent.getExtras().getString("ReplaceUserName_ban");
                String mUserName_restore = intent.getExtras().getString("ReplaceUserName_restore");

                String mUserName_update = intent.getExtras().getString("ReplaceUserName_update");
                String mUserName_update1 = intent.getExtras().getString("ReplaceUserName_update1");

                String reconnected = intent.getExtras().getString("Reconn");
                String chat_lm_type = intent.getExtras().getString("chat_lm_type");
                String chat_lm_exprie_time = intent.getExtras().getString("chat_lm_exprie_time");
                String chat_lm_envelope_id = intent.getExtras().getString("chat_lm_envelope_id");
                //加群成功，增加公告内容
                if (connected != null&&connected.equals("onConn")) {
                    msgList.clear();
                    markJY = false;
                    getRoomNoticeInfo(mRoomId, "0");

                }if (mUserName_ban != null) {
                    // Every occurrence of the banned name is replaced with "*". For example, with
                    // ban "bob" a name "bob_9" becomes "*_9". The list refreshes only when some
                    // name actually changed.
                    boolean mark = false;
                    for (int i = 0; i < msgList.size(); i++) {

                        String name = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(name) && name.contains(mUserName_ban)) {
                            // replace() matches the name literally, the same way contains() does.
                            name = name.replace(mUserName_ban, "*");
                            msgList.get(i).setUname(name);
                            mark = true;
                        }
                    }
                    if (mark) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                if (mUserName_restore != null) {
                    // Each message's name is restored from getUnameCopy, and the list refreshes
                    // unconditionally.
                    for (int i = 0; i < msgList.size(); i++) {
                        String name = msgList.get(i).getUnameCopy();
                        msgList.get(i).setUname(name);
                    }
                    msgAdapter.notifyDataSetChanged();
                }
                // Both the old and the new name are required. For example, old "amy" and new "ann"
                // turn "amy_01" into "ann_01".
                if (mUserName_update != null && mUserName_update1 != null) {
                    boolean mark = false;
                    for (int i = 0; i < msgList.size(); i++) {

                        String name = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(name) && name.contains(mUserName_update)) {
                            name = name.replace(mUserName_update, mUserName_update1);
                            msgList.get(i).setUname(name);
                            mark = true;
                        }
                    }
                    if (mark) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // Needs both "status" and "touid". Each of the three statuses below removes every
                // message whose uid is touid. Only blocking or kicking the logged-in user shows a
                // dialog and starts tcRoomtimer, which finishes the activity within about five
                // seconds even if the dialog is never tapped.
                if (mUserNewInfo != null && userId != null) {
                    //用户属性变化，拉黑，踢出，禁言 tcstatus  lhstatus

                    if ("lhstatus".equals(mUserNewInfo)) {

                        String loginId = SignOutUtil.getUserId();
                        for (int i = 0; i < msgList.size(); i++) {
                            for (Iterator<Message> it = msgList.iterator(); it.hasNext(); ) {
                                if (userId.equals(it.next().getUid())) {
                                    it.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();

                        if (!TextUtils.isEmpty(loginId)) {

                            if (userId.equals(loginId)) {
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("您已被拉黑,不能进入此房间")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                getActivity().finish();
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();

                                //倒计时结束后自动返回上一个页面
                                tcRoomtimer.start();

                            }
                        }
                    } else if ("tcstatus".equals(mUserNewInfo) && userId != null) {

                        for (int i = 0; i < msgList.size(); i++) {
                            for (Iterator<Message> it = msgList.iterator(); it.hasNext(); ) {
                                if (userId.equals(it.next().getUid())) {
                                    it.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();

                        String loginId = SignOutUtil.getUserId();
                        if (!"".equals(loginId) && getActivity() != null) {

                            if (userId.equals(loginId)) {
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("您已被踢出,不能进入此房间")
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                getActivity().finish();
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();

                                //倒计时结束后自动返回上一个页面
                                tcRoomtimer.start();

                            }
                        }
                    } else if ("jystatus".equals(mUserNewInfo) && userId != null) {
                        //禁言
                        for (int i = 0; i < msgList.size(); i++) {
                            for (Iterator<Message> it = msgList.iterator(); it.hasNext(); ) {
                                if (userId.equals(it.next().getUid())) {
                                    it.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();

                        String loginId = SignOutUtil.getUserId();

                        // A mute for the logged-in user does not close anything. It only sets
                        // markJY, which blocks the input dialog.
                        if (!"".equals(loginId) && userId.equals(loginId)) {
                            markJY = true;
                        }

                    }
                }
                if (message != null) {
                    // The oldest entry is dropped before the add whenever more than 200 are held.
                    // From 201 entries the list drops to 200 and goes back to 201, so it grows to
                    // 201 and stays there.
                    if (msgList.size() > 200) {
                        msgList.remove(0);
                    }
                    if (!TextUtils.isEmpty(message.getLevel())) {
                        // A new level "-2" message replaces the previous one in the list and is
                        // also sent to other subscribers as event 78.
                        if ("-2".equals(message.getLevel())) {//大屏消息需要的是-2的message对象，这里记录
                            if (loginMsg != null) {
                                msgList.remove(loginMsg);
                            }
                            loginMsg = message;
                            MessageEvent messageEvent = new MessageEvent(78);
                            messageEvent.setmMessage(message);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                    msgList.add(message);

                    // Moves loginMsg to the end. For example, [A, L, B] plus C becomes [A, L, B,
                    // C] and then [A, B, C, L].
                    if (loginMsg != null) {
                        msgList.remove(loginMsg);
                        msgList.add(loginMsg);
                    }

                    msgAdapter.notifyDataSetChanged();

                    // The user's own message always scrolls to the last row after 150 ms, which
                    // gives the refreshed list time to lay out. Other users' messages scroll only
                    // when the list is already at the bottom.
                    if (!TextUtils.isEmpty(message.getUid())) {
                        String loginId = SignOutUtil.getUserId();

                        if (loginId != null && loginId.equals(message.getUid())) {
                            if (messages != null) {
                                messages.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        layoutManager.scrollToPositionWithOffset(msgList.size() - 1, Integer.MIN_VALUE);
                                    }
                                }, 150);
                            }
                        }
                    }
                    //如果不在底部不滚动
                    if (isSlideToBottom(messages)) {
                        if (messages != null) {
                            messages.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    layoutManager.scrollToPositionWithOffset(msgList.size() - 1, Integer.MIN_VALUE);
                                }
                            }, 150);

                        }
                    }
                    Log.i("msgid", message.getUid() + "---" + message.getType());

                    if (message != null) {
                        // Unflagged type 3 and 4 messages, those with getMarkFistory() below 1,
                        // first get a floating banner, then the animation check below.
                        if ((message.getType() == 4 || message.getType() == 3) && message.getMarkFistory() < 1) {///如果有空投、礼物，则往列表中增加数据
                            addListGift(message);

                        }
                    }

                    if (message != null) {
                        if ((message.getType() == 3 || message.getType() == 4) && message.getMarkFistory() < 1) {//空投
                            Log.i("msgid", message.getUid() + "---" + msgList.size() + String.valueOf(msgList));
                            //有加入了新的聊天消息，播放礼物动画
                            String activityId = "king";

                            // getContext() is used with the same "king" prefix as hongReceiver, so
                            // both receivers look for the same file.
                            String fname = PathConfig.getFilePath(getContext(), activityId) + "_" + message.getGiftid() + ".svga";
                            Log.e("fname", "no222--[" + PathConfig.getFilePath(getContext(), activityId) + "]----[" + fname);
                            File animationFile = new File(fname);

                            if (animationFile.exists()) {

                                Log.e("fname@", "no222" + MyApp.getInstance().isRoomGift + "----" + MyApp.getInstance().isRoomLm);
                                //判断动画是否正在显示中
                                if (!MyApp.getInstance().isRoomGift && !MyApp.getInstance().isRoomLm) {
                                    try {
                                        if (((LivePlayerFullScreenActivity) getActivity()).orientation == Configuration.ORIENTATION_PORTRAIT) {
                                            //显示动画
                                            if (message.getType() == 3) {
                                                showSVGAAnimation((LivePlayerFullScreenActivity) getActivity(), message);
                                            } else {
                                                // Type 4 sets the same two flags inline. Unlike type
                                                // 3, it passes GIFT_TYPE as a String and sends no
                                                // "chat_mag".
                                                MyApp.getInstance().isRoomLm = true;
                                                //定义鲁米通礼物做标识，便于在点击手机物理按钮的时候限制对屏幕切换。
                                                ((LivePlayerFullScreenActivity) getActivity()).isLmMark = true;
                                                Intent svgaIntent = new Intent(MyApp.getInstance(), RoomGiftSvgaActivity.class);
                                                svgaIntent.putExtra("GIFT_ID", "" + message.getGiftid());
                                                svgaIntent.putExtra("GIFT_TYPE", message.getType() + "");
                                                Log.e("fname", "33333%%");
                                                getActivity().startActivity(svgaIntent);

                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                Log.e("fname", "no22211111");

                            }
                        }
                    }

                }

                // The loop runs backwards so that removing an entry does not shift the entries
                // still to be checked. For example, uids [u1, u2, u1] with RemoveMessage "u1"
                // remove index 2 and then index 0, leaving [u2].
                if (msgID != null && !TextUtils.isEmpty(msgID)) {
                    boolean mark = false;
                    for (int i = msgList.size() - 1; i >= 0; i--) {
                        if (msgID.equals(msgList.get(i).getUid())) {
                            msgList.remove(i);
                            mark = true;
                        }
                    }
                    if (mark) {
                        msgAdapter.notifyDataSetChanged();
                    }

                }
               // A non-empty value shows a dialog and starts tcRoomtimer. An empty string is
               // ignored.
               if (mCanNotEnterChatRoom != null) {
                    Log.e("mCanNotEnterChatRoom", "");
                    if (!"".equals(mCanNotEnterChatRoom)) {
                        //不能进入聊天室   用户被踢出房间或拉黑名单不能访问此房间。
                        new AlertDialog.Builder(getActivity())
                                .setMessage("您已被踢出或拉黑,不能进入此房间")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();

                        //倒计时结束后自动返回上一个页面
                        tcRoomtimer.start();
                    }
                }
                if (mLoginTip != null) {
                    "LOGIN".equals(mLoginTip);
                }

                Log.e("hongbaoxiaox", chat_lm_type + "】---【" + chat_lm_envelope_id+"]--["+chat_lm_exprie_time);
                // All three extras are required, but only the envelope id is used beyond this
                // check. Each return below leaves onReceive entirely, so the connect, disconnect
                // and prompt checks further down are skipped for this broadcast.
                if (chat_lm_type != null && chat_lm_envelope_id != null&& chat_lm_exprie_time != null) {
                    if (2 == from) {
                        return;
                    }
                    if (!TextUtils.isEmpty(SignOutUtil.getToken())) {

                        // No red-packet UI opens while isRoomGift is set.
                        if (MyApp.getInstance().isRoomGift) {
                            return;
                        }
                        LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        // In portrait, LuckyMoneyActivity opens unless
                        // HongMoneyActivity.isShowHongActivityDialog is set. In landscape,
                        // showXnDialog asks first.
                        if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                            if (!HongMoneyActivity.isShowHongActivityDialog) {
                                ((LivePlayerFullScreenActivity) getActivity()).isLmMark = true;
                                Intent luckyIntent = new Intent(getActivity(), LuckyMoneyActivity.class);
                                luckyIntent.putExtra("roomId", mRoomId);
                                luckyIntent.putExtra("redEnvelopeId", chat_lm_envelope_id);
                                startActivity(luckyIntent);
                            }
                        } else if (((LivePlayerFullScreenActivity) getActivity()).orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                            showXnDialog(chat_lm_envelope_id);
                        }

                    } else {
                        // Without a token the user only gets a dialog that can lead to
                        // LoginActivity.
                        new AlertDialog.Builder(getActivity())
                                .setTitle("系统消息")
                                .setMessage("您有一个红包消息，请登录领取")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("去登录", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        IntentStart.star(getActivity(), LoginActivity.class);
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }

                }


                // Hiding rl_site is what makes the timer's onFinish stop sending join requests.
                // The input bar is shown again.
                if (connected != null&&connected.equals("onConn")) {
                    Log.e("onConn", "onConn1111");

                    LivePlayerFullScreenActivity livePlayerActivity = null;
                    if (getActivity() instanceof LivePlayerFullScreenActivity) {
                        livePlayerActivity = (LivePlayerFullScreenActivity) getActivity();
                    }

                    rl_site.setVisibility(View.INVISIBLE);
                    ll_chat_room_dw.setVisibility(View.VISIBLE);
                    // The box-online loop is restarted only when the logged-in user id equals the
                    // room id. It is cancelled first, so a repeated connect does not start a
                    // second countdown.
                    if (2 == from) {
                        try {
                            timerBoxOnline.cancel();
                            String loginId = SignOutUtil.getUserId();
                            if (!TextUtils.isEmpty(loginId)) {
                                if (loginId.equals(mRoomId)) {
                                    timerBoxOnline.start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (livePlayerActivity != null) {
                        livePlayerActivity.setSendGiftBtn(true);
                    }
                    // Event 100 is posted on connect, on disconnect and on connect error alike.
                    EventBus.getDefault().post(new MessageEvent(100));
                    markSocketRequest = false;
                    msgList.clear();
                    msgAdapter.notifyDataSetChanged();
                    markJY = false;
                    // rl_site is now INVISIBLE, so when this run finishes it only clears
                    // markSocketRequest and posts nothing.
                    timer.start();
                    if (livePlayerActivity != null) {
                        livePlayerActivity.boxButtonStatus();
                        livePlayerActivity.setGuardVisible(View.VISIBLE);
                    }
                }
                if (disconnected != null) {
                    disconnected.equals("Connected");
                }
                // A connect error and a plain disconnect get the same reset. rl_site is shown, the
                // input bar is hidden, the live player's gift button is disabled, the list and
                // markJY are cleared, and the timer is restarted. Together these resume join
                // requests every six seconds.
                if (disconnect2 != null) {
                    Log.e("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    if (disconnect2.equals("EVENT_CONNECT_ERROR")) {
                        rl_site.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new MessageEvent(100));
                        ll_chat_room_dw.setVisibility(View.GONE);

                        if (2 != from) {
                            if (getActivity() instanceof LivePlayerFullScreenActivity) {
                                ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(false);
                            }
                        }

                        markSocketRequest = false;
                        msgList.clear();
                        markJY = false;
                        msgAdapter.notifyDataSetChanged();
                        Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT1");
                        try {
                            Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT2");
                            if (!markSocketRequest) {
                                timer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (disconnect != null) {
                    Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT");
                    if (disconnect.equals("EVENT_DISCONNECT")) {
                        rl_site.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new MessageEvent(100));
                        ll_chat_room_dw.setVisibility(View.GONE);
                        if (2 != from) {
                            if (getActivity() instanceof LivePlayerFullScreenActivity) {
                                ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(false);
                            }
                        }

                        markSocketRequest = false;
                        msgList.clear();
                        markJY = false;
                        msgAdapter.notifyDataSetChanged();
                        Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT1");
                        try {
                            Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT2");
                            if (!markSocketRequest) {
                                timer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Any non-empty "PromptUser" text is shown as-is in a dialog whose only button
                // dismisses it.
                if (mPromptMsg != null) {
                    if (!"".equals(mPromptMsg)) {
                        //普通对话框的信息
                        new AlertDialog.Builder(getActivity())
                                .setMessage(mPromptMsg)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    static public boolean isSlideToBottom(RecyclerView recyclerView) {
        // Checks whether the list is scrolled to the end. For example, with a range of 2000 and an
        // extent of 800, an offset of 1200 reaches 2000 and counts as the bottom, while 1100 gives
        // 1900 and does not. A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                .computeVerticalScrollRange())
            return true;
        return false;
    }

    public static ChatRoomFullFragment newInstance() {
        return null;
    }

    /**
     * Room id and vType are kept in fields and also in the arguments Bundle.
     */
    public static ChatRoomFullFragment newInstance(String room_id, int vType) {
        // The room id and vType go into the Bundle, but from stays at its default of 1.
        ChatRoomFullFragment chatRoomFragment = new ChatRoomFullFragment(room_id, vType);
        Bundle args = new Bundle();
        args.putString("room_id", room_id);
        args.putInt("vType", vType);
        chatRoomFragment.setArguments(args);
        return chatRoomFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, hence the check. The gift
        // slots need layout_gift_1 and layout_gift_2, which ButterKnife bound in onCreateView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initLiveGiftView();

        updateLuckDrawImage();
    }

    /**
     * 更新抽奖按钮
     */
    private void updateLuckDrawImage() {
        // This runs again after a rejoin (events 6 and 56) because vType may have changed.
        if (vType == 4) {//抽奖房
            luckDrawImage.setVisibility(View.VISIBLE);
        } else {
            luckDrawImage.setVisibility(View.GONE);
        }

        luckDrawImage.setOnClickListener(v -> {
            // The click casts getContext() to LivePlayerFullScreenActivity inside a try, so in
            // another host the tap only prints a stack trace.
            try {
                ((LivePlayerFullScreenActivity) getContext()).showLuckDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters EventBus and the three receivers, then cancels all timers. Cancelling stops
        // the looping timers that restart themselves in onFinish.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            if (broadcastManager != null) {
                Log.e("unregisterReceiver", "onDestroy");
                broadcastManager.unregisterReceiver(mMsgReceiver);
                broadcastManager.unregisterReceiver(barrageAllNoticeReceiver);
                broadcastManager.unregisterReceiver(hongReceiver);
            }
            if (timer != null) {
                timer.cancel();
            }
            if (timerBoxOnline != null) {
                timerBoxOnline.cancel();
            }
            if (tcRoomtimer != null) {
                tcRoomtimer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The voice room uses fragment_live_chat_room_1, and the live player uses
        // fragment_live_chat_room2. ButterKnife.inject then fills the view fields from whichever
        // layout was inflated.
        if (2 == from) {
            view = inflater.inflate(R.layout.fragment_live_chat_room_1, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_live_chat_room2, container, false);
        }
        ButterKnife.inject(this, view);
        // The receivers are registered before the list exists. A broadcast arriving before
        // iniRecyclerViewData finds msgAdapter null, and its exception is caught in the receiver.
        if (!isBroadcasting) {
            Log.e("isBroadcasting", "isBroadcasting11");
            receiveMsg();
            registerAllNotice();
            registerAllHong();
        }

        // The list and the join timer are set up only while the fragment is attached to an
        // activity.
        if (getActivity() != null) {
            iniRecyclerViewData();
            iniView(view);

        }

        return view;
    }

    private void iniRecyclerViewData() {
        // Without a messages view nothing is set up, and msgAdapter stays null.
        if (messages == null) {
            return;
        }
        if (!isBroadcasting) {
            receiveMsg();
        }
        messages.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets msgList itself, so the receivers' edits are what it shows. The
        // MyLinearLayoutManager set next is the one kept in layoutManager for the scroll calls.
        msgAdapter = new MessageAdapter(getActivity(), msgList, mRoomId, from, vType, frontManager);
        layoutManager = new MyLinearLayoutManager(getActivity());
        messages.setLayoutManager(layoutManager);
        messages.setAdapter(msgAdapter);
    }

    /**
     * 处理信息的timer
     */
    public final CountDownTimer timer = new CountDownTimer(6000, 1000) {
        // Counts six seconds in one-second ticks. While it runs, markSocketRequest stays true.
        @Override
        public void onTick(long millisUntilFinished) {
            markSocketRequest = true;
            Log.e("CountDownTimer", "--" + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            try {
                markSocketRequest = false;
                rl_site.setClickable(true);
                if (rl_site.getVisibility() != View.INVISIBLE) {
                    Log.e("onFinish", "onFinish");
                    if (2 == from) {
                        VoiceRoomActivity activity = (VoiceRoomActivity) getActivity();
                        mRoomId = activity.getmRoomId();
                        vType = 1;
                    } else {
                        LivePlayerFullScreenActivity livePlayerActivity = (LivePlayerFullScreenActivity) getActivity();
                        mRoomId = livePlayerActivity.getRoomId();
                        vType = livePlayerActivity.getvType();
                    }

                    // For example, room "123" gives the stream "123_2".
                    String roomId = mRoomId + "_" + 2;

                    MessageEvent messageEvent = new MessageEvent(49);
                    messageEvent.setSentNodeInfoID(mRoomId);
                    messageEvent.setSentNodeInfoStream(roomId);
                    messageEvent.setSentNodeInfoCurrentChannel("anchor");
                    // A vType of 2 picks "live". Every other value, including 1, which the voice
                    // room always uses, stays "anchor".
                    if (vType == 1) {
                        messageEvent.setSentNodeInfoCurrentChannel("anchor");
                    } else if (vType == 2) {
                        messageEvent.setSentNodeInfoCurrentChannel("live");
                    } else {
                        messageEvent.setSentNodeInfoCurrentChannel("anchor");
                    }
                    EventBus.getDefault().post(messageEvent);
                    timer.start();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 被踢出或拉黑后自动关闭页面的timer
     */
    public final CountDownTimer tcRoomtimer = new CountDownTimer(6000, 1000) {
        // Starts after the user is blocked, kicked or refused, and closes the host even if the
        // dialog is never tapped.
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is cut to whole seconds. The activity is finished once fewer
            // than 2 seconds remain, about one tick before onFinish tries again.
            long time = millisUntilFinished / 1000;
            Log.e("tcRoomtimer", "--" + time);
            if (time < 2) {
                try {
                    Log.e("tcRoomtimer11", "--");
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("tcRoomtimer22", "--" + e.getMessage());
                }

            }
        }

        @Override
        public void onFinish() {
            try {
                Log.e("tcRoomtimer11", "--");
                getActivity().finish();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tcRoomtimer22", "--" + e.getMessage());
            }

        }
    };
    /**
     * 定时发送盒子在线通知
     */
    public final CountDownTimer timerBoxOnline = new CountDownTimer(5000, 1000) {
        // Counts five seconds, posts event 91 on finish and starts again. It is started only on a
        // voice-room connect by the room's owner and cancelled on the next connect or in
        // onDestroy.
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("timerBoxOnline", "--" + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            try {
                Log.e("timerBoxOnline", "--11111");
                MessageEvent messageEvent = new MessageEvent(91);
                EventBus.getDefault().post(messageEvent);
                timerBoxOnline.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void iniView(View view) {
        // Starts the first join loop. Whether it sends requests depends on rl_site's visibility in
        // the inflated layout.
        timer.start();

    }

    public void onViewClicked(View view) {
        // The routing relies on the three view ids. The notice bar posts event 44, opens
        // MainActivity and posts a sticky jump event "4-2", so a subscriber registering later
        // still receives it.
        switch (view.getId()) {
            case R.id.ll_chat_room_tz:
                if (getActivity() != null) {

                    MessageEvent messageEvent = new MessageEvent(44);
                    EventBus.getDefault().post(messageEvent);

                    Intent mIntent = new Intent(getContext(), MainActivity.class);
                    startActivity(mIntent);
                    EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-2"));
                }
                break;
            case R.id.iv_chat_room_dw:
                LaLog.d("点击弹幕2");
                showChatInputDialog(1);
                break;
            case R.id.tv_chat_room_dw:
                showChatInputDialog(0);
                break;
        }

    }

    /**
     * Builds one banner model from a gift message and hands it to giftController, which shows it
     * in one of the two slots. This is called only inside the message receiver's try, so an
     * exception here ends that broadcast's handling.
     */
    private void addListGift(Message message) {
        final MyGiftModel m = new MyGiftModel();
        m.setGiftId(message.getGiftid() + "");
        m.setSendId(message.getUid());
        String name = "";
        if (!TextUtils.isEmpty(message.getUname())) {
            // The last character of the name is dropped. For example, "abcd" becomes
            // "abcd".substring(0, 3), "abc". An empty or null name leaves "".
            name = message.getUname().substring(0, message.getUname().length() - 1);
        }
        m.setSenderName(name);
        String giftName = message.getGiftname();
        m.setGiftName("送出 " + giftName);
        String icon = message.getGifticon();
        // An icon already starting with "http" is used as-is. Otherwise Constants.BASE_URL is
        // prepended, so "img/1.png" becomes BASE_URL + "img/1.png".
        if (icon.startsWith("http")) {
            m.setGiftPic(message.getGifticon());
        } else {
            m.setGiftPic(Constants.BASE_URL + message.getGifticon());
        }
        m.setSendTime(System.currentTimeMillis());
        m.setCount(message.getGiftcount());
        giftController.addGift(m);

    }

    private void initLiveGiftView() {
        // Two slots share one controller, each with its own GiftViewHolder and DefaultAnimation3.
        // This must run before addListGift is first called.
        giftController = new GiftController();
        giftController.append(layout_gift_1, new GiftViewHolder(), new DefaultAnimation3(), true);
        giftController.append(layout_gift_2, new GiftViewHolder(), new DefaultAnimation3(), true);
    }

    /**
     * 获取房间公告
     *
     * @param roomId
     */
    public void getRoomNoticeInfo(String roomId, String noticeType) {
        // The voice room never asks for a notice. The request sends roomId and noticeType, and the
        // receiver's onConn block passes "0".
        if (from == 2) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("noticeType", noticeType);
        if (mChatRoomImpl == null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        mChatRoomImpl.getRoomNoticeInfo(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    Log.e("getRoomNoticeInfo", "--onSuccess--" + json);
                    // The JSON is parsed as NoticeInfo. A non-empty anchorRoomPost is shown
                    // through the live player and sets markNotice. Either way room_nv_notice is
                    // emptied and closed. Parse or cast failures are caught, and the failure
                    // callback only logs.
                    NoticeInfo noticeInfo = new Gson().fromJson(json, NoticeInfo.class);
                    if (noticeInfo.getData() != null && !TextUtils.isEmpty(noticeInfo.getData().getAnchorRoomPost())) {
                        String notice = noticeInfo.getData().getAnchorRoomPost();
                        ((LivePlayerFullScreenActivity) getActivity()).showNotice(true, notice);
                        markNotice = true;
                    } else {
                        ((LivePlayerFullScreenActivity) getActivity()).showNotice(false, "");
                        markNotice = false;
                    }
                    room_nv_notice.setNotice("");
                    room_nv_notice.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String msg) {
                Log.e("getAnchorLiveInfo", "--onSuccess--" + msg);

            }
        }));
    }

    /**
     * Runs on the main thread and dispatches on the numeric event id. Several branches reply with
     * their own event ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int getMsgId = event.getMsgId();

        // An @ mention becomes a prefilled draft. For example, uname "abc" gives "@abc ", stored
        // under "etCommentInput" for event 60 to read back. mAtUser is assigned even when the
        // event carries null, which clears the previous target.
        if (getMsgId == 10001) {
            SendMsg.AtUser atUser = event.getAtUser();
            mAtUser = atUser;
            if (atUser!=null){
                String nick = atUser.uname;
                nick = String.format("@%s ", nick);
                MySharedPreferences.getInstance().setString("etCommentInput",nick);
                tv_chat_room_dw.setText(nick);

            }
        } else if (getMsgId == 108) {//收到礼物的消息
            // Relays the gift of event 108 as event 54.
            if (event.getGift() != null) {
                MessageEvent messageEvent = new MessageEvent(54);
                messageEvent.setGift(event.getGift());
                EventBus.getDefault().post(messageEvent);
            }
        } else if (getMsgId == 83){
            // Event 83 switches to the off-air state whatever its payload is.
            event.getRoomLiveStatus();
            try {
                isRoomLiveStatus = false;
                ll_chat_room_tz.setVisibility(View.VISIBLE);
                tv_chat_room_tz.setText(Html.fromHtml("主播已下播,<font color=\"#00BD7E\">请移步圈子~</font>"));
                LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                if (activity!=null){
                    activity.setGuardVisible(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getMsgId == 68){
            // For event 68, "false" shows the off-air bar and "true" hides it. Any other value
            // changes nothing.
            String live_close_tip = event.getRoomLiveStatus();
            if (live_close_tip!=null){
                try {
                    if ("false".equals(live_close_tip)) {
                        isRoomLiveStatus = false;
                        ll_chat_room_tz.setVisibility(View.VISIBLE);
                        tv_chat_room_tz.setText(Html.fromHtml("主播已下播,<font color=\"#00BD7E\">请移步圈子~</font>"));
                        LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                        if (activity!=null){
                            activity.setGuardVisible(View.INVISIBLE);
                        }
                    } else if ("true".equals(live_close_tip)) {
                        isRoomLiveStatus = true;
                        ll_chat_room_tz.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
          
        } else if (getMsgId == 72){
            // Events 72 and 73 hide and show the input bar. 73 also jumps to the last message.
            ll_chat_room_dw.setVisibility(View.INVISIBLE);
        } else if (getMsgId == 73){
            ll_chat_room_dw.setVisibility(View.VISIBLE);
            if (messages != null) {
                messages.scrollToPosition(msgList.size() - 1);
            }
        } else if (getMsgId == 6 || getMsgId == 56) {//重新进入房间
            // A rejoin clears the list and posts the join request at once rather than waiting for
            // the timer. The stream id has the same form as in the timer, for example "123_2".
            Log.e("onMessageEvent",""+getMsgId);
            msgList.clear();
            if (msgAdapter != null) {
                msgAdapter.notifyDataSetChanged();
            }
            markJY = false;
            if (2 == from) {
                VoiceRoomActivity activity = (VoiceRoomActivity) getActivity();
                mRoomId = activity.getmRoomId();
                vType = 1;
            } else {
                LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                mRoomId = activity.getRoomId();
                vType = activity.getvType();
            }

            MessageEvent messageEvent = new MessageEvent(49);
            messageEvent.setSentNodeInfoID(mRoomId);
            messageEvent.setSentNodeInfoStream(mRoomId + "_2");
            messageEvent.setSentNodeInfoCurrentChannel("anchor");
            if (vType == 1) {
                messageEvent.setSentNodeInfoCurrentChannel("anchor");
            } else if (vType == 2) {
                messageEvent.setSentNodeInfoCurrentChannel("live");
            } else {
                messageEvent.setSentNodeInfoCurrentChannel("anchor");
            }
            EventBus.getDefault().post(messageEvent);

            updateLuckDrawImage();
        } else if (getMsgId == 48) {
            // Stores node details from event 48. frontManager is forwarded as event 94 because the
            // adapter got its value only when it was built.
            mToken = SignOutUtil.getToken();
            mLiveuid = event.getSentNodeInfoLiveuid();
            id = event.getSentNodeInfoID();
            mLevel = event.getSentNodeInfoLevel();
            Log.e("mLevel88999", mLevel + "---");
            Log.e("frontManager11113", event.getFrontManager());
            frontManager = event.getFrontManager();
            voteTeamIcon = event.getVoteTeamIcon();
            nationalFootballIcon = event.getNationalFootballIcon();
            MessageEvent messageEvent = new MessageEvent(94);
            messageEvent.setFrontManager(frontManager);
            EventBus.getDefault().post(messageEvent);
            if (getActivity() instanceof LivePlayerFullScreenActivity) {
                ((LivePlayerFullScreenActivity) getActivity()).updateHorizonInputViewData(voteTeamIcon, nationalFootballIcon);
            }
        } else if (getMsgId == 51) {
            // Answers event 51 with event 52 carrying msgList.
            MessageEvent messageEvent = new MessageEvent(52);
            messageEvent.setMsgList(msgList);
            EventBus.getDefault().post(messageEvent);
        } else if (getMsgId == 60) {
            // Rebuilds the saved draft with emoticon spans. An empty or missing draft clears the
            // text.
            String input = MySharedPreferences.getInstance().getString("etCommentInput");
            if (!TextUtils.isEmpty(input)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannable = new SpannableString(input);
                builder.append(EmoticonUtil.getEmoSpanStr(getActivity(), spannable));
                tv_chat_room_dw.setText(builder);
            } else {
                tv_chat_room_dw.setText("");
            }
        } else if (getMsgId == 67) {
            // Resets like a disconnect and restarts the join loop with ids re-read from the host.
            // The live-player cast sits outside the try.
            rl_site.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent(100));
            ll_chat_room_dw.setVisibility(View.GONE);
            if (2 != from) {
                ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(false);
            }
            msgList.clear();
            markJY = false;
            msgAdapter.notifyDataSetChanged();
            try {
                if (2 == from) {
                    VoiceRoomActivity activity = (VoiceRoomActivity) getActivity();
                    mRoomId = activity.getmRoomId();
                    vType = 1;
                } else {
                    LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                    mRoomId = activity.getRoomId();
                    vType = activity.getvType();
                }
                markSocketRequest = false;
                timer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (getMsgId == 303) {//点击了发言
            // Speaking is refused while the off-air bar is visible. Otherwise the voice room opens
            // input type 1 and the live player type 0.
            if (ll_chat_room_tz.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), "主播已下播,请移步圈子聊天~", Toast.LENGTH_SHORT).show();
                return;
            }
            if (2==from){
                showChatInputDialog(1);
            }else {
                showChatInputDialog(0);
            }
        }

    }

    private void showChatInputDialog(int type) {

        // The mute check comes before the login check, so a muted user gets the toast even when
        // logged out. Both dialog callbacks are left empty.
        if (markJY) {
            //被禁言
            Toast.makeText(getActivity(), "已经被禁言！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star (getActivity(), LoginActivity.class);
        }else {

            ChatRoomInputDialog mChatInputDialog = new ChatRoomInputDialog(getActivity(), mRoomId, type, voteTeamIcon, nationalFootballIcon, new ChatRoomInputDialog.SendMsgDialogCallBack() {
                @Override
                public void dialogClose() {
                }

                @Override
                public void sendMsg(String message) {
                }

            });
            if (mAtUser != null) {
                mChatInputDialog.setAtUser(mAtUser);
            }
            mChatInputDialog.show();
        }
    }
    private void showXnDialog(String chat_lm_envelope_id) {
        // Used only in landscape from the receiver. OK opens LuckyMoneyActivity only when
        // changedToPortrait() returns true, and Cancel does nothing.
        if (2==from){
            return;
        }

        XnDialog testitemDialog = new XnDialog(getActivity());
        testitemDialog.setOnPosterSelectListener(new XnDialog.setOnXnSelectListener() {
            @Override
            public void okClick() {
                if (((LivePlayerFullScreenActivity)getActivity()).changedToPortrait()){
                    //进入红包详情
                    ((LivePlayerFullScreenActivity)getActivity()).isLmMark = true;
                    //鲁米通
                    Intent intent = new Intent(getActivity(), LuckyMoneyActivity.class);
                    intent.putExtra("roomId", mRoomId);
                    intent.putExtra("redEnvelopeId", chat_lm_envelope_id);
                    startActivity(intent);
                }
            }

            @Override
            public void cancelClick() {

            }
        });
        testitemDialog.show();
    }


}
