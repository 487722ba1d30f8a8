/*
 * Shows two leaderboard cards, hot and reward, each listing its users as numbered rows with avatar
 * and name, and hides any card whose list is null or empty. Every constructor inflates the layout
 * once. setRankDatas rebuilds both lists from scratch on each call. Tapping a card opens
 * RankingActivity with a flag that tells which ranking was tapped.
 */
package com.briviria.live.ui.activity.puffer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.bean.RankItemData;
import com.briviria.live.ui.widget.UserPhotoView;

import java.util.List;

public class RankView extends FrameLayout implements View.OnClickListener {

    private FrameLayout hotCardView;
    private FrameLayout rewardCardView;
    private LinearLayout llyHotRankContainer;
    private LinearLayout llyRewardRankContainer;

    public RankView(Context context) {
        super(context);
        initView();
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so the findViewById calls below find the cards and row
        // containers.
        View.inflate(getContext(), R.layout.view_rank, this);

        hotCardView = findViewById(R.id.cardHotRank);
        rewardCardView = findViewById(R.id.rewardCardView);
        llyHotRankContainer = findViewById(R.id.llyHotRankContainer);
        llyRewardRankContainer = findViewById(R.id.llyRewardRankContainer);
    }


    public void setRankDatas(List<RankItemData> hotRankList, List<RankItemData> rewardRankList) {

        // Both containers are emptied first, so repeated calls replace the rows instead of adding
        // to them.
        llyHotRankContainer.removeAllViews();
        llyRewardRankContainer.removeAllViews();
        if (hotRankList != null && hotRankList.size() > 0) {
            hotCardView.setVisibility(VISIBLE);
            // The listener is set only when the card has rows. A card hidden by an earlier call
            // keeps any listener it had, but cannot be clicked while GONE.
            hotCardView.setOnClickListener(this);
            for (int index = 0; index < hotRankList.size(); index++) {
                // Rank is index + 1, so the first entry shows 1 and the list order decides the
                // numbering.
                setItemView(llyHotRankContainer, hotRankList.get(index), index + 1);
            }
        } else {
            hotCardView.setVisibility(GONE);
        }
        if (rewardRankList != null && rewardRankList.size() > 0) {
            rewardCardView.setVisibility(VISIBLE);
            rewardCardView.setOnClickListener(this);
            for (int index = 0; index < rewardRankList.size(); index++) {
                setItemView(llyRewardRankContainer, rewardRankList.get(index), index + 1);
            }
        } else {
            rewardCardView.setVisibility(GONE);
        }

    }


    /**
     * Each row is a new view_rank_item inflated without a parent and appended to the container. It
     * shows the 1-based rank, the username, and an avatar drawn with the user's isKing value.
     */
    private void setItemView(ViewGroup viewGroup, RankItemData rankItemData, int rank) {

        View view = View.inflate(getContext(), R.layout.view_rank_item, null);
        ((TextView) view.findViewById(R.id.tvRankPosition)).setText(String.valueOf(rank));
        ((TextView) view.findViewById(R.id.tvName)).setText(rankItemData.getUserInfo().getUsername());
        UserPhotoView userPhotoView = view.findViewById(R.id.ivHead);
        userPhotoView.setPhotoData(rankItemData.getUserInfo().getAvatar(),rankItemData.getUserInfo().getIsKing());
        viewGroup.addView(view);
    }

    @Override
    public void onClick(View v) {
        // The clicked card is told apart by view id; only the two cards register this listener.
        switch (v.getId()) {
            case R.id.cardHotRank:
                // false opens the hot ranking and true opens the reward ranking.
                RankingActivity.start(getContext(), false);
                break;
            case R.id.rewardCardView:
                RankingActivity.start(getContext(), true);
                break;
            default:
                break;
        }
    }
}
