package com.briviria.live.ui.liveplayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.example.jasonutil.util.AnimatorTool;
import com.example.jasonutil.util.DateUtil;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.gamepush.GameEventBroadcast;
import com.briviria.live.modle.gamepush.GamePushBean;
import com.briviria.live.modle.gamepush.GameTimeEvent;
import com.briviria.live.modle.gamepush.RedPackParms;
import com.briviria.live.modle.response.AnchorRoom;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.RoomUserCountsBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWebViewDialog;
import com.briviria.live.ui.liveplayer.choice.RedPacketWebViewDialog;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.marquee.newone.AnimationHelper;
import com.briviria.live.ui.marquee.newone.BarrageTools;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.widget.AutoScrollTextView;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.model.adapter.BarrageDataAdapter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {

    ChatRoomNoticeView room_nv_notice;

    public int orientation;
    private Context mContext;

    private FloatPlayerManager floatPlayerManager;
    private int headInfoHeight;
    HelpDialog helpDialog;
    LqbFloatDialog lqbFloatDialog;
    private BarrageDataAdapter mBarrageDataFanAdapter;
    private BarrageDataAdapter mBarrageDataHongAdapter;
    private INABarrageView mBarrageFanView;
    private INABarrageView mBarrageHongView;
    private String pullUrl;
    private String roomId;
    ImageView sendGiftBtn;
    FrameLayout webViewFl;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    public boolean isLmMark = false;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private int vType = 1;
    private String title = "";

    /*是否已经接到后台推送的可领红包消息*/
    private boolean hasUnopenRedPack = false;
    //fly
    FrameLayout flyRedPacketBtn;
    FrameLayout flyRedPacketBanner;
    private CountDownTimer mRedPacketCountdown;
    List<GameEventBroadcast> redRainActivitys = new ArrayList<>();

    public void setSendGiftBtn(boolean genderType) {
        // The gift button is visible only for genderType true outside vType 4.
        if(genderType == true && vType != 4){
            sendGiftBtn.setVisibility(View.VISIBLE);
        }else{
            sendGiftBtn.setVisibility(View.GONE);
        }
    }


    //显示h5动画
    private void showWebViewAnimation(String path) {
        // Clearing first keeps at most one web view in the container.
        webViewFl.removeAllViews();
        HtmlWebView webView = new HtmlWebView(this);
        webViewFl.addView(webView);
        webView.isAndroidBug5497Workaround(false);
        webView.setHtml5Url(path);
    }

    /**
     * true requests transient focus on the music stream, and false abandons focus. Returns whether
     * the request was granted, or false for a null context.
     */
    public static boolean muteAudioFocus(Context mContext, boolean bMute) {
        if (mContext == null) {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * Focus is requested only if music is already playing, and any exception is swallowed.
     * mContext must be set before this is called.
     */
    private void pauseMusic() {
        try {
            AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager.isMusicActive()) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private LoadingProgressDialog dialog;

    /**
     * 显示loading过程
     */
    public void showLoadingDialog() {
        // Each call creates a new dialog and replaces the reference, so dismissLoadingDialog
        // reaches only the most recent one.
        dialog = new LoadingProgressDialog(this,R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    /**
     * 隐藏loading过程
     */
    public void dismissLoadingDialog() {
        if (dialog != null) dialog.dismiss();
    }

    private void goExchangeCenter() {
        IntentStart.star(this, ExchangeCenterActivity.class);
    }

    //区分是否从小窗口进入房间
    public void checkAndSendWatchState() {
        // Entering from the small window skips the watch-state report.
        boolean isSmallPixelJumpRoom = getIntent().getBooleanExtra("window_start_room", false);
        if (isSmallPixelJumpRoom) {
            //来自于小窗口 不处理上报
        } else {
            //否则直接上报
            floatPlayerManager = FloatPlayerManager.getIntance();
            floatPlayerManager.uploadTaskStateByVType(vType);
        }
    }

    /**
     * true hands playback to the floating window: the player is stopped, barrages are cleared and
     * the room data is passed on. false closes the float, refetches room info and resets the link
     * and gift flags before resuming.
     */
    private void pauseOrResumePlay(boolean isSmallWindow) {
        floatPlayerManager = FloatPlayerManager.getIntance();
        if (isSmallWindow) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }

            if (mBarrageDataHongAdapter != null) {
                mBarrageHongView.clear();
            }
            if (mBarrageDataFanAdapter != null) {
                mBarrageFanView.clear();
            }
            if (mBarrageHongView != null) {
                mBarrageHongView.clear();
            }
            if (mBarrageFanView != null) {
                mBarrageFanView.clear();
            }
            // anchorRoomInfo must be non-null here, since its cover URL is read directly.
            floatPlayerManager.FloatPlayerManagerData(this, "2", vType, pullUrl, roomId, title, anchorRoomInfo, anchorRoomInfo.getLiveCoverImgUrl());
            floatPlayerManager.showFloatWindowDialogOnLiveRoom();
        } else {
            floatPlayerManager.closeFloatView();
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
            if(lqbFloatDialog!=null){lqbFloatDialog.checkImUnreadNum(mAnchorImpl);}
        }
    }

    private AnchorRoomInfo anchorRoomInfo;

    public void showHelpDialog(String tipUrl) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.closeWatch();
        }
        // Any help dialog still showing is dismissed first, so only one is attached.
        // commitAllowingStateLoss avoids an exception if state was already saved.
        if (null != helpDialog && helpDialog.getShowsDialog()) {
            helpDialog.dismiss();
        }
        // The callback passes true to move into the small window and false to come back.
        helpDialog = HelpDialog.newInstance(headInfoHeight, tipUrl);
        helpDialog.setCallBack(new HelpDialog.HightChangeCallback() {
            @Override
            public void whenHightChange(boolean changed) {
                pauseOrResumePlay(changed);
            }
        });
        getSupportFragmentManager().beginTransaction().add(helpDialog, HelpDialog.class.getSimpleName()).commitAllowingStateLoss();
    }

    public void updateHorizonInputViewData(String voucherDescription, String redPacketDescription) {
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setOtherData(voucherDescription,redPacketDescription);
        }

    }

    private void showRedPacketWebView(GameTimeEvent eventData, int redpackType) {
        // Without a login, the user is sent to the login screen and no dialog opens.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.starLogin(this);
        } else {
            // The red packet dialog is shown in portrait only.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                changedToPortrait();
            }
            if (anchorRoomInfo != null) {
                //弹出webview
                RedPackParms redPackParms = new RedPackParms(redpackType);
                redPackParms.setRoomId(anchorRoomInfo.getRoomId());
                redPackParms.setToken(SignOutUtil.getToken());
                redPackParms.setGameId(eventData.getGameId());
                RedPacketWebViewDialog redPacketWebViewDialog = RedPacketWebViewDialog.newInstance(redPackParms);
                redPacketWebViewDialog.setCallBack(new RedPacketWebViewDialog.CloseWebviewCallBack() {
                    @Override
                    public void onClose() {
                        // Closing also posts MessageEvent(700). Hiding the button does not.
                        resetRedPackBtn();
                        EventBus.getDefault().post(new MessageEvent(700));
                    }

                    @Override
                    public void onHideBtn() {
                        //隐藏按钮
                        resetRedPackBtn();
                    }
                });
                getSupportFragmentManager().beginTransaction().add(redPacketWebViewDialog, LiveRoomWebViewDialog.class.getSimpleName()).commitAllowingStateLoss();
            } else {
                ToastUtils.show(mContext, "房间信息获取失败");
            }
        }

    }

    /**
     * Once a type 1 (openable) event has arrived, later type 2 events are ignored until
     * resetRedPackBtn clears the flag. A type 1 event always replaces the current state.
     */
    private void showAndSetRedPackRainBtnState(GameTimeEvent eventData, int type) {
        //type为1说明已经 有了可开启的红包
        if (type == 1) {
            hasUnopenRedPack = true;
        } else {
            //未开启状态  但是已有可开启的了 不做处理
            if (hasUnopenRedPack) {
                return;
            }
        }
        // Cancel the previous timer before building a new one, otherwise its pending onTick and
        // onFinish would overwrite the labels and click listener set below.
        if (mRedPacketCountdown != null) {
            mRedPacketCountdown.cancel();
            mRedPacketCountdown = null;
        }
        flyRedPacketBtn.setVisibility(View.VISIBLE);
        TextView tvRedPackTop = findViewById(R.id.tvRedPackTop);
        TextView tvRedPackBottom = findViewById(R.id.tvRedPackBottom);
        long beginningTime = eventData.getBeginningTime();
        long serverTime = eventData.getServerTime();

        switch (type) {
            case 1:
                // Remaining time until the draw, measured against the server's clock so that
                // device clock drift does not matter. For example, a start at 10000, a game of
                // 60000, a reward wait of 5000 and a server time of 70000 leave 5000 ms. Anything
                // under one second skips the countdown and offers the draw at once.
                long rewardCountDown = beginningTime + eventData.getGameDuration() + eventData.getWaitingReward() - serverTime;
                if (rewardCountDown < 1000) {
                    //不做开奖倒计时
                    tvRedPackTop.setText("奖");
                    tvRedPackBottom.setText("点击开奖");
                    flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRedPacketWebView(eventData, type);
                        }
                    });
                } else {
                    tvRedPackBottom.setText("开奖倒计时");
                    // Ticks every second. Until onFinish switches the button to the draw state, a
                    // tap only shows a wait message.
                    mRedPacketCountdown = new CountDownTimer(rewardCountDown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvRedPackTop.setText(DateUtil.getRemaining(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            tvRedPackTop.setText("奖");
                            tvRedPackBottom.setText("点击开奖");
                            flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showRedPacketWebView(eventData, type);
                                }
                            });
                        }
                    };
                    mRedPacketCountdown.start();
                    flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ToastUtils.show(mContext, "请耐心等待开奖~");
                        }
                    });
                }

                break;
            case 2:
                // Remaining game time from the server's clock, for example 10000 + 60000 - 65000 =
                // 5000 ms. With one second or less left, the button is hidden instead of counting
                // down.
                long gameDuration = beginningTime + eventData.getGameDuration() - serverTime;
                if (gameDuration > 1000) {
                    tvRedPackBottom.setText("结束倒计时");
                    mRedPacketCountdown = new CountDownTimer(gameDuration, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvRedPackTop.setText(DateUtil.getRemaining(millisUntilFinished));
                            // Runs once per tick, so the button shakes roughly every second during
                            // the last five seconds.
                            if (millisUntilFinished < 5 * 1000) {
                                AnimatorTool.getInstance().redPacketShake(flyRedPacketBtn);
                            }
                        }

                        @Override
                        public void onFinish() {
                            //删除显示
                            flyRedPacketBtn.setVisibility(View.GONE);
                        }
                    };
                    mRedPacketCountdown.start();
                    flyRedPacketBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This opens the web view with redpackType 0, not with the event type
                            // 2.
                            showRedPacketWebView(eventData, 0);
                        }
                    });
                } else {
                    flyRedPacketBtn.setVisibility(View.GONE);
                }
                break;
            default:
                flyRedPacketBtn.setVisibility(View.GONE);
                break;

        }

    }

    //处理的是简单红包
    private void handleRedPacketNoticeQueen() {
        // Banners are shown one at a time. The head of the queue is removed only while the banner
        // is GONE, and the next entry is pulled from onAnimationEnd.
        if (redRainActivitys != null && redRainActivitys.size() > 0) {
            //获取数据
            GameEventBroadcast gameEventBroadcast = redRainActivitys.get(0);

            //做 动画
            if (flyRedPacketBanner.getVisibility() == View.GONE) {
                redRainActivitys.remove(0);
                showRedPackNotice(gameEventBroadcast);
            }

        } else {
            flyRedPacketBanner.setVisibility(View.GONE);
        }

    }

    //判断房间ID
    private void showRedPackNotice(GameEventBroadcast gameEventBroadcast) {

        flyRedPacketBanner.setVisibility(View.VISIBLE);
        flyRedPacketBanner.setClickable(true);
        //普通状态 点击后跳直播间
        TextView tvShowRedPacket = findViewById(R.id.tvShowRedPacket);
        //判断 当前在房间中
        boolean isCurrentRoomPartIn = false;
        String roomId = getRoomId();
        // Room id "0" in the first entry means the event applies to every room. Otherwise the
        // current room must appear in the list. An empty current room id or an empty list leaves
        // the flag false.
        if (!TextUtils.isEmpty(roomId) && gameEventBroadcast.getRooms() != null && gameEventBroadcast.getRooms().size() > 0) {
            if ("0".equals(gameEventBroadcast.getRooms().get(0).getRoomId())) {
                //在任何房间都有效
                isCurrentRoomPartIn = true;
            } else {
                for (GameEventBroadcast.RoomInfo ri : gameEventBroadcast.getRooms()
                ) {
                    if (roomId.equals(ri.getRoomId())) {
                        isCurrentRoomPartIn = true;
                        break;
                    }
                }
            }
        }

        // Viewers already in a participating room get the plain message. Everyone else gets the
        // variant with the name, and a click on the banner takes them to the room.
        if (isCurrentRoomPartIn) {

            tvShowRedPacket.setText(gameEventBroadcast.getMessage());
        } else {
            tvShowRedPacket.setText(gameEventBroadcast.getMessageWithName());
        }

        boolean finalIsCurrentRoomPartIn = isCurrentRoomPartIn;
        flyRedPacketBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前在房间不需要点击后操作
                if (finalIsCurrentRoomPartIn) {
                    return;
                }
                //防止多次点击
                flyRedPacketBanner.setClickable(false);
                LogUtil.log("TTT当前屏幕：" + getResources().getConfiguration().orientation);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changedToPortrait();
                }
                List<GameEventBroadcast.RoomInfo> rooms = gameEventBroadcast.getRooms();
                if (rooms != null && rooms.size() > 0 && !TextUtils.isEmpty(rooms.get(0).getRoomId())) {
                    turnRoomById(rooms.get(0).getRoomId());
                }

            }
        });
        // Start and end values are the screen width and its negative, spread over the 8000 ms set
        // below.
        ObjectAnimator animator = AnimationHelper.createObjectAnimator(flyRedPacketBanner, BarrageTools.getScreenWidth(this), -BarrageTools.getScreenWidth(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //动画开始
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flyRedPacketBanner.setVisibility(View.GONE);
                //继续取队列的数据 做动画
                handleRedPacketNoticeQueen();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation hides the banner but does not advance the queue. Remaining
                // entries wait until the next GameBeganBroadcast calls handleRedPacketNoticeQueen.
                flyRedPacketBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(8000L);
        animator.start();

    }

    /**
     * Clears the timer and the unopened flag so that type 2 events are accepted again, and hides
     * the button.
     */
    private void resetRedPackBtn() {
        if (mRedPacketCountdown != null) {
            mRedPacketCountdown.cancel();
            mRedPacketCountdown = null;
        }
        hasUnopenRedPack = false;
        if (flyRedPacketBtn != null) {
            flyRedPacketBtn.setVisibility(View.GONE);
        }
    }

    private void turnRoomById(String roomId) {
        //房间ID为0表示所有房间，不跳转
        if ("0".equals(roomId)) {
            return;
        }

        //获取房间信息
        mAnchorImpl.getAnchoRoomInfo(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                NetJsonBean<AnchorRoom> response = (NetJsonBean<AnchorRoom>) GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<AnchorRoom>>() {
                }.getType());
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        AnchorRoom data = response.getData();
                        // The field is overwritten before switchLiveRoom, so later reads of
                        // anchorRoomInfo see the target room.
                        anchorRoomInfo = data.getAnchorRoomInfo();
                        if (anchorRoomInfo != null) {
                            switchLiveRoom(anchorRoomInfo.getLivePlayType(), anchorRoomInfo.getTitle(), anchorRoomInfo.getLiveSourcePullAddress(), anchorRoomInfo.getRoomId());

                        }
                    }
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Delivered on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GamePushBean bean) {
        // For vType 4, every red packet push is dropped, along with any pending button, queue or
        // banner.
        if (vType == 4) {
            //vType为4时不处理红包推送
            resetRedPackBtn();
            redRainActivitys.clear();
            flyRedPacketBanner.setVisibility(View.GONE);
            return;
        }
        //只有红包活动
        if ("RedPacketRain".equals(bean.getCategory())) {
            switch (bean.getEventType()) {
                case "GameBeganBroadcast":
                    // The message is cast according to eventType. A payload of another class
                    // throws ClassCastException here.
                    GameEventBroadcast eventBroadcast = (GameEventBroadcast) bean.getMessage();
                    redRainActivitys.add(eventBroadcast);
                    handleRedPacketNoticeQueen();
                    break;

                case "GameUnopenedEvent":
                    showAndSetRedPackRainBtnState((GameTimeEvent) bean.getMessage(), 1);
                    break;
                case "GameBeganEvent":
                    showAndSetRedPackRainBtnState((GameTimeEvent) bean.getMessage(), 2);
                    break;
            }
        }
    }

    AutoScrollTextView mAutoNoticeView;

    private void showNoticeView(String message) {
        // While webViewFl is visible, the notice scrolls in this activity's own view, and an empty
        // message hides it. Otherwise the player view shows it.
        if (webViewFl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(message)) {
                mAutoNoticeView.setVisibility(View.GONE);
            } else {
                mAutoNoticeView.setText(message);
                mAutoNoticeView.init(getWindowManager());
                mAutoNoticeView.startScroll();
                mAutoNoticeView.setVisibility(View.VISIBLE);
            }
        } else {
            mAutoNoticeView.setVisibility(View.GONE);
            mAliyunVodPlayerView.showNoticeView(message);
        }
    }

    /**
     * With realNotice false, the notice is cleared with an empty string whatever message holds.
     */
    public void showNotice(boolean realNotice, String message) {
        if (realNotice) {  //显示真实数据
            room_nv_notice.setNotice(message);
        } else {
            room_nv_notice.setNotice("");
        }
    }

    public void httpUpdateTotalUserCounts() {
        mAnchorImpl.getTotalUserCounts(roomId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonResult) {
                NetJsonBean<RoomUserCountsBean> response = (NetJsonBean<RoomUserCountsBean>) GsonTool.json2Bean(jsonResult, new TypeToken<NetJsonBean<RoomUserCountsBean>>() {
                }.getType());
                // Counts change only on a successful response with data. A failure flag gives no
                // feedback, and only onFault shows a toast.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        RoomUserCountsBean data = response.getData();
                        setTotalCountAndThreeUserHead(data.getUserInfoList(), data.getOnlineUserCount());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }




}
