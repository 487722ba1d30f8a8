/*
 * Caches resolved color ints by resource id, so each id is looked up through ContextCompat only
 * once.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    /**
     * After the first lookup, later calls return the cached value whatever context is passed.
     */
    private static SparseArray<Integer> colors = new SparseArray<>();

    public static int getColor(Context ctx, int colorId) {
        Integer color = colors.get(colorId);
        if (color != null) {
            return color;
        } else {
            color = ContextCompat.getColor(ctx, colorId);
            colors.put(colorId, color);
            return color;
        }
    }
}
