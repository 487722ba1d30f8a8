/*
 * Shows a paged list of activities in a RecyclerView with pull-to-refresh and load-more, fetching
 * 10 items per page through AnchorImpl. pageNo is the shared page cursor: first setup, refresh,
 * reload and becoming visible set it to 1, load-more raises it, and a failed load-more lowers it
 * again. A page-1 response replaces activesInfoList and a later page appends to it, and the list
 * is then pushed to ActivityAdapter. Tapping an item opens HtmlActivity with its title and URL.
 * initViews sets up the refresh layout and adapter before the first fetch because the response
 * callback uses both.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.ActivesInfoBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.circle.adapter.ActivityAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *活动
 */

public class ActivityFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private Context mContext;
    private ActivityAdapter mAdapter;
    /**
     * Click handling looks items up here by adapter position, so this list must hold the same
     * items in the same order as the adapter.
     */
    private List<ActivesInfoBean.ActivesInfo> activesInfoList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The page number is 1-based, and page 1 is the one that replaces the list.
     */
    private int pageNo = 1;

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    protected void initViews() {
        mContext = getActivity();
        // Lets the base fragment call reloadClickListener.
        setReloadInterface(this);
        initRefreshLayout();
        initAdapter();
        getActivityInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1, so the response replaces the list.
        if(!hidden){
            pageNo = 1;
            getActivityInfo();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }


    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getActivityInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, going from 1 to 2 requests page 2. If that request fails, onFault
                // sets pageNo back to 1, so the next load-more asks for page 2 again.
                pageNo += 1;
                getActivityInfo();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ActivityAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The lambda receives only a position and resolves it against activesInfoList.
        mAdapter.setListClickListener(position -> {
            ActivesInfoBean.ActivesInfo activesInfo = activesInfoList.get(position);
            // An item with an empty or null URL ignores the tap.
            if(!TextUtils.isEmpty(activesInfo.getPostUrl())){
                Bundle bundle = new Bundle();
                bundle.putString("title",activesInfo.getPostTitle());
                bundle.putString("url",activesInfo.getPostUrl());
                IntentStart.star(mContext, HtmlActivity.class,bundle);
            }
        });
    }

    private void getActivityInfo() {
        // The callback reads pageNo when the response arrives, so it branches on the value at that
        // moment.
        mAnchorImpl.getCircleActivesInfo(pageNo, 10, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<ActivesInfoBean> bean = (NetJsonBean<ActivesInfoBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<ActivesInfoBean>>() {
                }.getType());
                List<ActivesInfoBean.ActivesInfo> circleActivityList = bean.getData().getCircleActivityList();
                // On page 1, a non-empty response replaces the list. An empty response switches to
                // the EMPTY state and leaves the adapter's previous items in place.
                if (pageNo == 1) {
                    if (circleActivityList != null && circleActivityList.size() > 0) {
                        // The response's own list object becomes activesInfoList, so later pages
                        // are appended to it.
                        activesInfoList = circleActivityList;
                        mAdapter.setItemList(activesInfoList);
                    } else {
                        changePageState(PageState.EMPTY);
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    // A hasNextMark of 0 ends load-more with no more data. Any other value
                    // finishes load-more normally so further pages can be requested.
                    if (bean.getData().getHasNextMark() == 0) {
                        if (circleActivityList != null && circleActivityList.size() > 0) {
                            activesInfoList.addAll(circleActivityList);
                        }
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        if (circleActivityList != null && circleActivityList.size() > 0) {
                            activesInfoList.addAll(circleActivityList);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                    // After each later page, the whole accumulated list is passed to the adapter
                    // again.
                    mAdapter.setItemList(activesInfoList);

                }

            }

            @Override
            public void onFault(String errorMsg) {
                // A failed later page rolls pageNo back so the next load-more retries the same
                // page. For example, a failed page 3 leaves pageNo at 2.
                if (pageNo > 1) {
                    pageNo -= 1;
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
                // The error image and ERROR state are set on every failure, including a failed
                // load-more.
                changeErrorPageIv(R.mipmap.nodata_activity);
                changePageState(PageState.ERROR);
                ToastUtils.show(mContext, errorMsg);
            }
        }));

    }

    @Override
    public void reloadClickListener() {
        pageNo = 1;
        getActivityInfo();
    }
}
