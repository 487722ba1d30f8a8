/*
 * Shows a news item's images in a youth Banner. Each ImageInfoListBean gets a holder inflated from
 * banner_image2, and onBindView uses Glide to load the imageUrl of its imageInfo into that
 * holder's ImageView, with icon_placeholder shown while loading and on error. Apart from the
 * layout and where the URL comes from, it works the same way as BannerImageAdapter.
 */
package com.briviria.live.ui.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.NewsCollectInfoBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class CycleImageAdapter extends BannerAdapter<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean, CycleImageAdapter.BannerImageImageHolder> {
    public CycleImageAdapter(List<NewsCollectInfoBean.NewInfoBean.ImageInfoListBean> list) {
        super(list);
    }

    @Override
    public BannerImageImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_image2);
        return new BannerImageImageHolder(view);
    }

    @Override
    public void onBindView(BannerImageImageHolder holder, NewsCollectInfoBean.NewInfoBean.ImageInfoListBean data, int position, int size) {
        // Binding the request to holder.itemView lets Glide cancel or replace the load when the
        // holder is recycled for another position.
        Glide.with(holder.itemView)
                .load(data.getImageInfo().getImageUrl())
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
