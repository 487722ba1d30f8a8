/*
 * Fills one invite-friend row with avatar, name with level, invite state and family badge. The
 * call button is exposed as a child click so the host handles the actual invite. inviteStatus
 * selects the status label and whether the call button is offered. isInvite then separately sets
 * the button's text, background and enabled state.
 */
package com.beltavo.voicesdk.adapter;

import android.graphics.Color;

import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.RoomCallInfo;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

/**
 * 邀请好友的adapter
 */
public class CallFriendsAdapter extends CustomBaseQuickAdapter<RoomCallInfo, BaseViewHolder> {

    public CallFriendsAdapter(List<RoomCallInfo> data) {
        super(R.layout.item_call_friends_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomCallInfo item) {
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.avatar, helper.getView(R.id.icf_iv_user_icon), R.mipmap.voice_sdk_def_icon);
        ((UserNameView) helper.getView(R.id.icf_user_name)).updateUI(item.userName, item.showLevel);
        helper.addOnClickListener( R.id.icf_bt_call);
        // inviteStatus 3 passes false for the call button and true for the grey "已加入房间" label.
        // Status 2 passes true for both and colours the "已拒绝" label red. Any other value passes
        // true for the button and false for the label.
        if(item.inviteStatus==3){
            helper.setText(R.id.icf_tv_status, "已加入房间");
            helper.setTextColor(R.id.icf_tv_status, ColorUtil.getColor(R.color.voice_sdk_black3c));
            helper.setGone(R.id.icf_bt_call, false);
            helper.setGone(R.id.icf_tv_status, true);
        }else if(item.inviteStatus==2){
            helper.setText(R.id.icf_tv_status, "已拒绝");
            helper.setTextColor(R.id.icf_tv_status, Color.parseColor("#F50000"));
            helper.setGone(R.id.icf_bt_call, true);
            helper.setGone(R.id.icf_tv_status, true);
        }else{
            helper.setGone(R.id.icf_bt_call, true);
            helper.setGone(R.id.icf_tv_status, false);
        }
        // This runs after the status branch for every row, so the button's text and enabled state
        // are also written when status 3 has flagged the button off.
        if (item.isInvite) {
            helper.setText(R.id.icf_bt_call, "已邀请");
            helper.setBackgroundRes(R.id.icf_bt_call, R.drawable.shape_gray_r12_vs);
            helper.setEnabled(R.id.icf_bt_call, false);
        } else {
            helper.setText(R.id.icf_bt_call, "邀请");
            helper.setBackgroundRes(R.id.icf_bt_call, R.drawable.shape_main_r12_vs);
            helper.setEnabled(R.id.icf_bt_call, true);
        }
        FamilyLevelView familyLevelView = helper.getView(R.id.familyLevel);
        // The family level view is updated only for members who joined the family; the other
        // branch only flags it off, leaving its old title and level in place.
        if (item.isFamilyJoin()){
            familyLevelView.updateUI(item.getMemberTitle(), item.getMemberLevel());
            helper.setGone(R.id.familyLevel, true);
        }else {
            helper.setGone(R.id.familyLevel, false);
        }
    }
}
