/*
 * Shows a paged list of news items for one topic, with pull-to-refresh, load-more and a status
 * layout for the empty and error states. init routes the refresh, load-more and reload triggers to
 * loadNews. loadNews builds the request from topicId and the current pageNo and sends it through
 * AnchorImpl. Its callback parses the response, replaces or extends the shared itemList that the
 * adapter renders, and advances pageNo only when the server reports another page.
 */
package com.briviria.live.ui.homepage;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.HotInfoList;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题详情：专题（extra "topicId"）下的资讯，分页加载
 */
public class SpecialDetailsActivity extends BaseActivity {

    /**
     * Items requested per page, sent as pageSize on every request.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout stateLayout;
    private HotInfoAdapter adapter;
    /**
     * The adapter renders this list directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<HotInfoListBean> itemList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Null when the extra is absent; it is still put into the request map as is.
     */
    private String topicId;
    /**
     * One-based page to request next. It is reset to 1 on refresh and incremented after each
     * successful page that reports more data.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_refresh_list;
    }

    @Override
    protected void getIntentData() {
        topicId = getIntent().getStringExtra("topicId");
    }

    @Override
    protected void init() {
        setTitle("专题");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        stateLayout = findViewById(R.id.state_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotInfoAdapter(itemList, this, true, false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> loadNews(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadNews(false));
        stateLayout.setReloadListener(() -> loadNews(true));
        // The first load takes the refresh path, so it starts at page 1 with load-more enabled.
        loadNews(true);
    }

    /**
     * With isRefresh true, loading restarts at page 1 and replaces the list; with false, it
     * fetches pageNo and appends.
     */
    private void loadNews(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        mAnchorImpl.getNewsTopicInfoList(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Both indicators are finished whichever gesture started the request, because the
                // callback does not record which one did.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<HotInfoList> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<HotInfoList>>() {
                }.getType());
                // An unparseable or failed response leaves both the list and pageNo unchanged.
                // Only a parsed failure has a message to toast.
                if (bean == null || !bean.isSuccess()) {
                    if (bean != null) Toast.makeText(SpecialDetailsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is cleared only after a successful response, so a failed refresh keeps
                // the old items on screen.
                if (isRefresh) itemList.clear();
                if (bean.getData() != null) {
                    if (bean.getData().getHotInfoList() != null) {
                        itemList.addAll(bean.getData().getHotInfoList());
                    }
                    // A hasNextMark of 0 stops load-more, and any other value moves pageNo on. For
                    // example, after page 1 reports more, the next load-more asks for page 2. When
                    // data is null, pageNo stays put and load-more stays enabled.
                    if (bean.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        pageNo++;
                    }
                }
                adapter.notifyDataSetChanged();
                // A successful refresh that returns no items switches to the empty state.
                stateLayout.changePageState(itemList.isEmpty() ? MultipleStatusLayout.PageState.EMPTY
                        : MultipleStatusLayout.PageState.NORMAL);
            }

            @Override
            public void onFault(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Items already on screen stay visible after a failure; the error state replaces
                // the page only when nothing has loaded yet.
                if (itemList.isEmpty()) stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        }));
    }
}
