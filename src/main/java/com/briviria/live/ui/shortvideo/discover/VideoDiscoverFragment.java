/*
 * Shows the discover feed in a two-column grid, loading pages from the network with two cursors:
 * the last video id and the last live uid, which the server returns with each page.
 * Pull-to-refresh resets the cursors and replaces the list, and load-more appends to it; both go
 * through initdata and handleDiscoverJsonData. After new data arrives, when scrolling stops and on
 * resume, the adapter starts the first fully visible live cell, while scrolling and onPause pause
 * playback. Like changes reported from elsewhere are applied to the matching video row.
 */
package com.briviria.live.ui.shortvideo.discover;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.FollowOrDiscoverVideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ShortVideoLiveManager;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.shortvideo.BaseShortVideoActionFragment;
import com.briviria.live.ui.shortvideo.VideoOrLiveInfo;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDiscoverFragment extends BaseShortVideoActionFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private VideoDiscoverAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * This list is owned by the fragment and shared with the adapter, so every change here must be
     * followed by a notify call on the adapter.
     */
    private List<VideoOrLiveInfo> mDatas;
    /**
     * These paging cursors are sent with each request, and 0 for both asks for the first page.
     */
    private int lastLiveId;
    private int lastVideoId;

    public static VideoDiscoverFragment newInstance() {
        return new VideoDiscoverFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_layout;
    }

    @Override
    protected void initViews() {
        // Order matters here: the adapter and mDatas must exist before initdata, because its reply
        // writes into them.
        super.initViews();
        initRefreshLayout();
        initAdapter();
        initdata(true);
    }

    public void initdata(final boolean isFirst) {
        // A first load stops every player, restarts paging and makes the error page's reload
        // button repeat a first load.
        if (isFirst) {
            ShortVideoLiveManager.releaseAllVideos();
            lastVideoId = 0;
            lastLiveId = 0;
            setReloadInterface(new ReloadInterface() {
                @Override
                public void reloadClickListener() {
                    initdata(true);
                }
            });
        }
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", lastVideoId);
        map.put("liveUid", lastLiveId);
        map.put("pageSize", 10);
        map.put("source", 2);
        map.put("categoryId", 4);
        // Both callbacks stop the refresh or load-more spinner, but only the failure path switches
        // to the error page.
        mAnchorImpl.getFollowListData(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                handleDiscoverJsonData(result, isFirst);
            }

            @Override
            public void onFault(String error) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    private void handleDiscoverJsonData(String result, boolean isFirst) {
        NetJsonBean<FollowOrDiscoverVideoListResp> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<FollowOrDiscoverVideoListResp>>() {
        }.getType());
        if (netJsonBean.isSuccess()) {
            changePageState(PageState.NORMAL);
            closeDialog();
            List<VideoOrLiveInfo> list = netJsonBean.getData().getShortVideoInfoList();
            // A hasNextMark of 0 blocks further load-more until a refresh calls
            // setNoMoreData(false).
            if (netJsonBean.getData().getHasNextMark() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The list is cleared before the empty check, so an empty first page does not keep
            // rows from the previous feed.
            if (isFirst) {
                mDatas.clear();
            }

            // An empty first page shows the empty state and returns before the cursors change. An
            // empty later page leaves the list as it is.
            if (isFirst && (list == null || list.size() == 0)) {
                changePageState(PageState.EMPTY);
                closeDialog();
                return;
            }
            lastLiveId = netJsonBean.getData().getLastLiveUid();
            lastVideoId = netJsonBean.getData().getLastVideoId();

            if (list != null) {
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The delay lets the new rows be laid out before startPlayFirstLiveItem looks for
            // their bound player views.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.startPlayFirstLiveItem();
                }
            }, 500);

        } else {
            changePageState(PageState.ERROR);
            closeDialog();
        }
    }

    private void initRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastVideoId = 0;
                lastLiveId = 0;
                // This clears any earlier no-more-data state so load-more works again after the
                // refresh.
                refreshLayout.setNoMoreData(false);
                initdata(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initdata(false);
            }
        });
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        // The decoration is added only when none exists, so repeated setup does not stack the
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(1), SizeUtils.dp2px(1), false));
        }
        recyclerView.setLayoutManager(manager);
        mDatas = new ArrayList<>();
        adapter = new VideoDiscoverAdapter(getContext(), mDatas);
        recyclerView.setAdapter(adapter);
        // Binding gives the adapter access to the RecyclerView, which its play and stop methods
        // use to find player views.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only video items (info type 2) open the detail screen. Live cells handle taps
                // through their own listener in the adapter.
                if (mDatas.get(position) != null && mDatas.get(position).getInfoType() == 2) {
                    VideoDetailActivity.startPlayVideo(getActivity(), mDatas.get(position).getShortVideoInfo().getUid()
                            , mDatas.get(position).getShortVideoInfo().getVideoId(), VideoDetailActivity.FROM_DISCOVER);
                }

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.log("当前状态：" + newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Any moving state pauses playback, so
                // only a settled grid plays.
                if (newState == 0) {
                    //滚动停止的状态，开始播放播放器
                    adapter.startPlayFirstLiveItem();
                } else {
                    ShortVideoLiveManager.onPause();
                }
            }
        });
    }

    /**
     * Both finish calls are made because one callback serves refresh and load-more alike.
     */
    private void finishRefreshLayout() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.startPlayFirstLiveItem();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused when the fragment leaves the screen, and onResume restarts from the
        // first fully visible live cell.
        ShortVideoLiveManager.onPause();
    }

    @Override
    protected void onLoginStateChangeEven() {
        // A login change reloads the feed from the first page.
        initdata(true);
    }

    @Override
    protected void onAnchorFollowStateChangeEven(String anchorId, boolean follow) {

    }

    @Override
    protected void onVideoLikeStateChangeEven(int videoId, boolean like, int likeCount) {
        if (adapter == null || mDatas == null || mDatas.isEmpty()) return;
        // The loop stops at the first video with that id and notifies only that row.
        for (int i = 0; i < mDatas.size(); i++) {
            VideoOrLiveInfo item = mDatas.get(i);
            if (item != null && item.getInfoType() == 2 && item.getShortVideoInfo() != null && item.getShortVideoInfo().getVideoId() == videoId) {
                item.getShortVideoInfo().setLiked(like);
                item.getShortVideoInfo().setLikeCount(likeCount);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
