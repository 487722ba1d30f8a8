/*
 * Process-wide holder for the emotion kit's context and image loader. Both getters return null
 * until init has been called.
 */
package com.lk.superclub.emoji;

import android.content.Context;
import android.widget.ImageView;

/**
 * 表情组件的入口：保存 Context 与加载网络表情图的 ImageLoader
 */
public class LQREmotionKit {

    private static Context sContext;
    private static IImageLoader sImageLoader;

    public interface IImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public static void init(Context context, IImageLoader imageLoader) {
        // Only the application context is kept, so the static field never holds an Activity.
        sContext = context.getApplicationContext();
        sImageLoader = imageLoader;
    }

    public static Context getContext() {
        return sContext;
    }

    public static IImageLoader getImageLoader() {
        return sImageLoader;
    }
}
