/*
 * Abstracts how images and GIFs get into an ImageView, so the host app can plug in its own loader.
 * VoiceConfig hands out the current implementation, and CallListDialog uses the placeholder
 * overload for user avatars.
 */
package com.beltavo.voicebase.config;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载引擎，由接入方通过 VoiceConfig 设置
 */
public interface ImageLoadEngine {

    /** model 为图片地址或资源id */
    void load(Context context, Object model, ImageView imageView);

    void load(Context context, Object model, ImageView imageView, int placeholder);

    /** 加载gif，loop 为 false 时只播放一次 */
    void loadGif(Context context, String url, ImageView imageView, boolean loop);

    /** 加载本地gif，播放 loopCount 次 */
    void loadGif(Context context, int resId, ImageView imageView, int loopCount);

    void loadGifPlaceholder(Context context, String url, ImageView imageView, int placeholder);
}
