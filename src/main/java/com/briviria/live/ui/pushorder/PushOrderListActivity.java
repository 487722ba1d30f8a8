/*
 * Shows the paged list of push-order plans for one event. start carries the event id and title in
 * the Intent, and init binds views, reads those extras, sets up the refresh layout and adapter,
 * then fetches the first page. Every fetch goes through getPlanListByEventId, where mPageNo
 * decides between clearing itemList (page 1) and appending to it. Pull-to-refresh and the state
 * layout's reload reset mPageNo to 1, and load-more increments it. The adapter holds the same
 * itemList instance, so edits only need notifyDataSetChanged.
 */
package com.briviria.live.ui.pushorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PushOrderListBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.adapter.PushOrderListAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushOrderListActivity extends BaseActivity {
    private Context mContext;
    private PushOrderListAdapter adapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds only the most recent request callback; each fetch replaces it, and onDestroy disposes
     * whichever one is current.
     */
    private OnSuccess pushOrderSuccess;
    /**
     * Shared by reference with the adapter, so it is cleared and filled in place and never
     * reassigned.
     */
    private List<PushOrderListBean.PlanListInfoListBean> itemList = new ArrayList<>();
    /**
     * 1-based page index sent with each request; 1 also means the list is rebuilt rather than
     * appended.
     */
    private int mPageNo = 1;
    private String planTitle;

    public static void start(Context context, int eventId, String planTitle) {
        Intent intent = new Intent(context, PushOrderListActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("planTitle", planTitle);
        context.startActivity(intent);
    }

    /**
     * Falls back to 0 when the Intent has no eventId extra.
     */
    private int eventId;

    @Override
    protected void init() {
        // Views must be bound first, because setBar and the title and back-button setup below use
        // the injected fields.
        ButterKnife.inject(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setBar();
        titleText.setTextColor(Color.WHITE);
        backBtn.setImageResource(R.mipmap.nav_back_normal);
        // Without an Intent the method stops here, so the refresh layout, adapter and first fetch
        // are never set up.
        if (getIntent() == null) return;
        eventId = getIntent().getIntExtra("eventId", 0);
        planTitle = getIntent().getStringExtra("planTitle");
        titleText.setText(planTitle);
        // Must be set before initAdapter and the first fetch, since both pass mContext on.
        mContext = this;
        initRefreshLayout();
        initAdapter();
        getPlanListByEventId();
        // Reloading from the error or empty page restarts at page 1, so the list is rebuilt
        // instead of appended to.
        state_layout.setReloadListener(() -> {
            mPageNo = 1;
            getPlanListByEventId();
        });
    }

    private void initRefreshLayout() {
        // With load-more disabled, onLoadMore does not fire, and data arrives only through page-1
        // fetches.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                mPageNo++;
                getPlanListByEventId();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                mPageNo = 1;
                getPlanListByEventId();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PushOrderListAdapter(itemList);
        mRecyclerView.setAdapter(adapter);
    }

    private void getPlanListByEventId() {
        pushOrderSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(final String data) {
                // Stops both the refresh and the load-more indicators, whichever gesture started
                // this request.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<PushOrderListBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<PushOrderListBean>>() {}.getType());
                // A failed response or one without data leaves itemList untouched. On success,
                // page 1 clears the list first; later pages append, so 10 rows plus a 10-row page
                // 2 gives 20.
                if (bean.isSuccess() && bean.getData() != null) {
                    if (mPageNo == 1)
                        itemList.clear();
                    itemList.addAll(bean.getData().getPlanListInfoList());
                }
                int count = itemList.size();
                // The empty page overrides the NORMAL state set above only when page 1 leaves the
                // list empty; an empty later page keeps the existing rows.
                if (count <= 0 && mPageNo == 1) {// 说明当前页是第一页，同时没有任何赛事列表
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
                adapter.isLiveRoom(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(final String s) {
                // A failure shows the error page, whose reload listener retries from page 1.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        mAnchorImpl.getPlanListByEventId(eventId, mPageNo, pushOrderSuccess);
    }

    /**
     * Calls both finish methods because the same callback serves refresh and load-more requests.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the injector's reset, nulling the bound view fields.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (pushOrderSuccess != null) pushOrderSuccess.dispose();
    }

    // Bound by PushOrderListActivity$$ViewInjector
    ImageView backBtn;
    TextView titleText;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    MultipleStatusLayout state_layout;

    /**
     * Bound to the back button by the injector; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order_list;
    }
}
