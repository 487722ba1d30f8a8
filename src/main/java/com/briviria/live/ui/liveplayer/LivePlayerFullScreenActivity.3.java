package com.briviria.live.ui.liveplayer;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aliyun.player.IPlayer;
import com.blankj.utilcode.util.TimeUtils;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.db.TouristTimeDao;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.HongMode;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.RoomTextInfo;
import com.briviria.live.modle.TouristTime;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWebViewDialog;
import com.briviria.live.ui.liveplayer.choice.LiveRoomWorldCupDialog;
import com.briviria.live.ui.liveplayer.choice.OpenFanGroupDialog;
import com.briviria.live.ui.liveplayer.gesturedialog.BrightnessDialog;
import com.briviria.live.ui.liveplayer.view.AliyunScreenMode;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.ControlView;
import com.briviria.live.ui.widget.AutoScrollTextView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sunsta.bear.faster.LaLog;

import java.lang.ref.WeakReference;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {
    public int orientation;
    QingLiuView qlView;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    public boolean isRoomLiveStatus = true;
    HelpDialog helpDialog;
    private boolean isHorizontalOrVertical = false;//当前是否全屏幕
    private int vType = 1;
    private boolean qrCode = false;
    private boolean closeBox = false;
    private static Bundle bundle;
    private EventInfoDetailsBean eventInfoDetails;
    private RoomTextInfo.RoomTextInfoBean roomTextInfoBean;
    LiveRoomWorldCupDialog liveRoomWorldCupDialog;
    private AnchorRoomInfo anchorRoomInfo;
    private OpenFanGroupDialog openFanGroupDialog;
    private CountDownTimer countDownTimer;
    private String title = "";
    LiveAdvertView advertView;
    private Context mContext;
    private String pullUrl;
    private String roomId;

    /**
     * Exceptions while building the intent are swallowed, so a bad HongMode just leaves the red
     * packet screen unopened.
     */
    private void showHongMoneyActivity(HongMode hongMode) {
        try {
            Intent intent = new Intent(this, HongMoneyActivity.class);
            intent.putExtra("roomId", hongMode.getRoomId());
            intent.putExtra("redType", hongMode.getRedType());
            intent.putExtra("uid", hongMode.getUid());
            intent.putExtra("redName", hongMode.getRedName());
            intent.putExtra("redSendLogId", hongMode.getRedSendLogId());
            try {
                hongMode.getRedSendLogId();
                intent.putExtra("redSendLogId", hongMode.getRedSendLogId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("usersName", hongMode.getUsersName());
            intent.putExtra("avatar", hongMode.getAvatar());
            // The player is switched via fouceLandScreen before HongMoneyActivity is started.
            if (mAliyunVodPlayerView != null)
                mAliyunVodPlayerView.fouceLandScreen();
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created on the UI thread, so delayed runnables run on the main looper.
     */
    private final Handler handler = new Handler();

    /**
     * Static with a weak reference, so the player view does not keep a destroyed activity alive.
     * Callbacks are dropped once the activity is collected.
     */
    private static class MyTipsViewClickLisener implements AliyunVodPlayerView.OnTipsViewClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyTipsViewClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRecommendedLive(AliyunScreenMode screenMode) {
            LivePlayerFullScreenActivity player = weakReference.get();
            if (player != null) {
                player.recommendLive();
            }
        }

        @Override
        public void onActivityJump() {
            LivePlayerFullScreenActivity player = weakReference.get();
            if (player != null) {
                player.activityJump();
            }
        }
    }

    ImageView mRecommend;
    ImageView shrinkImage;
    LinearLayout changeAnchor;
    FrameLayout webViewFl;
    ImageView closeBtn1;
    LinearLayout containerBottomLayout;
    LinearLayout headLayout, headInfoLayout;
    RelativeLayout rlContent;
    ImageView sendGiftBtn;
    LiveRoomWebViewDialog liveRoomWebViewDialog;
    private boolean isBind = false;
    AutoScrollTextView mAutoNoticeView;

    private String date;

    private String type;
    private int playPosition;

    /**
     * Reads the launch extras into fields. The bundle is kept in a static field and handed to
     * ChatRoomService later. When vType is 4 and "eventInfoDetails" is missing, the method returns
     * early, so no service is bound and updateVoiceRoomUI and initAnswerGame are not called.
     */
    protected void getIntentData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            vType = bundle.getInt("vtype", 1);
            qrCode = bundle.getBoolean("live_or_box_status", false);
            closeBox = bundle.getBoolean("live_box_close_byuser", false);
            if (vType == 4) {
                type = bundle.getString("type");
                date = bundle.getString("date");

                eventInfoDetails = (EventInfoDetailsBean) bundle.getSerializable("eventInfoDetails");
                if (eventInfoDetails == null) {
                    return;
                }
                title = eventInfoDetails.getEventDetail().getEventName();
                // The loop does not break, so if several channels report isPlay, the last one sets
                // playPosition and pullUrl.
                for (int i = 0; i < eventInfoDetails.getChannelInfo().size(); i++) {
                    if (eventInfoDetails.getChannelInfo().get(i).isPlay()) {
                        playPosition = i;
                        pullUrl = eventInfoDetails.getChannelInfo().get(i).getPushUrl();
                        // A channel whose name contains "动画" is shown in the web view instead of
                        // the player. The frame is sized to 16:9 of the screen width, so a 1080 px
                        // wide screen gives a height of 607 px.
                        if (eventInfoDetails.getChannelInfo().get(i).getChannelIName().contains("动画")) {
                            if (mAliyunVodPlayerView != null) {
                                mAliyunVodPlayerView.setmQlAnimation(true);
                                mAliyunVodPlayerView.closeWatch();
                            }
                            ViewGroup.LayoutParams layoutParams = webViewFl.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = (int) ((float) com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(this) * 9 / 16);
                            webViewFl.setLayoutParams(layoutParams);
                            webViewFl.setVisibility(View.VISIBLE);
                            closeBtn1.setVisibility(View.VISIBLE);
                            // The web view URL gets the screen width and 200 px, both converted to
                            // dp, appended as two path segments.
                            float wh = DensityUtil.px2dp(com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(this));
                            float wh2 = DensityUtil.px2dp(200);
                            showWebViewAnimation(pullUrl + "/" + wh + "/" + wh2);
                        } else {
                            webViewFl.setVisibility(View.GONE);
                            closeBtn1.setVisibility(View.GONE);
                        }
                    }
                }
                // The room id comes from the event uid. The empty "title" is also written back
                // into the bundle, so ChatRoomService gets the same "roomid"/"title" keys as for
                // the other types.
                roomId = eventInfoDetails.getUid() + "";
                bundle.putString("roomid", roomId);
                bundle.putString("title", "");
                initLqbDialog(title);
                getMarqueeInfo();
            } else {
                title = bundle.getString("title", "");
                pullUrl = bundle.getString("pull_url");
                roomId = bundle.getString("roomid");
                checkAndSendWatchState();
            }
            loadingData();
            Intent service = new Intent(this, ChatRoomService.class);
            service.putExtras(bundle);
            isBind = bindService(service, conn, Context.BIND_AUTO_CREATE);
        }
        updateVoiceRoomUI(null);
        initAnswerGame();
    }

    /**
     * Full room switch. Besides what switchLive does, it resets the red packet button, posts the
     * room change events, reinitializes the answer game and dismisses the help, web view and world
     * cup dialogs.
     */
    public void switchLiveRoom(int type, String title, String pullUrl, String roomId) {
        resetRedPackBtn();
        isRoomLiveStatus = true;
        vType = type;
        this.title = title;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        loadingData();
        getAnchoRoomInfo();
        EventBus.getDefault().post(new MessageEvent(56));
        SignOutUtil.getToken();
        SignOutUtil.getUserId();
        MessageEvent messageEvent = new MessageEvent(67);
        LaLog.d("CHAT_ROOM_CHANG_ROOM", "CHAT_ROOM_CHANG_ROOM---1--" + getRoomId());
        EventBus.getDefault().post(messageEvent);
        isShowSwitchAnchor = false;
        shrinkImage.setSelected(false);
        changeAnchor.removeAllViews();
        initAnswerGame();
        if (helpDialog != null) {
            helpDialog.dismiss();
        }
        if (liveRoomWebViewDialog != null) {
            liveRoomWebViewDialog.dismiss();
        }
        if (liveRoomWorldCupDialog != null) {
            liveRoomWorldCupDialog.dismiss();
        }
    }

    /**
     * Light switch. It reloads playback and anchor info but keeps dialogs, events and the red
     * packet state as they are.
     */
    public void switchLive(int type, String title, String pullUrl, String roomId) {
        isRoomLiveStatus = true;
        vType = type;
        this.title = title;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        loadingData();
        getAnchoRoomInfo();
        isShowSwitchAnchor = false;
        shrinkImage.setSelected(false);
        changeAnchor.removeAllViews();
    }

    protected void loadingData() {
        // For vType 4 the header and bottom bar are hidden, and the advert is pinned to the parent
        // bottom. The other branch anchors it above containerBottomLayout instead. Each branch
        // removes the opposite rule first, so switching types never leaves both rules set.
        if (vType == 4) {
            initQLView();

            headLayout.setVisibility(View.GONE);
            headInfoLayout.setVisibility(View.GONE);
            qlView.setVisibility(View.VISIBLE);
            sendGiftBtn.setVisibility(View.GONE);
            containerBottomLayout.setVisibility(View.INVISIBLE);
            ((RelativeLayout.LayoutParams) rlContent.getLayoutParams()).bottomMargin = UIUtil.dip2px(this, 10);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advertView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = UIUtil.dip2px(this, 10);
            FamilyManager.getInstance().setRankingLevel(0);
        } else {
            // Header and bottom bar are restored only outside full screen, so a type switch while
            // in full screen does not bring them back.
            if (!isHorizontalOrVertical) {
                headLayout.setVisibility(View.VISIBLE);
                headInfoLayout.setVisibility(View.VISIBLE);
                containerBottomLayout.setVisibility(View.VISIBLE);
            }
            qlView.setVisibility(View.GONE);
            sendGiftBtn.setVisibility(View.VISIBLE);
            webViewFl.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) rlContent.getLayoutParams()).bottomMargin = UIUtil.dip2px(this, 55);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advertView.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.containerBottomLayout);
            layoutParams.bottomMargin = UIUtil.dip2px(this, 10);
            getcallCenterURL();
        }
        FamilyManager.getInstance().setType(vType);
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.updateShareBtn(vType == 4);
        }
        // Without a pull URL nothing is played and recommendations are requested instead.
        if (!TextUtils.isEmpty(pullUrl)) {
            setPlaySource();
        } else {
            getRecommend();
        }

        // Tourist time is per day. On the first load of a new day, the stored timestamp is renewed
        // and all per-room tourist records are dropped.
        if (!TimeUtils.isToday(MySharedPreferences.getInstance().getLong("tourist_time"))) {
            MySharedPreferences.getInstance().setLong("tourist_time", System.currentTimeMillis());
            TouristTimeDao.dropRoomTouristTime();
        }

        // The recommend button is shown only to a logged-in user for whom getIsKing is true, and
        // never in that user's own room.
        if (SignOutUtil.getIsLogin() && SignOutUtil.getIsKing() && !SignOutUtil.getUserId().equals(roomId + "")) {
            mRecommend.setVisibility(View.VISIBLE);
        } else {
            mRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without qlView. The click listener is attached only once, but date, type, play
     * position and event info are pushed on every call.
     */
    private void initQLView() {
        if (null == qlView) {
            return;
        }
        if (qlView != null && qlView.getQingLiuViewClickListener() == null) {
            qlView.setQingLiuViewClickListener(new QingLiuView.QingLiuViewClickListener() {
                @Override
                public void onChannelClick(EventInfoDetailsBean.ChannelInfoBean channelInfoBean) {
                    pullUrl = channelInfoBean.getPushUrl();

                    // An animation channel stops and hides the player and shows the web view. Any
                    // other channel restores the player and hides the web view. Either way,
                    // playback or recommendations and the marquee are refreshed afterwards.
                    if (channelInfoBean.getChannelIName().contains("动画")) {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setmQlAnimation(true);
                            mAliyunVodPlayerView.closeWatch();
                            mAliyunVodPlayerView.setVisibility(View.GONE);
                            mAliyunVodPlayerView.onStop();
                        }
                        ViewGroup.LayoutParams layoutParams = webViewFl.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) ((float) com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(mContext) * 9 / 16);
                        webViewFl.setLayoutParams(layoutParams);
                        webViewFl.setVisibility(View.VISIBLE);
                        closeBtn1.setVisibility(View.VISIBLE);
                        float wh = DensityUtil.px2dp(com.briviria.live.ui.liveplayer.view.ScreenUtils.getWidth(mContext));
                        float wh2 = DensityUtil.px2dp(200);
                        showWebViewAnimation(pullUrl + "/" + wh + "/" + wh2);
                    } else {
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setmQlAnimation(false);
                            mAliyunVodPlayerView.startWatch();
                            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                        }
                        webViewFl.setVisibility(View.GONE);
                        closeBtn1.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(pullUrl)) {
                        setPlaySource();
                    } else {
                        getRecommend();
                    }
                    getMarqueeInfo();
                }

                @Override
                public void onAnchorClick(EventInfoDetailsBean.AnchorListBean anchorListBean) {
                    if (mAliyunVodPlayerView != null) {
                        mAliyunVodPlayerView.setmQlAnimation(false);
                        mAliyunVodPlayerView.startWatch();
                        mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                    }
                    webViewFl.setVisibility(View.GONE);
                    mAutoNoticeView.setVisibility(View.GONE);
                    mAliyunVodPlayerView.showNoticeView("");
                    closeBtn1.setVisibility(View.GONE);

                    // Picking an anchor leaves the event view and switches to a regular room with
                    // vType 1.
                    switchLiveRoom(1, anchorListBean.getTitle(), anchorListBean.getPullUrl(), anchorListBean.getRoomId() + "");

                }
            });
        }
        qlView.setQueryDate(date).setType(type).setPlayPosition(playPosition).setEventInfo(eventInfoDetails);

    }

    /**
     * Static with a weak reference, for the same reason as the tips listener.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<LivePlayerFullScreenActivity> weakReference;

        public MyOnScreenBrightnessListener(LivePlayerFullScreenActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            LivePlayerFullScreenActivity activity = weakReference.get();
            if (null != activity) {
                // Brightness is applied to the window and mirrored into the player view so both
                // stay in step.
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }

        }
    }

    /**
     * Static with a weak reference, for the same reason as the tips listener.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<LivePlayerFullScreenActivity> weakReference;

        MyShowMoreClickLisener(LivePlayerFullScreenActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void showMore() {
            LivePlayerFullScreenActivity player = weakReference.get();
            if (null != player) {
                // Debounce: a tap counts only if more than 1000 ms passed since the last accepted
                // one. Taps at 0, 800 and 1500 ms open the menu at 0 and 1500 only.
                long newTime = System.currentTimeMillis();
                long l = newTime - player.oldTime;
                if (l > 1000) {
                    player.oldTime = newTime;
                    player.showMore(player);
                }

            }
        }
    }

    private boolean isShowSwitchAnchor = false;

    private void checkTouristTime() {
        boolean isLogin = SignOutUtil.getIsLogin();

        // The watch-time limit applies only to users who are not logged in, outside vType 4.
        // Otherwise any open fan group dialog is dismissed.
        if (!isLogin && vType != 4) {
            String roomTextInfo = MySharedPreferences.getInstance().getString("room_text");
            // The room text config is parsed from the cached "room_text" JSON on every check.
            roomTextInfoBean = ((NetJsonBean<RoomTextInfo>) GsonTool.json2Bean(roomTextInfo, new TypeToken<NetJsonBean<RoomTextInfo>>() {
            }.getType())).getData().getRoomTextInfo();
            if (roomTextInfoBean != null && roomTextInfoBean.getShowType() != 0) {
                TouristTime touristTime = TouristTimeDao.queryRoomTouristTime(roomId);
                // Stored time is in milliseconds and truncated to whole minutes: 185000 ms is 3
                // minutes. An empty room id means no record exists yet, so counting starts.
                if (TextUtils.isEmpty(touristTime.getRoom_id()) || touristTime.getTime() / 1000 / 60 < roomTextInfoBean.getShowTime()) {
                    startTouristTime();
                } else {
                    try {
                        if (mAliyunVodPlayerView != null) {
                            // In landscape, the full-screen lock is released before
                            // fouceLandScreen is called.
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mAliyunVodPlayerView.setmIsFullScreenLocked(false);
                                mAliyunVodPlayerView.fouceLandScreen();
                            }
                            mAliyunVodPlayerView.setmQlAnimation(true);
                            mAliyunVodPlayerView.closeWatch();
                            // The dialog is added 500 ms later and only if anchorRoomInfo has
                            // arrived. commitAllowingStateLoss avoids an exception if the activity
                            // state was already saved by then.
                            handler.postDelayed(() -> {
                                if (anchorRoomInfo != null) {
                                    FragmentManager supportFragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                                    openFanGroupDialog = OpenFanGroupDialog.newInstance(anchorRoomInfo.getDataId() + "", roomTextInfoBean);
                                    supportFragmentManager.beginTransaction()
                                            .add(openFanGroupDialog, "OpenFanGroupDialog")
                                            .commitAllowingStateLoss();
                                }
                            }, 500);
                            // Once the limit is reached, the timer is cancelled and cleared.
                            // Counting stops, and a later startTouristTime can create a fresh
                            // timer.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

        } else {
            if (openFanGroupDialog != null) {
                openFanGroupDialog.dismiss();
            }
        }
    }

    private void startTouristTime() {
        // checkTouristTime runs on every tick and calls back here. The null check keeps only one
        // timer running.
        if (countDownTimer == null) {
            // Long.MAX_VALUE as the duration means the timer never finishes in practice and acts
            // as a 5 s repeating tick. Each tick adds 5000 ms to this room's stored tourist time
            // and rechecks the limit.
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 5000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    TouristTime touristTime = TouristTimeDao.queryRoomTouristTime(roomId);
                    touristTime.setRoom_id(roomId);
                    touristTime.setTime(touristTime.getTime() + 5000L);
                    TouristTimeDao.addRoomTouristTime(touristTime);
                    checkTouristTime();
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }
    }


    /**
     * Wires the player view to this activity through weak-reference listeners. Initial brightness
     * is taken from the activity, and tap, control bar and title bar are all disabled.
     */
    private void initAliyunPlayerView() {
        //获取AliyunVodPlayerView
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.playerView);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));

        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView
                .setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setOnShareViewClickListener(new MyShareViewClickLisener(this));

        mAliyunVodPlayerView.setOnTipsViewClickListener(new MyTipsViewClickLisener(this));
        mAliyunVodPlayerView.setOnHorizontalControlClickListener(new MyHorizontalControlClickLisener(this));

        mAliyunVodPlayerView.disableNativeLog();
        mAliyunVodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mAliyunVodPlayerView.setControlBarCanShow(false);
        mAliyunVodPlayerView.setEnableTap(false);
        mAliyunVodPlayerView.setTitleBarCanShow(false);
    }
}
