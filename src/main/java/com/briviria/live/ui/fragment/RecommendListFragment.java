/*
 * Shows a paged list of the user's recommendations with pull-to-refresh and load-more.
 * onActivityCreated sets up the adapter over recommendList, and lazyLoad requests the first page.
 * The refresh layout's listener calls getRecommendList with true to restart at page 1, or false to
 * fetch the next page. pageIndex is the shared page counter, and results are added to
 * recommendList, which the adapter reads directly.
 */
package com.briviria.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.RecommendListBean;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterPersonal;
import com.briviria.live.ui.adapter.RecommendListAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecommendListFragment extends AbstractLazyFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecommendListAdapter mAdapter;

    private List<RecommendListBean.ListBean> recommendList = new ArrayList<>();
    private RelativeLayout errorLayout;
    /**
     * Last page requested, counted from 1; refresh resets it and each load-more advances it before
     * the request.
     */
    private int pageIndex = 1;

    private Context mContext;

    public RecommendListFragment() {
        // Required empty public constructor
    }

    public static RecommendListFragment newInstance() {
        return new RecommendListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_list, container, false);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.rv_recycler_view);
        errorLayout = view.findViewById(R.id.errorLayout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        initRecyclerView();
    }

    @Override
    protected void lazyLoad() {
        getRecommendList(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecommendListAdapter(mContext, recommendList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier empty page, so load-more works
                // again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                getRecommendList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getRecommendList(false);
            }
        });
    }

    /**
     * The page number changes before the request is sent, so pageIndex already holds the requested
     * page when the callbacks run.
     */
    private void getRecommendList(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }

        PersenterPersonal.getInstance().getRecommendList(SignOutUtil.getUserId(), pageIndex + "", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
                finishRefreshLayout(isRefresh);
                BaseMapInfo info = (BaseMapInfo) data;
                Type type = new TypeToken<RecommendListBean>() {
                }.getType();
                // The "info" part of the response map is turned back into JSON and parsed as
                // RecommendListBean through the TypeToken type.
                RecommendListBean responseData = (RecommendListBean) GsonTool.json2Bean(GsonTool.bean2Json(info.getData().get("info")), type);

                List<RecommendListBean.ListBean> listBean = responseData.getList();
                // An empty page ends load-more; the shown list stays as it was unless this was a
                // refresh, which clears it.
                if (listBean.size() <= 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (isRefresh) {
                    recommendList.clear();
                }
                recommendList.addAll(listBean);
                // The error layout also serves as the empty state: it is shown whenever the
                // accumulated list is empty.
                if (recommendList.size() <= 0) {
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String msg) {
                // A failed load-more steps pageIndex back, so a failed request for page 3 leaves
                // it at 2 and the next load-more asks for page 3 again.
                if (!isRefresh) {
                    pageIndex -= 1;
                }
                finishRefreshLayout(isRefresh);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Ends whichever animation the request started: the refresh for page 1, otherwise the
     * load-more; a null layout is skipped.
     */
    private void finishRefreshLayout(boolean isRefresh) {
        if (mRefreshLayout == null) {
            return;
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
