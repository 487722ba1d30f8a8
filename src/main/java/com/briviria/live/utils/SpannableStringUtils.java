/*
 * Builds colored text segment by segment. Each segment's text and optional color are held as
 * pending state, and append or create flushes that segment into one shared SpannableStringBuilder
 * before moving on.
 */
package com.briviria.live.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带颜色的文字：getBuilder(text).setForegroundColor(c).append(text2)...create()
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        /**
         * Reset after each flush, so a color applies only to the segment it was set on.
         */
        private boolean hasColor;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * 设置当前这段文字的颜色
         */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasColor = true;
            return this;
        }

        /**
         * 结束当前这段，开始新的一段
         */
        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        /**
         * Example: getBuilder("Hi ").setForegroundColor(red).append("you").create() appends "Hi "
         * with a red span over indices 0 to 3, then "you" with no span. A null pending text is
         * skipped.
         */
        private void applyLast() {
            if (text == null) return;
            int start = builder.length();
            builder.append(text);
            if (hasColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            hasColor = false;
        }
    }
}
