/*
 * Renders special-news topics as cover images. BaseQuickAdapter inflates item_home_special for
 * each item and calls convert, which loads only the cover URL into the coverUrl view.
 */
package com.briviria.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.SpecialNews;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class TopicsAdapter extends BaseQuickAdapter<SpecialNews, BaseViewHolder> {

    public TopicsAdapter(List<SpecialNews> list) {
        super(R.layout.item_home_special, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialNews item) {
        // The cover is drawn with rounded corners, and icon_placeholder stands in for it in
        // GlideUtil.
        GlideUtil.setRoundedCornersImg(mContext, item.getCover(), (ImageView) helper.getView(R.id.coverUrl), R.mipmap.icon_placeholder);
    }

}
