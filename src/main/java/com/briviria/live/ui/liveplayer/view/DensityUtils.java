/*
 * Converts dp and sp values to whole pixels from the Context's display metrics. Adding 0.5 before
 * the int cast rounds to nearest, so 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
 */
package com.briviria.live.ui.liveplayer.view;

import android.content.Context;

/**
 * dp / sp 与像素的换算，四舍五入到整数像素。
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
