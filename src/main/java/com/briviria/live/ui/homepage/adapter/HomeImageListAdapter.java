/*
 * Shows image posts with a title, photo count and formatted view count, in one of two layouts
 * chosen by showType. Type 1 shows one large picture from the first image. Any other type shows up
 * to three pictures side by side. Slots with no image get the placeholder. All loading goes
 * through showImage, which takes either a URL or a resource id.
 */
package com.briviria.live.ui.homepage.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.HomeImageData;
import com.briviria.live.utils.NumberUtils;

public class HomeImageListAdapter extends BaseQuickAdapter<HomeImageData, BaseViewHolder> {

    public HomeImageListAdapter() {
        super(R.layout.item_home_image_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeImageData item) {
        // The count is written into both the large-picture and the multi-picture labels; the
        // layout branch below decides which one is visible.
        helper.setText(R.id.tvMultiPicNum, item.getPhotoNum() + "张");
        helper.setText(R.id.tvBigPicNum, item.getPhotoNum() + "张");
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvLikeNum, NumberUtils.formatNumber(item.getViewNumTotal(), "w"));
        // Hides the three-picture group and shows the large picture and its count label.
        if (item.getShowType() == 1) {//一图展示
            helper.setGone(R.id.clyMultiPic, false);
            helper.setVisible(R.id.ivBigPic, true);
            helper.setVisible(R.id.tvBigPicNum, true);
            //大图
            if (item.getImages() != null && item.getImages().size() > 0) {
                showImage(helper.getView(R.id.ivBigPic), item.getImages().get(0).getImageUrl());
            } else {
                showImage(helper.getView(R.id.ivBigPic), R.mipmap.icon_placeholder);
            }
        } else {//三图展示
            // Shows the three-picture group and hides the large-picture views.
            helper.setVisible(R.id.clyMultiPic, true);
            helper.setGone(R.id.ivBigPic, false);
            helper.setGone(R.id.tvBigPicNum, false);
            if (item.getImages() != null && item.getImages().size() > 0) {
                // Slots beyond the list size get the placeholder. For example, two images fill
                // slots one and two, and slot three shows the placeholder.
                for (int i = 0; i < 3; i++) {//最多展示三张
                    ImageView imageView = (i == 0 ? helper.getView(R.id.ivMultiOne) : (i == 1 ? helper.getView(R.id.ivMultiTwo) : helper.getView(R.id.ivMultiThree)));
                    if (i < item.getImages().size()) {
                        HomeImageData.ImageItem imageItem = item.getImages().get(i);
                        showImage(imageView,  imageItem.getImageUrl());
                    } else {
                        showImage(imageView, R.mipmap.icon_placeholder);
                    }
                }
            } else {
                showImage(helper.getView(R.id.ivMultiOne), R.mipmap.icon_placeholder);
                showImage(helper.getView(R.id.ivMultiTwo), R.mipmap.icon_placeholder);
                showImage(helper.getView(R.id.ivMultiThree), R.mipmap.icon_placeholder);
            }

        }
    }


    /**
     * Takes Object so the same call loads both URLs and drawable resource ids. The placeholder
     * shows while loading and also replaces a failed load.
     */
    private void showImage(ImageView iv, Object url) {
        Glide.with(mContext)
                .load(url)
                .error(R.mipmap.icon_placeholder)
                .placeholder(R.mipmap.icon_placeholder)
                .into(iv);
    }

}
