/*
 * Binds each OriginalAllData item to an item_original_video row. It loads the short video's cover
 * image into the rounded image view with Glide and shows the video time text, skipping items that
 * have no VideoInfo.
 */
package com.briviria.live.ui.activity.puffer.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.bean.original.OriginalAllData;

import java.util.List;

public class OriginalVideoAdapter extends BaseQuickAdapter<OriginalAllData, BaseViewHolder> {
    public OriginalVideoAdapter(List<OriginalAllData> data) {
        super(R.layout.item_original_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OriginalAllData item) {
        OriginalAllData.VideoInfo shortVideoInfo = item.getShortVideoInfo();
        if (shortVideoInfo == null) {
            return;
        }
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.ivImage);
        // Glide is bound to the image view's context, so the load follows that context's
        // lifecycle.
        Glide.with(imageView.getContext()).load(shortVideoInfo.getCoverImageUrl()).into(imageView);
        helper.setText(R.id.tvTime, shortVideoInfo.getVideoTime());
    }
}
