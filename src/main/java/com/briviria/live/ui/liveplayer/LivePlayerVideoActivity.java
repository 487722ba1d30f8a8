/*
 * Plays one video room's stream in an embedded player, with a chat tab and a video-list tab
 * beneath it. At startup the intent extras are read into vType, title, pull_url and videoId.
 * loadingData then either hands the URL to setPlaySource or stops the player, and getAnchoRoomInfo
 * later fetches the room by videoId and replaces the title, heat, play URL and fragment content.
 * Chat lines reach msgList from a local broadcast receiver, registered only after EventBus event
 * 50 supplies the chat RecyclerView, and from batch event 52; most other state changes arrive as
 * MessageEvent ids handled on the main thread. The back key in portrait, the close buttons and a
 * help or web dialog callback reporting true all hand playback to the FloatPlayerManager singleton
 * instead of finishing.
 */
package com.briviria.live.ui.liveplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.TimeUtils;
import com.beltavo.videosdk.VideoRoomActivity;
import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.base.SimpleActivityLifecycleCallbacks;
import com.briviria.live.clingdlna.ClingDialog;
import com.briviria.live.db.TouristTimeDao;
import com.briviria.live.dialog.DiamondShortageDialogUtil;
import com.briviria.live.dialog.FollowAnchorDialog;
import com.briviria.live.dialog.GuardDialog;
import com.briviria.live.dialog.HotLiveDialog;
import com.briviria.live.dialog.LivePlayerBottomDialog;
import com.briviria.live.dialog.LivePlayerDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.listener.ScreenListener;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.MyCustomerServiceInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.modle.RoomTextInfo;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.modle.response.SameRoomInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.MessageHorizontalAdapter;
import com.briviria.live.ui.chatroom.MyLinearLayoutManager;
import com.briviria.live.ui.circle.CircleRankActivity;
import com.briviria.live.ui.dialog.ContributeDialog;
import com.briviria.live.ui.dialog.FamilyDialog;
import com.briviria.live.ui.dialog.FansRankListDialog;
import com.briviria.live.ui.dialog.LivePalyGameDialog;
import com.briviria.live.ui.fansclub.FansClubDialog;
import com.briviria.live.ui.fragment.HtmlFragmentNoLazy;
import com.briviria.live.ui.livechatroom.ChatRoomVideoFragment;
import com.briviria.live.ui.livechatroom.VideoListFragment;
import com.briviria.live.ui.livechatroom.VideoRoomInfo;
import com.briviria.live.ui.liveplayer.choice.AlivcShowMoreDialog;
import com.briviria.live.ui.liveplayer.choice.BigLuckDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;
import com.briviria.live.ui.liveplayer.choice.LiveBroadcastDialog;
import com.briviria.live.ui.liveplayer.choice.LiveGuessDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWebViewDialog;
import com.briviria.live.ui.liveplayer.gesturedialog.BrightnessDialog;
import com.briviria.live.ui.liveplayer.more.AliyunShowMoreValue;
import com.briviria.live.ui.liveplayer.more.ShowMoreView;
import com.briviria.live.ui.liveplayer.view.AliyunScreenMode;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.ControlView;
import com.briviria.live.ui.liveplayer.view.HorizontalControlView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.ui.liveplayer.view.SpeedValue;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.widget.AutoScrollTextView;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MySharedConstants;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TaskStateUploadUtils;
import com.briviria.live.utils.ToastUtils;
import com.briviria.live.utils.magic.HXLinePagerIndicator;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.engine.GlideEngine;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout-change callback only logs. The fields below are read and written by the broadcast
 * receiver, the EventBus handler and the weakly held player listeners; LocalBroadcastManager and
 * ThreadMode.MAIN both deliver on the main thread.
 */
public class LivePlayerVideoActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    /**
     * Static, so it holds the extras of the most recent intent read by getIntentData across
     * instances. onDestroy clears it, which also empties it for any other instance that still
     * holds the same reference.
     */
    private static Bundle bundle;
    /**
     * Last Configuration orientation constant read by updatePlayerViewMode. onKeyDown, projection
     * and showLuckDialog read this cached value rather than querying the configuration again.
     */
    public int orientation;
    TextView tvRoomName;
    LinearLayout headLayout;
    LinearLayout changeAnchor;
    NestedScrollView anchorScrollView;
    RelativeLayout rlContent;
    RelativeLayout rlGuard;
    ImageView ivGuard;
    ImageView playGame;
    ImageView closeBtn1;
    FrameLayout container;
    ImageView currLine;
    TextView fanGroupBtn;
    TextView heatText;
    ImageView helperBtn;
    RelativeLayout liveBottomLayout;
    ImageView liveBroadcast;
    AutoScrollTextView mAutoNoticeView;
    ImageView mVoiceBox;
    RecyclerView onLineAudienceRv;
    ImageView sendGiftBtn;
    /**
     * Game SDK handler used by startAnswerGame and told to exit in onDestroy. startAnswerGame
     * dereferences it without a null check, so it must be set before event 999 arrives.
     */
    IGamesEventCallBackHandler iGamesEventCallBackHandler;
    /**
     * Latest chat message whose level is "-2". Both the receiver and event 52 move it to the end
     * of msgList after each stored line, so it stays the last entry shown; event 78 sets it only
     * while it is still null.
     */
    Message loginMsg;
    Message loginMsg1;
    /**
     * Countdown timers owned by the activity. onDestroy cancels and nulls both, and onPause
     * cancels mCountdown while mDownTimes is above 1.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer mCountdown;
    private GuardDialog guardDialog;
    private AlivcShowMoreDialog showMoreDialog;
    private RoomTextInfo.RoomTextInfoBean roomTextInfoBean;
    /**
     * Player view. finish and onDestroy release it and set it to null, so later uses need a null
     * check.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Reset to false on each resume and whenever in-room playback resumes from the floating window
     * in pauseOrResumePlay.
     */
    public boolean isLmMark = false;
    /**
     * Set when a "jystatus" broadcast names the current user id; cleared by an "onConn" broadcast
     * and by events 6 and 56.
     */
    public boolean markJY = false;//是不是禁言用户
    private FloatPlayerManager floatPlayerManager;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private final List<Recommend> recommendedLiveList = new ArrayList<>();
    /**
     * Static list shared by every instance; clearHongAndFanTuanData and exitOrResetHong empty it.
     */
    public static List<ReplyNoticeMode> rbNoticeList = new ArrayList<>();
    /**
     * Static flag that onDestroy resets to false, so the next instance starts without it.
     */
    public static boolean controlGVGALogined = false;
    public boolean isRoomLiveStatus = true;
    /**
     * True while in landscape. loadingData restores the header and hides the bottom layout only
     * when this is false.
     */
    private boolean isHorizontalOrVertical = false;//true=横屏
    /**
     * Handler subclass that holds the activity weakly; its pending messages are removed in
     * onDestroy and exitOrResetHong.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private final List<HongMode> hongMode = new ArrayList<>();
    private final List<HongDetailMode> hongDetails = new ArrayList<>();
    /**
     * Room type from the vtype extra, defaulting to 1. A value of 4 enables the share button,
     * stops updatePlayerViewMode from touching the header in portrait and suppresses the
     * watching-state upload on event 201.
     */
    private int vType = 1;
    private String pullUrl;
    private String guardHeadUrl = "", guardName = "", guardGifName = "";
    private String title = "";
    private SimpleActivityLifecycleCallbacks activityCallback;
    private final Handler handler = new Handler();
    private final LivePalyGameDialog livePalyGameDialog = new LivePalyGameDialog();
    /**
     * Remaining milliseconds, starting at 60 000. onPause cancels mCountdown only while this
     * exceeds 1.
     */
    private long mDownTimes = 60 * 1000;
    private boolean isShowSwitchAnchor = false;

    LqbFloatDialog lqbFloatDialog;
    /**
     * Gates carousel events for gift messages from other users; gift messages sent by the current
     * user are always forwarded.
     */
    private boolean showChat = true;

    /**
     * Backing list of the chat adapter, handed by reference to MessageHorizontalAdapter. The
     * receiver drops the oldest entry whenever the size exceeds 200 before adding, so the
     * broadcast path settles at 201 entries: at 201, one is removed and one is added. Event 52
     * appends without that cap.
     */
    private List<Message> msgList = new ArrayList<>();
    private RecyclerView.Adapter msgAdapter;
    private MyLinearLayoutManager layoutManager;

    /**
     * Set once receiveMsg registers mMsgReceiver, so repeated event 50 deliveries do not register
     * the receiver twice.
     */
    private boolean isBroadcasting = false;
    /**
     * 支持后台播放
     */
    private boolean on_off_backstage_play;
    /**
     * 付费房间倒计时，结束后关闭房间
     */
    private CountDownTimer payRoomtimer = new CountDownTimer(10000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so adding 1 rounds the display up. With 4500 ms left it
            // shows 5, and during the last partial second it shows 1 rather than 0.
            tv_pay_room_time.setText("关闭房间 " + (millisUntilFinished / 1000L + 1L));
        }

        @Override
        public void onFinish() {
            // When the ten seconds run out, the watch is ended through FamilyManager before the
            // activity closes. cancelTimer in onDestroy cancels the timer and nulls it.
            FamilyManager.getInstance().finishWatch();
            finish();
        }
    };
    /**
     * Handles each local "msg_action" broadcast. All keys are read up front, and each block below
     * acts only when its key is present, so one intent can trigger several blocks in the order
     * written. The whole body sits in one try/catch, so an intent without extras (getExtras
     * returns null) or a gift message with a null uid is printed and ignored.
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("BroadcastReceiver111", "BroadcastReceiver");
                intent.getExtras().getString("room_gift");
                String onConn = intent.getExtras().getString("onConn");
                intent.getExtras().getString("Connected");
                Message chat_msg = (Message) intent.getSerializableExtra("chat_mag");
                String RemoveMessage = intent.getExtras().getString("RemoveMessage");
                intent.getExtras().getString("EVENT_DISCONNECT");
                intent.getExtras().getString("EVENT_CONNECT_ERROR");
                String PromptUser = intent.getExtras().getString("PromptUser");
                String LOGIN = intent.getExtras().getString("LOGIN");
                String CanNotEnterChatRoom = intent.getExtras().getString("CanNotEnterChatRoom");
                String status = intent.getExtras().getString("status");
                String touid = intent.getExtras().getString("touid");
                String ReplaceUserName_ban = intent.getExtras().getString("ReplaceUserName_ban");
                String ReplaceUserName_restore = intent.getExtras().getString("ReplaceUserName_restore");
                String ReplaceUserName_update = intent.getExtras().getString("ReplaceUserName_update");
                String updateNameNew = intent.getExtras().getString("ReplaceUserName_update1");
                intent.getExtras().getString("Reconn");
                intent.getExtras().getString("chat_lm_type");
                intent.getExtras().getString("chat_lm_exprie_time");
                intent.getExtras().getString("chat_lm_envelope_id");

                //重连后移除所有缓存
                if (onConn != null && onConn.equals("onConn")) {
                    // Reconnect: drops every cached line and clears markJY. The adapter exists by
                    // now because getHorizontalView registers the receiver and creates the adapter
                    // in the same main-thread call, before any broadcast can be delivered.
                    msgList.clear();
                    msgAdapter.notifyDataSetChanged();
                    markJY = false;
                }

                //禁止发言替换名字
                if (ReplaceUserName_ban != null) {
                    // Masks the banned text inside every display name by substring replacement;
                    // for example, name "ab12" with ban value "ab" becomes "*12". The restore
                    // branch reads names back from getUnameCopy. The adapter is refreshed only if
                    // some name changed.
                    boolean mark = false;
                    for (int x = 0; x < msgList.size(); x++) {
                        String currUname = msgList.get(x).getUname();

                        if (!TextUtils.isEmpty(currUname)) {
                            if (currUname.contains(ReplaceUserName_ban)) {
                                String newUName = currUname.replace(ReplaceUserName_ban, "*");
                                msgList.get(x).setUname(newUName);
                                mark = true;
                            }
                        }
                    }

                    if (mark) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }

                //恢复发言替换
                if (ReplaceUserName_restore != null) {
                    // Restores every line's name from getUnameCopy, not only the lines the ban
                    // masked, and always refreshes the adapter.
                    for (int x = 0; x < msgList.size(); x++) {
                        String currUname = msgList.get(x).getUnameCopy();
                        msgList.get(x).setUname(currUname);
                    }

                    msgAdapter.notifyDataSetChanged();

                }

                // A rename needs both the old text and ReplaceUserName_update1. Every name
                // containing the old text has it replaced; for example, "ab12" with old "ab" and
                // new "cd" becomes "cd12".
                if (ReplaceUserName_update != null && updateNameNew != null) {
                    boolean mark = false;
                    for (int x = 0; x < msgList.size(); x++) {
                        String currUname = msgList.get(x).getUname();
                        if (!TextUtils.isEmpty(currUname)) {
                            if (currUname.contains(ReplaceUserName_update)) {
                                String newUName = currUname.replace(ReplaceUserName_update, updateNameNew);
                                msgList.get(x).setUname(newUName);
                                mark = true;
                            }
                        }
                    }

                    if (mark) {
                        msgAdapter.notifyDataSetChanged();
                    }

                }

                //移除屏蔽用户
                if (status != null && touid != null) {
                    // "lhstatus" and "tcstatus" both delete every line whose uid equals touid. If
                    // touid is the signed-in user, each shows a dialog whose button ends the watch
                    // and finishes. "jystatus" deletes the same lines but only sets markJY for the
                    // current user. Other status values change nothing.
                    if ("lhstatus".equals(status)) {
                        for (int x = 0; x < msgList.size(); x++) {
                            Iterator<Message> it = msgList.iterator();
                            while (it.hasNext()) {
                                Message mss = it.next();
                                if (touid.equals(mss.getUid())) {
                                    it.remove();
                                }
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                        String getID = SignOutUtil.getUserId();
                        if (!TextUtils.isEmpty(getID)) {
                            if (touid.equals(getID)) {
                                // Only the negative button is set. FamilyManager.finishWatch runs
                                // before finish, so the watch is closed out as the activity
                                // leaves.
                                new AlertDialog.Builder(LivePlayerVideoActivity.this).setMessage("您已被拉黑,不能进入此房间").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FamilyManager.getInstance().finishWatch();
                                        finish();
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        }
                    } else if ("tcstatus".equals(status)) {
                        if (touid != null) {
                            for (int x = 0; x < msgList.size(); x++) {
                                Iterator<Message> it = msgList.iterator();
                                while (it.hasNext()) {
                                    Message mss = it.next();
                                    if (touid.equals(mss.getUid())) {
                                        it.remove();
                                    }
                                }
                            }
                            msgAdapter.notifyDataSetChanged();
                            String getID = SignOutUtil.getUserId();
                            if (!TextUtils.isEmpty(getID)) {
                                if (touid.equals(getID)) {
                                    new AlertDialog.Builder(LivePlayerVideoActivity.this).setMessage("您已被踢出,不能进入此房间").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FamilyManager.getInstance().finishWatch();
                                            finish();
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                                }
                            }
                        }
                    } else if ("jystatus".equals(status)) {
                        if (touid != null) {
                            for (int x = 0; x < msgList.size(); x++) {
                                Iterator<Message> it = msgList.iterator();
                                while (it.hasNext()) {
                                    Message mss = it.next();
                                    if (touid.equals(mss.getUid())) {
                                        it.remove();
                                    }
                                }
                            }
                            msgAdapter.notifyDataSetChanged();
                            String getID = SignOutUtil.getUserId();
                            if (!TextUtils.isEmpty(getID)) {
                                if (touid.equals(getID)) {
                                    markJY = true;
                                }
                            }
                        }
                    }
                }
                // For each new line, the oldest entry is trimmed first once the list passes 200,
                // even when the message turns out to be a gift that is not stored.
                if (chat_msg != null) {
                    if (msgList.size() > 200) {
                        msgList.remove(0);
                    }
                    //将登录时信息加起来,好进去就看到
                    if (!TextUtils.isEmpty(chat_msg.getLevel()) && "-2".equals(chat_msg.getLevel())) {
                        // A level of "-2" marks the message as the pinned login line. The previous
                        // login line is removed, so only one is kept.
                        if (loginMsg != null) {
                            msgList.remove(loginMsg);
                        }
                        loginMsg = chat_msg;
                    }

                    //自动去除礼物类型消息
                    if (4 != chat_msg.getType() && 3 != chat_msg.getType()) {
                        // Non-gift types are appended, then the login line is moved to the end;
                        // for example, [a, L] plus b becomes [a, L, b] and then [a, b, L]. A new
                        // login line is itself added here and, being loginMsg, is removed and
                        // re-added once, leaving one copy at the end.
                        msgList.add(chat_msg);
                        if (loginMsg != null) {
                            msgList.remove(loginMsg);
                            msgList.add(loginMsg);
                        }
                        msgAdapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(chat_msg.getUid())) {
                            String userId = SignOutUtil.getUserId();
                            if (userId != null && userId.equals(chat_msg.getUid())) {
                                horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                            }
                        }
                        horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                    }

                    //礼物轮播
                    if ((chat_msg.getType() == 3 || chat_msg.getType() == 4) && chat_msg.getMarkFistory() < 1) {
                        // Types 3 and 4 with getMarkFistory below 1 go to the carousel as event
                        // 55. The current user's own messages always go; other users' messages go
                        // only while showChat is true.
                        if (chat_msg.getUid().equals(SignOutUtil.getUserId())) {
                            MessageEvent messageEvent = new MessageEvent(55);
                            messageEvent.setMessage(chat_msg);
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            if (showChat) {
                                MessageEvent messageEvent = new MessageEvent(55);
                                messageEvent.setMessage(chat_msg);
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                    }
                }
                //移除该用户的消息
                if (RemoveMessage != null && !TextUtils.isEmpty(RemoveMessage)) {
                    // Walks backwards, so removing index i does not shift entries still to be
                    // visited. Every line from that uid is dropped, and the adapter is refreshed
                    // once.
                    boolean isFresh = false;
                    for (int i = msgList.size() - 1; i >= 0; i--) {
                        String userId = msgList.get(i).getUid();
                        if (RemoveMessage.equals(userId)) {
                            msgList.remove(i);
                            isFresh = true;
                        }
                    }

                    if (isFresh) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }

                // A non-empty value shows a dialog whose button ends the watch and closes the
                // room; an empty string only logs.
                if (CanNotEnterChatRoom != null) {
                    Log.e("mCanNotEnterChatRoom", "");
                    if (!TextUtils.isEmpty(CanNotEnterChatRoom)) {
                        new AlertDialog.Builder(LivePlayerVideoActivity.this).setMessage("您已被踢出或拉黑,不能进入此房间").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FamilyManager.getInstance().finishWatch();
                                finish();
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }

                if (LOGIN != null) {
                    "LOGIN".equals(LOGIN);
                }
                // Shows the supplied text in a dialog whose button only dismisses it.
                if (PromptUser != null && !TextUtils.isEmpty(PromptUser)) {
                    new AlertDialog.Builder(LivePlayerVideoActivity.this).setMessage(PromptUser).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ViewPager viewPageContent;
    private ClingDialog clingDialog;
    RelativeLayout rl_pay_room;
    TextView tv_pay_room_content;
    TextView tv_pay_room_time;
    Button btn_pay_room_confirm;
    Button btn_pay_room_cancel;


    public int getvType() {
        return vType;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    /**
     * After super has written the state, entries stored under these dialog class names are dropped
     * from the outgoing bundle. onCreate removes the same keys before super restores.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove(FansClubDialog.class.getSimpleName());
        outState.remove(LivePlayerDialog.class.getSimpleName());
        outState.remove(FamilyDialog.class.getSimpleName());
        outState.remove(ContributeDialog.class.getSimpleName());
        outState.remove(FansRankListDialog.class.getSimpleName());
        outState.remove(LiveGuessDialog.class.getSimpleName());
        outState.remove(LivePalyGameDialog.class.getSimpleName());
        outState.remove(LiveBroadcastDialog.class.getSimpleName());
        outState.remove(LivePlayerBottomDialog.class.getSimpleName());
        outState.remove(FollowAnchorDialog.class.getSimpleName());
        outState.remove(HotLiveDialog.class.getSimpleName());
    }

    private Context mContext;
    private ScreenListener screenListener;

    /**
     * Entry point for a video room; an empty id shows a toast and starts nothing. The extras set
     * only vtype 1 and video, so title and pull_url are absent. loadingData then takes the no-URL
     * path until room info supplies a stream.
     */
    public static void start(Context context, String VideoId) {
        if (TextUtils.isEmpty(VideoId)) {
            ToastUtils.show(context, "非法参数");
            return;
        }
        Intent intent = new Intent(context, LivePlayerVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("vtype", 1);
        bundle.putString("video", VideoId);
        intent.putExtras(bundle);
        intent.setClass(context, LivePlayerVideoActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Strips the same dialog keys as onSaveInstanceState before super.onCreate sees the saved
        // state.
        if (savedInstanceState != null) {
            savedInstanceState.remove(FansClubDialog.class.getSimpleName());
            savedInstanceState.remove(LivePlayerDialog.class.getSimpleName());
            savedInstanceState.remove(FamilyDialog.class.getSimpleName());
            savedInstanceState.remove(ContributeDialog.class.getSimpleName());
            savedInstanceState.remove(FansRankListDialog.class.getSimpleName());
            savedInstanceState.remove(LiveGuessDialog.class.getSimpleName());
            savedInstanceState.remove(LivePalyGameDialog.class.getSimpleName());
            savedInstanceState.remove(LiveBroadcastDialog.class.getSimpleName());
            savedInstanceState.remove(LivePlayerBottomDialog.class.getSimpleName());
            savedInstanceState.remove(FollowAnchorDialog.class.getSimpleName());
            savedInstanceState.remove(HotLiveDialog.class.getSimpleName());
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_video_player);
        ButterKnife.inject(this);
        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posts 402 to other subscribers; this activity's onMessageEvent has no case for 402.
        EventBus.getDefault().post(new MessageEvent(402));
        mContext = this;
        // Clears the stored hongX and hongY values, so they start unset for this room.
        SPUtils.getInstance().remove("hongX");
        SPUtils.getInstance().remove("hongY");
        // Order matters here. The player view must exist before getIntentData, whose loadingData
        // path calls setPlaySource on it. getIntentData must also set videoId before
        // initContentViewPage builds the fragments with it. pauseMusic relies on mContext,
        // assigned just above.
        initAliyunPlayerView();
        getIntentData();
        pauseMusic();
        // Read once per creation. When true, onStop leaves playback running and showNotification
        // queries the player.
        on_off_backstage_play = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_BACKSTAGE_PLAY, false);
        initContentViewPage();
        initMagicTapView();
        tvRoomName=findViewById(R.id.tvRoomName);
        screenListener = new ScreenListener(this);
        // The screen-state callbacks are empty. The listener is begun here and unregistered in
        // onDestroy.
        screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {

            }

            @Override
            public void onUserPresent() {

            }
        });

        // Registered on the whole application, so it sees other activities. When a voice or video
        // room activity resumes, this player drops to half volume, and onResume sets it back to
        // full. onDestroy unregisters it so the application stops holding this activity.
        activityCallback = new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if ((activity instanceof VoiceRoomActivity || activity instanceof VideoRoomActivity) && mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setCurrentVolume(0.5f);
                }
            }
        };
        MyApp.getInstance().registerActivityLifecycleCallbacks(activityCallback);
    }

    /**
     * Creates the floating dialog once and shows its icons at that point. The title and click
     * callback are replaced on every call, which happens after each successful room-info load. A
     * click removes any shown LiveRoomWebViewDialog, adds a new one with commitAllowingStateLoss,
     * and wires its callback to pauseOrResumePlay.
     */
    public void initLqbDialog(String title) {
        if (lqbFloatDialog == null) {
            lqbFloatDialog = new LqbFloatDialog(this, title);
            lqbFloatDialog.showFloatLQBIcos();
        }
        lqbFloatDialog.setCallBackAndAnthorName(title, url -> {
            if (liveRoomWebViewDialog != null && liveRoomWebViewDialog.getShowsDialog()) {
                getSupportFragmentManager().beginTransaction().remove(liveRoomWebViewDialog).commitAllowingStateLoss();
            }
            liveRoomWebViewDialog = LiveRoomWebViewDialog.newInstance(0);
            liveRoomWebViewDialog.setCallBack(isDismiss -> pauseOrResumePlay(isDismiss));
            getSupportFragmentManager().beginTransaction().add(liveRoomWebViewDialog, LiveRoomWebViewDialog.class.getSimpleName()).commitAllowingStateLoss();
        });
        lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
    }

    /**
     * Returns false only when the player has already been released.
     */
    public boolean changedToPortrait() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changedToPortrait(true);
            return true;
        }
        return false;
    }

    /**
     * Builds the extras from the mode and calls fouceLandScreen on the player before launching.
     * Any exception, such as a null mode, is printed and nothing starts.
     */
    private void showHongMoneyActivity(HongMode mode) {
        try {
            Intent intent = new Intent(this, HongMoneyActivity.class);
            intent.putExtra("roomId", mode.getRoomId());
            intent.putExtra("redType", mode.getRedType());
            intent.putExtra("uid", mode.getUid());
            intent.putExtra("redName", mode.getRedName());
            intent.putExtra("redSendLogId", mode.getRedSendLogId());
            try {
                mode.getRedSendLogId();
                intent.putExtra("redSendLogId", mode.getRedSendLogId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("usersName", mode.getUsersName());
            intent.putExtra("avatar", mode.getAvatar());
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.fouceLandScreen();
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current intent's extras into the static bundle and the fields; with no extras,
     * nothing is loaded. The watch-state upload runs before loadingData. pull_url may be null,
     * which loadingData treats as having no URL.
     */
    protected void getIntentData() {
        Intent intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            vType = bundle.getInt("vtype", 1);
            title = bundle.getString("title", "");
            pullUrl = bundle.getString("pull_url");
            videoId = bundle.getString("video");
            checkAndSendWatchState();
            loadingData();
        }
    }

    /**
     * Switches the stream in place: stores the new values, reloads, refetches room info, then
     * posts 56 and 67. Because the post happens on the main thread and this activity subscribes
     * with ThreadMode.MAIN, event 56 is handled here at once, which clears the chat and fetches
     * room info a second time.
     */
    public void switchLiveRoom(int vType, String title, String pullUrl) {
        isRoomLiveStatus = true;
        this.vType = vType;
        this.title = title;
        this.pullUrl = pullUrl;
        loadingData();
        getAnchoRoomInfo();
        MessageEvent messageEvent = new MessageEvent(56);
        EventBus.getDefault().post(messageEvent);
        SignOutUtil.getToken();
        SignOutUtil.getUserId();


        MessageEvent messageEvent2 = new MessageEvent(67);
        EventBus.getDefault().post(messageEvent2);
        isShowSwitchAnchor = false;
        changeAnchor.removeAllViews();
    }

    /**
     * Same in-place switch, but without posting events 56 and 67, so the chat list is kept.
     */
    public void switchLive(int vType, String title, String pullUrl, String videoId) {
        isRoomLiveStatus = true;
        this.vType = vType;
        this.title = title;
        this.pullUrl = pullUrl;
        loadingData();
        getAnchoRoomInfo();
        isShowSwitchAnchor = false;
        changeAnchor.removeAllViews();
    }

    /**
     * Prepares the room from the current fields. The header is shown only in portrait; the
     * send-gift button is always shown. A non-empty pullUrl goes to setPlaySource; otherwise
     * getRecommend pauses and stops the player until room info supplies a URL.
     */
    protected void loadingData() {
        if (!isHorizontalOrVertical) {
            headLayout.setVisibility(View.VISIBLE);
            liveBottomLayout.setVisibility(View.GONE);
        }
        sendGiftBtn.setVisibility(View.VISIBLE);
        getcallCenterURL();
        FamilyManager.getInstance().setType(vType);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.updateShareBtn(vType == 4);
        }
        if (!TextUtils.isEmpty(pullUrl)) {
            setPlaySource();
        } else {
            getRecommend();
        }

        // Resets the per-day record. If the stored tourist_time is not today (for example, a
        // timestamp from yesterday), it is replaced by now and TouristTimeDao drops its stored
        // times. A second load on the same day does nothing.
        if (!TimeUtils.isToday(MySharedPreferences.getInstance().getLong("tourist_time"))) {
            MySharedPreferences.getInstance().setLong("tourist_time", System.currentTimeMillis());
            TouristTimeDao.dropRoomTouristTime();
        }
    }


    /**
     * The listeners are static nested classes that hold the activity through WeakReference, so the
     * player view does not keep a finished activity alive. The player starts with the activity's
     * current brightness.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.playerView);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        int brightness = BrightnessDialog.getActivityBrightness(this);
        mAliyunVodPlayerView.setScreenBrightness(brightness);
        mAliyunVodPlayerView.setOnShareViewClickListener(new MyShareViewClickLisener(this));
        mAliyunVodPlayerView.setOnTipsViewClickListener(new MyTipsViewClickLisener(this));
        mAliyunVodPlayerView.setOnHorizontalControlClickListener(new MyHorizontalControlClickLisener(this));
        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.hideDanmuBtn();
    }

    private void setPlaySource() {
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        // Publishes the URL to the static PlayParameter fields and builds a UrlSource from it; a
        // null pullUrl or title becomes an empty string.
        PlayParameter.PLAY_PARAM_URL = pullUrl == null ? "" : pullUrl;
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
            urlSource.setTitle(title != null ? title : "");

            // The maximum delay is 5000 by default and 100 for URLs beginning with "artp". It is
            // written into the player's config together with SEI before the source is set.
            int maxDelayTime = 5000;
            if (PlayParameter.PLAY_PARAM_URL.startsWith("artp")) {
                maxDelayTime = 100;
            }

            if (mAliyunVodPlayerView != null) {
                PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
                playerConfig.mMaxDelayTime = maxDelayTime;
                playerConfig.mEnableSEI = true;
                mAliyunVodPlayerView.setPlayerConfig(playerConfig);
                mAliyunVodPlayerView.setLocalSource(urlSource);
                mAliyunVodPlayerView.hideRecommendedLiveView();
                // On completion, the replay tip appears over the player.
                mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        mAliyunVodPlayerView.showReplayTipView();
                    }
                });
            }
        }


    }

    /**
     * Passes the cached orientation and a fixed draw URL; the dialog is tagged with its class
     * name.
     */
    public void showLuckDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BigLuckDialog fragment = BigLuckDialog.newInstance(orientation, Constants.LUCK_DRAW_URL);
        fragment.show(fragmentManager, fragment.getClass().getName());
    }

    /**
     * Click dispatcher for the room controls, switched on the view id.
     */
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.playGame://玩游戏
                // Games need a signed-in user; otherwise the login screen opens. The single game
                // dialog instance is added with commitAllowingStateLoss, so adding it after state
                // is saved does not throw.
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                getSupportFragmentManager().beginTransaction().add(livePalyGameDialog, LivePalyGameDialog.class.getSimpleName()).commitAllowingStateLoss();
                break;
            // Declining the pay room or tapping its countdown ends the watch at once instead of
            // waiting for payRoomtimer.
            case R.id.btn_pay_room_cancel:
            case R.id.tv_pay_room_time:
                FamilyManager.getInstance().finishWatch();
                finish();
                break;
            case R.id.currLine:
                // Toggles the line selector between GONE and VISIBLE. INVISIBLE counts as not
                // GONE, so it becomes GONE.
                if (changeLine.getVisibility() == View.GONE) {
                    changeLine.setVisibility(View.VISIBLE);
                } else {
                    changeLine.setVisibility(View.GONE);
                }
                break;
            // The close buttons and the orientation button do not finish the activity; they hand
            // playback to the floating window.
            case R.id.closeBtn:
            case R.id.closeBtn1:
            case R.id.screenOrient:
                floatPlayerView();
                break;
            case R.id.helperBtn:
                showHelpDialog("https://chat.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID");
                break;
            case R.id.heatLayout://实时房间热度排行榜
                // Posted as sticky, so event 82 is still delivered if the rank activity registers
                // after the post.
                EventBus.getDefault().postSticky(new MessageEvent(82));
                startActivity(new Intent(this, CircleRankActivity.class));
                break;
            case R.id.luckDrawImage://圈一圈
                showLuckDialog();
                break;
            case R.id.voiceRoomList:
                VoiceRoomManage.getInstance().LaunchVoiceRoomList(mContext);
                break;
            case R.id.rlGuard:
                // A new GuardDialog is built on each click. Sending a gift needs a signed-in user
                // and is forwarded as event 108 carrying the gift.
                guardDialog = new GuardDialog(LivePlayerVideoActivity.this, new GuardDialog.SendMsgDialogCallBack() {
                    @Override
                    public void sendGif(Gift gift) {

                        if (!SignOutUtil.getIsLogin()) {
                            IntentStart.star(mContext, LoginActivity.class);
                        } else {
                            MessageEvent messageEvent = new MessageEvent(108);
                            messageEvent.setGift(gift);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                    @Override
                    public void dialogClose() {

                    }
                });
                guardDialog.show();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance: setIntent makes getIntentData read the new extras,
        // 700 is posted, and any open help and web dialogs are dismissed.
        setIntent(intent);
        getIntentData();
        EventBus.getDefault().post(new MessageEvent(700));
        if (helpDialog != null) {
            helpDialog.dismiss();
        }

        if (liveRoomWebViewDialog != null) {
            liveRoomWebViewDialog.dismiss();
        }

    }

    /**
     * 弹窗显示悬浮层，重复跳转直播间处理
     */
    private boolean isShowingWebviewFloatingPlayer() {
        // True when either the web dialog or the help dialog is attached to the FragmentManager.
        // onResume then leaves the floating window open, because those dialogs drive it through
        // pauseOrResumePlay.
        boolean isShowing = liveRoomWebViewDialog != null && liveRoomWebViewDialog.isAdded();
        boolean showing = helpDialog != null && helpDialog.isAdded();
        return isShowing || showing;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume closes the floating window unless a web or help dialog owns it. It then
        // refetches room info (which sets the play source again), reapplies the layout, clears the
        // room flags and restores volumes: player 1.0, RtcManager 50 and VideoRoomManager 0.5.
        floatPlayerManager = FloatPlayerManager.getIntance();
        if (!isShowingWebviewFloatingPlayer()) {
            floatPlayerManager.closeFloatView();//关闭悬浮窗
        }
        getAnchoRoomInfo();

        updatePlayerViewMode();

        isLmMark = false;
        MyApp.getInstance().isRoomGift = false;
        MyApp.getInstance().isRoomLm = false;
        if (lqbFloatDialog != null) {
            lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setCurrentVolume(1f);
        }
        RtcManager.getInstance().setPlayVolume(50);
        VideoRoomManager.getInstance().setVolume(0.5f);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With background play off, autoplay is disabled and the player is stopped; with it on,
        // nothing is stopped.
        if (mAliyunVodPlayerView != null && !on_off_backstage_play) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Empties the static notice list and the detail list. It then clears every HongMode's refresh
     * callbacks and detail list before clearing the modes themselves. Used by event 100 and
     * onDestroy.
     */
    public void clearHongAndFanTuanData() {
        if (rbNoticeList != null) {
            rbNoticeList.clear();
        }
        if (null != hongDetails) {
            hongDetails.clear();
        }

        if (hongMode != null) {
            if (hongMode.size() > 0) {
                for (HongMode mode : hongMode) {
                    mode.setPeterTimeCountRefreshMore(null);
                    mode.setPeterTimeCountRefresh(null);
                    if (mode.getHongDetailMode() != null) {
                        mode.getHongDetailMode().clear();
                    }

                }
                hongMode.clear();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the player as soon as finish is requested rather than waiting for onDestroy.
        // The null assignment makes onDestroy skip its identical release.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: timers, the game SDK, handler callbacks and the player first; then the
        // receiver and EventBus before super.onDestroy; then audio focus, the pay timer, cached
        // data, statics and the app-level callbacks.
        MySharedPreferences.getInstance().setString("etCommentInput", null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
        if (mCountdown != null) {
            mCountdown.cancel();
            mCountdown=null;
        }
        if (iGamesEventCallBackHandler != null) {
            iGamesEventCallBackHandler.exitGame();
            iGamesEventCallBackHandler=null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        // broadcastManager is set only once receiveMsg has run, so this is skipped for rooms whose
        // chat list never arrived.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mMsgReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Passing false abandons the audio focus that pauseMusic may have requested at creation.
        muteAudioFocus(mContext, false);
        cancelTimer();
        clearHongAndFanTuanData();
        controlGVGALogined = false;
        if (bundle != null) {
            bundle.clear();
        }
        if (screenListener != null) {
            screenListener.unregisterListener();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (lqbFloatDialog != null) {
            lqbFloatDialog.closeFloatView();
        }
        if (activityCallback != null) {
            MyApp.getInstance().unregisterActivityLifecycleCallbacks(activityCallback);
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep it alive; handleMessage does
     * nothing.
     */
    private static class MyHandler extends Handler {
        WeakReference<LivePlayerVideoActivity> weakReference;

        MyHandler(LivePlayerVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {

        }
    }

    /**
     * Used when there is no pull URL: pauses and stops the player, so the previous stream stops
     * playing.
     */
    private void getRecommend() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.pause();
            mAliyunVodPlayerView.onStop();
        }
    }


    /**
     * Formats the heat label. Values of 10 000 or more are divided by 10 000 to one decimal with
     * HALF_UP and shown with the 万 suffix: 123456 becomes 12.3, and 149999 becomes 15.0. Smaller
     * values are shown as they are, for example 9999. Input that does not parse, including null,
     * throws NumberFormatException, and the raw text is shown instead, so null appears as "null".
     */
    private void showHeat(String acount) {
        try {
            long count = Long.parseLong(acount);
            if (count >= 10000) {
                BigDecimal numberBigDecimal = new BigDecimal(count);
                BigDecimal standardBigDecimal = new BigDecimal(10000);
                double res = numberBigDecimal.divide(standardBigDecimal, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.0万");

                heatText.setText("热度\n" + decimalFormat.format(res));
            } else {
                heatText.setText("热度\n" + String.valueOf(count));
            }


        } catch (Exception e) {
            heatText.setText("热度\n" + acount);
        }
    }

    /**
     * Requests customer-service data with the fixed value "800" and parses the response into
     * MyCustomerServiceInfo; failures are ignored.
     */
    private void getcallCenterURL() {
        mAnchorImpl.getCallCenterURL("800", new OnSuccess(LivePlayerVideoActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                MyCustomerServiceInfo myCustomerServiceInfo = new Gson().fromJson(json, MyCustomerServiceInfo.class);
                if (myCustomerServiceInfo != null && myCustomerServiceInfo.getData() != null) {
                    myCustomerServiceInfo.getData().getBallLogo();
                }

            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Asks the game SDK for a URL, and the callback is moved to the UI thread with runOnUiThread.
     * A first value of 4 opens the game window with the string; any other value opens the settings
     * screen with it.
     */
    private void startAnswerGame() {
        iGamesEventCallBackHandler.onGetUrl((i, s, i1) -> runOnUiThread(() -> {
            Log.e("answerGame onGetUrl", "i>" + i + "  s:" + s + "   i1>" + i1);
            if (i != 4) {
                iGamesEventCallBackHandler.onJumpSettingAct(s);
            } else {
                iGamesEventCallBackHandler.onShowGamesWind(s);
            }
        }));
    }


    /**
     * Rebuilds the switch list from scratch, one inflated row per room. Each row is tagged with
     * its AnchorRoomInfo, so the click reads it back and switches with vType 1. isShowSwitchAnchor
     * becomes true only when the list is non-empty; an empty list just clears the container.
     */
    public void showSwitchAnchorList(List<SameRoomInfo> dataList) {
        changeAnchor.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            AnchorRoomInfo data = dataList.get(i).getAnchorRoomInfo();
            View view = LayoutInflater.from(mContext).inflate(R.layout.switch_anchor, null, false);
            view.setTag(data);
            isShowSwitchAnchor = true;

            changeAnchor.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout switchLayout = view.findViewById(R.id.switchLayout);
            ImageView anchorAvatar = view.findViewById(R.id.anchorAvatar);
            TextView anchorName = view.findViewById(R.id.anchorName);
            GlideUtil.showNetCircleImg(mContext, dataList.get(i).getAnchorInfo().getAvatar(), anchorAvatar);
            anchorName.setText(dataList.get(i).getAnchorInfo().getUsername());
            switchLayout.setOnClickListener((View v) -> {
                AnchorRoomInfo info = (AnchorRoomInfo) view.getTag();
                switchLiveRoom(1, info.getTitle(), info.getLiveSourcePullAddress());
                isShowSwitchAnchor = false;
                changeAnchor.removeAllViews();
            });
        }

        // One-shot listener, removed first so it runs once per call. After layout, the scroll
        // view's height is capped at 138dp: three rows totalling 180dp show 138dp and scroll,
        // while 100dp of rows wraps its content.
        changeAnchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                changeAnchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int maxHeight = DensityUtil.dp2px(138);
                int currentHeight = changeAnchor.getHeight();
                ViewGroup.LayoutParams hsvParams = anchorScrollView.getLayoutParams();
                hsvParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (currentHeight > maxHeight) {
                    hsvParams.height = maxHeight;
                } else {
                    hsvParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                anchorScrollView.setLayoutParams(hsvParams);
            }
        });

    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the player layout for the new orientation, notifies subscribers with event 77,
        // and closes the more-settings and cast dialogs if they are showing.
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
        MessageEvent messageEvent = new MessageEvent(77);
        EventBus.getDefault().post(messageEvent);
        if (showMoreDialog != null && showMoreDialog.isShowing()) {
            showMoreDialog.dismiss();
        }
        if (clingDialog != null && clingDialog.isShowing()) {
            clingDialog.dismiss();
        }

    }

    /**
     * 更新视频屏幕
     */
    private void updatePlayerViewMode() {
        // Reads the current orientation and resizes the player. When the player has been released,
        // the layout is left alone, but the floating dialog below still gets the last cached
        // orientation.
        if (mAliyunVodPlayerView != null) {
            //获取当前的横竖屏状态
            this.orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                isHorizontalOrVertical = false;
                HorizontalControlView.danMuKaiGuan = true;
                // Portrait shows the status bar and sizes the player to 16:9 of the screen width;
                // vType 4 leaves the header and bottom bar as they are.
                if (vType != 4) {
                    headLayout.setVisibility(View.VISIBLE);
                    liveBottomLayout.setVisibility(View.GONE);
                }
                //显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView
                        .getLayoutParams();
                // For example, a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, cast to 607 px.
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                headLayout.setVisibility(View.GONE);
                isHorizontalOrVertical = true;
                // Landscape hides the header, closes any guard dialog and stretches the player to
                // full size.
                if (guardDialog != null) {
                    guardDialog.closeDialog();
                }
                //横屏
                if (!isStrangePhone()) {
                    // Devices matched by isStrangePhone keep the status bar; all others go to
                    // immersive fullscreen with sticky system bars.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView
                        .getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                liveBottomLayout.setVisibility(View.GONE);
            }
        }
        if (lqbFloatDialog != null) {
            lqbFloatDialog.onOrientationChange(orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // The player view handles keys first, and when it returns false the activity returns
            // false at once. Otherwise, Back in portrait switches to floating play instead of
            // finishing, while Back in landscape falls through to super.
            if (!mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                floatPlayerView();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 切换为悬浮窗播放
     */
    private void floatPlayerView() {
        // Hands the current vType, URL, title and videoId to the FloatPlayerManager singleton and
        // shows its floating window; the activity itself is not finished here.
        floatPlayerManager = FloatPlayerManager.getIntance();
        floatPlayerManager.FloatPlayerManagerData(
                this,
                vType,
                pullUrl,
                "",
                title,
                null,
                true,
                videoId);
        floatPlayerManager.showFloatWindowDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change reapplies the orientation layout and the fullscreen flags.
        updatePlayerViewMode();
    }

    /**
     * Matches a fixed list of Build.DEVICE names, ignoring case. Because && binds tighter than ||,
     * the last two names also require the given Build.MANUFACTURER; the others match on the device
     * alone.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || "V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LaLog.d("布局高度变化---");
    }


    /**
     * Builds the more-settings dialog and wires its speed, brightness and volume controls. Volume
     * is passed as a percentage of the music stream's maximum; for example, 7 of 15 gives 46 after
     * truncation.
     */
    private void showMore(final LivePlayerVideoActivity activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);

        AliyunShowMoreValue mValue = new AliyunShowMoreValue();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolumePercent = (int) (currentVolume * 100.0f / maxVolume);
        ShowMoreView showMoreView = new ShowMoreView(activity, mValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        //倍速选中事件处理
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Maps the four speed radio ids to SpeedValue; any other id leaves the speed
                // unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        //亮度seek
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {

            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress,
                                   boolean fromUser) {
                // Brightness progress is applied both to the window and to the player view's
                // stored brightness.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }

            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(currentVolumePercent);
        }
        //音量seek
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress,
                                   boolean fromUser) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Converts the percentage back to stream steps, truncating: 50% of a 15-step
                // maximum is 7.5, set as 7. Flags of 0 show no system volume UI.
                int currentVolume = (int) (progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100.0f);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Divides by 255, so a value on a 0–255 scale maps to the 0–1 window brightness; for
        // example, 128 becomes about 0.502.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }


    /**
     * Debounces the more-settings button against the shared oldTime. A tap within 1000 ms of the
     * last accepted tap on this button or any horizontal control is ignored.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {

        WeakReference<LivePlayerVideoActivity> weakReference;

        MyShowMoreClickLisener(LivePlayerVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                long cale = System.currentTimeMillis();
                if (cale - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = cale;
                activity.showMore(activity);
            }
        }
    }

    /**
     * Time of the last accepted tap, shared by the more-settings listener and the
     * horizontal-control listeners, so one debounce window covers all of them.
     */
    private long oldTime;

    /**
     * Opens the flow reminder page with the title and link from MainActivity's static
     * flowReminder; nothing happens while it is null.
     */
    private void activityJump() {
        if (MainActivity.flowReminder != null) {
            Bundle args = new Bundle();
            args.putString("title", MainActivity.flowReminder.getFlowReminder());
            args.putString("url", MainActivity.flowReminder.getFlowReminderLink());
            IntentStart.star(mContext, HtmlActivity.class, args);
        }
    }

    /**
     * Applies gesture brightness to the window and the player, and skips both once the activity
     * has been collected.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        private WeakReference<LivePlayerVideoActivity> weakReference;

        public MyOnScreenBrightnessListener(LivePlayerVideoActivity weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }

        }
    }


    /**
     * Routes the player's share-bar clicks: starting a cast, closing a cast, and finish, which
     * goes to floating play.
     */
    private static class MyShareViewClickLisener implements AliyunVodPlayerView.OnShareViewClickListener {


        WeakReference<LivePlayerVideoActivity> weakReference;

        MyShareViewClickLisener(LivePlayerVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void onProjectionClick(AliyunScreenMode screenMode) {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.projection(screenMode);
            }
        }

        @Override
        public void onCloseProjectionClick(AliyunScreenMode screenMode) {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.closeProjection();
            }
        }

        @Override
        public void onFinishClick() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.floatPlayerView();
            }
        }

        @Override
        public void onShareClick(AliyunScreenMode screenMode) {

        }
    }

    /**
     * Routes the tips view's recommended-room and jump buttons to the activity while it is still
     * reachable.
     */
    private static class MyTipsViewClickLisener implements AliyunVodPlayerView.OnTipsViewClickListener {

        WeakReference<LivePlayerVideoActivity> weakReference;

        MyTipsViewClickLisener(LivePlayerVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRecommendedLive(AliyunScreenMode screenMode) {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.recommendLive();
            }

        }

        @Override
        public void onActivityJump() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.activityJump();
            }
        }
    }


    /*推荐直播*/
    private void recommendLive() {
        // Uses only the first recommended room; with an empty list nothing happens. Input type "2"
        // opens the full-screen live screen and finishes this one; any other value switches the
        // stream in place.
        if (recommendedLiveList.size() > 0) {
            Recommend notJgdList = recommendedLiveList.get(0);
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.hideRecommendedLiveView();
            }
            String liveInputType = notJgdList.getAnchorRoomInfo().getLiveInputType();
            if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                IntentStart.jumpFullScreenLive(mContext, notJgdList.getType(), notJgdList.getAnchorRoomInfo().getTitle(), notJgdList.getAnchorRoomInfo().getLiveSourcePullAddress(),
                        notJgdList.getAnchorRoomInfo().getRoomId(), "");
                finish();
            } else {
                switchLiveRoom(notJgdList.getType(), notJgdList.getAnchorRoomInfo().getTitle(), notJgdList.getAnchorRoomInfo().getLiveSourcePullAddress());
            }

        }
    }

    /**
     * Four of the buttons only update the shared debounce timestamp; switchAnchorData forwards the
     * chosen room.
     */
    private static class MyHorizontalControlClickLisener implements AliyunVodPlayerView.OnHorizontalControlClickListener {

        WeakReference<LivePlayerVideoActivity> weakReference;

        MyHorizontalControlClickLisener(LivePlayerVideoActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void lineupBtn() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                long cale = System.currentTimeMillis();
                if (cale - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = cale;
            }
        }

        @Override
        public void guessBtn() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                long cale = System.currentTimeMillis();
                if (cale - activity.oldTime <= 1000) {

                    return;
                }
                activity.oldTime = cale;
            }
        }

        @Override
        public void moreLiveBtn() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                long cale = System.currentTimeMillis();
                if (cale - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = cale;
            }
        }

        @Override
        public void switchAnchor() {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                long cale = System.currentTimeMillis();
                if (cale - activity.oldTime <= 1000) {
                    return;
                }
                activity.oldTime = cale;
            }
        }

        @Override
        public void switchAnchorData(AnchorRoomInfo info) {
            LivePlayerVideoActivity activity = weakReference.get();
            if (activity != null) {
                activity.switchAnchorData(activity, info);
            }
        }

        @Override
        public void fanGroupBtn() {

        }


    }

    /**
     * 切换直播间
     */
    private void switchAnchorData(LivePlayerVideoActivity activity, AnchorRoomInfo itemInfo) {
        // Switches in place with vType 1, using the room's title and pull address.
        switchLiveRoom(1, itemInfo.getTitle(), itemInfo.getLiveSourcePullAddress());
    }

    /**
     * Builds a non-lazy HTML fragment with the url argument and an empty type.
     */
    private Fragment getHtmlFragment(String url) {
        Log.e("getHtmlFragment", "" + url);
        HtmlFragmentNoLazy fragment = new HtmlFragmentNoLazy();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("type", "");
        fragment.setArguments(args);
        return fragment;
    }

    public void setSendGiftBtn(boolean isSendGift) {
        sendGiftBtn.setVisibility(View.VISIBLE);
    }

    private void showWebViewAnimation(String url) {
        HtmlWebView htmlWebView = new HtmlWebView(this);
        htmlWebView.isAndroidBug5497Workaround(false);
        htmlWebView.setHtml5Url(url);
    }

    //获得焦点
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        // Requests transient focus on the music stream when bMute is true and abandons it when
        // false, with no focus listener. Returns true only when the request was granted, and false
        // for a null context.
        if (context == null) {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        boolean bool = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                bool = true;
            } else {
                bool = false;
            }
        } else {
            int result = am.abandonAudioFocus(null);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                bool = true;
            } else {
                bool = false;
            }
        }
        return bool;
    }


    /*背景音乐*/
    private void pauseMusic() {
        // Requests transient focus only when other music is playing, which asks the other player
        // to pause for a while; failures are printed and ignored.
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isMusicActive()) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LoadingProgressDialog dialog;
    LiveRoomWebViewDialog liveRoomWebViewDialog;

    /**
     * Creates a new dialog on every call and keeps only the latest, so dismissLoadingDialog closes
     * the most recent one.
     */
    public void showLoadingDialog() {
        dialog = new LoadingProgressDialog(this, R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * Does nothing if no loading dialog has been created yet.
     */
    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();

        }

    }

    /**
     * Opens the exchange centre; reached from the action of event 99's dialog.
     */
    private void goExchangeCenter() {
        IntentStart.star(this, ExchangeCenterActivity.class);
    }

    public void checkAndSendWatchState() {
        // Skips the watch upload when the intent carries window_start_room=true; otherwise the
        // upload is keyed by vType.
        if (!getIntent().getBooleanExtra("window_start_room", false)) {
            floatPlayerManager = FloatPlayerManager.getIntance();
            floatPlayerManager.uploadTaskStateByVType(vType);
        }
    }

    /**
     * 弹窗展开时转为悬浮窗播放，收起时恢复房间内播放
     */
    private void pauseOrResumePlay(boolean isDismiss) {
        // Callback target of the help and web dialogs. True stops in-room playback and shows the
        // floating window over this room. False closes the floating window, repeats the onResume
        // steps, then resumes the player with autoplay on.
        floatPlayerManager = FloatPlayerManager.getIntance();
        FloatPlayerManager manager = floatPlayerManager;
        if (isDismiss) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
            floatPlayerManager.FloatPlayerManagerData(this, vType, pullUrl, "", title, null, true, videoId);
            floatPlayerManager.showFloatWindowDialogOnLiveRoom();
        } else {
            manager.closeFloatView();
            getAnchoRoomInfo();
            updatePlayerViewMode();
            isLmMark = false;
            MyApp.getInstance().isRoomGift = false;
            MyApp.getInstance().isRoomLm = false;
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(true);
                mAliyunVodPlayerView.onResume();
                mAliyunVodPlayerView.closeWatch();
            }
            if (lqbFloatDialog != null) {
                lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
            }
        }
    }

    /**
     * Main-thread handler for MessageEvent ids; ids without a case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        switch (msg.getMsgId()) {
            // 110 shows the guard badge. setGuardVisible clears the stored guard data first, so
            // the new values are set after it; if any field is missing, the default image is shown
            // instead.
            case 110:
                String gUserName = msg.getUsername();
                String gAvatar = msg.getAvatar();
                String gGifName = msg.getGiftname();
                LaLog.d("hong-----守护礼物数据：" + "gUserName=" + gUserName + ";gAvatar=" + gAvatar + ";gGifName=" + gGifName);
                setGuardVisible(View.VISIBLE);
                if (!TextUtils.isEmpty(gUserName) && !TextUtils.isEmpty(gAvatar) && !TextUtils.isEmpty(gGifName)) {
                    setGuardName(gUserName);
                    setGuardHeadUrl(gAvatar);
                    setGuardGifName(gGifName);
                    GlideEngine.getInstance().loadCircleImage(gAvatar, ivGuard);
                } else {
                    ivGuard.setImageResource(R.mipmap.drawable_guard_normal2);
                }
                break;
            // 100 hides the badge while keeping its space, and drops the cached notice and hong
            // data.
            case 100:
                setGuardVisible(View.INVISIBLE);
                clearHongAndFanTuanData();
                break;
            // 99 shows DiamondShortageDialogUtil's dialog, whose action opens the exchange centre.
            // A failure, including a failed cast of mContext, is printed.
            case 99:
                try {
                    DiamondShortageDialogUtil.normalDialog((AppCompatActivity) mContext, () -> {
                        goExchangeCenter();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 81:
                showHeat(msg.getRoomHeat());
                break;
            case 75:
                showNotification();
                break;
            // 44 ends the watch and closes the room.
            case 44:
                FamilyManager.getInstance().finishWatch();
                finish();
                break;
            // 50 supplies the chat RecyclerView; see getHorizontalView.
            case 50:
                getHorizontalView(msg.getRv_horizontal_messages());
                break;
            // 52 appends a batch of earlier chat lines. Gift types are skipped and login-level
            // lines are not added. After each remaining message, the pinned login line is moved to
            // the end: [a, gift, b] with L pinned gives [a, b, L]. No 200-entry cap applies here.
            case 52:
                msg.getMsgList();
                Log.e("CHAT_ROOM", "" + msg.getMsgList().size());
                for (Message chat_msg : msg.getMsgList()) {
                    if (4 != chat_msg.getType() && 3 != chat_msg.getType()) {
                        //自动去除登录类型信息
                        if (TextUtils.isEmpty(chat_msg.getLevel()) || !"-2".equals(chat_msg.getLevel())) {
                            msgList.add(chat_msg);
                        }
                        if (loginMsg != null) {
                            msgList.remove(loginMsg);
                            msgList.add(loginMsg);
                        }
                    }
                }

                msgAdapter.notifyDataSetChanged();

                horizontalRecyclerView.scrollToPosition(msgList.size() - 1);
                break;
            // 6 and 56 clear the chat, reset markJY and refetch room info. The adapter may not
            // exist yet, so it is checked before refreshing.
            case 6:
            case 56:
                //重连清除数据
                msgList.clear();
                if (msgAdapter != null) {
                    msgAdapter.notifyDataSetChanged();
                }
                markJY = false;
                getAnchoRoomInfo();
                break;
            // 58 forces the soft keyboard open, using the header as the target view.
            case 58:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(headLayout, InputMethodManager.SHOW_FORCED);
                break;
            // 78 supplies the login line only if none is pinned yet; a later "-2" broadcast
            // replaces it.
            case 78:
                try {
                    Message mss = msg.getmMessage();
                    if (loginMsg == null) {
                        loginMsg = mss;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 97:
            case 300:
                getAnchoRoomInfo();
                break;
            // 201 uploads a watching state of 1, except for vType 4.
            case 201:
                if (vType != 4) {
                    TaskStateUploadUtils.uploadLiveRoomWatchingState(1);
                }
                break;
            // 999 starts the answer game, which requires iGamesEventCallBackHandler to be set.
            case 999:
                startAnswerGame();
                break;
        }

    }

    public void setGuardHeadUrl(String guardHeadUrl) {
        this.guardHeadUrl = guardHeadUrl;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public void setGuardGifName(String guardGifName) {
        this.guardGifName = guardGifName;
    }

    public String getGuardHeadUrl() {
        return guardHeadUrl;
    }

    public String getGuardName() {
        return guardName;
    }

    public String getGuardGifName() {
        return guardGifName;
    }

    /**
     * Clears the name, avatar and gift name before setting visibility, so callers must set new
     * guard data afterwards.
     */
    public void setGuardVisible(int visible) {
        setGuardName("");
        setGuardHeadUrl("");
        setGuardGifName("");
        rlGuard.setVisibility(visible);
    }

    /*投屏*/
    private void projection(AliyunScreenMode screenMode) {
        // Casting needs a pull URL. The dialog is told whether the screen is in an orientation
        // other than portrait.
        if (TextUtils.isEmpty(pullUrl)) {
            ToastUtils.show(mContext, "播放地址不能为空");
            return;
        }
        clingDialog = new ClingDialog(this, pullUrl, orientation != Configuration.ORIENTATION_PORTRAIT);
        clingDialog.setClingDialogListener(new ClingDialog.ClingDialogListener() {
            @Override
            public void selectedDevice(String title) {
                // On device choice, full-screen mode first returns to portrait, then the
                // projection view is shown over the player.
                if (screenMode == AliyunScreenMode.Full) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.changedToPortrait(true);
                    }
                }
                mAliyunVodPlayerView.showProjectionView(true);
            }
        });
        clingDialog.show();
    }

    /*退出关闭投屏入口*/
    private void closeProjection() {
        mAliyunVodPlayerView.showProjectionView(false);
    }

    private void showNotification() {
        if (on_off_backstage_play) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.isPlaying();
            }
        }
    }

    public boolean isShowChat() {
        return showChat;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }

  /*聊天室horizontalView*/

    RecyclerView horizontalRecyclerView;

    /**
     * Receives the chat RecyclerView from event 50; nothing happens if the player was released or
     * the view is null. The receiver is registered only once, while a new adapter over the shared
     * msgList is installed on each call. Event 51 is posted last, after the adapter is in place.
     */
    private void getHorizontalView(RecyclerView tv_hrecyclerView) {
        if (mAliyunVodPlayerView == null) {
            return;
        }
        horizontalRecyclerView = tv_hrecyclerView;
        if (null == horizontalRecyclerView) {
            return;
        }

        if (!isBroadcasting) {
            //避免重复注册广播
            Log.e("isBroadcasting", "isBroadcasting11");
            receiveMsg();
        }
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MessageHorizontalAdapter(this, msgList, "");
        layoutManager = new MyLinearLayoutManager(this);
        horizontalRecyclerView.setLayoutManager(layoutManager);
        horizontalRecyclerView.setAdapter(msgAdapter);


        MessageEvent messageEvent = new MessageEvent(51);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Listens only for the local "msg_action" action; LocalBroadcastManager keeps these broadcasts
     * inside the app process.
     */
    private void receiveMsg() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("msg_action");
        broadcastManager.registerReceiver(mMsgReceiver, intentFilter);
        isBroadcasting = true;
    }


    private LocalBroadcastManager broadcastManager;
    ImageView changeLine;
    ImageView mRecommend;
    MagicIndicator magicIndicator;
    ChatRoomVideoFragment mChatRoomFragment;
    VideoListFragment mVideoListFragment;
    /**
     * Nulls the timer after cancelling it, so a second call does nothing.
     */
    private void cancelTimer() {
        if (payRoomtimer != null) {
            payRoomtimer.cancel();
            payRoomtimer = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // mCountdown is cancelled on pause only while more than 1 ms remains.
        if (null != mCountdown && mDownTimes > 1) {
            mCountdown.cancel();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Empties the static notice list and drops pending handler messages.
     */
    private void exitOrResetHong() {
        if (rbNoticeList != null) {
            rbNoticeList.clear();
        }


        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Calls closeWatch on the player and dismisses a previous help dialog that is still showing.
     * It then adds a new one whose height callback drives pauseOrResumePlay.
     * commitAllowingStateLoss lets the dialog be added after state has been saved.
     */
    public void showHelpDialog(String url) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.closeWatch();
        }
        //添加帮助弹窗
        if (helpDialog != null && helpDialog.getShowsDialog()) {
            helpDialog.dismiss();
        }
        helpDialog = HelpDialog.newInstance(0, url);
        helpDialog.setCallBack(new HelpDialog.HightChangeCallback() {
            @Override
            public void whenHightChange(boolean isDismiss) {
                pauseOrResumePlay(isDismiss);
            }
        });
        getSupportFragmentManager().beginTransaction().add(helpDialog, HelpDialog.class.getSimpleName()).commitAllowingStateLoss();
    }

    HelpDialog helpDialog;

    /**
     * Forwards a name and photo URL to the player's horizontal input view when the player exists.
     */
    public void updateHorizonInputViewData(String name, String photoUrl) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setOtherData(name, photoUrl);
        }
    }

    /**
     * Two fixed pages, chat at 0 and the video list at 1, built once with the videoId known at
     * this point. Later changes reach them through refreshData and updateRoomNoticeInfo. An
     * offscreen limit of 2 keeps both alive, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the visible page.
     */
    private void initContentViewPage() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPageContent = findViewById(R.id.viewPageContent);
        mChatRoomFragment = ChatRoomVideoFragment.newInstance(videoId);
        mVideoListFragment = VideoListFragment.newInstance(videoId);
        viewPageContent.setOffscreenPageLimit(2);
        viewPageContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions other than 0 and 1 fall back to the chat fragment.
                switch (position) {
                    case 0:
                        return mChatRoomFragment;
                    case 1:
                        return mVideoListFragment;
                }
                return mChatRoomFragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return String.valueOf(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPageContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int state) {
                // Selecting page 0 passes true to the floating dialog's orientation callback; page
                // 1 passes false.
                if (lqbFloatDialog != null) {
                    lqbFloatDialog.onOrientationChange(state == 0);
                }
            }

        });
        viewPageContent.setCurrentItem(0);
    }

    /**
     * Tab strip bound to the pager: two titles, each click selects its page, and
     * ViewPagerHelper.bind keeps the indicator in step with scrolling. The indicator is a 5dp line
     * with 1dp corners, coloured from opaque to transparent white.
     */
    private void initMagicTapView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(index == 0 ? "评论" : "视频");
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#8E8E8E"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPageContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context, new int[]{0xFFFFFFFF, 0x00FFFFFF});
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 5));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPageContent);
    }
    /**
     * Sent as the videoId request parameter; overwritten with the server's id after each
     * successful room load.
     */
    private String videoId = "";
    /**
     * Stops the current stream and requests the new room; playback restarts only when
     * setPlaySource runs in the response. The player must not have been released.
     */
    public void switchVideo(String videoId){
        this.videoId=videoId;
        mAliyunVodPlayerView.onStop();
        getAnchoRoomInfo();
    }

    /**
     * Fetches room info for videoId asynchronously. It is called on every resume, on room switches
     * and on events 6, 56, 97 and 300, so the play source is set again each time.
     */
    private void getAnchoRoomInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        mAnchorImpl.getRoomVideoInfo(params, new OnSuccess(LivePlayerVideoActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<VideoRoomInfo> netJsonBean = (NetJsonBean<VideoRoomInfo>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoRoomInfo>>() {
                }.getType());
                // A successful body with data updates the title, heat and floating dialog; if
                // video info is present, it also takes the URL and id, resets the play source and
                // refreshes both fragments. An unsuccessful body shows its message in a toast.
                if (netJsonBean.isSuccess() && netJsonBean.getData()!=null) {
                    VideoRoomInfo videoRoomInfo = netJsonBean.getData();
                    tvRoomName.setText(videoRoomInfo.getTitle());
                    showHeat(videoRoomInfo.getHotValue());
                    initLqbDialog("视频房间");
                    if(videoRoomInfo.getVideoInfo()!=null){
                        VideoRoomInfo.VideoOV videoOV=videoRoomInfo.getVideoInfo();
                        // These replace the values from the intent, so later floating, cast and
                        // switch actions use the server's URL and id.
                        pullUrl=videoOV.getVideoUrl();
                        videoId=videoOV.getVideoId();
                        setPlaySource();
                        if(mVideoListFragment!=null)
                            mVideoListFragment.refreshData(videoOV,videoRoomInfo.getTitle());
                        // The notice text is empty when the response carries no room info.
                        if(mChatRoomFragment!=null){
                            if(videoRoomInfo.getRoomInfo()!=null)
                                mChatRoomFragment.updateRoomNoticeInfo(videoRoomInfo.getRoomInfo().getWorldCupRoomNotice());
                            else
                                mChatRoomFragment.updateRoomNoticeInfo("");
                        }
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // A transport failure shows the error text in a toast and leaves the current stream
            // and fields unchanged.
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));


    }

}
