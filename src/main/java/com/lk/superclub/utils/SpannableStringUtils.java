/*
 * Fluent builder for styled text. Each call to append or create first applies the pending style
 * flags to the pending segment, then resets them. So each setXxx call styles the segment given
 * just before it. Example: getBuilder("Hi").setForegroundColor(red).append(" there").create()
 * yields "Hi there" with only "Hi" red.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.lk.superclub.LibManager;

/**
 * 富文本拼接：getBuilder(text) 开始一段文字，setXxx 设置当前段的样式，append 结束当前段并开始下一段，
 * create 得到结果。
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private Context mContext;
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForeground;
        private boolean mUnderline;
        /**
         * -1 means unset for both size and image; applyLast tests for this exact value.
         */
        private float mProportion = -1;
        private int mResourceId = -1;

        private Builder(CharSequence text) {
            // Null text becomes an empty segment, which later gets no spans.
            mText = text == null ? "" : text;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForeground = true;
            return this;
        }

        public Builder setUnderline() {
            mUnderline = true;
            return this;
        }

        /**
         * 字体相对大小
         */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        /**
         * 用图片代替当前段文字
         */
        public Builder setResourceId(int resId) {
            mResourceId = resId;
            return this;
        }

        public Builder append(CharSequence text) {
            // Closes the current segment with its styles before the new text becomes the pending
            // one.
            applyLast();
            mText = text == null ? "" : text;
            return this;
        }

        /**
         * 追加一张图片
         */
        public Builder append(int resId) {
            // A single space is the placeholder the image span covers; setting mResourceId after
            // append attaches the image to that space.
            append(" ");
            mResourceId = resId;
            return this;
        }

        public SpannableStringBuilder create() {
            // Flushes the last segment. A second create call appends nothing more, because mText
            // is null by then. Both calls return the same builder object.
            applyLast();
            return mBuilder;
        }

        private void applyLast() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // An empty segment gets no spans, but its styles are still reset below.
            if (end > start) {
                if (mHasForeground) {
                    mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
                }
                if (mUnderline) {
                    mBuilder.setSpan(new UnderlineSpan(), start, end, flag);
                }
                if (mProportion != -1) {
                    mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
                }
                if (mResourceId != -1) {
                    // The context set with setContext persists across segments, since applyLast
                    // never resets it; without one, LibManager.instance is used.
                    Context context = mContext != null ? mContext : LibManager.instance;
                    // A resource id of 0 or no context gives no image, and the segment stays plain
                    // text.
                    Drawable drawable = context == null || mResourceId == 0 ? null : ContextCompat.getDrawable(context, mResourceId);
                    if (drawable != null) {
                        // Uses the drawable's own size, so the image shows at its intrinsic
                        // dimensions.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mBuilder.setSpan(new ImageSpan(drawable), start, end, flag);
                    }
                }
            }
            // Resets every per-segment style so it does not leak into the next segment.
            mText = null;
            mHasForeground = false;
            mUnderline = false;
            mProportion = -1;
            mResourceId = -1;
        }
    }
}
