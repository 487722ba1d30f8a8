/*
 * Inflates the player layout and wires three parts: an Aliyun list player drawing into the
 * SurfaceView, the horizontal control bar whose buttons are forwarded to outer listeners, and the
 * tip layouts on top. Every load goes through prepareAndPlay (stop, set mUrlSource, prepare), and
 * a fresh load starts in onPrepared. mIsPlaying, mUserPaused and mProjecting are shared by
 * switchPlayerState, onResume and the reconnect handler, which use them to decide whether to start
 * again. Every screen-mode change, whether from rotation, the control bar or the back key, passes
 * through changeScreenMode, which also sets clickability and the requested orientation.
 */
package com.briviria.live.ui.liveplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.briviria.live.R;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.modle.response.SameRoomInfo;
import com.briviria.live.ui.liveplayer.listener.NetWatchdog;
import com.bumptech.glide.Glide;
import com.cicada.player.utils.Logger;

import java.util.List;

/**
 * 直播间的播放器视图：SurfaceView 上播放阿里云播放器（按地址播放），上面叠着横屏控制条
 * HorizontalControlView 与几种提示（网络、通知、重播、推荐直播、投屏中）。
 * <p>
 * setmQlAnimation(true) 表示当前不用播放器（清流动画频道、游客观看时长已到等），此时播放停止，
 * 之后的 setLocalSource / onResume 都不会再开始播放，直到 setmQlAnimation(false)。
 * startWatch / closeWatch 开始、停止网络监听：断网时提示，重新联网时重新播放当前地址（用户暂停或投屏中除外）。
 * onDestroy 释放播放器后 getAliPlayer() 为 null，之后的播放调用不再生效。
 */
public class AliyunVodPlayerView extends FrameLayout implements ITheme {

    /**
     * 播放器主题（控制条颜色）。
     */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    /**
     * Set to null by onDestroy. The playback methods check it first, so calls made after
     * destruction do nothing.
     */
    private AliListPlayer mAliPlayer;
    private SurfaceView mSurfaceView;
    private HorizontalControlView mHorizontalControlView;
    private TextView mTipsView;
    private View mRecommendLayout;
    private ImageView mRecommendCover;
    private View mReplayLayout;
    private View mProjectionLayout;

    private NetWatchdog mNetWatchdog;
    /**
     * The last source passed to setLocalSource. It is kept even while the player is turned off, so
     * replay, reconnect and onResume can load it later. While it is null, none of them starts
     * playback.
     */
    private UrlSource mUrlSource;
    private AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;

    /**
     * Read in onPrepared and onResume. When false, a prepared stream waits for switchPlayerState
     * to start it.
     */
    private boolean mAutoPlay = true;
    /**
     * Changed only through setPlaying, which keeps the control bar's play icon in step.
     */
    private boolean mIsPlaying;
    /**
     * While true, every start path is blocked: onPrepared, replay, reconnect, onResume,
     * setLocalSource and switchPlayerState.
     */
    private boolean mQlAnimation;
    /**
     * Blocks only leaving Full; entering Full is always allowed.
     */
    private boolean mIsFullScreenLocked;
    /**
     * Together with the screen mode, decides whether the view takes taps. In Full the view is
     * always clickable.
     */
    private boolean mEnableTap = true;
    private boolean mMute;
    private float mCurrentVolume = 1.0f;
    private int mScreenBrightness;
    private SpeedValue mSpeed = SpeedValue.One;
    private boolean mShareBtnHidden;
    /**
     * Set when the user pauses through switchPlayerState, so a reconnect does not restart
     * playback. It is cleared by setLocalSource, by a reload in onResume and by a user play.
     */
    private boolean mUserPaused;
    /**
     * True while projection is shown. Reconnect and onResume then leave local playback paused.
     */
    private boolean mProjecting;

    private OnTipsViewClickListener mOnTipsViewClickListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private OnShareViewClickListener mOnShareViewClickListener;
    private OnHorizontalControlClickListener mOnHorizontalControlClickListener;
    private ControlView.OnShowMoreClickListener mOnShowMoreClickListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The child views are found before the player and the control bar are set up, because
     * initAliPlayer attaches to the surface holder and initControlView wires the control bar.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_aliyun_vod_player, this, true);
        mSurfaceView = findViewById(R.id.player_surface);
        mHorizontalControlView = findViewById(R.id.player_horizontal_control);
        mTipsView = findViewById(R.id.player_tips);
        mRecommendLayout = findViewById(R.id.player_recommend_layout);
        mRecommendCover = findViewById(R.id.player_recommend_cover);
        mReplayLayout = findViewById(R.id.player_replay_layout);
        mProjectionLayout = findViewById(R.id.player_projection_layout);

        initAliPlayer();
        initControlView();
        initTipsViews();

        // Created here but not registered; registration happens in onResume or startWatch.
        mNetWatchdog = new NetWatchdog(getContext());
        mNetWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                hideTips();
                // After the disconnect tip is hidden, the stream reloads from prepare rather than
                // resuming. It does not reload when the user paused, the player is turned off,
                // projection is active or no source was set.
                if (mUrlSource != null && !mQlAnimation && !mUserPaused && !mProjecting) {
                    prepareAndPlay();
                }
            }

            @Override
            public void onNetUnConnected() {
                showTips(getContext().getString(R.string.alivc_net_disconnect));
            }
        });
        // 横屏时点视频显示横屏控制条（它 5 秒后自己收起）；竖屏时视频只在允许点按时接点按，否则交给下面的房间
        setOnClickListener(v -> {
            if (mCurrentScreenMode == AliyunScreenMode.Full) {
                mHorizontalControlView.show();
            }
        });
    }

    private void initAliPlayer() {
        // Built on the application context, so the player holds no reference to the activity.
        mAliPlayer = AliPlayerFactory.createAliListPlayer(getContext().getApplicationContext());
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Checked again here because auto-play or the off flag can change between prepare
                // and this callback.
                if (mAutoPlay && !mQlAnimation && mAliPlayer != null) {
                    mAliPlayer.start();
                    setPlaying(true);
                }
            }
        });
        mAliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame clears any network or error tip left from an earlier
                // attempt.
                hideTips();
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(com.aliyun.player.bean.ErrorInfo errorInfo) {
                // After an error the state reads not playing, so the next switchPlayerState tries
                // to start rather than pause.
                setPlaying(false);
                showTips(getContext().getString(R.string.alivc_play_error));
            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The state is updated before the outer listener runs, so that listener sees
                // isPlaying as false.
                setPlaying(false);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        // The player renders only into a live surface. The surface is attached on creation,
        // redrawn on a size change and detached on destruction, so nothing draws into a released
        // surface.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mAliPlayer != null) {
                    mAliPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mAliPlayer != null) {
                    mAliPlayer.setSurface(null);
                }
            }
        });
    }

    private void initControlView() {
        // Hidden at first because the view starts in Small mode; changeScreenMode shows the bar
        // only for Full.
        mHorizontalControlView.setVisibility(GONE);
        mHorizontalControlView.setOnShowMoreClickListener(() -> {
            if (mOnShowMoreClickListener != null) {
                mOnShowMoreClickListener.showMore();
            }
        });
        mHorizontalControlView.setOnPlayStateClickListener(this::switchPlayerState);
        mHorizontalControlView.setOnScreenModeClickListener(() -> {
            if (mCurrentScreenMode == AliyunScreenMode.Full) {
                changeScreenMode(AliyunScreenMode.Small);
            } else {
                changeScreenMode(AliyunScreenMode.Full);
            }
        });
        // Back from full screen drops to portrait; in portrait it calls onFinishClick.
        mHorizontalControlView.setOnBackClickListener(() -> {
            if (mCurrentScreenMode == AliyunScreenMode.Full) {
                changeScreenMode(AliyunScreenMode.Small);
            } else if (mOnShareViewClickListener != null) {
                mOnShareViewClickListener.onFinishClick();
            }
        });
        mHorizontalControlView.setOnShareClickListener(new HorizontalControlView.OnShareClickListener() {
            @Override
            public void onShareClick() {
                // updateShareBtn suppresses share but not projection.
                if (mOnShareViewClickListener != null && !mShareBtnHidden) {
                    mOnShareViewClickListener.onShareClick(mCurrentScreenMode);
                }
            }

            @Override
            public void onProjectionClick() {
                if (mOnShareViewClickListener != null) {
                    mOnShareViewClickListener.onProjectionClick(mCurrentScreenMode);
                }
            }
        });
        // The control bar's projection close and the close button on the projection tip report the
        // same callback.
        mHorizontalControlView.setOnProjectionListener(() -> {
            if (mOnShareViewClickListener != null) {
                mOnShareViewClickListener.onCloseProjectionClick(mCurrentScreenMode);
            }
        });
        // Each control-bar button is forwarded to the outer listener and dropped when none is set.
        mHorizontalControlView.setOnHorizontalControlClickListener(new HorizontalControlView.OnHorizontalControlClickListener() {
            @Override
            public void fanGroupBtn() {
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.fanGroupBtn();
                }
            }

            @Override
            public void switchAnchorData(AnchorRoomInfo anchorRoomInfo) {
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.switchAnchorData(anchorRoomInfo);
                }
            }

            @Override
            public void switchAnchor() {
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.switchAnchor();
                }
            }

            @Override
            public void guessBtn() {
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.guessBtn();
                }
            }

            @Override
            public void lineupBtn() {
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.lineupBtn();
                }
            }

            @Override
            public void moreLiveBtn() {
                if (mOnHorizontalControlClickListener != null) {
                    mOnHorizontalControlClickListener.moreLiveBtn();
                }
            }
        });
    }

    private void initTipsViews() {
        findViewById(R.id.player_recommend_btn).setOnClickListener(v -> {
            if (mOnTipsViewClickListener != null) {
                mOnTipsViewClickListener.onRecommendedLive(mCurrentScreenMode);
            }
        });
        findViewById(R.id.player_activity_btn).setOnClickListener(v -> {
            if (mOnTipsViewClickListener != null) {
                mOnTipsViewClickListener.onActivityJump();
            }
        });
        // Replay hides its tip first. It reloads only when a source exists and the player is not
        // turned off, so the tip can vanish without playback starting.
        findViewById(R.id.player_replay_btn).setOnClickListener(v -> {
            mReplayLayout.setVisibility(GONE);
            if (mUrlSource != null && !mQlAnimation) {
                prepareAndPlay();
            }
        });
        findViewById(R.id.player_projection_close).setOnClickListener(v -> {
            if (mOnShareViewClickListener != null) {
                mOnShareViewClickListener.onCloseProjectionClick(mCurrentScreenMode);
            }
        });
    }

    /**
     * Stopping first lets a new source replace the current one. prepare is asynchronous, and the
     * start happens in onPrepared, subject to mAutoPlay and the off flag.
     */
    private void prepareAndPlay() {
        if (mAliPlayer == null) {
            return;
        }
        mAliPlayer.stop();
        mAliPlayer.setDataSource(mUrlSource);
        mAliPlayer.prepare();
    }

    private void setPlaying(boolean playing) {
        mIsPlaying = playing;
        mHorizontalControlView.setPlayState(playing ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
    }

    private void showTips(String text) {
        mTipsView.setText(text);
        mTipsView.setVisibility(VISIBLE);
    }

    private void hideTips() {
        mTipsView.setVisibility(GONE);
    }

    /**
     * 切换屏幕模式：Full 为横屏并显示横屏控制条，Small 为竖屏。横屏锁定时不切换。
     */
    private void changeScreenMode(AliyunScreenMode mode) {
        // Example: while locked in Full, the back key or the control bar's mode button leaves the
        // screen as it is.
        if (mIsFullScreenLocked && mode == AliyunScreenMode.Small) {
            return;
        }
        mCurrentScreenMode = mode;
        // In Full the view is always clickable, so a tap can show the control bar; in Small it
        // follows mEnableTap.
        setClickable(mEnableTap || mode == AliyunScreenMode.Full);
        mHorizontalControlView.setScreenModeStatus(mode);
        mHorizontalControlView.setVisibility(mode == AliyunScreenMode.Full ? VISIBLE : GONE);
        Context context = getContext();
        // Requesting an orientation may bring a configuration change back through
        // onConfigurationChanged. That calls this method again with the same mode, which just
        // reapplies these settings.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // ------------------------- 播放 -------------------------

    /**
     * 设置播放地址并开始准备；不使用播放器（setmQlAnimation(true)）时只记下地址。
     */
    public void setLocalSource(UrlSource urlSource) {
        // A new source clears the user pause and the replay tip even when the player is turned
        // off. Once the player is turned back on, onResume can play it.
        mUrlSource = urlSource;
        mUserPaused = false;
        mReplayLayout.setVisibility(GONE);
        if (mQlAnimation) {
            return;
        }
        prepareAndPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void pause() {
        if (mAliPlayer == null) {
            return;
        }
        // Does not set mUserPaused, so reconnect and onResume may start playback again; only
        // switchPlayerState records a user pause.
        mAliPlayer.pause();
        setPlaying(false);
    }

    /**
     * 播放与暂停之间切换；不使用播放器时不开始播放。
     */
    public void switchPlayerState() {
        // Resuming calls start on the already prepared player instead of reloading the source.
        if (mIsPlaying) {
            pause();
            mUserPaused = true;
        } else if (!mQlAnimation && mUrlSource != null && mAliPlayer != null) {
            mUserPaused = false;
            mAliPlayer.start();
            setPlaying(true);
        }
    }

    public void onResume() {
        mNetWatchdog.startWatch();
        // Reloads from prepare rather than continuing from the pause point. It does so only when
        // auto-play is on, the player is on and alive, a source exists, nothing is playing and
        // projection is off.
        if (mAutoPlay && !mQlAnimation && mUrlSource != null && !mIsPlaying && !mProjecting && mAliPlayer != null) {
            mUserPaused = false;
            prepareAndPlay();
        }
    }

    public void onStop() {
        // Pausing here leaves mUserPaused unchanged, so the next onResume reloads the stream.
        mNetWatchdog.stopWatch();
        pause();
    }

    public void onDestroy() {
        // The watchdog is stopped even when the player is already gone, and the null check makes a
        // second call harmless.
        mNetWatchdog.stopWatch();
        if (mAliPlayer == null) {
            return;
        }
        mAliPlayer.stop();
        mAliPlayer.release();
        mHorizontalControlView.release();
        setPlaying(false);
        // Nulled last, after release, so from here on getAliPlayer returns null and the playback
        // methods do nothing.
        mAliPlayer = null;
    }

    /**
     * 是否不使用播放器（清流动画频道、游客时长已到等）；为 true 时停止播放。
     */
    public void setmQlAnimation(boolean qlAnimation) {
        mQlAnimation = qlAnimation;
        // Turning the flag off does not restart playback; that needs setLocalSource, onResume or
        // replay.
        if (qlAnimation && mAliPlayer != null) {
            mAliPlayer.stop();
            setPlaying(false);
        }
    }

    public void startWatch() {
        mNetWatchdog.startWatch();
    }

    public void closeWatch() {
        mNetWatchdog.stopWatch();
    }

    /**
     * Reads the player directly, so this needs a player that onDestroy has not released.
     */
    public PlayerConfig getPlayerConfig() {
        return mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliPlayer.setConfig(playerConfig);
    }

    public AliListPlayer getAliPlayer() {
        return mAliPlayer;
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        if (mAliPlayer != null) {
            mAliPlayer.setScaleMode(scaleMode);
        }
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void changeSpeed(SpeedValue speedValue) {
        mSpeed = speedValue;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setCurrentVolume(float volume) {
        mCurrentVolume = volume;
    }

    public float getCurrentVolume() {
        return mCurrentVolume;
    }

    public void setScreenBrightness(int screenBrightness) {
        mScreenBrightness = screenBrightness;
    }

    public int getScreenBrightness() {
        return mScreenBrightness;
    }

    public void enableNativeLog() {
        Logger.getInstance(getContext()).enableConsoleLog(true);
    }

    public void disableNativeLog() {
        Logger.getInstance(getContext()).enableConsoleLog(false);
    }

    // ------------------------- 屏幕模式 -------------------------

    /**
     * 页面转为横屏（全屏按钮、传感器）时显示横屏控制条，转回竖屏时收起。
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: landscape gives Full and shows the control bar; any other orientation gives
        // Small.
        changeScreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    /**
     * 切回竖屏。
     */
    public void changedToPortrait(boolean fromPort) {
        changeScreenMode(AliyunScreenMode.Small);
    }

    /**
     * 强制退出横屏（解除锁定后调用）。
     */
    public void fouceLandScreen() {
        // Acts only in Full and still respects the full-screen lock inside changeScreenMode.
        if (mCurrentScreenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
        }
    }

    public void setmIsFullScreenLocked(boolean locked) {
        mIsFullScreenLocked = locked;
    }

    /**
     * 横屏时返回键先退回竖屏，返回 false 表示已处理；其余情况返回 true 交给页面。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCurrentScreenMode == AliyunScreenMode.Full && keyCode == KeyEvent.KEYCODE_BACK) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    // ------------------------- 控制条 -------------------------

    public HorizontalControlView getmHorizontalControlView() {
        return mHorizontalControlView;
    }

    public void setControlBarCanShow(boolean canShow) {
        mHorizontalControlView.setControlBarCanShow(canShow);
    }

    public void setTitleBarCanShow(boolean canShow) {
        mHorizontalControlView.setTitleBarCanShow(canShow);
    }

    public void setEnableTap(boolean enableTap) {
        mEnableTap = enableTap;
        // Applied at once using the current mode, by the same rule that changeScreenMode uses.
        setClickable(enableTap || mCurrentScreenMode == AliyunScreenMode.Full);
    }

    public void setOtherData(String first, String second) {
        mHorizontalControlView.updateOtherData(first, second);
    }

    public void showFanGroupNumber(String fanGroupCount) {
        mHorizontalControlView.showFanGroupNumber(fanGroupCount);
    }

    public void switchAnchorList(List<SameRoomInfo> list) {
        mHorizontalControlView.switchAnchorList(list);
    }

    /**
     * 语音房（vType 4）不显示分享。
     */
    public void updateShareBtn(boolean hide) {
        // Only records the flag; the control bar's share click reads it before calling the
        // listener.
        mShareBtnHidden = hide;
    }

    public void hideDanmuBtn() {
        // Writes a static field, so it affects every HorizontalControlView, not only this one.
        HorizontalControlView.danmuOpened = false;
    }

    @Override
    public void setTheme(Theme theme) {
        mHorizontalControlView.setTheme(theme);
    }

    // ------------------------- 提示 -------------------------

    /**
     * 显示一条通知；空内容时隐藏。
     */
    public void showNoticeView(String notice) {
        // Uses the same tip view as the network and error messages, so a later tip replaces the
        // notice and the first rendered frame hides it.
        if (TextUtils.isEmpty(notice)) {
            hideTips();
        } else {
            showTips(notice);
        }
    }

    public void showReplayTipView() {
        mReplayLayout.setVisibility(VISIBLE);
    }

    /**
     * 主播未开播时显示推荐直播（封面 + 按钮）。
     */
    public void showRecommendedLiveTipView(String coverUrl) {
        mRecommendLayout.setVisibility(VISIBLE);
        // With an empty URL the cover keeps whatever image it already had. Glide loads with the
        // application context, so the request is not tied to the activity's lifecycle.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(getContext().getApplicationContext()).load(coverUrl).into(mRecommendCover);
        }
    }

    public void hideRecommendedLiveView() {
        mRecommendLayout.setVisibility(GONE);
    }

    /**
     * 投屏中显示「投屏中」与退出按钮，并暂停本地播放。
     */
    public void showProjectionView(boolean show) {
        // Hiding projection does not resume playback, which waits for a later play, resume or
        // reconnect.
        mProjectionLayout.setVisibility(show ? VISIBLE : GONE);
        mProjecting = show;
        if (show) {
            pause();
        }
    }

    // ------------------------- 监听 -------------------------

    public void setOnTipsViewClickListener(OnTipsViewClickListener listener) {
        mOnTipsViewClickListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnShareViewClickListener(OnShareViewClickListener listener) {
        mOnShareViewClickListener = listener;
    }

    public void setOnHorizontalControlClickListener(OnHorizontalControlClickListener listener) {
        mOnHorizontalControlClickListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mOnShowMoreClickListener = listener;
    }

    /**
     * Callbacks from the tip buttons; the recommend button passes the current screen mode.
     */
    public interface OnTipsViewClickListener {
        void onRecommendedLive(AliyunScreenMode screenMode);

        void onActivityJump();
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    /**
     * Share, projection and close-projection callbacks carry the screen mode at the moment of the
     * click. onFinishClick comes from pressing back in portrait.
     */
    public interface OnShareViewClickListener {
        void onShareClick(AliyunScreenMode screenMode);

        void onProjectionClick(AliyunScreenMode screenMode);

        void onCloseProjectionClick(AliyunScreenMode screenMode);

        void onFinishClick();
    }

    public interface OnHorizontalControlClickListener {
        void fanGroupBtn();

        void switchAnchorData(AnchorRoomInfo anchorRoomInfo);

        void switchAnchor();

        void guessBtn();

        void lineupBtn();

        void moreLiveBtn();
    }
}
