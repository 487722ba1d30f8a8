/*
 * Shows a paged feed of mixed news, video and hot-list items in a pull-to-refresh RecyclerView,
 * with a banner header only when the query type is 1. initViews wires up the refresh layout and
 * adapter, then loadingData resets the paging cursors and requests page one, while pull-up calls
 * queryHotInfoList(0) for the next page. Each successful response is added to hotInfoList, which
 * the adapter shares, and advances the newId, videoId and hotListId cursors sent with the
 * following request. After each load and on resume, a delayed post asks ScrollCalculatorHelper to
 * play the video in view, and onDestroyView unregisters EventBus and disposes pending requests.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.HotInfoList;
import com.briviria.live.modle.HotInfoListBean;
import com.briviria.live.modle.KingHotInfoBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.briviria.live.ui.liveplayer.view.ScreenUtils;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewsFragment extends BaseFragment implements BaseFragment.ReloadInterface {
    public static final String QUERY_TYPE = "queryType";
    /**
     * Left package-private because the generated view injector assigns these two fields directly.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter is built on this same list instance, so it is only cleared or appended in place
     * and never reassigned.
     */
    private final List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private BaseMultiItemQuickAdapter adapter;
    private OnSuccess hotInfoListOnSuccess;
    private OnSuccess bannerImageOnSuccess;
    /**
     * Starts at 1 on refresh, grows by one per load-more request and is rolled back by one when
     * that request fails.
     */
    private int pageNo = 1;
    private int mQueryType;
    private Handler mHandler;
    private Context mContext;
    private int newId = 0;     //拉取下一页使用的新闻最后一条id
    private int hotListId = 0; //拉取下一页使用的热榜最后一条id(一个热榜拉取完后取该热榜最后一条的id)
    private int videoId = 0;      //        视频id
    private RelativeLayout bannerRl;

    private BannerMultipleTypesView banner;
    private ScrollCalculatorHelper scrollCalculatorHelper;//视频播放GSY

    /**
     * The query type travels in the arguments bundle under QUERY_TYPE and is read back in
     * initViews.
     */
    public static HomeNewsFragment newInstance(int queryType) {
        HomeNewsFragment homeNewsFragment = new HomeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QUERY_TYPE, queryType);
        homeNewsFragment.setArguments(bundle);
        return homeNewsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void initViews() {
        // The check keeps a rebuilt view from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mContext must be set before initAdapter, which measures the screen through it.
        mContext = getActivity();
        if (getArguments() != null)
            mQueryType = getArguments().getInt(QUERY_TYPE);
        initRefreshLayout();
        // The adapter must exist before addHeader, which attaches the header view to it.
        initAdapter();
        if (mQueryType == 1) {
            addHeader();
            getBannerImage();
        }
        setReloadInterface(this);
        loadingData();
    }

    //动态添加头界面
    private void addHeader() {
        View header = getLayoutInflater().inflate(R.layout.home_new_header, null, false);
        banner = header.findViewById(R.id.banner);
        bannerRl = header.findViewById(R.id.banner_rl);
        adapter.addHeaderView(header);
        // Tying the banner to the view lifecycle lets it follow the fragment's view as it starts,
        // stops and is destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(mRecyclerView);
    }

    private void loadingData() {

        // Clearing all three cursors makes the server treat the request as a fresh first page.
        newId = 0;     //拉取下一页使用的新闻最后一条id
        hotListId = 0; //拉取下一页使用的热榜最后一条id(一个热榜拉取完后取该热榜最后一条的id)
        videoId = 0;      //        视频id
        queryHotInfoList(1);

    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state set by finishLoadMoreWithNoMoreData, so pull-up
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
                loadingData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryHotInfoList(0);
            }
        });
    }

    private void initAdapter() {
        // Defines a band 360dp tall centred on the screen where a video may play; for a 2000px
        // screen where 180dp is 540px, firstTop is 460 and lastBottom is 1540.
        int firstTop = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int lastBottom = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, firstTop, lastBottom);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new HotInfoAdapter(hotInfoList, getContext(), true, true);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state and visible positions are forwarded so the helper can decide which
                // video in the band to start or stop.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the pending delayed play request so it cannot run against a destroyed view.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        // Disposing both requests keeps late network callbacks from touching views that no longer
        // exist.
        if (hotInfoListOnSuccess != null)
            hotInfoListOnSuccess.dispose();
        if (bannerImageOnSuccess != null)
            bannerImageOnSuccess.dispose();
    }

    private void getBannerImage() {  // 获取资讯轮播图

        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean jsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    closeDialog();
                    // getData is cast because the bean is parsed as a raw NetJsonBean, and the
                    // banner is only updated when both the data and its image list are present.
                    if (jsonBean.getData() != null && ((BannerImage) jsonBean.getData()).getWheelPlayImages() != null) {
                        bannerViewInit(((BannerImage) jsonBean.getData()).getWheelPlayImages());
                    }
                } else {
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String msg) {
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> wheelPlayImagesBeanList) {
        // An empty image list hides the whole banner row instead of showing an empty banner.
        if (wheelPlayImagesBeanList.size() == 0) {
            bannerRl.setVisibility(View.GONE);
        } else {
            bannerRl.setVisibility(View.VISIBLE);
            banner.setBannerList(wheelPlayImagesBeanList);
        }
    }

    /**
     * firstFlag 1 means a refresh that replaces the list, and any other value requests the next
     * page and appends to it.
     */
    private void queryHotInfoList(int firstFlag) {       //拉取榜单列表

        if (firstFlag == 1) {   //刷新的时候 页面pageNo恢复为1
            pageNo = 1;
        } else {
            // For example, after pages 1 and 2 have loaded, pageNo is 2 and this request asks for
            // 3; if it fails, it is set back to 2.
            pageNo++;      //下一页
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("firstFlag", firstFlag);
        // The last seen news, hot-list and video ids go with every request, so the server can
        // continue after them.
        params.put("newId", newId);
        params.put("hotListId", hotListId);
        params.put("videoId", videoId);
        params.put("businessType", 1);
        params.put("queryType", mQueryType);

        hotInfoListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Both refresh and load-more spinners are stopped before parsing, so they end
                // whatever the outcome.
                finishRefreshLayout();
                NetJsonBean<HotInfoList> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<HotInfoList>>() {
                }.getType());
                if (bean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    closeDialog();

                    // A hasNextMark of 0 means no further pages, so pull-up stops offering more.
                    if (bean.getData().getHasNextMark() == 0) {      //已加载完成
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (firstFlag == 1) {
                        hotInfoList.clear();
                    }
                    hotInfoList.addAll(bean.getData().getHotInfoList());
                    List<HotInfoListBean> newHotInfoList = bean.getData().getHotInfoList();
                    // Later items overwrite earlier ones, so each cursor ends with the id of the
                    // last item of its type in this page; for news ids 10 then 12 and one video 7,
                    // newId becomes 12 and videoId 7. Items of other types leave the cursors
                    // unchanged.
                    for (int i = 0; i < newHotInfoList.size(); i++) {
                        switch (newHotInfoList.get(i).getInfoType()) {
                            case 1:   //新闻
                                newId = newHotInfoList.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                break;
                            case 2:   //        视频id
                                videoId = newHotInfoList.get(i).getVideoCollectInfo().getVideoId();
                                break;
                            case 5:   //热榜
                                List<KingHotInfoBean> kingHotInfo = newHotInfoList.get(i).getKingHotInfo();
                                if (kingHotInfo != null && kingHotInfo.size() > 0) {
                                    // For a hot list, the cursor is the hotListId of its last
                                    // entry, and an empty or null list leaves it unchanged.
                                    hotListId = kingHotInfo.get(kingHotInfo.size() - 1).getHotListId();
                                }
                                break;
                        }
                    }
                    // The whole list is refreshed because items may have been both cleared and
                    // appended.
                    adapter.notifyDataSetChanged();
                    resumeVideo();
                } else {
                    // Only a failed next-page request undoes the increment, and a refresh already
                    // sits at page 1.
                    if (firstFlag != 1) {
                        pageNo = pageNo - 1;
                    }
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String msg) {
                if (firstFlag != 1) {
                    pageNo = pageNo - 1;
                }
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.queryNewsHotInfoList(params, hotInfoListOnSuccess);

    }

    /**
     * One callback serves both refresh and load-more, so both states are finished each time.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {   //刷新

        // The dialog shown here is closed by the success or failure callbacks of the request. This
        // reload path only refetches the list, not the banner.
        showDialog();
        loadingData();
    }
    @Override
    public void onResume() {
        super.onResume();

        resumeVideo();
    }

    private void resumeVideo() {
        // The Handler is bound to the calling thread's looper, and the play request runs 300 ms
        // later on it.
        mHandler = new Handler();
        mHandler.postDelayed(() -> {
            scrollCalculatorHelper.playVideo(mRecyclerView);
        }, 300);
    }
}
