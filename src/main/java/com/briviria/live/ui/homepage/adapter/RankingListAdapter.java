/*
 * Binds reward-ranking rows showing rank, avatar, name and diamond count. The first three rows get
 * medal images and the rest show a numeric rank with muted diamond colour. Tapping a row opens
 * that user's homepage.
 */
package com.briviria.live.ui.homepage.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.response.RewardRankList;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.IntentStart;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RewardRankList.RewardRankListBean, BaseViewHolder> {

    public RankingListAdapter(List<RewardRankList.RewardRankListBean> data) {
        super(R.layout.item_ranking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRankList.RewardRankListBean item) {
        // The default styling is reset on every bind, so a recycled row from a lower rank does not
        // keep a hidden medal or grey diamond text.
        helper.setGone(R.id.rankImage, true);
        helper.setGone(R.id.rankText, false);
        helper.setTextColor(R.id.diamondNum, Color.parseColor("#FC3441"));

        // Ranks come from the adapter position, so the list order must already be the ranking
        // order.
        int position = helper.getAdapterPosition(); //位置从0开始
        if (position == 0) {
            ((ImageView)helper.getView(R.id.rankImage)).setImageResource(R.mipmap.ranking_1);
        } else if (position == 1) {
            ((ImageView)helper.getView(R.id.rankImage)).setImageResource(R.mipmap.ranking_2);
        } else if (position == 2) {
            ((ImageView)helper.getView(R.id.rankImage)).setImageResource(R.mipmap.ranking_3);
        } else {
            helper.setGone(R.id.rankImage, false);
            helper.setGone(R.id.rankText, true);
            // Positions from 3 upward show their position plus one as text, for example position 3
            // shows "4".
            helper.setText(R.id.rankText, "" + (position + 1));
            helper.setTextColor(R.id.diamondNum, Color.parseColor("#959395"));

        }

        UserPhotoView userPhotoView = (UserPhotoView) helper.getView(R.id.ivHead);
        userPhotoView.setPhotoData(item.getUserInfo().getAvatar(), item.getUserInfo().getIsKing());

        helper.setText(R.id.username, item.getUserInfo().getUsername());
        helper.setText(R.id.diamondNum, item.getDiamondNum());

        helper.itemView.setOnClickListener(view -> {
            // The uid is converted to a string by concatenation and passed to
            // IntentStart.toHomepage.
            IntentStart.toHomepage(mContext, item.getUid() + "");
        });
    }
}
