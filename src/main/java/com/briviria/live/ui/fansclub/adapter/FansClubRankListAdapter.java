/*
 * Fills each club ranking row from two optional parts of RankInfo. The team part gives rank,
 * member count and value; the user part gives avatar, name and live badge.
 */
package com.briviria.live.ui.fansclub.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RankInfo;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

/**
 * 粉丝团榜（团之间的排名）：名次、主播头像、团名、成员数和本月团陪伴值。点头像进直播间（child click）。
 */
public class FansClubRankListAdapter extends BaseQuickAdapter<RankInfo, BaseViewHolder> {

    public FansClubRankListAdapter(@Nullable List<RankInfo> data) {
        super(R.layout.item_fans_club_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankInfo item) {
        RankInfo.FansTeamInfoBean team = item.getFansTeamInfo();
        RankInfo.UserInfoBean user = item.getUserInfo();
        // Each part is checked on its own. A null part leaves its views untouched, so a recycled
        // row keeps whatever those views showed before.
        if (team != null) {
            helper.setText(R.id.ifr_item_rank, String.valueOf(team.getRank()));
            helper.setText(R.id.ifr_item_num, String.format("粉丝守护:%s", team.getTeamMemberTotal()));
            helper.setText(R.id.ifr_item_value, String.format("本月团陪伴值:%s", team.getAccompanyValutToal()));
        }
        if (user != null) {
            GlideUtil.setCircleImg(mContext, user.getAvatar(), (ImageView) helper.getView(R.id.ifr_item_icon));
            // The username gets a suffix, e.g. A becomes A粉丝团.
            helper.setText(R.id.ifr_item_name, String.format("%s粉丝团", user.getUsername()));
            // Only isLive 1 shows the badge; any other value hides it with GONE, which also frees
            // its space.
            helper.getView(R.id.ifr_item_live).setVisibility(user.getIsLive() == 1 ? View.VISIBLE : View.GONE);
        }
        // The avatar tap goes to the owner's child-click listener and is registered even when the
        // user part is null.
        helper.addOnClickListener(R.id.ifr_item_icon);
    }
}
