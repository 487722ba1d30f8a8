/*
 * Binds reward history records: a circular user avatar, the title, the type description, the time
 * and the diamond amount. The amount is colored by its sign, and the avatar is registered for
 * child clicks that the host handles.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RewardHistoryInfo;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class RewardHistoryAdapter extends BaseQuickAdapter<RewardHistoryInfo.RewardRecordListBean, BaseViewHolder>{

    public RewardHistoryAdapter(  int layoutResId, List<RewardHistoryInfo.RewardRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardHistoryInfo.RewardRecordListBean item) {
        GlideUtil.setCircleImg(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.irh_iv_user_icon));

        helper.setText(R.id.irh_tv_title, item.getRewardTitle());
        helper.setText(R.id.irh_tv_type, item.getRewardTypeDesc());
        helper.setText(R.id.irh_tv_time, item.getRewardTime());
        // A "+" anywhere in the amount string turns it red, so "+10" is red and "-10" is dark
        // gray.
        if(item.getDiamondNum().contains("+")){
            helper.setTextColor(R.id.irh_tv_coin, Color.parseColor("#FC3542"));
        }else {
            helper.setTextColor(R.id.irh_tv_coin, Color.parseColor("#262626"));
        }

        helper.setText(R.id.irh_tv_coin, item.getDiamondNum());

        // Avatar taps reach the host through the base adapter's item child click listener.
        helper.addOnClickListener(R.id.irh_iv_user_icon);
    }
}
