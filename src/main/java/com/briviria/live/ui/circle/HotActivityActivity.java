/*
 * Shows a paged list of circle activities, ten per request, with pull-to-refresh and load-more.
 * Refresh and the status layout's reload both reset pageNo to 1, and load-more increments it
 * before calling loadActivityInfo. The reply replaces the list on page 1 and is appended on later
 * pages. An empty first page or a failure shows the status layout. Tapping an item with a URL
 * opens HtmlActivity with its title and URL, plus a token when the user is logged in.
 */
package com.briviria.live.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.ActivesInfoBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.circle.adapter.ActivityAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//热门活动
public class HotActivityActivity extends BaseActivity {

    SmartRefreshLayout mRefreshLayout;
    MultipleStatusLayout mStatusLayout;
    RecyclerView mRecyclerView;

    /**
     * Page numbers start at 1. The value is advanced before a load-more request and stepped back
     * when that request fails.
     */
    private int pageNo = 1;
    /**
     * A non-empty page 1 replaces this list, and later pages are appended to it. Item clicks index
     * into it, so it must match what the adapter shows.
     */
    private List<ActivesInfoBean.ActivesInfo> activesInfoList = new ArrayList<>();
    private ActivityAdapter mAdapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
        setBark();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_activity;
    }

    @Override
    protected void init() {
        // The adapter and refresh listeners are set up before the first load, so its result has
        // somewhere to go.
        setTitle("热门活动");
        initAdapter();//初始化适配器
        initRefreshLayout();//初始化刷新控件
        loadActivityInfo();
    }

    private void initRefreshLayout() {
        // A reload from the empty or error state always restarts from page 1.
        mStatusLayout.setReloadListener(() -> {
            pageNo = 1;
            loadActivityInfo();
        });

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadActivityInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // From page 2 a pull-up asks for page 3; if that fails, the callbacks step pageNo
                // back to 2.
                pageNo++;
                loadActivityInfo();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ActivityAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListClickListener(position -> {
            ActivesInfoBean.ActivesInfo activesInfo = activesInfoList.get(position);
            // Items without a URL ignore the tap.
            if (!TextUtils.isEmpty(activesInfo.getPostUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("title", activesInfo.getPostTitle());
                if (SignOutUtil.getIsLogin()) {
                    // The token goes in with "&" if the URL already has a query string, else with
                    // "?". So "a?x=1" becomes "a?x=1&token=…" and "a" becomes "a?token=…".
                    if (activesInfo.getPostUrl().contains("?"))
                        bundle.putString("url", activesInfo.getPostUrl() + "&token=" + SignOutUtil.getToken());
                    else
                        bundle.putString("url", activesInfo.getPostUrl() + "?token=" + SignOutUtil.getToken());
                } else
                    bundle.putString("url", activesInfo.getPostUrl());

                IntentStart.star(this, HtmlActivity.class, bundle);
            }
        });
    }

    private void loadActivityInfo() {
        // Hidden before every request; the callbacks show it again only for an empty first page or
        // a fault.
        mStatusLayout.setVisibility(View.GONE);
        mAnchorImpl.getCircleActivesInfo(pageNo, 10, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<ActivesInfoBean> activesInfoBeanNetJsonBean =
                        GsonTool.<NetJsonBean<ActivesInfoBean>>json2Bean(result,
                                new TypeToken<NetJsonBean<ActivesInfoBean>>() {
                                }.getType());
                // A missing body or data steps back a load-more page and ends both the refresh and
                // the load-more animation, leaving the list unchanged.
                if (activesInfoBeanNetJsonBean == null || activesInfoBeanNetJsonBean.getData() == null) {
                    if (pageNo > 1) pageNo--;
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                List<ActivesInfoBean.ActivesInfo> circleActivityList =
                        activesInfoBeanNetJsonBean.getData().getCircleActivityList();
                // Page 1 answers a refresh or the first load, so only finishRefresh is needed
                // here; later pages end the load-more instead.
                if (pageNo == 1) {
                    if (circleActivityList != null && circleActivityList.size() > 0) {
                        mStatusLayout.setVisibility(View.GONE);
                        activesInfoList = circleActivityList;
                        mAdapter.setItemList(activesInfoList);
                    } else {
                        // An empty first page shows the status layout's empty state in place of
                        // the list.
                        mStatusLayout.setVisibility(View.VISIBLE);
                        mStatusLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    // An empty later page leaves the list as it was and only ends the load-more.
                    if (circleActivityList != null && circleActivityList.size() > 0) {
                        activesInfoList.addAll(circleActivityList);
                        mAdapter.notifyDataSetChanged();
                    }
                    mRefreshLayout.finishLoadMore();
                }

                // A mark of 0 means there are no more pages, so the footer stops offering further
                // loads.
                if (activesInfoBeanNetJsonBean.getData().getHasNextMark() == 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Same step-back as the empty reply, so the failed page is requested again on the
                // next pull-up.
                if (pageNo > 1) pageNo--;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mStatusLayout.setVisibility(View.VISIBLE);
                // Shows the error page whose text prompts a tap to reload, then toasts the error
                // message.
                mStatusLayout.setImageResource(R.mipmap.nodata_circle).setEmptyText("请点击屏幕，重新加载")
                        .changePageState(MultipleStatusLayout.PageState.PACKAGE);
                ToastUtils.show(HotActivityActivity.this, errorMsg);
            }

        }));
    }
}
