/*
 * Looks up an emoji name in EmojiManager and returns its drawable with scaled bounds, ready to be
 * drawn inside text.
 */
package com.lk.superclub.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 表情图：按文字大小缩放
 */
public class MoonUtils {

    /**
     * @param scale 相对于原图的缩放比例
     * @return 不认识的表情返回 null
     */
    public static Drawable getEmotDrawable(Context context, String key, float scale) {
        int resId = EmojiManager.getDrawableResId(key);
        if (context == null || resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // Sizes are truncated: a 45 px image at scale 0.5 gets 22 px. Bounds must be set
            // because a drawable's bounds start out empty.
            int width = (int) (drawable.getIntrinsicWidth() * scale);
            int height = (int) (drawable.getIntrinsicHeight() * scale);
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }
}
