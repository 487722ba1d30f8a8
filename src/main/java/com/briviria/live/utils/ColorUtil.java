/*
 * Resolves a color resource id to its color value through the application instance, so callers
 * need no Context.
 */
package com.briviria.live.utils;

import androidx.core.content.ContextCompat;

import com.briviria.live.base.MyApp;

public class ColorUtil {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(MyApp.getInstance(), colorId);
    }
}
