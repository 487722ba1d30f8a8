/*
 * Shows the lucky-draw records of one red envelope in pages of 15, inside a pull-to-refresh list.
 * The envelope id arrives through start() as the "redId" extra. Every load goes through loadData
 * with a type: the first load drives the status view, a refresh reloads page 1 and load-more
 * requests pageNum. A new request unsubscribes the previous one, so only the latest response
 * touches the list, and onDestroy cancels any request still pending.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.content.Context;
import android.content.Intent;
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

public class LuckyDrawRecordActivity extends BaseActivity {

    /**
     * Puts redId under the "redId" key that initViews reads back.
     */
    public static void start(Context context, String redId) {
        Intent intent = new Intent(context, LuckyDrawRecordActivity.class);
        intent.putExtra("redId", redId);
        context.startActivity(intent);
    }

    /**
     * The page that the next load-more requests. It is set to page + 1 after each successful
     * response, so it becomes 2 after page 1 loads.
     */
    private int pageNum = 1;
    /**
     * The request currently in flight. It is replaced on every load and cancelled on destroy.
     */
    private Subscription subscribe;
    private StatusViewLayout arerStatusView;
    private SmartRefreshLayout arerFreshLayout;
    private RecyclerView arerRlv;
    private LuckyDrawRecordAdapter adapter;
    private String redId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lucky_draw_record_vs;
    }

    @Override
    protected void initViews(View view) {
        redId = getIntent().getStringExtra("redId");

        BarUtils.setStatusBarLightMode(this, true);

        arerStatusView = (StatusViewLayout) findViewById(R.id.arer_status_view);
        arerFreshLayout = findViewById(R.id.arer_fresh_layout);
        arerRlv = (RecyclerView) findViewById(R.id.arer_rlv);

        arerRlv.setLayoutManager(new LinearLayoutManager(this));
        // Created with null data, so the list stays empty until the first response calls
        // setNewData.
        adapter = new LuckyDrawRecordAdapter(null);
        arerRlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(0);
    }


    /**
     * 加载数据
     *
     * @param loadType 0-首次加载 1-刷新 2-加载更多
     */
    private void loadData(final int loadType) {
        if (loadType == 0) {
            arerStatusView.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // The first load and a refresh always ask for page 1, while load-more asks for pageNum.
        // For example, after pages 1 and 2 have loaded it asks for 3.
        final int page = loadType == 2 ? pageNum : 1;
        // Turns load-more back on for a first load or a refresh before sending the request.
        if (loadType == 0 || loadType == 1) {
            arerFreshLayout.setEnableLoadMore(true);
        }
        // Cancels the earlier request so its late response cannot overwrite or append to the list
        // after this one.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl().getLuckyDrawRecord(page, 15, redId).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<RedEnvelopeRecordInfo>>() {
                    @Override
                    protected void onError(ApiHttpException ex) {
                        ToastUtils.toastS(ex.getMessage());
                        // The cleanup follows the load type. A first load shows the error status,
                        // whose reload runs loadData(0) again. A refresh only stops the header and
                        // a load-more only stops the footer. pageNum is left unchanged, so a retry
                        // asks for the same page.
                        if (loadType == 0) {
                            arerStatusView.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            arerFreshLayout.finishRefresh();
                        } else {
                            arerFreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(ListResponse<RedEnvelopeRecordInfo> apiArrayHttpResponse) {
                        ArrayList<RedEnvelopeRecordInfo> newsArrayList = apiArrayHttpResponse.getRecords();
                        // Load-more appends the new page, and a null list adds nothing.
                        if (loadType == 2) {
                            if (newsArrayList != null) {
                                adapter.addData(newsArrayList);
                            }
                        } else {
                            // Only the first load switches the status view, to the empty status
                            // for a null or empty list and to content otherwise. A refresh
                            // replaces the data without touching the status.
                            if (loadType == 0) {
                                if (ListUtils.isEmpty(newsArrayList)) {
                                    arerStatusView.showStatus(StatusViewLayout.STATUS_EMPTY);
                                } else {
                                    arerStatusView.showStatus(StatusViewLayout.STATUS_CONTENT);
                                }

                            }
                            adapter.setNewData(newsArrayList);
                        }
                        // Called for every load type, which ends a refresh header that may still
                        // be showing.
                        arerFreshLayout.finishRefresh();
                        // hasNext decides whether the footer stays ready for another page or shows
                        // that there is no more data.
                        if (apiArrayHttpResponse.hasNext()) {
                            arerFreshLayout.setNoMoreData(false);
                            arerFreshLayout.finishLoadMore();
                        } else {
                            arerFreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The next page is derived from the page just requested, not from the old
                        // pageNum. A refresh therefore resets it to 2.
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

        // Reloading from the error status repeats the first load, including the loading status.
        arerStatusView.setOnReloadListener(() -> loadData(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending response from updating the views after the screen is
        // destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
