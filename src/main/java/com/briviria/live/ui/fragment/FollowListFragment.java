/*
 * Shows a paged user list whose kind is chosen by the queryType read from the arguments, fetched
 * 15 rows per page by page number. initViews wires the SmartRefreshLayout listeners, builds the
 * UserListAdapter over itemList, then requests the current page. Pull-to-refresh resets pageNo to
 * 1. Load-more advances pageNo only while the last response reported a next page. loadDataSuccess
 * replaces the rows on page 1 and appends them otherwise. On failure pageNo steps back so the same
 * page is requested again, and the page switches to ERROR.
 */
package com.briviria.live.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionBean;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.UserListAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowListFragment extends BaseFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * 根据参数区分是关注还是粉丝列表
     */
    private int queryType = -1;
    /**
     * 1-based page number sent to the server. It steps back after a failed later page.
     */
    private int pageNo = 1;
    /**
     * Copy of the last response's hasNextMark. It decides whether load-more sends a request.
     */
    private boolean hasNextMark = false;

    private UserListAdapter adapter;

    private final List<AttentionList> itemList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Stores param1 under postQueryType, which initArguments reads back into queryType.
     */
    public static FollowListFragment newInstance(int param1) {
        FollowListFragment fragment = new FollowListFragment();
        Bundle args = new Bundle();
        args.putInt("postQueryType", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public FollowListFragment() {
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            // A missing key falls back to 1. With no arguments at all, queryType stays -1.
            queryType = arguments.getInt("postQueryType", 1);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_lists;
    }

    @Override
    protected void initViews() {
        // The listeners and the adapter are ready before the first request, because its callback
        // uses both.
        initRefreshLayout();
        initRecyclerView();
        getUserAttention();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new UserListAdapter(getContext(), itemList);
        adapter.setType(queryType);
        mRecyclerView.setAdapter(adapter);

        adapter.setListClickListener(new UserListAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AttentionList info) {
                // Only a user flagged both live and anchor, each equal to 1, goes to the live room
                // with its pull stream and uid. Everyone else goes to their homepage unless uid is
                // 0.
                if (1 == info.getIsLive() && 1 == info.getIsAnchor()) {
                    String pullm3u8 = (info.getPullm3u8());
                    IntentStart.jumpLiveRoom(getContext(), info.getLiveInputType(), 1, info.getTitle(), pullm3u8, "" + info.getUid(), info.getAvatar());
                } else {
                    if (0 == info.getUid()) {
                        return;
                    }
                    IntentStart.toHomepage(getContext(), "" + info.getUid());
                }
            }

            @Override
            public void onRefreshdata() {
                getUserAttention();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);  //开启滑动同步
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            // Clearing the no-more flag lets load-more fire again after an earlier last page.
            layout.setNoMoreData(false);
            getUserAttention();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            // For example, on page 2 with hasNextMark true this requests page 3. If hasNextMark is
            // false, no request is made and the footer shows no more data.
            if (hasNextMark) {
                pageNo++;
                getUserAttention();
            } else {
                layout.setNoMoreData(true);
            }
        });

    }

    private void getUserAttention( ) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 15);
        params.put("pageNo", pageNo);
        params.put("queryType", queryType);
        mAnchorImpl.getUserAttention(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<AttentionBean> bean = (NetJsonBean<AttentionBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AttentionBean>>() {
                }.getType());
                if (bean.isSuccess()) {
                    FollowListFragment.this.loadDataSuccess(bean.getData());
                } else {
                    // Undoes the load-more increment so the next attempt asks for the same page.
                    // Page 1 is never decremented.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    finishRefreshLayout();
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String errMsg) {
                if (pageNo > 1) {
                    pageNo--;
                }
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    private void loadDataSuccess(AttentionBean data) {
        adapter.setLoading(false);
        // An empty attention list on page 1 switches the page to EMPTY. The list below is still updated.
        if (pageNo == 1 && ListUtil.isEmpty(data.getAttentionList())) {
            changePageState(PageState.EMPTY);
        }
        if (pageNo == 1) {
            itemList.clear();
        }
        List<AttentionList> attentionList = data.getAttentionList();
        itemList.addAll(data.getAttentionList());
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // 0 means there is no next page: load-more stops and the footer shows no more data. Any
        // other value turns load-more back on.
        if (0 == data.getHasNextMark()) {
            hasNextMark = false;
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            hasNextMark = true;
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * Stops whichever animation is running, since a failure can come from either a refresh or a
     * load-more.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

    }
}
