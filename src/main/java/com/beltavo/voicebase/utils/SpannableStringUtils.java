/*
 * Builds styled text one segment at a time. The builder keeps a pending segment, either text or an
 * image, plus an optional color. Each append or create first flushes that segment into the shared
 * SpannableStringBuilder through applyLast, then starts a new one. Color applies only to the
 * pending text segment and is cleared after each flush, while a context set once is reused for
 * every later image.
 */
package com.beltavo.voicebase.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * 拼接富文本：每次 append 开始新的一段，setXxx 作用于当前段
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private Context context;
        private CharSequence text;
        private int imageResId;
        private int foregroundColor;
        private boolean hasForegroundColor;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        /** 追加一张图片 */
        public Builder append(int resId) {
            applyLast();
            this.imageResId = resId;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            int start = builder.length();
            if (imageResId != 0) {
                // The image needs a character to sit on, so one space is appended and covered by
                // the ImageSpan; without a context or a drawable only the space remains.
                builder.append(" ");
                if (context != null) {
                    Drawable drawable = ContextCompat.getDrawable(context, imageResId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (text != null) {
                builder.append(text);
                if (hasForegroundColor) {
                    // The span covers only this segment, from the length before the append to the
                    // length after it, so earlier segments keep their own color.
                    builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Clearing the pending state makes a second create add nothing, so it returns the same
            // builder unchanged; appends after create keep extending that returned object.
            text = null;
            imageResId = 0;
            hasForegroundColor = false;
        }
    }
}
