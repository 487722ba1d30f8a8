/*
 * Shows a carousel of banner images above a two-column grid of video collections, fetching both
 * from the account service and parsing the JSON replies with Gson. Pull-to-refresh reloads the
 * banner and the first page and replaces the list. Load-more sends the id of the last collection
 * received as a cursor and appends the next page of up to 20. itemList is shared with the adapter,
 * and mCollectionId and newHasNextMark carry paging state between requests. Views must be found in
 * onCreateView before the banner request and list setup run, because their callbacks touch banner
 * and refreshLayout.
 */
package com.briviria.live.ui.video.allvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.live.bean.BannerImageList;
import com.briviria.live.ui.homepage.BannerImageAdapter;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.IntentStart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllVideoFragment extends Fragment {
    private RecyclerView containerRcv;
    private Banner banner;
    private SmartRefreshLayout refreshLayout;
    //记录服务端返回的是否还有下一页的标记
    private int newHasNextMark = 1;
    /**
     * Reset to 0 before a refreshed page is applied.
     */
    private int mCollectionId = 0; //上次返回的最后一个合集id，用于分页
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * The adapter keeps this same instance, so it is only changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<VideoCollections.Collections> itemList = new ArrayList<>();
    private AllVideoAdapter rcvAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_video, container, false);
        banner = (Banner) view.findViewById(R.id.banner);
        containerRcv = (RecyclerView) view.findViewById(R.id.rcv_notify_friend_container);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh_layout);
        containerRcv.setFocusableInTouchMode(false);
        // Requests the banner at once; the first page of the list is requested by autoRefresh at
        // the end of initRecyclerView.
        iniFunBanner();
        initRecyclerView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initRecyclerView() {
        rcvAdapter = new AllVideoAdapter(getActivity(), itemList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        containerRcv.setLayoutManager(gridLayoutManager);
        containerRcv.setAdapter(rcvAdapter);
        rcvAdapter.setOnclick(new AllVideoAdapter.ClickInterface() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses position to read the collection id and name from itemList, the same list
                // the adapter displays, and opens the detail screen with them.
                VideoDetailActivity.startPlayVideo(getActivity(),itemList.get(position).getCollectionId(),itemList.get(position).getCollectionName());
            }
        });
        //下拉刷新：重新加载第一页数据和轮播图
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // true marks a refresh, so the reply clears itemList; queryId 0 asks for the first
                // page.
                getQueryAllVideoCollection(true, 0);
                iniFunBanner();
            }
        });
        //上拉加载更多，不清空已有数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends the last collection id received as queryId for the next page.
                getQueryAllVideoCollection(false, mCollectionId);
            }
        });
        // Load-more starts enabled and is then switched by the hasNextMark of each successful
        // reply.
        refreshLayout.setEnableLoadMore(true);
        //进入页面时自动刷新一次
        refreshLayout.autoRefresh();
    }

    /**
     * 判断列表是否滑到最底部
     *
     * @param recyclerView
     * @return 是否到达底部 滑动
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        //可见范围加上已滚动的距离不小于可滚动的总范围时即为到底
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            // Example: an extent of 800 plus an offset of 1200 gives 2000; with a range of 2000
            // the list counts as at the bottom, and with a range of 2100 it does not.
            return true;
        } else {

            return false;
        }

    }

    private void iniFunBanner() {
        // The first argument is passed unchanged to getBannreImageList; a missing level in the
        // reply, an empty image list or a failed request hides the banner.
        mMyAccountInfoImpl.getBannreImageList(34, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                BannerImageList bannerImageList = gson.fromJson(response, BannerImageList.class);
                if (bannerImageList != null) {
                    if (bannerImageList.getData() != null) {
                        if (bannerImageList.getData().getWheelPlayImages() != null && bannerImageList.getData().getWheelPlayImages().size() > 0) {
                            bannerViewInit(bannerImageList.getData().getWheelPlayImages());
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                banner.setVisibility(View.GONE);
            }
        }));
    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> list) {
        //需要手动设置banner控件的可见属性
        banner.setVisibility(View.VISIBLE);
        // Sets a new adapter on every successful load, so a refresh shows the newest images.
        banner.setAdapter(new BannerImageAdapter(list));
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(2);
        banner.setOnBannerListener((data, position) -> {
            // Reads from the list passed in for this load, so the click target matches the images
            // shown.
            IntentStart.jumpEvent(getActivity(),list.get(position).getEventInfo());
        });
        banner.start();
    }

    /*
        queryId 首次查询传0，后面分页传上次返回的最后一个合集id
        pageSize 每页行数
    */
    private void getQueryAllVideoCollection(Boolean mRefreshOrLoadMore, int CollectionId) {
        Map<String, Object> map = new HashMap<String, Object>();
        // CollectionId is 0 for a refresh and the previous page's last id for load-more.
        map.put("queryId", CollectionId);
        map.put("pageSize", 20);
        mMyAccountInfoImpl.queryAllVideoCollection(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The indicator is stopped before parsing, so it ends even when the reply holds no
                // collections.
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                Gson gson = new Gson();
                VideoCollections collections = gson.fromJson(response, VideoCollections.class);
                if (collections != null) {
                    if (collections.getData() != null) {
                        if (collections.getData().getCollections() != null) {
                            // Clearing happens only once a collection list is present, so a
                            // refresh reply without one keeps the old items on screen.
                            if (mRefreshOrLoadMore) {
                                itemList.clear();
                                mCollectionId = 0;
                                newHasNextMark = 0;
                            }
                            itemList.addAll(collections.getData().getCollections());
                            newHasNextMark = collections.getData().getHasNextMark();
                            // Example: a hasNextMark of 1 keeps load-more on, and 0 turns it off
                            // until a later reply sets it back.
                            refreshLayout.setEnableLoadMore(newHasNextMark != 0);
                            // Leaves mCollectionId at the last item's id; for example, a page with
                            // ids 51, 52 and 53 sets it to 53, and an empty page leaves it
                            // unchanged.
                            for (int i = 0; i < collections.getData().getCollections().size(); i++) {
                                mCollectionId = collections.getData().getCollections().get(i).getCollectionId();
                            }
                        }
                    }
                    // Runs for any non-null reply, including one with no data.
                    rcvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request only stops the indicator; itemList and the cursor stay as they
                // were, so load-more can retry from the same id.
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }));
    }
}
