package com.briviria.live.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13: search from the home tab shows hot words and finds news, videos and plans, and one type alone; it keeps the last ten distinct words (newest first) and refuses an empty word. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    private static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("search_history", Context.MODE_PRIVATE)
                .getString("history", "");
    }

    private static void search(SearchHistoryActivity page, String word) {
        EditText box = page.findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Net.settle(50);
    }

    @Test
    public void homeSearchShowsHotWordsAndFindsNewsAndPlans() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.settle(300);
        shadowOf(main).clearNextStartedActivities();
        Net.click(main.findViewById(R.id.searchLayout));
        SearchHistoryActivity page = Robolectric.buildActivity(SearchHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(Net.waitFor(() -> shows(page.findViewById(R.id.hot_flow_layout), "湖人")));

        search(page, "梅西");
        assertTrue(Net.waitFor(() -> shows(page.findViewById(R.id.rv_news), "梅西宣布下赛季去向")));
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_result).getVisibility());
        search(page, "皇马");
        assertTrue(Net.waitFor(() -> shows(page.findViewById(R.id.rv_plan), "主播阿强")));
        assertTrue(shows(page.findViewById(R.id.rv_news), "皇马遇拜仁"));
        Net.click(page.findViewById(R.id.tv_plan_title)); // the plans alone, from the typed search
        assertTrue(Net.waitFor(() -> page.findViewById(R.id.tv_news_title).getVisibility() == View.GONE));
        assertTrue(shows(page.findViewById(R.id.rv_plan), "主播阿强"));
        search(page, "集锦"); // part social's short videos
        assertTrue(Net.waitFor(() -> shows(page.findViewById(R.id.rv_video), "本泽马世界波集锦")));
        search(page, "冰壶");
        assertTrue(Net.waitFor(() -> page.findViewById(R.id.tv_no_result).isShown()));
        assertEquals("冰壶\n集锦\n皇马\n梅西", saved());
    }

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
    public void historyKeepsTenDistinctWordsNewestFirst() {
        SearchHistoryActivity page = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.ll_history_title).getVisibility());
        search(page, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("", saved());

        for (int i = 1; i <= 11; i++) {
            search(page, "w" + i);
        }
        search(page, "w5");
        assertEquals("w5\nw11\nw10\nw9\nw8\nw7\nw6\nw4\nw3\nw2", saved());

        Net.click(page.findViewById(R.id.iv_clear_history));
        assertEquals("", saved());
        assertEquals(View.GONE, page.findViewById(R.id.ll_history_title).getVisibility());
        Net.settle(1000);
    }
}
