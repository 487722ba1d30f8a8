/*
 * Keeps the content view of a full-screen activity sized to the area the soft keyboard leaves
 * visible. assistActivity attaches a global-layout listener to the first child of the activity's
 * content frame. On each layout pass the listener measures the visible display frame. When that
 * height has changed, it sets the child's layout height and requests a new layout.
 */
package com.briviria.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，调整内容高度使输入框不被遮挡
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    /**
     * Visible height from the last applied pass; it starts at 0, so the first pass always applies
     * a height.
     */
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    /**
     * Call after setContentView, since the constructor reads child 0 of the content frame; the
     * instance stays reachable through the listener that captures it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as the keyboard being
            // open: root 2000 and visible 1200 give a difference of 800 > 500, so the height
            // becomes 1200; visible 1900 gives 100, so the height stays 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Recorded only after applying, so the layout pass that requestLayout triggers, seeing
            // the same visible height, does nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
