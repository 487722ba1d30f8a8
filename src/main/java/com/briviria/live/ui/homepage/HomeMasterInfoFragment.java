/*
 * Shows one collection's videos in a two-column grid, paged through a server cursor. loadVideos
 * sends collectionId, queryId and pageSize, and the response's nextQueryId becomes the cursor for
 * the next load-more. Pull-to-refresh, the first data load and the error page's reload all restart
 * at cursor 0. A tap opens the video player with the item's author uid. The page state switches
 * between normal, empty and error, depending on the response and on whether rows are already
 * shown.
 */
package com.briviria.live.ui.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大师页的一个栏目（合集 collectionId）：两列视频宫格，分页加载，点开播放
 */
public class HomeMasterInfoFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    private static final String COLLECTION_ID = "collectionId";
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<VideoListResp.ShortVideoList, BaseViewHolder> adapter;
    private final List<VideoListResp.ShortVideoList> itemList = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private String collectionId;
    /** 分页游标：0 取第一页，之后取 nextQueryId */
    private int queryId = 0;

    /**
     * The collection id travels in the arguments Bundle, which the framework restores when it
     * recreates the fragment; initViews reads it back.
     */
    public static HomeMasterInfoFragment newInstance(String collectionId) {
        HomeMasterInfoFragment fragment = new HomeMasterInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COLLECTION_ID, collectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_refresh_list;
    }

    @Override
    protected void initViews() {
        // Without arguments, collectionId stays null and is still sent as the request parameter.
        collectionId = getArguments() == null ? null : getArguments().getString(COLLECTION_ID);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = parentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new BaseQuickAdapter<VideoListResp.ShortVideoList, BaseViewHolder>(R.layout.item_channel_video, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, VideoListResp.ShortVideoList item) {
                GlideUtil.setRoundedCornersImg(mContext, item.getCoverImageUrl(), (ImageView) helper.getView(R.id.iv_cover), R.mipmap.icon_placeholder);
                helper.setText(R.id.tv_title, item.getVideoTitle());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            VideoListResp.ShortVideoList item = itemList.get(position);
            // The author uid defaults to 0 when the user info or its uid string is missing;
            // otherwise it is parsed from the string.
            int uid = 0;
            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getUid())) {
                uid = Integer.parseInt(item.getUserInfo().getUid());
            }
            VideoDetailActivity.startPlayVideo(getContext(), uid, item.getVideoId(), VideoDetailActivity.FROM_OTHER_PLEACE);
        });
        refreshLayout.setOnRefreshListener(layout -> loadVideos(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadVideos(false));
        // Registers this fragment so the base class's reload action calls reloadClickListener,
        // which loads from the first page.
        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        loadVideos(true);
    }

    @Override
    public void reloadClickListener() {
        loadVideos(true);
    }

    private void loadVideos(final boolean isRefresh) {
        // A refresh restarts the cursor and turns load-more back on before the request, since an
        // earlier last page may have turned it off.
        if (isRefresh) {
            queryId = 0;
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("collectionId", collectionId);
        params.put("queryId", queryId);
        params.put("pageSize", PAGE_SIZE);
        mAnchorImpl.getMasterVideoList(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<VideoListResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                // On a rejected response the rows stay, and the error page is shown only when
                // there is nothing to display.
                if (bean == null || !bean.isSuccess()) {
                    if (itemList.isEmpty()) changePageState(PageState.ERROR);
                    return;
                }
                // Old rows are cleared only after a successful refresh response, so a failed
                // refresh keeps the previous list.
                if (isRefresh) itemList.clear();
                if (bean.getData() != null) {
                    if (bean.getData().getShortVideoList() != null) {
                        itemList.addAll(bean.getData().getShortVideoList());
                    }
                    queryId = bean.getData().getNextQueryId();
                    // A hasNextMark of 0 ends paging; any other value leaves load-more on with the
                    // new cursor.
                    if (bean.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                adapter.notifyDataSetChanged();
                changePageState(itemList.isEmpty() ? PageState.EMPTY : PageState.NORMAL);
            }

            @Override
            public void onFault(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (itemList.isEmpty()) changePageState(PageState.ERROR);
            }
        }));
    }
}
