package com.briviria.live.ui.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;

/** Test support for the circle part: the circle tab as MainActivity shows it, and the texts a screen shows. */
public final class CircleTab {

    private CircleTab() {
    }

    /** Starts the app's main screen and taps its fourth bottom tab (圈子). */
    public static HomeCircleFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.click(((ViewGroup) main.findViewById(R.id.main_bottom_menu)).getChildAt(3));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCircleFragment) {
                return (HomeCircleFragment) f;
            }
        }
        throw new AssertionError("no circle tab");
    }

    /** Taps the circle tab's title index and returns the page then shown. */
    public static <T extends Fragment> T page(HomeCircleFragment tab, int index, Class<T> type) {
        ((TabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabAt(index).select();
        Net.settle(300);
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        if (pager.getCurrentItem() != index) {
            throw new AssertionError("page " + index + " not shown");
        }
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** True when some shown text under view contains part. */
    public static boolean shows(View view, String part) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
