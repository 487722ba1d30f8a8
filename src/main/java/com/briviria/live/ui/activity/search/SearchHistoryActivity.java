/*
 * Runs the search screen: init wires the views, three result lists and input handlers, restores
 * saved history, fetches hot keywords and may start a search from the intent extra. search records
 * the keyword in a most-recent-first history persisted as one newline-joined preference string,
 * then asks for combined results, while searchType re-queries one category for the keyword last
 * shown. Both paths end in showResult, which swaps the history panel for the result panel and
 * shows each category only if its list has items. The back key first returns from results to
 * history before leaving the screen.
 */
package com.briviria.live.ui.activity.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.search.adapter.NewsAdapter;
import com.briviria.live.ui.activity.search.adapter.PlanAdapter;
import com.briviria.live.ui.activity.search.adapter.VideoAdapter;
import com.briviria.live.ui.widget.flowlayout.AbstractTagAdapter;
import com.briviria.live.ui.widget.flowlayout.FlowLayout;
import com.briviria.live.ui.widget.flowlayout.TagFlowLayout;
import com.briviria.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：热门搜索词、本地搜索历史（最多 10 条），搜索后显示资讯、视频、方案三类结果，点某类的标题只看该类。
 * extra "hotSearchString" 为预填的搜索词（有则直接搜索）。
 */
public class SearchHistoryActivity extends BaseActivity {

    /**
     * Preference file and key under which loadHistory and saveHistory keep the whole history as a
     * single string.
     */
    private static final String SP_NAME = "search_history";
    private static final String SP_KEY = "history";
    private static final int MAX_HISTORY = 10;

    private EditText etSearch;
    private View llHistoryLayout;
    private View llResultLayout;
    private TagFlowLayout hotFlowLayout;
    private TagFlowLayout historyFlowLayout;
    private TextView tvNewsTitle;
    private TextView tvVideoTitle;
    private TextView tvPlanTitle;
    private TextView tvNoResult;
    private NewsAdapter newsAdapter;
    private VideoAdapter videoAdapter;
    private PlanAdapter planAdapter;
    /**
     * hotKeywords is handed to setTags directly, so its tag clicks read the list's current
     * contents.
     */
    private final List<String> hotKeywords = new ArrayList<>();
    private final List<String> historyList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Keyword of the results now on screen; searchType reuses it, and it stays empty until the
     * first showResult.
     */
    private String shownKeyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void init() {
        etSearch = findViewById(R.id.et_search);
        llHistoryLayout = findViewById(R.id.ll_history_layout);
        llResultLayout = findViewById(R.id.ll_result_layout);
        hotFlowLayout = findViewById(R.id.hot_flow_layout);
        historyFlowLayout = findViewById(R.id.history_flow_layout);
        tvNewsTitle = findViewById(R.id.tv_news_title);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        tvPlanTitle = findViewById(R.id.tv_plan_title);
        tvNoResult = findViewById(R.id.tv_no_result);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        tvNewsTitle.setOnClickListener(v -> searchType("news"));
        tvVideoTitle.setOnClickListener(v -> searchType("video"));
        tvPlanTitle.setOnClickListener(v -> searchType("plan"));
        // Clears memory first, then persists the empty list, then redraws, which also hides the
        // history title.
        findViewById(R.id.iv_clear_history).setOnClickListener(v -> {
            historyList.clear();
            saveHistory();
            showHistory();
        });
        // Handles both the keyboard search action and a hardware Enter key; the text is trimmed,
        // so whitespace alone leads to the empty-input toast, and returning true consumes the
        // event.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        RecyclerView rvNews = findViewById(R.id.rv_news);
        RecyclerView rvVideo = findViewById(R.id.rv_video);
        RecyclerView rvPlan = findViewById(R.id.rv_plan);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvPlan.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on each of the three lists.
        rvNews.setNestedScrollingEnabled(false);
        rvVideo.setNestedScrollingEnabled(false);
        rvPlan.setNestedScrollingEnabled(false);
        // Each adapter starts with an empty list; showResult later replaces its data through
        // setNewData.
        newsAdapter = new NewsAdapter(new ArrayList<>());
        videoAdapter = new VideoAdapter(new ArrayList<>());
        planAdapter = new PlanAdapter(new ArrayList<>());
        rvNews.setAdapter(newsAdapter);
        rvVideo.setAdapter(videoAdapter);
        rvPlan.setAdapter(planAdapter);

        // History must be loaded before the preset search: search saves historyList, so running it
        // on an empty list would overwrite the stored history with only the preset word.
        loadHistory();
        showHistory();
        loadHotKeywords();

        String preset = getIntent().getStringExtra("hotSearchString");
        if (!TextUtils.isEmpty(preset)) {
            etSearch.setText(preset);
            etSearch.setSelection(preset.length());
            search(preset);
        }
    }

    private void loadHotKeywords() {
        // Runs asynchronously; onFault does nothing, so after a failed request the hot tag area
        // keeps whatever it showed.
        mAnchorImpl.get_hot_keywords(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<List<String>> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<List<String>>>() {
                }.getType());
                // The tags are replaced only on a successful reply with non-null data, so a bad
                // reply leaves the previous tags.
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    hotKeywords.clear();
                    hotKeywords.addAll(bean.getData());
                    setTags(hotFlowLayout, hotKeywords);
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Installs a fresh adapter and click listener on each call; the listener looks up the word by
     * position in the same list given to the adapter, then fills the input, moves the cursor to
     * the end and searches.
     */
    private void setTags(TagFlowLayout flowLayout, final List<String> words) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        flowLayout.setAdapter(new AbstractTagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_search_tag, parent, false);
                tv.setText(word);
                return tv;
            }
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            String word = words.get(position);
            etSearch.setText(word);
            etSearch.setSelection(word.length());
            search(word);
            return true;
        });
    }

    /**
     * History is updated before the request, so it changes even if the request fails. Removing an
     * equal entry first avoids duplicates: with ten entries a new word pushes out the last one,
     * while repeating an existing word only moves it to the front.
     */
    private void search(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        historyList.remove(keyword);
        historyList.add(0, keyword);
        while (historyList.size() > MAX_HISTORY) {
            historyList.remove(historyList.size() - 1);
        }
        saveHistory();
        showHistory();
        Map<String, Object> params = new HashMap<>();
        params.put("searchContent", keyword);
        // Only the first page of 20 is requested; nothing here loads further pages.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        mAnchorImpl.query_all_data(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<SearchAllData> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<SearchAllData>>() {
                }.getType());
                // A null parse result is dropped silently and an unsuccessful reply shows the
                // server message; in both cases the previous results stay on screen.
                if (bean == null || !bean.isSuccess()) {
                    if (bean != null) Toast.makeText(SearchHistoryActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                showResult(keyword, bean.getData());
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(SearchHistoryActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /** 点击某类结果的标题：只看这一类（news / video / plan）的结果。 */
    private void searchType(String type) {
        // Uses the OnSuccess class from the network package, whose callback gets an Object; it is
        // cast to BaseMapInfo2 and its data turned into a string before being parsed as
        // SearchAllData, always for page 1.
        PersenterCommon.getInstance().searchType(shownKeyword, type, 1, new com.briviria.live.newtwork.OnSuccess(this,
                new com.briviria.live.newtwork.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                showResult(shownKeyword, GsonTool.json2Bean(String.valueOf(((BaseMapInfo2) result).getData()), SearchAllData.class));
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(SearchHistoryActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Sets shownKeyword first so later category taps query the same word, and passes the keyword
     * to every adapter before giving it data.
     */
    private void showResult(String keyword, SearchAllData data) {
        shownKeyword = keyword;
        llHistoryLayout.setVisibility(View.GONE);
        llResultLayout.setVisibility(View.VISIBLE);
        newsAdapter.setSearchContent(keyword);
        videoAdapter.setSearchContent(keyword);
        planAdapter.setSearchContent(keyword);
        // A category counts only when its list is non-null and non-empty; otherwise an empty list
        // is bound so rows from the previous search are cleared. The no-result text shows only
        // when all three are empty: news empty, video null and plan with 2 items still hides it.
        boolean hasNews = data != null && data.getNewsCollectInfoList() != null && !data.getNewsCollectInfoList().isEmpty();
        boolean hasVideo = data != null && data.getVideoCollectInfoList() != null && !data.getVideoCollectInfoList().isEmpty();
        boolean hasPlan = data != null && data.getPlanCollectInfoList() != null && !data.getPlanCollectInfoList().isEmpty();
        newsAdapter.setNewData(hasNews ? data.getNewsCollectInfoList() : new ArrayList<>());
        videoAdapter.setNewData(hasVideo ? data.getVideoCollectInfoList() : new ArrayList<>());
        planAdapter.setNewData(hasPlan ? data.getPlanCollectInfoList() : new ArrayList<>());
        tvNewsTitle.setVisibility(hasNews ? View.VISIBLE : View.GONE);
        tvVideoTitle.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        tvPlanTitle.setVisibility(hasPlan ? View.VISIBLE : View.GONE);
        tvNoResult.setVisibility(hasNews || hasVideo || hasPlan ? View.GONE : View.VISIBLE);
    }

    private void loadHistory() {
        // A missing key reads as an empty string; splitting on newline recovers the entries in
        // saved order, and blank pieces are skipped.
        SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String saved = sp.getString(SP_KEY, "");
        historyList.clear();
        if (!TextUtils.isEmpty(saved)) {
            for (String word : saved.split("\n")) {
                if (!TextUtils.isEmpty(word)) historyList.add(word);
            }
        }
    }

    private void saveHistory() {
        // apply returns at once and writes the preference in the background.
        getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(SP_KEY, TextUtils.join("\n", historyList)).apply();
    }

    private void showHistory() {
        findViewById(R.id.ll_history_title).setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
        // A copy is passed so later edits to historyList by search or clear do not change what an
        // existing tag click reads.
        setTags(historyFlowLayout, new ArrayList<>(historyList));
    }

    @Override
    public void onBackPressed() {
        // While results are visible, back only returns to the history panel; the next back closes
        // the screen.
        if (llResultLayout.getVisibility() == View.VISIBLE) {
            llResultLayout.setVisibility(View.GONE);
            llHistoryLayout.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }
}
