/*
 * Screen for the family of the current voice room. It reads the family from the room info held by
 * VoiceRoomManage each time it needs it and fills the header from it. The room owner sees the
 * rename button and non-members see the join button, and clicks open dialogs for members,
 * activities, ranking, renaming or joining. It registers on the voice event bus in init and
 * unregisters in onDestroy, refreshing after rename or join events and closing when the room
 * closes.
 */
package com.beltavo.voicesdk;

import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.FamilyMemberInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicesdk.dialog.FamilyActivityDialog;
import com.beltavo.voicesdk.dialog.FamilyMemberDialog;
import com.beltavo.voicesdk.dialog.FamilyRankingListDialog;
import com.beltavo.voicesdk.dialog.JoinFamilyDialog;
import com.beltavo.voicesdk.dialog.ModificationFamilyNameDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前房间的家族：家族信息，成员、活动、榜单入口；房主可改名，非成员可加入
 */
public class FamilyActivity extends BaseActivity {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView levelView;
    private TextView intimacyView;
    private TextView membersView;
    private TextView activityView;
    private TextView rankingView;
    private TextView modifyNameView;
    private TextView joinView;

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
        // Paired with the unregister in onDestroy, so the bus stops delivering to this activity
        // once it is destroyed.
        VoiceEventBus.register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_family_vs;
    }

    @Override
    protected void initViews(View view) {
        avatarView = findViewById(R.id.af_iv_avatar);
        nameView = findViewById(R.id.af_tv_name);
        levelView = findViewById(R.id.af_tv_level);
        intimacyView = findViewById(R.id.af_tv_intimacy);
        membersView = findViewById(R.id.af_bt_members);
        activityView = findViewById(R.id.af_bt_activity);
        rankingView = findViewById(R.id.af_bt_ranking);
        modifyNameView = findViewById(R.id.af_bt_modify_name);
        joinView = findViewById(R.id.af_bt_join);
    }

    @Override
    protected void initData() {
        // updateUI writes to the view fields, so it needs initViews to have run first.
        updateUI();
    }

    private FamilyMemberInfo getFamily() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Returns null when there is no room info or the room has no family data; every caller
        // checks for that.
        return roomInfo == null ? null : roomInfo.getMemberInfoResp();
    }

    private void updateUI() {
        FamilyMemberInfo info = getFamily();
        if (info == null) {
            nameView.setText("暂无家族");
            // With no family only the name is set; the other views keep their layout content, and
            // both buttons keep their layout visibility.
            return;
        }
        VoiceConfig.getInstance().getImageLoadEngine().load(this, info.getMemberAvatar(), avatarView, R.mipmap.voice_sdk_def_icon);
        nameView.setText(info.getMemberTitle());
        levelView.setText(String.format("Lv%s", info.getMemberLevel()));
        intimacyView.setText(String.format("亲密度 %s/%s", info.getCurrentIntimacy(), info.getTotalIntimacy()));
        boolean isOwner = VoiceRoomManage.getInstance().isHouseOwner();
        // The owner counts as a member whatever the role; other users count only with role 2.
        boolean isMember = isOwner || info.getUserRole() == 2;
        modifyNameView.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        joinView.setVisibility(isMember ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        // The members dialog takes no family id, unlike the three dialogs below, which look the
        // family up again at click time and do nothing without one.
        membersView.setOnClickListener(v -> new FamilyMemberDialog().show(this, "FamilyMemberDialog"));
        activityView.setOnClickListener(v -> {
            FamilyMemberInfo info = getFamily();
            if (info != null) new FamilyActivityDialog(info.getFamilyId()).show(this, "FamilyActivityDialog");
        });
        rankingView.setOnClickListener(v -> {
            FamilyMemberInfo info = getFamily();
            if (info != null) new FamilyRankingListDialog(info.getFamilyId()).show(this, "FamilyRankingListDialog");
        });
        modifyNameView.setOnClickListener(v -> {
            FamilyMemberInfo info = getFamily();
            if (info != null) new ModificationFamilyNameDialog(info.getFamilyId()).show(this, "ModificationFamilyNameDialog");
        });
        joinView.setOnClickListener(v -> {
            // When the guest check returns true, the join dialog is not opened.
            if (LoginManager.getInstance().isGuestAndLogin(this)) return;
            new JoinFamilyDialog().show(this, "JoinFamilyDialog");
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Rename and join events re-read the family from the room info, and a room-close event
        // finishes this screen; ThreadMode.MAIN delivers them on the main thread, where views can
        // be updated.
        if (event.getEventType() == MessageEvent.UPDATE_FAMILY_NAME || event.getEventType() == MessageEvent.JOIN_FAMILY) {
            updateUI();
        } else if (event.getEventType() == MessageEvent.room_close_voice_room) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        VoiceEventBus.unregister(this);
        super.onDestroy();
    }
}
