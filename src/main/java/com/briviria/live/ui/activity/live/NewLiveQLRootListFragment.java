/*
 * Shows a paged list of events for one sport on one of three consecutive days (today, tomorrow and
 * the day after), with date tabs, pull-to-refresh, load-more, expandable statistics rows and a
 * horizontal row of channel buttons per event that opens a player. onActivityCreated reads
 * sportId, builds the date strings, creates the adapter, requests the first page for today, then
 * wires refresh and tab clicks. Every load goes through getQLListDetailInfo. That method and its
 * response callback share qllist (the adapter's backing list), pageNo, hasNextMark and markTop
 * (the selected tab) with the tab, refresh and channel handlers. setDATA and initRecyclerView must
 * run before the first request, because it reads ydate1 and dereferences qllistAdapter.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.EventInfoDetail;
import com.briviria.live.modle.EventInfoDetailsBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.widget.ShapeView;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.livery.decoration.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment whose paging state lives in fields, so the tab handler and the refresh and load-more
 * handlers all change the same pageNo and hasNextMark.
 */
public class NewLiveQLRootListFragment extends Fragment {
    private Context mContext;
    private View view;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView rcv_ql_container;

    private TextView tv_date_1;
    private TextView tv_date_2;
    private TextView tv_date_3;

    /**
     * Display labels for the three date tabs, formatted with the pattern "MM月dd".
     */
    private String date1;
    private String date2;
    private String date3;

    /**
     * Query dates sent to the server as queryDate, produced by TimeUtil.timestampToStr2 for the
     * same three instants as the labels.
     */
    private String ydate1;
    private String ydate2;
    private String ydate3;

    /**
     * Callback of the most recent request; it is disposed and replaced each time a request is
     * sent.
     */
    private OnSuccess eventInfoOnSuccess;
    /**
     * Backing list handed to qllistAdapter. A fresh load clears it and each successful response
     * appends to it, so the adapter must be notified after every change.
     */
    private List<EventInfoDetailsBean> qllist = new ArrayList<>();
    private BaseQuickAdapter qllistAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh or tab change and incremented only after a
     * response that carries event details.
     */
    private int pageNo = 1;
    /**
     * Index 0, 1 or 2 of the selected date tab. It picks the query date for refresh, load-more and
     * the player launch.
     */
    private int markTop = 0;
    /**
     * The value 1 means the server reported more pages. Any other value makes getQLListDetailInfo
     * return without a request until a refresh or tab change resets it to 1.
     */
    private int hasNextMark = 1;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The same three query strings as ydate1..ydate3, indexed by markTop in changeDate.
     */
    private String[] dataStr = new String[3];

    private int dateSelectColor = Color.parseColor("#262626");
    private int dateUnSelectColor = Color.parseColor("#878787");
    private int sportId;

    /**
     * Empty constructor used when the system re-creates the fragment; sportId then comes only from
     * the arguments.
     */
    public NewLiveQLRootListFragment() {
    }

    /**
     * sportId is kept in the arguments too, so a fragment re-created by the system (rotation,
     * process restore) through the no-argument constructor reads it back in onActivityCreated.
     */
    NewLiveQLRootListFragment(int sportId) {
        this.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("sportId", sportId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_live_ql_root_list, container, false);
        rcv_ql_container = inflate.findViewById(R.id.rcv_ql_container);
        mRefreshLayout = inflate.findViewById(R.id.mRefreshLayout);
        tv_date_1 = inflate.findViewById(R.id.tv_date_1);
        tv_date_2 = inflate.findViewById(R.id.tv_date_2);
        tv_date_3 = inflate.findViewById(R.id.tv_date_3);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments bundle was set, so the
        // fragment must be built through the int constructor or given a bundle holding sportId.
        sportId = requireArguments().getInt("sportId");
        // The order matters: setDATA fills ydate1 and the tab labels, initRecyclerView creates
        // qllistAdapter, and only then can the first request use both.
        setDATA();
        initRecyclerView();
        getQLListDetailInfo(true, sportId, ydate1, pageNo);
        iniRefresh();
        viewClickListener();
    }

    private void setDATA() {
        long time1 = System.currentTimeMillis();
        // Both offsets are computed in int and then widened. One day is 86,400,000 ms and two days
        // are 172,800,000 ms, both well below Integer.MAX_VALUE, so nothing overflows.
        long time2 = time1 + 1 * 24 * 60 * 60 * 1000;
        long time3 = time1 + 2 * 24 * 60 * 60 * 1000;

        date1 = TimeUtil.timestampToStr(time1, "MM月dd");
        date2 = TimeUtil.timestampToStr(time2, "MM月dd");
        date3 = TimeUtil.timestampToStr(time3, "MM月dd");

        // The chained assignment stores one string in both the field and the matching dataStr
        // slot, so both lookups agree.
        ydate1 = dataStr[0] = TimeUtil.timestampToStr2(time1);
        ydate2 = dataStr[1] = TimeUtil.timestampToStr2(time2);
        ydate3 = dataStr[2] = TimeUtil.timestampToStr2(time3);

        tv_date_1.setText(date1);
        tv_date_2.setText(date2);
        tv_date_3.setText(date3);
        Log.e("data1data", date1 + "&&" + date2 + "&&" + date3);
    }

    private void viewClickListener() {
        tv_date_1.setOnClickListener(v -> changeDate(0));

        tv_date_2.setOnClickListener(v -> changeDate(1));

        tv_date_3.setOnClickListener(v -> changeDate(2));
    }

    /**
     * The parameter shadows the field and is copied into it first. Paging is reset so the fresh
     * load below starts at page 1 and is not blocked by an earlier end-of-data mark.
     */
    private void changeDate(int markTop) {
        this.markTop = markTop;
        hasNextMark = 1;
        pageNo = 1;
        // The literal 1 equals pageNo after the reset above. Passing true clears the old day's
        // rows before the request.
        getQLListDetailInfo(true, sportId, dataStr[markTop], 1);
        // Only the selected tab gets the dark colour. For example, markTop 1 makes tab 2 #262626
        // and tabs 1 and 3 #878787.
        tv_date_1.setTextColor(markTop == 0 ? dateSelectColor : dateUnSelectColor);
        tv_date_2.setTextColor(markTop == 1 ? dateSelectColor : dateUnSelectColor);
        tv_date_3.setTextColor(markTop == 2 ? dateSelectColor : dateUnSelectColor);
    }

    public void iniRefresh() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        // A pull-down is a fresh load and a pull-up is a next-page load; both go through
        // refreshData.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> refreshData(false));
    }

    /**
     * A refresh resets paging before requesting. Load-more reuses pageNo as advanced by the last
     * successful response, for example page 2 after the first page arrived.
     */
    private void refreshData(boolean isRefresh) {
        if (isRefresh) { //刷新
            hasNextMark = 1;
            pageNo = 1;
        }

        if (markTop == 0) {
            getQLListDetailInfo(isRefresh, sportId, ydate1, pageNo);
        } else if (markTop == 1) {
            getQLListDetailInfo(isRefresh, sportId, ydate2, pageNo);
        } else if (markTop == 2) {
            getQLListDetailInfo(isRefresh, sportId, ydate3, pageNo);
        } else {
            getQLListDetailInfo(isRefresh, sportId, ydate1, pageNo);
        }
        // The indicators are closed right after the request is issued, not when its response
        // arrives.
        finishRefreshLayout();
    }

    private void finishRefreshLayout() {
        // Guards against the refresh layout not having been found in the inflated view.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    private void initRecyclerView() {
        // A vertical list of event cards.
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager1 = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rcv_ql_container.setLayoutManager(linearLayoutManager1);

        /**数据*/
        qllistAdapter = new BaseQuickAdapter<EventInfoDetailsBean, BaseViewHolder>(R.layout.item_ql_info, qllist) {
            @Override
            protected void convert(BaseViewHolder helper, EventInfoDetailsBean item) {
                if (item == null)
                    return;

                GlideUtil.showNetCircleImg(mContext, item.getHomeTeamAvatar(), helper.getView(R.id.home_team_logo));
                GlideUtil.showNetCircleImg(mContext, item.getVisitingTeamAvatar(), helper.getView(R.id.visiting_team_logo));
                ((LinearLayout) helper.getView(R.id.ll_statistics)).removeAllViews();

                // An isHot of "1" gets the event_item_bg image. "0", empty, null or any other
                // value gets white_bg_btn_2.
                if (item.getEventDetail() != null) {
                    if (!TextUtils.isEmpty(item.getEventDetail().getIsHot())) {
                        if ("0".equals(item.getEventDetail().getIsHot())) {
                            helper.getView(R.id.ll_bg_1).setBackgroundResource(R.drawable.white_bg_btn_2);
                        } else if ("1".equals(item.getEventDetail().getIsHot())) {
                            helper.getView(R.id.ll_bg_1).setBackgroundResource(R.mipmap.event_item_bg);
                        } else {
                            helper.getView(R.id.ll_bg_1).setBackgroundResource(R.drawable.white_bg_btn_2);
                        }
                    } else {
                        helper.getView(R.id.ll_bg_1).setBackgroundResource(R.drawable.white_bg_btn_2);
                    }
                    if (!TextUtils.isEmpty(item.getEventDetail().getEventName())) {
                        ((TextView) helper.getView(R.id.tv_1)).setText(item.getEventDetail().getEventName());
                    } else {
                        ((TextView) helper.getView(R.id.tv_1)).setText("");
                    }

                    if (!TextUtils.isEmpty(item.getEventDetail().getEventTime())) {
                        ((TextView) helper.getView(R.id.tv_2)).setText(item.getEventDetail().getEventTime());
                    } else {
                        ((TextView) helper.getView(R.id.tv_2)).setText("");
                    }

                    if (!TextUtils.isEmpty(item.getEventDetail().getEventStatus())) {
                        ((TextView) helper.getView(R.id.tv_3)).setText(item.getEventDetail().getEventStatus());
                    } else {
                        ((TextView) helper.getView(R.id.tv_3)).setText("");
                    }

                    if (!TextUtils.isEmpty(item.getEventDetail().getScore())) {
                        ((TextView) helper.getView(R.id.tv_4)).setText(item.getEventDetail().getScore());
                    } else {
                        ((TextView) helper.getView(R.id.tv_4)).setText("");
                    }

                    if (!TextUtils.isEmpty(item.getEventDetail().getHomeTeam())) {
                        ((TextView) helper.getView(R.id.tv_5)).setText(item.getEventDetail().getHomeTeam());
                    } else {
                        ((TextView) helper.getView(R.id.tv_5)).setText("");
                    }

                    if (!TextUtils.isEmpty(item.getEventDetail().getVisitingTeam())) {
                        ((TextView) helper.getView(R.id.tv_6)).setText(item.getEventDetail().getVisitingTeam());
                    } else {
                        ((TextView) helper.getView(R.id.tv_6)).setText("");
                    }

                }

                // A heading row is added once, followed by one row per non-null statistic entry.
                if (item.getScoreDetail().size() > 0) {
                    View headingRow = View.inflate(mContext, R.layout.item_ql_info_child_t, null);
                    ((LinearLayout) helper.getView(R.id.ll_statistics)).addView(headingRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    for (int i = 0; i < item.getScoreDetail().size(); i++) {
                        if (item.getScoreDetail().get(i) != null) {
                            // The list is passed as parent only to resolve layout params;
                            // attachToRoot is false because the row is added to ll_statistics
                            // below.
                            View entryRow = LayoutInflater.from(mContext).inflate(R.layout.item_ql_info_child, rcv_ql_container, false);
                            TextView tv_child_name = entryRow.findViewById(R.id.tv_child_name);
                            TextView tv_child_name_1 = entryRow.findViewById(R.id.tv_child_name_1);
                            TextView tv_child_name_2 = entryRow.findViewById(R.id.tv_child_name_2);

                            ProgressBar homeProgressBar = entryRow.findViewById(R.id.progress_bar_h_1);
                            ProgressBar visitingProgressBar = entryRow.findViewById(R.id.progress_bar_h_2);

                            if (!TextUtils.isEmpty(item.getScoreDetail().get(i).getTypeName())) {
                                tv_child_name.setText(item.getScoreDetail().get(i).getTypeName());
                            } else {
                                tv_child_name.setText("");
                            }

                            if (!TextUtils.isEmpty(item.getScoreDetail().get(i).getHomeTeamData())) {
                                // For the two type names matched here, each side's value gets a
                                // "%" suffix, for example "55" is shown as "55%". Other types are
                                // shown as sent.
                                if ("控球率".equals(item.getScoreDetail().get(i).getTypeName()) || "罚球命中".equals(item.getScoreDetail().get(i).getTypeName())) {
                                    tv_child_name_1.setText(item.getScoreDetail().get(i).getHomeTeamData() + "%");
                                } else {
                                    tv_child_name_1.setText(item.getScoreDetail().get(i).getHomeTeamData());
                                }
                            } else {
                                tv_child_name_1.setText("");
                            }

                            if (!TextUtils.isEmpty(item.getScoreDetail().get(i).getVisitingTeamData())) {
                                if ("控球率".equals(item.getScoreDetail().get(i).getTypeName()) || "罚球命中".equals(item.getScoreDetail().get(i).getTypeName())) {
                                    tv_child_name_2.setText(item.getScoreDetail().get(i).getVisitingTeamData() + "%");
                                } else {
                                    tv_child_name_2.setText(item.getScoreDetail().get(i).getVisitingTeamData());
                                }
                            } else {
                                tv_child_name_2.setText("");
                            }

                            // The bars are sized per type. For the first matched type, max is the
                            // truncated sum, so 55.5 and 44.5 give max 100 and progress 55 and 44.
                            // For the second, each value is a percentage of a fixed 100, so 80.0
                            // gives 80. Other types are integer counts, so 7 and 3 give max 10 and
                            // progress 7 and 3.
                            try {
                                if ("控球率".equals(item.getScoreDetail().get(i).getTypeName())) {
                                    float homeValue = Float.parseFloat(item.getScoreDetail().get(i).getHomeTeamData());
                                    float visitingValue = Float.parseFloat(item.getScoreDetail().get(i).getVisitingTeamData());
                                    int total = (int) (homeValue + visitingValue);

                                    homeProgressBar.setMax(total);
                                    visitingProgressBar.setMax(total);

                                    homeProgressBar.setProgress((int) homeValue);
                                    visitingProgressBar.setProgress((int) visitingValue);
                                } else if ("罚球命中".equals(item.getScoreDetail().get(i).getTypeName())) {
                                    float homeValue = Float.parseFloat(item.getScoreDetail().get(i).getHomeTeamData());
                                    float visitingValue = Float.parseFloat(item.getScoreDetail().get(i).getVisitingTeamData());

                                    homeProgressBar.setMax(100);
                                    visitingProgressBar.setMax(100);

                                    homeProgressBar.setProgress((int) (homeValue));
                                    visitingProgressBar.setProgress((int) (visitingValue));
                                } else {
                                    int homeValue = Integer.parseInt(item.getScoreDetail().get(i).getHomeTeamData());
                                    int visitingValue = Integer.parseInt(item.getScoreDetail().get(i).getVisitingTeamData());
                                    int total = homeValue + visitingValue;

                                    homeProgressBar.setMax(total);
                                    visitingProgressBar.setMax(total);

                                    homeProgressBar.setProgress(homeValue);
                                    visitingProgressBar.setProgress(visitingValue);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ((LinearLayout) helper.getView(R.id.ll_statistics)).addView(entryRow);
                        }
                    }
                }

                //频道信息数据
                RecyclerView channelRecyclerView = helper.getView(R.id.rvChannel);
                // The nested channel list runs no item animations when its data is replaced on
                // rebind.
                channelRecyclerView.setItemAnimator(null);
                // The channel row is shown only when the event has at least one channel.
                if (item.getChannelInfo() != null && item.getChannelInfo().size() > 0) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                    updateChannelAdapter(channelRecyclerView, item);
                } else
                    channelRecyclerView.setVisibility(View.GONE);

                // isShowItem is flipped by tapping the card. The close label appears only when the
                // card is expanded and at least one statistics row was added.
                if (item.isShowItem()) {
                    helper.getView(R.id.ll_statistics).setVisibility(View.VISIBLE);
                    if (helper.getView(R.id.ll_statistics) != null && ((LinearLayout) helper.getView(R.id.ll_statistics)).getChildCount() > 0) {
                        helper.getView(R.id.tv_close_tj).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_close_tj).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.ll_statistics).setVisibility(View.GONE);
                    helper.getView(R.id.tv_close_tj).setVisibility(View.GONE);
                }

            }
        };
        rcv_ql_container.setAdapter(qllistAdapter);

        // Tapping a card flips its expanded flag on the bean itself, so the state survives
        // recycling, then rebinds just that position. A stale position throws in get, and the
        // exception is caught and logged.
        qllistAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                if (qllist.get(position).isShowItem()) {
                    qllist.get(position).setShowItem(false);
                } else {
                    qllist.get(position).setShowItem(true);
                }
                qllistAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Configures a card's nested channel list. The layout manager and adapter are created on the
     * first bind and kept on the recycled RecyclerView afterwards. Later binds reuse them, swap in
     * the current event's channels, and replace the child-click listener so it captures the
     * current bean.
     */
    private void updateChannelAdapter(RecyclerView chanelRecyclerView, EventInfoDetailsBean bean) {
        WrapContentLinearLayoutManager channelLayoutManager;

        if (chanelRecyclerView.getLayoutManager() == null) {
            channelLayoutManager = new WrapContentLinearLayoutManager(mContext);
            channelLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else {
            // The cast relies on this method being the only one that sets the nested list's layout
            // manager.
            channelLayoutManager = (WrapContentLinearLayoutManager) chanelRecyclerView.getLayoutManager();
        }
        chanelRecyclerView.setLayoutManager(channelLayoutManager);

        List<EventInfoDetailsBean.ChannelInfoBean> channelInfo = bean.getChannelInfo();
        BaseQuickAdapter adapter;
        if (chanelRecyclerView.getAdapter() == null) {
            adapter = new BaseQuickAdapter<EventInfoDetailsBean.ChannelInfoBean, BaseViewHolder>(R.layout.item_channel_live, channelInfo) {
                @Override
                protected void convert(BaseViewHolder holper, EventInfoDetailsBean.ChannelInfoBean channel) {

                    // reset clears any previous shape before restyling, because channel views are
                    // recycled between statuses.
                    ShapeView channelIName = (ShapeView)holper.getView(R.id.channelIName);
                    channelIName.reset();
                    // A channel with status true is enabled and drawn with a green outline and
                    // text. Otherwise it is disabled and drawn light grey.
                    if (channel.isStatus()) {
                        holper.getView(R.id.channelIName).setEnabled(true);
                        channelIName.setShapeCornersRadius(12).setShapeStrokeWidth(1)
                                .setShapeStrokeWidth(1).setShapeStrokeColor(Color.parseColor("#ff00bd7e"))
                                .setShapeSolidColor(Color.parseColor("#FFFFFF")).setUseShape();
                        channelIName.setTextColor(Color.parseColor("#00BD7E"));
                    } else {
                        holper.getView(R.id.channelIName).setEnabled(false);
                        channelIName.setShapeCornersRadius(12).setShapeStrokeWidth(1)
                                .setShapeStrokeWidth(1).setShapeStrokeColor(Color.parseColor("#ffececec"))
                                .setShapeSolidColor(Color.parseColor("#ffffffff")).setUseShape();
                        channelIName.setTextColor(Color.parseColor("#ECECEC"));
                    }
                    holper.setText(R.id.channelIName, channel.getChannelIName());
                    // Registers the name view for the child-click listener set in
                    // updateChannelAdapter.
                    holper.addOnClickListener(R.id.channelIName);
                }
            };
        } else {
            adapter = (BaseQuickAdapter) chanelRecyclerView.getAdapter();
        }

        chanelRecyclerView.setAdapter(adapter);

        // setNewData hands the current event's channel list to the adapter, which may be a reused
        // one.
        adapter.setNewData(channelInfo);
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            // The tapped channel is marked as playing only while jumpLivePlayer runs, so the bean
            // passed to it carries that mark. The mark is cleared right after the call returns.
            channelInfo.get(i).setPlay(true);
            // The player gets the selected tab's query date. A markTop outside 0..2 launches
            // nothing.
            if(markTop==0){
                IntentStart.jumpLivePlayer(getContext(),""+sportId,ydate1, bean);
            }else if(markTop==1){
                IntentStart.jumpLivePlayer(getContext(),""+sportId,ydate2, bean);
            }else if(markTop==2){
                IntentStart.jumpLivePlayer(getContext(),""+sportId,ydate3, bean);
            }
            channelInfo.get(i).setPlay(false);

        });
    }


    /**
     * Single loading path. type true starts over: it clears the list, resets the field pageNo and
     * shows the empty view while waiting. type false appends a page and is skipped when the list
     * is empty. The pageNo parameter shadows the field: the request sends the parameter, and the
     * success path increments the field. For example, page 1 loads, the field becomes 2, and the
     * next load-more requests page 2.
     */
    public void getQLListDetailInfo(boolean type, int sportId, String queryDate, int pageNo) {
        if (type) {
            qllist.clear();
            this.pageNo = 1;
            // At most one empty-view header is added; the check prevents stacking several.
            if (qllistAdapter.getHeaderLayoutCount() < 1) {
                View emptyView = View.inflate(getActivity(), R.layout.item_empty_view, null);
                qllistAdapter.addHeaderView(emptyView);
            }
            qllistAdapter.notifyDataSetChanged();
        } else {
            if (qllist.size() < 1) {
                return;
            }
        }
        // After the server reports no next page, the call only refreshes the list and sends
        // nothing.
        if (hasNextMark != 1) {
            qllistAdapter.notifyDataSetChanged();
            return;
        }
        try {
            // Any earlier request's callback is disposed and dropped before a new one is made, so
            // at most one callback is held.
            if (eventInfoOnSuccess != null) {
                eventInfoOnSuccess.dispose();
                eventInfoOnSuccess = null;
            }

            // Request parameters: 20 events per page, with matchId and sportName always sent as 0.
            Map<String, Object> map = new HashMap<>();
            map.put("sportId", sportId);
            map.put("matchId", 0);
            map.put("queryDate", queryDate);
            map.put("pageNo", pageNo);
            map.put("pageSize", 20);
            map.put("sportName", 0);

            eventInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {

                @Override
                public void onSuccess(String json) {
                    NetJsonBean<EventInfoDetail> success = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<EventInfoDetail>>() {
                    }.getType());
                    // When the response is not a success, nothing changes: no rows, no header
                    // change and no notify.
                    if (success.isSuccess()) {

                        if (success.getData() != null) {
                            // The end-of-data mark comes from every successful response that has
                            // data, even one without event details.
                            hasNextMark = success.getData().getHasNextMark();
                        }

                        // New events are appended. The empty-view header is shown only when the
                        // list is still empty and removed once it has rows.
                        if (success.getData() != null && success.getData().getEventInfos() != null && success.getData().getEventInfos().getEventInfoDetails() != null) {
                            qllist.addAll(success.getData().getEventInfos().getEventInfoDetails());
                            if (qllist.size() < 1) {
                                if (qllistAdapter.getHeaderLayoutCount() < 1) {
                                    View emptyView = View.inflate(getActivity(), R.layout.item_empty_view, null);
                                    qllistAdapter.addHeaderView(emptyView);
                                }
                            } else {
                                if (qllistAdapter.getHeaderLayoutCount() > 0) {
                                    qllistAdapter.removeAllHeaderView();
                                }
                            }
                            // The page counter advances only here, so a response without event
                            // details is fetched again on the next load-more.
                            NewLiveQLRootListFragment.this.pageNo += 1;
                            qllistAdapter.notifyDataSetChanged();
                        } else {
                            if (qllist.size() < 1) {
                                if (qllistAdapter.getHeaderLayoutCount() < 1) {
                                    View emptyView = View.inflate(getActivity(), R.layout.item_empty_view, null);
                                    qllistAdapter.addHeaderView(emptyView);
                                }
                            } else {
                                if (qllistAdapter.getHeaderLayoutCount() > 0) {
                                    qllistAdapter.removeAllHeaderView();
                                }
                            }
                            qllistAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    // On failure the rows already shown are kept. The empty view is added only
                    // when there is nothing to show.
                    if (qllist.size() < 1) {
                        if (qllistAdapter.getHeaderLayoutCount() < 1) {
                            View emptyView = View.inflate(getActivity(), R.layout.item_empty_view, null);
                            qllistAdapter.addHeaderView(emptyView);
                        }
                    }
                    qllistAdapter.notifyDataSetChanged();
                }
            });
            mAnchorImpl.query_event_info_detail(map, eventInfoOnSuccess);
        } catch (Exception e) {
            // An exception while building or sending the request leaves the list as it was, adding
            // the empty view only when it is empty.
            if (qllist.size() < 1) {
                if (qllistAdapter.getHeaderLayoutCount() < 1) {
                    View emptyView = View.inflate(getActivity(), R.layout.item_empty_view, null);
                    qllistAdapter.addHeaderView(emptyView);
                }
            }
            e.printStackTrace();
        }

    }


}
