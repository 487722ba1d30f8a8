/*
 * Shows one of two feeds. If the signed-in user follows anyone, the feed is a two-column grid of
 * followed short videos and live rooms. Otherwise it is a single-column list of recommendations
 * under a header. initDataByAccountData resets paging, releases players and asks for one attention
 * entry to pick the feed. Recommendations page by an incrementing pageNo, while the follow feed
 * pages by the last video id and live uid returned with the previous page. httpType records which
 * feed is shown so that load-more and onResume call the matching loader, and scroll state and
 * lifecycle start or pause the follow grid's live previews.
 */
package com.briviria.live.ui.shortvideo.follow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionBean;
import com.briviria.live.modle.response.FollowOrDiscoverVideoListResp;
import com.briviria.live.modle.response.RecommendVideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ShortVideoLiveManager;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.shortvideo.AnchorAndVideoInfo;
import com.briviria.live.ui.shortvideo.BaseShortVideoActionFragment;
import com.briviria.live.ui.shortvideo.VideoOrLiveInfo;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFollowFragment extends BaseShortVideoActionFragment {
    /**
     * Package-private rather than private because the view injector in this package assigns and
     * clears these two fields.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private int httpType = 0;//0为推荐，1为关注
    /**
     * Recommend page number; advanced only after a non-empty page arrives, and reset to 1 on every
     * full reload.
     */
    private int pageNo = 1;
    /**
     * Follow-feed cursor: the last video id and live uid from the previous page, sent back to
     * fetch the next one; both are 0 after a full reload.
     */
    private int lastVideoId;
    private int lastLiveId;

    private VideoFollowAdapter followVideoAdapter;//关注数据
    private VideoRecommendAdapter recommendAdapter;//推荐数据
    /**
     * These lists are cleared and appended in place, never reassigned, and the adapters are built
     * from these same references.
     */
    private List<AnchorAndVideoInfo> recommentData = new ArrayList<>();
    private List<VideoOrLiveInfo> followsData = new ArrayList<>();

    /**
     * Tip inside the current recommend header; hidden when the first recommend page comes back
     * empty.
     */
    private TextView tvRecommendTipView;
    /**
     * Held in a field so the previous listener can be removed before a new one is added, or when
     * the recommend adapter takes over.
     */
    private RecyclerView.OnScrollListener followScrollListener;

    public VideoFollowFragment() {
    }

    public static VideoFollowFragment newInstance() {
        return new VideoFollowFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initRefreshLayout();
        initDataByAccountData();
        // Registers a hook with the base class: reloadClickListener re-runs the full account-based
        // load.
        setReloadInterface(new ReloadInterface() {
            @Override
            public void reloadClickListener() {
                initDataByAccountData();
            }
        });
    }

    /**
     * 根据用户信息进行数据加载  有关注列表就加载关注数据，没有关注列表加载推荐数据
     */
    public void initDataByAccountData() {
        // Both paging schemes are reset so whichever feed is chosen starts from its beginning.
        lastVideoId = 0;
        lastLiveId = 0;
        pageNo = 1;
        // Players are released before the list is swapped or rebuilt.
        ShortVideoLiveManager.releaseAllVideos();

        // Signed-out users always get recommendations, and no attention request is made.
        if (!SignOutUtil.getIsLogin()) {
            loadRecommentData(true);
            return;
        }
        // A one-item page of the attention list is enough here, because only whether it is empty
        // is checked.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 1);
        map.put("pageNo", 1);
        map.put("queryType", 1);

        InternetClient.getInstance().addDispose(AnchorImpl.api().uAttention(map).compose(Convert.io_main())
                .subscribe(netJsonBean -> {
                    AttentionBean attentionBean = netJsonBean.getData();
                    // A non-empty list loads the follow feed. Null data, a null or empty list, or
                    // a request error all fall back to recommendations.
                    if (attentionBean != null && attentionBean.getAttentionList() != null && attentionBean.getAttentionList().size() > 0) {
                        loadFollowsData(true);
                    } else {
                        loadRecommentData(true);
                    }
                }, new InternetException() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        loadRecommentData(true);
                    }
                }));
    }

    /**
     * Switches the recycler view to a vertical linear list with a new recommend adapter. The
     * header is chosen by sign-in state.
     */
    private void initRecommendAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The spacing decoration is added only once and stays across feed switches, so rebuilding
        // either adapter does not stack spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(1), SizeUtils.dp2px(1), false));
        }
        recyclerView.setLayoutManager(mLayoutManager);

        recommendAdapter = new VideoRecommendAdapter(recommentData, getActivity());
        //加头部
        View headView = null;
        if (SignOutUtil.getIsLogin()) {
            // Signed-in users who follow nobody get this header. Signed-out users get a header
            // whose login text opens the login screen.
            headView = getLayoutInflater().inflate(R.layout.head_video_unfollow, null, false);
        } else {
            headView = getLayoutInflater().inflate(R.layout.head_video_unlogin, null, false);
            TextView tv_login = headView.findViewById(R.id.tv_login);
            tv_login.setOnClickListener(v -> IntentStart.star(getContext(), LoginActivity.class));
        }
        // Both header layouts are expected to contain tvRecommendTip. The tip is made visible on
        // each rebuild, since an earlier empty result may have hidden it.
        tvRecommendTipView = headView.findViewById(R.id.tvRecommendTip);
        tvRecommendTipView.setVisibility(View.VISIBLE);

        if (recommendAdapter.getHeaderLayoutCount() > 0) {
            recommendAdapter.removeHeaderView(headView);
        }
        recommendAdapter.addHeaderView(headView);
        // Dropping the follow scroll listener stops scroll-idle events in the recommend list from
        // triggering follow-grid playback.
        recyclerView.removeOnScrollListener(followScrollListener);
        recyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Switches to a two-column grid with a new follow adapter over followsData, adding item clicks
     * and a scroll listener that drives live previews.
     */
    private void initVideoAdapter() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(1), SizeUtils.dp2px(1), false));
        }
        recyclerView.setLayoutManager(mLayoutManager);

        followVideoAdapter = new VideoFollowAdapter(getContext(), followsData);
        followVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry with infoType 1 and anchor info opens its live room with the entry's
                // input type, title, m3u8 pull address and anchor uid. An entry with infoType 2
                // and video info opens video detail marked as coming from the follow feed. Any
                // other entry does nothing.
                if (followsData.get(position).getInfoType() == 1 && followsData.get(position).getLiveAnchorInfo() != null
                        && followsData.get(position).getLiveAnchorInfo().getAnchorInfo() != null) {
                    IntentStart.jumpLiveRoom(getContext(), followsData.get(position).getLiveAnchorInfo().getLiveInputType(), 1,
                            followsData.get(position).getLiveAnchorInfo().getTitle(), followsData.get(position).getLiveAnchorInfo().getPullm3u8(),
                            String.valueOf(followsData.get(position).getLiveAnchorInfo().getAnchorInfo().getUid()), "");
                } else if (followsData.get(position).getInfoType() == 2 && followsData.get(position).getShortVideoInfo() != null) {
                    //播放视频
                    VideoDetailActivity.startPlayVideo(getActivity(), followsData.get(position).getShortVideoInfo().getUid(), followsData.get(position).getShortVideoInfo().getVideoId(), VideoDetailActivity.FROM_FOLLOW);
                }
            }
        });
        recyclerView.setAdapter(followVideoAdapter);
        followVideoAdapter.bindToRecyclerView(recyclerView);

        //对关注列表有写不同的处理
        recyclerView.removeOnScrollListener(followScrollListener);
        // When scrolling settles to idle, the adapter starts its first live item. Dragging or
        // settling pauses playback, so previews play only on a still list.
        followScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.log("当前状态：" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果当前界面显示正在视频直播，就播放视频
                    followVideoAdapter.startPlayFirstLiveItem();
                } else {
                    ShortVideoLiveManager.onPause();
                }
            }
        };
        recyclerView.addOnScrollListener(followScrollListener);
    }

    /**
     * With isFrist true, the adapter and header are rebuilt before the request and the handler
     * replaces the list. With false, the next page is requested and appended.
     */
    public void loadRecommentData(boolean isFrist) {
        httpType = 0;
        if (isFrist) {
            initRecommendAdapter();
        }

        Map<String, Object> map = new HashMap<>();
        // pageNo is not advanced here; the handler increments it after a non-empty page, so a
        // failed or empty request asks for the same page again.
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);

        mAnchorImpl.getFollowRecommendListData(map,
                new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String jsonData) {
                        // The spinner is ended before the result is handled, whether the request
                        // succeeded or failed.
                        finishRefreshLayout();
                        handleRecommenJsonData(jsonData, isFrist);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        finishRefreshLayout();
                        // A transport failure shows the error page, which offers the reload hook
                        // registered in initViews.
                        changePageState(PageState.ERROR);
                        closeDialog();
                    }
                }));
    }

    /**
     * Same contract as loadRecommentData, but paging uses the lastVideoId and lastLiveId cursors
     * instead of a page number.
     */
    public void loadFollowsData(boolean isFrist) {
        httpType = 1;
        if (isFrist) {
            initVideoAdapter();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("videoId", lastVideoId);
        map.put("liveUid", lastLiveId);
        map.put("pageSize", 10);
        map.put("categoryId", 3);
        map.put("source", 2);

        mAnchorImpl.getFollowListData(map,
                new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
                    @Override
                    public void onSuccess(String jsonData) {
                        finishRefreshLayout();
                        handleFollowJsonData(jsonData, isFrist);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        finishRefreshLayout();
                        changePageState(PageState.ERROR);
                        closeDialog();
                    }
                }));
    }

    private void handleFollowJsonData(String jsonData, boolean isFrist) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can build the data as
        // FollowOrDiscoverVideoListResp before it is cast below.
        Type type = new TypeToken<NetJsonBean<FollowOrDiscoverVideoListResp>>() {
        }.getType();
        NetJsonBean jsonBean = GsonTool.json2Bean(jsonData, type);
        if (jsonBean.isSuccess()) {
            changePageState(PageState.NORMAL);
            closeDialog();

            List<VideoOrLiveInfo> datas = ((FollowOrDiscoverVideoListResp) jsonBean.getData()).getShortVideoInfoList();
            // A hasNextMark of 0 switches load-more to no-more-data until pull-to-refresh clears
            // it with setNoMoreData(false).
            if (((FollowOrDiscoverVideoListResp) jsonBean.getData()).getHasNextMark() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // Clearing happens before the empty check, so an empty first page still removes the
            // previous list's items.
            if (isFrist) {
                followsData.clear();
            }

            // An empty first page shows the EMPTY state. Any empty page leaves the cursors
            // unchanged.
            if (datas == null || datas.size() == 0) {
                if (isFrist) {
                    followVideoAdapter.notifyDataSetChanged();
                    changePageState(PageState.EMPTY);
                }
                closeDialog();
                return;
            }
            // Cursors advance only from a non-empty page. For example, a response with lastVideoId
            // 57 makes the next load-more send videoId 57.
            lastLiveId = ((FollowOrDiscoverVideoListResp) jsonBean.getData()).getLastLiveUid();
            lastVideoId = ((FollowOrDiscoverVideoListResp) jsonBean.getData()).getLastVideoId();

            followsData.addAll(datas);
            followVideoAdapter.notifyDataSetChanged();
            // Playback is posted 500 ms later so it runs after the notified items have been laid
            // out, not in the same pass.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    followVideoAdapter.startPlayFirstLiveItem();
                }
            }, 500);
        } else {
            // A parsed but unsuccessful response shows the error page, not the empty one.
            changePageState(PageState.ERROR);

            closeDialog();
        }
    }

    private void handleRecommenJsonData(String jsonData, boolean isFrist) {
        Type type = new TypeToken<NetJsonBean<RecommendVideoListResp>>() {
        }.getType();
        NetJsonBean jsonBean = GsonTool.json2Bean(jsonData, type);
        if (jsonBean.isSuccess()) {
            changePageState(PageState.NORMAL);
            closeDialog();

            List<AnchorAndVideoInfo> datas = ((RecommendVideoListResp) jsonBean.getData()).getAnchorShortVideoInfoList();
            if (((RecommendVideoListResp) jsonBean.getData()).getHasNextMark() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (isFrist) {
                recommentData.clear();
            }

            // Unlike the follow feed, an empty recommend page keeps the NORMAL state; on the first
            // page it only hides the tip.
            if (datas == null || datas.size() == 0) {
                if (isFrist) {
                    recommendAdapter.notifyDataSetChanged();
                }
                if (isFrist && tvRecommendTipView != null) {
                    tvRecommendTipView.setVisibility(View.GONE);
                }
                closeDialog();
                return;
            }

            // For example, if pages 1 and 2 arrive non-empty, pageNo becomes 3, so the next
            // load-more asks for page 3.
            pageNo += 1;
            recommentData.addAll(datas);
            recommendAdapter.notifyDataSetChanged();
        } else {
            changePageState(PageState.ERROR);

            closeDialog();
        }
    }

    private void initRefreshLayout() {
        // Nothing is set up until the injector has bound refreshLayout.
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh clears the no-more flag left by a final page, then decides again
                // between the two feeds.
                lastVideoId = 0;
                lastLiveId = 0;
                pageNo = 1;
                refreshlayout.setNoMoreData(false);
                initDataByAccountData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more continues whichever feed httpType says is showing, and never rebuilds
                // the adapter.
                if (httpType == 0) {
                    loadRecommentData(false);
                } else {
                    loadFollowsData(false);
                }

            }
        });
    }


    /**
     * 每次都判断是否需要切换列表
     */
    private void checkShouldChangeListType() {
        // Runs only while recommendations are shown. If the user now follows someone, it switches
        // to the follow feed; an empty list or a failed request leaves the recommend list in
        // place.
        if (httpType == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageSize", 1);
            map.put("pageNo", 1);
            map.put("queryType", 1);

            InternetClient.getInstance().addDispose(AnchorImpl.api().uAttention(map).compose(Convert.io_main())
                    .subscribe(netJsonBean -> {
                        AttentionBean attentionBean = netJsonBean.getData();
                        if (attentionBean != null && attentionBean.getAttentionList() != null && attentionBean.getAttentionList().size() > 0) {
                            loadFollowsData(true);
                        }
                    }, new InternetException() {
                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    }));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_layout;
    }

    private void finishRefreshLayout() {
        // The null check covers calls made before the views are bound.
        if (refreshLayout == null) {
            return;
        }
        // Both finish calls are made because the caller cannot tell whether a refresh or a
        // load-more was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Playback restarts only if a follow adapter was ever created; after that, the feed choice
        // is re-checked.
        if (followVideoAdapter != null) {
            followVideoAdapter.startPlayFirstLiveItem();
        }
        //每次都判断是否需要刷新
        checkShouldChangeListType();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses any preview.
        ShortVideoLiveManager.onPause();
    }

    @Override
    protected void onLoginStateChangeEven() {
        // A login or logout redoes the account-based choice of feed from the first page.
        initDataByAccountData();
    }

    @Override
    protected void onVideoLikeStateChangeEven(int videoId, boolean isLiked, int likeCount) {
        // Finds the first follow entry that is a short video (infoType 2) with this videoId,
        // updates its like state and count, and redraws only that row. Recommend entries are not
        // touched.
        if (followVideoAdapter != null && followsData != null && !followsData.isEmpty()) {
            int len = followsData.size();
            VideoOrLiveInfo videoOrLiveInfo;
            for (int i = 0; i < len; i++) {
                videoOrLiveInfo = followsData.get(i);
                if (videoOrLiveInfo == null || videoOrLiveInfo.getInfoType() != 2 || videoOrLiveInfo.getShortVideoInfo() == null || videoOrLiveInfo.getShortVideoInfo().getVideoId() != videoId) {
                    continue;
                }
                videoOrLiveInfo.getShortVideoInfo().setLiked(isLiked);
                videoOrLiveInfo.getShortVideoInfo().setLikeCount(likeCount);
                followVideoAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onAnchorFollowStateChangeEven(String uid, boolean isFollow) {
        if (recommendAdapter != null && recommentData != null && !recommentData.isEmpty()) {
        }
    }
}
