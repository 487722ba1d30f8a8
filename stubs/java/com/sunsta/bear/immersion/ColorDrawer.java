// Stand-in for the app maker's library "bear": ColorDrawer.
package com.sunsta.bear.immersion;

import android.graphics.Color;

public final class ColorDrawer {
    private ColorDrawer() {
    }

    /** "#RRGGBB" or "#AARRGGBB" to a colour int. */
    public static int string2Int(String color) {
        return Color.parseColor(color);
    }
}
