/*
 * Shows one video collection: a collapsing header with cover, title, description and video count,
 * and below it a two-column grid of videos fetched page by page from AnchorImpl. init reads the
 * collection id and then runs initView, initData and initListener in that order, because
 * initListener registers on the adapter that initView creates. Refresh, load-more and the sort
 * popup all go through loadDataNew and share the queryType and pageNo fields, and each result is
 * applied by loadSuccess or loadError.
 */
package com.briviria.live.ui.watching;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.SelectedRecommendVideoDetails;
import com.briviria.live.modle.WatchVideoInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.circle.AppBarStateChangeListener;
import com.briviria.live.ui.mall.GridSpacingItemDecoration;
import com.briviria.live.ui.shortvideo.ShortVideoActivity;
import com.briviria.live.ui.watching.adapter.VideoListAdapter;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MultipleStatusLayout1;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.immersion.StatusBarUtils;

public class ChannelDetailsActivity extends BaseActivity {

    ImageView acdIvCover;
    TextView acdTvDesc;
    TextView acdTvProductNum;
    Toolbar toolbar;
    CollapsingToolbarLayout toolbarLayout;
    AppBarLayout appBar;
    RecyclerView acdRlv;
    TextView acdTvTitle;
    TextView toolbarTitle;
    ImageView toolbarBack;
    SmartRefreshLayout freshLayout;
    MultipleStatusLayout1 acdStatusLayout;
    TextView queryTypeTxt;

    private VideoListAdapter adapter;

    private AnchorImpl anchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;

    /**
     * Sort order sent with each request: 1 for newest, 2 for most viewed, 3 for most liked,
     * matching the popup's three choices.
     */
    private int queryType = 1;
    /**
     * Page to request next; starts at 1, advances only after a page reporting more data, and goes
     * back to 1 on refresh or a sort change.
     */
    private int pageNo = 1;

    private String collectionId;

    public static void start(Context context, String collectionId) {
        Intent intent = new Intent(context, ChannelDetailsActivity.class);
        intent.putExtra("collectionId", collectionId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Null when the activity is started without the extra; it is passed unchanged to the query
        // and to ShortVideoActivity.
        collectionId = getIntent().getStringExtra("collectionId");

        initView();
        initData();
        initListener();
    }

    private void initView() {
        acdRlv.setLayoutManager(new GridLayoutManager(this, 2));
        acdRlv.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(10), true));
        adapter = new VideoListAdapter(null);
        acdRlv.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // Toolbar height is the status bar plus 50dp, e.g. a 72px status bar at 3x density gives
        // 72 + 150 = 222px; as the collapsing layout's minimum height it stops collapse at the
        // toolbar, and the top padding keeps the toolbar's contents below the status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + SizeUtils.dp2px(50);
        toolbarLayout.setMinimumHeight(layoutParams.height);
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(ChannelDetailsActivity.this), 0, 0);

        // Expanded gives a transparent bar, white back icon and light status-bar text; collapsed
        // copies the header title onto a white bar with a dark icon and dark status-bar text; any
        // in-between state hides the title and clears the background but keeps the last icon tint.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbarTitle.setText("");
                    toolbarTitle.setVisibility(View.GONE);
                    toolbarBack.getDrawable().setTint(ColorUtils.getColor(R.color.white));
                    toolbar.setBackgroundResource(R.color.transparent);
                    ImmersionBar.with(ChannelDetailsActivity.this).statusBarDarkFont(false).init();
                } else if (state == State.COLLAPSED) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    toolbarTitle.setText(acdTvTitle.getText());
                    toolbar.setBackgroundResource(R.color.white);
                    toolbarBack.getDrawable().setTint(ColorUtils.getColor(R.color.black1));
                    ImmersionBar.with(ChannelDetailsActivity.this).statusBarDarkFont(true).init();
                } else {
                    toolbarTitle.setVisibility(View.GONE);
                    toolbar.setBackgroundResource(R.color.transparent);
                }

            }
        });
    }


    private void initData() {
        // The loading page is shown only here, before the first request; later refreshes rely on
        // the refresh layout's own indicator.
        acdStatusLayout.changePageState(MultipleStatusLayout1.PageState.LOADING);
        loadDataNew(true, queryType);
    }


    private void loadDataNew(boolean isFresh, int queryType) {
        // A fresh load clears the no-more-data flag, so load-more works again after the previous
        // list was exhausted.
        if (isFresh)
            freshLayout.resetNoMoreData();

        // Only one callback is kept: the previous one is disposed before a new request starts, and
        // onDestroy disposes the last.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<WatchVideoInfo>>() {
                }.getType());
                // An envelope that reports failure is handled like a network fault, with the
                // server's message as the reason.
                if (netJsonBean.isSuccess()) {
                    loadSuccess((WatchVideoInfo) netJsonBean.getData(), isFresh);
                } else {
                    onFault(netJsonBean.getMsg());
                }
            }

            @Override
            public void onFault(String reason) {
                // Only a failed fresh load switches to the error page; a failed load-more keeps
                // the shown list and just toasts.
                if (isFresh)
                    acdStatusLayout.changePageState(MultipleStatusLayout1.PageState.ERROR);
                loadError(reason);
            }
        });
        // Requests the current pageNo; the counter moves on only in loadSuccess, so a failed
        // load-more asks for the same page again.
        anchorImpl.queryWatchVideoByCollectionNew(collectionId, pageNo, queryType, onSuccess);
    }


    private void loadSuccess(WatchVideoInfo watchVideoInfo, boolean isFresh) {
        if (isFresh)
            adapter.setNewData(watchVideoInfo.getWatchVideoInfoList());
        else
            adapter.addData(watchVideoInfo.getWatchVideoInfoList());


        freshLayout.finishRefresh();
        freshLayout.finishLoadMore();

        // Only hasNextMark 1 means more pages: page 1 with mark 1 sets pageNo to 2 for the next
        // load-more, while page 2 with mark 0 ends loading and leaves pageNo at 2.
        if (watchVideoInfo.getHasNextMark() != 1) {
            freshLayout.finishLoadMoreWithNoMoreData();
        } else
            pageNo++;

        // The header is rewritten on every success, load-more included.
        GlideUtil.setImg(this, watchVideoInfo.getBackgroundUrl(), acdIvCover, R.mipmap.icon_placeholder);

        toolbarTitle.setText(watchVideoInfo.getTypeName());
        acdTvTitle.setText(watchVideoInfo.getTypeName());
        acdTvDesc.setText(watchVideoInfo.getLeadContent());
        // For example a count of 12 shows "12作品" (12 works).
        acdTvProductNum.setText(String.format("%s作品", watchVideoInfo.getVideoCount()));

        // An empty result shows the "no works yet" empty page only on a fresh load; an empty later
        // page leaves the page state alone.
        if (ListUtil.isEmpty(watchVideoInfo.getWatchVideoInfoList())) {
            if (isFresh) {
                acdStatusLayout.setEmptyText("暂无作品");
                acdStatusLayout.changePageState(MultipleStatusLayout1.PageState.EMPTY);
            }
        } else if (isFresh)
            acdStatusLayout.changePageState(MultipleStatusLayout1.PageState.NORMAL);

    }

    private void loadError(String reason) {
        ToastUtils.show(ChannelDetailsActivity.this, reason);
        // Both indicators are stopped because this method serves failed refreshes and failed
        // load-mores alike.
        freshLayout.finishRefresh();
        freshLayout.finishLoadMore();
    }

    private void initListener() {

        toolbarBack.setOnClickListener(v -> finish());

        freshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDataNew(false, queryType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadDataNew(true, queryType);
            }
        });


        adapter.setOnItemClickListener((adapter, view, position) -> {//点击播放视频
            // The click proceeds only when ClickUtil.hasExecute() returns true; this.adapter is
            // used because the lambda's first parameter shadows the field.
            if (!ClickUtil.hasExecute()) return;
            SelectedRecommendVideoDetails itemData = this.adapter.getItem(position);
            ShortVideoActivity.start(this, collectionId, itemData.getVideoId());
        });
    }

    @Override
    protected void onDestroy() {
        if (onSuccess != null) onSuccess.dispose();
        super.onDestroy();
    }

    public void onViewClicked(View view) {

        // A new popup is built on every click; each choice sets the label, the sort code and page
        // 1, then reloads as a fresh load.
        SelectDetailsPopupWindow popupWindow = new SelectDetailsPopupWindow(this);
        popupWindow.showAsDropDown(queryTypeTxt);
        popupWindow.setOnItemClick(new SelectDetailsPopupWindow.onItemClick() {
            @Override
            public void onNewPublish() {
                queryTypeTxt.setText("最新发布");
                queryType = 1;
                pageNo = 1;
                loadDataNew(true, queryType);
            }

            @Override
            public void onbBrowseMost() {
                queryTypeTxt.setText("最多浏览");
                queryType = 2;
                pageNo = 1;
                loadDataNew(true, queryType);
            }

            @Override
            public void onClickMost() {
                queryTypeTxt.setText("最多点赞");
                queryType = 3;
                pageNo = 1;
                loadDataNew(true, queryType);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_details;
    }
}
