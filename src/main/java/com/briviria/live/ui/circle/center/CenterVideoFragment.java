/*
 * Shows one user's creation-centre videos in a three-column grid, with pull-to-refresh and paged
 * load-more. initArguments stores the uid, and initViews wires the refresh listener, builds the
 * adapter over mVideoList and asks for the first page. Each response goes through initDataList,
 * which appends items and moves the queryId cursor forward. The adapter holds the same list
 * object, so the list is changed in place and each change is followed by a notify call. Refresh, a
 * login change and the retry button all restart from page one, while a like event updates a single
 * item.
 */
package com.briviria.live.ui.circle.center;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.CenterVideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.shortvideo.BaseShortVideoActionFragment;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 创作中心-视频
 */
public class CenterVideoFragment extends BaseShortVideoActionFragment implements BaseFragment.ReloadInterface {

    /**
     * Assigned by CenterVideoFragment$$ViewInjector from R.id.mRefreshLayout and R.id.circleList;
     * both fields are package-private so that class can write them.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private String uid;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private CenterVideoListAdapter circleListAdapter;
    /**
     * The adapter receives this same list by reference; the fragment only clears and appends to it
     * and never replaces it.
     */
    private List<CenterVideoListResp.VideoListBean> mVideoList = new ArrayList<>();
    /**
     * Paging cursor: 0 requests the first page; otherwise it holds the videoId of the last video
     * received.
     */
    private int queryId;

    /**
     * Stores uid under "uID", the key that initArguments reads back.
     */
    public static CenterVideoFragment newInstance(String uid) {
        CenterVideoFragment circleVideoFragment = new CenterVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uID", uid);
        circleVideoFragment.setArguments(bundle);
        return circleVideoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_video_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            uid = bundle.getString("uID");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setReloadInterface(this);
        initRefreshLayout();
        initRecyclerView();
        getCenterVideoList(true);
    }

    private void initRecyclerView() {
        // uid must hold a decimal integer here, because Integer.parseInt throws
        // NumberFormatException on null or non-numeric text; the parsed value becomes the
        // adapter's ownerId.
        circleListAdapter = new CenterVideoListAdapter(getContext(), mVideoList, Integer.parseInt(uid));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(circleListAdapter);
    }

    /**
     * 获取创作中心视频列表
     */
    private void getCenterVideoList(final boolean isFirst) {
        // A first-page request resets the cursor to 0, so earlier paging has no effect on a
        // refresh.
        if (isFirst) {
            queryId = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("queryId", queryId);
        map.put("pageSize", 10);
        map.put("uid", uid);

        mAnchorImpl.getCenterVideoList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks stop the refresh and load-more animations first, so the spinner
                // ends whether the request succeeds or fails.
                finishRefreshLayout();
                initDataList(result, isFirst);
            }

            @Override
            public void onFault(String result) {
                finishRefreshLayout();
                changePageState(PageState.ERROR);
                closeDialog();
            }
        }));
    }

    /**
     * Parses the response into NetJsonBean<CenterVideoListResp>; if isSuccess is false the page
     * shows the ERROR state and nothing in the list changes.
     */
    private void initDataList(String result, boolean isFirst) {
        NetJsonBean<CenterVideoListResp> listNetJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<CenterVideoListResp>>() {
        }.getType());
        if (listNetJsonBean.isSuccess()) {
            changePageState(PageState.NORMAL);
            closeDialog();
            List<CenterVideoListResp.VideoListBean> videoList = listNetJsonBean.getData().getVideoList();

            // hasNextMark 0 marks the layout as having no more data, so load-more stays off until
            // onRefresh calls setNoMoreData(false).
            if (listNetJsonBean.getData().getHasNextMark() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            //如果第一次进入页面，展示头部
            if (isFirst) {
                // The list is cleared only for the first page, so load-more keeps earlier pages; a
                // header item with adapterType 1 carrying the anchor info goes to index 0, ahead
                // of the videos.
                mVideoList.clear();
                if (listNetJsonBean.getData().getAnchorInfo() != null) {
                    CenterVideoListResp.VideoListBean liveHeaderBean = new CenterVideoListResp.VideoListBean();
                    liveHeaderBean.setAdapterType(1);
                    liveHeaderBean.setLiveData(listNetJsonBean.getData().getAnchorInfo());
                    mVideoList.add(liveHeaderBean);
                }
            }

            // An empty later page leaves the list unchanged; an empty first page still shows any
            // header, then switches to the EMPTY state.
            if (videoList == null || videoList.size() == 0) {//如果最后一次返回的数据为空，就展示空状态
                if (isFirst) {
                    circleListAdapter.notifyDataSetChanged();
                    changePageState(PageState.EMPTY);
                }
                closeDialog();
                return;
            }
            // The last video's id becomes the cursor; for example, a page with videoIds 58, 57 and
            // 51 sets queryId to 51, which the next load-more sends.
            queryId = videoList.get(videoList.size() - 1).getVideoId();
            mVideoList.addAll(videoList);
            circleListAdapter.notifyDataSetChanged();
        } else {
            changePageState(PageState.ERROR);
            closeDialog();
        }
    }

    @Override
    protected void onAnchorFollowStateChangeEven(String liveUrl, boolean isFollowState) {

    }

    @Override
    protected void onLoginStateChangeEven() {
        // After a login change the list reloads from page one, so per-user fields such as liked
        // state are fetched again.
        getCenterVideoList(true);
    }

    /**
     * Only video items (adapterType 0) can match, so the header is skipped; the first match is
     * updated in place and only its row is rebound.
     */
    @Override
    protected void onVideoLikeStateChangeEven(int videoId, boolean isLiked, int likeCount) {
        //处理点赞事件
        if (circleListAdapter == null || mVideoList == null || mVideoList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mVideoList.size(); i++) {
            CenterVideoListResp.VideoListBean videoBean = mVideoList.get(i);
            if (videoBean != null && videoBean.getAdapterType() == 0 && videoBean.getVideoId() == videoId) {
                videoBean.setLiked(isLiked);
                videoBean.setLikeCount(likeCount);
                circleListAdapter.notifyItemChanged(i);
                break;
            }
        }

    }

    private void initRefreshLayout() {
        // Without the injected layout the fragment gets no refresh or load-more callbacks.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setNoMoreData(false);//刷新时将状态值初始化，这样又能再次加载了
                getCenterVideoList(true);
                // Each pull-to-refresh also posts MessageEvent 42 on the default EventBus for
                // subscribers elsewhere.
                EventBus.getDefault().post(new MessageEvent(42));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCenterVideoList(false);
            }
        });
    }

    private void finishRefreshLayout() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {
        // The dialog shown here is closed by initDataList or onFault when the reload finishes.
        showDialog();
        getCenterVideoList(true);
    }
    
}
