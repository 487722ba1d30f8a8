/*
 * Shows a summary of a room after it ends, read from the serialized "roomInfo" extra: the title,
 * the entry count, and the owner's name and avatar. The close button only finishes the page.
 */
package com.beltavo.voicesdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.utils.BarUtils;

/**
 * 房主退出房间后的结束页：房间名、房主、人数；"roomInfo" 为退出前的房间
 */
public class SignOutRoomActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView userNameView;
    private TextView roomNameView;
    private TextView countView;
    private TextView closeView;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign_out_room_vs;
    }

    @Override
    protected void initViews(View view) {
        avatarView = findViewById(R.id.asor_iv_avatar);
        userNameView = findViewById(R.id.asor_tv_user_name);
        roomNameView = findViewById(R.id.asor_tv_room_name);
        countView = findViewById(R.id.asor_tv_count);
        closeView = findViewById(R.id.asor_bt_close);
    }

    @Override
    protected void initData() {
        VoiceRoomResp roomInfo = (VoiceRoomResp) getIntent().getSerializableExtra("roomInfo");
        // Without the extra, every view keeps the text and image set in its layout.
        if (roomInfo == null) return;
        roomNameView.setText(roomInfo.getTitle());
        // For example, an enter count of 35 shows "本场人数：35".
        countView.setText(String.format("本场人数：%s", roomInfo.getEnterNum()));
        VoiceUserInfo owner = roomInfo.getHomeOwner();
        // A null owner leaves the name and the avatar as they are in the layout.
        if (owner != null) {
            userNameView.setText(owner.getUserName());
            // The mipmap is passed to the image loader as the default image for the avatar.
            VoiceConfig.getInstance().getImageLoadEngine().load(this, owner.getAvatar(), avatarView, R.mipmap.voice_sdk_def_icon);
        }
    }

    @Override
    protected void initListener() {
        closeView.setOnClickListener(v -> finish());
    }
}
