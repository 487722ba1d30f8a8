/*
 * Supplies the banner pages for the detail screen. The item list goes to the BannerAdapter base,
 * which hands each item to onBindView; each page inflates one image layout, and Glide loads the
 * item's URL into it, showing the placeholder icon while loading and on error.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.modle.HomeImageData;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeImageDetailAdapter extends BannerAdapter<HomeImageData.ImageItem, HomeImageDetailAdapter.BannerImageImageHolder> {
    Context context;

    public HomeImageDetailAdapter(List<HomeImageData.ImageItem> datas, Context mContext) {
        super(datas);

        context = mContext;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public BannerImageImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView inflates the layout into parent, and the holder finds the image view
        // once so that binding does not search for it again.
        View view = BannerUtils.getView(parent, R.layout.banner_image2);
        return new BannerImageImageHolder(view);
    }


    /**
     * 绑定数据
     */
    @Override
    public void onBindView(BannerImageImageHolder holder, HomeImageData.ImageItem data, int position, int size) {
        // Binding Glide to the item view ties the load to that view; rebinding a recycled holder
        // replaces the earlier request for the same ImageView.
        Glide.with(holder.itemView)
                .load(data.getImageUrl())
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(holder.imageView);

    }

    public static class BannerImageImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        BannerImageImageHolder(View view) {
            super(view);

            // imageView stays null if the inflated layout has no view with this id.
            imageView = view.findViewById(R.id.image);

        }
    }
}
