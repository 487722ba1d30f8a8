/*
 * Lists reward records page by page. Pull-to-refresh reloads from page 1 and replaces the list;
 * load-more requests the next page and appends. pageNo is shared by both paths and advances only
 * after a valid page, so a failed load-more retries the same page.
 */
package com.briviria.live.ui.pushorder;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RewardHistoryInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.pushorder.adapter.RewardHistoryAdapter;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 打赏记录：我打赏和收到的打赏（appreciate/get_user_Reward_info），按页加载。
 */
public class RewardHistoryActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private RewardHistoryAdapter adapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Next page to request; it starts at 1 and is reset on refresh.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_history;
    }

    @Override
    protected void init() {
        setTitle("打赏记录");
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RewardHistoryAdapter(R.layout.item_reward_history, null);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> loadData(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        mAnchorImpl.get_user_reward_info(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Both finish calls run on every response, since the request may have come from
                // either gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<RewardHistoryInfo> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<RewardHistoryInfo>>() {
                }.getType());
                // An invalid response leaves pageNo unchanged, so the next attempt asks for the
                // same page.
                if (bean == null || !bean.isSuccess() || bean.getData() == null || bean.getData().getRewardRecordList() == null) {
                    return;
                }
                if (isRefresh) {
                    adapter.setNewData(bean.getData().getRewardRecordList());
                } else {
                    adapter.addData(bean.getData().getRewardRecordList());
                }
                // A short page marks the end. With 45 records, pages 1 and 2 return 20 each and
                // page 3 returns 5, so load-more stops after page 3. A last page of exactly 20
                // still allows one more load-more request.
                if (bean.getData().getRewardRecordList().size() < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                pageNo++;
            }

            @Override
            public void onFault(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toast.makeText(RewardHistoryActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
