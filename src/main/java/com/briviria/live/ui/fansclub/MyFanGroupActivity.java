/*
 * Shows the result of the fan-group query in a vertical list with pull-to-refresh and a status
 * layout for empty and error pages. init sets the status bar, title, refresh layout and adapter in
 * that order and then runs the first query. Each pull repeats the same query. The adapter is
 * handed itemList, and each successful response refills that list in place before notifying the
 * adapter. Responses come back through OnSuccess callbacks, which stop the refresh spinner and
 * check that the views are still bound before touching them.
 */
package com.briviria.live.ui.fansclub;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.FansGroupList;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fansclub.adapter.MyFanGroupAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.StateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFanGroupActivity extends BaseActivity {
    /**
     * These five view fields are filled by the view injector before init runs, and reset sets them
     * back to null.
     */
    ImageView backBtn;
    TextView titleText;
    RecyclerView recyclerView;
    MultipleStatusLayout stateLayout;
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private MyFanGroupAdapter adapter;
    /**
     * Shared with the adapter from initAdapter, so it is cleared and refilled in place rather than
     * reassigned; a new list object would never reach the adapter.
     */
    private List<FansGroupList.MyFansGroupListBean> itemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fan_group;
    }

    @Override
    protected void init() {
        mContext = this;
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        titleText.setText("我的粉丝团");
        // The refresh layout and adapter must exist before queryMyFansGroup, since its callbacks
        // use refreshLayout, adapter and itemList.
        initRefreshLayout();
        initAdapter();
        queryMyFansGroup();
    }

    private void initRefreshLayout() {
        // The query has no paging, so only pull-to-refresh is enabled and each pull reloads the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryMyFansGroup();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyFanGroupAdapter(itemList);
        recyclerView.setAdapter(adapter);
    }

    private void queryMyFansGroup() {
        mAnchorImpl.queryMyFansGroup(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                finishRefreshLayout();
                // After reset the status layout is null, so the response is dropped; the spinner
                // was already stopped above by the null-safe finishRefreshLayout.
                if (stateLayout == null) {
                    return;
                }
                // Set NORMAL first so that the branches below can still switch the page to EMPTY
                // or ERROR.
                stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<FansGroupList> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<FansGroupList>>() {
                }.getType());
                // A successful response whose data or list is null falls to the error page, not
                // the empty page.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getMyFansGroupList() != null) {
                    itemList.clear();
                    itemList.addAll(bean.getData().getMyFansGroupList());
                    adapter.notifyDataSetChanged();
                    // Because the list was cleared first, an empty response replaces any earlier
                    // rows and shows the empty page instead.
                    if (itemList.size() <= 0) {
                        stateLayout.setEmptyText("暂无数据~").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errMsg) {
                if (stateLayout != null) {
                    stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
                finishRefreshLayout();
            }
        }));
    }


    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Only the back button is wired to this method by the view injector.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
