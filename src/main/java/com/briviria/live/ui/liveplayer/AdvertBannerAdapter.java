/*
 * Feeds a banner carousel with one image page per wheel-play entry: onCreateHolder inflates the
 * advert banner image layout and keeps its image view in the holder, and onBindView loads that
 * entry's banner logo into the view with Glide.
 */
package com.briviria.live.ui.liveplayer;

import android.os.Build;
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

public class AdvertBannerAdapter extends BannerAdapter<BannerImage.WheelPlayImagesBean, AdvertBannerAdapter.BannerImageImageHolder> {

    public AdvertBannerAdapter(List<BannerImage.WheelPlayImagesBean> datas) {
        super(datas);
    }

    @Override
    public BannerImageImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.advert_banner_image);
        int sdkInt = Build.VERSION.SDK_INT;
        return new BannerImageImageHolder(view);
    }

    @Override
    public void onBindView(BannerImageImageHolder holder, BannerImage.WheelPlayImagesBean data, int position, int size) {
        // getBannerInfo() is dereferenced directly, so every entry needs one; the same placeholder
        // shows both while loading and when the load fails.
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
            // Looked up once per holder so binding a page does not search the view tree again.
            imageView = view.findViewById(R.id.image);
        }
    }
}
