/*
 * Loads a paged list of AttentionList entries from AnchorImpl.getUserAttention and shows it in a
 * pull-to-refresh RecyclerView; tapping an entry opens TalentDetailsActivity for its uid. init
 * styles the status bar and title, wires the list and the refresh layout, then requests page 1.
 * Pull-to-refresh, load-more and the status layout's reload all go through getPushAttention, which
 * reads the shared pageNo and pageSize and, in its callback, rewrites itemList and hasNextMark.
 * jumpUserRelationship is the entry point and sends a signed-out user to LoginActivity instead.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.AttentionBean;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.topic.SimpleDividerDecoration;
import com.briviria.live.ui.adapter.UserListAdapter;
import com.briviria.live.ui.homepage.adapter.KingAllAdapter;
import com.briviria.live.ui.pushorder.TalentDetailsActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.layout.INABadLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllExpertsActivity extends BaseActivity  {

    /**
     * Left package-private, like refreshLayout and state_layout, because
     * AllExpertsActivity$$ViewInjector assigns these fields in inject and sets them to null in
     * reset.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Given to KingAllAdapter at construction; getPushAttention clears or appends to this list and
     * then calls notifyDataSetChanged, and the item click reads it by position.
     */
    private List<AttentionList> itemList = new ArrayList<>();
    private UserListAdapter adapter;
    private KingAllAdapter allAdapter;
    private int type = -1;
    MultipleStatusLayout state_layout;
    private int pageSize = 10;
    /**
     * One-based page index: reset to 1 on pull-to-refresh and incremented before each load-more
     * request, unless the page before it failed to load.
     */
    private int pageNo = 1;
    /**
     * True only when the last response that carried data had hasNextMark == 1; it starts false, so
     * a load-more before any successful page just marks the footer as having no more data.
     */
    private boolean hasNextMark = false;
    private INABadLayout inaBadlayout;
    AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_experts;
    }

    /**
     * Order matters here: the list and the refresh layout must be wired before
     * getPushAttention(true) runs, because its callback stops the refresh layout's indicators and
     * notifies the adapter.
     */
    @Override
    protected void init() {
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setTvTitleTop("关注专家");
        setBark();
        initRecyclerView();
        initRefreshLayout();
        getPushAttention(true);
        // Reload from the error or empty view retries the current page: page 1 replaces the list
        // and a later page is appended.
        state_layout.setReloadListener(() -> getPushAttention(false));
    }


    /**
     * 打开关注专家页面，未登录时先跳转登录
     *
     * @param context
     */
    public static void jumpUserRelationship(Context context) {
        if (!SignOutUtil.getIsLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, AllExpertsActivity.class);
            context.startActivity(intent);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        // Refresh goes back to page 1 and clears the no-more-data flag, so a footer that was
        // marked finished after the last page can load again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            getPushAttention(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page only advances when the previous response reported more data; otherwise the
            // footer is marked finished and a toast is shown. While the error or empty view is up
            // the last page did not load and pageNo still names it, so it is asked for again.
            if (hasNextMark) {
                if (state_layout.getVisibility() != View.VISIBLE)
                    pageNo++;
                getPushAttention(false);
            } else {

                refreshLayout.setNoMoreData(true);
                ToastUtils.show(AllExpertsActivity.this, getString(R.string.srl_footer_nothing));
            }
        });
        // Every callback here only writes a debug line through LaLog; the listener changes no
        // state.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                LaLog.d("hong---onHeaderMoving");
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                LaLog.d("hong---onHeaderReleased");
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                LaLog.d("hong---onHeaderStartAnimator");
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                LaLog.d("hong---onHeaderFinish");
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                LaLog.d("hong---onFooterMoving");
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
                LaLog.d("hong---onFooterReleased");
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                LaLog.d("hong---onFooterStartAnimator");
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                LaLog.d("hong---onFooterFinish");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LaLog.d("hong---onLoadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LaLog.d("hong---onRefresh");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                LaLog.d("hong---onStateChanged");
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(this, 10));

        allAdapter = new KingAllAdapter(itemList);
        recyclerView.setAdapter(allAdapter);
        // onRefreshdata from KingAllAdapter is forwarded as MessageEvent(102) on the default
        // EventBus; this activity's own subscriber acts only on id 44.
        allAdapter.setListClickListener(new KingAllAdapter.ListClickListener() {
            @Override
            public void onRefreshdata() {
                EventBus.getDefault().post(new MessageEvent(102));
            }
        });
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // No header is added to the adapter here, so the click position indexes itemList
                // directly; the uid is passed to TalentDetailsActivity under the "uid" extra.
                intent.putExtra("uid", itemList.get(position).getUid());
                intent.setClass(AllExpertsActivity.this, TalentDetailsActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Sends pageNo, pageSize and queryType 3 and applies the reply in the callback. The method
     * never changes pageNo itself, so callers set it first; isRefresh only matters for a non-empty
     * page, where it forces the list to be replaced rather than extended.
     */
    private void getPushAttention(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("queryType", 3);
        mAnchorImpl.getUserAttention(params, new com.briviria.live.modle.OnSuccess(this, new com.briviria.live.modle.OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // On failure the status layout shows ERROR and itemList keeps its content; both
                // finishRefresh and finishLoadMore run because either gesture may have started
                // this request.
                if (state_layout != null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String json) {
                // NORMAL is set before the body is parsed and is overridden below by EMPTY or
                // ERROR when the response calls for it.
                if (state_layout != null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The TypeToken carries the generic NetJsonBean<AttentionBean> type, which a plain
                // class literal cannot express because of erasure.
                NetJsonBean<AttentionBean> jsonBean = (NetJsonBean<AttentionBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<AttentionBean>>() {
                }.getType());
                if (jsonBean.isSuccess()) {
                    AttentionBean data = jsonBean.getData();
                    if (data != null) {
                        List<AttentionList> attentionList = data.getAttentionList();
                        // An empty first page clears the list, shows the empty state and takes
                        // hasNextMark from the response.
                        if (pageNo == 1 && attentionList.size() == 0) {
                            itemList.clear();
                            allAdapter.notifyDataSetChanged();
                            hasNextMark = data.getHasNextMark() == 1;
                            state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                        } else {
                            // Example: a refresh that returns 10 items replaces the list with
                            // those 10; a load-more for page 2 that returns 10 more appends them
                            // to make 20, and that reply's hasNextMark decides whether page 3 may
                            // be requested.
                            if (pageNo == 1 || isRefresh)
                                itemList.clear();
                            itemList.addAll(attentionList);
                            allAdapter.notifyDataSetChanged();
                            // hasNextMark is updated only from a response with data, so a fault or
                            // a null data field keeps the previous value.
                            if (data.getHasNextMark() == 1)
                                hasNextMark = true;
                            else
                                hasNextMark = false;

                        }
                    } else {
                        // A successful reply with no data field shows the empty state but leaves
                        // itemList and hasNextMark as they were.
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    // When isSuccess is false the page shows ERROR, again without touching
                    // itemList or hasNextMark.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }
        }));
    }


    /**
     * Delivered on the main thread; id 44 closes this screen and every other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        switch (msgEvent.getMsgId()) {
            case 44:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check lets onDestroy run whether or not this instance was ever
        // registered on the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Signed-out users are sent to LoginActivity; otherwise, once PersenterCommon.setAttent
     * succeeds, the entry's isAttention flips between 0 and 1 and notifyItemChanged is called on
     * adapter for that position. A failed call changes nothing.
     */
    private void setAttent(String uid, int position) {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(this, LoginActivity.class);
        } else {
            PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), uid, new com.briviria.live.newtwork.OnSuccess(this, new com.briviria.live.newtwork.OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    if (itemList.get(position).getIsAttention() == 0) {
                        itemList.get(position).setIsAttention(1);
                    } else {
                        itemList.get(position).setIsAttention(0);
                    }
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onFault(String errorMsg) {

                }
            }));
        }
    }

}
