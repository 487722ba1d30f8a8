// Stand-in for the app maker's library "livery": ImageEngine (image loading the picture picker delegates to the app).
package com.sunsta.livery.engine;

import android.content.Context;
import android.widget.ImageView;

import com.sunsta.livery.listener.OnImageCompleteCallback;
import com.sunsta.livery.widget.longimage.SubsamplingScaleImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback);

    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
