/*
 * Reward ranking list with pull-to-refresh only. Every load requests page 1 with 50 entries and
 * replaces the whole list. A successful load sets the normal or empty state by row count. Any
 * failure, whether in parsing or on the network, shows the error page even if rows are already
 * displayed.
 */
package com.briviria.live.ui.homepage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.RewardRankList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.homepage.adapter.RankingListAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推单页的"打赏榜"：用户打赏排行，前三名显示奖牌
 */
public class RankingListFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    private SmartRefreshLayout refreshLayout;
    private RankingListAdapter adapter;
    private final List<RewardRankList.RewardRankListBean> itemList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public static RankingListFragment newInstance() {
        return new RankingListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_refresh_list;
    }

    @Override
    protected void initViews() {
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = parentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankingListAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // Load-more is off because the ranking is one fixed-size request; refreshing reloads the
        // same first page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadRanking());
        // Lets the base class's error-page reload call reloadClickListener and so repeat the
        // request.
        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        loadRanking();
    }

    @Override
    public void reloadClickListener() {
        loadRanking();
    }

    private void loadRanking() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 50);
        mAnchorImpl.getUserRewardRank(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The spinner is stopped before parsing, so it stops even when the response is
                // rejected below.
                refreshLayout.finishRefresh();
                NetJsonBean<RewardRankList> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<RewardRankList>>() {
                }.getType());
                if (bean == null || !bean.isSuccess()) {
                    changePageState(PageState.ERROR);
                    return;
                }
                // The list is cleared only after a successful response and then refilled from it.
                // A missing ranking list leaves it empty, which shows the empty state.
                itemList.clear();
                if (bean.getData() != null && bean.getData().getRewardRankList() != null) {
                    itemList.addAll(bean.getData().getRewardRankList());
                }
                adapter.notifyDataSetChanged();
                changePageState(itemList.isEmpty() ? PageState.EMPTY : PageState.NORMAL);
            }

            @Override
            public void onFault(String errorMsg) {
                refreshLayout.finishRefresh();
                changePageState(PageState.ERROR);
            }
        }));
    }
}
