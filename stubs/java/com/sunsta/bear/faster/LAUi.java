// Stand-in for the app maker's library "bear": LAUi (UI helpers).
package com.sunsta.bear.faster;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class LAUi {
    private static final LAUi INSTANCE = new LAUi();

    public static LAUi getInstance() {
        return INSTANCE;
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Sets the left and right margin (dp) of every tab of the TabLayout. */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        if (tabs.getChildCount() == 0) return;
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        float density = tabs.getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            if (tab.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.leftMargin = (int) (leftDip * density);
                lp.rightMargin = (int) (rightDip * density);
                tab.setLayoutParams(lp);
            }
        }
    }
}
