/*
 * Binds one fan-team entry to a list row. Ranks 1 to 3 get medal icons and a matching avatar
 * frame, and other ranks get two-digit text with an alternate frame. The avatar, team name,
 * fan-mark name, member count and monthly companionship value follow. The row background is a
 * translucent dark rectangle whose corners are rounded by list position, so consecutive rows read
 * as one card.
 */
package com.briviria.live.ui.activity.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RankInfo;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class TeamRankAdapter extends BaseQuickAdapter<RankInfo, BaseViewHolder> {
    Context context;

    public TeamRankAdapter(List<RankInfo> data, Context context) {
        super(R.layout.item_anthor_rank_team, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankInfo item) {
        // Each item must carry team, user and mark objects, because all three are read below
        // without null checks.
        RankInfo.FansTeamInfoBean fansTeamInfo = item.getFansTeamInfo();
        RankInfo.UserInfoBean userInfo = item.getUserInfo();
        RankInfo.UserMarkBean userMark = item.getUserMark();
        ImageView headBg = helper.getView(R.id.ivHeadBg);
        ImageView headBg2 = helper.getView(R.id.ivHeadBg2);
        TextView tvPosition = helper.getView(R.id.tvPosition);
        // Every branch sets the text, background, frame image and both frame visibilities, because
        // recycled holders keep whatever the previous row set.
        if (fansTeamInfo.getRank() == 1) {
            tvPosition.setText("");
            tvPosition.setBackgroundResource(R.mipmap.rank_ico_one);
            headBg.setImageResource(R.mipmap.rank_head1);
            headBg.setVisibility(View.VISIBLE);
            headBg2.setVisibility(View.GONE);
        } else if (fansTeamInfo.getRank() == 2) {
            tvPosition.setText("");
            tvPosition.setBackgroundResource(R.mipmap.rank_ico_two);
            headBg.setImageResource(R.mipmap.rank_head2);
            headBg.setVisibility(View.VISIBLE);
            headBg2.setVisibility(View.GONE);
        } else if (fansTeamInfo.getRank() == 3) {
            tvPosition.setText("");
            tvPosition.setBackgroundResource(R.mipmap.rank_ico_three);
            headBg.setImageResource(R.mipmap.rank_head3);
            headBg.setVisibility(View.VISIBLE);
            headBg2.setVisibility(View.GONE);
        } else {
            // Rank 7 shows "07", and ranks 10 and above show as is, such as "10".
            tvPosition.setText(fansTeamInfo.getRank() >= 10 ? String.valueOf(fansTeamInfo.getRank()) : "0" + fansTeamInfo.getRank());
            // Resource id 0 clears the medal background left over from a top-three row.
            tvPosition.setBackgroundResource(0);
            headBg.setImageResource(0);
            headBg.setVisibility(View.GONE);
            headBg2.setVisibility(View.VISIBLE);
        }

        ImageView ivHead = helper.getView(R.id.ivHead);
        GlideUtil.setImg(context, userInfo.getAvatar(), ivHead, R.mipmap.icon_placeholder);
        helper.addOnClickListener(R.id.imageView);
        helper.setText(R.id.tvTeamName, String.format("%s粉丝团", userInfo.getUsername()));
        helper.setText(R.id.tvName2, userMark.getFansMark().getName());
        helper.setText(R.id.tvTeamValue1, String.format("粉丝守护:%s", fansTeamInfo.getTeamMemberTotal()));
        helper.setText(R.id.tvTeamValue2, String.format("本月团陪伴值:%s", fansTeamInfo.getAccompanyValutToal()));
        helper.addOnClickListener(R.id.ivHead);
        // The 15dp radius is converted to pixels, because GradientDrawable radii are given in
        // pixels.
        int cornerRadius = UIUtil.dip2px(mContext, 15);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // round the top corners of the first item and the bottom corners of the last one
        if (helper.getAdapterPosition() == 0) {
            // The radii array holds x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so the first four values round only the top.
            gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        } else {
            // Middle rows need their radii reset explicitly, because a new drawable is built on
            // every bind.
            gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        }
        // The alpha byte CC is 204 of 255, so the dark fill is about 80% opaque.
        gradientDrawable.setColor(Color.parseColor("#CC1C1919"));

        helper.getView(R.id.root).setBackground(gradientDrawable);

    }
}
