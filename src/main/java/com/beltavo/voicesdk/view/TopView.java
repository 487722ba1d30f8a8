/*
 * Top bar of the voice room screen. It shows the room name and online count, an edit entry for the
 * room owner, a more menu, and a live-stream banner when the current room reports that it is live.
 * updateUI reads room state from the VoiceRoomManage singleton at construction and again on each
 * room_join_voice_room event from the bus. Clicks open room settings, the online user list or the
 * more dialog. The live button instead hands the room's live info to the host's OtherCallback and
 * minimizes the room activity. The view registers on the bus in its constructor and unregisters on
 * detach.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltavo.voicebase.callback.OtherCallback;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.UserLiveInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicesdk.OnLineUserListActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.RoomSettingsActivity;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.beltavo.voicesdk.dialog.VoiceRoomMoreDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Used to start activities and load images. onClick also casts it to VoiceRoomActivity for the
     * live button, so this view is expected to sit inside that activity.
     */
    private Context mContext;
    private TextView mRoomName, mPersonCount;
    private ImageView mModify, mMore;
    private TextView btEnterLive;

    private CircleImageView ivIcon;
    private TextView liveName;
    private View layoutLive;

    public TopView(Context context) {
        super(context);
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        VoiceEventBus.register(this);
        View.inflate(mContext, R.layout.view_topview_vs, this);
        mRoomName = findViewById(R.id.roomName);
        mPersonCount = findViewById(R.id.personCount);
        mModify = findViewById(R.id.modify);
        mMore = findViewById(R.id.more);
        liveName = findViewById(R.id.vtv_live_name);
        btEnterLive = findViewById(R.id.vtv_bt_enter_live);
        layoutLive = findViewById(R.id.layout_live);
        ivIcon = findViewById(R.id.vtv_iv_icon);

        mMore.setOnClickListener(this);
        mModify.setOnClickListener(this);
        mPersonCount.setOnClickListener(this);
        btEnterLive.setOnClickListener(this);

        updateUI();
    }

    private void updateUI() {
        // Owner status is checked again on each updateUI call, so the edit entry follows the data
        // of the room just joined.
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            mModify.setVisibility(VISIBLE);
        } else {
            mModify.setVisibility(GONE);
        }

        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // When there is no room info, or the room is not live, the banner is hidden and its
        // contents are left as they were.
        boolean showEnterLive = roomInfo != null && roomInfo.isLive();
        layoutLive.setVisibility(showEnterLive ? VISIBLE : GONE);

        if (showEnterLive) {
            UserLiveInfo voiceRoomLiveAttr = roomInfo.getUserLiveInfo();
            // The anchor name and title are joined by one space; for example, "A" and "B" give "A
            // B".
            liveName.setText(String.format("%s %s", voiceRoomLiveAttr.getAnchorName(), voiceRoomLiveAttr.getTitle()));
            VoiceConfig.getInstance().getImageLoadEngine()
                    .load(mContext, voiceRoomLiveAttr.getAnchorAvatar(), ivIcon, R.mipmap.voice_sdk_def_icon);
            liveName.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify) {
            mContext.startActivity(new Intent(mContext, RoomSettingsActivity.class));
        } else if (id == R.id.more) {
            new VoiceRoomMoreDialog(mContext).show();
        } else if (id == R.id.personCount) {
            mContext.startActivity(new Intent(mContext, OnLineUserListActivity.class));
        } else if (id == R.id.vtv_bt_enter_live) {
            // The jump to the live stream is left to the host. With no OtherCallback registered,
            // only the minimize step runs.
            OtherCallback otherCallback = CallbackManager.getInstance().getOtherCallback();
            if (null != otherCallback) {
                otherCallback.onJumpLive(mContext, VoiceRoomManage.getInstance().getRoomInfo().getUserLiveInfo());
            }
            ((VoiceRoomActivity) mContext).minimize();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Only room joins refresh the bar; all other event types are ignored here.
        if (event.getEventType() == MessageEvent.room_join_voice_room) {
            updateUI();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);
    }

    public void setRoomName(String roomName) {
        mRoomName.setText(roomName);
    }

    public void setPersonCount(int count) {
        // The count is shown with the suffix 人; for example, 12 becomes "12人".
        mPersonCount.setText(String.format("%d人", count));
    }

}
