/*
 * Shows videos related to the one playing in a LivePlayerVideoActivity: a horizontal strip in a
 * header above a two-column, paged grid of recommendations, both loaded through AnchorImpl. A load
 * starts with the strip's request, and its onSuccess callback, whether or not the payload is
 * usable, then requests page 1 of the recommendations. That request is skipped while matchGroup is
 * empty, and only refreshData sets matchGroup. Pull-to-refresh resets paging and restarts the
 * chain, and load-more fetches the next page while the last response said more follow. Tapping an
 * item in either list asks the host activity to switch to that video.
 */
package com.briviria.live.ui.livechatroom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.ui.widget.TopSmoothScroller;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.PercentProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseFragment {

    /**
     * Assigned by the generated view injector and nulled by its reset.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView recycleView;

    /**
     * Found by hand in the inflated header inside initRecyclerView, so refreshData must not run
     * before that.
     */
    TextView tvTeam;
    TextView tvContent;
    TextView tvTitle;


    private LiveRoomVideoHorizonAdapter headRecycleviewAdapter;
    RecyclerView recycleViewHead;
    PercentProgressView progressView;

    private LiveRoomVideoRecommendAdapter recommenAdapter;
    /**
     * Sent with both requests and compared with header item ids to find the strip item to scroll
     * to. It comes from the arguments first, then refreshData replaces it.
     */
    private String videoId = null;

    /**
     * Only tested for emptiness: while it is empty, getHeadHorizonVideoList returns early and
     * nothing loads.
     */
    private String matchGroup = null;

    private String matchType = null;

    private String team1 = null;
    private String team2 = null;


    /**
     * 1-based page last requested. It is incremented before a load-more request and rolled back
     * when that request fails, so it stays on the last page that loaded.
     */
    private int recommendDataPage = 1;
    private boolean hasMoreRecommendData = false;

    /**
     * The recommendation adapter is built on this exact list, so it is changed in place with clear
     * and addAll and then notified, never replaced.
     */
    private List<LiveVideoItem> recommendVideoDatas = new ArrayList<>();


    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The id travels in the arguments Bundle, which Android keeps across fragment re-creation;
     * initArguments reads it back.
     */
    public static VideoListFragment newInstance(String videoId) {
        final VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            videoId = bundle.getString("videoId", null);
        }
    }

    /**
     * The views must be set up before the request, because its callbacks touch them. Until
     * refreshData supplies matchGroup, the last call only stops the refresh indicators.
     */
    @Override
    protected void initViews() {
        initRefreshLayout();
        initRecyclerView();
        getHeadHorizonVideoList();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        // A refresh restarts paging at page 1 and clears any no-more-data footer state before
        // reloading the strip, which then chains into page 1 of the recommendations.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            recommendDataPage = 1;
            hasMoreRecommendData = false;
            mRefreshLayout.resetNoMoreData();
            refreshLayout.setNoMoreData(false);
            getHeadHorizonVideoList();
        });
        // Requests a further page only when the last response set hasNextMark. Otherwise it marks
        // the footer as having no more data.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMoreRecommendData) {
                recommendDataPage++;
                getRecommendVerticalVideoList();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager recommendManager = new GridLayoutManager(getContext(), 2);
        recommendManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(recommendManager);
        recommenAdapter = new LiveRoomVideoRecommendAdapter(recommendVideoDatas);
        recycleView.setAdapter(recommenAdapter);

        recommenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching only happens when the host is LivePlayerVideoActivity; the numeric id
                // is passed on as a string.
                if (getActivity() instanceof LivePlayerVideoActivity) {
                    String currentVId = String.valueOf(recommendVideoDatas.get(position).getId());
                    ((LivePlayerVideoActivity) getActivity()).switchVideo(currentVId);
                }
            }
        });


        //------------------head---------------------//

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.video_head_info, recycleView, false);

        tvTeam = headView.findViewById(R.id.tvTeamInfo);
        tvContent = headView.findViewById(R.id.tvContent);
        tvTitle = headView.findViewById(R.id.tvTitle);

        recycleViewHead = headView.findViewById(R.id.recycleViewHead);
        progressView = headView.findViewById(R.id.progressView);
        // Sets the strip's scroll indicator to a white track and a green fill.
        progressView.setBgColor(Color.parseColor("#FFFFFF"));
        progressView.setProgressColor(Color.parseColor("#56FFC9"));
        // The strip lives in a header of the recommendation adapter, so it scrolls away together
        // with the grid.
        recommenAdapter.addHeaderView(headView);
        LinearLayoutManager headLayoutManager = new LinearLayoutManager(getContext());
        headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewHead.setLayoutManager(headLayoutManager);
        // Starts empty; setNewData fills it once the strip request succeeds.
        headRecycleviewAdapter = new LiveRoomVideoHorizonAdapter(new ArrayList<>(), videoId);
        recycleViewHead.setAdapter(headRecycleviewAdapter);

        recycleViewHead.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Converts the strip's scroll position into a percentage of its maximum offset.
                // For example, with a range of 2000 and an extent of 500 the maximum offset is
                // 1500, so an offset of 600 gives 40. When everything fits on screen the
                // difference is 0, and the guard reports 0 instead of dividing by zero.
                int offset = recyclerView.computeHorizontalScrollOffset();
                int extent = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                float scrollX = extent > 0 ? (float) offset / extent * 100 : 0;
                progressView.setPercentage(scrollX);
            }
        });
        headRecycleviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getActivity() instanceof LivePlayerVideoActivity) {
                    // Reads from the adapter's current data, which setNewData replaces on each
                    // reload.
                    String currentVId = String.valueOf(headRecycleviewAdapter.getData().get(position).getId());
                    ((LivePlayerVideoActivity) getActivity()).switchVideo(currentVId);
                }
            }
        });
    }

    /**
     * matchGroup is set before autoRefresh so that the refresh this triggers passes the emptiness
     * check in getHeadHorizonVideoList. The header adapter gets the new id as well.
     */
    public void refreshData(VideoRoomInfo.VideoOV videoOV, String title) {
        videoId = videoOV.getVideoId();
        matchGroup = videoOV.getMatchGroup();
        matchType = videoOV.getMatchType();
        headRecycleviewAdapter.setCurrentVid(videoOV.getVideoId());
        mRefreshLayout.autoRefresh();
        tvTeam.setText(videoOV.getMatchTitle());
        tvContent.setText(videoOV.getDescInfo());

        team1 = videoOV.getTeam1();
        team2 = videoOV.getTeam2();
        tvTitle.setText(title);
    }

    /**
     * Requests one page of 15 recommendations for the current video at recommendDataPage.
     */
    private void getRecommendVerticalVideoList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", recommendDataPage);
        params.put("pageSize", 15);
        params.put("videoId", videoId);
        mAnchorImpl.getRoomRecommendVideoList(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                // Stops the indicators first, so they end even when the payload is unusable.
                finishRefreshLayout();
                NetJsonBean<VideoDataPage> netJsonBean = (NetJsonBean<VideoDataPage>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoDataPage>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    VideoDataPage videoData = netJsonBean.getData();
                    // Page 1 replaces the grid's contents; later pages append to them.
                    if (recommendDataPage == 1) {
                        recommendVideoDatas.clear();
                    }
                    recommendVideoDatas.addAll(videoData.getList());
                    recommenAdapter.notifyDataSetChanged();
                    finishRefreshLayout();

                    // When another page exists, load-more is re-enabled. Otherwise the footer is
                    // switched to its no-more-data state.
                    if (videoData.isHasNextMark()) {
                        hasMoreRecommendData = true;
                        mRefreshLayout.resetNoMoreData();

                    } else {
                        hasMoreRecommendData = false;
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else if (recommendDataPage > 1) {
                    // Rolls back the page so the next load-more asks for the same page again. For
                    // example, if page 3 fails the counter drops to 2, and the next load-more
                    // requests 3 again. Page 1 is never lowered.
                    recommendDataPage--;
                }
            }

            @Override
            public void onFault(String errorStr) {
                finishRefreshLayout();
                if (recommendDataPage > 1) {
                    recommendDataPage--;
                }
            }

        }));
    }


    /**
     * Loads the strip for the current video. Both onSuccess branches go on to fetch
     * recommendations, but onFault only stops the indicators, so a failed strip request leaves the
     * grid as it was.
     */
    private void getHeadHorizonVideoList() {
        // With no match group there is nothing to load, and the pending refresh indicator is ended
        // so it doesn't spin forever.
        if (TextUtils.isEmpty(matchGroup)) {
            finishRefreshLayout();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        mAnchorImpl.getRoomVideoList(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                NetJsonBean<VideoDataPage> netJsonBean = (NetJsonBean<VideoDataPage>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VideoDataPage>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    VideoDataPage data = netJsonBean.getData();
                    headRecycleviewAdapter.setNewData(data.getList());

                    scollerToCurrentVideo();
                    recycleViewHead.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    getRecommendVerticalVideoList();
                } else {
                    recycleViewHead.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    getRecommendVerticalVideoList();

                }
            }

            @Override
            public void onFault(String errorStr) {
                finishRefreshLayout();
            }

        }));
    }


    /**
     * After a 250 ms delay posted on the strip, finds the first non-null item whose id, as a
     * string, equals videoId and smooth-scrolls the strip to it. If no item matches, nothing
     * scrolls.
     */
    private void scollerToCurrentVideo() {
        if (headRecycleviewAdapter == null || headRecycleviewAdapter.getData() == null) {
            return;
        }
        recycleViewHead.postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = -1;
                List<LiveVideoItem> data = headRecycleviewAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) == null) {
                        continue;
                    }
                    if (videoId.equals(String.valueOf(data.get(i).getId()))) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    TopSmoothScroller smoothScroller = new TopSmoothScroller(getActivity());
                    smoothScroller.setTargetPosition(position);
                    recycleViewHead.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }
        }, 250);
    }

    /**
     * Both kinds of finish are called because the callers don't track whether a refresh or a
     * load-more started the request. The null check covers callbacks that arrive after the
     * injector's reset.
     */
    private void finishRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_video_lists;
    }
}
