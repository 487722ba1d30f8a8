/*
 * Renders each microphone seat of a video room as a grid cell, with a flag for the landscape
 * style. A full bind draws the avatar or a locked or empty seat image by seat status, a role
 * badge, a name or seat-number fallback, a mute icon and a one-shot seat animation. A bind
 * carrying any payload only replays the spread animation. Binding also drives the current user's
 * mic tasks: it releases the countdown task when that user holds no seat, and it starts the family
 * mic task whenever the user's own seat is bound, so these run again on every rebind.
 */
package com.beltavo.videosdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.ImageLoadEngine;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.FamilyTaskManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceCountDownTaskManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.StringUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.SpreadView;

import java.util.List;

public class VideoSeatGridAdapter extends BaseQuickAdapter<MicListInfo.MicDataListBean, BaseViewHolder> {

    private boolean isLandSeat;//是否是横屏式样

    public VideoSeatGridAdapter(List<MicListInfo.MicDataListBean> list, boolean isLandSeat) {
        super(R.layout.item_video_mic_num_vs, list);
        this.isLandSeat = isLandSeat;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        // A non-empty payload, as from notifyItemChanged with a payload, skips convert and only
        // restarts the spread animation. An empty payload goes through the normal full bind.
        if (payloads.size() > 0) {
            SpreadView spreadView = (SpreadView) holder.getView(R.id.sv_anim);
            spreadView.startAnimation();
        } else {
            super.onBindViewHolder(holder, positions, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MicListInfo.MicDataListBean item) {

        ImageLoadEngine loadEngine = VoiceConfig.getInstance().getImageLoadEngine();

        loadEngine.load(mContext, IconHelper.getIconUrlByKey("closedWheat"), (ImageView) helper.getView(R.id.iv_mute),
                R.mipmap.voice_live_silence_vs);

        HeadPendantView mRoomHead = (HeadPendantView) helper.getView(R.id.iv_room_head);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRoomHead.getLayoutParams();
        // Avatars are 30dp without a border gif and 40dp with one.
        if (TextUtils.isEmpty(item.getAvatarBorderGif())) {
            layoutParams.width = SizeUtils.dp2px(30);
            layoutParams.height = SizeUtils.dp2px(30);
        } else {
            layoutParams.width = SizeUtils.dp2px(40);
            layoutParams.height = SizeUtils.dp2px(40);
        }
        mRoomHead.setLayoutParams(layoutParams);

        // This runs for every seat bound, so any cell can release the countdown task once the
        // current user is off all seats.
        if (!VoiceRoomManage.getInstance().isSeat(LoginManager.getInstance().getVoiceUserInfo().getId())
                && VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask()) {
            VoiceCountDownTaskManager.getInstance().getMicTask().release();
        }

        // Status 0 is a locked seat and 1 is occupied; any other value draws an empty seat. The
        // position label starts hidden and is shown only for occupied seats.
        int statusMic = item.getMicLocationStatus();
        helper.setGone(R.id.iv_position, true);
        if (statusMic == 0) {
            //锁麦
            mRoomHead.setHeadImg(R.mipmap.voice_live_suo_normal_vs, R.mipmap.voice_live_suo_normal_vs);
        } else if (statusMic == 1) {
            //有人
            mRoomHead.setHeadPendant(item.getAvatar(), item.getAvatarBorder(), item.getAvatarBorderGif());

            helper.setGone(R.id.iv_position, false);
            // Only the cell holding the logged-in user triggers the mic-task logic below.
            if (item.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                // The finish event is posted only while the countdown task has not started.
                if (!VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask()) {
                    VoiceEventBus.post(new MessageEvent(MessageEvent.START_MIC_TASK_COUNTDOWN_FINISH));
                }
                FamilyTaskManager.getInstance().startMicTask();
            }
        } else {
            //没人,空闲
            mRoomHead.setHeadImg(R.mipmap.live_seat_normal_vs, R.mipmap.live_seat_normal_vs);
        }

        ImageView mRoomSeatIdentity = (ImageView) helper.getView(R.id.iv_seat_tag);
        // A null role or any role other than HOMEOWNER or MANAGER hides the badge; those two load
        // their own remote icons with local placeholders.
        if (item.getRole() == null) {
            helper.setGone(R.id.iv_seat_tag, false);
        } else {
            if (item.getRole().equals("HOMEOWNER")) {
                helper.setGone(R.id.iv_seat_tag, true);
                loadEngine.load(mContext, IconHelper.getIconUrlByKey("homeowner"), mRoomSeatIdentity, R.mipmap.voice_live_fangzhu_normal_vs);
            } else if (item.getRole().equals("MANAGER")) {
                helper.setGone(R.id.iv_seat_tag, true);
                loadEngine.load(mContext, IconHelper.getIconUrlByKey("housingManagement"), mRoomSeatIdentity, R.mipmap.voice_live_guanli_normal_vs);
            } else {
                helper.setGone(R.id.iv_seat_tag, false);
            }
        }

        // Without a user name, the name field falls back to the seat number plus a seat label; for
        // mic 3 the position text becomes "3".
        if (StringUtils.isEmpty(item.getUserName())) {
            helper.setText(R.id.userName, item.getMicNum() + "号麦位");
            helper.setText(R.id.iv_position, "" + item.getMicNum());
        } else {
            helper.setText(R.id.userName, item.getUserName());
        }

        int micStatus = item.getMicStatus();
        // Mic status 0 or 2 shows the mute icon; every other value hides it.
        if (micStatus == 0 || micStatus == 2) {
            helper.setGone(R.id.iv_mute, true);
        } else {
            helper.setGone(R.id.iv_mute, false);
        }

        AnimationResp seatAnimationContent = item.getSeatAnimationContent();
        if (seatAnimationContent != null) {
            ImageView seatAnimation = (ImageView) helper.getView(R.id.seatAnimation);
            seatAnimation.setVisibility(View.VISIBLE);
            loadEngine.loadGif(mContext, seatAnimationContent.getAnimationUrl(), seatAnimation, false);
            // Clearing the content makes the animation play once: later rebinds find null and skip
            // this block.
            item.setSeatAnimationContent(null);//清除数据
        }
    }
}
