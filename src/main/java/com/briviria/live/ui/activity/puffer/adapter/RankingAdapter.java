/*
 * Binds RankItemData rows of a ranking list with avatar, username, a value with an icon, and a
 * rank badge. A single isHotType flag, set at construction or by setHotType, picks both the icon
 * and the shown field: hot value or reward diamonds. The rank comes from the row's adapter
 * position, with images for the top three and a number for the rest.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.activity.puffer.bean.RankItemData;
import com.briviria.live.ui.widget.UserPhotoView;
import com.briviria.live.utils.NumberUtils;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankItemData, BaseViewHolder> {
    Typeface font ;

    private boolean isHotType;

    /**
     * Only rows bound after this call use the new flag, because no refresh is triggered here.
     */
    public void setHotType(boolean isHotType){
        this.isHotType = isHotType;
    }

    public RankingAdapter(List<RankItemData> data,Context context,boolean isHotType) {
        super(R.layout.item_puffer_ranking_list, data);
        this.isHotType = isHotType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemData item) {
        ((UserPhotoView) helper.getView(R.id.ivHead)).setPhotoData(item.getUserInfo().getAvatar(), item.getUserInfo().getIsKing());
        TextView tvValue = ((TextView) helper.getView(R.id.tvValue));
        // The bounds are set from the drawable's minimum size because setCompoundDrawables, unlike
        // the WithIntrinsicBounds variant, uses the bounds the drawable already has.
        Drawable drawble = mContext.getResources().getDrawable(isHotType? R.mipmap.ranking_fire_red : R.mipmap.ranking_gemstone_normal);
        drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
        tvValue.setCompoundDrawables(drawble,null,null,null);
        if (isHotType){
            // Both values arrive as strings and are parsed to long before formatting with the "w"
            // argument.
            tvValue.setText(NumberUtils.formatNumber(UtilTool.parseLong(item.getHotValue()),"w"));
        }else {
            tvValue.setText(NumberUtils.formatNumber(UtilTool.parseLong(item.getRewardDiamond()),"w"));
        }
        helper.setText(R.id.tvName, item.getUserInfo().getUsername());

        TextView tvRankPosition = (TextView) helper.getView(R.id.tvRankPosition);
        ImageView ivTopImage = (ImageView) helper.getView(R.id.ivTopImage);

        int adapterPosition = helper.getAdapterPosition();
        // Adapter positions are zero-based, so position 0 becomes rank 1. Position 3 gives rank 4,
        // which falls to the else branch and shows the text "4".
        int position = adapterPosition + 1;
        // Every branch sets the visibility of both views because holders are recycled. A holder
        // that showed a top-three image must hide it when it is rebound to a lower rank.
        if (position == 1){
            ivTopImage.setVisibility(View.VISIBLE);
            tvRankPosition.setVisibility(View.INVISIBLE);
            Glide.with(MyApp.getInstance()).load(R.mipmap.ranking_1).into(ivTopImage);
        }else if (position == 2){
            ivTopImage.setVisibility(View.VISIBLE);
            tvRankPosition.setVisibility(View.INVISIBLE);
            Glide.with(MyApp.getInstance()).load(R.mipmap.ranking_2).into(ivTopImage);
        }else if (position == 3){
            ivTopImage.setVisibility(View.VISIBLE);
            tvRankPosition.setVisibility(View.INVISIBLE);
            Glide.with(MyApp.getInstance()).load(R.mipmap.ranking_3).into(ivTopImage);
        }else {
            ivTopImage.setVisibility(View.INVISIBLE);
            tvRankPosition.setVisibility(View.VISIBLE);
            tvRankPosition.setText(String.valueOf(position));
        }
    }
}
