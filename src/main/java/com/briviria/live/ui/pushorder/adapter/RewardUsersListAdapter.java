/*
 * Binds each reward-rank entry to a row with username, diamond amount, reward time and circular
 * avatar, so every entry needs non-null user info.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RewardUsersInfo;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class RewardUsersListAdapter extends BaseQuickAdapter<RewardUsersInfo.RewardRankListBean, BaseViewHolder> {
    public RewardUsersListAdapter(int layoutResId, List<RewardUsersInfo.RewardRankListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardUsersInfo.RewardRankListBean item) {
        helper.setText(R.id.iru_tv_user_name,item.getUserInfo().getUsername());
        // A diamond count of 30 shows as "30宝石".
        helper.setText(R.id.iru_tv_coin,String.format("%s宝石", item.getDiamondNum()));
        helper.setText(R.id.iru_tv_time,item.getRewardTime());
        GlideUtil.setCircleImg(mContext,item.getUserInfo().getAvatar(),(ImageView) helper.getView(R.id.iru_iv_user_icon));
        // Avatar taps go to whatever item-child click listener the owner set on this adapter,
        // rather than being handled here.
        helper.addOnClickListener(R.id.iru_iv_user_icon);
    }
}
