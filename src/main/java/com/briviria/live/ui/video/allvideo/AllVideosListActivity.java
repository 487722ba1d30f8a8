/*
 * Lists the videos in one collection as a two-column grid, taking the collection's name and id
 * from the launching Intent. Pull-to-refresh asks for the first page and replaces the list.
 * Load-more sends the id of the last video received and appends up to 10 more, and each request
 * carries the collection id. itemList is shared with the adapter and mVideoId is the paging
 * cursor; ll_site_rv is shown whenever the list is empty after a reply or a failure. Tapping a
 * video opens LkVideoListActivity with that video's id and the collection id.
 */
package com.briviria.live.ui.video.allvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.video.LkVideoListActivity;
import com.briviria.live.utils.StateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllVideosListActivity extends AppCompatActivity {
    private ImageView iv_finish;
    private RecyclerView containerRcv;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_title;
    private AllVideoListAdapter rcvAdapter;
    private LinearLayout ll_site_rv;
    private String collectionName;
    //记录服务端返回的是否还有下一页的标记
    private int newHasNextMark = 1;
    /**
     * The collection whose videos are requested; it is read from the "CollectionId" extra and is 0
     * when that extra is absent.
     */
    private int CollectionId = 0;
    /**
     * Reset to 0 when a refresh reply is applied.
     */
    private int mVideoId = 0; //上次返回的最后一个视频id，用于分页

    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private Handler mHandler = new Handler();
    /**
     * The adapter holds this instance, so the list is only cleared and appended in place.
     */
    private List<VideoByCollections.ShortVideoList> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, false);
        StateUtils.setStatusBarColor(this, R.color.black);
        // Read before iniView because iniView puts collectionName into the title; an exception
        // leaves the name null and CollectionId at 0.
        try {
            Intent intent = getIntent();
            collectionName = intent.getStringExtra("collectionName");
            CollectionId = intent.getIntExtra("CollectionId", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The layout must be set before iniView, whose findViewById calls need it, and before
        // initRecyclerView, whose autoRefresh starts the first request.
        setContentView(R.layout.activity_all_video_list);
        iniView();
        iniClickListener();
        initRecyclerView();
    }

    private void iniView() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        iv_finish = (ImageView)findViewById(R.id.iv_finish);
        containerRcv = (RecyclerView) findViewById(R.id.rcv_notify_friend_container);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        ll_site_rv = (LinearLayout)findViewById(R.id.ll_site_rv);
        // String concatenation turns a missing name into the text "null" instead of throwing.
        tv_title.setText(""+collectionName);
    }

    private void iniClickListener() {
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        rcvAdapter = new AllVideoListAdapter(this, itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getInstance());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        containerRcv.setLayoutManager(gridLayoutManager);
        containerRcv.setAdapter(rcvAdapter);
        rcvAdapter.setOnclick(new AllVideoListAdapter.ClickInterface() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the video id at the tapped position from the same list the adapter shows.
                LkVideoListActivity.startVideoList(AllVideosListActivity.this, itemList.get(position).getVideoId(),CollectionId
                );
            }
        });
        //下拉刷新：重新加载第一页数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // true makes the reply clear the list; queryId 0 requests the first page.
                getQueryShortVideoByCollection(true, 0);
            }
        });
        //上拉加载更多，不清空已有数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("refreshLayout",""+mVideoId);
                // Load-more stays enabled for the whole screen; a reply with an empty list appends
                // nothing and leaves mVideoId unchanged.
                getQueryShortVideoByCollection(false, mVideoId);
            }
        });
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
            return true;
        } else {
            return false;
        }

    }

   /* queryId 首次查询传0，后面分页传上次返回的最后一个视频id
    collectionId 合集id
    pageSize 一页显示*/
    private void getQueryShortVideoByCollection(Boolean mRefreshOrLoadMore, int videoId) {
        Map<String, Object> map = new HashMap<String, Object>();
        // videoId is 0 on refresh and the previous page's last video id on load-more.
        map.put("queryId", videoId);
        map.put("pageSize", 10);
        map.put("collectionId", CollectionId);
        mMyAccountInfoImpl.queryShortVideoByCollection(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // The indicator is stopped first, so it ends even when the reply has no videos.
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                Log.e("iniInfo",""+mVideoId+"--onSuccess--"+response);
                Gson gson = new Gson();
                VideoByCollections byCollections = gson.fromJson(response, VideoByCollections.class);
                if (byCollections != null) {
                    if (byCollections.getData() != null) {
                        if (byCollections.getData().getShortVideoList() != null) {
                            // The clear happens only once a video list is present, so a refresh
                            // reply without one keeps the old items.
                            if (mRefreshOrLoadMore) {
                                itemList.clear();
                                mVideoId = 0;
                            }
                            itemList.addAll(byCollections.getData().getShortVideoList());
                            // Leaves mVideoId at the last video's id; for example, a page with ids
                            // 7, 8 and 9 sets it to 9 for the next load-more.
                            for (int i = 0; i < byCollections.getData().getShortVideoList().size(); i++) {
                                mVideoId = byCollections.getData().getShortVideoList().get(i).getVideoId();
                            }
                        }
                    }
                    rcvAdapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, not on this page, so an empty
                    // later page keeps showing the videos already loaded.
                    if (itemList.size() < 1) {
                        ll_site_rv.setVisibility(View.VISIBLE);
                    } else {
                        ll_site_rv.setVisibility(View.GONE);
                    }
                    if (isSlideToBottom(containerRcv)) {//判断列表是否滑倒了最底部

                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (mRefreshOrLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A failure keeps whatever was loaded; the empty view appears only if nothing has
                // loaded yet.
                if (itemList.size() < 1) {
                    ll_site_rv.setVisibility(View.VISIBLE);
                } else {
                    ll_site_rv.setVisibility(View.GONE);
                }
                Log.e("iniInfo","--onSuccess--"+errorMsg);
            }
        }));
    }
}
