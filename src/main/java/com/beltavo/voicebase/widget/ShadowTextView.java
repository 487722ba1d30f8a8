/*
 * Text view that always draws a soft shadow, because the one-argument constructor delegates to the
 * two-argument one that sets it.
 */
package com.beltavo.voicebase.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带阴影的文字（用在图片上，如视频时长）
 */
public class ShadowTextView extends AppCompatTextView {

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blur radius 3 px, no horizontal offset, 1 px downward.
        setShadowLayer(3f, 0f, 1f, 0x99000000);
    }
}
