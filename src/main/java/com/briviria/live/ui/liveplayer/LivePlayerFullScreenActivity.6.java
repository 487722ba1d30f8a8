package com.briviria.live.ui.liveplayer;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.briviria.live.R;
import com.briviria.live.base.BaseInitActivity;
import com.briviria.live.clingdlna.ClingDialog;
import com.briviria.live.dialog.GuardDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.LqbFloatDialog;
import com.briviria.live.dialog.ShareDialog;
import com.briviria.live.dialog.UserInfoDialog;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.gamepush.GameEventBroadcast;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.Recommend;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.fansclub.FansClubDialog;
import com.briviria.live.ui.fragment.HtmlFragmentNoLazy;
import com.briviria.live.ui.liveplayer.choice.AlivcShowMoreDialog;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.choice.LineupViewDialog;
import com.briviria.live.ui.liveplayer.choice.LiveGuessDialog;
import com.briviria.live.ui.liveplayer.choice.MoreLiveDialog;
import com.briviria.live.ui.liveplayer.more.AliyunShowMoreValue;
import com.briviria.live.ui.liveplayer.more.ShowMoreView;
import com.briviria.live.ui.liveplayer.view.AliyunScreenMode;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.HorizontalControlView;
import com.briviria.live.ui.liveplayer.view.SpeedValue;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.layout.INABarrageView;
import com.sunsta.bear.layout.INADragLayout;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class LivePlayerFullScreenActivity extends BaseInitActivity implements View.OnLayoutChangeListener {
    private static Bundle bundle;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private boolean on_off_backstage_play;
    private BroadcastReceiver receiver;
    private String roomId;
    private final List<Recommend> recommendedLiveList = new ArrayList<>();
    private AnchorRoomInfo anchorRoomInfo;
    private LoadingProgressDialog dialog;
    private FloatPlayerManager floatPlayerManager;
    private GuardDialog guardDialog;
    LqbFloatDialog lqbFloatDialog;
    private Context mContext;
    private String pullUrl;
    private UserInfoDialog userInfoDialog;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private int vType = 1;
    private String title = "";
    List<GameEventBroadcast> redRainActivitys = new ArrayList<>();

    // 全屏处理
    public int orientation;
    private ClingDialog clingDialog;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
        // Posted on every configuration change, before the open dialogs are dismissed.
        EventBus.getDefault().post(new MessageEvent(77));

        if (showMoreDialog != null && showMoreDialog.isShowing()){
            showMoreDialog.dismiss();
        }
        if (clingDialog != null && clingDialog.isShowing()) {
            clingDialog.dismiss();
        }


        if (userInfoDialog != null && userInfoDialog.isShowing()) {
            userInfoDialog.dismiss();
        }


        if (flyRedPacketBanner!=null){
            // A running ObjectAnimator is kept in the banner's tag. Cancel it, drop the queued red
            // rain entries and hide the banner, so no animation keeps running with the old
            // orientation's geometry.
            if (flyRedPacketBanner.getTag()!=null&&flyRedPacketBanner.getTag() instanceof ObjectAnimator){
                redRainActivitys.clear();
                ((ObjectAnimator)flyRedPacketBanner.getTag()).cancel();
                flyRedPacketBanner.setTag(null);
                flyRedPacketBanner.setVisibility(View.GONE);
            }
            // Re-sized 150 ms later and reads the orientation again at that time. Landscape takes
            // its width from ScreenUtils.getHeight with a 20dp top margin; portrait fills the
            // width and is pulled up by 20dp. Both stay aligned to the top of playerView.
            flyRedPacketBanner.postDelayed(() -> {
                RelativeLayout.LayoutParams layoutParams;
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams = new RelativeLayout.LayoutParams(
                            com.briviria.live.ui.liveplayer.view.ScreenUtils.getHeight(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,UIUtil.dip2px(this,20),0,0);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,-UIUtil.dip2px(this,20),0,0);

                }
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.playerView);
                flyRedPacketBanner.setLayoutParams(layoutParams);

            },150);
        }
    }

    /*
    动态改变view模式
    * */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // The orientation field is refreshed only here and only while the player view exists.
            // onKeyDown, share, guess and projection read it later.
            orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                isHorizontalOrVertical = false;
                mBarrageFanView.setVisibility(View.VISIBLE);
                mBarrageFanViewh.setVisibility(View.INVISIBLE);
                HorizontalControlView.danMuKaiGuan = true;

                // Room type 4 keeps the header rows hidden in portrait.
                if (vType != 4) {
                    headLayout.setVisibility(View.VISIBLE);
                    headInfoLayout.setVisibility(View.VISIBLE);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                hongRelative1.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                webViewFl.setVisibility(View.GONE);
                // Landscape never shows the game web view; if it was covering playback, the player
                // view is shown again.
                if (webViewFlgame.getVisibility() == View.VISIBLE) {
                    webViewFlgame.setVisibility(View.GONE);
                    mAliyunVodPlayerView.setVisibility(View.VISIBLE);
                }

                headLayout.setVisibility(View.GONE);
                headInfoLayout.setVisibility(View.GONE);

                isHorizontalOrVertical = true;
                mBarrageFanViewh.setVisibility(View.VISIBLE);
                mBarrageFanView.setVisibility(View.INVISIBLE);
                if (guardDialog != null) {
                    guardDialog.closeDialog();
                }

                // Devices listed in isStrangePhone keep the status bar in landscape; all others
                // get the fullscreen flag and immersive sticky UI.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                hongRelative1.setVisibility(View.GONE);
            }
        }
        // Runs even when the player view is null, using whatever orientation was last stored.
        if (lqbFloatDialog != null) {
            lqbFloatDialog.onOrientationChange(orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 视频操作:返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view declines the key, return here without calling super, so the
        // activity gets no default handling for it, back included.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        // Back in portrait hands playback to the floating window instead of finishing. Landscape
        // and every other key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && orientation == Configuration.ORIENTATION_PORTRAIT) {
            floatPlayerView();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void floatPlayerView() {
        floatPlayerManager = FloatPlayerManager.getIntance();
        // Passes "2" as the source marker. The cover URL is empty when room info has not loaded.
        floatPlayerManager.FloatPlayerManagerData(this, "2", vType, pullUrl, roomId, title, anchorRoomInfo, anchorRoomInfo != null ? anchorRoomInfo.getLiveCoverImgUrl() : "");
        floatPlayerManager.showFloatWindowDialog();


    }

    /*
     * 窗口焦点变化时，做横竖屏矫正
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Also runs when focus returns from dialogs, so the layout is re-applied after them.
        updatePlayerViewMode();
    }

    // 这些机型横屏时不设置全屏标志
    protected boolean isStrangePhone() {
        // && binds tighter than ||, so "V4" and "m1metal" match only together with their listed
        // manufacturer, while every other device name matches on Build.DEVICE alone, ignoring
        // case.
        return ("mx5".equalsIgnoreCase(Build.DEVICE)) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE)) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LaLog.d("布局高度变化---");
    }

    private AlivcShowMoreDialog showMoreDialog;

    private void showMore(LivePlayerFullScreenActivity activity) {//更多
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue mAliyunShowMoreValue = new AliyunShowMoreValue();
        // 初始化音量
        AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Percentage of the music stream, truncated. For example, volume 7 of max 15 gives 46.
        int precent = (int) ((currentVolume * 100f) / maxVolume);
        ShowMoreView showMoreView = new ShowMoreView(activity, mAliyunShowMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave the speed unchanged.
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
        // The brightness and volume sliders are seeded only when the player view exists.
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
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
            showMoreView.setVoiceVolume(precent);
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Maps 0 to 100 back to a stream index, truncating. For example, 50% of max 15 is
                // 7.5, so 7. Flag 0 changes the volume without showing system UI.
                int index = (int) (progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * 视频操作：设置屏幕亮度
     *
     * @param precent 改变 的亮度比例
     */
    private void setWindowBrightness(int precent) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0到1,调整亮度暗到全亮
        float f = precent / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    private void activityJump() {
        if (MainActivity.flowReminder != null) {//流量提醒活动跳转网页
            Bundle bundle = new Bundle();
            bundle.putString("title", MainActivity.flowReminder.getFlowReminder());
            bundle.putString("url", MainActivity.flowReminder.getFlowReminderLink());
            IntentStart.star(mContext, HtmlActivity.class, bundle);
        }
    }

    private void recommendLive() {//推荐直播间
        // Only the first recommendation is used; an empty list does nothing.
        if (recommendedLiveList.size() > 0) {
            Recommend recommend = recommendedLiveList.get(0);
            if (mAliyunVodPlayerView != null) mAliyunVodPlayerView.hideRecommendedLiveView();
            String liveInputType = recommend.getAnchorRoomInfo().getLiveInputType();
            // No input type, or any type other than "2", switches rooms inside this activity. Type
            // "2" opens a new full-screen activity and finishes this one.
            if (TextUtils.isEmpty(liveInputType)) {
                switchLiveRoom(recommend.getType(), recommend.getAnchorRoomInfo().getTitle(), recommend.getAnchorRoomInfo().getLiveSourcePullAddress(), recommend.getAnchorRoomInfo().getRoomId());
            } else {
                if (TextUtils.equals(liveInputType, "2")) {
                    IntentStart.jumpFullScreenLive(mContext, recommend.getType(), recommend.getAnchorRoomInfo().getTitle(), recommend.getAnchorRoomInfo().getLiveSourcePullAddress(), recommend.getAnchorRoomInfo().getRoomId(), "");
                    finish();
                } else {
                    switchLiveRoom(recommend.getType(), recommend.getAnchorRoomInfo().getTitle(), recommend.getAnchorRoomInfo().getLiveSourcePullAddress(), recommend.getAnchorRoomInfo().getRoomId());
                }
            }
        }
    }

    private void fanGroup(LivePlayerFullScreenActivity activity) {
        try {
            // Waits 300 ms before adding the dialog. commitAllowingStateLoss lets the add go
            // through even after the activity state has been saved.
            new Handler().postDelayed(() -> {
                FansClubDialog fansClubDialog = new FansClubDialog(roomId);
                getSupportFragmentManager().beginTransaction().add(fansClubDialog, FansClubDialog.class.getSimpleName()).commitAllowingStateLoss();
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void lineup(LivePlayerFullScreenActivity activity) {
        List<Fragment> fragments = new ArrayList<>();
        // Tab order matters: versus page first, data page second, each with the room id appended
        // to its base URL.
        fragments.add(getHtmlFragment(Constants.LS_URL_VERSUS + roomId));
        fragments.add(getHtmlFragment(Constants.LS_URL_DATA + roomId));
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        LineupViewDialog lineupViewDialog = new LineupViewDialog();
        lineupViewDialog.setFragments(fragments);
        lineupViewDialog.show(fragmentManager, lineupViewDialog.getClass().getName());
    }

    public void guess() {//竞猜
        FragmentManager fragmentManager = getSupportFragmentManager();
        LiveGuessDialog dialog = LiveGuessDialog.newInstance(orientation, roomId);
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    private void moreLive(LivePlayerFullScreenActivity activity) {//更多直播
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        MoreLiveDialog dialog = MoreLiveDialog.newInstance(roomId);
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    private void switchAnchor(LivePlayerFullScreenActivity activity) {//切换主播
        getSameRoomInfoList();
    }

    private void switchAnchorData(LivePlayerFullScreenActivity activity, AnchorRoomInfo anchorRoomInfo) {
        // Switching anchors always uses room type 1, whatever type the chosen room has.
        switchLiveRoom(1, anchorRoomInfo.getTitle(), anchorRoomInfo.getLiveSourcePullAddress(), anchorRoomInfo.getRoomId());
    }

    private Fragment getHtmlFragment(String url) {
        Log.e("getHtmlFragment", "" + url);
        HtmlFragmentNoLazy htmlFragment = new HtmlFragmentNoLazy();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", "");
        htmlFragment.setArguments(bundle);
        return htmlFragment;
    }

    /**
     * An optional first argument of 1 also reports the share to FamilyManager. Without room info
     * nothing is shown.
     */
    public void share(int... i) {
        if (anchorRoomInfo == null) return;
        // Any orientation other than portrait asks for the landscape layout.
        ShareDialog shareDialog = new ShareDialog(this, new ArrayList<>(), orientation != Configuration.ORIENTATION_PORTRAIT);
        shareDialog.initData()
                .showAtLocation()
                .setListOnClick(new ShareDialog.ListOnClick() {
                    @Override
                    public void onClickItem(int drawable) {
                        if (shareDialog.goShare(LivePlayerFullScreenActivity.this, anchorRoomInfo.getLiveH5PageUrl(), anchorRoomInfo.getTitle(), anchorRoomInfo.getShareContent(), anchorRoomInfo.getLiveCoverImgUrl(), drawable)) {
                            // Reached only when goShare reports success. The fans task is then
                            // reported with value 10, and its result is ignored.
                            if (i != null && i.length > 0 && i[0] == 1)
                                FamilyManager.getInstance().shareLiveRoom();
                            mAnchorImpl.finishFansTask(roomId, SignOutUtil.getUserId(), 10, new OnSuccess(LivePlayerFullScreenActivity.this, new OnSuccess.OnSuccessListener() {
                                @Override
                                public void onSuccess(String data) {
                                }

                                @Override
                                public void onFault(String errorMsg) {

                                }
                            }));
                        }
                    }
                });
    }


    // 投屏相关
    private void projection(AliyunScreenMode screenMode) {
        // An empty or null pull URL only shows a toast; no dialog is created.
        if (TextUtils.isEmpty(pullUrl)) {
            ToastUtils.show(mContext, "播放地址不能为空");
            return;
        }
        clingDialog = new ClingDialog(this, pullUrl, orientation != Configuration.ORIENTATION_PORTRAIT);
        clingDialog.setClingDialogListener(new ClingDialog.ClingDialogListener() {
            @Override
            public void selectedDevice(String message) {
                // When a device is picked in full-screen mode, the player goes back to portrait
                // before the projection view is shown.
                if (screenMode == AliyunScreenMode.Full) {
                    if (mAliyunVodPlayerView != null) mAliyunVodPlayerView.changedToPortrait(true);
                }
                // 显示投屏窗口
                mAliyunVodPlayerView.showProjectionView(true);
            }
        });
        clingDialog.show();
    }

    // 关闭投屏
    private void closeProjection() {
        mAliyunVodPlayerView.showProjectionView(false);
    }


    private NotificationHelp notificationHelp;

    /*后台播放，通知栏控制*/
    private void showNotification() {
        // Posts only when background play is on and the stream is playing. The helper is kept so
        // the receiver can update or clear the same notification.
        if (on_off_backstage_play && mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying()) {
            notificationHelp = new NotificationHelp(mContext);
            if (anchorRoomInfo == null) return;
            notificationHelp.sendCustomNotification(anchorRoomInfo.getTitle(), anchorRoomInfo.getAnchorUserName() + "-河豚直播后台播放中", anchorRoomInfo.getLiveCoverImgUrl(), mAliyunVodPlayerView.isPlaying());
        }
    }

    /*点击通知栏我们为其设置了相应的广播实现监听，从而根据其发出的消息，使其播放和暂停*/
    private void receiveNotifications() {
        // 创建接受通知
        IntentFilter filter = new IntentFilter();
        // Notification buttons broadcast this action; the "clickType" extra selects the command.
        filter.addAction("notificationLive");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getStringExtra("clickType");
                // Commands are ignored until a notification helper, the player view and room info
                // all exist.
                if (notificationHelp != null && mAliyunVodPlayerView != null && anchorRoomInfo != null) {
                    // Toggles playback, then re-posts the notification with the negated playing
                    // state.
                    if ("playState".equals(action)) {
                        mAliyunVodPlayerView.switchPlayerState();
                        notificationHelp.sendCustomNotification(anchorRoomInfo.getTitle(), anchorRoomInfo.getAnchorUserName() + "-河豚直播后台播放中", anchorRoomInfo.getLiveCoverImgUrl(), !mAliyunVodPlayerView.isPlaying());
                    }
                    // Close pauses playback and removes the notification.
                    if ("close".equals(action)) {
                        mAliyunVodPlayerView.pause();
                        notificationHelp.clearNotification();
                    }
                }
            }
        };
        registerReceiver(receiver, filter);
    }

    /**
     * Set by updatePlayerViewMode: true in landscape, false in portrait.
     */
    private boolean isHorizontalOrVertical = false;  //是否横屏

    FrameLayout webViewFl, webViewFlgame;
    LinearLayout headLayout;
    LinearLayout headInfoLayout;
    FrameLayout flyRedPacketBanner;
    private INABarrageView mBarrageFanView;
    private INABarrageView mBarrageFanViewh;
    private INADragLayout hongRelative1;
}
