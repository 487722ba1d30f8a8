/*
 * Topic search screen: text typed into etSearch waits for a 500 ms pause, then searchTopics asks
 * AnchorImpl for page 1 of topics whose title matches. Pull-to-refresh fetches page 1 again and
 * load-more fetches the next page. pageNo and keySword are shared between the text watcher, the
 * refresh listeners and the response callbacks. The adapter keeps the user's selection, seeded
 * from the intent extra. Confirming posts that selection on EventBus as a TopicUpdateEven and
 * returns RESULT_OK, which closes the calling select screen too.
 */
package com.briviria.live.ui.circle.newtopic;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltavo.voicebase.utils.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.TopicUpdateEven;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchTopicActivity extends BaseActivity {

    /**
     * Intent extra key holding a List<TopicItem> of topics already selected; SelectTopicActivity
     * uses the same value.
     */
    public static final String INIT_TOPIC_DATA = "data";

    EditText etSearch;
    RecyclerView recyclerTopic;
    SmartRefreshLayout mRefreshLayout;
    private TopicAdapter topicAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Next page to request: reset to 1 for a first-page load and increased after each non-empty
     * page.
     */
    private int pageNo = 1;
    /**
     * Keyword sent as the title filter; null after the box is cleared.
     */
    private String keySword;

    /**
     * Main-thread handler used only for the delayed search, so clearing all its callbacks cancels
     * just that search.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_topic;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                // Confirm does nothing until at least one topic is selected.
                if (topicAdapter != null && topicAdapter.getSelectedDatas() != null
                        && topicAdapter.getSelectedDatas().size() > 0) {
                    EventBus.getDefault().post(new TopicUpdateEven(topicAdapter.getSelectedDatas()));
                    // RESULT_OK makes SelectTopicActivity's launcher callback finish that screen
                    // as well.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.tvCancel:
                finishAfterTransition();
                break;
        }
    }

    @Override
    protected void init() {
        topicAdapter = new TopicAdapter();
        recyclerTopic.setAdapter(topicAdapter);
        recyclerTopic.setLayoutManager(new LinearLayoutManager(this));
        // Preselects topics passed in by the caller; a missing or empty list leaves the selection
        // untouched.
        if (getIntent().getSerializableExtra(INIT_TOPIC_DATA) != null) {
            List<TopicItem> selected = (List<TopicItem>) getIntent().getSerializableExtra(INIT_TOPIC_DATA);
            if (selected != null && selected.size() > 0) {
                topicAdapter.initSelectedDatas(selected);
            }
        }
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                topicAdapter.setSelectedDatas(topicAdapter.getItem(position));
            }
        });
        // Starts with an empty list so the empty view shows until the first search returns.
        topicAdapter.setNewData(new ArrayList<TopicItem>());
        topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                searchTopics(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                searchTopics(false);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Clearing the box drops the keyword and the list at once; a delayed search
                // already scheduled is not removed in this branch.
                if (TextUtils.isEmpty(s)) {
                    keySword = null;
                    topicAdapter.setNewData(new ArrayList<TopicItem>());
                } else {
                    // Debounce: only search once typing pauses for 500 ms
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // s is the live Editable, so the keyword is read when the delay ends;
                            // if the box was emptied in between, this yields an empty string.
                            keySword = s.toString();
                            searchTopics(true);
                        }
                    }, 500);
                }
            }
        });
        // Opens the soft keyboard on the search box 300 ms after setup.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etSearch);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Drops a search still waiting, so it cannot fire after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests one page of 20 topics matching keySword. true restarts from page 1 and replaces the
     * list; false fetches page pageNo and appends it.
     */
    private void searchTopics(final boolean isFirstPage) {
        if (isFirstPage) {
            mRefreshLayout.setNoMoreData(false);
            pageNo = 1;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("title", keySword);
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        mAnchorImpl.getTopicByTypes(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                // Both are closed because the request may come from a refresh or a load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                NetJsonBean bean = GsonTool.json2Bean(s, new TypeToken<NetJsonBean<TopicItemResp>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null) {
                    TopicItemResp resp = (TopicItemResp) bean.getData();
                    List<TopicItem> datas = resp.getTopicList();
                    if (datas != null && datas.size() > 0) {
                        if (isFirstPage) {
                            topicAdapter.setNewData(datas);
                        } else {
                            topicAdapter.addData(datas);
                        }
                        // E.g. after page 1 fills the list, pageNo becomes 2 and the next
                        // load-more asks for page 2.
                        pageNo++;
                    } else {
                        // An empty page ends paging; on the first page the empty view is set
                        // again, while the previous list is not cleared here.
                        if (isFirstPage) {
                            topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
                        }
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An unsuccessful response clears the list, even when it answered a load-more.
                    topicAdapter.setNewData(new ArrayList<TopicItem>());
                    topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
                }

                // Search text was cleared meanwhile: drop the results
                if (TextUtils.isEmpty(keySword)) {
                    // Paging is reset too, so the next search starts from page 1.
                    mRefreshLayout.setNoMoreData(false);
                    pageNo = 1;
                    topicAdapter.setNewData(new ArrayList<TopicItem>());
                    topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
                }
            }

            @Override
            public void onFault(String s) {
                // A failed request of either kind clears the whole list and shows the empty view.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                topicAdapter.setNewData(new ArrayList<TopicItem>());
                topicAdapter.setEmptyView(R.layout.layout_empty2, recyclerTopic);
            }
        }));
    }

}
