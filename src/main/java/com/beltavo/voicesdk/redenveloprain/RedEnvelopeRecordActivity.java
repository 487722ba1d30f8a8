/*
 * Shows a paged list of red envelope rain records with pull-to-refresh and load-more. Every fetch
 * goes through loadData, whose loadType picks the mode: 0 is the first load with a full-screen
 * status view, 1 is refresh, and 2 fetches the next page. Results replace the list for 0 and 1 and
 * are appended for 2. pageNum holds the page after the last one loaded. Tapping a record opens its
 * draw record page.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.RedEnvelopeRecordInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import rx.Subscription;

public class RedEnvelopeRecordActivity extends BaseActivity {

    private StatusViewLayout arerStatusView;
    private SmartRefreshLayout arerFreshLayout;
    private RecyclerView arerRlv;
    private RedEnvelopeRecordAdapter adapter;

    /**
     * Next page to request on load more, set to one past the last successfully loaded page.
     */
    private int pageNum = 1;
    /**
     * The pending request, kept so a newer request or onDestroy can cancel it.
     */
    private Subscription subscribe;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_envelope_record_vs;
    }

    @Override
    protected void initViews(View view) {
        BarUtils.setStatusBarLightMode(this, true);
        arerStatusView = findViewById(R.id.arer_status_view);
        arerFreshLayout = findViewById(R.id.arer_fresh_layout);
        arerRlv = findViewById(R.id.arer_rlv);
        arerRlv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first response fills it through setNewData.
        adapter = new RedEnvelopeRecordAdapter(null);
        arerRlv.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        loadData(0);
    }

    private void loadData(final int loadType) {
        if (loadType == 0) {
            arerStatusView.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // First load and refresh restart from page 1, and load more uses pageNum. For example,
        // after page 1 succeeds pageNum is 2, so the next load more asks for page 2 with a page
        // size of 15.
        final int page = (loadType == 0 || loadType == 1) ? 1 : pageNum;
        if (loadType == 0 || loadType == 1) {
            // Turns load more back on whenever the list restarts from page 1.
            arerFreshLayout.setEnableLoadMore(true);
        }
        // Cancels any earlier request so a late response cannot overwrite or append to the list
        // out of order.
        if (subscribe != null) subscribe.unsubscribe();
        subscribe = HttpRequest.getApiImpl().getRedEnvelopeRainRecord(page, 15)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<RedEnvelopeRecordInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        // Only the first load shows the full-screen error, whose reload runs
                        // loadData(0) again. Refresh and load more just stop their spinner,
                        // leaving the list and pageNum unchanged.
                        if (loadType == 0) {
                            arerStatusView.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            arerFreshLayout.finishRefresh();
                        } else {
                            arerFreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(ListResponse<RedEnvelopeRecordInfo> response) {
                        ArrayList<RedEnvelopeRecordInfo> records = response.getRecords();
                        if (loadType == 2) {
                            // A null page on load more is skipped, so the existing rows stay.
                            if (records != null) {
                                adapter.addData(records);
                            }
                        } else {
                            if (loadType == 0) {
                                // Empty or missing records on the first load switch to the empty
                                // status view.
                                if (ListUtils.isEmpty(records)) {
                                    arerStatusView.showStatus(StatusViewLayout.STATUS_EMPTY);
                                } else {
                                    arerStatusView.showStatus(StatusViewLayout.STATUS_CONTENT);
                                }
                            }
                            adapter.setNewData(records);
                        }
                        // finishRefresh runs in every mode. Load more then follows hasNext: the
                        // no-more-data flag is cleared while pages remain, and load more is locked
                        // otherwise.
                        arerFreshLayout.finishRefresh();
                        if (response.hasNext()) {
                            arerFreshLayout.setNoMoreData(false);
                            arerFreshLayout.finishLoadMore();
                        } else {
                            arerFreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Computed from the captured page rather than incremented, so a refresh
                        // resets paging to 2.
                        pageNum = page + 1;
                    }
                });
    }

    @Override
    protected void initListener() {
        arerFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
        arerStatusView.setOnReloadListener(() -> loadData(0));
        // The tapped record's id is passed as a string to the draw record page.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转到中奖记录页面
            LuckyDrawRecordActivity.start(RedEnvelopeRecordActivity.this,
                    String.valueOf(RedEnvelopeRecordActivity.this.adapter.getItem(position).getId()));
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callbacks do not touch views of a destroyed activity.
        if (subscribe != null) subscribe.unsubscribe();
    }
}
