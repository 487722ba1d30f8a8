/*
 * Runs the chat overlay drawn over the full-screen live player: a chat message list, a barrage of
 * scrolling notices, queued gift animations and a list of HongMode entries with countdowns. Three
 * local broadcast receivers feed it: chat and connection updates, notice barrages, and batches of
 * hong messages. Hong messages leave their receiver as EventBus event 64 or 65 and come back into
 * onMessageEvent, which builds HongMode entries and lists them through addNotifyHongAdapter. A
 * one-second Timer posts to MyHandler to redraw the countdowns. After a disconnect, a six-second
 * CountDownTimer posts event 49 with the room id and restarts until a connect broadcast hides
 * rl_site. Many paths cast getActivity() to LivePlayerFullScreenActivity, so the fragment expects
 * that activity as its host.
 */
package com.briviria.live.ui.livechatroom;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.briviria.live.listanim.DefaultAnimation3;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.listanim.GiftController;
import com.briviria.live.listanim.GiftViewHolder1;
import com.briviria.live.listanim.MyGiftModel;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.LuckyMoneyActivity;
import com.briviria.live.ui.chatroom.MyLinearLayoutManager;
import com.briviria.live.ui.chatroom.RoomGiftSvgaActivity;
import com.briviria.live.ui.live.view.FadingRecyclerView;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.view.HorizontalControlView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.entity.Barrage;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.LADateTime;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.model.adapter.BarrageDataAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Companion fragment for full-screen chat and red-envelope behavior.
 */
@Deprecated
public class ChatRoomFullScreenFragment extends Fragment {
    /**
     * The what codes MyHandler dispatches on: a barrage notice to display, and the per-second
     * redraw of the hong list.
     */
    private static final int MSG_HAND_NOTICE_BARRAGE=1;
    private static final int MSG_HAND_HONG=2;
    /**
     * Static, so it outlives any one fragment instance. Each stored notice gets its index here as
     * its position; showBarrageNotice builds the Barrage from that position, and a barrage click
     * looks the notice up again by barrage.getId().
     */
    public static  List<ReplyNoticeMode> rbNoticeList=new ArrayList<>();
    /**
     * Static flag, set true when a user who is not logged in taps a hong entry and is sent to
     * login, and set false when a barrage with a non-empty type is clicked.
     */
    public static boolean controlGVGALogined=false;

    FadingRecyclerView messages;

    private RecyclerView.Adapter msgAdapter;
    /**
     * Starts as "0" and is replaced by event 48. MessageAdapter receives the value current when
     * iniRecyclerViewData runs; later changes are only forwarded as event 94.
     */
    private String frontManager="0";
    private LocalBroadcastManager broadcastManager;
    /**
     * Set only by receiveMsg. It guards the registration blocks in onCreateView and
     * iniRecyclerViewData, so the three receivers are registered once per instance even though
     * both paths try.
     */
    private boolean isBroadcasting = false;

    /**
     * Both gift layouts are filled by the injector in onCreateView, and initLiveGiftView in
     * onViewCreated hands them to giftController.
     */
    GiftAnimationLayout layout_gift_1;
    GiftAnimationLayout layout_gift_2;
    /**
     * Room identifier for the current chat context.
     */
    public String mRoomId;
    /**
     * Barrage view and its adapter come from plain findViewById in onCreateView, outside the
     * ButterKnife injector.
     */
    private INABarrageView inaBarrageView;
    private BarrageDataAdapter barrageDataAdapter;
    /**
     * Built in onViewCreated, which runs after onCreateView, so addListGift depends on that order
     * having completed.
     */
    protected GiftController giftController;

    //loginMsg the login message for the room
    private com.briviria.live.ui.chatroom.Message loginMsg;

    //Flag that indicates whether the reconnect countdown is running
    private Boolean markSocketRequest = false;
    /**
     * Notice bar shown when the anchor is offline (events 83 and 68); its click is routed by the
     * injector to onViewClicked.
     */
    LinearLayout ll_chat_room_tz;
    TextView tv_chat_room_tz;
    /**
     * Its visibility doubles as the connection state: VISIBLE while disconnected, INVISIBLE once
     * the socket reports onConn. The reconnect timer reposts only while it is not INVISIBLE.
     */
    RelativeLayout rl_site;

    /**
     * Internal client instance for chat room.
     */
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();

    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that constructs the
     * fragment, so the Timer thread's posts are handled there rather than on the Timer thread.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Static with a weak reference, so queued messages do not keep a destroyed fragment reachable;
     * once the fragment is collected, handleMessage returns without acting.
     */
    private static class MyHandler extends Handler {
        WeakReference<ChatRoomFullScreenFragment> weakReference;
        MyHandler(ChatRoomFullScreenFragment fragment_) {
            weakReference = new WeakReference<>(fragment_);
        }
        @Override
        public void handleMessage(Message msg) {
            ChatRoomFullScreenFragment chatRoomFullScreenFragment=weakReference.get();
            if (chatRoomFullScreenFragment==null)return;
            // Notice text arrives in obj and its rbNoticeList position in arg1; an empty text is
            // dropped, which covers notice types that set no display text.
            if (msg.what==MSG_HAND_NOTICE_BARRAGE){
                final String arrangedNoticeMsg= (String) msg.obj;
                if (!TextUtils.isEmpty(arrangedNoticeMsg)){
                    chatRoomFullScreenFragment.showBarrageNotice(arrangedNoticeMsg,msg.arg1);
                }
            }else if (msg.what==MSG_HAND_HONG){
                // mAdapter is null until onCreateView builds it, and the Timer can fire as soon as
                // it is scheduled.
                if (chatRoomFullScreenFragment.mAdapter!=null){
                    //每秒刷新红包列表
                    chatRoomFullScreenFragment.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The position becomes the barrage's first constructor argument, and the click listener passes
     * barrage.getId() back into onItemBarrageClick as the index into rbNoticeList.
     */
    private void showBarrageNotice(String noticeMsg, int currentMsgPosition){
        Barrage barrage = new Barrage(currentMsgPosition,"image_text", noticeMsg);
        barrage.setFillBarrageWidth(true);
        barrageDataAdapter.addBarrage(barrage);
    }

    /**
     * Handles a tap on a barrage, or event 71 from elsewhere. Any valid tap with a non-empty type
     * clears rbNoticeList and the barrage view, so positions assigned afterwards start again at
     * zero. Type "2" jumps to another live room, while "1" and "3" open the notice's app link in a
     * browser.
     */
    private void onItemBarrageClick(int position){
        if (rbNoticeList.size()<=0){
            LaLog.d("onItemBarrageClick--弹幕数据长度=0---");
            return;
        }

        // An index outside the current list is ignored. This happens when a barrage is tapped
        // after the list was cleared by an earlier tap or by exitOrResetHong.
        if (position<0||position>=rbNoticeList.size())return;
        ReplyNoticeMode rbNoticeMode=rbNoticeList.get(position);
        String type=rbNoticeMode.getType();
        if (!TextUtils.isEmpty(type)){
            controlGVGALogined=false;
            // Clearing comes before the type check, so even an unknown non-empty type still wipes
            // the stored notices.
            rbNoticeList.clear();//点击之后清除数据
            if (inaBarrageView!=null)inaBarrageView.clear();
            if (type.equals("2")){
                ReplyNoticeMode.ExtendMode rbExtendMode=rbNoticeMode.getExtend();
                LaLog.d("onItemBarrageClick--app内跳转 = rbExtendMode "+rbExtendMode.toString());
                String liveUid=rbExtendMode.getLiveuid();
                String isLive=rbExtendMode.getIslive();
                String pullUrl=rbExtendMode.getPull();
                String nickName=rbExtendMode.getTitle();
                String liveInputType=rbExtendMode.getLive_input_type();
                LaLog.d("hong---liveInputType"+liveInputType);
                if (inaBarrageView!=null)inaBarrageView.clear();
                // Requires mAdapter, so this branch expects onCreateView to have run.
                mAdapter.clearAllHongData();//有直播跳转的时候，清除所有红包信息，红包不做跨房间转移
                // A liveInputType of "2" switches room inside the current LivePlayerFullScreenActivity,
                // and any other non-empty value starts the live player. An empty value does
                // nothing beyond the clearing above.
                if (!TextUtils.isEmpty(liveInputType)){
                    if("2".equals(liveInputType)){
                        LivePlayerFullScreenActivity liveActivity= (LivePlayerFullScreenActivity) getActivity();
                        if (liveActivity!=null)liveActivity.switchLiveRoom(1,nickName, pullUrl,liveUid);
                    }else{
                        IntentStart.jumpLivePlayer(getContext(),1,nickName,pullUrl,liveUid);                    }
                }

            }else if (type.equals("1")||type.equals("3")){
                String appLink=rbNoticeMode.getApp_link();
                LaLog.d("onItemBarrageClick--网页跳转  appLink= "+appLink);
                if (!TextUtils.isEmpty(appLink)){
                    IntentStart.startBrowser(getContext(),appLink);
                }

            }else{
                LaLog.d("onItemBarrageClick--保留的Type类型 = ");

            }
        }else {
            LaLog.d("onItemBarrageClick--弹幕Type关键数为空---");
        }
    }

    //收到公告弹幕，存储到缓存
    BroadcastReceiver barrageAllNoticeReceiver = new BroadcastReceiver() {
        // Reads a ReplyNoticeMode from the "notice_key" extra. Only notices with is_show set are
        // stored in rbNoticeList and posted to mHandler for display.
        @Override
        public void onReceive(Context context, Intent intent) {
            LaLog.d("--hong---收到公告信息的广播");
            ReplyNoticeMode rbNoticeMode = (ReplyNoticeMode) intent.getSerializableExtra("notice_key");
            String showBarrage="";
            boolean isShow=false;
            // Returning here, before anything is stored, means notices that arrive while the
            // barrage switch is off are lost rather than queued.
            if (!HorizontalControlView.danMuKaiGuan){
                //弹幕开关关闭时不显示
                return;
            }
            String type=rbNoticeMode.getType();
            // is_show counts as set when it contains "1" anywhere, so "1" or "10" show and "0" or
            // an empty value do not.
            if (!TextUtils.isEmpty(rbNoticeMode.getIs_show())){
                 isShow=rbNoticeMode.getIs_show().contains("1");
            }
            if (isShow){
                // Types "1" and "3" display the notice's own message text.
                if (type.equals("1")|type.equals("3")){
                    LaLog.d("hong--正在显示全站公告的弹幕1---"+rbNoticeMode.toString());
                    // The position is set before the add, so it equals the index the notice lands
                    // at; with three stored notices, the new one gets 3.
                    rbNoticeMode.setPosition(rbNoticeList.size());
                    rbNoticeList.add(rbNoticeMode);
                    showBarrage=rbNoticeMode.getMessage();
                }else if (type.equals("2")){
                    ReplyNoticeMode.ExtendMode extendMode= rbNoticeMode.getExtend();
                    String liveUserId= extendMode.getLiveuid();
                    String minutesRemaining=extendMode.getMinutes_remaining();
                    String timeTips="";
                    // Worked cases: "5" gives a tip starting with 5. "-5" passes this check and is
                    // then rewritten by the next one to 5 without the sign. "0" leaves the tip
                    // empty.
                    if (!minutesRemaining.equals("0")){
                        timeTips=minutesRemaining+"分钟倒计时开始，";
                    }
                    if (minutesRemaining.contains("-")){
                        timeTips=minutesRemaining.replace("-","")+"分钟倒计时开始，";
                    }
                    String giftName= DataService.getInstance().defaultEmpty(extendMode.getGiftname(),"穿云箭啦");
                    String str = "<b><font color=\"#FFD502\">&nbsp;(" + extendMode.getUser_nicename() + ")</font></b>赠送<b><font color=\"#FFD502\">"+"(" + extendMode.getLiveuser_nicename()+")</font></b>"+giftName+"!" + "<b><font color=\"#FFD502\">" + extendMode.getNeedcoin() + "宝石</font></b>已被激活，"+timeTips+"马上到<b><font color=\"#FFD502\">"+"(" + extendMode.getLiveuser_nicename()+")</font></b>直播间抢红包，手慢无哦~&nbsp;";
                    // A type-2 notice is shown only when its live uid is non-empty and differs
                    // from mRoomId. A notice about the room being watched is therefore neither
                    // stored nor displayed.
                    isShow=false;
                    if (!TextUtils.isEmpty(liveUserId)&&!liveUserId.equals(mRoomId)){
                        rbNoticeMode.setPosition(rbNoticeList.size());
                        rbNoticeList.add(rbNoticeMode);
                        isShow=true;
                        showBarrage=str;
                    }

                }
                // For an unrecognised type, isShow stays true with an empty showBarrage, and
                // MyHandler then drops the empty text. The notice has already skipped
                // rbNoticeList.
                if (isShow){
                    Message message=mHandler.obtainMessage();
                    message.obj=showBarrage;
                    message.arg1=rbNoticeMode.getPosition();
                    message.what=MSG_HAND_NOTICE_BARRAGE;
                    mHandler.sendMessage(message);
                }

            }


        }
    };


    /**
     * Unexpired red-envelope messages collected from a batch broadcast.
     */
    private List<com.briviria.live.ui.chatroom.Message> patchLists = new ArrayList<>();
    //收到红包消息
    BroadcastReceiver hongReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null list does nothing. One message is handled as a possible animation plus event
            // 64, and more than one is filtered into event 65.
            List<com.briviria.live.ui.chatroom.Message> msgList = (List<com.briviria.live.ui.chatroom.Message>) intent.getSerializableExtra("hong_key");
            if (msgList != null && !msgList.isEmpty()) Log.e("getSend_time22222",""+msgList.get(0).getSend_time());
            if (msgList != null) {
                if (msgList.size() == 1) {
                    com.briviria.live.ui.chatroom.Message message = msgList.get(0);
                    // Only type 3 with getMarkFistory() below 1 is acted on; other single messages
                    // are ignored.
                    if(message.getType() == 3 ){
                        if (message.getMarkFistory()<1){
                            LivePlayerFullScreenActivity activity=(LivePlayerFullScreenActivity) getActivity();
                            if (activity==null)return;
                            String imgDir="king";
                            // The animation file is the directory path with "_" + giftid + ".svga"
                            // appended, for example giftid 12 gives that path followed by
                            // "_12.svga".
                            String imgFilePath = PathConfig.getFilePath(activity, imgDir);
                            imgFilePath= imgFilePath+ "_" + message.getGiftid()+".svga";
                            File gifFile=new File(imgFilePath);
                            if (gifFile.exists()){
                                // All three branches post event 64, so the hong entry is listed
                                // whether or not the animation plays. Only when the file exists
                                // and neither animation flag is set does this also start
                                // RoomGiftSvgaActivity.
                                if (MyApp.getInstance().isRoomGift||MyApp.getInstance().isRoomLm) {
                                    //正在播放礼物或红包动画，动画进入等待队列
                                    LaLog.d("--hong--又收到一条穿云箭消息，穿云箭动画正在显示，添加到列表中...=");
                                    MessageEvent messageEvent = new MessageEvent(64);
                                    messageEvent.setHongMessage(message);
                                    EventBus.getDefault().post(messageEvent);
                                } else {
                                    //未被播放
                                    MessageEvent messageEvent = new MessageEvent(64);
                                    messageEvent.setHongMessage(message);
                                    EventBus.getDefault().post(messageEvent);
                                    // The flag is raised before the activity starts, so a second
                                    // message arriving meanwhile takes the first branch and only
                                    // posts event 64.
                                    MyApp.getInstance().isRoomLm = true;
                                    Intent intent1 = new Intent(MyApp.getInstance(), RoomGiftSvgaActivity.class);
                                    intent1.putExtra("GIFT_ID", "" + message.getGiftid());
                                    intent1.putExtra("GIFT_TYPE", message.getType());
                                    intent1.putExtra("chat_mag", message);
                                    Log.e("fname","33333%%");
                                    activity.startActivity(intent1);
                                }
                            }else{
                                LaLog.d("hong--sdcard中没有下载SVAG图片：gifid="+message.getGiftid());
                                MessageEvent messageEvent = new MessageEvent(64);
                                messageEvent.setHongMessage(message);
                                EventBus.getDefault().post(messageEvent);
                            }

                        }

                    }
                } else if (msgList.size() > 1) {
                    MessageEvent messageEvent = new MessageEvent(65);
                    patchLists = new ArrayList<>();
                    for (com.briviria.live.ui.chatroom.Message msgItem:msgList) {
                       boolean isPassDue=false;//是否过期
                        // send_time is compared as milliseconds against the end time in seconds
                        // scaled by 1000. With an end of 100 the limit is 100000: a send time of
                        // 100001 drops the item, while 100000 or 99999 keeps it.
                        long sendTime=msgItem.getSend_time();
                        long endTime=msgItem.getTimestamp_end_time()*1000L;
                        //过了截止时间
                       if (sendTime>endTime)isPassDue=true;
                       if (!isPassDue){
                           patchLists.add(msgItem);//未过期的红包处理
                       }

                    }

                      // patchLists is renewed for each batch, so each event 65 carries only the
                      // unexpired entries of this batch.
                      messageEvent.setMsgList(patchLists);
                    EventBus.getDefault().post(messageEvent);

                }
            }

        }
    };


    /**
     * Chat messages shown in the list.
     */
    private List<com.briviria.live.ui.chatroom.Message> msgList=new ArrayList<>();


    /**
     * Handles every "msg_action" broadcast. One intent may carry several extras, and each block
     * below checks its own extra in order. All blocks share one try, so an exception in any block
     * skips the rest and is only printed.
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("BroadcastReceiver111","BroadcastReceiver");
                String msg = intent.getExtras().getString("room_gift");
                String onConn = intent.getExtras().getString("onConn");
                String connected = intent.getExtras().getString("Connected");
                com.briviria.live.ui.chatroom.Message chatMag = (com.briviria.live.ui.chatroom.Message) intent.getSerializableExtra("chat_mag");
                String removeMessage = intent.getExtras().getString("RemoveMessage");
                String EVENT_DISCONNECT = intent.getExtras().getString("EVENT_DISCONNECT");
                String EVENT_CONNECT_ERROR = intent.getExtras().getString("EVENT_CONNECT_ERROR");
                String promptUserMessage = intent.getExtras().getString("PromptUser");
                String login = intent.getExtras().getString("LOGIN");
                String mCanNotEnterChatRoom = intent.getExtras().getString("CanNotEnterChatRoom");
                String status = intent.getExtras().getString("status");
                String touid = intent.getExtras().getString("touid");
                String ReplaceUserName_ban = intent.getExtras().getString("ReplaceUserName_ban");
                String ReplaceUserName_restore = intent.getExtras().getString("ReplaceUserName_restore");
                String ReplaceUserName_update = intent.getExtras().getString("ReplaceUserName_update");
                String ReplaceUserName_update1 = intent.getExtras().getString("ReplaceUserName_update1");
                String reconn = intent.getExtras().getString("Reconn");
                final String chat_lm_type = intent.getExtras().getString("chat_lm_type");
                final String chat_lm_exprie_time = intent.getExtras().getString("chat_lm_exprie_time");
                final String chat_lm_envelope_id = intent.getExtras().getString("chat_lm_envelope_id");
                // A connect notice empties the chat and asks the server for the room notice with
                // type "0"; the second onConn block further down also hides rl_site.
                if (onConn != null) {
                    if (onConn.equals("onConn")) {
                        msgList.clear();
                        getRoomNoticeInfo(mRoomId, "0");
                    }
                }


                // Each uname containing the banned name has that substring replaced by "*", so
                // uname "Tom" becomes "*". The adapter is refreshed only if something changed.
                if (ReplaceUserName_ban != null) {
                    //替换屏蔽说话人的名字
                    boolean isRefresh = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String unameStr = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(unameStr) && unameStr.contains(ReplaceUserName_ban)) {
                            String resetUnameStr = unameStr.replace(ReplaceUserName_ban, "*");
                            msgList.get(i).setUname(resetUnameStr);
                            isRefresh = true;
                        }
                    }

                    if (isRefresh) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }

                // Every uname is reset from its stored copy, which undoes earlier ban and rename
                // replacements alike; the list is always redrawn.
                if (ReplaceUserName_restore != null) {
                    //替换取消屏蔽说话人的名字
                    for (int i = 0; i < msgList.size(); i++) {
                        String unameCopy = msgList.get(i).getUnameCopy();
                        msgList.get(i).setUname(unameCopy);

                    }

                    msgAdapter.notifyDataSetChanged();

                }

                // Both the old and the new name must be present; each occurrence of the old one
                // inside a uname is replaced, so "Tom" to "Ann" turns "Tom" into "Ann".
                if (ReplaceUserName_update != null && ReplaceUserName_update1 != null) {
                    //替换更新说话人的名字
                    boolean isRefresh = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String unameStr = msgList.get(i).getUname();
                        if (!TextUtils.isEmpty(unameStr) && unameStr.contains(ReplaceUserName_update)) {
                            String resetUnameStr = unameStr.replace(ReplaceUserName_update, ReplaceUserName_update1);
                            msgList.get(i).setUname(resetUnameStr);
                            isRefresh = true;
                        }
                    }

                    if (isRefresh) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }

                // Status blocks need touid. All three remove that user's messages, and lhstatus
                // and tcstatus also show a dialog whose button finishes the activity when touid is
                // the current user.
                if (status != null && touid != null) {

                    if ("lhstatus".equals(status)) {

                        String uid = SignOutUtil.getUserId();

                        // Removal goes through the iterator, because removing through the list
                        // while iterating it would throw ConcurrentModificationException.
                        for (int i = 0; i < msgList.size(); i++) {
                            Iterator<com.briviria.live.ui.chatroom.Message> iterator = msgList.iterator();
                            while (iterator.hasNext()) {
                                if (touid.equals(iterator.next().getUid())) {
                                    iterator.remove();
                                }
                            }

                        }

                        msgAdapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(uid) && touid.equals(uid)) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("您已被拉黑,不能进入此房间")
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    } else if ("tcstatus".equals(status)) {
                        if (touid != null) {
                            //移除该条信息

                            for (int i = 0; i < msgList.size(); i++) {
                                Iterator<com.briviria.live.ui.chatroom.Message> iterator = msgList.iterator();
                                while (iterator.hasNext()) {
                                    if (touid.equals(iterator.next().getUid())) {
                                        iterator.remove();
                                    }
                                }

                            }
                            msgAdapter.notifyDataSetChanged();

                            String uid = SignOutUtil.getUserId();

                            if (!TextUtils.isEmpty(uid) && getActivity() != null) {
                                if (touid.equals(uid)) {
                                    new AlertDialog.Builder(getActivity())
                                            .setMessage("您已被踢出,不能进入此房间")
                                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create()
                                            .show();
                                }

                            }


                        }
                    } else if ("jystatus".equals(status)) {
                        // A jystatus only removes the user's messages and shows nothing.
                        if (touid != null) {
                            //移除该条信息
                            for (int i = 0; i < msgList.size(); i++) {
                                Iterator<com.briviria.live.ui.chatroom.Message> iterator = msgList.iterator();
                                while (iterator.hasNext()) {
                                    if (touid.equals(iterator.next().getUid())) {
                                        iterator.remove();
                                    }
                                }

                            }
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // The cap is checked before the add, so the list peaks at 201: at 201 the head is
                // dropped, giving 200, then the add gives 201 again.
                if (chatMag != null) {
                    if (msgList.size() > 200) {
                        msgList.remove(0);
                    }

                    if (!TextUtils.isEmpty(chatMag.getLevel())) {
                        // Level "-2" marks a login message. It replaces the previous one in
                        // loginMsg, and event 78 forwards it.
                        if ("-2".equals(chatMag.getLevel())) {
                            if (loginMsg != null) {
                                msgList.remove(loginMsg); // remove the login message if it already exists in the list
                            }
                            loginMsg = chatMag;
                            MessageEvent messageEvent = new MessageEvent(78);
                            messageEvent.setmMessage(chatMag);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }
                    msgList.add(chatMag);
                    // Re-appending loginMsg after every add keeps it last. Adding b to [a, L]
                    // gives [a, L, b] and then [a, b, L].
                    if (loginMsg != null) {
                        msgList.remove(loginMsg); // remove the login message if it already exists in the list
                        msgList.add(loginMsg); // insert login message at the tail of the ArrayList
                    }

                    //刷新列表
                    msgAdapter.notifyDataSetChanged();
                    // Every added chat message ends with the list scrolled to its last item, own
                    // messages included.
                    if (!TextUtils.isEmpty(chatMag.getUid())) {
                        String uid = SignOutUtil.getUserId();
                        if (uid != null) {
                            if (uid.equals(chatMag.getUid())) {
                                messages.scrollToPosition(msgList.size() - 1);
                            }
                        }
                    }
                    // 滑动到底部
                    messages.scrollToPosition(msgList.size() - 1);
                    Log.i("msgid", chatMag.getUid() + "---" + chatMag.getType());

                    // Types 3 and 4 not yet marked by getMarkFistory() join the gift animation
                    // queue. Type 4 may also play its full-screen animation below.
                    if (chatMag.getType() == 4||chatMag.getType() == 3) {
                       if(chatMag.getMarkFistory()<1){
                           addListGift(chatMag);
                       }
                    }
                    if (chatMag.getType() == 4 ) {
                       if(chatMag.getMarkFistory()<1){

                           Log.i("msgid", chatMag.getUid() + "---" + msgList.size()+String.valueOf(msgList));
                           // Same file rule as in hongReceiver: directory path, "_", gift id and
                           // ".svga".
                           String imgDir="king";
                           String imgFilePath = PathConfig.getFilePath(getContext(), imgDir);
                           File file = new File(imgFilePath + "_" + chatMag.getGiftid()+ ".svga");

                           String fname = imgFilePath + "_" + chatMag.getGiftid()+ ".svga";
                           Log.e("fname","no222--["+imgFilePath+"]----["+fname);
                           if (file.exists()){
                               Log.e("fname@","no222"+MyApp.getInstance().isRoomGift+"----"+MyApp.getInstance().isRoomLm);

                               // Plays only when neither a gift nor a hong animation is running;
                               // the global flag and the activity's isLmMark are set before the
                               // start so later messages see it busy.
                               if (!MyApp.getInstance().isRoomGift&&!MyApp.getInstance().isRoomLm){//没有在放礼物或红包动画
                                   MyApp.getInstance().isRoomLm=true;
                                   ((LivePlayerFullScreenActivity) getActivity()).isLmMark = true;
                                   Intent intent1  = new Intent(MyApp.getInstance(), RoomGiftSvgaActivity.class);
                                   intent1.putExtra("GIFT_ID", ""+chatMag.getGiftid());
                                   intent1.putExtra("GIFT_TYPE", ""+chatMag.getType());
                                   Log.e("fname","33333%%");
                                   getActivity().startActivity(intent1);
                               }


                           }else{
                               Log.e("fname","no22211111");
                           }


                       }



                    }


                }

                if (removeMessage != null) {
                    if (!TextUtils.isEmpty(removeMessage)) {
                        //移除该条信息
                        boolean isRefresh = false;
                        // Walking backwards lets removal by index skip nothing: removing index 3
                        // leaves the still-unvisited indexes 0 to 2 unchanged.
                        for (int i = msgList.size() - 1; i >= 0; i--) {
                            if (removeMessage.equals(msgList.get(i).getUid())) {
                                msgList.remove(i);
                                isRefresh = true;
                            }

                        }
                        if (isRefresh) {
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Any non-empty value shows a dialog whose button finishes the activity.
                if (mCanNotEnterChatRoom != null) {
                    Log.e("mCanNotEnterChatRoom", "");
                    if (!TextUtils.isEmpty(mCanNotEnterChatRoom)) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("您已被踢出或拉黑,不能进入此房间")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                }

                if (login != null) {
                    if ("LOGIN".equals(login)) {
                    }
                }

                // Needs all three extras. With a token, it opens LuckyMoneyActivity for the room
                // and envelope id unless a gift animation is running or HongMoneyActivity's dialog
                // is showing. Without a token, a dialog offers a way to the login screen.
                if (chat_lm_type != null && chat_lm_envelope_id != null && chat_lm_exprie_time != null) {

                    if (!TextUtils.isEmpty(SignOutUtil.getToken())) {
                        //弹窗提示是否领取
                        if (MyApp.getInstance().isRoomGift) {//正在放礼物
                            // Returning here, or on a missing activity below, exits onReceive, so
                            // the later connection and prompt blocks of the same intent do not
                            // run.
                            return;
                        }
                        LivePlayerFullScreenActivity activity=(LivePlayerFullScreenActivity) getActivity();
                        if (activity==null)return;
                        if (!HongMoneyActivity.isShowHongActivityDialog){
                            ((LivePlayerFullScreenActivity) getActivity()).isLmMark = true;
                            Intent intent1 = new Intent(getActivity(), LuckyMoneyActivity.class);
                            intent1.putExtra("roomId", mRoomId);
                            intent1.putExtra("redEnvelopeId", chat_lm_envelope_id);
                            startActivity(intent1);
                        }



                    } else {

                        //弹出提示框
                        new android.app.AlertDialog.Builder(getActivity()).setTitle("系统消息").setMessage("您有一个红包消息，请登录领取")
                                .setPositiveButton("取消", null).setNegativeButton("去登录", (dialog, which) -> {
                                    IntentStart.star(getActivity(), LoginActivity.class);
                                    dialog.dismiss();
                                }).create()
                                .show();


                    }
                }

                // Hiding rl_site marks the connection as up and ends the reconnect loop, since the
                // timer reposts only while rl_site is not INVISIBLE.
                if (onConn != null) {
                    if (onConn.equals("onConn")) {
                        Log.e("onConn","onConn1111");
                        rl_site.setVisibility(View.INVISIBLE);
                        //连接
                        ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(true);
                        msgList.clear();
                        msgAdapter.notifyDataSetChanged();

                    }
                }
                // Shows rl_site, turns off the gift button, clears the chat and starts the
                // reconnect timer. markSocketRequest is cleared just before its check, so the
                // timer is started each time.
                if (EVENT_CONNECT_ERROR != null) {
                    Log.e("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    if (EVENT_CONNECT_ERROR.equals("EVENT_CONNECT_ERROR")) {
                        rl_site.setVisibility(View.VISIBLE);
                        //断开连接
                        ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(false);
                        markSocketRequest = false;
                        msgList.clear();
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
                // Same handling as the connect-error case, for a plain disconnect.
                if (EVENT_DISCONNECT != null) {
                    Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT");
                    if (EVENT_DISCONNECT.equals("EVENT_DISCONNECT")) {
                        rl_site.setVisibility(View.VISIBLE);
                        //断开连接
                        ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(false);
                        markSocketRequest = false;
                        msgList.clear();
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
                // Server text is shown as it came, in a dialog that only dismisses.
                if (promptUserMessage != null) {
                    if (!TextUtils.isEmpty(promptUserMessage)) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(promptUserMessage)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs for 6000 ms with 1000 ms ticks. onFinish reposts event 49 and restarts itself while
     * rl_site is not INVISIBLE, so a connect request goes out every six seconds until onConn
     * arrives.
     */
    public final CountDownTimer timer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Stays true from the first tick until onFinish, marking a countdown in progress.
            markSocketRequest = true;
            Log.e("CountDownTimer", "--" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            try {
                markSocketRequest = false;
                rl_site.setClickable(true);
                if (rl_site.getVisibility() != View.INVISIBLE) {
                    //未连接时重新请求连接，每6s一次
                    Log.e("onFinish", "onFinish");
                    // Room id and type are reread from the activity each time, so a room switched
                    // meanwhile is the one reconnected.
                    LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
                    mRoomId = activity.getRoomId();
                    vType = activity.getvType();

                    // The stream id is the room id plus "_2", for example room "88" gives "88_2".
                    // With vType 2 the channel is "live", otherwise "anchor".
                    String mSentNodeInfoStream = mRoomId + "_2";

                    MessageEvent sentNodeInfo = new MessageEvent(49);
                    sentNodeInfo.setSentNodeInfoID(mRoomId);
                    sentNodeInfo.setSentNodeInfoStream(mSentNodeInfoStream);
                    sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
                    if (vType == 1)
                        sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
                    else if (vType == 2)
                        sentNodeInfo.setSentNodeInfoCurrentChannel("live");
                    else
                        sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
                    EventBus.getDefault().post(sentNodeInfo);
                    timer.start();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Room type; 2 uses the "live" channel, other values the "anchor" channel.
     */
    private int vType;


    /**
     * Built in onCreateView over the hongMode list. turnHongList only changes that list; the
     * adapter is told to redraw by the per-second MSG_HAND_HONG, not by turnHongList.
     */
    private RecyclerViewAdapter mAdapter;
    /**
     * Scheduled in onCreateView and cancelled in onDestroyView, so it runs only while a view
     * exists.
     */
    private Timer hongTimer;
    private final List<HongMode> hongMode=new ArrayList<>();
    /**
     * Set when an unclaimed type-1 entry is tapped. hongNumber holds the tapped entry's count
     * minus one, so a count of 3 stores 2, and event 63 reads both fields.
     */
    private int hongNumber = 0;
    private int currentHongPosition = 0;

    /**
     * Decides whether a HongMode is listed. timeNow is the local clock minus the value read from
     * the "fixServerTime" preference, and a stored value there is local time minus a message's
     * send time, in ms; when none is stored yet, this message's is stored and used. timeTag is
     * then the ms left until start. For example, a start of 10000 and a shifted now of 7000 give
     * 3000, so the entry is still pending and is listed.
     */
    private void addNotifyHongAdapter(HongMode mode) {
        long timeNow = LADateTime.getInstance().getCurrentTimeStamp();
        long sendTime = mode.getSendTime();
        long timeTag=timeNow-sendTime;
        long getTimeFix= SPUtils.getInstance().getLong("fixServerTime",0);
        LaLog.d("hong---保存修复的值8="+getTimeFix);
        // Zero stands for nothing stored, so until a non-zero offset is stored, each call computes
        // the offset again from its own message and stores it.
        if (getTimeFix==0){
            getTimeFix=timeTag;
            SPUtils.getInstance().putLong("fixServerTime",timeTag);
        }
        timeNow = LADateTime.getInstance().getCurrentTimeStamp()-getTimeFix;

        timeTag = mode.getStartTime() - timeNow;
        LaLog.d("hong---每一个时间标志："+"=" + timeTag);

        if (timeTag > 0) {
            //红包待抢
            turnHongList(mode);
        } else {
            // An entry whose start has passed is still listed when its send time lies strictly
            // between start and end. With start 1000 and end 5000, a send time of 3000 is listed,
            // while 5000 or 6000 is dropped.
            if (mode.getStartTime()<sendTime&&mode.getEndTime()>sendTime){
                turnHongList(mode);
            }else{
                LaLog.d("hong---红包已经过期"+"=" + timeTag);
            }
        }

    }
    /**
     * Membership uses HongMode's equals through contains and indexOf. On a match, the new detail
     * copies the stored entry's times and id, not the incoming one's, and the count becomes the
     * detail count: one stored detail plus a match gives 2. A new entry is added with a one-detail
     * list and no count set here.
     */
    private void turnHongList(HongMode hongMode) {
        if ( this.hongMode.contains(hongMode)){
            //存在,添加item的集合就红包详情就可以了
            int existPosition=this.hongMode.indexOf(hongMode);
            HongMode existHongMode=this.hongMode.get(existPosition);
            List<HongDetailMode> detailModeList=existHongMode.getHongDetailMode();
            HongDetailMode hongDetailMode=new HongDetailMode();
            hongDetailMode.setStartTimeStamp(existHongMode.getStartTime());
            hongDetailMode.setEndTimeStamp(existHongMode.getEndTime());
            hongDetailMode.setSendTimeStamp(existHongMode.getSendTime());
            hongDetailMode.setRedSendLogIDS(existHongMode.getRedSendLogId());
            detailModeList.add(hongDetailMode);

            this.hongMode.get(existPosition).setHongDetailMode(detailModeList);
            this.hongMode.get(existPosition).setHongNumber(detailModeList.size());

        }else {
            //不存在，创建一个新的
            List<HongDetailMode> list=new ArrayList<>();
            HongDetailMode hongDetailMode=new HongDetailMode();
            hongDetailMode.setStartTimeStamp(hongMode.getStartTime());
            hongDetailMode.setEndTimeStamp(hongMode.getEndTime());
            hongDetailMode.setSendTimeStamp(hongMode.getSendTime());
            hongDetailMode.setRedSendLogIDS(hongMode.getRedSendLogId());
            list.add(hongDetailMode);
            hongMode.setHongDetailMode(list);
            this.hongMode.add(hongMode);
        }
    }


    /**
     * LocalBroadcastManager delivers only broadcasts sent within this process. Each register
     * method fetches the same instance and keeps it in broadcastManager for onDestroy to
     * unregister all three receivers.
     */
    private void receiveMsg() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("msg_action");
        broadcastManager.registerReceiver(mMsgReceiver, filter);
        isBroadcasting = true;
    }


    private void registerAllNotice(){
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_registerAllNotice");
        broadcastManager.registerReceiver(barrageAllNoticeReceiver, filter);
    }

    private void registerAllHong(){
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_hong");
        broadcastManager.registerReceiver(hongReceiver, filter);
    }

    /**
     * The room id and type are also put in the arguments bundle, so a fragment the system
     * recreates can read them back.
     */
    public static ChatRoomFullScreenFragment newInstance(String roomId, int vType) {
        // The arguments bundle repeats what the constructor sets, so that onCreateView can read it
        // back after the no-argument constructor is used.
        ChatRoomFullScreenFragment fragment = new ChatRoomFullScreenFragment(roomId, vType);
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("vType", vType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves mRoomId set, which makes onCreateView skip reading the arguments bundle.
     */
    public ChatRoomFullScreenFragment(String roomId, int vType) {
        this.mRoomId = roomId;
        this.vType = vType;
    }

    /**
     * Used when the system recreates the fragment; mRoomId stays null until onCreateView reads the
     * bundle.
     */
    public ChatRoomFullScreenFragment() {
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered guard keeps a second onViewCreated on the same instance from
        // registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Runs after onCreateView, so the injected gift layouts already exist when giftController
        // takes them.
        initLiveGiftView();
    }

    /**
     * EventBus and the receivers stay active from registration until here, across view recreation,
     * and are released only with the fragment itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mMsgReceiver);
            broadcastManager.unregisterReceiver(barrageAllNoticeReceiver);
            broadcastManager.unregisterReceiver(hongReceiver);
        }

    }

    /**
     * Stops the per-second posts when the view goes; onCreateView creates a new Timer for the next
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hongTimer != null) {
            hongTimer.cancel();
            hongTimer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bundle is read only when no room id is set yet; vType falls back to its current
        // value when the key is missing.
        Bundle args = getArguments();
        if (mRoomId == null && args != null) {
            mRoomId = args.getString("roomId");
            vType = args.getInt("vType", vType);
        }
        View view = inflater.inflate(R.layout.fragment_live_chat_room_full_screen, container, false);
        // Must precede the findViewById lookups and iniRecyclerViewData, which read the injected
        // fields.
        ButterKnife.inject(this, view);


        //这里是弹幕的控件+适配器，直接引用即可
        inaBarrageView =  view.findViewById(R.id.inaBarrageView);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        barrageDataAdapter = inaBarrageView.obtainBarrageAdapter();
            // The barrage switch is turned on again each time a view is created, so the notice
            // receiver resumes accepting notices.
            HorizontalControlView.danMuKaiGuan = true;
        barrageDataAdapter.setBarrageClickListener(barrage -> {
            LaLog.d("点击了弹幕=="+"原始数据为："+barrage.toString());
            onItemBarrageClick(barrage.getId());
        });

        // This list shows hongMode entries; the chat list uses the separate messages view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerViewAdapter(getActivity(), hongMode);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(HongMode showHongMode, int position) {
                LaLog.d("hong-- 剩余红包的relationId="+showHongMode.getRedSendLogId()+ "红包个数：" + showHongMode.getHongNumber());
                // A tap by a user who is not logged in drops the stored notices and all pending
                // handler messages, sets controlGVGALogined and opens login.
                if (!SignOutUtil.getIsLogin()){
                    exitOrResetHong();
                    controlGVGALogined=true;
                    IntentStart.star(getContext(), LoginActivity.class);

                } else{

                    // Worked example: "00:05:07" loses "00:" to give "05:07", then the colon
                    // becomes 分 and the regex drops leading zeros, leaving "5分7". The formatted
                    // text is only logged, for type 2.
                    String remainingTime = showHongMode.getRemainingTime();
                    if (remainingTime.contains("00:")) {
                        remainingTime = remainingTime.replace("00:", "");
                    }
                    if (remainingTime.contains(":")) {
                        remainingTime = remainingTime.replace(":", "分");
                    }
                    if (remainingTime.contains("0")) {
                        remainingTime = remainingTime.replaceAll("(^|分)0(?=\\d)", "$1");
                    }
                    if (remainingTime.contains("s")) {
                        remainingTime = remainingTime.replace("s", "秒");
                    }
                    // Type 2 is still waiting and is only logged. A type-1 entry not yet taken
                    // stores its position and remaining count, then opens HongMoneyActivity.
                    if (showHongMode.getType() == 2) {
                        LaLog.d(showHongMode.getHongNumber() + "个红包，请等待" + remainingTime + "以后再抢红包:p="+showHongMode.getPosition());
                    } else if (showHongMode.getType() == 1){
                        if (!showHongMode.isGoted()){
                            hongNumber = showHongMode.getHongNumber()-1;
                            currentHongPosition =  showHongMode.getPosition();
                            //打开抢红包页面
                            showHongMoneyActivity(showHongMode);

                        }
                    }

                }

            }
        });
        //每秒钟运行一次，修改倒计时时间

        hongTimer = new Timer();
        // The task runs on the Timer's own thread, first at once and then every 1000 ms, and only
        // posts MSG_HAND_HONG so the adapter is touched on the handler's thread.
        hongTimer.scheduleAtFixedRate(new TimerTask(){
            @Override
            public void run(){
                Message message = mHandler.obtainMessage();
                message.what = MSG_HAND_HONG;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);
        // receiveMsg sets isBroadcasting, so the check in iniRecyclerViewData finds it already set
        // and registers nothing more.
        if(!isBroadcasting) {//只注册一次
            Log.e("isBroadcasting","isBroadcasting11");
            receiveMsg();
            registerAllNotice();
            registerAllHong();
        }

        if (getActivity() != null) {//activity may killed by Android System when memory is low
            iniRecyclerViewData();
            iniView(view);
        }
        return view;
    }
    /**
     * Passes the entry's room, type, uid, names, log id and avatar to HongMoneyActivity; an
     * exception while building or starting is printed, and no screen opens.
     */
    private void showHongMoneyActivity(HongMode showHongMode) {
        try {
            Intent intent1 = new Intent(getContext(), HongMoneyActivity.class);
            intent1.putExtra("roomId", showHongMode.getRoomId());
            intent1.putExtra("redType", showHongMode.getRedType());
            intent1.putExtra("uid", showHongMode.getUid());
            intent1.putExtra("redName", showHongMode.getRedName());
            intent1.putExtra("redSendLogId", showHongMode.getRedSendLogId());
            try {
                showHongMode.getRedSendLogId();
                intent1.putExtra("redSendLogId", showHongMode.getRedSendLogId());
            }catch (Exception e){
                e.printStackTrace();
            }
            intent1.putExtra("usersName", showHongMode.getUsersName());
            intent1.putExtra("avatar", showHongMode.getAvatar());
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void iniRecyclerViewData() {
        // Returns when injection left messages null; then no chat adapter is built and msgAdapter
        // stays null.
        if (messages == null) return;
        //接收消息
        if (!isBroadcasting) {//只注册一次
            receiveMsg();
        }

        messages.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives msgList together with the room id, vType and frontManager values
        // current at this moment.
        msgAdapter = new MessageAdapter(getActivity(), msgList, mRoomId, 1, vType,frontManager);
        // The second layout manager replaces the one set just above, so MyLinearLayoutManager is
        // the one in effect.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        messages.setLayoutManager(linearLayoutManager);
        messages.setAdapter(msgAdapter);
    }


    /**
     * Checks whether the RecyclerView has been scrolled to the bottom.
     *
     * @param recyclerView The RecyclerView to check.
     * @return true if the scroll reaches the bottom, false otherwise (also when the view is null).
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Bottom means extent plus offset reaches range. With extent 500 and range 2000, an offset
        // of 1500 gives true and 1499 gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /**
     * Converts a gift chat message into a MyGiftModel for the animation queue; the send time is
     * the local clock when the message is added.
     */
    private void addListGift(com.briviria.live.ui.chatroom.Message chatMag) {
        MyGiftModel myGiftModel =new MyGiftModel();
        myGiftModel.setGiftId(""+chatMag.getGiftid());
        myGiftModel.setSendId(chatMag.getUid());
        // The last character of uname is dropped, so "Tom:" becomes "Tom"; an empty or null uname
        // becomes "".
        String uname = !TextUtils.isEmpty(chatMag.getUname()) ? chatMag.getUname().substring(0, chatMag.getUname().length() - 1) : "";
        myGiftModel.setSenderName(uname);
        myGiftModel.setGiftName("送出 " + chatMag.getGiftname());
        String gifticon = chatMag.getGifticon();
        // An icon path starting with "http" is used as is; any other path is prefixed with
        // Constants.BASE_URL.
        myGiftModel.setGiftPic(chatMag.getGifticon().startsWith("http") ? chatMag.getGifticon() : Constants.BASE_URL + chatMag.getGifticon());
        myGiftModel.setSendTime(System.currentTimeMillis());
        myGiftModel.setCount(chatMag.getGiftcount());
        giftController.addGift(myGiftModel);
    }

    private void initLiveGiftView() {
        //初始化礼物队列，设置礼物动画ui
        giftController = new GiftController();
        // append returns the controller, so both layouts chain into one queue, each with its own
        // GiftViewHolder1 and DefaultAnimation3.
        giftController.append(layout_gift_1, new GiftViewHolder1(), new DefaultAnimation3(), true)
                .append(layout_gift_2, new GiftViewHolder1(), new DefaultAnimation3(), true);
    }

    /**
     * Get a notice to display
     */

    public void getRoomNoticeInfo(String rid, String type) {
        // Requests the room notice with the room id and notice type.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", rid);
        params.put("noticeType", type);
        // The client is recreated if it was cleared, so a call always has one.
        if (mChatRoomImpl == null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        mChatRoomImpl.getRoomNoticeInfo(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getRoomNoticeInfo", "--onSuccess--" + response);
                    // The response is parsed with Gson. A non-empty anchor room post only triggers
                    // a scroll to the last chat item, and its text is not shown here; parse errors
                    // are printed.
                    NoticeInfo mNoticeInfo = new Gson().fromJson(response, NoticeInfo.class);
                    if (mNoticeInfo.getData() != null) {
                        if (!TextUtils.isEmpty(mNoticeInfo.getData().getAnchorRoomPost())) {
                            if(messages != null)
                            if (msgList != null) {
                                messages.scrollToPosition(msgList.size() - 1);
                            }
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String response) {
                Log.e("getAnchorLiveInfo", "--onSuccess--" + response);
            }
        }));

    }

    /**
     * Called on the main thread. Each id below is checked on its own, so handling one does not
     * stop the later checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent1) {


        // Event 83 shows the offline notice bar; event 68 shows it for "false", hides it for
        // "true" and ignores other values.
        if (messageEvent1.getMsgId() == 83) {

            try {
                ll_chat_room_tz.setVisibility(View.VISIBLE);
                tv_chat_room_tz.setText(Html.fromHtml("主播已下播," + "<font color=\"#00BD7E\">" + "请移步圈子聊天~" + "</font>"));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // Event 64 builds one HongMode from a single message. Start and end are seconds scaled to
        // milliseconds, so 100 becomes 100000, while send_time is taken unchanged.
        if (messageEvent1.getMsgId() == 64){
            //处理红包消息
            LaLog.d("--hong--VideoDetail单个数据消息=");
            com.briviria.live.ui.chatroom.Message chatMessage=messageEvent1.getHongMessage();
            if (chatMessage!=null){
                HongMode hongMode =new HongMode();
                hongMode.setRoomId(mRoomId);
                hongMode.setRedType(chatMessage.getOven_type());
                hongMode.setHongId(chatMessage.getUid());
                hongMode.setUid(chatMessage.getUid());
                hongMode.setStartTime(chatMessage.getTimestamp_start_time()*1000L);
                hongMode.setEndTime(chatMessage.getTimestamp_end_time()*1000L);
                hongMode.setSendTime(chatMessage.getSend_time());
                hongMode.setRedName(chatMessage.getGiftname());
                hongMode.setRedSendLogId(chatMessage.getRelation_id());
                hongMode.setUsersName(chatMessage.getUser_nicename());
                hongMode.setAvatar(chatMessage.getAvatar());
                List<HongDetailMode> list=new ArrayList<>();
                HongDetailMode hongDetailMode=new HongDetailMode();
                hongDetailMode.setStartTimeStamp(hongMode.getStartTime());
                hongDetailMode.setEndTimeStamp(hongMode.getEndTime());
                hongDetailMode.setSendTimeStamp(hongMode.getSendTime());
                hongDetailMode.setRedSendLogIDS(hongMode.getRedSendLogId());
                list.add(hongDetailMode);
                hongMode.setHongDetailMode(list);
                addNotifyHongAdapter(hongMode);

            }
        }

        // Event 65 does the same for each unexpired message collected by hongReceiver; the message
        // list must not be null.
        if (messageEvent1.getMsgId() == 65){
            //处理红包消息
            List<com.briviria.live.ui.chatroom.Message> chatMessageArray=messageEvent1.getMsgList();
            if (chatMessageArray.size()>0){
                for (com.briviria.live.ui.chatroom.Message chatMessage:chatMessageArray) {
                    HongMode hongMode =new HongMode();
                    hongMode.setRoomId(mRoomId);
                    hongMode.setRedType(chatMessage.getOven_type());
                    hongMode.setHongId(chatMessage.getUid());
                    hongMode.setUid(chatMessage.getUid());
                    hongMode.setStartTime(chatMessage.getTimestamp_start_time()*1000L);
                    hongMode.setEndTime(chatMessage.getTimestamp_end_time()*1000L);
                    hongMode.setSendTime(chatMessage.getSend_time());
                    hongMode.setRedName(chatMessage.getGiftname());
                    hongMode.setRedSendLogId(chatMessage.getRelation_id());
                    hongMode.setUsersName(chatMessage.getUser_nicename());
                    hongMode.setAvatar(chatMessage.getAvatar());

                    List<HongDetailMode> list=new ArrayList<>();
                    HongDetailMode hongDetailMode=new HongDetailMode();
                    hongDetailMode.setStartTimeStamp(hongMode.getStartTime());
                    hongDetailMode.setEndTimeStamp(hongMode.getEndTime());
                    hongDetailMode.setSendTimeStamp(hongMode.getSendTime());
                    hongDetailMode.setRedSendLogIDS(hongMode.getRedSendLogId());
                    list.add(hongDetailMode);
                    hongMode.setHongDetailMode(list);
                    addNotifyHongAdapter(hongMode);
                }

            }
        }




        // Event 71 runs the same logic as a barrage tap, for a position supplied by another
        // screen.
        if (messageEvent1.getMsgId() == 71){
            LaLog.d("--hong--VideoDetail多个消息=");
            int tanmuPosition = messageEvent1.getTanmuPosition();
            onItemBarrageClick(tanmuPosition);
        }

        if (messageEvent1.getMsgId() == 63){
            LaLog.d("--hong--抢中红包=");
           if (mAdapter!=null){
               // A hongNumber of 0 means the user took the last one of the tapped entry, so that
               // entry is given its final status. Otherwise the adapter gets the remaining count
               // and the taken status.
               if (hongNumber==0){
                   //最后一个抢到红包
                   mAdapter.setHongGotedStatus(false,currentHongPosition);

                   mAdapter.superNotifyHongDataChange(currentHongPosition,true);
               }else {
                   mAdapter.setHongNumber(currentHongPosition,hongNumber);
                   mAdapter.setHongGotedStatus(true,currentHongPosition);
               }
           }
        }
        if (messageEvent1.getMsgId() == 68) {


            String roomLiveStatus = messageEvent1.getRoomLiveStatus();


            if (roomLiveStatus != null) {
                try {
                    if ("false".equals(roomLiveStatus)) {//不在播
                        ll_chat_room_tz.setVisibility(View.VISIBLE);
                        tv_chat_room_tz.setText(Html.fromHtml("主播已下播," + "<font color=\"#00BD7E\">" + "请移步圈子聊天~" + "</font>"));
                    } else if ("true".equals(roomLiveStatus)) {//在播
                        ll_chat_room_tz.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
        // Event 73 scrolls the chat to its last item, provided the view was bound.
        if (messageEvent1.getMsgId() == 73) {
            if (messages != null) {
                // 滑动到底部
                messages.scrollToPosition(msgList.size() - 1);
            }

        }
        // Events 6 and 56 empty the chat, reread the room from the activity and post event 49 with
        // the same stream and channel rule as the reconnect timer.
        if (messageEvent1.getMsgId() == 6 || messageEvent1.getMsgId() == 56) {
            Log.e("onMessageEvent", "" + messageEvent1.getMsgId());
            msgList.clear();

            LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
            MessageEvent sentNodeInfo = new MessageEvent(49);
            mRoomId = activity.getRoomId();
            vType = activity.getvType();
            sentNodeInfo.setSentNodeInfoID(mRoomId);
            sentNodeInfo.setSentNodeInfoStream(mRoomId + "_2");
            sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
            if (vType == 1)
                sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
            else if (vType == 2)
                sentNodeInfo.setSentNodeInfoCurrentChannel("live");
            else
                sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
            EventBus.getDefault().post(sentNodeInfo);
        }
        //退出重进
        else if (messageEvent1.getMsgId() == 6 || messageEvent1.getMsgId() == 56) {
            Log.e("onMessageEvent", "" + messageEvent1.getMsgId());
            msgList.clear();

            LivePlayerFullScreenActivity activity = (LivePlayerFullScreenActivity) getActivity();
            MessageEvent sentNodeInfo = new MessageEvent(49);
            mRoomId = activity.getRoomId();
            vType = activity.getvType();
            sentNodeInfo.setSentNodeInfoID(mRoomId);
            sentNodeInfo.setSentNodeInfoStream(mRoomId + "_2");
            sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
            if (vType == 1)
                sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
            else if (vType == 2)
                sentNodeInfo.setSentNodeInfoCurrentChannel("live");
            else
                sentNodeInfo.setSentNodeInfoCurrentChannel("anchor");
            EventBus.getDefault().post(sentNodeInfo);
        }


        // Event 67 marks the room as disconnected and clears the chat. It then reads the new room
        // id and type and starts the timer, so the first connect request for the new room goes out
        // after six seconds.
        if (messageEvent1.getMsgId() == 67) {
            Log.e("CHAT_ROOM_CHANG_ROOM","CHAT_ROOM_CHANG_ROOM---2--"+((LivePlayerFullScreenActivity) getActivity()).getRoomId());
            rl_site.setVisibility(View.VISIBLE);
            //断开连接
            ((LivePlayerFullScreenActivity) getActivity()).setSendGiftBtn(false);
            msgList.clear();
            msgAdapter.notifyDataSetChanged();

            try {
                mRoomId = ((LivePlayerFullScreenActivity) getActivity()).getRoomId();
                vType = ((LivePlayerFullScreenActivity) getActivity()).getvType();
                timer.start();
            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        if (messageEvent1.getMsgId() == 60) {

            String copy = MySharedPreferences.getInstance().getString("etCommentInput");
            if (!TextUtils.isEmpty(copy)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                SpannableString spStr = new SpannableString(copy);
                ssb.append(EmoticonUtil.getEmoSpanStr(getActivity(), spStr));
            }


        }

        // Event 48 stores the new frontManager value and rebroadcasts it as event 94.
        if (messageEvent1.getMsgId() == 48) {
            Log.e("frontManager1111", messageEvent1.getFrontManager());
            frontManager = messageEvent1.getFrontManager();
            MessageEvent messageEvent = new MessageEvent(94);
            messageEvent.setFrontManager(frontManager);
            EventBus.getDefault().post(messageEvent);
        }

        // Event 51 is answered with event 52 carrying msgList itself, the same list object this
        // fragment keeps changing.
        if (messageEvent1.getMsgId() == 51) {
            MessageEvent messageEvent = new MessageEvent(52);
            messageEvent.setMsgList(msgList);
            EventBus.getDefault().post(messageEvent);
        }


    }


    /**
     * Only the notice bar's click is handled, and only while attached. It posts event 44, opens
     * MainActivity, then posts a sticky event so a subscriber registered later still receives the
     * "4-2" position.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_chat_room_tz && getActivity() != null) {

            EventBus.getDefault().post(new MessageEvent(44));

            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-2"));
        }
    }


    /**
     * 重置红包数据
     */
    private void exitOrResetHong(){
        // Passing null removes every pending message and callback of mHandler, including queued
        // barrage notices and hong redraws; the Timer's next tick posts again.
        if (rbNoticeList!=null)rbNoticeList.clear();//这里都是静态
        mHandler.removeCallbacksAndMessages(null);

    }

    private void iniView(View view) {

    }

}
