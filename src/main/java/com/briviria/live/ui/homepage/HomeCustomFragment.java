/*
 * Shows one home-page menu as a paged, pull-to-refresh list of recommended items. The menu arrives
 * as a serialized argument, and initViews reads it, builds the list and its optional banner
 * header, then loads the first page. Each request sends the menu ids plus three cursors (plan,
 * information, video), which handleRecommendData advances from the last page received. A refresh
 * zeroes the cursors and replaces the items, while a load-more keeps the cursors and appends. Both
 * callbacks end the refresh and load-more animations and switch the page state between normal,
 * empty and error.
 */
package com.briviria.live.ui.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.HomePageMenu;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.NewsCollectInfoBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanCollectInfoBean;
import com.briviria.live.modle.RecommendBean;
import com.briviria.live.modle.VideoCollectInfoBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.homepage.adapter.RecommendAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCustomFragment extends BaseFragment implements BaseFragment.ReloadInterface {
    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;
    private RecommendAdapter mCustomAdapter;
    private HomePageMenu mMenu;
    /**
     * Banner images taken from the menu. A non-empty list adds the header, and it also keeps a
     * refresh with no items from switching to the empty state.
     */
    private List<BannerImage.WheelPlayImagesBean> mImages;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Paging cursors sent with each request: the id of the last plan, news and video item seen so
     * far, or 0 after a refresh.
     */
    private int planId;
    private int informationId;
    private int videoId;

    /**
     * Stores the menu as a Serializable argument under the key initViews reads back, so a
     * recreated fragment can find it again.
     */
    public static HomeCustomFragment newInstance(HomePageMenu menu) {
        HomeCustomFragment customFragment = new HomeCustomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_page_menu", menu);
        customFragment.setArguments(bundle);
        return customFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_custom;
    }


    @Override
    protected void initViews() {

        // Without arguments or a menu nothing is set up and no request is made, so the list gets
        // no adapter and no listeners.
        if (getArguments() == null) {
            return;
        }
        mMenu = (HomePageMenu) getArguments().getSerializable("home_page_menu");
        if (mMenu == null) {
            return;
        }
        initCustomRecyclerView();
        getCustomMenuInfoList(true);
    }

    private void initCustomRecyclerView() {
        // Registers this fragment as the reload handler, which reloadClickListener answers with a
        // full refresh.
        setReloadInterface(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mCustomAdapter = new RecommendAdapter(null, getActivity());

        mRecyclerView.setAdapter(mCustomAdapter);

        // Pull-down restarts from zeroed cursors, while pull-up continues from the cursors left by
        // the last non-empty page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCustomMenuInfoList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCustomMenuInfoList(true);
            }
        });

        mImages = mMenu.getWheelPlayImages();
        if (mImages != null && mImages.size() > 0) {
            View headerView = getLayoutInflater().inflate(R.layout.home_new_header, null, false);
            BannerMultipleTypesView banner = headerView.findViewById(R.id.banner);
            mCustomAdapter.addHeaderView(headerView);
            banner.setBannerList(mImages);
        }
    }

    @Override
    public void reloadClickListener() {
        getCustomMenuInfoList(true);
    }

    /**
     * Builds the request from the menu ids, the three cursors and a fixed page size of 20.
     * isRefresh decides whether the cursors restart at 0 and, in the callback, whether the
     * response replaces or extends the adapter data.
     */
    private void getCustomMenuInfoList(boolean isRefresh) {
        if (isRefresh) {
            planId = 0;
            informationId = 0;
            videoId = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("menuId", mMenu.getMenuId());
        map.put("menuParentId", mMenu.getMenuParentId());
        map.put("planId", planId);
        map.put("informationId", informationId);
        map.put("videoId", videoId);
        map.put("pageSize", 20);
        mAnchorImpl.getCustomMenuInfoList(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The state is set to normal first and changed again below only for an empty
                // refresh or a failed result.
                changePageState(PageState.NORMAL);
                NetJsonBean<RecommendBean> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<RecommendBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    RecommendBean data = netJsonBean.getData();
                    // A null or empty page leaves the adapter untouched, so a refresh keeps the
                    // old items. The empty page is shown only for a refresh, and only when there is
                    // no banner header to display.
                    if (data != null && data.getHotInfoList() != null && data.getHotInfoList().size() > 0) {
                        List<RecommendBean.InfoBean> hotInfoList = data.getHotInfoList();
                        if (isRefresh) {
                            mCustomAdapter.setNewData(hotInfoList);
                        } else {
                            mCustomAdapter.addData(hotInfoList);
                        }
                        // Cursors advance only from non-empty pages, so an empty load-more leaves
                        // them where they were.
                        handleRecommendData(hotInfoList);
                    } else {
                        if (isRefresh && (mImages == null || mImages.size() == 0)) {
                            changePageState(PageState.EMPTY);
                        }
                    }
                    if (data != null) {
                        // A hasNextMark of 0 turns load-more off; any other value leaves it
                        // enabled.
                        if (data.getHasNextMark() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    // A response that parses but reports failure shows the error page, the same as
                    // a network fault in onFault.
                    changePageState(PageState.ERROR);
                }
            }

            @Override
            public void onFault(String result) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                changePageState(PageState.ERROR);
            }
        }));
    }

    /**
     * Walks the whole page in order and keeps the last value seen for each cursor, so each cursor
     * ends at the last item of its kind. Example: items with news 5, plan 9 and news 7 and no
     * video set informationId to 7 and planId to 9, and leave videoId unchanged.
     */
    private void handleRecommendData(List<RecommendBean.InfoBean> infoList) {
        for (int i = 0; i < infoList.size(); i++) {
            NewsCollectInfoBean newsCollectInfo = infoList.get(i).getNewsCollectInfo();
            if (newsCollectInfo != null && newsCollectInfo.getNewInfo() != null) {
                informationId = newsCollectInfo.getNewInfo().getNewId();
            }
            PlanCollectInfoBean planCollectInfo = infoList.get(i).getPlanCollectInfo();
            if (planCollectInfo != null && planCollectInfo.getPlanInfo() != null) {
                planId = planCollectInfo.getPlanInfo().getPlanId();
            }
            VideoCollectInfoBean videoCollectInfo = infoList.get(i).getVideoCollectInfo();
            // Unlike news and plan items, the video cursor needs only the outer info object and
            // takes its id directly.
            if (videoCollectInfo != null) {
                videoId = videoCollectInfo.getVideoId();
            }
        }
    }
}
