/*
 * Converts dp to pixels by density, rounding: 10 dp at density 2.75 gives 28.
 */
package com.briviria.live.utils;

import android.content.Context;

/**
 * 系统信息
 */
public class SystemUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
