/*
 * Screen geometry helpers: which half of the screen a touch x falls in, whether a touch lies
 * outside a view, screen size in pixels, dp-to-pixel conversion, and where to place a popup beside
 * an anchor view. Each method stands alone except that the others read screen size through
 * getScreenWidth and getScreenHeight.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 屏幕相关的方法
 */

public class ScreenUtils {
    public ScreenUtils() {
    }

    /**
     * 判断手指是否在屏幕右半边
     * @param context
     * @param x
     * @return
     */
    public static boolean isInRight(Context context, int x){

        // Both half tests are strict: with a 1080 px screen, x = 540 is in neither half.
        if(x > getScreenWidth(context)/2){
            return true;
        }else{
            return false;
        }

    }


    public static boolean isInLeft(Context context, int x){
        return x < getScreenWidth(context)/2;
    }


    /**
     * 判断手指是否不在控件上
     * @param v
     * @param ev
     * @return
     */
    public static boolean isHideInput(View v, MotionEvent ev) {
        // The view's window position is compared with ev's X and Y, so ev must be in window
        // coordinates, as in an Activity's dispatchTouchEvent; points on the border count as
        // outside, and a null view gives false.
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }

        }
        return false;
    }

    /**
     * 获取屏幕的宽度，单位：px
     *
     * @param context
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度，单位：px
     *
     * @param context
     * @return 屏幕高px
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }



    private static float scale;

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // scale 0 means not yet cached; the density from the first caller's context is reused
        // afterwards. With density 2.75, 10 dp gives 27.5 + 0.5, truncated to 28.
        if (scale == 0) {
            scale = context.getResources().getDisplayMetrics().density;
        }
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据 锚点坐标和 需要显示的View尺寸计算显示位置
     *
     * @param anchorView 锚点view
     * @param popView    需要显示的view
     * @return
     */
    public static int[] calculatePopWindowPos(final View anchorView, View popView) {
        //锚点坐标和尺寸
        final int anchorHeight = anchorView.getHeight();
        //屏幕高度
        int screenHeight = getScreenHeight(anchorView.getContext());

        //需要显示的View的坐标
        int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes UNSPECIFIED specs, so the popup reports its own desired size.
        popView.measure(0, 0);
        int windowHeight = popView.getMeasuredHeight();
        int windowWidth = popView.getMeasuredWidth();
        //显示在锚点的上方还是下方由这个决定
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

}
