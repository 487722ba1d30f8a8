/*
 * Fills the three-column talent grid inside PushOrderAdapter's ranking block, one cell per ranked
 * user. The rank type set by the owner selects which statistic each cell shows. Tapping a cell
 * opens that user's homepage.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.PushOrderBean;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.IntentStart;

import java.util.List;

public class TalentListAdapter extends BaseQuickAdapter<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Set by PushOrderAdapter's tab listener just before notifyDataSetChanged, so every cell in
     * one refresh uses the same type.
     */
    private int rankType;

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public TalentListAdapter(List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean> data, Context mContext) {
        super(R.layout.item_talent, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushOrderBean.TopTalentListInfoBean.TalentListMenuBean.MostTopRankInfoBean.RankUserListBean item) {
        int king = item.getUserInfo().getIsKing();

        UserPhotoView userPhotoView = helper.getView(R.id.ivHead);
        userPhotoView.setPhotoData(item.getUserInfo().getAvatar(), king);

        helper.setText(R.id.username, item.getUserInfo().getUsername());

        // The unit view is shown by default on every bind because types 3 and 4 hide it, and
        // recycled cells would otherwise keep it hidden.
        helper.setGone(R.id.unit, true);

        // Type 1 shows the plan win ratio, type 2 the win rate, and types 3 and 4 show a content
        // label without the unit. Any other value sets no text on winRate.
        switch (rankType) {
            case 1:
                helper.setText(R.id.winRate, item.getPlanWinRatio());
                break;
            case 2:
                helper.setText(R.id.winRate, item.getWinRate());
                break;
            case 3:
            case 4:
                helper.setGone(R.id.unit, false);
                helper.setText(R.id.winRate, item.getContentLabel());
                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's uid is converted to a string by concatenation and passed to
                // IntentStart.toHomepage.
                IntentStart.toHomepage(mContext, item.getUserInfo().getUid() + "");
            }
        });
    }
}
