// Stand-in for the app maker's library "livery": ImageEngine (image loading the picture picker delegates to the app).
package com.sunsta.livery.engine;

import android.content.Context;
import android.widget.ImageView;

import com.sunsta.livery.listener.OnImageCompleteCallback;
import com.sunsta.livery.widget.longimage.SubsamplingScaleImageView;

/** The picture picker's image engine, so an app engine also serves PictureSelector's picker. */
public interface ImageEngine extends com.luck.picture.lib.engine.ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback);

    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    @Override
    default void loadImage(Context context, String url, ImageView imageView,
                           com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView longImageView,
                           com.luck.picture.lib.listener.OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }
}
