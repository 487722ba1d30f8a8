/*
 * Shows a paged feed of push orders beneath a header of experts, and fills both from one
 * AnchorImpl push request. init registers for EventBus, sets up pull-to-refresh and load-more, and
 * then addHeader binds the header and issues the first request. onResume, message 102 and
 * pull-to-refresh each reload page 1. Each response picks one of two layouts. If the user follows
 * experts, a four-column grid of them sits above the order list. Otherwise a vertical list of
 * experts is shown and the order list is cleared. hasNextMark, taken from each response, decides
 * whether load-more requests another page.
 */
package com.briviria.live.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briviria.live.R;
import com.briviria.live.modle.PushOrderBean;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.modle.response.ReplyPushAttentionMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.topic.SimpleDividerDecoration;
import com.briviria.live.ui.adapter.KingFouceAdapter;
import com.briviria.live.ui.homepage.adapter.KingAllAdapter;
import com.briviria.live.ui.homepage.adapter.PushOrderAdapter;
import com.briviria.live.ui.pushorder.TalentDetailsActivity;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.layout.INABadLayout;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushFirstFragment extends AliFragment {
    /**
     * Set from the last response's hasNextMark (1 means true). onLoadMore requests the next page
     * only while this is true.
     */
    private boolean hasNextMark = false;
    /**
     * Shared by reference with PushOrderAdapter. It is cleared and appended in place, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<PushOrderBean> hotInfoList = new ArrayList<>();
    //组装数据
    private List<AttentionList> itemList = new ArrayList<>();
    private PushOrderAdapter adapter;
    /**
     * allAdapter and fouceAdapter both wrap itemList, the expert list. Each is rebuilt whenever
     * its layout is chosen.
     */
    private KingAllAdapter allAdapter;
    private KingFouceAdapter fouceAdapter;
    /**
     * 1-based page index, reset to 1 by pull-to-refresh and by every full reload.
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize with every request.
     */
    private int pageSize = 10;
    /**
     * Sent as the queryType request parameter and passed to PushOrderAdapter.
     */
    private int queryType = -1;
    RecyclerView mRecyclerView;
    /**
     * Bound from the header by ButterKnife, not from the fragment layout.
     */
    RecyclerView expertRecyclerView;

    TextView tvFouce2;
    /**
     * Made visible when page 1 comes back with no plans.
     */
    LinearLayout nodata;
    //SmartRefreshLayout
    SmartRefreshLayout mRefreshLayout;
    INABadLayout inaBadlayout;
    View patchView;


    LinearLayout hotPointBtn;

    /**
     * Stores queryType in the arguments bundle under the key "queryType".
     */
    public static PushFirstFragment newInstance(int queryType) {
        PushFirstFragment fragment = new PushFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType", queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_first;
    }


    @Override
    public void init() {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        inaBadlayout = view.findViewById(R.id.inaBadlayout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // Order matters: the adapter must exist before addHeader attaches the header to it and
        // starts the first request.
        initRefreshLayout();
        initAdapter();
        addHeader();

    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager((mContext));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new PushOrderAdapter(hotInfoList, queryType,"菜单名",mContext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void addHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.item_smartadapter_header, null, false);
        // Runs the generated injector against the header, which fills rlTips through nodata. This
        // must happen before queryBallAllInfo, because the response handler writes to those
        // fields.
        ButterKnife.inject(this, headerView);
        adapter.addHeaderView(headerView);
        queryBallAllInfo(true);
    }


    /**
     * Called on a response where the user follows nobody and the expert list is non-empty. It
     * replaces expertRecyclerView's adapter with a new KingAllAdapter over itemList.
     */
    private void initNoFouceAttentionRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager((mContext));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        expertRecyclerView.setLayoutManager(layoutManager);
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(mContext, 10);
        expertRecyclerView.addItemDecoration(decoration);
        allAdapter = new KingAllAdapter(itemList);
        expertRecyclerView.setAdapter(allAdapter);
        allAdapter.setListClickListener(new KingAllAdapter.ListClickListener() {
            @Override
            public void onRefreshdata() {
                // Reloads with isRefresh true at whatever pageNo currently holds.
                queryBallAllInfo(true);
            }

        });
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // No header is added to allAdapter, so position indexes itemList directly.
                intent.putExtra("uid", itemList.get(position).getUid());
                intent.setClass(mContext, TalentDetailsActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Four-column grid with zero-size dividers, used when the user follows at least one expert.
     */
    private void initFollowedExpertRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        expertRecyclerView.setLayoutManager(layoutManager);

        SimpleDividerDecoration decoration = new SimpleDividerDecoration(mContext, 0);
        expertRecyclerView.addItemDecoration(decoration);
        fouceAdapter = new KingFouceAdapter(mContext, itemList);
        fouceAdapter.setType(1);
        expertRecyclerView.setAdapter(fouceAdapter);
        fouceAdapter.setListClickListener(new KingFouceAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AttentionList attentionList) {
                //点击item进入首页
                if (!"".equals(attentionList.getUid())) {
                    // An item whose uid equals the empty string opens nothing.
                    Intent intent = new Intent();
                    // Reads the uid from itemList at the position, not from the attentionList
                    // argument.
                    intent.putExtra("uid", itemList.get(position).getUid());
                    intent.setClass(mContext, TalentDetailsActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onRefreshdata() {

            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Goes back to page 1 and clears the no-more state so the footer can load again.
                // Of all the code paths, only this one clears that state.
                pageNo = 1;
                refreshLayout.setNoMoreData(false);
                queryBallAllInfo(true);
                showToast("已刷新");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Increments the page, then appends it (isRefresh false). For example, after page
                // 1, pageNo becomes 2.
                if (hasNextMark) {
                    pageNo++;
                    queryBallAllInfo(false);
                } else {
                    // The footer stays in the no-more state, and the user sees the library's
                    // "nothing more" text.
                    refreshLayout.setNoMoreData(true);
                    showToast(getString(R.string.srl_footer_nothing));
                }
            }
        });
    }

    /**
     * All three bound click handlers arrive here. Only tvMore has a case; other ids reach default
     * and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMore:
                //跳转到全部关注的大神列表
                AllExpertsActivity.jumpUserRelationship(mContext);

                break;
            default:
                break;
        }
    }


    private void queryBallAllInfo(boolean isRefresh) {
        // Request parameters: the current page, page size, queryType, and isPc fixed at 0.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("queryType", queryType);
        map.put("isPc", 0);
        addDispose(AnchorImpl.api().push(map)
                .compose(Convert.io_main())
                .subscribe(bean -> {
                    // If data is null, the handler only stops the refresh animations and shows the
                    // server's message.
                    ReplyPushAttentionMode data = bean.getData();
                    if (data != null) {
                        inaBadlayout.trigger();
                        finishRefreshLayout();
                        // A refresh empties the expert list before appending. Load-more pages
                        // append to it. For example, 4 experts on page 1 plus 2 on page 2 gives 6.
                        if (isRefresh)
                            itemList.clear();

                        if (itemList != null) {
                            itemList.addAll(data.getAttentionUserList());
                        }
                        nodata.setVisibility(View.GONE);
                        if (data.isHasAttentionUser()) {//是否关注大神 有关注
                            llData.setVisibility(View.VISIBLE);
                            rlTips.setVisibility(View.GONE);

                            // The grid adapter is rebuilt on every response in this branch, not
                            // only the first.
                            initFollowedExpertRecyclerView();
                            fouceAdapter.notifyDataSetChanged();

                            if (itemList.size() > 0) {
                                // The count is written only on a refresh. For example, an
                                // attentionNum of 5 shows "(5)".
                                if(isRefresh) tvExpertTitle.setText("("+data.getAttentionNum()+")");
                                tvMore.setVisibility(View.VISIBLE);
                            } else tvMore.setVisibility(View.INVISIBLE);


                            List<PushOrderBean> planListInfoList= data.getPlanListInfoList();

                            // An empty first page shows nodata and leaves hotInfoList and
                            // hasNextMark as they were.
                            if (pageNo == 1 && planListInfoList.size() == 0) {
                                patchView.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);
                            } else {
                                // The list is cleared on page 1 or on a refresh. A later load-more
                                // page appends instead, so 10 plans on page 2 grow the list from
                                // 10 to 20.
                                if (pageNo == 1 || isRefresh) {
                                    hotInfoList.clear();
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                hotInfoList.addAll(planListInfoList);

                                patchView.setVisibility(View.VISIBLE);
                                tvFouce2.setVisibility(View.VISIBLE);
                                // Any value other than 1 ends paging and shows the footer's
                                // no-more state.
                                if (data.getHasNextMark() == 1) {
                                    hasNextMark = true;
                                } else {
                                    hasNextMark = false;
                                    mRefreshLayout.setNoMoreData(true);
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {//无关注的大神 展示热度大神
                            // 清除热度榜数据
                            hotInfoList.clear();
                            // Even in the no-follow branch, the order list is emptied and redrawn.
                            adapter.notifyDataSetChanged();
                            llData.setVisibility(View.GONE);
                            rlTips.setVisibility(View.VISIBLE);
                            patchView.setVisibility(View.GONE);
                            tvFouce2.setVisibility(View.GONE);
                            // itemList is never reassigned, so only the size test can fail here.
                            if (itemList != null && itemList.size() > 0) {

                                initNoFouceAttentionRecyclerView();
                            } else {
                                // With no experts at all, load-more is turned off.
                                mRefreshLayout.setNoMoreData(true);
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // the followed-experts adapter only exists once that list has been shown
                            if (fouceAdapter != null) {
                                fouceAdapter.notifyDataSetChanged();
                            }

                            // hasNextMark is tracked here too, so load-more keeps paging the
                            // expert list even while no orders are shown.
                            if (data.getHasNextMark() == 1) {
                                hasNextMark = true;
                            } else {
                                hasNextMark = false;
                                mRefreshLayout.setNoMoreData(true);
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }


                        }
                    }else {
                        finishRefreshLayout();
                        showToast(bean.getMsg());
                    }
                },new InternetException(){
                    @Override
                    public void onError(int code, String message) {
                        // On error, the orders header parts are hidden and load-more is stopped.
                        // Only a pull-to-refresh re-enables it.
                        patchView.setVisibility(View.GONE);

                        mRefreshLayout.setNoMoreData(true);

                        tvFouce2.setVisibility(View.GONE);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        finishRefreshLayout();
                    }
                }));
    }


    /**
     * Both the header and footer animations are stopped, since either one may be running when a
     * response arrives.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Delivered on the main thread, so the handler can reload and touch views directly. Message id
     * 102 resets to page 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent action) {
        switch (action.getMsgId()) {
            case 102:
                pageNo = 1;
                queryBallAllInfo(true);
                break;
            default:
                break;
        }
    }

    /**
     * Header fields assigned by the generated injector and cleared again by ButterKnife.reset.
     */
    TextView tvExpertTitle;
    TextView tvMore;
    RelativeLayout rlTips;
    LinearLayout llData;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to page 1 and reloads with isRefresh true, so both lists are rebuilt
        // rather than appended.
        pageNo = 1;
        queryBallAllInfo(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the header view fields and stops EventBus delivery once the view is gone.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
