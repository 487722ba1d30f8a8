package com.briviria.live.ui.homepage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Test support for the home tab: its pages as MainActivity shows them, and the texts a screen shows. */
final class HomeFeeds {

    private HomeFeeds() {
    }

    /** The home tab of a started MainActivity. */
    static HomePageFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return (HomePageFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the home tab's title index, as the user does, and returns the page then shown. */
    static Fragment page(HomePageFragment home, int index) {
        home.vpContent.setCurrentItem(index, false);
        Net.settle(300);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Drags up from the bottom of a pull layout and lets go, as the user asks for more. */
    static void pullUp(View layout) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 600, 0));
        Net.settle(50);
    }

    /** Drags down from the top of a pull layout and lets go, as the user refreshes. */
    static void pullDown(View layout) {
        float x = layout.getWidth() / 2f;
        float y = 10;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + 600, 0));
        Net.settle(50);
    }

    /** The texts of the shown text views under view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** True when some shown text under view contains part. */
    static boolean shows(View view, String part) {
        for (String t : texts(view)) {
            if (t.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The shown row of a list that holds the text (the last such child). */
    static View row(ViewGroup list, String text) {
        View found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            found = shows(list.getChildAt(i), text) ? list.getChildAt(i) : found;
        }
        return found;
    }
}
