/*
 * Shows and edits a chat room's settings: name, notice, mode, tag, video source, background,
 * password, public screen and red packets. On create it reads roomId, rtcId and fromWhere from the
 * launching intent and chains three requests: room info, then the mode list, then the tag list for
 * the chosen mode, filling labels along the way. Row taps open sub-screens with
 * startActivityForResult, and onActivityResult applies the returned values and then calls
 * sendMessage to broadcast a chat-room message about the change. Checkbox toggles send an
 * updateRoom request and a message directly.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.RoomBgEvent;
import com.lk.superclub.eventbus.RoomInfoEvent;
import com.lk.superclub.eventbus.RoomNameEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.BackGroudImgBean;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.RoomInfoBean;
import com.lk.superclub.model.RoomModeBean;
import com.lk.superclub.model.RoomResourceBean;
import com.lk.superclub.model.RoomTypeBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间设置
 */
public class RoomSettingActivity extends CustomActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult passes the same code to
     * sendMessage, which turns it into a chat message type.
     */
    public static final int CODE_ROOM_NAME = 1;//房间名称
    public static final int CODE_ROOM_NOTICE = 2;//房间公告
    public static final int CODE_ROOM_MODE = 3;//房间模式
    public static final int CODE_ROOM_TAG = 4;//房间标签
    public static final int CODE_ROOM_BG = 6;//房间背景
    public static final int CODE_ROOM_PASSWORD = 7;//设置密码
    public static final int CODE_ROOM_PASSWORD_OFF = 8;//房间密码关闭

    /**
     * These codes are never used to start a screen; they only pick the message type in sendMessage
     * when a checkbox changes.
     */
    public static final int PUB_SCREEN_ON = 10;//公屏开启
    public static final int PUB_SCREEN_OFF = 9;//公屏关闭
    public static final int RED_PACKAGE_ON = 11;//红包开启
    public static final int RED_PACKAGE_OFF = 12;//红包关闭

    public static final int CODE_ROOM_SOURCE = 200;//房间来源
    private String TAG = "RoomSettingActivity";

    RelativeLayout rlRoomSource, rlRoomMode, rlRoomTag, rlRoomBG, rlRedpackage;
    TextView tvRoomName, tvRoomNotice, tvPwd, tvRoomTag, tvRoomMode, tvRoomVideo, tvRoomBg;
    RelativeLayout llPwd;
    CheckBox roomPassword, cbEnablePubScreen, cbEnableRedpackage;
    /**
     * patternId and tagId hold the current mode and tag ids and are passed to the sub-screens. A
     * non-empty scheduleId blocks mode and tag edits in onClick.
     */
    private String roomId, rtcId, patternId, tagId, bgId, scheduleId;
    private RoomInfoBean.DataBean roomInfo;
    private int fromWhere, isHavePassword;
    private RoomResourceBean.DataBean.ListBean sourceBean;
    private String lastVideoUrl = "";
    private BackGroudImgBean.DataBean.ResultsDataBean bgBean;
    private String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_setting);
        initView();
        // Paired with the unregister in onDestroy, so that UserEvent posts stop reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
            rtcId = getIntent().getStringExtra("rtcId");
            fromWhere = getIntent().getIntExtra("fromWhere", -1);
            // roomId and rtcId must be read before this call, because the request body and every
            // later sub-screen use them.
            requestRoomInfoData();
        }
    }

    private void initView() {
        tvRoomName = findViewById(R.id.tv_room_name);
        tvRoomVideo = findViewById(R.id.tv_room_source);
        tvRoomTag = findViewById(R.id.tv_room_tag);
        tvRoomMode = findViewById(R.id.tv_room_mode);
        tvRoomNotice = findViewById(R.id.tv_room_notice);
        tvPwd = findViewById(R.id.tv_pwd);
        tvRoomBg = findViewById(R.id.tv_room_bg);
        llPwd = findViewById(R.id.ll_change_pwd);
        roomPassword = findViewById(R.id.cb_room_password);
        cbEnablePubScreen = findViewById(R.id.cb_room_enable_pub_screen);
        cbEnableRedpackage = findViewById(R.id.cb_room_enable_redpackage);
        rlRoomMode = findViewById(R.id.ll_room_mode);
        rlRoomBG = findViewById(R.id.ll_room_bg);
        rlRedpackage = findViewById(R.id.ll_room_enable_redpackage);
        rlRoomSource = findViewById(R.id.ll_room_source);
        rlRoomTag = findViewById(R.id.ll_room_tag);
        findViewById(R.id.ll_room_name).setOnClickListener(this);
        findViewById(R.id.ll_room_notice).setOnClickListener(this);
        rlRoomMode.setOnClickListener(this);
        rlRoomTag.setOnClickListener(this);
        rlRoomSource.setOnClickListener(this);
        rlRoomBG.setOnClickListener(this);
        llPwd.setOnClickListener(this);
        findViewById(R.id.backTv).setOnClickListener(this);
    }


    /**
     * 获取房间信息
     */
    private void requestRoomInfoData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            // userId is added only when the channel has an anchor member. A JSONException is
            // ignored, so the request goes out with whatever fields were already set.
            Member anchorMember = ChatRoomManager.instance(this).getChannelData().getAnchorMember();
            if (anchorMember != null) {
                jsonObject.put("userId", anchorMember.getUserId());
            }
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().getRoomInfo(RetrofitUtils.getRequestBody(jsonObject)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<RoomInfoBean>(this, false) {
            @Override
            protected void onSuccess(RoomInfoBean roomInfoBean) {
                // Code 1 means success. Any other code only shows the server message, which leaves
                // the labels empty and skips the mode and tag requests.
                if (roomInfoBean.getCode() == 1) {
                    updateView(roomInfoBean.getData());
                } else {
                    AlertUtil.showToast(roomInfoBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                AlertUtil.showToast("获取房间信息数据失败");
                // On a network failure, updateView(null) puts an empty DataBean in place.
                // requestRoomTypeData can then call the roomInfo setters, and the mode list still
                // loads.
                updateView(null);
            }
        });
    }

    private void updateView(RoomInfoBean.DataBean roomInfo) {
        // In this branch the checkbox listeners are never attached, so toggles do nothing until
        // the screen is reopened.
        if (roomInfo == null) {
            this.roomInfo = new RoomInfoBean.DataBean();
            requestRoomModeData();
            return;
        }
        this.roomInfo = roomInfo;
        scheduleId = roomInfo.getScheduleId();
        tvRoomName.setText(TextUtils.isEmpty(roomInfo.getName()) ? "" : roomInfo.getName());
        if (!TextUtils.isEmpty(roomInfo.getPatternId())) {
            patternId = roomInfo.getPatternId();
        }
        if (!TextUtils.isEmpty(roomInfo.getTypeId())) {
            tagId = roomInfo.getTypeId();
        }
        if (!TextUtils.isEmpty(roomInfo.getVideoName())) {
            tvRoomVideo.setText(roomInfo.getVideoName());
            lastVideoUrl = null == roomInfo.getVideoUrl() ? "" : roomInfo.getVideoUrl();
        }
        // A non-zero prohibitPassword means a password is set. The box is checked before its
        // listener is attached, so PasswordSetActivity is not opened here.
        if (roomInfo.getProhibitPassword() != 0) {
            tvPwd.setText(roomInfo.getPassword());
            roomPassword.setChecked(true);
        }
        if (!TextUtils.isEmpty(roomInfo.getNotice())) {
            tvRoomNotice.setText(roomInfo.getNotice());
        }
        if (!TextUtils.isEmpty(roomInfo.getBackgroundName())) {
            tvRoomBg.setText(roomInfo.getBackgroundName());
            bgId = roomInfo.getBackgroundId();
        } else {
            tvRoomBg.setText("");
        }
        rlRoomMode.setVisibility(scheduleId == null ? View.GONE : View.GONE);

        // These keep the values loaded from the server. Unchecking the password box later relies
        // on them, and a newly accepted password updates them too.
        isHavePassword = roomInfo.getProhibitPassword();
        passWord = roomInfo.getPassword();

        // Only the exact string "1" counts as enabled; null or any other value leaves the box
        // unchecked.
        cbEnableRedpackage.setChecked("1".equals(roomInfo.getRedEnvelope()));
        cbEnablePubScreen.setChecked("1".equals(roomInfo.getScreen()));

        // Listeners are attached only after the loaded state has been applied, so restoring the
        // boxes sends no updateRoom request and no chat message.
        roomPassword.setOnCheckedChangeListener(this);
        cbEnablePubScreen.setOnCheckedChangeListener(this);
        cbEnableRedpackage.setOnCheckedChangeListener(this);

        requestRoomModeData();
    }

    /**
     * 获取房间模式数据
     */
    private void requestRoomModeData() {
        RetrofitUtils.getService().getPatternList().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<RoomModeBean>(this, false) {
            @Override
            protected void onSuccess(RoomModeBean roomModeBean) {
                if (roomModeBean.getCode() == 1) {
                    List<RoomModeBean.DataBean> RoomModeBeanList = roomModeBean.getData();
                    if (RoomModeBeanList != null && RoomModeBeanList.size() > 0) {
                        // With no mode from the room info, the first listed mode is used. For
                        // example, list ids 5 and 7 give patternId "5", and that id is then used
                        // to load the tags.
                        if (TextUtils.isEmpty(patternId)) {
                            patternId = RoomModeBeanList.get(0).getId() + "";
                        }
                        for (int i = 0; i < RoomModeBeanList.size(); i++) {
                            if (patternId.equals(RoomModeBeanList.get(i).getId())) {
                                tvRoomMode.setText(RoomModeBeanList.get(i).getName());
                                break;
                            }
                            tvRoomMode.setText(RoomModeBeanList.get(0).getName());
                        }
                        // The tag list is requested only when the mode list came back with code 1
                        // and at least one entry.
                        requestRoomTypeData(patternId);
                    }
                }
            }
        });
    }


    /**
     * 获取房间标签数据
     */
    private void requestRoomTypeData(String patternId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patternId", patternId);
        } catch (JSONException e) {

        }
        RetrofitUtils.getService().getRoomTypeList(RetrofitUtils.getRequestBody(jsonObject)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<RoomTypeBean>(this, false) {
            @Override
            protected void onSuccess(RoomTypeBean roomTagBean) {
                if (roomTagBean.getCode() == 1) {
                    if (roomTagBean.getData() != null && roomTagBean.getData().size() > 0) {
                        // When a tagId is known, only a matching entry updates the label and
                        // roomInfo; with no match the label stays as it was.
                        if (!TextUtils.isEmpty(tagId)) {
                            for (int i = 0; i < roomTagBean.getData().size(); i++) {
                                if (roomTagBean.getData().get(i).getId().equals(tagId)) {
                                    tvRoomTag.setText(roomTagBean.getData().get(i).getTypeName());
                                    roomInfo.setTypeId(roomTagBean.getData().get(i).getId());
                                    roomInfo.setTypeName(roomTagBean.getData().get(i).getTypeName());
                                    break;
                                }
                            }
                        } else {
                            // With no tagId, the first tag is shown and copied into roomInfo as
                            // the room's tag.
                            if (roomTagBean.getData().get(0) != null) {
                                tvRoomTag.setText(roomTagBean.getData().get(0).getTypeName());
                                roomInfo.setTypeId(roomTagBean.getData().get(0).getId());
                                roomInfo.setTypeName(roomTagBean.getData().get(0).getTypeName());
                            }
                        }
                    } else {
                        // An empty tag list falls back to the type name already stored in
                        // roomInfo.
                        tvRoomTag.setText(roomInfo.getTypeName());
                    }
                } else {
                    AlertUtil.showToast(roomTagBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A sub-screen that returns without data changes nothing and
        // sends no message.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case CODE_ROOM_NAME:
                tvRoomName.setText(data.getStringExtra("content"));
                if (ChatRoomService.roomBean != null) {
                    ChatRoomService.roomBean.setRoomTitle(data.getStringExtra("content"));
                }
                // Besides updating the label and the shared roomBean title, the new name is posted
                // so other subscribers can refresh.
                EventBus.getDefault().post(RoomNameEvent.getInstance(data.getStringExtra("content")));
                break;
            case CODE_ROOM_NOTICE:
                tvRoomNotice.setText(data.getStringExtra("content"));
                RoomInfoEvent notify = RoomInfoEvent.getInstance();
                // Type 512 marks this RoomInfoEvent as a notice change for its subscribers.
                notify.setType(512);
                notify.setContent(data.getStringExtra("content"));
                EventBus.getDefault().post(notify);
                break;
            case CODE_ROOM_MODE:
                tvRoomMode.setText(data.getStringExtra("name"));
                // Keeping the new mode id means the next tag screen is opened for this mode.
                patternId = data.getStringExtra("id");
                break;
            case CODE_ROOM_TAG:
                tvRoomTag.setText(data.getStringExtra("name"));
                tagId = data.getStringExtra("tagId");
                break;
            case CODE_ROOM_SOURCE:
                sourceBean = data.getParcelableExtra("data");
                // The label changes only when the chosen video URL differs from the one loaded
                // from the server. sourceBean is still stored, and the source message is still
                // sent.
                if (null != sourceBean && !lastVideoUrl.equals(sourceBean.getVideoUrl())) //与上次选择的资源不一样
                    tvRoomVideo.setText(sourceBean.getVideoName());
                break;
            case CODE_ROOM_BG:
                bgBean = (BackGroudImgBean.DataBean.ResultsDataBean) data.getSerializableExtra("BackgroundBean");
                if (null != bgBean) {
                    tvRoomBg.setText(bgBean.getName());
                    EventBus.getDefault().post(RoomBgEvent.getInstance(bgBean.getPictureUrl()));
                }
                break;
            case CODE_ROOM_PASSWORD:
                String password = data.getStringExtra("password");
                // Only a password of exactly 4 characters is accepted. It also updates
                // isHavePassword and passWord, so a later uncheck can send it.
                if (!TextUtils.isEmpty(password) && password.length() == 4) {
                    tvPwd.setText(password);
                    isHavePassword = 1;
                    passWord = password;
                } else {
                    // If the box was checked, unchecking it fires onCheckedChanged(false), which
                    // runs the password-off path. The return skips the password-on message.
                    roomPassword.setChecked(false);
                    return;
                }
                break;
            default:
                break;
        }
        // Every request code that gets here goes to sendMessage, including unknown ones. An
        // unknown code sends messageType -1 with an empty content string.
        sendMessage(requestCode);
    }

    /**
     * Type 1 sends prohibitPassword 0 together with the password, type 2 the screen flag and type
     * 3 the redEnvelope flag. Any other type sends only roomId. The response is ignored.
     */
    private void updateRoomName(int type, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            if (type == 1) {
                jsonObject.put("prohibitPassword", 0);
                jsonObject.put("password", content);
            } else if (type == 2) {
                jsonObject.put("screen", content);
            } else if (type == 3){
                jsonObject.put("redEnvelope", content);
            }
        }catch (JSONException e) {

        }
        RetrofitUtils.getService().updateRoom(RetrofitUtils.getRequestBody(jsonObject)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<BaseBean>(this, false) {
            @Override
            protected void onSuccess(BaseBean baseBean) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the password box only opens PasswordSetActivity, and its result decides what
        // happens next.
        if (buttonView.getId() == R.id.cb_room_password) {
            if (isChecked) {
                Intent intent = new Intent(this, PasswordSetActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("rtcId", rtcId);
                startActivityForResult(intent, CODE_ROOM_PASSWORD);
            } else {
                // Unchecking sends a server update only when a password is known. The password-off
                // chat message is sent either way.
                if (isHavePassword == 1 && !TextUtils.isEmpty(passWord)) {
                    updateRoomName(1, passWord);
                }
                sendMessage(CODE_ROOM_PASSWORD_OFF);
            }
        } else if (buttonView.getId() == R.id.cb_room_enable_pub_screen) {
            // The flag "1" or "0" goes to the server. Checked maps to code PUB_SCREEN_OFF (message
            // 113) and unchecked to PUB_SCREEN_ON (message 112).
            updateRoomName(2, isChecked ? "1" : "0");
            if (isChecked) {
                sendMessage(PUB_SCREEN_OFF);
            } else {
                sendMessage(PUB_SCREEN_ON);
            }
        } else if (buttonView.getId() == R.id.cb_room_enable_redpackage) {
            // Checked maps to code RED_PACKAGE_OFF (message 108) and unchecked to RED_PACKAGE_ON
            // (message 107).
            updateRoomName(3, isChecked ? "1" : "0");
            if (isChecked) {
                sendMessage(RED_PACKAGE_OFF);
            } else {
                sendMessage(RED_PACKAGE_ON);
            }
        }
    }

    /**
     * Builds a JSON payload with a prompt text and the room's rtcId, then sends it through
     * ChatRoomManager under a message type picked from the code.
     */
    private void sendMessage(int code) {
        int messageType = -1;
        String msg = "", role;
        JSONObject msgData = new JSONObject();
        // The role word filled into each prompt depends on whether the current user is the anchor
        // of the channel.
        if (ChatRoomManager.instance(this).getChannelData().isAnchorMyself()) {
            role = "房主";
        } else {
            role = "管理员";
        }
        // 按设置项选择提示文案和聊天消息类型
        switch (code) {
            case CODE_ROOM_NAME://房间名称
                msg = String.format(getString(R.string.master_change_room_name), role);
                messageType = 114;
                break;
            case CODE_ROOM_NOTICE:
                msg = String.format(getString(R.string.master_change_room_notice), role);
                messageType = 105;
                break;
            case CODE_ROOM_MODE:
                msg = String.format(getString(R.string.master_change_room_mode), role);
                messageType = 119;
                break;
            case CODE_ROOM_TAG:
                msg = String.format(getString(R.string.master_change_room_tag), role);
                messageType = 120;
                break;
            case CODE_ROOM_BG:
                msg = String.format(getString(R.string.master_change_room_bg), role);
                messageType = 109;
                break;
            case CODE_ROOM_SOURCE:
                msg = String.format(getString(R.string.master_change_room_source), role);
                messageType = 121;
                break;
            case CODE_ROOM_PASSWORD_OFF:
                msg = String.format(getString(R.string.master_change_room_pw_off), role);
                messageType = 116;
                break;
            case CODE_ROOM_PASSWORD:
                msg = String.format(getString(R.string.master_change_room_pw_on), role);
                messageType = 115;
                break;
            case PUB_SCREEN_ON:
                msg = String.format(getString(R.string.master_change_room_pubscreen_on), role);
                messageType = 112;
                break;
            case PUB_SCREEN_OFF:
                msg = String.format(getString(R.string.master_change_room_pubscreen_off), role);
                messageType = 113;
                break;
            case RED_PACKAGE_ON:
                msg = String.format(getString(R.string.master_change_room_redpackage_on), role);
                messageType = 107;
                break;
            case RED_PACKAGE_OFF:
                msg = String.format(getString(R.string.master_change_room_redpackage_off), role);
                messageType = 108;
                break;
            default:
                break;
        }
        try {
            // Name, source and background changes also carry the new values, so receivers can
            // apply them without another request. Source and background fields are added only when
            // a bean was returned.
            if (code == CODE_ROOM_NAME) {//房间名称
                msgData.put("title", tvRoomName.getText().toString());
            } else if (code == CODE_ROOM_SOURCE) {    //房间资源
                if (null != sourceBean) {
                    msgData.put("videoUrl", sourceBean.getVideoUrl());
                    msgData.put("videoId", sourceBean.getVideoId());
                    msgData.put("videoName", sourceBean.getVideoName());
                    msgData.put("videoMark", sourceBean.getFrontCover());
                }
            } else if (code == CODE_ROOM_BG && null != bgBean) {//房间背景
                msgData.put("backgroundUrl", bgBean.getPictureUrl());
                msgData.put("backgroundName", bgBean.getName());
                msgData.put("backgroundId", bgBean.getId());
            }

            msgData.put("content", msg);
            msgData.put("roomId", rtcId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChatRoomManager.instance(this).sendMessage(messageType, rtcId, msgData.toString());
        // A notice change sends two messages: type 105 with the prompt text, then type 106 reusing
        // the same payload with content replaced by the notice text itself.
        if (code == CODE_ROOM_NOTICE) {//房间公告
            try {
                msgData.put("content", tvRoomNotice.getText().toString());
                msgData.put("roomId", rtcId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ChatRoomManager.instance(this).sendMessage(106, rtcId, msgData.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        // A UserEvent of type 404 closes this screen; other types are ignored.
        if (event.getType() == 404) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_room_name) {
            Intent intent = new Intent(RoomSettingActivity.this, RoomNameNoticeActivity.class);
            intent.putExtra("type", CODE_ROOM_NAME);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rtcId", rtcId);
            // The room name is passed only when room info has loaded; otherwise an empty string is
            // passed.
            intent.putExtra("content", roomInfo != null ? roomInfo.getName() : "");
            startActivityForResult(intent, CODE_ROOM_NAME);
        } else if (id == R.id.ll_room_notice) {
            Intent intent = new Intent(RoomSettingActivity.this, RoomNameNoticeActivity.class);
            intent.putExtra("type", CODE_ROOM_NOTICE);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rtcId", rtcId);
            intent.putExtra("content", tvRoomNotice.getText().toString());
            startActivityForResult(intent, CODE_ROOM_NOTICE);
        } else if (id == R.id.ll_room_mode) {
            // Mode changes are blocked while the room has a scheduleId.
            if (!TextUtils.isEmpty(scheduleId)) {
                return;
            }
            Intent intent = new Intent(RoomSettingActivity.this, RoomModeTagActivity.class);
            intent.putExtra("id", patternId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rtcId", rtcId);
            intent.putExtra("type", RoomModeTagActivity.MODE_MODE);
            startActivityForResult(intent, CODE_ROOM_MODE);

        } else if (id == R.id.ll_room_tag) {
            // Tag edits follow the same scheduleId rule as modes. The current mode id is passed so
            // the tag screen can list tags for that mode.
            if (!TextUtils.isEmpty(scheduleId)) {
                return;
            }
            Intent intent = new Intent(RoomSettingActivity.this, RoomModeTagActivity.class);
            intent.putExtra("type", RoomModeTagActivity.MODE_TAG);
            intent.putExtra("id", patternId);
            intent.putExtra("tagId", tagId);
            intent.putExtra("rtcId", rtcId);
            intent.putExtra("roomId", roomId);
            startActivityForResult(intent, CODE_ROOM_TAG);
        } else if (id == R.id.ll_room_source) { //房间资源
            Intent intent = new Intent(RoomSettingActivity.this, RoomSourceActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("type", RoomSourceActivity.TYPE_SOURCE_VOICE);
            intent.putExtra("fromWhere", RoomSourceActivity.FROM_ROOMSETTING);
            // The current videoId is passed only when room info has loaded.
            if (roomInfo != null) {
                intent.putExtra("videoId", roomInfo.getVideoId());
            }
            startActivityForResult(intent, CODE_ROOM_SOURCE);
        } else if (id == R.id.ll_room_bg) { //房间背景
            Intent intent = new Intent(RoomSettingActivity.this, RoomBackgroundActivity.class);
            intent.putExtra("roomId", roomId);
            // bgId stays null when the loaded room had no background name.
            intent.putExtra("bgId", bgId);
            startActivityForResult(intent, CODE_ROOM_BG);
        } else if (id == R.id.ll_change_pwd) { //设置密码
            // This row reopens password entry without touching the checkbox. A rejected entry then
            // unchecks the box only if it was checked.
            Intent intent = new Intent(RoomSettingActivity.this, PasswordSetActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("rtcId", rtcId);
            startActivityForResult(intent, CODE_ROOM_PASSWORD);
        } else if (id == R.id.backTv) {
            finish();
        }
    }
}
