/*
 * Lists the per-vote details of one vote, whose id comes from the launching Intent, in pages of 20
 * with pull-to-refresh and load-more. All three triggers (first load, refresh, load more) go
 * through loadData, which picks the page, sends the request and updates the status layout, refresh
 * layout and adapter according to the mode. Only one request subscription is held at a time;
 * starting a new load cancels the previous one, and onDestroy cancels the last one.
 */
package com.beltavo.voicesdk.questions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.VoteDetails;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.VoteDetailsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import rx.Subscription;

/**
 * @description 逐票详情
 */
public class VoteDetailsActivity extends BaseActivity {

    private SmartRefreshLayout mFreshLayout;
    private StatusViewLayout mStatusLayout;
    private RecyclerView mAvdRlv;
    private String voteId;
    /**
     * The next page to request, starting at 1. First load and refresh request page 1, and it
     * advances after each successful response.
     */
    private int pageNum = 1;
    private VoteDetailsAdapter adapter;
    /**
     * Subscription of the latest request, kept so it can be cancelled by the next load or by
     * onDestroy.
     */
    private Subscription subscribe;

    /**
     * The vote id travels as the "voteId" extra and is read back in init.
     */
    public static void start(Context context, String voteId) {
        Intent starter = new Intent(context, VoteDetailsActivity.class);
        starter.putExtra("voteId", voteId);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        super.init();
        // Read before the first request, since initData's loadData sends this id with every page
        // request.
        voteId = getIntent().getStringExtra("voteId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vote_details_vs;
    }

    @Override
    protected void initViews(View view) {
        mStatusLayout = (StatusViewLayout) findViewById(R.id.status_layout);
        mFreshLayout = (SmartRefreshLayout) findViewById(R.id.fresh_layout);
        mAvdRlv = (RecyclerView) findViewById(R.id.avd_rlv);
        mAvdRlv.setLayoutManager(new LinearLayoutManager(this));
        // One column with 1 dp spacing between the vertical rows.
        mAvdRlv.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(1), false));
        // The adapter starts empty and gets its rows from the first response.
        adapter = new VoteDetailsAdapter(null);
        mAvdRlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    // loadType: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void loadData(int loadType) {
        if (loadType == 0) mStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        final int requestPage = (loadType == 0 || loadType == 1) ? 1 : pageNum;
        if (loadType == 0 || loadType == 1) {
            mFreshLayout.setEnableLoadMore(true);
        }
        // The previous request is cancelled so only the latest request's callbacks change the list
        // and the refresh state.
        if (subscribe != null) subscribe.unsubscribe();
        subscribe = HttpRequest.getApiImpl().getVoteDetailsList(20, requestPage, voteId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<VoteDetails>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        if (loadType == 0) {
                            mStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else if (loadType == 1) {
                            mFreshLayout.finishRefresh();
                        } else {
                            mFreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(ListResponse<VoteDetails> response) {
                        // Load more appends and skips a null list. The other modes replace the
                        // whole list, and only the first load switches the status view between
                        // empty and content.
                        ArrayList<VoteDetails> list = response.getRecords();
                        if (loadType == 2) {
                            if (list != null) adapter.addData(list);
                        } else {
                            if (loadType == 0) {
                                if (ListUtils.isEmpty(list)) {
                                    mStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                                } else {
                                    mStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                                }
                            }
                            adapter.setNewData(list);
                        }
                        mFreshLayout.finishRefresh();
                        // When the server reports another page, the no-more flag is cleared,
                        // because an earlier response may have set it. Otherwise load-more shows
                        // the end of the list.
                        if (response.hasNext()) {
                            mFreshLayout.setNoMoreData(false);
                            mFreshLayout.finishLoadMore();
                        } else {
                            mFreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Computed from the page actually requested, not from the old value. A
                        // refresh that gets page 1 sets pageNum to 2, and a later load more asks
                        // for page 2 and then sets pageNum to 3.
                        pageNum = requestPage + 1;
                    }
                });
    }

    @Override
    protected void initListener() {
        // Maps the two gestures to loadData modes: 2 for load more and 1 for refresh.
        mFreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so a late response does not update views after the activity
        // is destroyed.
        if (subscribe != null) subscribe.unsubscribe();
    }

}
