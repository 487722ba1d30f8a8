/*
 * Lists the guesses the current user took part in, using a GuessingListView bound to the screen's
 * SmartRefreshLayout. Pull-to-refresh reloads page one and load-more fetches the next page, both
 * with option type 3.
 */
package com.briviria.live.ui.guessing;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的竞猜记录：参与过的竞猜列表（optionType 3 为本人参与的竞猜）。
 */
public class GuessingRecordActivity extends BaseActivity {

    /** 我参与的竞猜 */
    private static final int OPTION_TYPE_MINE = 3;

    private GuessingListView guessingListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guessing_record;
    }

    @Override
    protected void init() {
        setTitle("竞猜记录");
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        guessingListView = findViewById(R.id.guessingListView);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // GuessingListView only ever marks no more data, so a refresh must clear that
                // state here, or load-more would stay off after the last page.
                layout.setNoMoreData(false);
                guessingListView.getGuessList(true, OPTION_TYPE_MINE);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                guessingListView.getGuessList(false, OPTION_TYPE_MINE);
            }
        });
        // The refresh layout is attached in the same chain before the first request, so a short
        // first page can already end paging.
        guessingListView.setRefreshLayout(refreshLayout).getGuessList(true, OPTION_TYPE_MINE);
    }
}
