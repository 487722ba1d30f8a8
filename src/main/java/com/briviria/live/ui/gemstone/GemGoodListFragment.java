/*
 * Shows one category of gem goods in a two-column staggered grid with paged loading. The category
 * id comes from the "type" argument stored by newInstance. initViews sets up the refresh layout
 * and the list, then requests page 1. Each request sends pageNo, a page size of 10 and the
 * category. A successful reply replaces or extends itemList, which the adapter shares, and records
 * whether another page exists. A failed reply rolls pageNo back and shows the empty view. Pull-up
 * loading advances pageNo only while hasNextMark is true.
 */
package com.briviria.live.ui.gemstone;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.gemstone.bean.GemGoodInfo;
import com.briviria.live.ui.gemstone.bean.GemGoodListResponsBean;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.InjectView;

public class GemGoodListFragment extends BaseFragment {


    @InjectView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private GemGoodListAdapter adapter;

    /**
     * Stays null when no "type" argument was given, and is then sent as a null categoryId.
     */
    private String queryType = null;
    /**
     * One-based, and always the page most recently requested.
     */
    private int pageNo = 1;
    private boolean hasNextMark = false;
    /**
     * The same instance is handed to the adapter, so clear or addAll followed by
     * notifyDataSetChanged updates the grid.
     */
    private final List<GemGoodInfo> itemList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    public static GemGoodListFragment newInstance(String type) {
        GemGoodListFragment fragment = new GemGoodListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            queryType = arguments.getString("type",null);
        }
    }

    @Override
    protected void initViews() {
        // The views are configured before the first request because the reply handlers use both
        // adapter and mRefreshLayout.
        initRefreshLayout();
        initRecyclerView();
        getDataByType();
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        StaggeredGridLayoutManager mLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new GemGoodListAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped item's goodsId is turned into a string and passed to
                    // IntentStart.toHtmlMall.
                    GemGoodInfo goodInfo = (GemGoodInfo) adapter.getItem(position);
                    IntentStart.toHtmlMall(getContext(),String.valueOf(goodInfo.getGoodsId()));

                }
            });
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        // Pull-down refresh is switched off; only loading more is enabled for the gesture.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            getDataByType();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // hasNextMark comes from the last successful page. For example, after page 2 arrives
            // with a next page, the next pull-up requests page 3. When there is no next page, no
            // request is made and the footer shows no more data.
            if (hasNextMark) {
                pageNo++;
                getDataByType();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    private void getDataByType(){
        // 按分类分页查询商品
        Map<String, Object> map = new HashMap();
        map.put("pageSize", 10);
        map.put("pageNumber", pageNo);
        map.put("categoryId",queryType);
        mAnchorImpl.getGemGoodListByTypes(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                Type type = new  TypeToken<NetJsonBean<GemGoodListResponsBean>>(){}.getType();
                NetJsonBean<GemGoodListResponsBean> netJson = GsonTool.json2Bean(json, type);
                if (netJson.isSuccess()) {
                    loadDataSuccess(netJson.getData());
                }else {
                    // A pull-up increments pageNo before its request, so a failure steps it back
                    // and a retry asks for the same page. Page 1 is never decremented.
                    if (pageNo > 1) pageNo--;
                    finishRefreshLayout();
                    showEmptyView();
                    closeDialog(); // 关闭进度条
                }
            }
            @Override
            public void onFault(String json) {
                if (pageNo > 1) pageNo--;
                finishRefreshLayout();
                showEmptyView();
                closeDialog(); // 关闭进度条
            }
        }));
    }

    private void loadDataSuccess(GemGoodListResponsBean data) {
        // The empty view is set only when the first page comes back empty.
        if (ListUtil.isEmpty(data.getList()) && pageNo == 1) { //当第一次加载取到的就是空的，就去判断
            showEmptyView();
        }
        // Page 1 replaces the list contents; later pages are appended.
        if (pageNo == 1) { //第一页，刷新的时候，就把数据源清空
            itemList.clear();
        }
        itemList.addAll(data.getList());
        adapter.notifyDataSetChanged();

        finishRefreshLayout();

        // Stores the next-page flag for the load-more listener and switches the footer between its
        // normal and no-more-data states.
        if (data.hasNextMark()) { //还有下一页 ，重置上拉状态
            hasNextMark = true;
            if (mRefreshLayout != null) mRefreshLayout.resetNoMoreData();
        } else { //到底了，设置不能在上拉
            hasNextMark = false;
            if (mRefreshLayout != null) mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Stops both the refresh and load-more indicators. It does nothing once reset has nulled the
     * layout.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();  // 关闭刷新
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_good_list;
    }

    @Override
    public void changePageState(PageState mCurrentState) {
    }

    public void showEmptyView(){
        if (adapter!=null){
            adapter.setEmptyView(R.layout.layout_list_empty,mRecyclerView);
        }
    }
}
