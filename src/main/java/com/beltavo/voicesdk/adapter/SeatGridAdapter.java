/*
 * Draws the room's seat grid. Each seat becomes a cell showing a lock, an occupant avatar or an
 * empty-seat icon, plus a role tag, the name or seat number, a mute icon and a one-shot seat
 * animation. Binding also drives the logged-in user's seat timers: while the user holds no seat,
 * the countdown and the family mic task are stopped, and binding the user's own seat starts them.
 * Updates that carry a payload only restart the spread animation instead of rebinding the cell.
 * Room, login and task state are read from their singletons on every bind.
 */
package com.beltavo.voicesdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * List类型 麦位数数据
 */
public class SeatGridAdapter extends BaseQuickAdapter<MicListInfo.MicDataListBean, BaseViewHolder> {

    public SeatGridAdapter(List<MicListInfo.MicDataListBean> data) {
        super(R.layout.item_mic_num_vs, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Any non-empty payload list is treated as a pulse: the cell's SpreadView animation restarts
     * and convert is skipped, so the avatar and text stay as they are. An empty list falls through
     * to a full bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

        if (payloads.size() > 0) {
            ((SpreadView) holder.getView(R.id.sv_anim)).startAnimation();
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MicListInfo.MicDataListBean item) {
        // Without room info no cell is drawn; this also guards the mic-access read further down,
        // which uses room info directly.
        if (VoiceRoomManage.getInstance().getRoomInfo() == null) {
            return;
        }
        ImageLoadEngine imageLoadEngine = VoiceConfig.getInstance().getImageLoadEngine();
        //静音标识
        imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("closedWheat"), (ImageView) helper.getView(R.id.iv_mute),R.mipmap.voice_live_silence_vs);
        HeadPendantView headIcon = helper.getView(R.id.iv_room_head);
        //动态设置头像得大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headIcon.getLayoutParams();

        // Avatars with an animated frame get 70dp instead of 56dp. The cast above requires the
        // avatar's parent in the item layout to be a RelativeLayout.
        if (TextUtils.isEmpty(item.getAvatarBorderGif())) {
            layoutParams.width = SizeUtils.dp2px(56);
            layoutParams.height = SizeUtils.dp2px(56);
        } else {
            layoutParams.width = SizeUtils.dp2px(70);
            layoutParams.height = SizeUtils.dp2px(70);
        }
        headIcon.setLayoutParams(layoutParams);

        //更新UI时 关闭麦位可能被下麦的倒计时
        if (!VoiceRoomManage.getInstance().isSeat(LoginManager.getInstance().getVoiceUserInfo().getId())) {
            if (VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask()) {
                VoiceCountDownTaskManager.getInstance().getMicTask().release();
            }
            FamilyTaskManager.getInstance().cancelMicTask();
        }

        //以下为麦位Ui显示
        final int micLocationStatus = item.getMicLocationStatus();
        // micLocationStatus 0 is a locked seat, 1 is an occupied seat, and any other value is an
        // empty seat.
        if (micLocationStatus == 0) {//锁定的麦位
            headIcon.setHeadImg(R.mipmap.voice_live_suo_normal_vs, R.mipmap.voice_live_suo_normal_vs);
        } else if (micLocationStatus == 1) {//人物头像麦
            headIcon.setHeadPendant(item.getAvatar(), item.getAvatarBorder(), item.getAvatarBorderGif());
            // When the occupant is the logged-in user, an event is posted if the seat countdown
            // has not started, and the family mic task is started; both calls repeat every time
            // this cell is rebound.
            if (item.getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {//开启麦位任务
                if (!VoiceCountDownTaskManager.getInstance().getMicTask().isStartTask()) {
                    VoiceEventBus.post(new MessageEvent(MessageEvent.START_MIC_TASK_COUNTDOWN_FINISH));
                }
                FamilyTaskManager.getInstance().startMicTask();
            }
        } else {
            //空麦位
            if ((VoiceRoomManage.getInstance().getRoomInfo().getMicAccess() == 3) && !VoiceRoomManage.getInstance().isHouseOwner()) {
                headIcon.setHeadImg(R.mipmap.apply_live__seat_normal_vs, R.mipmap.apply_live__seat_normal_vs);
            } else {
                headIcon.setHeadImg(R.mipmap.voice_seat_normal_vs, R.mipmap.voice_seat_normal_vs);
            }
        }
        //麦位tag显示
        ImageView seatTag = (ImageView) helper.getView(R.id.iv_seat_tag);
        String role = item.getRole();
        // Only the two known role strings show a tag; null or any other role hides it.
        if (role == null) {//为空 就隐藏
            helper.setGone(R.id.iv_seat_tag, false);//隐藏tag
        } else if (role.equals("HOMEOWNER")) {//房主
            helper.setGone(R.id.iv_seat_tag, true);//显示tag
            imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("homeowner"), seatTag, R.mipmap.voice_live_fangzhu_normal_vs);
        } else if (role.equals("MANAGER")) { //管理员显示tag
            helper.setGone(R.id.iv_seat_tag, true);//显示tag
            imageLoadEngine.load(mContext, IconHelper.getIconUrlByKey("housingManagement"), seatTag, R.mipmap.voice_live_guanli_normal_vs);
        } else {
            helper.setGone(R.id.iv_seat_tag, false);//隐藏tag
        }
        // An empty name falls back to the seat number, so seat 5 shows "5号麦位".
        if (StringUtils.isEmpty(item.getUserName())) {
            helper.setText(R.id.userName, item.getMicNum() + "号麦位");
        } else {
            helper.setText(R.id.userName, item.getUserName());
        }
        final int micStatus = item.getMicStatus();//麦克风状态
        // micStatus 0 or 2 shows the mute icon; any other value hides it.
        if (micStatus == 0 || micStatus == 2) {
            helper.setGone(R.id.iv_mute, true);
        } else {
            helper.setGone(R.id.iv_mute, false);
        }

        // The animation plays once: after the GIF load starts, the item's animation field is
        // cleared, so later binds of the same item do not replay it. The view itself is left
        // visible.
        AnimationResp seatAnimationContent = item.getSeatAnimationContent();
        if (seatAnimationContent != null) {
            ImageView seatAnimation = helper.getView(R.id.seatAnimation);
            seatAnimation.setVisibility(View.VISIBLE);
            imageLoadEngine.loadGif(mContext, seatAnimationContent.getAnimationUrl(),seatAnimation,false);
            item.setSeatAnimationContent(null);
        }
    }
}
