/*
 * Edits the current voice room's title, notice, welcome message, password and background, working
 * on the room object cached in VoiceRoomManage. updateUI fills the form from that cache, and
 * loadData refreshes the cache from the server and then calls updateUI again. A SELECT_ROOM_BG
 * event stores the picked background in resourceInfo, and both the preview and save read that
 * field. save sends the form to updateRoomInfo and writes the result back into the cache. For a
 * background with classifyType 2 it then calls useBg, which closes the activity.
 */
package com.beltavo.voicesdk;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.ResourceInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.dialog.PlayVideoListDialog;
import com.beltavo.voicesdk.dialog.SelectRoomBgDialog;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 房间设置编辑界面
 */
public class EditRoomActivity extends BaseActivity {
    //标题栏
    private TitleBar arsv_title_bar;
    private EditText roomTitle;
    private EditText roomNoticeEt;//房间公告
    private TextView noticeCount;//房间公告字数统计
    private LinearLayout playVideoListLayout;//正在播放视频布局
    private ImageView imv_iv_music_live;//是否正在播放
    private TextView playingVideo;//正在播放内容
    private ImageView ivBg;//背景图
    private EditText etRoomPwd;//房间密码
    private LinearLayout layoutPwd;//密码布局
    private EditText etWelcome;//欢迎语
    private LinearLayout selectRoomBg;//选择房间背景

    /**
     * Background picked through the SELECT_ROOM_BG event. Null means the room keeps its cached
     * background; any non-null value overrides both the id and the URL taken from the cached room.
     */
    private ResourceInfo resourceInfo;
    /**
     * Each request's subscription is kept so that onDestroy can cancel it.
     */
    private Subscription saveSubscribe;
    private Subscription subscribe;
    private Subscription useBgSubscribe;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_room_vs;
    }

    @Override
    protected void initViews(View view) {
        arsv_title_bar = findViewById(R.id.arsv_title_bar);
        roomTitle = findViewById(R.id.roomTitle);
        roomNoticeEt = findViewById(R.id.roomNoticeEt);
        noticeCount = findViewById(R.id.noticeCount);
        playVideoListLayout = findViewById(R.id.playVideoListLayout);
        imv_iv_music_live = findViewById(R.id.imv_iv_music_live);
        playingVideo = findViewById(R.id.playingVideo);
        ivBg = findViewById(R.id.arsv_iv_bg);
        etRoomPwd = findViewById(R.id.arsv_et_room_pwd);
        layoutPwd = findViewById(R.id.arsv_layout_pwd);
        etWelcome = findViewById(R.id.arsv_et_welcome);
        selectRoomBg =  findViewById(R.id.arsv_bt_select_room_bg);
        // Registering here lets onMessageEvent receive room-close and background-selection events;
        // the matching unregister is in onDestroy.
        VoiceEventBus.register(this);
        // Fills the form from whatever room info is already cached, without waiting for the
        // network result from loadData.
        updateUI();
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 更新UI信息
     */
    private void updateUI() {
        // The background preview is refreshed even when no room info is cached; in that case
        // getCurrentBgUrl returns an empty string.
        updateBg();
        VoiceRoomResp roomResp = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomResp == null) return;
        etWelcome.setText(roomResp.getWelcomeMsg());
        // getRoomIsPrivate returns a value, which is applied right away below, and it may also
        // report through the callback, which applies the same rule: the password row shows only
        // for a private room type.
        boolean roomIsPrivate = ConfigHelper.getRoomIsPrivate(roomResp.getType(), new OnDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                layoutPwd.setVisibility(s ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ApiHttpException e) {
            }
        });
        layoutPwd.setVisibility(roomIsPrivate ? View.VISIBLE : View.GONE);
        etRoomPwd.setText(roomResp.getRoomPassword());
        roomTitle.setText(roomResp.getTitle());
        roomNoticeEt.setText(roomResp.getContent());
        // The counter shows the trimmed notice length against 200. For example, 35 characters
        // followed by trailing spaces shows as 35/200.
        noticeCount.setText(String.format("%s/200", getRoomNotice().length()));
        showPlayingVideo(VideoRoomManager.getInstance().getCurrentResourceInfo());
    }

    /*数据加载*/
    private void loadData() {
        showLoadingDialog();
        subscribe = HttpRequest.getApiImpl()
                .getRoomInfo(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceRoomResp roomResp) {
                        dismissLoadingDialog();
                        // When a room is already cached, only the five editable fields are copied
                        // onto it and the rest of the cached object is left as it was. Otherwise
                        // the response itself becomes the cached room.
                        VoiceRoomResp cachedRoom = VoiceRoomManage.getInstance().getRoomInfo();
                        if (cachedRoom == null) {
                            VoiceRoomManage.getInstance().setRoomInfo(roomResp);
                            updateUI();
                        } else {
                            cachedRoom.setWelcomeMsg(roomResp.getWelcomeMsg());
                            cachedRoom.setRoomPassword(roomResp.getRoomPassword());
                            cachedRoom.setTitle(roomResp.getTitle());
                            cachedRoom.setContent(roomResp.getContent());
                            cachedRoom.setBackGroundImgUrl(roomResp.getBackGroundImgUrl());
                            updateUI();
                        }
                    }
                });
    }

    /**
     * 显示当前正在播放的视频
     */
    private void showPlayingVideo(MediaResourceInfo resourceInfo) {
        if (resourceInfo == null || TextUtils.isEmpty(resourceInfo.getName())) {
            playVideoListLayout.setVisibility(View.GONE);
            return;
        }
        playingVideo.setText(resourceInfo.getName());
        // The live icon shows only when this resource equals the manager's current one. From
        // updateUI both values come from getCurrentResourceInfo, while a resource passed back by
        // PlayVideoListDialog may differ.
        boolean isPlayingVideo = resourceInfo.equals(
                VideoRoomManager.getInstance().getCurrentResourceInfo());
        //加载播放状态图标
        VoiceConfig.getInstance().getImageLoadEngine()
                .loadGifPlaceholder(this, IconHelper.getIconUrlByKey("playStatus"),
                        imv_iv_music_live, R.mipmap.voice_sdk_live);
        imv_iv_music_live.setVisibility(isPlayingVideo ? View.VISIBLE : View.GONE);
        playVideoListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        arsv_title_bar.setOnRightButtonClickListener(v -> save());
        roomNoticeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                noticeCount.setText(String.format("%s/200", getRoomNotice().length()));
            }
        });
        playVideoListLayout.setOnClickListener(v -> {
            PlayVideoListDialog playVideoListDialog = new PlayVideoListDialog();
            playVideoListDialog.setPlayVideoListDialogListener(this::showPlayingVideo);
            playVideoListDialog.show(getSupportFragmentManager(), playVideoListDialog.getClass().getName());
        });
        selectRoomBg.setOnClickListener(v -> {
            // The dialog receives the URL now being previewed: the picked background if there is
            // one, otherwise the cached room's background.
            SelectRoomBgDialog dialog = new SelectRoomBgDialog(getCurrentBgUrl());
            dialog.show(getSupportFragmentManager(),  "RoomSettings");
        });
    }

    private String getRoomTitle() {
        return roomTitle.getText().toString().trim();
    }

    private String getRoomNotice() {
        return roomNoticeEt.getText().toString().trim();
    }

    /*保存编辑*/
    private void save() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return;
        showLoadingDialog();
        if (saveSubscribe != null) saveSubscribe.unsubscribe();
        // The id defaults to the cached room's background id as a string, so 7 becomes "7", and a
        // picked background replaces it.
        String bgId = String.valueOf(roomInfo.getBackGroundImgId());
        if (resourceInfo != null) bgId = resourceInfo.getId();
        // The password is sent only while the password row is visible; otherwise an empty string
        // goes to the server.
        String pwd=getPwd();
        String welcomeMsg=etWelcome.getText().toString().trim();
        // A picked resource with classifyType 2 is not sent as the background id (null is passed
        // instead); it is applied afterwards through useBg.
        boolean isMyBg=resourceInfo != null && resourceInfo.getClassifyType() == 2;
        saveSubscribe = HttpRequest.getApiImpl()
                .updateRoomInfo(isMyBg?null:bgId, getRoomNotice(),
                        roomInfo.getId(), getRoomTitle(), roomInfo.getType(), pwd,welcomeMsg)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                    @Override
                    public void onNext(VoiceRoomResp response) {
                        // Title and notice come from the response, while the password and welcome
                        // message are the values that were captured locally and sent.
                        roomInfo.setTitle(response.getTitle());
                        roomInfo.setRoomPassword(pwd);
                        roomInfo.setContent(response.getContent());
                        roomInfo.setWelcomeMsg(welcomeMsg);
                        // For a classifyType 2 background the loading dialog stays up, and useBg
                        // dismisses it and finishes the activity instead.
                        if (isMyBg) {
                            useBg(resourceInfo.getId());
                            return;
                        }
                        dismissLoadingDialog();
                        ToastUtils.toastS("修改成功");
                        finish();
                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }
                });
    }

    /**
     * 使用背景图
     */
    private void useBg(String bgId) {
        // This chain skips handleResult and passes the raw NetResponse to onNext, where any
        // response counts as success.
        useBgSubscribe = HttpRequest.getApiImpl().useProp(bgId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        // The other room fields were already saved at this point, so the activity
                        // closes after the toast even when the background change fails.
                        dismissLoadingDialog();
                        ToastUtils.toastS("背景修改失败");
                        finish();
                    }

                    @Override
                    public void onNext(NetResponse response) {
                        dismissLoadingDialog();
                        ToastUtils.toastS("修改成功");
                        finish();
                    }
                });
    }

    private String getPwd() {
        // The visibility of the password row stands for the room being private, as set in
        // updateUI.
        if(layoutPwd.getVisibility() == View.VISIBLE){
            return etRoomPwd.getText().toString().trim();
        }
        return "";
    }

    /**
     * 更新背景图
     */
    private void updateBg() {
        VoiceConfig.getInstance().getImageLoadEngine()
                .load(this, getCurrentBgUrl(), ivBg, R.mipmap.voice_sdk_horizontal_cover_def);
    }

    /**
     * 当前背景图
     */
    public String getCurrentBgUrl() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) return "";
        String bgImgUrl = roomInfo.getBackGroundImgUrl();
        // A picked background's URL takes precedence over the cached one, so the preview follows
        // the latest SELECT_ROOM_BG event before anything is saved.
        if (resourceInfo != null) bgImgUrl = resourceInfo.getUrl();
        return bgImgUrl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events arrive on the main thread. Closing the room ends this screen, while a picked
        // background is stored and previewed but only sent when save runs.
        if (event.getEventType() == MessageEvent.room_close_voice_room) {
            finish();
        } else if (event.getEventType() == MessageEvent.SELECT_ROOM_BG) {
            resourceInfo = (ResourceInfo) event.getData();
            updateBg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three requests are cancelled and the event bus registration is removed, so no
        // callback reaches a finished activity.
        if (saveSubscribe != null) saveSubscribe.unsubscribe();
        if (useBgSubscribe != null) useBgSubscribe.unsubscribe();
        if (subscribe != null) subscribe.unsubscribe();
        VoiceEventBus.unregister(this);
    }

}
