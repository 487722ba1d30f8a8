/*
 * Shows a two-column paged grid of hot videos for one category id. start() packs a title and the
 * id into extras, getIntentData reads them back, and init sets the title, builds the adapter and
 * refresh layout, and then loads page 1. loadData requests 20 items for pageNumber and classifyId.
 * A successful reply replaces the list on page 1, appends to it on later pages, and marks the end
 * when the server reports no next page. A failed request rolls the page counter back.
 */
package com.briviria.live.ui.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.live.bean.LiveWorldCupMatchBean;
import com.briviria.live.ui.livechatroom.LiveVideoItem;
import com.briviria.live.ui.liveplayer.LivePlayerVideoActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.StateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门视频
 */
public class HotLiveVideoActivity extends BaseActivity {
    /**
     * Sent to the server as classifyId; it is 0 when the extra is absent.
     */
    private long id;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(HotLiveVideoActivity.this, true);
        StateUtils.setStatusBarColor(HotLiveVideoActivity.this, R.color.white);
        setBar(true);
        setBark();
    }


    /**
     * The intent is first aimed at LivePlayerVideoActivity, but setClass retargets it, so
     * HotLiveVideoActivity is what opens. Android requires FLAG_ACTIVITY_NEW_TASK when starting
     * from a non-Activity context.
     */
    public static void start(Context context, String title, long id) {
        Intent stringIntent = new Intent(context, LivePlayerVideoActivity.class);
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putLong("id", id);
        stringIntent.putExtras(b);
        stringIntent.setClass(context, HotLiveVideoActivity.class);
        if (!(context instanceof Activity)) {
            stringIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(stringIntent);
    }

    @InjectView(R.id.ht_fresh_layout)
    SmartRefreshLayout mRefreshLayout;//刷新控件
    @InjectView(R.id.ht_rlv)
    RecyclerView mRecyclerView;//recyclerView

    private LiveCollectRootAdapter mAdapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_live_video;
    }

    private int pageNumber = 1;

    @Override
    protected void init() {
        // start() stores the title under "title" rather than EXTRA_TITLE, so the visible title
        // comes from the setTitle below whenever that value is non-empty. init relies on
        // getIntentData having filled title already.
        setTitleNoBack(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        initAdapter();
        initRefreshLayout();
        loadData();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }


    }

    @Override
    protected void getIntentData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getLongExtra("id", 0L);
    }

    /**
     * Page 1 replaces this reference with the server's list, and setNewData hands the current
     * reference to the adapter after every load.
     */
    private List<LiveVideoItem> mListData = new ArrayList<>();

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new LiveCollectRootAdapter(this, mListData);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        //刷新
        //上拉加载更多
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh clears the no-more-data state and restarts from page 1.
                mRefreshLayout.setNoMoreData(false);
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request; onFault lowers it again. For example,
                // if page 3 fails, pageNumber drops back to 2, so the next load-more asks for page
                // 3 again.
                pageNumber++;

                loadData();
            }
        });
    }


    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        params.put("classifyId", id);
        mAnchorImpl.getHotVideoListByType(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Both indicators are stopped because this single callback serves both the refresh
                // and the load-more gestures.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                NetJsonBean<LiveWorldCupMatchBean> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<LiveWorldCupMatchBean>>() {
                }.getType());

                if (netJsonBean.isSuccess()) {
                    List<LiveVideoItem> list = netJsonBean.getData().getList();

                    // Page 1 replaces the list and later pages append to it.
                    if (pageNumber == 1) {
                        mListData = list;
                    } else {
                        mListData.addAll(list);
                    }
                    mAdapter.setNewData(mListData);

                }
                // This check runs even when isSuccess is false, as long as data is present;
                // hasNextMark being false disables further load-more.
                if (netJsonBean.getData() != null && !netJsonBean.getData().isHasNextMark()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // The guard keeps the counter at 1 or above after a failed first-page request.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                Toast.makeText(HotLiveVideoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
