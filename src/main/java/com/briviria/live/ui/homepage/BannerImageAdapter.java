/*
 * Feeds a youth Banner with carousel images. Each WheelPlayImagesBean gets a holder inflated from
 * banner_image, and onBindView loads the logo URL from its bannerInfo into that holder's ImageView
 * with Glide, showing icon_placeholder while loading and when loading fails. The holder looks up
 * R.id.image once at creation, so each bind reuses the stored view.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerImage.WheelPlayImagesBean, BannerImageAdapter.BannerImageImageHolder> {
    public BannerImageAdapter(List<BannerImage.WheelPlayImagesBean> list) {
        super(list);
    }

    @Override
    public BannerImageImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_image);
        return new BannerImageImageHolder(view);
    }

    @Override
    public void onBindView(BannerImageImageHolder holder, BannerImage.WheelPlayImagesBean data, int position, int size) {
        // Glide.with(itemView) ties the request to the view's lifecycle, so a recycled holder's
        // earlier load is replaced by this one.
        Glide.with(holder.itemView)
                .load(data.getBannerInfo().getLogo())
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(holder.imageView);
    }

    public static class BannerImageImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        BannerImageImageHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
        }
    }
}
