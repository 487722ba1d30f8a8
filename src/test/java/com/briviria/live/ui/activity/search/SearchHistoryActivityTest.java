package com.briviria.live.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13: search keeps the last ten distinct words (newest first), refuses an empty word and reports a failed search. */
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
    public void presetWordIsSearchedAndKeptInHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHistoryActivity.class)
                .putExtra("hotSearchString", "世界杯");
        SearchHistoryActivity page = Robolectric.buildActivity(SearchHistoryActivity.class, intent).setup().get();
        assertEquals("世界杯", saved());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_history_title).getVisibility());
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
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
