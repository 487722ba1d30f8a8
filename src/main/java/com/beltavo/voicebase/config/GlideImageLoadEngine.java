/*
 * Implements ImageLoadEngine with Glide. Every load first passes canLoad, then builds a Glide
 * request for the given URL, model or resource. The two GIF loads that take a loop setting attach
 * a listener that fixes the loop count once the drawable is ready.
 */
package com.beltavo.voicebase.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 默认图片加载引擎（Glide）
 */
public class GlideImageLoadEngine implements ImageLoadEngine {

    /**
     * Glide.with rejects a destroyed Activity, so a null context or a finishing or destroyed
     * activity skips the load, while any other Context is allowed.
     */
    private static boolean canLoad(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    @Override
    public void load(Context context, Object model, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(model).into(imageView);
    }

    @Override
    public void load(Context context, Object model, ImageView imageView, int placeholder) {
        if (!canLoad(context)) return;
        // The placeholder doubles as the error image, so a failed load keeps showing it.
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    @Override
    public void loadGif(Context context, String url, ImageView imageView, boolean loop) {
        if (!canLoad(context)) return;
        // A loop value of true plays forever, and false plays once with a loop count of 1.
        Glide.with(context).asGif().load(url).listener(loopListener(loop ? GifDrawable.LOOP_FOREVER : 1)).into(imageView);
    }

    @Override
    public void loadGif(Context context, int resId, ImageView imageView, int loopCount) {
        if (!canLoad(context)) return;
        Glide.with(context).asGif().load(resId).listener(loopListener(loopCount)).into(imageView);
    }

    @Override
    public void loadGifPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        if (!canLoad(context)) return;
        Glide.with(context).asGif().load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    private static RequestListener<GifDrawable> loopListener(int loopCount) {
        return new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue its normal failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The count is set on the ready drawable, and returning false still lets Glide put
                // it into the ImageView.
                resource.setLoopCount(loopCount);
                return false;
            }
        };
    }
}
