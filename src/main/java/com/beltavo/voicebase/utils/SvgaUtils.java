/*
 * Frees memory held by SVGA animations. clear recycles each bitmap in the entity's private
 * imageMap, reached by reflection, and then calls the entity's own clear(). clearByImageView takes
 * the entity from an SVGAImageView whose drawable is an SVGADrawable and passes it to clear.
 */
package com.beltavo.voicebase.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;

public class SvgaUtils {

    /**
     * 清理动画
     */
    public static void clear(SVGAVideoEntity videoItem) {
        if (videoItem != null) {
            try {
                //清理图片缓存
                Field imageMapField = videoItem.getClass().getDeclaredField("imageMap");
                if (imageMapField != null) {
                    imageMapField.setAccessible(true);
                    Object imageMapObj = imageMapField.get(videoItem);
                    if (imageMapObj != null) {
                        HashMap<String, Bitmap> imageMap = (HashMap<String, Bitmap>) imageMapObj;
                        Set<String> keys = imageMap.keySet();
                        for (String key : keys) {
                            Bitmap bitmap = imageMap.get(key);
                            if (bitmap != null) {
                                // A recycled bitmap can no longer be drawn, so this should run
                                // only once the animation is no longer displayed.
                                bitmap.recycle();
                            }
                        }
                    }
                }
                videoItem.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * imageview清理svg动画
     */
    public static void clearByImageView(SVGAImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof SVGADrawable) {
            clear(((SVGADrawable) drawable).getVideoItem());
        }
    }
}
