// Stand-in for the app maker's library "jasonutil": ScreenTools.
package com.example.jasonutil.util;

import android.content.Context;

public final class ScreenTools {
    private ScreenTools() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Status bar height in pixels. */
    public static int getStateBar3(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
