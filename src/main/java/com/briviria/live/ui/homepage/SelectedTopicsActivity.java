/*
 * Paged list of all topics. loadTopics requests the page in pageNo, clears the rows first on a
 * refresh, appends each non-empty page and advances pageNo, and marks no more data when a page
 * comes back empty. Pull-to-refresh, the state layout's reload and the first load in init restart
 * at page 1, while load-more continues. Tapping a row opens the topic detail screen with that
 * topic's id. The state layout shows empty or normal after a successful response, and error only
 * after a network failure with no rows.
 */
package com.briviria.live.ui.homepage;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.SpecialNews;
import com.briviria.live.modle.TopicListInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.TopicsAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选专题：分页列出全部专题，点开进入专题详情
 */
public class SelectedTopicsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout stateLayout;
    private TopicsAdapter adapter;
    private final List<SpecialNews> itemList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Page for the next request; it advances only when a page returned rows.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_refresh_list;
    }

    @Override
    protected void init() {
        setTitle("精选专题");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        stateLayout = findViewById(R.id.state_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicsAdapter(itemList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, SpecialDetailsActivity.class);
            // The detail screen receives the topic id under the topicId extra.
            intent.putExtra("topicId", itemList.get(position).getId());
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(layout -> loadTopics(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadTopics(false));
        stateLayout.setReloadListener(() -> loadTopics(true));
        loadTopics(true);
    }

    private void loadTopics(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        // pageNo is read when this call is made, so a refresh sends the 1 it was just reset to.
        mAnchorImpl.query_topic_list_info(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<TopicListInfoBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<TopicListInfoBean>>() {
                }.getType());
                // A rejected response keeps the rows, pageNo and page state, and shows the server
                // message only when the body parsed.
                if (bean == null || !bean.isSuccess()) {
                    if (bean != null) Toast.makeText(SelectedTopicsActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isRefresh) itemList.clear();
                List<SpecialNews> list = bean.getData() == null ? null : bean.getData().getTopicList();
                // An empty page ends paging without advancing pageNo. For example, after pages 1
                // and 2 succeed, pageNo is 3, and an empty page 3 leaves it at 3.
                if (list == null || list.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    itemList.addAll(list);
                    pageNo++;
                }
                adapter.notifyDataSetChanged();
                stateLayout.changePageState(itemList.isEmpty() ? MultipleStatusLayout.PageState.EMPTY
                        : MultipleStatusLayout.PageState.NORMAL);
            }

            @Override
            public void onFault(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (itemList.isEmpty()) stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        }), pageNo);
    }
}
