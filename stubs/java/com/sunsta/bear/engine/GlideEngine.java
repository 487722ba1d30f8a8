// Stand-in for the app maker's library "bear": GlideEngine (image loading through Glide).
package com.sunsta.bear.engine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    public void loadImage(Object source, ImageView view) {
        Glide.with(view).load(source).into(view);
    }

    public void loadImage(Object source, int placeholder, ImageView view) {
        Glide.with(view).load(source).placeholder(placeholder).error(placeholder).into(view);
    }

    public void loadCircleImage(Object source, ImageView view) {
        Glide.with(view).load(source).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public void loadCircleImage(Object source, int placeholder, ImageView view) {
        Glide.with(view).load(source).placeholder(placeholder).error(placeholder)
                .apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Corners rounded by {@code radius} pixels. */
    public void loadRoundImage(Object source, int radius, ImageView view) {
        Glide.with(view).load(source).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, radius)))).into(view);
    }
}
