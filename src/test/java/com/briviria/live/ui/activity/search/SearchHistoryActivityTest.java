/*
 * Drives the search page both from the home tab and opened directly, submitting each word by
 * typing it with a trailing newline marker. Result checks walk a list's view tree for visible
 * text. History is read from the search_history preferences, where words are stored
 * newline-separated under history.
 */
package com.briviria.live.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.briviria.live.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Device;

/** Search from the home tab shows hot words and finds news, videos and plans, and one type alone; it keeps the last ten distinct words (newest first) and refuses an empty word. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    /**
     * Returns the stored history, or an empty string when nothing has been saved.
     */
    private static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE)
                .getString("history", "");
    }

    /** True when a view under the list of id name shows a text containing part. */
    private static boolean shows(Device d, String list, String part) {
        // Polls for up to 3 s, because results arrive some time after the search is submitted.
        return d.waitFor(() -> d.find(list) != null && shows(d.find(list), part), 3000);
    }

    /**
     * Searches the view tree depth-first. A TextView counts only if it is shown, so hidden views
     * inside the list don't make a match.
     */
    private static boolean shows(View view, String part) {
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeSearchShowsHotWordsAndFindsNewsAndPlans() {
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("searchLayout") != null, 3000));
        d.tap("searchLayout");
        assertTrue(d.top() instanceof SearchHistoryActivity);

        // Each typed word ends in a backslash and n, which submits the search. The stored history
        // holds the words without it, joined by real newlines.
        d.type("et_search", "梅西\\n");
        assertTrue(d.show(), shows(d, "rv_news", "梅西宣布下赛季去向"));
        assertEquals(View.GONE, d.top().findViewById(com.briviria.live.R.id.tv_no_result).getVisibility());
        d.type("et_search", "皇马\\n");
        assertTrue(d.show(), shows(d, "rv_plan", "主播阿强"));
        assertTrue(shows(d, "rv_news", "皇马遇拜仁"));
        d.tap("tv_plan_title"); // the plans alone, from the typed search
        assertTrue(d.waitFor(() -> d.find("tv_news_title") == null, 3000));
        assertTrue(shows(d, "rv_plan", "主播阿强"));
        d.type("et_search", "集锦\\n"); // part social's short videos
        assertTrue(d.show(), shows(d, "rv_video", "本泽马世界波集锦"));
        d.type("et_search", "冰壶\\n");
        assertTrue(d.waitFor(() -> d.find("tv_no_result") != null, 3000));
        // The four words searched here lead the history, newest first.
        assertTrue(saved(), saved().startsWith("冰壶\n集锦\n皇马\n梅西"));
    }

    @Test
    public void historyKeepsTenDistinctWordsNewestFirst() {
        Device d = Device.open(SearchHistoryActivity.class, null);
        assertEquals(View.GONE, d.top().findViewById(com.briviria.live.R.id.ll_history_title).getVisibility());
        // Submitting with no word shows a toast and saves nothing.
        d.type("et_search", "\\n");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("", saved());

        for (int i = 1; i <= 11; i++) {
            d.type("et_search", "w" + i + "\\n");
        }
        d.type("et_search", "w5\\n");
        // Worked through: after w1 to w11 only the ten newest remain (w11 down to w2), and w1 is
        // dropped. Searching w5 again moves it to the front instead of adding a duplicate, giving
        // w5, then w11 to w6, then w4 to w2.
        assertEquals("w5\nw11\nw10\nw9\nw8\nw7\nw6\nw4\nw3\nw2", saved());

        // The first back leaves the results for the word list, where the clear button is.
        d.back(); // from the results back to the words
        d.tap("iv_clear_history");
        assertEquals("", saved());
        assertEquals(View.GONE, d.top().findViewById(com.briviria.live.R.id.ll_history_title).getVisibility());
    }
}
