/*
 * Shows a form for creating a voice room and sends it to the server. On open it binds the views
 * and reads the logged-in user from SPUtils, then requests room info; updateView fills the name,
 * password, tag and notice from that response. The tag picker (request 4) and the notice editor
 * (INPUT_NOTICE) return into onActivityResult, which updates tagId, notice and roomInfo. Save runs
 * verifyData, then createRoom. A successful create builds a ChatRoomBean, opens ChatRoomActivity
 * and closes this screen.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.CreateRoomBean;
import com.lk.superclub.model.RoomInfoBean;
import com.lk.superclub.model.RoomModeBean;
import com.lk.superclub.model.RoomTypeBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.RoomInfoUtil;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.SpannableStringUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateVoiceRoomActivity extends CustomActivity implements View.OnClickListener {
    private String TAG = "CreateVoiceRoomActivity";
    EditText etRoomName;
    EditText etPassword;
    RelativeLayout setPwLayout;
    CheckBox cbRoomPassword;
    TextView tvRoomRole;
    TextView tvRoomTag;
    RelativeLayout llRoomTagLayout;
    RelativeLayout llNoticeLayout;
    TextView tvNoticeContent;
    private boolean isNeedPassword;
    /**
     * Fixed mode id. It is sent with the room type request, the tag picker and the create request,
     * and copied into the ChatRoomBean.
     */
    private String patternId = "710875332445212672";
    private List<RoomModeBean.DataBean> roomModeLists;
    /**
     * Set by updateView after a successful room-info response. createRoom reads it without a
     * null check.
     */
    private RoomInfoBean.DataBean roomInfo;
    /**
     * Filled from the room info typeId, the first entry of the room type list, or the tag picker.
     * verifyData refuses to create a room while it is empty.
     */
    private String tagId;
    /**
     * Filled from the room info notice or the notice editor. It goes into both the create request
     * and the ChatRoomBean.
     */
    private String notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_voice_room);
        initViewIds();
        // Stays null when nobody is logged in. requestRoomInfoData then shows a toast and sends
        // nothing, so the form stays empty.
        mUserInfo = SPUtils.getInstance().getUserInfo();
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getIdentityAuthentication())) {
            //是否通过实名认证 1未认证，2已认证
            SPUtils.getInstance().setBoolean("isIdCrardStatus", mUserInfo.getIdentityAuthentication().equals("2"));
        }
        // initView must run before requestRoomInfoData, so the checkbox listener already exists
        // when updateView checks the box.
        initView();
        requestRoomInfoData();
    }

    private void initViewIds() {
        etRoomName = findViewById(R.id.ev_room_name);
        etPassword = findViewById(R.id.et_update_pwd);
        setPwLayout = findViewById(R.id.ll_set_pw_layout);
        cbRoomPassword = findViewById(R.id.cb_room_password);
        tvRoomRole = findViewById(R.id.tv_room_role);
        tvRoomTag = findViewById(R.id.tv_room_tag);
        llRoomTagLayout = findViewById(R.id.ll_room_tag_layout);
        llNoticeLayout = findViewById(R.id.ll_notice_layout);
        tvNoticeContent = findViewById(R.id.tv_room_notice_content);
        llNoticeLayout.setOnClickListener(this);
        llRoomTagLayout.setOnClickListener(this);
        findViewById(R.id.backTv).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        tvRoomRole.setOnClickListener(this);

    }

    protected UserInfo mUserInfo;

    private void updateView(RoomInfoBean.DataBean info) {
        // Keeps roomInfo non-null so the tag handling in onActivityResult can set fields on it.
        if (info == null) {
            roomInfo = new RoomInfoBean.DataBean();
            return;
        }
        roomInfo = info;
        tagId = info.getTypeId();
        // With no type on the room, the first entry of the type list becomes the default tag.
        if (TextUtils.isEmpty(tagId)) {
            requestRoomTypeData();
        } else {
            tvRoomTag.setText(roomInfo.getTypeName());
        }
        etRoomName.setText(TextUtils.isEmpty(info.getName()) ? "" : info.getName());
        // Puts the cursor after the pre-filled name, for example at position 5 for a
        // five-character name.
        etRoomName.setSelection(TextUtils.isEmpty(info.getName()) ? 0 : info.getName().length());
        // Checking the box fires the listener from initView, which shows the password row and sets
        // isNeedPassword. The direct assignment here repeats that.
        if (info.getProhibitPassword() == 1) {
            cbRoomPassword.setChecked(true);
            isNeedPassword = true;
        }
        if (!TextUtils.isEmpty(info.getPassword())) {
            etPassword.setText(info.getPassword());
        }
        notice = info.getNotice();
        tvNoticeContent.setText(notice);
        // Sets the shared role to 0, the same value createRoom later puts on the ChatRoomBean. It
        // then passes the fetched room id to signOutRoom.
        LibManager.ROLE = 0;
        RoomInfoUtil.instance.signOutRoom(this, roomInfo.getRoomId());
    }

    /**
     * 获取房间信息数据..
     */
    private void requestRoomInfoData() {
        if (mUserInfo==null){
            AlertUtil.showToast("请先登录再进行创建操作");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so the request body carries only userId.
            jsonObject.put("roomId", null);
            jsonObject.put("userId", mUserInfo.getId());
        } catch (JSONException e) {
        }
        //获取房间信息
        RetrofitUtils.getService().getRoomInfo(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomInfoBean>(CreateVoiceRoomActivity.this, true) {
                    @Override
                    protected void onSuccess(RoomInfoBean bean) {
                        // A code of 1 with data counts as success. Any other reply shows the
                        // server message, and roomInfo stays null.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            updateView(bean.getData());
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void initView() {
        tvRoomRole.setText(SpannableStringUtils.getBuilder("语音房间管理规范")
                .setUnderline().create());
        cbRoomPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    setPwLayout.setVisibility(View.VISIBLE);
                    isNeedPassword = true;
                } else {
                    setPwLayout.setVisibility(View.GONE);
                    isNeedPassword = false;
                }
            }
        });
        // Drops an inserted chunk only when it is exactly one space, so a typed space is discarded
        // but pasted "a b" gets through. Returning null keeps the input as typed.
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already on the view, so the name length is checked in
        // verifyData instead.
        etRoomName.setFilters(new InputFilter[]{spaceFilter});
    }


    /**
     * Checks run in order and stop at the first failure with a toast. The order is: name present,
     * name at most 12 characters, a 4-character password when one is required, then a chosen tag.
     * Only when every check passes is createRoom called.
     */
    private void verifyData() {
        if (TextUtils.isEmpty(etRoomName.getText().toString())) {
            AlertUtil.showToast(getString(R.string.room_name_empty_tip));
            return;
        }
        // Length counts UTF-16 chars: 12 passes and 13 is rejected.
        if (etRoomName.getText().toString().length() > 12) {
            AlertUtil.showToast(getString(R.string.room_name_length_tip));
            return;
        }
        if (isNeedPassword) {
            String pwd = etPassword.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                AlertUtil.showToast(getString(R.string.password_not_empty_tip));
                return;
            }
            // "1234" passes; "123" or "12345" is rejected. Only the length is checked, not the
            // characters.
            if (pwd.length() != 4) {
                AlertUtil.showToast(getString(R.string.password_length_tip));
                return;
            }
        }
        if (TextUtils.isEmpty(tagId)) {//字符串为空
            AlertUtil.showToast("请选择标签");
            return;
        }
        createRoom();
    }

    /**
     * 创建语音房间..😀
     */
    private void createRoom() {
        // Field values come from the form, while pattern name, schedule and stream URLs are copied
        // from roomInfo. When no password is used, the null password key is left out of the body.
        JSONObject object = new JSONObject();
        try {
            object.put("name", etRoomName.getText().toString().trim());
            object.put("password", isNeedPassword ? etPassword.getText().toString().trim() : null);
            object.put("prohibitPassword", isNeedPassword ? "1" : "0");
            object.put("patternId", patternId);
            object.put("notice", notice);
            object.put("patternName", roomInfo.getPatternName());
            object.put("typeId", roomInfo.getTypeId());
            object.put("typeName", roomInfo.getTypeName());
            object.put("scheduleId", roomInfo.getScheduleId());
            object.put("pushUrl", roomInfo.getPushUrl());
            object.put("liveUrl", roomInfo.getLiveUrl());
            object.put("m3u8Url", roomInfo.getM3u8Url());

            // The three video fields are sent only together. If any one of them is empty, none is
            // sent.
            if (!TextUtils.isEmpty(roomInfo.getVideoUrl())
                    && !TextUtils.isEmpty(roomInfo.getVideoName())
                    && !TextUtils.isEmpty(roomInfo.getVideoId())) {
                object.put("videoUrl", roomInfo.getVideoUrl());
                object.put("videoName", roomInfo.getVideoName());
                object.put("videoId", roomInfo.getVideoId());
            }

        } catch (JSONException ignored) {

        }

        RetrofitUtils.getService().createNewRoom(RetrofitUtils.getRequestBody(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<CreateRoomBean>(this, true) {
                    @Override
                    protected void onSuccess(CreateRoomBean bean) {
                        if (bean.getCode() == 1) {
                            // Navigation needs an RTC token in the response. A code-1 reply
                            // without one leaves the screen open with no message.
                            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getRtcToken())) {
                                if (TextUtils.isEmpty(patternId)) {
                                    return;
                                }
                                // The bean is built from the created room plus the cached user,
                                // with role 0 and the chosen tag.
                                ChatRoomBean roomBean = new ChatRoomBean();
                                roomBean.setUserName(mUserInfo.getNickname());
                                roomBean.setRoomImg(mUserInfo.getIcon());
                                roomBean.setChannelId(bean.getData().getRoomNo());
                                roomBean.setFollowStatus(bean.getData().getIsFollow());
                                roomBean.setRoomNotice(notice);
                                roomBean.setRoomId(bean.getData().getRoomId());
                                roomBean.setRtcToken(bean.getData().getRtcToken());
                                roomBean.setRoomTitle(bean.getData().getRoomName());
                                roomBean.setRole(0);
                                roomBean.setPatternId(patternId);
                                roomBean.setTagId(tagId);
                                Intent intent = new Intent();
                                intent.setClass(CreateVoiceRoomActivity.this, ChatRoomActivity.class);
                                intent.putExtra("room_data", roomBean);
                                startActivity(intent);
                                // Finishing removes the form from the back stack, so back from the
                                // room does not return here.
                                finish();
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data, as the notice editor does when its back button is pressed,
        // leaves every field unchanged.
        if (data == null) return;
        switch (requestCode) {
            // 4 matches the request code passed when the tag picker is launched. The result code
            // is not checked.
            case 4://房间模式标签
                tagId = data.getStringExtra("tagId");// 标签id
                String name = data.getStringExtra("name");// 标签名
                // roomInfo can still be null here if the room info request failed or has not
                // returned yet.
                if (roomInfo == null) {
                    roomInfo = new RoomInfoBean.DataBean();
                }
                if (!TextUtils.isEmpty(tagId)) {
                    roomInfo.setTypeId(tagId);
                }
                if (!TextUtils.isEmpty(name)) {
                    tvRoomTag.setText(name);
                    roomInfo.setTypeName(name);
                }
                break;
            default:
                break;
        }
        // INPUT_NOTICE (301) falls into the default case above, so the notice result is handled
        // here. Only RESULT_OK with non-empty content is applied.
        if (requestCode == InputNoticeActivity.INPUT_NOTICE
                && resultCode == RESULT_OK
                && data != null) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                tvNoticeContent.setText(content);
                notice = content;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_notice_layout) {
            // The current notice text is handed to the editor so it opens pre-filled.
            InputNoticeActivity.start(this, tvNoticeContent.getText().toString());
        } else if (id == R.id.ll_room_tag_layout) {
            Intent intent = new Intent(CreateVoiceRoomActivity.this, RoomModeTagActivity.class);
            // The picker receives the mode id, the current tag and the create mode. It answers
            // with tagId and name under request code 4.
            intent.putExtra("id", patternId);
            intent.putExtra("tagId", tagId);
            intent.putExtra("type", RoomModeTagActivity.MODE_CREATE);
            startActivityForResult(intent, 4);
        } else if (id == R.id.backTv) {
            finish();
        } else if (id == R.id.save) {
            verifyData();
        } else if (id == R.id.tv_room_role) {
            // The user is read fresh from SPUtils rather than from mUserInfo.
            UserInfo userInfo = SPUtils.getInstance().getUserInfo();
            if (userInfo == null) {
                AlertUtil.showToast("请先登录");
                return;
            }
            String url = userInfo.getUserAgreement();
            Intent webIntent = new Intent(this, WebViewActivity.class);
            webIntent.putExtra("url", url);
            webIntent.putExtra("pageTitle", "语音房间管理规范");
            startActivity(webIntent);
        }
    }

    /**
     * Called only from updateView after roomInfo is set, so the setters below have an object to
     * write to.
     */
    private void requestRoomTypeData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patternId", patternId);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getRoomTypeList(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomTypeBean>(this, false) {
                    @Override
                    protected void onSuccess(RoomTypeBean bean) {
                        if (bean.getCode() == 1) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // A null first entry leaves the tag label, tagId and roomInfo
                                // unchanged.
                                if (bean.getData().get(0) != null) {
                                    tvRoomTag.setText(bean.getData().get(0).getTypeName());
                                    tagId = bean.getData().get(0).getId();
                                    roomInfo.setTypeId(bean.getData().get(0).getId());
                                    roomInfo.setTypeName(bean.getData().get(0).getTypeName());
                                }
                            } else {
                                // tagId stays empty in this case, so save will ask the user to
                                // choose a tag.
                                tvRoomTag.setText("未选择");
                                roomInfo.setTypeId(null);
                                roomInfo.setTypeName(null);
                            }
                        } else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }
}
