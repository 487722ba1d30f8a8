/*
 * Shows paged capital records for one period type, with pull-to-refresh and load-more. A request
 * is made only after the view exists, only while the page is visible to the user, and only when
 * someone is logged in. Each request sends the type, the user id, the page index and the page
 * size. Replies replace or extend mCapitalRecordList, which the adapter shares, and move the
 * status layout between the loading, empty, normal and error states.
 */
package com.briviria.live.ui.activity.person;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.CapitalRecordBean;
import com.briviria.live.modle.FansBean;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.adapter.AmountAnnalAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AmountAnnalFragment extends Fragment {
    
    private View view;
    private Context mContext;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old rows.
     */
    private List<CapitalRecordBean.CapitalRecordList> mCapitalRecordList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private AmountAnnalAdapter adapter;
    LinearLayout headLayout;
    SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout state_layout;

    private int types = 1;
    /**
     * Zero-based page number: it is reset to 0 on refresh, raised before a load-more, and lowered
     * again if that load fails.
     */
    private int pageIndex = 0;
    private int pageSize = 50;
    /**
     * Set only after the views are configured, so setUserVisibleHint cannot start a request whose
     * reply would touch views that do not exist yet.
     */
    private boolean isViewCreate = false;

    /**
     * The type goes into the arguments bundle so it survives re-creation of the fragment;
     * onActivityCreated reads it back, and types stays 1 when no arguments are set.
     */
    public static AmountAnnalFragment newInstance(int types) {
        AmountAnnalFragment fragment = new AmountAnnalFragment();
        Bundle args = new Bundle();
        args.putInt("types", types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_amount_annal, container, false);
        ButterKnife.inject(this, view);
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // against a view being re-created while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        initError();
        initRecyclerView();
        initRefreshLayout();
        isViewCreate = true;
        // Covers the page that is already visible when its view is created; pages swiped to later
        // load through setUserVisibleHint.
        if (getUserVisibleHint()) {
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible again it reloads from page 0, so switching tabs
        // refreshes the list.
        if (getUserVisibleHint() && isViewCreate) {
            requestData();
        }
    }

    private void requestData() {
        // When signed out, nothing is requested and the status layout stays in the loading state
        // set by initError.
        if (SignOutUtil.getIsLogin()) {
            getCapitalRecord(true);
        }
    }

    private void initError() {
        state_layout = view.findViewById(R.id.state_layout);
        state_layout.setEmptyText("暂无数据");
        state_layout.setImageResource(R.mipmap.nodata_default);
        //设置重试事件
        state_layout.setReloadListener(() -> getCapitalRecord(true));
        state_layout.changePageState(MultipleStatusLayout.PageState.LOADING);
    }

    private void initRecyclerView() {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        adapter = new AmountAnnalAdapter(mContext, mCapitalRecordList, types);
        mRecyclerView.setAdapter(adapter);
        adapter.setListClickListener(new AmountAnnalAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, FansBean mData) {

            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setNoMoreData(false);
                getCapitalRecord(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request and lowered again in onFault, so a
                // failed load-more retries the same page.
                pageIndex++;
                getCapitalRecord(false);
            }
        });
    }

    private void getCapitalRecord(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
            refreshLayout.setEnableLoadMore(true);
        }
        PersenterCommon.getInstance().getCapitalRecord(String.valueOf(types), SignOutUtil.getUserId(), String.valueOf(pageIndex), String.valueOf(pageSize), new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object modle) {
                // The reply can arrive after onDestroyView has nulled the injected views;
                // returning here keeps the callback from touching them.
                if (refreshLayout == null) {
                    return;
                }
                finishRefreshLayout(isRefresh);
                CapitalRecordBean capitalRecord = GsonTool.json2Bean(((BaseMapInfo2) modle).getData().toString(), CapitalRecordBean.class);
                List<CapitalRecordBean.CapitalRecordList> list = capitalRecord.getList();
                // Clearing only after a successful reply keeps the old rows on screen while a
                // refresh is in flight or if it fails.
                if (isRefresh) {
                    mCapitalRecordList.clear();
                }
                // Only an empty page ends loading: a page of 20 items, fewer than pageSize 50,
                // still allows another load-more, while a page of 0 stops it.
                noMore(list.size() <= 0);
                mCapitalRecordList.addAll(list);
                // Emptiness is judged on the whole accumulated list, so an empty later page leaves
                // the existing rows visible.
                if (mCapitalRecordList.size() <= 0) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.PACKAGE);
                } else {
                    headLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorString) {
                // Runs before the view check so that the page number is restored even when the
                // view is already gone.
                if (!isRefresh) {
                    pageIndex--;
                }
                if (refreshLayout == null) {
                    return;
                }
                finishRefreshLayout(isRefresh);
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        }));
    }

    private void noMore(boolean isNoMore) {
        if (isNoMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Stops whichever spinner the request belongs to: the pull-down header for a refresh, or the
     * footer for a load-more.
     */
    private void finishRefreshLayout(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This reset nulls headLayout and refreshLayout, which is the condition the request
        // callbacks check before touching views.
        ButterKnife.reset(this);
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
