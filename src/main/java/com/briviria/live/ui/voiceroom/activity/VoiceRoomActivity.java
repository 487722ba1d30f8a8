/*
 * Runs the voice room screen. init reads the room and user data from the "BoxInfo" extra, binds
 * VChatRoomService, registers as ChatRoomManager's listener, loads the anchor card and quick-entry
 * buttons through AnchorImpl, adds a ChatRoomFragment, and starts a one-second timer that redraws
 * the hong list. Seat, mute, volume and member callbacks are moved onto the UI thread with
 * runOnUiThread before they touch views. EventBus SeatInfoEvent and MessageEvent messages drive
 * mic state, room closing and new hong entries. mRole 0 marks the room owner: the owner gets seat
 * management, and an owner exit closes the room on the server before returning to the live player.
 */
package com.briviria.live.ui.voiceroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.ChatRoomInputGiftDialog;
import com.briviria.live.dialog.DiamondShortageDialogUtil;
import com.briviria.live.dialog.JoinFanGroupDialog;
import com.briviria.live.dialog.OkConfirmDialogSeat;
import com.briviria.live.dialog.ProjectDialog;
import com.briviria.live.dialog.SeatManagerBottomDialog;
import com.briviria.live.listener.ScreenListener;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyRtcBoxMode;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.modle.response.AnchorRoom;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.AttentionTotal;
import com.briviria.live.modle.response.QuickEntryBall;
import com.briviria.live.modle.response.QuickEntryBallList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.VChatRoomService;
import com.briviria.live.ui.fansclub.FansClubDialog;
import com.briviria.live.ui.livechatroom.ChatRoomFragment;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.liveplayer.choice.LiveGuessDialog;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.voiceroom.manager.ChatRoomEventListener;
import com.briviria.live.ui.voiceroom.manager.ChatRoomManager;
import com.briviria.live.ui.voiceroom.model.BlackName;
import com.briviria.live.ui.voiceroom.model.BoxSeatInfo;
import com.briviria.live.ui.voiceroom.model.BoxSeatInfoRequest;
import com.briviria.live.ui.voiceroom.model.Seat;
import com.briviria.live.ui.voiceroom.model.SeatInfoEvent;
import com.briviria.live.ui.voiceroom.model.ShengWangRequest;
import com.briviria.live.ui.voiceroom.widget.MicSeatView;
import com.beltavo.voicesdk.view.SpreadView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.faster.LADateTime;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 频道页面
 */
@Deprecated
public class VoiceRoomActivity extends BaseActivity implements ChatRoomEventListener {

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult ignores any result
     * with a different code.
     */
    private final int PERMISSION_REQ_ID = 0x16;
    public static final String TAG = "voiceroom >> ChatRoomActivity";
    public static long patchTime5MinStamp = 300001L;
    public static long time30Stamp = 30000L;
    /**
     * Assigned only inside initManager's non-null-extras branch. Every later use, including the
     * listener callbacks, runs after that assignment.
     */
    private ChatRoomManager mManager;
    private ChatRoomInputGiftDialog mChatRoomInputDialog;
    /**
     * This field and the views down to seatManager, plus fanGroup, are package-private so
     * VoiceRoomActivity$$ViewInjector can fill them. They are null until inject runs and again
     * after reset.
     */
    SpreadView vSvAnim;
    MicSeatView micControl;
    ImageView vMutedAnchor;
    /**
     * Not bound by the injector. initView looks it up with findViewById, and hongAdapter needs it,
     * so hongAdapter must run after initView.
     */
    private RecyclerView recyclerview;
    ImageView ivHeader;
    TextView tvMasterName;
    ImageView anchorPhoto;
    TextView name;
    TextView fansCount;
    TextView followBtn;
    ImageView followImage;
    TextView heatText;
    LinearLayout heatLayout;
    ImageView closeBtn;
    ImageView anchorGif;
    TextView tvGiftName;
    LinearLayout llRoomHead;
    LinearLayout seatLayout;
    FrameLayout container;
    TextView chatText;
    ImageView menuImage1;
    ImageView menuImage2;
    ImageView menuImage3;
    ImageView helperBtn;
    ImageView silenceBtn;  //静音按钮
    ImageView switchBtn;   //上下麦
    RelativeLayout sendGiftBtn;  //送礼
    RelativeLayout menuLayout;
    ImageView seatManager;


    private RecyclerViewAdapter mAdapter;
    /**
     * Fires every second once hongAdapter has started it. onDestroy cancels it; otherwise it would
     * keep posting to mHandler after the screen is gone.
     */
    private Timer mTimer;
    /**
     * The what value the timer task posts. MyHandler refreshes the hong list only for this value.
     */
    private static final int MSG_HAND_HONG = 0x02;
    /**
     * Starts at 1 and is replaced by mBoxInfo's vType in initManager. onUserPresent uses it to
     * choose between "anchor" and "live" for the channel it reports.
     */
    private int vType = 1;

    private ReplyRtcBoxMode mBoxInfo;
    /**
     * All five are copied from mBoxInfo in initManager. mRoomId and mChannelId both hold the room
     * id turned into a string.
     */
    private String mRoomId, mChannelId, mChannelUserId, mRtmToken, mRtcToken;
    private String mUserName, mUserAvater;
    /**
     * 0 means room owner everywhere in this class. Any other value takes the audience path.
     */
    private int mRole;
    /**
     * An audience member joins the channel on start only when this is true. The owner joins
     * whatever its value.
     */
    private boolean isScan;
    private Context mContext;

    private String topicUrl;//话题
    private String guessingUrl;//竞猜

    private AnchorRoomInfo anchorRoomInfo;
    /**
     * Keeps the callback of the latest room-attribute update so the next update can dispose it.
     * Only the newest request's result is then handled.
     */
    private OnSuccess updateAttrOnSuccess;
    /**
     * The intent extras read in initManager. chatServiceIntent builds its own local bundle and
     * does not use this one.
     */
    private Bundle bundle;

    public String getmRoomId() {
        return mRoomId;
    }

    public void setmRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_room;
    }

    /**
     * The order matters. initView registers the seat listener on micControl and looks up
     * recyclerview. initManager fills mRoomId, which the two network calls and the chat fragment
     * read. hongAdapter needs recyclerview, so it runs last.
     */
    @Override
    protected void init() {
        mContext = this;
        initView();
        initManager();
        // Registering here lets SeatInfoEvent and MessageEvent reach the two @Subscribe methods.
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        getAnchoRoomInfo();
        getQuickEntryBallList();
        iniChatRoom();
        hongAdapter();
    }

    /**
     * Sets up the hong list: an adapter over hongMode, a one-second refresh timer, the screen
     * listener that drops and restores the service binding, and the item-tap handler.
     */
    private void hongAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter is given the same hongMode list the activity fills in turnHongList. New
        // entries therefore show up on the next refresh without being handed to the adapter.
        mAdapter = new RecyclerViewAdapter(this, hongMode);
        recyclerview.setAdapter(mAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerview, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // Timer runs its task on its own background thread, so the task touches no views. It only
        // posts MSG_HAND_HONG to mHandler, which handles it on the main thread.
        mTimer = new Timer();
        TimerTask timerTask1 = new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = MSG_HAND_HONG;
                mHandler.sendMessage(message);
            }
        };
        // A delay of 0 with a 1000 ms period means the first refresh is immediate and later ones
        // come about once per second until cancel().
        mTimer.scheduleAtFixedRate(timerTask1, 0, 1000);
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Unbinds only while bound and clears isBind. onUserPresent can then bind again,
                // and onDestroy will not unbind a second time.
                if (conn != null && isBind) {
                    unbindService(conn);
                    isBind = false;
                }
            }

            @Override
            public void onUserPresent() {
                // Rebinds VChatRoomService as initManager binds it.
                isBind = bindService(chatServiceIntent(), conn, Context.BIND_AUTO_CREATE);
                // Event 49 carries the room id, a stream name made of the room id plus "_2" (room
                // "123" gives "123_2"), and the channel kind.
                MessageEvent messageEvent = new MessageEvent(49);
                messageEvent.setSentNodeInfoID(mRoomId);
                String channelName = mRoomId + "_2";
                messageEvent.setSentNodeInfoStream(channelName);
                messageEvent.setSentNodeInfoCurrentChannel("anchor");
                // Only vType 2 reports "live". 1 and every other value keep the "anchor" value
                // already set on the line above.
                if (vType == 1) {
                    messageEvent.setSentNodeInfoCurrentChannel("anchor");
                } else if (vType == 2) {
                    messageEvent.setSentNodeInfoCurrentChannel("live");
                } else {
                    messageEvent.setSentNodeInfoCurrentChannel("anchor");
                }

                EventBus.getDefault().post(messageEvent);
            }
        });

        // Handles taps on a hong entry. Logged-out users are sent to login; otherwise the action
        // depends on the entry's type.
        mAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HongMode mode, int position) {
                LaLog.d("hong-- " + "剩余红包的relationId=" + mode.getRedSendLogId() + "红包个数：" + mode.getHongNumber());
                // exitOrResetHong removes every queued mHandler message, including pending list
                // refreshes. The timer keeps running, so refreshing resumes on its next tick after
                // the user returns from login.
                if (!SignOutUtil.getIsLogin()) {
                    exitOrResetHong();
                    IntentStart.star(VoiceRoomActivity.this, LoginActivity.class);
                    return;
                }
                // 把剩余时间转成中文的分秒显示
                String remainingTime = mode.getRemainingTime();
                // Turns the remaining time into minutes and seconds. For example, "00:05:09s"
                // loses every "00:" to give "05:09s", then ":" becomes 分 to give "05分09s", leading
                // zeros are stripped to give "5分9s", and s becomes 秒 to give "5分9秒".
                if (remainingTime.contains("00:")) {
                    remainingTime = remainingTime.replace("00:", "");
                }

                if (remainingTime.contains(":")) {
                    remainingTime = remainingTime.replace(":", "分");
                }
                if (remainingTime.contains("0")) {
                    // The regex drops a 0 only at the start or right after 分, and only when a
                    // digit follows. "30s" keeps its zero; "05分09s" becomes "5分9s".
                    remainingTime = remainingTime.replaceAll("(^|分)0(?=\\d)", "$1");
                }
                if (remainingTime.contains("s")) {
                    remainingTime = remainingTime.replace("s", "秒");
                }
                // Type 2 entries can't be grabbed yet and only log the wait. Type 1 entries open
                // the grab screen, unless isGoted says this user already took one.
                if (mode.getType() == 2) {

                    LaLog.d(mode.getHongNumber() + "个红包，请等待" + remainingTime + "以后再抢红包:p=" + mode.getPosition());
                } else if (mode.getType() == 1) {
                    if (mode.isGoted()) {


                    } else {
                        // Records the count that will remain after this grab and which entry was
                        // opened. For example, an entry showing 3 leaves hongNumber at 2.
                        hongNumber = mode.getHongNumber() - 1;
                        currentHongPosition = mode.getPosition();
                        showHongMoneyActivity(mode);
                    }
                }
            }
        });
    }

    /**
     * True only while this activity holds a binding. Every unbind path checks it and then clears
     * it, because unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private boolean isBind = false;
    /**
     * Caches the VChatRoomService instance from the binder when the service connects and drops it
     * on disconnect. myservice is null whenever no service is connected.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("myservice", "onServiceDisconnected>>>>>>>>");
            myservice = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("myservice", "onServiceConnected>>>>>>>>");
            myservice = ((VChatRoomService.MyBinder) service).getService();
            Log.e("myservice", myservice + ">>>>>>>>");
        }
    };

    private VChatRoomService myservice = null;

    /**
     * Passes the entry's room, type, sender and log id to HongMoneyActivity as extras. Any
     * exception while building the intent is printed and the screen is simply not opened.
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
                String redSendLogIds = mode.getRedSendLogId();
                intent.putExtra("redSendLogId", redSendLogIds);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            intent.putExtra("usersName", mode.getUsersName());
            intent.putExtra("avatar", mode.getAvatar());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every pending message and callback of mHandler. It does not stop the timer, which
     * queues new refreshes on its next tick.
     */
    private void exitOrResetHong() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private ScreenListener screenListener;

    /**
     * Static, holding the activity through a WeakReference, so messages still queued do not keep a
     * finished activity in memory. A message that arrives after the activity has been collected is
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    private static class MyHandler extends Handler {
        WeakReference<VoiceRoomActivity> weakReference;

        MyHandler(VoiceRoomActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            VoiceRoomActivity static_this = weakReference.get();
            if (static_this == null) {
                return;
            }
            // Each tick redraws the whole list. When hongMode is empty the list is set INVISIBLE,
            // which hides it but keeps its layout space.
            if (msg.what == MSG_HAND_HONG) {
                if (static_this.mAdapter != null) {
                    static_this.mAdapter.notifyDataSetChanged();
                    if (static_this.hongMode != null && static_this.hongMode.size() > 0) {
                        static_this.recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        static_this.recyclerview.setVisibility(View.INVISIBLE);

                    }
                }
            }
        }
    }

    private int hongNumber = 0;
    private int currentHongPosition = 0;
    /**
     * Built in a field initializer, so it is created on the thread that constructs the activity.
     * The no-argument Handler constructor ties it to that thread's looper.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Shared with mAdapter. turnHongList adds and merges into it, and clearHongAndFanTuanData
     * empties it.
     */
    private List<HongMode> hongMode = new ArrayList<>();//红包 和 饭团道具 数据


    /**
     * Shows the chat for mRoomId in the container view. It must run after initManager has set
     * mRoomId, because the fragment is built with it.
     */
    private void iniChatRoom() {
        Log.e("isBindisBind", "isBind111111");

        // commit() is asynchronous, so the fragment is attached on a later main-thread pass, not
        // before this method returns.
        ChatRoomFragment chatRoomFragment = new ChatRoomFragment(mRoomId, 1, 2);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatRoomFragment).commit();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        micControl.setManager(false);
        // Handles the two actions micControl reports for a seat: moving a user off it and
        // switching its microphone.
        micControl.setOnSeatUpdateListener(new MicSeatView.onSeatUpdateListener() {
            @Override
            public void offSeat(String rtmId, int position) {
                // The owner must confirm first. Confirming calls addBlackName, which moves that
                // user to the audience only after the server accepts the block.
                if (mRole == 0) { //你是房主
                    Seat seat = mManager.getChannelData().getSeatOfSeatArray(rtmId);
                    String content = String.format("你确定要将“%s”从麦位置上移走吗？", seat.getName());
                    SpannableString spannableString = new SpannableString(content);
                    // In the format string, the name starts after six characters (你确定要将 and the
                    // opening quote), so characters 6 to 6 plus the name's length are coloured
                    // red. For a name "Amy" that is 6 to 9.
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + seat.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    OkConfirmDialogSeat dialogSeat = new OkConfirmDialogSeat(VoiceRoomActivity.this, "提示", spannableString);
                    dialogSeat.setOnClickListener(new OkConfirmDialogSeat.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            addBlackName(seat);
                        }

                        @Override
                        public void onCancel() {
                            dialogSeat.dismiss();
                        }
                    });
                    dialogSeat.show();
                } else { //你是观众
                    // An audience member leaves the seat directly, with no dialog, and then loses
                    // the mute button.
                    mManager.toAudience(rtmId, null);
                    if (silenceBtn == null) {
                        return;
                    }
                    silenceBtn.setVisibility(View.GONE);
                }
            }

            // The owner may switch any seat's mic after confirming. An audience member may only
            // switch their own seat, and not when the owner has closed it.
            @Override
            public void disableSeat(String rtmId, int position) {
                Seat seat = mManager.getChannelData().getSeatOfSeatArray(rtmId);
                if (seat != null) {
                    if (mRole == 0) { //你是房主
                        String content;
                        Seat currentSeat = mManager.getChannelData().getSeatOfSeatArray(rtmId);
                        // A muted seat can be unmuted by the owner only if isAnchorMicClosed is
                        // set. Otherwise the user muted themselves and the owner is refused with a
                        // toast.
                        if (seat.isMuted()) {
                            if (!currentSeat.isAnchorMicClosed()) {
                                ToastUtils.show(VoiceRoomActivity.this, "用户已禁麦，你不能进行此操作");
                                return;
                            }
                            content = String.format("你确定要将“%s”的麦克风解除吗？", currentSeat.getName());
                        } else {
                            content = String.format("你确定要将“%s”的麦克风屏蔽吗？", currentSeat.getName());
                        }

                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, 6 + seat.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        OkConfirmDialogSeat dialogSeat = new OkConfirmDialogSeat(VoiceRoomActivity.this, "提示", spannableString);
                        dialogSeat.setOnClickListener(new OkConfirmDialogSeat.OnClickListener() {
                            @Override
                            public void onConfirm() {
                                // Sends the opposite of the seat's current mute state, read when
                                // the user confirms.
                                mManager.muteMic(rtmId, !currentSeat.isMuted());
                            }

                            @Override
                            public void onCancel() {
                                dialogSeat.dismiss();
                            }
                        });

                        dialogSeat.show();
                    } else { //你是观众
                        // An audience member's tap only counts on the seat whose rtm id is their
                        // own channel user id. Taps on other seats do nothing.
                        if (seat.getRtmId().equals(mManager.getChannelData().getmChannelUserId())) {
                            if (seat.isAnchorMicClosed()) {
                                ToastUtils.show(VoiceRoomActivity.this, "你已经被房主禁麦无法在开麦！");
                                return;
                            }
                            mManager.muteMic(rtmId, !seat.isMuted());
                            if (silenceBtn == null) {
                                return;
                            }
                            // The icon follows seat.isMuted() as read right after muteMic returns.
                            if (seat.isMuted()) {
                                silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                            } else {
                                silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                            }
                        }
                    }
                }
            }
        });
        // Must stay in initView: hongAdapter, which runs later in init, reads this field.
        recyclerview = findViewById(R.id.recyclerview);

    }

    /**
     * Copies room, user and token data from the "BoxInfo" extra and binds the chat service. It
     * then shows the header, sets the buttons for the role, and registers with ChatRoomManager.
     * Finally it joins the channel when permissions are granted and the user is the owner or a
     * scanned viewer.
     */
    private void initManager() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mBoxInfo = (ReplyRtcBoxMode) bundle.getSerializable("BoxInfo");
            if (mBoxInfo != null) {
                vType = mBoxInfo.getvType();
            }
            mRtcToken = mBoxInfo.getRoomInfo().getRtcToken();
            mRtmToken = mBoxInfo.getRoomInfo().getRtmToken();
            mChannelId = String.valueOf(mBoxInfo.getRoomInfo().getRoomId());
            mRoomId = String.valueOf(mBoxInfo.getRoomInfo().getRoomId());
            mChannelUserId = String.valueOf(mBoxInfo.getRoomInfo().getChanneluserId());
            mRole = mBoxInfo.getRoomInfo().getUserRole();
            mUserName = mBoxInfo.getUserInfo().getUsername();
            mUserAvater = mBoxInfo.getUserInfo().getAvatar();
            isScan = mBoxInfo.isScan();

            // The user's level goes both to micControl and to getBlackName's seat-limit check.
            mUserLevel = mBoxInfo.getRoomInfo().getLevel();
            micControl.setUserLevel(mUserLevel);
            Log.e("isBindisBind", "isBind");
            // isBind keeps the result, so a failed bind is never unbound later.
            isBind = bindService(chatServiceIntent(), conn, Context.BIND_AUTO_CREATE);
            Log.e("isBindisBind", isBind + "");

            //用户头像
            if (!TextUtils.isEmpty(mUserAvater)) {
                GlideUtil.showNetCircleImg(this, mUserAvater, ivHeader);
            }

            if (!TextUtils.isEmpty(mUserName)) {
                tvMasterName.setText(mUserName);
            }

            // The owner gets seat management and the mute button, and loses switching seats, gifts
            // and help. The audience gets the opposite, and its mute button stays hidden until it
            // takes a seat.
            if (mRole == 0) { //你是房主
                seatManager.setVisibility(View.VISIBLE);
                silenceBtn.setVisibility(View.VISIBLE);
                silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                switchBtn.setVisibility(View.GONE);
                sendGiftBtn.setVisibility(View.GONE);
                helperBtn.setVisibility(View.GONE);
            } else {
                helperBtn.setVisibility(View.VISIBLE);
                sendGiftBtn.setVisibility(View.VISIBLE);
                seatManager.setVisibility(View.GONE);
                silenceBtn.setVisibility(View.GONE);
                silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                switchBtn.setVisibility(View.VISIBLE);
            }

            // setListener(this) routes the ChatRoomEventListener callbacks below to this activity
            // until onDestroy sets the listener to null.
            mManager = ChatRoomManager.instance(this);
            mManager.setListener(this);
            micControl.notifyDataSetChanged();
            // Refreshes the anchor's mute badge from the current seat 0 data before any callback
            // arrives.
            onSeatUpdated(0);
            //如果当前是房主或者是扫码的观众，则加入房间
            if (checkPermission() && (mRole == 0 || isScan)) {
                // When permissions are missing, checkPermission starts the request and returns
                // false. The join is then retried in onRequestPermissionsResult once every
                // permission is granted.
                mManager.joinChannel(mRtmToken, mRtcToken, mChannelId, mChannelUserId, mRole);
            }
        }
    }

    /**
     * 检查是否有权限
     *
     * @return 是否有权限
     */
    private boolean checkPermission() {
        // Ask for audio and storage permissions at runtime.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Returns false right away. The user's answer arrives later in
            // onRequestPermissionsResult with PERMISSION_REQ_ID.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQ_ID);
            return false;
        }
    }

    /**
     * The VChatRoomService intent. Its bundle carries only vtype, roomid and the socket tag, not the
     * bundle field.
     */
    private Intent chatServiceIntent() {
        // The socket tag is this class's simple name, "VoiceRoomActivity".
        Intent intent = new Intent(this, VChatRoomService.class);
        Bundle bundle = new Bundle();
        // vtype is always 1 here, whatever vType holds.
        bundle.putInt("vtype", 1);
        // The + "" turns a null mRoomId into the text "null" instead of a null extra.
        bundle.putString("roomid", mRoomId + "");
        bundle.putString("socket_io_tag", getClass().getSimpleName());
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Retries the join that initManager skipped for lack of permissions, under the same
     * owner-or-scanned condition.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or an empty result array, are ignored.
        if (requestCode != PERMISSION_REQ_ID || grantResults.length == 0) {
            return;
        }
        // A single denied permission stops the join.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (mManager != null && (mRole == 0 || isScan)) {
            mManager.joinChannel(mRtmToken, mRtcToken, mChannelId, mChannelUserId, mRole);
        }
    }

    /**
     * Position 0 is the anchor seat, shown by the vMutedAnchor badge. Any other position refreshes
     * one micControl item and posts a SeatInfoEvent.
     */
    @Override
    public void onSeatUpdated(int position) {
        Logger.d("onSeatUpdated = " + position);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Indexing the seat array directly assumes position lies within its bounds.
                Seat[] seatArray = mManager.getChannelData().getSeatArray();
                Seat seat = seatArray[position];
                // A seat at position 0 that is null falls through to the else branch.
                if (position == 0 && seat != null) {
                    // The anchor counts as muted when either the seat's own flag or the channel's
                    // per-user mute for its rtm id is set.
                    if (seat.isMuted() || mManager.getChannelData().isUserMuted(seat.getRtmId())) {
                        if (vMutedAnchor != null) {
                            vMutedAnchor.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (vMutedAnchor != null) {
                            vMutedAnchor.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (micControl != null) {
                        micControl.notifyItemChanged(position - 1);  // adapter 当中的数据只记录 观众的状态， 相比真实数据有一个 removeAt(0)
                        // Other screens listening on EventBus receive the changed position as an
                        // "onSeatUpdated" event.
                        SeatInfoEvent seatInfoEvent = new SeatInfoEvent("onSeatUpdated");
                        seatInfoEvent.setPosition(position);
                        EventBus.getDefault().post(seatInfoEvent);
                    }
                }
            }
        });
    }

    /**
     * Reacts only when the member who changed is the anchor. It then announces the anchor as
     * offline, leaves the channel and returns to the live player.
     */
    @Override
    public void onMemberListUpdated(String rtmId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //房主rtm用户退出，则退出包厢
                if (mManager.getChannelData().isAnchor(String.valueOf(rtmId))) {
                    ToastUtils.show(VoiceRoomActivity.this, "管理员已关闭包厢，你将回到直播间");
                    SeatInfoEvent event = new SeatInfoEvent("onUserOffline");
                    event.setRtcUserId(String.valueOf(rtmId));
                    EventBus.getDefault().post(event);
                    mManager.leaveChannel();
                    //退出包厢回到直播间
                    gotoLivePlayer();
                }
            }
        });
    }

    @Override
    public void onAudioMixingStateChanged(boolean is_running) {
    }

    @Override
    public void onMessageAdded(int position) {
    }

    /**
     * Runs three independent checks: the anchor badge when rtmId is the anchor, the own mute icon
     * when rtmId is this user, and a seat refresh plus event. A null muted hides the badge and
     * shows the normal icon, but skips the refresh and event.
     */
    @Override
    public void onUserStatusChanged(String rtmId, Boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mManager.getChannelData().isAnchor(rtmId)) { // 房主
                    if (vMutedAnchor != null) {
                        if (muted != null && muted) {
                            vMutedAnchor.setVisibility(View.VISIBLE);
                        } else {
                            vMutedAnchor.setVisibility(View.GONE);
                        }
                    }
                }
                // Objects.equals tolerates a null channel user id.
                if (Objects.equals(mManager.getChannelData().getmChannelUserId(), rtmId)) {
                    if (silenceBtn == null) {
                        return;
                    }
                    if (muted != null && muted) {
                        silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                    } else {
                        silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                    }
                }
                // A null muted value is not broadcast, because the event needs a value.
                if (muted != null) {
                    if (micControl != null) {
                        micControl.notifyDataSetChanged();
                        SeatInfoEvent event = new SeatInfoEvent("onUserStatusChanged");
                        event.setMuted(muted);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        });
    }

    /**
     * A speaking anchor pulses vSvAnim. Anyone else's speech marks their seat by rtm id and is
     * reposted as an event. The volume value itself is not read.
     */
    @Override
    public void onAudioVolumeIndication(String rtmId, int volume) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If vSvAnim is null the anchor's volume takes the else branch and is treated like
                // a seat.
                if (mManager.getChannelData().isAnchor(rtmId) && vSvAnim != null) {
                    vSvAnim.startAnimation();
                } else {
                    if (micControl != null) {
                        micControl.notifyItemChanged(rtmId, true);
                        SeatInfoEvent event = new SeatInfoEvent("onAudioVolumeIndication");
                        event.setRtcUserId(rtmId);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        });
    }

    @Override
    public void onUserGivingGift(String notice) {
    }

    /**
     * The int uid is turned into a string to compare with the anchor's rtm id. The reason code is
     * not read.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the anchor going offline closes the box for everyone else. Other users
                // leaving change nothing here.
                if (mManager.getChannelData().isAnchor(String.valueOf(uid))) {
                    ToastUtils.show(VoiceRoomActivity.this, "管理员已关闭包厢，你将回到直播间");
                    SeatInfoEvent event = new SeatInfoEvent("onUserOffline");
                    event.setRtcUserId(String.valueOf(uid));
                    EventBus.getDefault().post(event);
                    mManager.leaveChannel();
                    //退出包厢回到直播间
                    gotoLivePlayer();
                }
            }
        });
    }

    //断开连接时退回直播间
    @Override
    public void onConnectionLost() {
        // The owner also tells the server to close the room through closeVoiceRoom. An audience
        // member only returns to the live player.
        Logger.e("RTC网络异常断开....");
        runOnUiThread(() -> {
            Toast.makeText(this, "网络已断开连接， 包厢关闭你将退回直播间", Toast.LENGTH_SHORT).show();
            mManager.leaveChannel();
            if (mRole == 0) {
                closeVoiceRoom();
            } else {
                gotoLivePlayer();
            }
        });
    }

    /**
     * Sends every server request in this class: room info, follow, quick entries, blacklist,
     * closing and attribute and count updates.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * EventBus delivers this on the main thread because of ThreadMode.MAIN, so views are changed
     * directly. Message types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SeatInfoEvent event) {
        switch (event.getMsgType()) {
            case "seatOff":
                ToastUtils.show(this, "你已被管理员从麦位上移走..");
                silenceBtn.setVisibility(View.GONE);
                break;
            case "seatOffFail":
                // After a failed seat request, the mute button stays only if the user still holds
                // a seat.
                if (mManager.getChannelData().getSeatOfSeatArray(event.getRtcUserId()) == null) {
                    silenceBtn.setVisibility(View.GONE);
                } else {
                    silenceBtn.setVisibility(View.VISIBLE);
                }
                ToastUtils.show(this, "上麦位失败..");
                break;
            case "seatOffSuccess":
                silenceBtn.setVisibility(View.VISIBLE);
                silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                ToastUtils.show(this, "恭喜你，你已上麦成功，麦克风已开启，你可以开始发言了");
                break;
            case "micClose":
                // A null muted flag counts as not muted.
                if (event.isMuted() != null && event.isMuted()) {
                    silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                    ToastUtils.show(this, "你已被管理员封麦，将不能再用语音发言，请等待管理员开麦");
                } else {
                    silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                }
                break;
            case "attr_update_ui":
                break;
            case "voiceRoomFinish":
                ToastUtils.show(this, "管理员已关闭包厢，你将回到直播间");
                mManager.leaveChannel();
                closeVoiceRoom();
                break;
            case "rtm_login_fail":
                ToastUtils.show(this, "服务器异常，无法开包间..");
                mManager.leaveChannel();
                gotoLivePlayer();
                break;
            case "attr_update_server":
                updateVoiceRoomAttr(event.getBoxInfoList());
                break;
            case "update_room_box_person_count":
                // Reads the app-wide MyApp.ROLE, not mRole, to decide who reports the room count.
                if (MyApp.ROLE == 0) { //你是房主
                    updateVoiceRoomCount(event.getRoomCount());
                }
                break;
            case "net_err_hit":
                ToastUtils.show(this, "网络不稳定，请检查你的网络");
                break;
        }
    }
    /**
     * Decides whether a new hong entry is still usable by comparing it with the current time,
     * corrected by a stored server-time offset. For example, at local time 1,000,500 with send
     * time 1,000,000, the first call stores an offset of 500. Later, a local time of 2,000,700
     * becomes 2,000,200, so a start of 2,001,000 gives 800 and the entry is added.
     */
    private void addNotifyHongAdapter(HongMode mode) {
        long currentTimeStamp = LADateTime.getInstance().getCurrentTimeStamp();
        long sendTimeStamp = mode.getSendTime();
        long serverLocalLeaveTime = currentTimeStamp - sendTimeStamp;
        long fixServerTime = SPUtils.getInstance().getLong("fixServerTime", 0);
        LaLog.d("hong---保存修复的值8=" + fixServerTime);
        // The stored offset is read, and a new one is stored only when none is stored yet, so
        // every call applies the same offset, the first one included.
        if (fixServerTime == 0) {
            // The offset lives in SPUtils under "fixServerTime", so it is kept across screens and
            // launches. A stored offset of exactly 0 counts as unset and is measured again.
            fixServerTime = serverLocalLeaveTime;
            SPUtils.getInstance().putLong("fixServerTime", serverLocalLeaveTime);
        }
        // The offset (this message's on a fresh measurement) is taken off the current time. Start
        // and end are in milliseconds, so send_time is also compared as milliseconds.
        currentTimeStamp = LADateTime.getInstance().getCurrentTimeStamp() - fixServerTime;
        // A positive difference means the start is still ahead, so the entry is kept.
        long difference = mode.getStartTime() - currentTimeStamp;
        LaLog.d("hong---每一个时间标志：=" + difference);
        if (difference > 0) {
            turnHongList(mode);
        } else {
            // An entry that has already started is kept only if its send time falls strictly
            // between its start and end. Otherwise it is logged as expired and dropped.
            if (mode.getStartTime() < sendTimeStamp && mode.getEndTime() > sendTimeStamp) {
                turnHongList(mode);
            } else {
                LaLog.d("hong---红包已经过期=" + difference);
            }
        }
    }

    /**
     * Adds an entry to hongMode, or merges it into an equal entry already there. contains and
     * indexOf use HongMode.equals to decide which.
     */
    private void turnHongList(HongMode mode) {
        // On a match, one detail built from the stored entry's start, end, send time and log id is
        // appended, and the count becomes the detail list size. For example, one detail becomes
        // two and hongNumber becomes 2.
        if (hongMode.contains(mode)) {
            int index = hongMode.indexOf(mode);
            HongMode indexMode = hongMode.get(index);
            List<HongDetailMode> hongDetailMode = indexMode.getHongDetailMode();
            HongDetailMode addHongDetailMode = new HongDetailMode();
            long startTime = indexMode.getStartTime();
            addHongDetailMode.setStartTimeStamp(startTime);
            long endTime = indexMode.getEndTime();
            addHongDetailMode.setEndTimeStamp(endTime);
            addHongDetailMode.setSendTimeStamp(indexMode.getSendTime());
            addHongDetailMode.setRedSendLogIDS(indexMode.getRedSendLogId());
            hongDetailMode.add(addHongDetailMode);
            hongMode.get(index).setHongDetailMode(hongDetailMode);
            hongMode.get(index).setHongNumber(hongDetailMode.size());
        } else {
            // A new entry gets a fresh list with exactly one detail, replacing the list the caller
            // attached. Its count is not set here.
            List<HongDetailMode> hongDetailMode = new ArrayList<>();
            HongDetailMode detailMode = new HongDetailMode();
            long startTime = mode.getStartTime();
            detailMode.setStartTimeStamp(startTime);
            long endTime = mode.getEndTime();
            detailMode.setEndTimeStamp(endTime);
            detailMode.setSendTimeStamp(mode.getSendTime());
            detailMode.setRedSendLogIDS(mode.getRedSendLogId());
            hongDetailMode.add(detailMode);
            mode.setHongDetailMode(hongDetailMode);
            hongMode.add(mode);
        }
    }

    /**
     * Handles app events by id: 68 room live status, 95 join fan group, 99 too few diamonds, 86
     * box status, 100 clear hong data, 64 one hong message, 65 a list of them. Other ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {
            case 68:
                String getRoomLiveStatus = messageEvent.getRoomLiveStatus();
                // Only the exact text "false" closes the room. null and other values are ignored.
                if (getRoomLiveStatus != null && "false".equals(getRoomLiveStatus)) {
                    Logger.d("主播关闭直播间！！！");
                    mManager.leaveChannel();
                    if (mRole == 0) {
                        closeVoiceRoom();
                    } else {
                        //退出包厢回到直播间
                        gotoLivePlayer();
                    }
                }
                break;
            case 95:
                try {
                    JoinFanGroupDialog joinFanGroupDialog = new JoinFanGroupDialog(this, mRoomId);
                    // A missing or non-numeric "join_fans_diamonds" value throws while parsing.
                    // The catch then logs it and no dialog is shown.
                    int amount = Integer.parseInt(MySharedPreferences.getInstance().getString("join_fans_diamonds"));
                    joinFanGroupDialog.setJoinPrice(amount);
                    joinFanGroupDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 99:
                try {
                    DiamondShortageDialogUtil.normalDialog((AppCompatActivity) mContext, () -> goExchangeCenter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 86:
                // A box reported as closed sends the user to the live room with mBoxInfo's data
                // and finishes this screen. An open box does nothing.
                boolean boxStatus = messageEvent.isBoxStatus();
                if (!boxStatus) {
                    try {
                        IntentStart.jumpLiveRoom(mContext, "", mBoxInfo.getvType(), mBoxInfo.getTitle(), mBoxInfo.getPullUrl(), mRoomId, "");
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100:
                //清楚数据
                clearHongAndFanTuanData();
                break;
            case 64:
                // Converts one message into a HongMode. The uid fills both hongId and uid, and
                // start and end times are multiplied by 1000 (1,700 becomes 1,700,000) while
                // send_time is kept as given.
                com.briviria.live.ui.chatroom.Message hongMessage = messageEvent.getHongMessage();
                LaLog.d("hong--" + "VoiceRoomActivity--红包的数量：" + hongMessage);
                if (hongMessage != null) {
                    HongMode mode = new HongMode();
                    String roomId = mRoomId;
                    mode.setRoomId(roomId); // 房间id
                    String oven_type = hongMessage.getOven_type();
                    mode.setRedType(oven_type);
                    String uid = hongMessage.getUid();
                    mode.setHongId(uid);
                    String uid1 = hongMessage.getUid();
                    mode.setUid(uid1);
                    long timestamp_start_time = hongMessage.getTimestamp_start_time();
                    // Times are multiplied by 1000, matching the millisecond clock used in
                    // addNotifyHongAdapter.
                    mode.setStartTime(timestamp_start_time * 1000);
                    long timestamp_end_time = hongMessage.getTimestamp_end_time();
                    mode.setEndTime(timestamp_end_time * 1000);
                    long send_time = hongMessage.getSend_time();
                    mode.setSendTime(send_time);
                    String giftname = hongMessage.getGiftname();
                    mode.setRedName(giftname);
                    String relation_id = hongMessage.getRelation_id();
                    mode.setRedSendLogId(relation_id);
                    String user_nicename = hongMessage.getUser_nicename();
                    mode.setUsersName(user_nicename);
                    String avatar = hongMessage.getAvatar();
                    mode.setAvatar(avatar);
                    List<HongDetailMode> hongDetailMode = new ArrayList<>();
                    HongDetailMode detailMode = new HongDetailMode();
                    long startTime = mode.getStartTime();
                    detailMode.setStartTimeStamp(startTime);
                    long endTime = mode.getEndTime();
                    detailMode.setEndTimeStamp(endTime);
                    detailMode.setSendTimeStamp(mode.getSendTime());
                    detailMode.setRedSendLogIDS(mode.getRedSendLogId());
                    hongDetailMode.add(detailMode);
                    mode.setHongDetailMode(hongDetailMode);
                    // The detail list built above is replaced in turnHongList when the entry is
                    // new, and ignored when it merges into an existing one.
                    addNotifyHongAdapter(mode);
                }
                break;
            case 65:
                // Applies the same conversion as case 64 to each message of the list, in order.
                // Entries that match earlier ones merge as they arrive.
                List<com.briviria.live.ui.chatroom.Message> msgList = messageEvent.getMsgList();
                LaLog.d("hong--" + "VoiceRoomActivity--红包的数量：" + msgList.size());
                // An empty list adds nothing.
                if (msgList.size() > 0) {
                    for (com.briviria.live.ui.chatroom.Message setRedMessage : msgList) {
                        HongMode mode = new HongMode();
                        String roomId = mRoomId;
                        mode.setRoomId(roomId); // 房间id
                        String oven_type = setRedMessage.getOven_type();
                        mode.setRedType(oven_type);

                        String uid = setRedMessage.getUid();
                        mode.setHongId(uid);

                        String uid1 = setRedMessage.getUid();
                        mode.setUid(uid1);
                        long timestamp_start_time = setRedMessage.getTimestamp_start_time();
                        mode.setStartTime(timestamp_start_time * 1000);
                        long timestamp_end_time = setRedMessage.getTimestamp_end_time();
                        mode.setEndTime(timestamp_end_time * 1000);

                        long send_time = setRedMessage.getSend_time();
                        mode.setSendTime(send_time);
                        String giftname = setRedMessage.getGiftname();
                        mode.setRedName(giftname);
                        String relation_id = setRedMessage.getRelation_id();
                        mode.setRedSendLogId(relation_id);
                        String user_nicename = setRedMessage.getUser_nicename();
                        mode.setUsersName(user_nicename);

                        String avatar = setRedMessage.getAvatar();
                        mode.setAvatar(avatar);
                        List<HongDetailMode> hongDetailMode = new ArrayList<>();
                        HongDetailMode detailMode = new HongDetailMode();
                        long startTime = mode.getStartTime();
                        detailMode.setStartTimeStamp(startTime);
                        long endTime = mode.getEndTime();
                        detailMode.setEndTimeStamp(endTime);
                        detailMode.setSendTimeStamp(mode.getSendTime());
                        detailMode.setRedSendLogIDS(mode.getRedSendLogId());
                        hongDetailMode.add(detailMode);
                        mode.setHongDetailMode(hongDetailMode);
                        addNotifyHongAdapter(mode);
                    }
                }
                break;
        }
    }

    /**
     * 清楚无用数据
     */
    public void clearHongAndFanTuanData() {
        // Drops each entry's refresh callbacks and details before emptying the list, then clears
        // the adapter's own data. Because the list is shared, the adapter sees it empty on its
        // next redraw.
        for (HongMode mode : hongMode) {
            mode.setPeterTimeCountRefreshMore(null);
            mode.setPeterTimeCountRefresh(null);
            if (mode.getHongDetailMode() != null) {
                mode.getHongDetailMode().clear();
            }
        }
        if (hongMode != null && hongMode.size() > 0) {
            hongMode.clear();
        }
        if (mAdapter != null) {
            mAdapter.clearAllHongData();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the owner leaves the channel here. An audience member has already left on the paths
     * that finish the screen. The listener is cleared and EventBus unregistered so no callback
     * reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This line assumes mManager is set.
        if (mRole == 0) {
            mManager.leaveChannel();
        }

        /*移除回调监听*/
        if (mManager != null) {
            mManager.setListener(null);
        }
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
        // Unbinds only if the binding is still held, because onScreenOff may already have released
        // it.
        if (conn != null && isBind) {
            unbindService(conn);
            isBind = false;
        }
    }

    /**
     * Back behaves exactly like the close button: both go through goBack.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The owner must confirm before the room is closed on the server. An audience member leaves
     * its seat and returns right away.
     */
    private void goBack() {
        if (mRole == 0) {
            OkConfirmDialogSeat dialogSeat = new OkConfirmDialogSeat(VoiceRoomActivity.this, "提示", "你确定要关闭包厢吗？关闭后将退回原来的直播间不能再跟粉丝语音互动喔〜");
            dialogSeat.setOnClickListener(new OkConfirmDialogSeat.OnClickListener() {
                @Override
                public void onConfirm() {
                    closeVoiceRoom();
                }

                @Override
                public void onCancel() {
                    dialogSeat.dismiss();
                }
            });
            dialogSeat.show();
        } else {
            // Gives up this user's own seat, found by channel user id, before leaving.
            mManager.toAudience(mManager.getChannelData().getmChannelUserId(), null);
            gotoLivePlayer();
        }
    }

    /**
     * 关闭包厢
     */
    private void closeVoiceRoom() {
        // Asks the server to close the room with optionType 2. After a success flag it posts
        // MessageEvent 87 with box status false and the room id. Either server answer leaves
        // through the delayed anchorCloseVoiceRoom; a network failure returns to the live player
        // immediately.
        final Map<String, Object> map = new HashMap<>();
        String uid = SignOutUtil.getUserId();
        map.put("uid", uid);
        map.put("roomId", mRoomId);
        map.put("optionType", 2);
        mAnchorImpl.closeVoiceRoom(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                gotoLivePlayer();
                ToastUtils.show(mContext, errorMsg);
            }


            @Override
            public void onSuccess(String t) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(t, new TypeToken<NetJsonBean>() {
                }.getType());
                // Both outcomes leave the screen. Only a success flag broadcasts that the box is
                // closed.
                if (netJsonBean.isSuccess()) {
                    MessageEvent messageEvent = new MessageEvent(87);
                    messageEvent.setBoxStatus(false);
                    messageEvent.setRoomID(mRoomId);
                    EventBus.getDefault().post(messageEvent);
                    anchorCloseVoiceRoom();
                } else {
                    anchorCloseVoiceRoom();
                    ToastUtils.show(mContext, netJsonBean.getMsg());
                }
            }
        }));
    }

    // 延迟关闭
    private void anchorCloseVoiceRoom() {
        // Shows a loading dialog and returns to the live player 2000 ms later.
        showLoadingDialog();
        micControl.postDelayed(() -> {
            // The posted action can run after the injector's reset has nulled the fields, so it
            // stops in that case.
            if (micControl == null) {
                return;
            }
            try {
                //关闭就返回直播间进入房间
                gotoLivePlayer();
                dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 2000);
    }

    /**
     * Opens the live player for this room with mBoxInfo's type, title and pull address, then
     * finishes this activity. It needs mBoxInfo to be set.
     */
    private void gotoLivePlayer() {
        IntentStart.jumpLivePlayerOfClose(mContext, mBoxInfo.getvType(), mBoxInfo.getTitle(), mBoxInfo.getPullUrl(), mRoomId);
        finish();
    }

    private int mUserLevel;

    //显示直播间数据
    private void getAnchoRoomInfo() {
        // Returns without a request when no room id was read.
        if (TextUtils.isEmpty(mRoomId)) {
            return;
        }
        // A failed request is ignored, and the heat and anchor card stay as laid out.
        mAnchorImpl.getAnchoRoomInfo(mRoomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errorMsg) {

            }

            @Override
            public void onSuccess(String t) {
                NetJsonBean<AnchorRoom> netJsonBean = GsonTool.json2Bean(t, new TypeToken<NetJsonBean<AnchorRoom>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        anchorRoomInfo = netJsonBean.getData().getAnchorRoomInfo();
                        if (anchorRoomInfo != null) {
                            heatLayout.setVisibility(View.VISIBLE);
                            // Heat is hidden when it is empty or exactly "0".
                            if (TextUtils.isEmpty(anchorRoomInfo.getHeat()) || TextUtils.equals(anchorRoomInfo.getHeat(), "0")) {
                                heatText.setVisibility(View.GONE);
                            } else {
                                heatText.setText(anchorRoomInfo.getHeat());
                                heatText.setVisibility(View.VISIBLE);
                            }
                            // With a member total, for example "12", the label reads 粉丝团12人;
                            // without one it reads 粉丝团.
                            if (TextUtils.isEmpty(anchorRoomInfo.getFansTeamMemberTotal())) {
                                fanGroup.setText("粉丝团");
                            } else {
                                fanGroup.setText("粉丝团" + anchorRoomInfo.getFansTeamMemberTotal() + "人");
                            }
                            fanGroup.requestFocus();
                            updateAttentionUi();
                        }
                    }
                }
            }
        }));
    }

    /**
     * Bound by the injector to R.id.fanGroupBtn. getAnchoRoomInfo sets its text.
     */
    TextView fanGroup;  //粉丝团

    //关注
    private void updateAttentionUi() {
        // Needs anchorRoomInfo to be set, so it is called only after a successful info request or
        // follow change.
        GlideUtil.showNetCircleImg(mContext, anchorRoomInfo.getAvatar(), anchorPhoto);

        name.setText(anchorRoomInfo.getAnchorUserName());

        fansCount.setText("粉丝" + anchorRoomInfo.getAttentionTotal());

        // Mark 0 (not followed) shows the follow button; any other mark shows the followed image
        // instead.
        if (anchorRoomInfo.getAttentionMark() == 0) {
            followBtn.setVisibility(View.VISIBLE);
            followImage.setVisibility(View.GONE);

        } else {
            followBtn.setVisibility(View.GONE);
            followImage.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Every click wired by the injector ends here and is chosen by view id. Ids without a case are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anchorPhoto:
                //主页
                IntentStart.toHomepage(mContext, mRoomId);
                break;
            case R.id.closeBtn:
                //退出
                goBack();
                break;
            case R.id.fanGroupBtn:
                //粉丝团
                FansClubDialog fansClubDialog = new FansClubDialog(mRoomId);
                fansClubDialog.show(getSupportFragmentManager(), fansClubDialog.getClass().getName());
                break;
            case R.id.followBtn:
                // A user whose id equals the room id is the room's anchor and cannot follow
                // themselves.
                if (TextUtils.equals(SignOutUtil.getUserId(), mRoomId)) {
                    ToastUtils.show(mContext, "自己不能关注自己");
                    return;
                }
                if (anchorRoomInfo != null) {
                    // Unfollowing asks first. The button labelled 确定 is the negative button, and
                    // it is the one that calls careAnchor.
                    if (anchorRoomInfo.getAttentionMark() == 1) {
                        new AlertDialog.Builder(this)
                                .setMessage("您确定取消关注主播'" + anchorRoomInfo.getAnchorUserName() + "'吗？")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("确定", (dialog, which) -> {
                                    careAnchor();
                                    dialog.dismiss();
                                })
                                .create()
                                .show();
                    } else {
                        careAnchor();
                    }
                }
                break;
            case R.id.helperBtn:
                startActivity(new Intent(VoiceRoomActivity.this, CallCenterActivity.class));
                break;
            case R.id.iv_mute_anchor:
                // Toggles this user's own seat mute. Nothing happens if the user has no seat.
                Seat seat = mManager.getChannelData().getSeatOfSeatArray(mManager.getChannelData().getmChannelUserId());
                if (seat == null) {
                    break;
                }
                mManager.muteMic(seat.getRtmId(), !seat.isMuted());
                if (seat.isMuted()) {
                    silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                } else {
                    silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                }
                break;
            case R.id.silenceBtn:
                Seat s = mManager.getChannelData().getSeatOfSeatArray(mManager.getChannelData().getmChannelUserId());
                if (s == null) {
                    Logger.e("座位数据为空！！");
                    return;
                }
                // The owner toggles their own mic freely. An audience member is refused while the
                // owner has closed their mic.
                if (mRole == 0) {
                    mManager.muteMic(s.getRtmId(), !s.isMuted());
                    if (s.isMuted()) {
                        silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                    } else {
                        silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                    }
                } else {
                    if (s.isAnchorMicClosed()) {
                        ToastUtils.show(this, "你已经被管理员禁麦，无法进行此操作");
                        return;
                    }
                    mManager.muteMic(s.getRtmId(), !s.isMuted());
                    if (s.isMuted()) {
                        silenceBtn.setBackgroundResource(R.mipmap.live_silence);
                    } else {
                        silenceBtn.setBackgroundResource(R.mipmap.live_microphone_normal);
                    }
                }
                break;
            case R.id.switchBtn:
                // Stops here when starLogin returns true.
                if (IntentStart.starLogin(this)) {
                    return;
                }
                Seat mySeat = mManager.getChannelData().getSeatOfSeatArray(mManager.getChannelData().getmChannelUserId());
                Seat wheat = mManager.getChannelData().getSeatOfSeatArrayByUser(SignOutUtil.getUserId());
                // A user who already holds a seat, found by rtm id or by user id, cannot ask
                // again.
                if (mySeat != null || wheat != null) {
                    ToastUtils.show(this, "您已经在麦上了！");
                    return;
                }

                // The seat request goes to the holder of seat 0 with position -2, through
                // getBlackName's checks. Nothing is sent when seat 0 is empty.
                Seat firstSeat = mManager.getChannelData().getSeatArray()[0];
                if (firstSeat != null) {
                    getBlackName(firstSeat, -2);
                }
                break;
            case R.id.sendGiftBtn:
                if (!SignOutUtil.getIsLogin()) {
                    IntentStart.star(mContext, LoginActivity.class);
                    return;
                }
                // Opens the gift dialog for this room. Both callbacks are empty, so a close or
                // send needs no follow-up here.
                mChatRoomInputDialog = new ChatRoomInputGiftDialog(this, mRoomId, 0, new ChatRoomInputGiftDialog.SendMsgDialogCallBack() {
                    @Override
                    public void sendMsg(String msg) {
                    }

                    @Override
                    public void dialogClose() {

                    }
                });
                mChatRoomInputDialog.show();
                break;
            case R.id.seatManager:
                //座位管理
                if (mRole == 0) {
                    SeatManagerBottomDialog dialog = new SeatManagerBottomDialog(this);
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Switches the follow state on the server and, on success, flips the local mark and updates
     * the count from the response.
     */
    private void careAnchor() {
        final Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        // Sends the opposite of the current mark: 1 to follow when the mark is 0, and 0 to
        // unfollow otherwise.
        map.put("subscriptionMark", anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
        mAnchorImpl.careAnchor(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t) {
                NetJsonBean<AttentionTotal> netJsonBean = GsonTool.json2Bean(t, new TypeToken<NetJsonBean<AttentionTotal>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The mark is flipped locally instead of read back; only the total comes from
                    // the response.
                    anchorRoomInfo.setAttentionMark(anchorRoomInfo.getAttentionMark() == 0 ? 1 : 0);
                    anchorRoomInfo.setAttentionTotal(netJsonBean.getData().getAttentionTotal());
                    updateAttentionUi();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Holds the last list from the server. It is emptied and refilled on each successful response.
     */
    private List<QuickEntryBall> quickEntryBallList = new ArrayList<>();

    //快捷入口
    private void getQuickEntryBallList() {
        // Loads the quick-entry buttons and maps ball i to menuImage i, hiding any that are not
        // used. The owner sees none of them.
        mAnchorImpl.getQuickEntryBallList(mRoomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errorMsg) {

            }

            @Override
            public void onSuccess(String t) {
                NetJsonBean<QuickEntryBallList> netJsonBean = GsonTool.json2Bean(t, new TypeToken<NetJsonBean<QuickEntryBallList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null && netJsonBean.getData().getQuickEntryBallList() != null) {
                        quickEntryBallList.clear();
                        quickEntryBallList.addAll(netJsonBean.getData().getQuickEntryBallList());
                        // Ball positions line up with these three views, so ball i is shown in
                        // view i.
                        ImageView[] iamgeViews = {menuImage1, menuImage2, menuImage3};
                        for (ImageView item : iamgeViews) { //默认是隐藏
                            item.setVisibility(View.GONE);
                        }
                        // The owner returns after hiding the buttons, so no image or click handler
                        // is set for that role.
                        if (mRole == 0) {
                            return;
                        }
                        // The tag stores the ball type, which each click handler later reads to
                        // pick its action.
                        for (int i = 0; i < quickEntryBallList.size(); i++) {
                            switch (quickEntryBallList.get(i).getBallRuleType()) {
                                case 1://竞猜
                                    guessingUrl = quickEntryBallList.get(i).getBallLinkAddress();
                                    GlideUtil.showNetCircleImg(mContext, quickEntryBallList.get(i).getBallImgUrl(), iamgeViews[i]);
                                    iamgeViews[i].setTag(quickEntryBallList.get(i).getBallRuleType());
                                    iamgeViews[i].setVisibility(View.VISIBLE);
                                    break;
                                case 2://话题

                                    topicUrl = quickEntryBallList.get(i).getBallLinkAddress();
                                    GlideUtil.showNetCircleImg(mContext, quickEntryBallList.get(i).getBallImgUrl(), iamgeViews[i]);
                                    iamgeViews[i].setTag(quickEntryBallList.get(i).getBallRuleType());
                                    iamgeViews[i].setVisibility(View.VISIBLE);
                                    break;
                                case 3://项目
                                    GlideUtil.showNetCircleImg(mContext, quickEntryBallList.get(i).getBallImgUrl(), iamgeViews[i]);
                                    iamgeViews[i].setTag(quickEntryBallList.get(i).getBallRuleType());
                                    iamgeViews[i].setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    // An unknown ball type is logged and skipped.
                                    Logger.e("Unexpected value: " + quickEntryBallList.get(i).getBallRuleType());
                                    break;
                            }
                        }
                        //加入点击事件
                        for (ImageView iamgeView : iamgeViews) {
                            // The tag is read at click time, so the action follows the type set in
                            // the loop above.
                            iamgeView.setOnClickListener(v -> {
                                int tag = (int) iamgeView.getTag();
                                switch (tag) {
                                    case 1://竞猜
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        LiveGuessDialog liveGuessDialog = LiveGuessDialog.newInstance(1, mRoomId);
                                        liveGuessDialog.show(fragmentManager, liveGuessDialog.getClass().getName());

                                        break;
                                    case 2://话题
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", topicUrl);
                                        IntentStart.star(mContext, HtmlActivity.class, bundle);
                                        break;
                                    case 3://项目
                                        ProjectDialog projectDialog = new ProjectDialog(mContext, anchorRoomInfo.getRoomId(), anchorRoomInfo.getTitle());
                                        projectDialog.showDialog();
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + tag);
                                }
                            });
                        }

                    }
                }
            }
        }));
    }

    /**
     * Adds the seat's user to the room blacklist. Only after the server accepts does that user get
     * moved to the audience; on failure they keep the seat and the error is shown.
     */
    private void addBlackName(Seat seat) {
        final Map<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("userId", seat.getUserId());
        mAnchorImpl.roomBlackName(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(VoiceRoomActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(String t) {
                // The user is moved by rtm id through ChatRoomManager once the blacklist call
                // succeeds.
                mManager.toAudience(seat.getRtmId(), null);
            }
        }));
    }

    /**
     * Checks the server's level limit and blacklist for this user before asking the seat holder
     * for a seat.
     */
    private void getBlackName(Seat seat, int position) {
        final Map<String, Object> map = new HashMap<>();
        map.put("roomId", mManager.getChannelData().getmChannelId());
        map.put("userId", SignOutUtil.getUserId());
        mAnchorImpl.getRoomBlackName(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(VoiceRoomActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(String t) {
                NetJsonBean<BlackName> netJsonBean = GsonTool.json2Bean(t, new TypeToken<NetJsonBean<BlackName>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // Refused when the user's level is above the level the server returns. For
                    // example, 5 against 3 shows the limit message with 3 and 5.
                    if (netJsonBean.getData() != null && mUserLevel > netJsonBean.getData().getUserLevel()) {
                        ToastUtils.show(VoiceRoomActivity.this, getString(R.string.user_up_seat_limit, netJsonBean.getData().getUserLevel(), mUserLevel));
                        return;
                    }

                    // A user flagged as removed from the mic cannot request a seat again in this
                    // session.
                    if (netJsonBean.getData() != null && netJsonBean.getData().getIsDownWheat()) {
                        ToastUtils.show(VoiceRoomActivity.this, "你已被管理员加入黑名单，本场直播都不能再连麦");
                        return;
                    }
                    // Sends REQUEST_SEAT to the seat holder's rtm id with the position as text,
                    // for example "-2" from the switch button.
                    mManager.getMessageManager().sendOrder(seat.getRtmId(), "REQUEST_SEAT", String.valueOf(position), null);
                }
            }
        }));
    }

    /**
     * Posts the seat list, room count, channel user id and token as JSON so the server stores the
     * room's attributes.
     */
    private void updateVoiceRoomAttr(List<BoxSeatInfo> boxSeatInfoList) {
        BoxSeatInfoRequest data = new BoxSeatInfoRequest();
        data.setRoomId(mManager.getChannelData().getmChannelId());
        data.setZbType(String.valueOf(mBoxInfo.getRoomInfo().getRoomType()));
        data.setUserName(mBoxInfo.getUserInfo().getUsername());
        data.setBoxInfoList(boxSeatInfoList);
        data.setRoomCount(String.valueOf(mManager.getRtmManager().getMemberCount()));
        data.setChannelUserId(mManager.getChannelData().getmChannelUserId());
        data.setRtmToken(mManager.getmRtmToken());
        Logger.e(GsonTool.bean2Json(data));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonTool.bean2Json(data));
        // Disposes the previous pending callback so its result is dropped and only the newest
        // update is handled.
        if (updateAttrOnSuccess != null) {
            updateAttrOnSuccess.dispose();
        }
        updateAttrOnSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                Logger.d("更新频道属性失败 = " + errorMsg);
            }

            @Override
            public void onSuccess(String t) {
                NetJsonBean json = GsonTool.json2Bean(t, new TypeToken<NetJsonBean>() {
                }.getType());
                if (json.isSuccess()) {
                    Logger.d("更新频道属性成功");
                } else {
                    Logger.d("更新频道属性失败");
                }
            }
        });
        mAnchorImpl.updateVoiceRoomAttr(body, updateAttrOnSuccess);
    }

    /**
     * Sends a message request to the channel user id through AnchorImpl, with offline and history
     * messaging turned off. The outcome is only logged.
     */
    private void shengwangApi() {
        ShengWangRequest data = new ShengWangRequest();
        data.setDestination(mManager.getChannelData().getmChannelUserId());   // 目标的 rtm userid
        data.setEnable_offline_messaging(false);
        data.setEnable_historical_messaging(false);
        // The payload is a fixed JSON text sent as given.
        data.setPayload("{\"messageType\":3,\"orderType\":\"toAudience\",\"sendId\":\"657006730\"}");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonTool.bean2Json(data));
        mAnchorImpl.shengwangApi(body, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                Logger.d("声网发送消息API = " + errorMsg);
            }

            @Override
            public void onSuccess(String t) {
                Logger.d("声网发送消息API成功" + t);
            }
        }));
    }

    /**
     * Reports the room's member count to the server. Failures are only logged.
     */
    private void updateVoiceRoomCount(int roomCount) {
        final Map<String, Object> map = new HashMap<>();
        map.put("roomId", mManager.getChannelData().getmChannelId());
        map.put("number", roomCount);
        mAnchorImpl.updateVoiceRoomCount(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                Logger.d(errorMsg);
            }

            @Override
            public void onSuccess(String t) {
                Logger.d("更新房间人数成功");
            }
        }));
    }

    /**
     * Opened from the diamond shortage dialog's action in case 99.
     */
    private void goExchangeCenter() {
        IntentStart.star(this, ExchangeCenterActivity.class);
    }
}
