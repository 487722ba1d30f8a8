/*
 * Binds each recommended video to a grid cell, showing its cover with rounded corners and its
 * title.
 */
package com.briviria.live.ui.watching.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.SelectedRecommendVideoDetails;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

/**
 * 频道详情的视频宫格：封面 + 标题
 */
public class VideoListAdapter extends BaseQuickAdapter<SelectedRecommendVideoDetails, BaseViewHolder> {

    public VideoListAdapter(@Nullable List<SelectedRecommendVideoDetails> data) {
        super(R.layout.item_channel_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedRecommendVideoDetails item) {
        // mContext is set by the base adapter when it creates view holders. The placeholder
        // resource is passed to GlideUtil together with the cover URL and target view.
        GlideUtil.setRoundedCornersImg(mContext, item.getCoverImageUrl(), (ImageView) helper.getView(R.id.iv_cover), R.mipmap.icon_placeholder);
        helper.setText(R.id.tv_title, item.getVideoTitle());
    }
}
