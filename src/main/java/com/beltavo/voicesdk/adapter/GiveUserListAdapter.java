/*
 * Binds the list of users currently on mic who can receive a gift. Each row shows the avatar with
 * pendant, name with level, mic seat number, a role tag for the owner or managers, and a
 * family-level badge when the user has joined a family.
 */
package com.beltavo.voicesdk.adapter;

import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.FamilyLevelView;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

public class GiveUserListAdapter extends CustomBaseQuickAdapter<MicListInfo.MicDataListBean, BaseViewHolder> {


    public GiveUserListAdapter(List<MicListInfo.MicDataListBean> data) {
        super(R.layout.item_give_user_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicListInfo.MicDataListBean item) {
        VoiceConfig.getInstance().getImageLoadEngine();
        //头像
        ((HeadPendantView) helper.getView(R.id.iguv_iv_user_icon)).setHeadPendant(item.getAvatar(), item.getAvatarBorder(), item.getAvatarBorderGif());

        ((UserNameView) helper.getView(R.id.iguv_user_name)).updateUI(item.getUserName(), item.getShowLevel());
        //麦位信息
        helper.setText(R.id.iguv_tv_position, String.format("%s号麦位", item.getMicNum()));

        // The tag is shown first and hidden only when the role matches neither HOMEOWNER nor
        // MANAGER. Putting the literal first in each comparison lets a null role reach the hidden
        // branch without an exception.
        helper.setGone(R.id.iguv_tv_flag, true);
        if ("HOMEOWNER".equals(item.getRole())) {
            //房主
            helper.setText(R.id.iguv_tv_flag, "房主");
        } else if ("MANAGER".equals(item.getRole())) {
            //房管
            helper.setText(R.id.iguv_tv_flag, "房管");
        } else {
            helper.setGone(R.id.iguv_tv_flag, false);
        }
        FamilyLevelView familyLevelView = helper.getView(R.id.familyLevel);

        // The badge is filled only for family members and hidden otherwise, so a recycled row does
        // not keep a previous user's badge.
        if (item.isFamilyJoin()) {
            familyLevelView.updateUI(item.getMemberTitle(), item.getMemberLevel());
            helper.setGone(R.id.familyLevel, true);
        } else {
            helper.setGone(R.id.familyLevel, false);
        }
    }


}
