/*
 * Binds one sign-in reward record per row: the user's avatar (with a default icon), name with
 * level, a reward line built from the reward name and quantity, and the record's time string.
 */
package com.beltavo.voicesdk.adapter;

import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.model.SignDetailsList;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

public class CheckInDetailsListAdapter extends BaseQuickAdapter<SignDetailsList, BaseViewHolder> {


    public CheckInDetailsListAdapter(List<SignDetailsList> data) {
        super(R.layout.item_check_in_details_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDetailsList item) {
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.icid_iv_user_icon), R.mipmap.voice_sdk_def_icon);
        ((UserNameView) helper.getView(R.id.icid_user_name)).updateUI(item.getUserName(), item.getShowLevel());
        // The reward name and quantity are placed into a fixed format in that order, e.g. name A
        // with quantity 2 fills the two placeholders as A and 2.
        helper.setText(R.id.icid_tv_desc, String.format("奖励%s*%s", item.getName(), item.getQuantity()));
        helper.setText(R.id.icid_tv_time, item.getTimeStr());
    }


}
