/*
 * Binds each GemGoodInfo to an item_gem_good cell. It loads the cover image through GlideUtil with
 * a placeholder, then sets the goods name, the regular diamond price and the member diamond price.
 */
package com.briviria.live.ui.gemstone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.ui.gemstone.bean.GemGoodInfo;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class GemGoodListAdapter extends BaseQuickAdapter<GemGoodInfo, BaseViewHolder> {

    public GemGoodListAdapter(List<GemGoodInfo> data) {
        super(R.layout.item_gem_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GemGoodInfo item) {
        RoundedImageView ivGoodImage = helper.getView(R.id.ivGoodImage);
        GlideUtil.setImg(ivGoodImage.getContext(), item.getCoverImage(),
                ivGoodImage, R.mipmap.icon_placeholder);
        helper.setText(R.id.tvName, item.getGoodsName());
        helper.setText(R.id.tvOldPrice, String.valueOf(item.getNeedDiamond()));
        helper.setText(R.id.tvMemberPrice, String.valueOf(item.getMemberDiamond()));
        // A member price of 0 removes the member-price row (GONE); any other value makes it
        // visible. The visible branch matters because holders are recycled from items that hid the
        // row.
        if (item.getMemberDiamond() == 0) {
            helper.setGone(R.id.llyMemberPrice,false);
        } else {
            helper.setVisible(R.id.llyMemberPrice,true);
        }

    }
}
