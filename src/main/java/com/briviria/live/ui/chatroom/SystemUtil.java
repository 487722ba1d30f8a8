/*
 * Converts density-independent pixels to pixels using the context's display density.
 */
package com.briviria.live.ui.chatroom;

import android.content.Context;

/**
 * 聊天室用到的尺寸换算。
 */
public class SystemUtil {

    /**
     * dp 转 px，四舍五入。
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dpValue * scale + 0.5f);
    }
}
