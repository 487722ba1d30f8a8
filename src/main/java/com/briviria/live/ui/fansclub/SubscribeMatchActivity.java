/*
 * Lists reservable events for one room, twenty per page, and lets the user toggle a reservation on
 * each row. start passes the room id as an intent extra. init reads it and loads page one.
 * Pull-to-refresh, load-more and the status layout's reload all go through getReserveEventList,
 * which owns the pageNo counter. Tapping a row calls subscribeGame, which sends the flipped
 * reserve mark to the server. On success it updates the item, mirrors the change into the device
 * calendar when that is permitted, and redraws that row. The adapter is given mReserveEventList,
 * which is refilled in place.
 */
package com.briviria.live.ui.fansclub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.ReserveEventInfo;
import com.briviria.live.modle.response.ReserveEventListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.LiveSubscribeGameAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.EasyPermission;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.faster.NoticalenManger;
import com.sunsta.bear.faster.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeMatchActivity extends BaseActivity {
    TextView tv_title_top;
    RecyclerView rv_anchor_game;
    MultipleStatusLayout stateLayout;
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private ArrayList<ReserveEventInfo> mReserveEventList = new ArrayList<>();
    private LiveSubscribeGameAdapter mLiveSubscribeGameAdapter;
    /**
     * Reset to 1 on refresh, raised before each load-more request, and lowered again when that
     * request fails, so a failed load-more is retried for the same page.
     */
    private int pageNo = 1;
    /**
     * Read from the intent extra. It is sent as uid in both requests and compared with the current
     * user's id to decide whether the adapter shows its subscribe buttons.
     */
    private String roomId;

    public static void start(android.content.Context context, String oid) {
        Intent intent = new Intent(context, SubscribeMatchActivity.class);
        intent.putExtra("roomId", oid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_match;
    }

    @Override
    protected void init() {
        mContext = this;
        setBar();
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true).init();
        tv_title_top.setText("预约主播赛事");
        initRefreshLayout();
        initAdapter();
        // With no intent there is no initial load, but the reload listener below can still trigger
        // one.
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
            getReserveEventList(true);
        }
        // A reload from the error or empty page always starts again at page one.
        stateLayout.setReloadListener(() -> {
            getReserveEventList(true);
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A short page earlier set no-more-data, and clearing it here lets load-more work
                // after the list restarts.
                refreshLayout.setNoMoreData(false);
                getReserveEventList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getReserveEventList(false);
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_anchor_game.setLayoutManager(layoutManager);
        mLiveSubscribeGameAdapter = new LiveSubscribeGameAdapter(mContext, mReserveEventList);
        rv_anchor_game.setAdapter(mLiveSubscribeGameAdapter);
        mLiveSubscribeGameAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                subscribeGame(position);
            }
        });
    }

    private void getReserveEventList(boolean isRefresh) {
        if (isRefresh) {
            // Example: after a refresh pageNo is 1, and two load-mores ask for pages 2 and 3. If
            // page 3 fails, pageNo drops back to 2, so the next load-more asks for 3 again.
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("uid", roomId);
        paraMap.put("pageNo", pageNo);
        // Must match the 20 in the short-page check of the response handler.
        paraMap.put("pageSize", 20);
        mAnchorImpl.getReserveEventList(paraMap, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                finishRefreshLayout();
                stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<ReserveEventListResp> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<ReserveEventListResp>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getReserveEventsList() != null) {
                    List<ReserveEventInfo> items = bean.getData().getReserveEventsList();
                    // A page with fewer than 20 items marks the end. For example, pages of 20 and
                    // then 7 stop further load-more after the second. A final page of exactly 20
                    // costs one more request, which returns nothing.
                    if (items.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // isRefresh is captured from the call that sent this request, so only a
                    // refresh response clears the earlier rows.
                    if (isRefresh) mReserveEventList.clear();
                    mReserveEventList.addAll(items);
                    // Passes whether the room id equals the current user's id, which the adapter
                    // uses for its button visibility.
                    mLiveSubscribeGameAdapter.subscribeButtonVisibility(roomId.equals(SignOutUtil.getUserId()));
                    mLiveSubscribeGameAdapter.notifyDataSetChanged();
                    if (mReserveEventList.size() <= 0) {
                        stateLayout.setEmptyText("暂无数据~").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    // Only load-more raised the counter, so only load-more rolls it back; a
                    // refresh stays at page 1.
                    if (!isRefresh) pageNo--;
                    stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errMsg) {
                if (!isRefresh) pageNo--;
                stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                finishRefreshLayout();
            }
        }));
    }


    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void subscribeGame(int position) {
        // position is the adapter index of the tapped row and indexes the same list the adapter
        // shows.
        ReserveEventInfo reserveEventInfo = mReserveEventList.get(position);
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("uid", roomId);
        // Sends 1 when the current mark is 0, and 0 for any other mark.
        paraMap.put("reserveStatus", reserveEventInfo.getReserveMark() == 0 ? 1 : 0);
        paraMap.put("eventId", reserveEventInfo.getEventId());
        mAnchorImpl.setAnchorEvent(paraMap, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean bean = GsonTool.json2Bean(json, NetJsonBean.class);
                if (bean.isSuccess()) {
                    // The same flip is applied locally only after the server accepts it. For
                    // example, mark 0 sends 1, and success sets the mark to 1, which leads to the
                    // calendar entry being added below.
                    reserveEventInfo.setReserveMark(reserveEventInfo.getReserveMark() == 0 ? 1 : 0);
                    mReserveEventList.set(position, reserveEventInfo);
                    NoticalenManger manager = new NoticalenManger(SubscribeMatchActivity.this);
                    // This title is also the key for deleting the calendar entry, so cancelling
                    // depends on the event name and teams producing the same text again.
                    String noticalenTitle = reserveEventInfo.getEventName() + reserveEventInfo.getHomeTeam() + "VS" + reserveEventInfo.getAwayTeam() + "即将开始直播";
                    long startTime = reserveEventInfo.getStartTime();
                    if (EasyPermission.hasPermissions(SubscribeMatchActivity.this, EasyPermission.GROUP_PERMISSONS_CALENDAR)) {
                        // The key_game preference defaults to true, so calendar entries are kept
                        // in sync unless that preference has been set false.
                        if (SPUtils.getInstance().getBoolean("key_game", true)) {
                            // A mark of 1 after the flip means newly reserved, and the entry is
                            // placed 1000*60*30 = 1,800,000 before startTime. Any other mark
                            // removes the entry by its title.
                            if (reserveEventInfo.getReserveMark() == 1) {
                                //需要提前30分钟
                                manager.addCalendarEvent(noticalenTitle, "", startTime - 1000 * 60 * 30, 0);
                            } else {
                                manager.deleteCalendarEvent(noticalenTitle);
                            }
                        }
                    } else {
                        LaLog.e("hong---", "没有权限");
                    }
                    // The row is redrawn whether or not the calendar step ran, so a missing
                    // permission does not block the visible toggle.
                    mLiveSubscribeGameAdapter.notifyItemChanged(position);
                } else Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFault(String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Only the bark view is wired to this method by the view injector.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bark) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
