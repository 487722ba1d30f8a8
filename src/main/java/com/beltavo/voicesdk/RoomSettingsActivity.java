/*
 * Edits the current voice room's name, welcome message, password and background. On start it
 * fetches the room by the id held in VoiceRoomManage, merges the reply into that shared room
 * object and copies it into the fields. A background picked by the user arrives as a
 * SELECT_ROOM_BG event and stays in resourceInfo until saving. Saving sends one update request
 * and, when the picked item has classifyType 2, a second useProp request. The screen closes once
 * the update succeeds and any second request has ended.
 */
package com.beltavo.voicesdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.ResourceInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixedCursorEditText;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.dialog.SelectRoomBgDialog;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 房间设置
 */
public class RoomSettingsActivity extends BaseActivity {
    private LinearLayout layoutPwd;
    private FixedCursorEditText mArsvEtRoomName;
    private EditText mArsvEtWelcome;
    private TextView mArsvTvWelcomeCount;
    private LinearLayout mArsvBtSelectRoomBg;
    private ImageView mArsvIvBg;
    private TitleBar mArsvTitleBar;
    private FixedCursorEditText mArsvEtRoomPwd;

    /**
     * Handles for the room fetch, the update and the background request. All three are
     * unsubscribed in onDestroy, and saveSubscribe is also unsubscribed before each new save.
     */
    private Subscription subscribe, saveSubscribe, useBgSubscribe;
    /**
     * Background picked in this screen, null until a SELECT_ROOM_BG event arrives. When set, it
     * overrides the room's saved background for both the preview and the save.
     */
    private ResourceInfo resourceInfo;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_room_settings_vs;
    }

    @Override
    protected void initViews(View rootView) {
        mArsvBtSelectRoomBg = (LinearLayout) findViewById(R.id.arsv_bt_select_room_bg);
        mArsvEtRoomName = (FixedCursorEditText) findViewById(R.id.arsv_et_room_name);
        mArsvIvBg = (ImageView) findViewById(R.id.arsv_iv_bg);
        mArsvTitleBar = (TitleBar) findViewById(R.id.arsv_title_bar);
        mArsvEtRoomPwd = (FixedCursorEditText) findViewById(R.id.arsv_et_room_pwd);
        mArsvEtWelcome = findViewById(R.id.arsv_et_welcome);
        mArsvTvWelcomeCount = findViewById(R.id.arsv_tv_welcome_count);
        layoutPwd = findViewById(R.id.arsv_layout_pwd);
    }

    @Override
    protected void initData() {
        // Registration lets onMessageEvent receive room-close and background-selection events;
        // onDestroy undoes it.
        VoiceEventBus.register(this);
        loadData();
    }

    @Override
    protected void initListener() {
        // The dialog is given the URL currently shown, which is the pending pick if there is one,
        // else the saved background.
        mArsvBtSelectRoomBg.setOnClickListener(v -> new SelectRoomBgDialog(getCurrentBgUrl()).show(getSupportFragmentManager(), "RoomSettings"));
        mArsvTitleBar.setOnRightButtonClickListener(v -> save());

        mArsvEtWelcome.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter counts the trimmed text, so "  hi " shows 2/20. The 20 is only
                // displayed here, not enforced.
                mArsvTvWelcomeCount.setText(String.format("%s/20", getRoomWelcome().length()));
            }
        });

        // Fills the fields from any room info already cached, before loadData's reply arrives and
        // calls this again.
        updateUI();
    }

    private void loadData() {
        showLoadingDialog();
        subscribe = HttpRequest
                .getApiImpl()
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
                        // When no room is cached yet, the reply becomes the shared room object.
                        // Otherwise only the five edited fields are copied in, so the cached
                        // object keeps its other values, such as type and id.
                        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                        if (roomInfo == null) {
                            VoiceRoomManage.getInstance().setRoomInfo(roomResp);
                            updateUI();
                        } else {
                            roomInfo.setWelcomeMsg(roomResp.getWelcomeMsg());
                            roomInfo.setRoomPassword(roomResp.getRoomPassword());
                            roomInfo.setTitle(roomResp.getTitle());
                            roomInfo.setContent(roomResp.getContent());
                            roomInfo.setBackGroundImgUrl(roomResp.getBackGroundImgUrl());
                            updateUI();
                        }
                    }
                });
    }

    public String getCurrentBgUrl() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return "";
        }
        // The pending pick's URL wins over the saved one; with nothing cached there is no room to
        // read from.
        String url = roomInfo.getBackGroundImgUrl();
        if (resourceInfo != null) {
            url = resourceInfo.getUrl();
        }
        return url;
    }

    private void updateUI() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // The password row is visible only for rooms that ConfigHelper reports as private by type,
        // and getPwd relies on this visibility.
        layoutPwd.setVisibility(ConfigHelper.getRoomIsPrivate(roomInfo.getType(), null) ? View.VISIBLE : View.GONE);
        mArsvEtRoomPwd.setText(roomInfo.getRoomPassword());
        mArsvEtRoomName.setText(roomInfo.getTitle());
        // Setting this text fires the welcome watcher, so the counter is refreshed here as well.
        mArsvEtWelcome.setText(roomInfo.getWelcomeMsg());
        updateBg();
    }

    private void updateBg() {
        VoiceConfig.getInstance()
                .getImageLoadEngine()
                .load(RoomSettingsActivity.this, getCurrentBgUrl(),
                        mArsvIvBg, R.mipmap.voice_sdk_horizontal_cover_def);
    }

    public String getRoomWelcome() {
        return mArsvEtWelcome.getText().toString().trim();
    }

    public String getRoomTitle() {
        return mArsvEtRoomName.getText().toString().trim();
    }

    private void save() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        showLoadingDialog();
        // Starts from the saved background id and is replaced by the picked one. For example,
        // saved 5 and a pick with id "12" sends "12".
        String backGroundImgId = String.valueOf(roomInfo.getBackGroundImgId());
        if (resourceInfo != null) {
            backGroundImgId = resourceInfo.getId();
        }
        // Cancels an earlier save still in flight, so only the latest request updates the room and
        // closes the screen.
        if (saveSubscribe != null) {
            saveSubscribe.unsubscribe();
        }
        String pwd = getPwd();
        String welcome = mArsvEtWelcome.getText().toString().trim();
        boolean isBg = false;
        // A pick with classifyType 2 is left out of the update: its id goes as null and is applied
        // afterwards through useBg.
        if (resourceInfo != null && resourceInfo.getClassifyType() == 2) {
            isBg = true;
        }
        // Effectively final copy, needed by the anonymous subscriber below.
        boolean finalIsBg = isBg;
        // Every save passes null as the second argument and 2 as the fifth.
        saveSubscribe = HttpRequest
                .getApiImpl()
                .updateRoomInfo(isBg ? null : backGroundImgId
                        , null, roomInfo.getId(), getRoomTitle()
                        , 2, pwd
                        , welcome)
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
                        // Title and content come from the server reply, while the welcome message
                        // and password come from the values just sent. When useBg follows, the
                        // loading dialog stays up until that call dismisses it.
                        roomInfo.setTitle(roomResp.getTitle());
                        roomInfo.setContent(roomResp.getContent());
                        roomInfo.setWelcomeMsg(welcome);
                        roomInfo.setRoomPassword(pwd);
                        if (finalIsBg) {
                            useBg(resourceInfo.getId());
                        } else {
                            dismissLoadingDialog();
                            ToastUtils.toastS("修改成功");
                            finish();
                        }
                    }
                });

    }

    private void useBg(String backGroundImgId) {
        // Unlike the other requests, this one does not compose RxUtils.handleResult. Either
        // outcome closes the screen, since the room update before it has already succeeded.
        useBgSubscribe = HttpRequest.getApiImpl()
                .useProp(backGroundImgId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS("背景修改失败");
                        finish();
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        dismissLoadingDialog();
                        ToastUtils.toastS("修改成功");
                        finish();
                    }
                });
    }

    private String getPwd() {
        // Non-private rooms always send an empty password, whatever the hidden field holds.
        if (layoutPwd.getVisibility() == View.VISIBLE) {
            return mArsvEtRoomPwd.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread because it touches views and calls finish.
        if (event.getEventType() == MessageEvent.room_close_voice_room) {
            finish();
        } else if (event.getEventType() == MessageEvent.SELECT_ROOM_BG) {
            // Keeps the pick for save and refreshes only the preview image; nothing reaches the
            // server until the title-bar save.
            resourceInfo = (ResourceInfo) event.getData();
            updateBg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveSubscribe != null) {
            saveSubscribe.unsubscribe();
        }
        if (useBgSubscribe != null) {
            useBgSubscribe.unsubscribe();
        }
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
