/*
 * Binds fan ranking rows, where the type fixed at construction picks the value text and whether
 * the live badge may show. The team, user and mark parts of RankInfo are each bound only when
 * present.
 */
package com.briviria.live.ui.fansclub.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RankInfo;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

/**
 * 粉丝榜的一行。type 1 显示宝石贡献，其它显示陪伴值；点头像进直播间（child click）。
 */
public class FansRankListAdapter extends BaseQuickAdapter<RankInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; showing the other ranking takes a separate adapter.
     */
    private final int type;

    public FansRankListAdapter(@Nullable List<RankInfo> data, int type) {
        super(R.layout.item_fans_rank, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankInfo item) {
        RankInfo.FansTeamInfoBean team = item.getFansTeamInfo();
        RankInfo.UserInfoBean user = item.getUserInfo();
        RankInfo.UserMarkBean mark = item.getUserMark();
        if (team != null) {
            helper.setText(R.id.ifr_item_rank, String.valueOf(team.getRank()));
            // Example: type 1 with diamond 500 shows 500宝石, while type 2 with a value of 80 shows
            // 陪伴值:80.
            helper.setText(R.id.ifr_item_value, type == 1
                    ? String.format("%s宝石", team.getDiamond())
                    : String.format("陪伴值:%s", team.getAccompanyValutToal()));
        }
        if (user != null) {
            GlideUtil.setCircleImg(mContext, user.getAvatar(), (ImageView) helper.getView(R.id.ifr_item_icon));
            helper.setText(R.id.ifr_item_name, user.getUsername());
            // The badge needs both a live user and type 1, so it never appears when type is
            // anything else.
            helper.getView(R.id.ifr_item_live).setVisibility(user.getIsLive() == 1 && type == 1 ? View.VISIBLE : View.GONE);
        }
        if (mark != null) {
            helper.setImageResource(R.id.ifr_item_user_level, CommonUtils.getLevelIcon(mark.getUserLevel()));
            // The fans badge name is set only when present; otherwise the text view keeps its
            // previous content.
            if (mark.getFansMark() != null) {
                helper.setText(R.id.ifr_item_fans_name, mark.getFansMark().getName());
            }
        }
        // Avatar taps go to the owner's child-click listener.
        helper.addOnClickListener(R.id.ifr_item_icon);
    }
}
