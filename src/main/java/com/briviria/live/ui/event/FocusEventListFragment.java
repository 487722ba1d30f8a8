/*
 * Shows one day's events in a list and lets the user turn a reminder on or off for each one.
 * initViews reads the arguments from newInstance and wires the adapter clicks. onResume then
 * fetches the list through getEventList, which renders it as a normal, empty or error page. A tap
 * on the reminder button goes through reserve, which sends the flipped mark. Only on a successful
 * reply does reserve write the new mark into that row's item and redraw the row. A tap elsewhere
 * on a row opens the event's H5 plan list in a browser when the item has a URL.
 */
package com.briviria.live.ui.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.ReserveEventInfo;
import com.briviria.live.modle.response.ReserveEventListResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TimeUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某一天的赛事列表（点亮赛事）：每条可点"提醒"预约或取消。eventType 为 -1 时不按类型筛选。
 */
public class FocusEventListFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and initViews; renaming a key in only one place makes
     * initViews fall back to its defaults.
     */
    private static final String DATE_TIME = "dateTime";
    private static final String EVENT_TYPE = "eventType";
    private static final String IS_FIRST = "isFirst";

    private String dateTime;
    /**
     * While this holds -1, getEventList leaves the eventType parameter out of the request
     * entirely.
     */
    private int eventType = -1;
    /**
     * Only when true does getEventList show the loading dialog before the request.
     */
    private boolean isFirst;
    private RecyclerView mRecyclerView;
    private EventAdapter mAdapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Values travel in the arguments Bundle, which the framework restores when it re-creates the
     * fragment, rather than in plain fields.
     */
    public static FocusEventListFragment newInstance(String dateTime, int eventType, boolean isFirst) {
        FocusEventListFragment fragment = new FocusEventListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DATE_TIME, dateTime);
        bundle.putInt(EVENT_TYPE, eventType);
        bundle.putBoolean(IS_FIRST, isFirst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus_event_list;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            dateTime = arguments.getString(DATE_TIME);
            // Defaults match the field initialisers, so a missing key means no type filter and no
            // dialog.
            eventType = arguments.getInt(EVENT_TYPE, -1);
            isFirst = arguments.getBoolean(IS_FIRST, false);
        }
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new EventAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks arrive only for views registered with addOnClickListener in convert, which
        // here is the reminder button alone.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvReserve) {
                reserve(position);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReserveEventInfo info = mAdapter.getItem(position);
            if (info != null && !TextUtils.isEmpty(info.getPlanListH5Url())) {
                IntentStart.startBrowser(getContext(), info.getPlanListH5Url());
            }
        });
        // The reload hook is given getEventList, the same fetch that onResume runs.
        setReloadInterface(this::getEventList);
    }

    /**
     * 每次页面回到前台时读取列表，别处（更多赛事弹窗）改过的提醒也随之显示
     */
    @Override
    public void onResume() {
        super.onResume();
        getEventList();
    }

    private void getEventList() {
        if (isFirst) {
            showDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("dateTime", dateTime);
        if (eventType != -1) {
            params.put("eventType", eventType);
        }
        mAnchorImpl.getFocusEvent(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Both callbacks close the dialog, whether or not isFirst opened it.
                closeDialog();
                NetJsonBean<ReserveEventListResp> bean = GsonTool.json2Bean(data,
                        new TypeToken<NetJsonBean<ReserveEventListResp>>() {
                        }.getType());
                // A missing body, a failure flag, a null list or an empty list all lead to the
                // empty state. Only a non-empty list reaches the adapter.
                if (bean != null && bean.isSuccess() && bean.getData() != null
                        && bean.getData().getReserveEventsList() != null
                        && !bean.getData().getReserveEventsList().isEmpty()) {
                    changePageState(PageState.NORMAL);
                    // setNewData replaces the whole list, so rows from an earlier fetch or another
                    // day do not stay behind.
                    mAdapter.setNewData((List) bean.getData().getReserveEventsList());
                } else {
                    changeErrorPageIv(R.mipmap.nodata_calendar);
                    changePageState(PageState.EMPTY);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                closeDialog();
                // The adapter is not cleared here, so its data from the last successful fetch is
                // left in place.
                changePageState(PageState.ERROR);
            }
        }));
    }

    /**
     * 预约/取消提醒，成功后切换本条的提醒状态
     */
    private void reserve(int position) {
        ReserveEventInfo info = mAdapter.getItem(position);
        // When starLogin returns true, the method stops before building any request.
        if (info == null || IntentStart.starLogin(getContext())) return;
        // Flips the mark: 1 becomes 0 and any other value becomes 1. For example, a row with mark
        // 0 sends 1, and a row with mark 1 sends 0.
        final int newMark = info.getReserveMark() == 1 ? 0 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("eventId", info.getEventId());
        params.put("reserveMark", newMark);
        mAnchorImpl.setFocusEvent(params, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean bean = GsonTool.json2Bean(data, NetJsonBean.class);
                if (bean != null && bean.isSuccess()) {
                    // The item changes only after the server confirms, so a failed call leaves the
                    // button showing its old state.
                    info.setReserveMark(newMark);
                    mAdapter.notifyItemChanged(position);
                } else if (bean != null) {
                    // A reply that parses but reports failure shows its message; a reply that
                    // cannot be parsed shows nothing.
                    ToastUtils.show(getContext(), bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        }));
    }

    /**
     * Static nested, so it holds no reference to the fragment; its only job is drawing rows.
     */
    private static class EventAdapter extends BaseQuickAdapter<ReserveEventInfo, BaseViewHolder> {

        EventAdapter(List<ReserveEventInfo> data) {
            super(R.layout.item_focus_event, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReserveEventInfo item) {
            helper.setText(R.id.tvEventName, item.getEventName());
            // Only hour and minute are shown, e.g. a start time in the evening renders as 19:30,
            // with no date part.
            helper.setText(R.id.tvTime, TimeUtil.timeStamp2Date(item.getStartTime(), "HH:mm"));
            helper.setText(R.id.tvHomeTeam, item.getHomeTeam());
            helper.setText(R.id.tvAwayTeam, item.getAwayTeam());
            Glide.with(mContext).load(item.getHomeTeamLogoUrl()).into((ImageView) helper.getView(R.id.ivHomeTeam));
            Glide.with(mContext).load(item.getAwayTeamLogoUrl()).into((ImageView) helper.getView(R.id.ivAwayTeam));
            TextView tvReserve = helper.getView(R.id.tvReserve);
            // Only mark 1 counts as reminded, the same test reserve uses to choose the next mark.
            boolean reserved = item.getReserveMark() == 1;
            tvReserve.setText(reserved ? "已提醒" : "提醒");
            // The selected flag passes the reminded state on to the view's state-based styling.
            tvReserve.setSelected(reserved);
            // Registering the button routes its taps to the child-click listener in initViews
            // instead of the row click, which would open the browser.
            helper.addOnClickListener(R.id.tvReserve);
        }
    }
}
