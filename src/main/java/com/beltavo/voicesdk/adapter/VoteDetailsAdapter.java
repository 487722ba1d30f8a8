/*
 * Binds one vote record per row: avatar, user name with level, the chosen option, the vote time
 * and a result line built from the record's champion code.
 */
package com.beltavo.voicesdk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.model.VoteDetails;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.UserNameView;

import java.util.List;

public class VoteDetailsAdapter extends BaseQuickAdapter<VoteDetails, BaseViewHolder> {


    public VoteDetailsAdapter(List<VoteDetails> data) {
        super(R.layout.item_vote_details_vs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteDetails item) {
        VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getAvatar(), helper.<ImageView>getView(R.id.ivd_iv_user_icon), R.mipmap.voice_sdk_def_icon);
        ((UserNameView) helper.getView(R.id.ivd_user_name)).updateUI(item.getUserName(), item.getShowLevel());
        helper.setText(R.id.ivd_tv_vote_item, String.format("已投票“%s”", item.getTabName()));
        helper.setText(R.id.ivd_tv_time, item.getCreateTime());
        // champion 0:不显示状态 1:中奖 2:未中奖 4:平局 其他:投票失败
        helper.getView(R.id.ivd_tv_vote_status).setVisibility(item.getChampion() == 0 ? View.GONE : View.VISIBLE);
        // The conditions are checked in the order 0, 1, 2, 4. For champion 1 with currency C and
        // reward 5 the line reads "投票成功 +C*5". For a draw, aqType 3 picks the refund text and any
        // other aqType picks the no-reward text.
        String status = item.getChampion() == 0 ? "" :
                item.getChampion() == 1 ? String.format("投票成功 +%s*%s", ConfigHelper.getPlatformInfo().getCurrency(), item.getRewardNum()) :
                        item.getChampion() == 2 ? "投票成功 未抽中奖" :
                                item.getChampion() == 4 ? item.getAqType() == 3 ? "平局 下注金额已返还" : "平局 未获得奖励" : "投票失败";
        helper.setText(R.id.ivd_tv_vote_status, status);
    }
}
