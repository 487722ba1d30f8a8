/*
 * Binds each reward-rank entry to a row whose root view is an ImageView, showing the user's avatar
 * there as a circle.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.modle.RewardUsersInfo;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class RewardUsersAdapter extends BaseQuickAdapter<RewardUsersInfo.RewardRankListBean,BaseViewHolder> {
    public RewardUsersAdapter(int layoutResId, List<RewardUsersInfo.RewardRankListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardUsersInfo.RewardRankListBean item) {
        // The item layout passed to the constructor must have an ImageView as its root, or this
        // cast fails.
        ImageView imageView= (ImageView) helper.itemView;
        GlideUtil.setCircleImg(mContext,item.getUserInfo().getAvatar(),imageView);
    }
}
