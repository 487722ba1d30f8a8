/*
 * Wraps Glide loading into ImageViews, with optional placeholders and circle, rounded-corner or
 * blur transforms, and saves bitmaps to the shared image collection. The load helpers return
 * quietly when context or view is null. Saving a remote image first downloads it as a bitmap and
 * writes a JPEG to the given directory. It then inserts the same bitmap into MediaStore and
 * reports the outcome by toast.
 */
package com.briviria.live.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Glide 加载图片
 */
public class GlideUtil {

    /**
     * 加载图片，placeholder 为占位图（也用作失败图）
     */
    public static void setImg(Context context, Object url, ImageView imageView, int placeholder) {
        // With a null context or view no request is made, and the view keeps whatever it already
        // shows.
        if (context == null || imageView == null) return;
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void showNetImg(Context context, Object url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void showNetCircleImg(Context context, Object url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * Same as showNetCircleImg; no placeholder or error image is set.
     */
    public static void setCircleImg(Context context, Object url, ImageView imageView) {
        showNetCircleImg(context, url, imageView);
    }

    /**
     * 圆角图片（8dp）
     */
    public static void setRoundedCornersImg(Context context, Object url, ImageView imageView, int placeholder) {
        if (context == null || imageView == null) return;
        // Converts 8 dp to pixels for this screen: density 2.75 gives 22 px after truncation.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 模糊背景
     */
    public static void showFastBlurImg(Context context, Object url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(imageView);
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // Names each save by the current time in milliseconds.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        if (insertToGallery(context, bitmap, name)) {
            ToastUtils.show(context, "图片已保存到相册");
        } else {
            ToastUtils.show(context, "保存失败");
        }
    }

    /**
     * 下载网络图片，保存到 dir + fileName，并加入相册
     */
    public static void saveImageToGallery(Context context, String url, String fileName, String dir) {
        // The download is asynchronous; the resulting toast comes later from
        // saveImageToGallery(Context, Bitmap) or from onLoadFailed.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    File file = new File(dir, fileName);
                    // Creates missing parent directories before the file stream is opened.
                    if (file.getParentFile() != null && !file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saveImageToGallery(context, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed download shows the same message as a failed gallery insert.
                ToastUtils.show(context, "保存失败");
            }
        });
    }

    /**
     * Inserts a MediaStore row with the given display name and JPEG type, then writes the bitmap
     * to the returned Uri at quality 100. It returns false when the insert or the stream opening
     * gives null or any exception is thrown, and true otherwise.
     */
    private static boolean insertToGallery(Context context, Bitmap bitmap, String name) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            if (os == null) return false;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 缩小再放大得到的快速模糊
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * Shrinks the bitmap to a tenth of each side with filtering and scales it back up, which
         * smears detail: 1080x720 becomes 108x72 and then 1080x720 again. ID names the transform
         * in Glide's cache keys.
         */
        private static final String ID = "com.briviria.live.utils.GlideUtil.BlurTransformation";
        private static final int SAMPLING = 10;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Math.max keeps each side at least 1 pixel for images smaller than SAMPLING. The
            // output keeps the source size rather than outWidth and outHeight.
            int w = Math.max(1, toTransform.getWidth() / SAMPLING);
            int h = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Glide mixes this into the disk cache key, so blurred results are cached apart from
            // unblurred ones for the same URL.
            messageDigest.update(ID.getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // All instances are equal and share one hash, matching the fixed cache key, so cached
            // results carry over between instances.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
