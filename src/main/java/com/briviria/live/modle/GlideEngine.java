/*
 * Implements the livery ImageEngine interface on top of Glide, through one shared, lazily created
 * instance. Each method starts a Glide request bound to the given Context. The two detailed
 * loadImage overloads decode to a Bitmap, measure it with MediaUtils.isLongImg, and show it either
 * in the plain ImageView or in the SubsamplingScaleImageView, hiding the other. Folder and grid
 * loads request fixed sizes, crop to the center and show a placeholder, and the GIF load keeps the
 * animation by requesting a GIF.
 */
package com.briviria.live.modle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.briviria.live.R;
import com.sunsta.livery.engine.ImageEngine;
import com.sunsta.livery.listener.OnImageCompleteCallback;
import com.sunsta.livery.tools.MediaUtils;
import com.sunsta.livery.widget.longimage.ImageSource;
import com.sunsta.livery.widget.longimage.ImageViewState;
import com.sunsta.livery.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {

    /**
     * Private, so createGlideEngine is the only way to get an instance.
     */
    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // The plain case: Glide picks the decoding and sizes the image to the view itself.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param longImageView        查看大图
     * @param callback             回调
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because setResource reads the width and height to decide which view
        // shows the image.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    // Calling super first keeps the target's normal placeholder handling before
                    // the loading indicator is shown.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    // Hides the loading indicator on failure, so it does not stay on screen when
                    // no setResource call follows.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    // Overriding setResource replaces the target's default of setting the bitmap
                    // on imageView, so the image appears only through the branches below. The
                    // loading indicator is hidden before the null check, so a null result still
                    // clears it but shows nothing.
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // Exactly one of the two views becomes visible, so a reused pair of
                            // views switches cleanly between long and normal images.
                            boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImage ? View.VISIBLE : View.GONE);
                            // The long view is given the decoded bitmap through
                            // ImageSource.bitmap, not the URL, so it does not fetch the image
                            // again.
                            if (isLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载图片
     *
     * @param longImageView        查看大图
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Same selection between long and normal views as the overload above, but with no
        // callback; start and failure are not overridden, so loading progress is not reported.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImage ? View.VISIBLE : View.GONE);
                            if (isLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * 加载文件夹封面图片
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // override(180, 180) combined with sizeMultiplier(0.5f) makes Glide load at half that
        // size, 180 × 0.5 = 90 pixels per side. The image is then center-cropped, and the
        // placeholder shows until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Replaces BitmapImageViewTarget's default setResource, so the rounded
                        // drawable is what appears; the corner radius of 8 is in pixels.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载GIF
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif decodes the image as an animated GIF instead of a still bitmap.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 加载网格图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Unlike folder covers, grid images load as a normal drawable at 200 × 200 with no size
        // multiplier and no rounded corners.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

}
