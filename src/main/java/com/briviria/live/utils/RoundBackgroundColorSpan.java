/*
 * Re-exports the widget package's rounded-background span under this package, passing both colors
 * straight to the parent constructor.
 */
package com.briviria.live.utils;

/**
 * 圆角背景色文字：与 com.briviria.live.ui.widget.RoundBackgroundColorSpan 相同
 */
public class RoundBackgroundColorSpan extends com.briviria.live.ui.widget.RoundBackgroundColorSpan {

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super(bgColor, textColor);
    }
}
