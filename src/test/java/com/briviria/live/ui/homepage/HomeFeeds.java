package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviria.live.ui.activity.MainActivity;

import device.Device;

/** Test support for the home tab: the app on its home tab on the device, its pages, and the views a screen shows. */
public final class HomeFeeds {

    private HomeFeeds() {
    }

    /** The app where the start lands (MainActivity, the home tab on its 推荐 page), its pager shown. */
    static Device main() {
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.show(), d.waitFor(() -> d.find("vp_content") != null, 5000));
        return d;
    }

    /**
     * Swipes the home tab's pager to the page at index, as a user does (the titles are not tapped: the device's tap
     * misses a title whose text scrolls in its view).
     */
    static void page(Device d, int index) {
        d.scroll("vp_content", index);
        d.run(300);
    }

    /** Waits until a view with this id name or text (or a text on the screen holding it) shows. */
    static boolean shows(Device d, String key) {
        return d.waitFor(() -> d.find(key) != null || d.show().contains(key), 5000);
    }

    /** The text of the view that key names ("" when none). */
    static String text(Device d, String key) {
        View v = d.find(key);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** The view of id name in the list row (a child of a list) that shows the text. */
    static View inRow(Device d, String text, int id) {
        for (View v = d.find(text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                return v.findViewById(id);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Swipes back to the top of a pull layout's page, drags down from its top and lets go, as the user refreshes. */
    static void pullDown(Device d, String layout) {
        View page = ((ViewGroup) d.find(layout)).getChildAt(0);
        if (page instanceof androidx.core.widget.NestedScrollView) {
            page.scrollTo(0, 0);
        }
        drag(d.find(layout), 1);
        d.run(300);
    }

    /** Drags up from the bottom of a pull layout and lets go, as the user asks for more. */
    static void pullUp(Device d, String layout) {
        drag(d.find(layout), -1);
        d.run(300);
    }

    /** A finger dragging down (1) from the top of a pull layout, or up (-1) from its bottom, and letting go. */
    public static void drag(View layout, int down) {
        float x = layout.getWidth() / 2f;
        float y = down > 0 ? 10 : layout.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + down * i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + down * 600, 0));
    }

    /** True when some shown text under view contains part. */
    static boolean shows(View view, String part) {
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
}
