/*
 * Renders one row of an anchor ranking that counts either fans or gems, chosen by the flag passed
 * at construction. Each row shows a zero-padded position, the avatar, the name, a follow button
 * styled by follow state, and an optional trend arrow.
 */
package com.briviria.live.ui.activity.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.ui.activity.ranking.AnthorFansOrGiftRankBean;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class FansOrGiftRankAdapter extends BaseQuickAdapter<AnthorFansOrGiftRankBean, BaseViewHolder> {
    Context context;
    /**
     * The default is overwritten by the constructor; true shows fan counts and false shows gem
     * totals.
     */
    boolean isFansType = true;

    public FansOrGiftRankAdapter(List<AnthorFansOrGiftRankBean> data, Context context, boolean isFansType) {
        super(R.layout.item_anthor_rank_fans_or_gift, data);
        this.context = context;
        this.isFansType = isFansType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnthorFansOrGiftRankBean item) {
        // Taps on the avatar and on the follow button go to the adapter's child-click listener,
        // which handles them outside this class.
        helper.addOnClickListener(R.id.ivHead, R.id.tvFoucs);
        // Ranks below ten get a leading zero: rank 7 shows "07", while rank 12 shows "12".
        helper.setText(R.id.tvPosition, String.valueOf((item.getRank() < 10 ? ("0" + item.getRank()) : item.getRank())));
        ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);
        GlideUtil.setImg(context, item.getAvatar(), ivHead, R.mipmap.icon_placeholder);
        TextView tvFoucs = (TextView) helper.getView(R.id.tvFoucs);
        // Zero means not followed and shows the filled "follow" style; any other value shows the
        // grey "followed" style.
        if (item.getFollow() == 0) {
            tvFoucs.setBackgroundResource(R.drawable.shape_white_r20);
            tvFoucs.setTextColor(Color.parseColor("#2E3033"));
            tvFoucs.setText("+关注");
        } else {
            tvFoucs.setBackgroundResource(R.drawable.shape_stroke_ccc_r20);
            tvFoucs.setTextColor(Color.parseColor("#cccccc"));
            tvFoucs.setText("已关注");
        }
        helper.setText(R.id.tvName, item.getNickname());
        TextView tvInfo = (TextView) helper.getView(R.id.tvInfo);
        tvInfo.setText(isFansType ? item.getFansNumStr() + "粉丝" : item.getDiamondsStr() + "宝石");

        // An isRise of 1 shows a green up arrow, any other positive value a red down arrow, and
        // zero or below clears the arrow.
        if (item.getIsRise() > 0) {
            Drawable drawable = context.getDrawable(item.getIsRise() == 1 ? R.mipmap.ranking_raise_green : R.mipmap.ranking_lower_red);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // its size or the arrow will not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvInfo.setCompoundDrawables(null, null, drawable, null);
        } else {
            // The arrow is cleared explicitly because recycled holders would otherwise keep the
            // previous row's arrow.
            tvInfo.setCompoundDrawables(null, null, null, null);
        }

    }
}
