/*
 * Reads the default display's pixel size through the application context's WindowManager and tells
 * which half of the screen an x coordinate falls in.
 */
package com.briviria.live.ui.liveplayer.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Going through the application context means any Context works here.
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static boolean isInRight(Context context, int x) {
        // Integer division halves the width, so a width of 1081 gives 540. A point exactly at the
        // half, such as x 540 on a 1080-pixel-wide screen, is in neither half: isInRight and
        // isInLeft both return false.
        int halfWidth = getWidth(context) / 2;
        if (x > halfWidth) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInLeft(Context context, int x) {
        int halfWidth = getWidth(context) / 2;
        if (x < halfWidth) {
            return true;
        } else {
            return false;
        }
    }
}
