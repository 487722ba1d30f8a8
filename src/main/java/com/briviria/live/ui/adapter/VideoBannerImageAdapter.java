/*
 * Shows a banner of images from a list of URL strings. The banner library inflates banner_image
 * for each page through onCreateHolder. It then calls onBindView with the URL, and Glide loads
 * that URL into the holder's single ImageView.
 */
package com.briviria.live.ui.adapter;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class VideoBannerImageAdapter extends BannerAdapter<String, VideoBannerImageAdapter.BannerImageImageHolder> {
    public VideoBannerImageAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerImageImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_image);
        int sdkInt = Build.VERSION.SDK_INT;
        return new BannerImageImageHolder(view);
    }

    @Override
    public void onBindView(BannerImageImageHolder holder, String data, int position, int size) {
        // Glide is bound to the item view's lifecycle. icon_placeholder shows while the image
        // loads and stays if the load fails.
        Glide.with(holder.itemView)
                .load(data)
                .placeholder(R.mipmap.icon_placeholder)
                .error(R.mipmap.icon_placeholder)
                .into(holder.imageView);
    }

    public static class BannerImageImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        BannerImageImageHolder(View view) {
            super(view);
            // The banner_image layout must contain an ImageView with id image.
            this.imageView = view.findViewById(R.id.image);
        }
    }
}
