/*
 * Renders reward-rank entries as a row of avatar icons plus a toggle bubble. Entries with user
 * info show their avatar as a circle. An entry without user info becomes the bubble, showing "收起"
 * when its expand flag is set and a "+N" count of hidden users otherwise. setTotalData must be
 * called before a bubble entry binds, since that count reads the full list.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RewardUsersInfo;
import com.briviria.live.utils.ColorUtil;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class RewardUsersIconAdapter extends BaseQuickAdapter<RewardUsersInfo.RewardRankListBean, BaseViewHolder> {
    public void setTotalData(List<RewardUsersInfo.RewardRankListBean> totalData) {
        this.totalData = totalData;
    }

    /**
     * Full ranking list, against which the size of the displayed list is measured.
     */
    private List<RewardUsersInfo.RewardRankListBean> totalData;
    public RewardUsersIconAdapter(int layoutResId, List<RewardUsersInfo.RewardRankListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardUsersInfo.RewardRankListBean item) {
        TextView tv=helper.getView(R.id.irui_bt);
        if (item.getUserInfo()==null){
            if (item.isExpand()){
                tv.setBackgroundResource(R.drawable.shape_gray_circle);
                tv.setText("收起");
                tv.setTextColor(ColorUtil.getColor(R.color.black1));

            }else {
                tv.setBackgroundResource(R.drawable.shape_red_circle);
                tv.setTextColor(ColorUtil.getColor(R.color.white));
                // N is the full list size minus the shown list size: 12 total and 6 shown gives
                // "+6".
                tv.setText(String.format("+%s", totalData.size()-getData().size()));
            }
            helper.getView(R.id.irui_iv_user_icon).setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.irui_iv_user_icon).setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            GlideUtil.setCircleImg(mContext,item.getUserInfo().getAvatar(),((ImageView) helper.getView(R.id.irui_iv_user_icon)));

        }
    }
}
