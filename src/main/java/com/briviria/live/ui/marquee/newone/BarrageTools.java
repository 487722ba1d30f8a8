/*
 * Reads the screen width and converts dp to pixels from the Context's display metrics.
 */
package com.briviria.live.ui.marquee.newone;

import android.content.Context;

/**
 * 弹幕用到的尺寸工具。
 */
public class BarrageTools {

    /**
     * 屏幕宽度（像素）。
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
