package com.briviria.live.ui.liveplayer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.beltavo.videosdk.VideoRoomActivity;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.base.SimpleActivityLifecycleCallbacks;
import com.briviria.live.dialog.FollowAnchorDialog;
import com.briviria.live.dialog.HotLiveDialog;
import com.briviria.live.dialog.LivePlayerBottomDialog;
import com.briviria.live.dialog.LivePlayerDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.listener.ScreenListener;
import com.briviria.live.modle.AnchorVoiceRoomInfo;
import com.briviria.live.modle.HongDetailMode;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.MarqueeInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.adapter.RecyclerViewAdapter;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.dialog.ContributeDialog;
import com.briviria.live.ui.dialog.FamilyDialog;
import com.briviria.live.ui.dialog.FansRankListDialog;
import com.briviria.live.ui.dialog.LivePalyGameDialog;
import com.briviria.live.ui.fansclub.FansClubDialog;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.briviria.live.ui.livechatroom.ChatRoomFullFragment;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.LiveBroadcastDialog;
import com.briviria.live.ui.liveplayer.choice.LiveGuessDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWebViewDialog;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.LiveToolView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MySharedConstants;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.faster.ScreenUtils;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.layout.INADragLayout;
import com.sunsta.bear.model.adapter.BarrageDataAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;

public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    FrameLayout container;
    LinearLayout headInfoLayout;
    LiveToolView liveToolView;
    FrameLayout webViewFl;
    QingLiuView qlView;
    RelativeLayout rlGuard;
    ChatRoomNoticeView room_nv_notice;

    LiveRoomWebViewDialog liveRoomWebViewDialog;

    Fragment mChatRoomFragment;

    private   final MyHandler mHandler = new MyHandler(this);
    private static Bundle bundle;
    private   BarrageDataAdapter mBarrageDataFanAdapter;
    private INADragLayout dragLayoutNotice;
    private   BarrageDataAdapter mBarrageDataFanAdapterh;
    private   BarrageDataAdapter mBarrageDataHongAdapter;
    private Timer mTimer;
    private   INABarrageView mBarrageFanView;
    private   INABarrageView mBarrageFanViewh;
    private   INADragLayout hongRelative1;
    private   RelativeLayout hongRelative;
    private RecyclerViewAdapter mAdapter;
    private   INABarrageView mBarrageHongView;
    private boolean draggleHong;
    private LoadingProgressDialog dialog;
    private int screenWidth;
    private Context mContext;
    private int hongNumber = 0;
    private int screenHight;
    private int currentHongPosition = 0;
    private final List<HongMode> hongMode = new ArrayList<>();
    private boolean on_off_backstage_play;
    public static boolean controlGVGALogined = false;
    private AnchorRoomInfo anchorRoomInfo;
    private boolean isAnchor;
    private ScreenListener screenListener;
    private int vType = 1;
    private int headInfoHeight;
    private SimpleActivityLifecycleCallbacks activityCallback;
    LqbFloatDialog lqbFloatDialog;
    private String roomId;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private CountDownTimer mCountdown;//关注弹窗定时
    private long mDownTimes = 1 * 60 * 1000;//关注弹窗定时/ms
    private FollowAnchorDialog mFollowAnchorDialog;
    private boolean isBind = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Strips any saved entries under the same simple-name tags these dialogs are added with,
        // so a recreated activity does not carry them over.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which restores state from this bundle; stripping
        // the dialog keys afterwards would be too late.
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
        setContentView(R.layout.activity_live_full_screen_player);
        ButterKnife.inject(this);
        VoiceEventBus.register(this);
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new MessageEvent(402));
        mContext = this;
        // The dragged red-envelope position lasts only for this activity instance; the drag
        // listener below writes it again when a drag ends.
        SPUtils.getInstance().remove("hongX");
        SPUtils.getInstance().remove("hongY");

        initAliyunPlayerView();
        initOnLineAudienceAdapter();
        screenWidth = ScreenUtils.getDeviceWidth(this);
        screenHight = ScreenUtils.getScreenHeight(this);

        // roomId and vType come from the intent, so this must run before the room-type request and
        // the chat fragment are created.
        getIntentData();
        getLifecycle().addObserver(qlView);
        pauseMusic();
        on_off_backstage_play = MySharedPreferences.getInstance().getBoolean(MySharedConstants.ON_OFF_BACKSTAGE_PLAY, false);

        iniGetRoomType(roomId);

        receiveNotifications();

        // If the fragment manager restored a ChatRoomFullFragment, onAttachFragment has already
        // stored it here, and a second one is not added.
        if (mChatRoomFragment == null || !mChatRoomFragment.isAdded()) {
            mChatRoomFragment = new ChatRoomFullFragment(roomId, vType);
            getSupportFragmentManager().beginTransaction().add(R.id.container, mChatRoomFragment).commit();
        }

        mBarrageFanView = (INABarrageView) findViewById(R.id.inaBarrageView2);
        dragLayoutNotice = (INADragLayout) findViewById(R.id.dragLayoutNotice);
        mBarrageHongView = (INABarrageView) findViewById(R.id.inaBarrageView);
        mBarrageFanViewh = (INABarrageView) findViewById(R.id.inaBarrageViewh);
        hongRelative1 = (INADragLayout) findViewById(R.id.hongDraggbleGroup);
        hongRelative = (RelativeLayout) findViewById(R.id.hongRelative);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        mBarrageDataFanAdapter = mBarrageFanView.obtainBarrageAdapter(this);
        mBarrageDataHongAdapter = mBarrageHongView.obtainBarrageAdapter(this);
        mBarrageDataFanAdapterh = mBarrageFanViewh.obtainBarrageAdapter(this);
        mBarrageDataHongAdapter.setBarrageClickListener(barrageInfo -> onItemBarrageClick(barrageInfo.getId()));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new RecyclerViewAdapter(this, hongMode));
        mAdapter.setOnItemClickListener((model, position) ->
        {
            LaLog.d("hong-- 红包剩余的数量" + model.getHongNumber());
            // Assumes the detail list has at least one entry; an empty list throws here.
            LaLog.d("hong-- 剩余红包的relationId=" + ((HongDetailMode) model.getHongDetailMode().get(0)).getRedSendLogIDS());
            // A guest is sent to login instead, and the envelope state is reset first; the static
            // flag records that login was started from here.
            if (!SignOutUtil.getIsLogin()) {
                exitOrResetHong();
                controlGVGALogined = true;
                IntentStart.star(LivePlayerFullScreenActivity.this, LoginActivity.class);
                return;
            }
            // 将剩余时间转成“x分x秒”的形式
            String timeStr = model.getRemainingTime();
            // Turns a time like "00:05s" into "5秒": "00:" is dropped, then "0", then "s" becomes
            // "秒".
            if (timeStr.contains("00:")) {
                timeStr = timeStr.replace("00:", "");
            }
            if (timeStr.contains(":")) {
                timeStr = timeStr.replace(":", "分");
            }
            if (timeStr.contains("0")) {
                timeStr = timeStr.replace("0", "");
            }
            if (timeStr.contains("s")) {
                timeStr = timeStr.replace("s", "秒");
            }
            // Type 2 envelopes are not open yet and are only logged; type 1 can be grabbed once,
            // while isGoted() is false.
            if (model.getType() == 2) {
                LaLog.d(model.getHongNumber() + "个红包，请等待" + timeStr + "以后再抢红包:p=" + model.getPosition());
            } else if (model.getType() == 1) {
                if (!model.isGoted()) {
                    // Stores how many remain once this one is taken, e.g. 3 left before the grab
                    // gives 2.
                    hongNumber = model.getHongNumber() - 1;
                    currentHongPosition = model.getPosition();
                    showHongMoneyActivity(model);
                }
            }
        });


        hongRelative1.setOnDragLayoutListener((start, x, y) -> {
            // start is true while dragging, so the position is saved only when a drag ends.
            draggleHong = start;

            // 拖动结束后记住红包位置
            if (!start) {
                SPUtils.getInstance().putFloat("hongX", x);
                SPUtils.getInstance().putFloat("hongY", y);
            }
        });
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);


        mTimer = new Timer();
        // Ticks every 1000 ms, starting at once. The timer thread only posts what=2 to mHandler,
        // so any view work runs on the main thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = mHandler.obtainMessage();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }, 0, 1000);


        //监测屏幕亮灭
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                if (null != mBarrageDataHongAdapter) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageDataFanAdapter) {
                    mBarrageFanView.clear();
                }
                if (null != mBarrageHongView) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageFanView) {
                    mBarrageFanView.clear();
                }
            }

            @Override
            public void onScreenOff() {
                // The adapter checks guard the clear() calls, since the views are filled only
                // after this listener could fire.
                if (null != mBarrageDataHongAdapter) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageDataFanAdapter) {
                    mBarrageFanView.clear();
                }
                if (null != mBarrageHongView) {
                    mBarrageHongView.clear();
                }
                if (null != mBarrageFanView) {
                    mBarrageFanView.clear();
                }

                //断开连接
                if (conn != null && isBind) {
                    unbindService(conn);
                    isBind = false;
                }
            }

            @Override
            public void onUserPresent() {
                // When the user unlocks, the chat service is bound again and the node info is
                // re-sent.
                onUserPresent1();
            }
        });

        headInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is read once, after the first layout pass, and the listener is
                // removed. It stays 0 until then, and the web view dialog is sized from it.
                headInfoHeight = headInfoLayout.getHeight();
                headInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        activityCallback = new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Registered on the application, so this fires for any activity. When a voice or
                // video room comes to the front, this player drops to half volume.
                if (activity instanceof VoiceRoomActivity || activity instanceof VideoRoomActivity) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setCurrentVolume(0.5f);

                    }

                }

            }

        };
        MyApp.getInstance().registerActivityLifecycleCallbacks(activityCallback);


        liveToolView.setFullScreenMode();

        setGuardVisible(View.VISIBLE);

        // Tool indices: 0 notice, 1 fans club, 2 contribution list, 3 player dialog, 4 guard,
        // anything else the whole tab.
        liveToolView.setOnItemClickListener(itemIndex -> {
            switch (itemIndex) {
                case 0:
                    if (room_nv_notice.getVisibility() == View.VISIBLE) {
                        room_nv_notice.close();
                    } else if (((ChatRoomFullFragment) mChatRoomFragment).markNotice) {
                        room_nv_notice.hideCloseButton();
                        room_nv_notice.viewVisible();
                    } else {
                        ToastUtils.show(LivePlayerFullScreenActivity.this, "暂无公告");
                    }

                    break;

                case 1:
                    // The fans club needs the room info; before it loads, the tap does nothing.
                    if (anchorRoomInfo == null) return;
                    FansClubDialog fansClubDialog = new FansClubDialog(roomId);
                    // commitAllowingStateLoss lets the dialog open even after state was saved;
                    // such a dialog is not restored, matching the keys stripped on save.
                    getSupportFragmentManager().beginTransaction().add(fansClubDialog, FansClubDialog.class.getSimpleName()).commitAllowingStateLoss();
                    break;

                case 2:
                    showContributeDialog();
                    break;

                case 3:
                    LivePlayerDialog dialog = new LivePlayerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", roomId);
                    dialog.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(dialog, LivePlayerDialog.class.getSimpleName()).commitAllowingStateLoss();
                    break;

                case 4:
                    rlGuard.callOnClick();

                    break;

                default: goWholeTab();
                    break;
            }
        });

        initFollowCountDown();
    }

    /**
     * The float dialog is created and shown once, but its callback and anchor name are replaced on
     * every call.
     */
    public void initLqbDialog(String myAnthorName) {
        if (null == lqbFloatDialog) {
            lqbFloatDialog = new LqbFloatDialog(this, myAnthorName);
            lqbFloatDialog.showFloatLQBIcosInFullScreen();
        }
        lqbFloatDialog.setCallBackAndAnthorName(myAnthorName, info -> {
            // Any web view dialog already showing is removed first, so only one is attached at a
            // time.
            if (liveRoomWebViewDialog != null && liveRoomWebViewDialog.getShowsDialog()) {
                getSupportFragmentManager().beginTransaction().remove(liveRoomWebViewDialog).commitAllowingStateLoss();
            }
            liveRoomWebViewDialog = LiveRoomWebViewDialog.newInstance(headInfoHeight);
            liveRoomWebViewDialog.setCallBack(play -> pauseOrResumePlay(play));
            getSupportFragmentManager().beginTransaction().add(liveRoomWebViewDialog, LiveRoomWebViewDialog.class.getSimpleName()).commitAllowingStateLoss();
        });
        lqbFloatDialog.checkImUnreadNum(mAnchorImpl);
    }

    /**
     * Audio-only rooms (vType 4) get no follow prompt. The timer is only built here; it does not
     * start until start() is called.
     */
    private void initFollowCountDown() {
        if (vType == 4) return;

        // Runs mDownTimes ms (60,000 at first) with a tick each second.
        mCountdown = new CountDownTimer(mDownTimes, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the time left, so a timer built again later resumes from here rather than
                // a full minute.
                mDownTimes = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // The prompt is skipped if the activity is closing, room info is not loaded yet,
                // or the follow dialog is already visible.
                if (!isFinishing() && anchorRoomInfo != null && (mFollowAnchorDialog == null || !mFollowAnchorDialog.isVisible())) {
                    goFollowAnchorDialog(true);
                }

            }
        };

    }

    /**
     * Works as a toggle: the second call hides the panel, and the URL is only built when it opens.
     */
    private void webViewFlVisibleChange() {
        if (webViewFl.getVisibility() == View.VISIBLE) {
            webViewFl.setVisibility(View.GONE);
        } else {
            webViewFl.setVisibility(View.VISIBLE);
            String h5url = Constants.LS_URL_INDICATOR+roomId;
            // Entertainment rooms use the anchor-data H5 page; all other types use the indicator
            // URL with the room id appended.
            if ("娱乐".equals(FamilyManager.getInstance().getLiveType())) {
                h5url = Constants.BASE_URL_H5 + "anchorData?roomId=" + roomId;
            }
            showWebViewAnimation(h5url);
        }
    }

    public void showContributeDialog() {
        ContributeDialog contributeDialog = new ContributeDialog(roomId);
        getSupportFragmentManager().beginTransaction().add(contributeDialog, ContributeDialog.class.getSimpleName()).commitAllowingStateLoss();

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only the first ChatRoomFullFragment is kept; fragments of other types are ignored.
        if (mChatRoomFragment == null) {
            if (fragment instanceof ChatRoomFullFragment) {
                mChatRoomFragment = fragment;
            }

        }
    }


    private void updateVoiceRoomUI(AnchorVoiceRoomInfo anchorVoiceRoomInfos) {
        SignOutUtil.getUserId().equals(roomId);
    }


    private void onUserPresent1() {
        Intent intent = new Intent(this, ChatRoomService.class);
        intent.putExtras(bundle);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        MessageEvent messageEvent = new MessageEvent(49);
        messageEvent.setSentNodeInfoID(roomId);
        // The stream id is the room id with "_2" appended, e.g. "1001" gives "1001_2".
        messageEvent.setSentNodeInfoStream(roomId + "_2");
        messageEvent.setSentNodeInfoCurrentChannel("anchor");
        // vType 2 maps to the "live" channel; every other type uses "anchor".
        if (vType == 1) {
            messageEvent.setSentNodeInfoCurrentChannel("anchor");
        } else if (vType == 2) {
            messageEvent.setSentNodeInfoCurrentChannel("live");
        } else {
            messageEvent.setSentNodeInfoCurrentChannel("anchor");
        }

        setGuardVisible(View.VISIBLE);

        EventBus.getDefault().post(messageEvent);
    }

    public void boxButtonStatus() {
        // The viewer counts as the anchor when their user id equals the room id.
        if (SignOutUtil.getUserId().equals(roomId)) {
            isAnchor = true;
            shouldShowBoxButton(true);
        } else {
            isAnchor = false;
            shouldShowBoxButton(false);
        }
    }


    /**
     * 获取公告
     */
    private void getMarqueeInfo() {
        mAnchorImpl.getMarqueeInfo(new OnSuccess(LivePlayerFullScreenActivity.this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {

                NetJsonBean<List<MarqueeInfo>> roomInfoNetJsonBean = (NetJsonBean<List<MarqueeInfo>>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<MarqueeInfo>>>() {
                }.getType());
                // Only the first marquee entry is shown. A null or empty list, or a failed
                // request, leaves the notice unchanged.
                if (roomInfoNetJsonBean.isSuccess()) {

                    if (roomInfoNetJsonBean.getData() != null && roomInfoNetJsonBean.getData().size() > 0) {
                        MarqueeInfo info = roomInfoNetJsonBean.getData().get(0);

                        showNoticeView(info.getContent());

                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
            }
        }));

    }

    /**
     * The flag goes straight to setMute, so the anchor watching their own room hears no player
     * audio.
     */
    private void shouldShowBoxButton(boolean boxButton) {
        LaLog.d("hong收到事件-是否显示包厢按钮" + boxButton);

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setMute(boxButton);
        }
    }

    /**
     * Returns false when no player view exists, so the caller knows nothing was rotated.
     */
    public boolean changedToPortrait() {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.changedToPortrait(true);
            return true;
        } else {
            return false;
        }
    }


}
