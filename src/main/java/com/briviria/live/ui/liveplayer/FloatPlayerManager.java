/*
 * Holds one shared session that remembers the stream being watched and turns it into an app-wide
 * floating video window when a player screen is left or minimised. A caller first stores the
 * session with one of the FloatPlayerManagerData overloads, then calls showFloatWindowDialog,
 * which also finishes the stored activity, or showFloatWindowDialogOnLiveRoom, which leaves it
 * open. Both read the saved "videofloatswitch" preference and the float permission check, and may
 * ask through a confirm dialog before inflating the float layout. playFloatVideo then starts
 * playback and wires the close, resize, mute and return buttons. closeFloatView tears the player
 * down, and hasShowingFloatView and uploadTaskStateByVType read the same playerView field.
 */
package com.briviria.live.ui.liveplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.source.UrlSource;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.constant.SpCons;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TaskStateUploadUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class FloatPlayerManager {
    /**
     * Activity that requested the float; showFloatWindow finishes it and sets this to null, so a
     * FloatPlayerManagerData call must come before the next show or dialog call.
     */
    private Activity mContext;
    private static FloatPlayerManager intance;
    private String pullUrl;
    private String roomId;
    private String title;
    /**
     * A vType of 4 skips every watching-state upload here and sends the return tap to
     * LivePlayerActivity with the stored event details.
     */
    private int vType = 1;
    /**
     * Only the eight-argument overload can set this true; when it is true the return tap opens
     * LivePlayerVideoActivity with videoId.
     */
    boolean isVideoActivity = false;
    private AnchorRoomInfo anchorRoomInfo;
    private String date;
    private String type;
    private String videoId;
    /**
     * A value of "2" sends the return tap to LivePlayerFullScreenActivity with the cover URL;
     * every overload except the cover one forces "1".
     */
    private String liveInputType;
    private String coverUrl;
    /**
     * Non-null only while a float window player exists; closeFloatView clears it, and
     * hasShowingFloatView depends on that.
     */
    private AliyunVodPlayerView playerView;

    public enum FloatPlaySize {
        oneSize,
        twoSize,
        threeSize
    }

    /**
     * Lazily created and synchronized, so concurrent first calls still yield one instance; its
     * fields live for the whole process and are never reset between sessions.
     */
    public static synchronized FloatPlayerManager getIntance() {
        if (intance == null) {
            intance = new FloatPlayerManager();
        }
        return intance;
    }

    /**
     * Sets the plain live-room session, but leaves videoId, coverUrl, type, date and
     * eventInfoDetails from any earlier call untouched.
     */
    public void FloatPlayerManagerData(Activity mContext, int vType, String pullUrl, String roomId, String title, AnchorRoomInfo anchorRoomInfo) {
        this.mContext = mContext;
        this.vType = vType;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        this.title = title;
        this.anchorRoomInfo = anchorRoomInfo;
        this.isVideoActivity = false;
        liveInputType = "1";
    }

    /**
     * Same as the basic overload, plus the flag and video id that make the return tap reopen the
     * video screen.
     */
    public void FloatPlayerManagerData(Activity mContext, int vType, String pullUrl, String roomId, String title, AnchorRoomInfo anchorRoomInfo, boolean isvideoActivity, String videoId) {
        this.mContext = mContext;
        this.vType = vType;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        this.title = title;
        this.anchorRoomInfo = anchorRoomInfo;
        this.isVideoActivity = isvideoActivity;
        this.videoId = videoId;
        liveInputType = "1";
    }

    /**
     * The only overload that takes liveInputType from the caller and stores the cover URL passed
     * on to the full-screen screen.
     */
    public void FloatPlayerManagerData(Activity mContext, String liveInputType, int vType, String pullUrl, String roomId, String title, AnchorRoomInfo anchorRoomInfo, String coverUrl) {
        this.mContext = mContext;
        this.liveInputType = liveInputType;
        this.vType = vType;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        this.title = title;
        this.anchorRoomInfo = anchorRoomInfo;
        this.coverUrl = coverUrl;
        this.isVideoActivity = false;
    }

    /**
     * Stores the event data that the return tap passes to LivePlayerActivity when vType is 4.
     */
    public void FloatPlayerManagerData(Activity mContext, int vType, String pullUrl, String roomId, String title, AnchorRoomInfo anchorRoomInfo, String type, String date, EventInfoDetailsBean eventInfoDetails) {
        this.mContext = mContext;
        this.vType = vType;
        this.pullUrl = pullUrl;
        this.roomId = roomId;
        this.title = title;
        this.date = date;
        this.type = type;
        this.eventInfoDetails = eventInfoDetails;
        this.anchorRoomInfo = anchorRoomInfo;
        this.isVideoActivity = false;
        liveInputType = "1";
    }

    /**
     * Set only by the event overload; other overloads leave an earlier value in place.
     */
    private EventInfoDetailsBean eventInfoDetails;

    /**
     * Used while staying in the room: nothing happens once the switch is off (it reads as true
     * when unset); without permission the user is asked first, otherwise the float opens at the
     * saved size.
     */
    public void showFloatWindowDialogOnLiveRoom() {
        if (SpCons.getBooleanDefaultTrue(mContext, "videofloatswitch")) {
            if (!PermissionUtils.checkPermission(mContext)) {
                ConfirmDialog dialog = new ConfirmDialog(mContext, "开启悬浮播放功能", "新增加悬浮功能。需要您在系统设置中手动开通系统权限。点击取消关闭悬浮播放功能");
                dialog.setConfirmStr("开启");
                dialog.setCancelStr("暂不开启");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Passing false skips restoring the saved size, so the layout's own size
                        // is used.
                        showFloatWindowOnLiveRoom(false);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling records the time and turns the switch off, which makes every
                        // later call to either show method skip the float.
                        SpCons.setLong(mContext, "videofloattime", System.currentTimeMillis());
                        SpCons.setBoolean(mContext, "videofloatswitch", false);
                    }
                });
                dialog.showDialog();
            } else {
                showFloatWindowOnLiveRoom(true);
            }
        }
    }

    /**
     * Leaving a room: a non-null room whose liveMark is not 1 just ends watching and closes; a
     * null anchorRoomInfo goes on to the float checks.
     */
    public void showFloatWindowDialog() {
        if (anchorRoomInfo != null && anchorRoomInfo.getLiveMark() != 1) {
            FamilyManager.getInstance().finishWatch();
            if (vType != 4) {
                TaskStateUploadUtils.uploadLiveRoomWatchingState(0);
            }
            mContext.finish();
            return;
        }
        long currentTime = System.currentTimeMillis();
        long lastTime = SpCons.getLong(mContext, "videofloattime");
        // The product 86,400,000 ms (24 hours) fits in an int, so it does not overflow before
        // widening to long.
        long twentyFourHours = currentTime - 60 * 60 * 1000 * 24;
        // Compares the 24-hours-ago mark with the last cancel time: now 100,000,000 gives a mark
        // of 13,600,000, so a lastTime of 50,000,000 yields -1, equality yields 0, and an older
        // time yields 1.
        int diff = twentyFourHours < lastTime ? -1 : twentyFourHours == lastTime ? 0 : 1;
        // With floats switched off the screen closes without a float, reporting state 0 unless
        // vType is 4.
        if (!SpCons.getBooleanDefaultTrue(mContext, "videofloatswitch")) {
            FamilyManager.getInstance().finishWatch();
            if (vType != 4) {
                TaskStateUploadUtils.uploadLiveRoomWatchingState(0);
            }
            mContext.finish();
        } else if (!PermissionUtils.checkPermission(mContext)) {
            ConfirmDialog dialog = new ConfirmDialog(mContext, "开启悬浮播放功能", "新增加悬浮功能。需要您在系统设置中手动开通系统权限。点击取消关闭悬浮播放功能");
            dialog.setConfirmStr("开启");
            dialog.setCancelStr("暂不开启");
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    // showFloatWindow also finishes the activity, so only the watch needs ending
                    // here.
                    showFloatWindow(false);
                    FamilyManager.getInstance().finishWatch();
                }

                @Override
                public void onCancel() {
                    // Declining disables floats for later calls and closes the screen the same way
                    // as the switched-off branch.
                    SpCons.setLong(mContext, "videofloattime", System.currentTimeMillis());
                    SpCons.setBoolean(mContext, "videofloatswitch", false);
                    FamilyManager.getInstance().finishWatch();
                    if (vType != 4) {
                        TaskStateUploadUtils.uploadLiveRoomWatchingState(0);
                    }
                    mContext.finish();
                }
            });
            dialog.showDialog();
        } else {
            // Permission is already held, so the float opens and restores the saved size.
            showFloatWindow(true);
        }
    }

    /**
     * Builds a float that stays visible across the whole app, centred and without animations, from
     * window_float_video; the layout callback starts playback, and the registered callbacks do
     * nothing.
     */
    private void showFloatWindow(boolean sizeSame) {
        EasyFloat.with(mContext)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setLayout(R.layout.window_float_video, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        playFloatVideo(view, sizeSame);
                    }
                })
                .setGravity(Gravity.CENTER)
                .setAnimator(null)
                .setAppFloatAnimator(null)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, @Nullable String s, @Nullable View view) {

                    }

                    @Override
                    public void show(@NonNull View view) {

                    }

                    @Override
                    public void hide(@NonNull View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(@NonNull View view, @Nullable MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(@NonNull View view) {

                    }

                }).show();
        // The activity is finished only after show() has used it; clearing the field then drops
        // the manager's reference to it.
        mContext.finish();
        mContext = null;
    }

    /**
     * Same window as showFloatWindow, but the activity stays open and mContext is kept.
     */
    private void showFloatWindowOnLiveRoom(boolean sizeSame) {
        EasyFloat.with(mContext)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setLayout(R.layout.window_float_video, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        playFloatVideo(view, sizeSame);
                    }
                })
                .setGravity(Gravity.CENTER)
                .setAnimator(null)
                .setAppFloatAnimator(null)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, @Nullable String s, @Nullable View view) {

                    }

                    @Override
                    public void show(@NonNull View view) {

                    }

                    @Override
                    public void hide(@NonNull View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(@NonNull View view, @Nullable MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(@NonNull View view) {

                    }

                }).show();
    }

    /**
     * Runs when the float layout is inflated; any exception is printed and swallowed, so a failure
     * part-way leaves later buttons unwired or the source unset.
     */
    private void playFloatVideo(View view, boolean sizeSame) {
        try {
            playerView = view.findViewById(R.id.video_view);
            // Close ends watching, destroys the player and reports state 0 unless vType is 4.
            view.findViewById(R.id.iv_close_notify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FamilyManager.getInstance().finishWatch();
                    closeFloatView();
                    if (vType != 4) {
                        TaskStateUploadUtils.uploadLiveRoomWatchingState(0);
                    }
                }
            });
            // Cycles the saved size: 2 becomes 3, 3 becomes 1, and 1, unset (0) or anything else
            // becomes 2.
            view.findViewById(R.id.iv_full_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int openSize = SpCons.getInt(MyApp.getInstance(), "videofloatSize");
                    switch (openSize) {
                        case 2:
                            setPlayVideoSize(view, 3);
                            break;
                        case 3:
                            setPlayVideoSize(view, 1);
                            break;
                        default:
                            setPlayVideoSize(view, 2);
                            break;
                    }
                }
            });
            // The view tag holds the volume from before muting: a null tag means sound is on, so a
            // tap at 0.8 stores 0.8 and sets 0, and the next tap restores 0.8 and clears the tag.
            view.findViewById(R.id.iv_video_sound).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float sound = playerView.getCurrentVolume();
                    Object obj = v.getTag();
                    if (obj == null) {
                        v.setBackgroundResource(R.mipmap.video_mute_white);
                        playerView.setCurrentVolume(0);
                        v.setTag(sound);
                    } else {
                        v.setBackgroundResource(R.mipmap.video_sound_white);
                        playerView.setCurrentVolume((Float) obj);
                        v.setTag(null);
                    }
                }
            });
            // Route order matters: liveInputType "2" wins first, then vType 4, then
            // isVideoActivity, else the plain live player.
            view.findViewById(R.id.playControl_fl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(liveInputType) && TextUtils.equals(liveInputType, "2")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("vtype", vType);
                        bundle.putString("title", title);
                        bundle.putString("pull_url", pullUrl);
                        bundle.putString("roomid", roomId);
                        bundle.putString("coverUrl", coverUrl);
                        intent.putExtras(bundle);
                        intent.setClass(v.getContext(), LivePlayerFullScreenActivity.class);
                        // NEW_TASK is needed because Android requires it when starting an activity
                        // from a non-Activity context, and the float outlives the screen that
                        // created it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                    } else {
                        if (vType == 4) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("vtype", 4);
                            bundle.putString("type", type);
                            bundle.putString("date", date);
                            bundle.putSerializable("eventInfoDetails", eventInfoDetails);
                            intent.putExtras(bundle);
                            intent.setClass(v.getContext(), LivePlayerActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);

                        } else if (isVideoActivity) {
                            LivePlayerVideoActivity.start(v.getContext(), videoId);
                        } else {
                            IntentStart.windowjumpLivePlayer(v.getContext(), vType, title, pullUrl, roomId);
                        }
                    }
                    // After the full-screen screen is started the float is closed, so two players
                    // never run at once.
                    FamilyManager.getInstance().finishWatch();
                    closeFloatView();
                }
            });
            playerView.enableNativeLog();
            playerView.setControlBarCanShow(false);
            playerView.setTitleBarCanShow(false);
            // PlayParameter fields are static and shared; the type is set just before it is
            // checked, so the branch below always runs, and a null URL or title becomes an empty
            // string.
            PlayParameter.PLAY_PARAM_TYPE = "localSource";
            PlayParameter.PLAY_PARAM_URL = pullUrl != null ? pullUrl : "";
            if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
                UrlSource source = new UrlSource();
                source.setUri(PlayParameter.PLAY_PARAM_URL);
                source.setTitle(title != null ? title : "");
                playerView.setLocalSource(source);
            }
            // Only a saved value of 1 to 3 is applied; anything else keeps the layout's own size.
            if (sizeSame) {
                int videoSize = SpCons.getInt(MyApp.getInstance(), "videofloatSize");
                if (videoSize >= 1 && videoSize <= 3) {
                    setPlayVideoSize(view, videoSize);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 1, 2 and 3 to 260×146, 315×177 and 375×210 dp (all about 16:9), saves the choice and
     * swaps the button icon; any other value leaves 0×0.
     */
    private void setPlayVideoSize(View view, int videoSize) {
        int playWidth = 0;
        int playHigth = 0;
        switch (videoSize) {
            case 1:
                playWidth = 260;
                playHigth = 146;
                SpCons.setInt(MyApp.getInstance(), "videofloatSize", 1);
                ((ImageView) view.findViewById(R.id.iv_full_play)).setImageDrawable(view.getContext().getDrawable(R.mipmap.public_x1_white));
                break;
            case 2:
                playWidth = 315;
                playHigth = 177;
                SpCons.setInt(MyApp.getInstance(), "videofloatSize", 2);
                ((ImageView) view.findViewById(R.id.iv_full_play)).setImageDrawable(view.getContext().getDrawable(R.mipmap.public_x2_white));
                break;
            case 3:
                playWidth = 375;
                playHigth = 210;
                SpCons.setInt(MyApp.getInstance(), "videofloatSize", 3);
                ((ImageView) view.findViewById(R.id.iv_full_play)).setImageDrawable(view.getContext().getDrawable(R.mipmap.public_x3_white));
                break;
        }

        setViewSize(view, playWidth, playHigth);
    }

    /**
     * The video container and the tap-to-return overlay get the same centred dp size so the
     * overlay covers exactly the video.
     */
    private void setViewSize(View view, int playWidth, int playHigth) {
        FrameLayout play_fl = view.findViewById(R.id.videoPlay_fl);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) play_fl.getLayoutParams();

        lp.width = DensityUtil.dp2px(playWidth);
        lp.height = DensityUtil.dp2px(playHigth);
        lp.gravity = Gravity.CENTER;
        play_fl.setLayoutParams(lp);
        play_fl.invalidate();

        FrameLayout control_fl = view.findViewById(R.id.playControl_fl);
        FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) control_fl.getLayoutParams();
        clp.width = DensityUtil.dp2px(playWidth);
        clp.height = DensityUtil.dp2px(playHigth);
        clp.gravity = Gravity.CENTER;
        control_fl.setLayoutParams(clp);
        control_fl.invalidate();
    }

    /**
     * The player is stopped and destroyed before the window is dismissed; when no player exists
     * only the dismiss runs.
     */
    public void closeFloatView() {
        if (playerView != null) {
            playerView.setAutoPlay(false);
            playerView.onStop();
            playerView.onDestroy();
            playerView = null;

        }

        EasyFloat.dismissAppFloat();
    }

    /**
     * True only while a float player exists and still has its underlying AliPlayer.
     */
    public boolean hasShowingFloatView() {
        return playerView != null && playerView.getAliPlayer() != null;
    }

    /**
     * With a float showing, only a switch across vType 4 reports: leaving 4 for another type sends
     * 1, going from another type into 4 sends 0, and staying on the same side sends nothing.
     * Without a float, any type other than 4 sends 1.
     */
    public void uploadTaskStateByVType(int vType) {
        if (hasShowingFloatView()) {
            if (this.vType == 4 && vType != 4) {
                TaskStateUploadUtils.uploadLiveRoomWatchingState(1);
            } else if (this.vType != 4 && vType == 4) {
                TaskStateUploadUtils.uploadLiveRoomWatchingState(0);
            }
        } else {
            if (vType != 4) {
                TaskStateUploadUtils.uploadLiveRoomWatchingState(1);
            }
        }
    }

}
