/*
 * Shows the used-card records as a paged list, fetched with query type 3. init finds the views,
 * wires refresh to getRecords(true) and load-more to getRecords(false), then loads the first page.
 * getRecords resets or advances the queryId cursor. Its callback ignores any response whose cursor
 * no longer matches, appends rows to the list shared with the adapter, and swaps in an empty-state
 * adapter when nothing is loaded.
 */
package com.briviria.live.ui.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.modle.ReplyCardCouponInfoDTOSMode;
import com.briviria.live.modle.ReplyCardInfoMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.CardUsedPassAdapter;
import com.briviria.live.ui.myaccount.EmptyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.LaLog;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用记录
 */

public class CardPassRecordsFragment extends AliFragment {

    private SmartRefreshLayout refreshLayout;
    private RelativeLayout activity_rootview;
    private TimePickerView pvCustomTime;
    private RecyclerView containerRcv;
    private CardUsedPassAdapter usedAdapter;
    /**
     * Shared with usedAdapter, so each change is followed by notifyDataSetChanged.
     */
    private List<ReplyCardCouponInfoDTOSMode> mLuckyInfoList = new ArrayList<>();

    private int pageSize = 10;
    private int queryId = 0;   // 分页接口id 默认为0

    /**
     * While set, load-more finishes at once without sending a request; a refresh clears it.
     */
    private boolean markLast = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_record;
    }

    @Override
    public void init() {
        iniView(view);
        getRecords(true);

    }



    private void iniView(View view) {
        containerRcv = (RecyclerView) view.findViewById(R.id.rcv_notify_friend_container);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_refresh_layout);

        activity_rootview = (RelativeLayout) view.findViewById(R.id.activity_rootview);


        // The adapter and the refresh listeners need the views found above.
        initRecyclerView();
    }


    private void initRecyclerView() {
        usedAdapter = new CardUsedPassAdapter(getActivity(), mLuckyInfoList);
        LinearLayoutManager mPginationLayoutManager = new LinearLayoutManager(MyApp.getInstance());
        containerRcv.setLayoutManager(mPginationLayoutManager);
        containerRcv.setAdapter(usedAdapter);
        // Refresh restarts from queryId 0, and load-more continues from the last loaded row.
        refreshLayout.setOnRefreshListener(refreshLayout -> getRecords(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getRecords(false));
        refreshLayout.setEnableLoadMore(true);
    }


    /**
     * 时间选择器初始化
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument 1 here is the second month of the
        // year.
        startDate.set(2015, 1, 1);
        Calendar endDate = Calendar.getInstance();
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                Log.i("onTimeSelect",date+"----");
                String timeTextStr = format.format(date);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM");

                // Picking a month reloads the list from the first page.
                getRecords(true);
            }
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(activity_rootview)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#7B7B7B"))
                .build();
    }




    /**
     * @param refresh true 重新加载，false 加载更多
     */
    private void getRecords(boolean refresh) {
        // When the fragment is detached from its activity, no request is sent and the list is left
        // as it is.
        if (getActivity() == null) return;


        if (refresh) {
            // A refresh empties the list and the adapter at once, before the response arrives.
            markLast = false;
            queryId = 0;
            mLuckyInfoList.clear();
            usedAdapter.notifyDataSetChanged();
        } else {
            if (markLast) {
                refreshLayout.finishLoadMore();
                return;
            }
            if (mLuckyInfoList != null) {
                // Example: if the last loaded row has receive id 42, the next page is requested
                // with queryId 42; an empty list keeps the current queryId.
                int max = mLuckyInfoList.size() - 1;
                if (max>=0){
                    queryId = mLuckyInfoList.get(max).getReceiveId();
                }

            }
        }


        // The cursor is captured so that the callback can tell whether it is still current.
        final int requestId = queryId;
        Map<String, Object> params = new HashMap<>();
        params.put("queryId", queryId);
        params.put("queryType", 3);
        addDispose(AnchorImpl.api().getPackageList(params).compose(Convert.io_main())
                .subscribe(response -> {
                    LaLog.d("package数据获取成功-卡片历史记录");
                    // A stale response is dropped; for example, a load-more sent with queryId 42
                    // that returns after a refresh has reset queryId to 0 changes nothing.
                    if (requestId != queryId) return;
                    ReplyCardInfoMode data = response.getData();
                    if (data!=null){
                        // The first page replaces anything added since the refresh cleared the
                        // list.
                        if (queryId ==0 ){
                            mLuckyInfoList.clear();
                        }
                        // An empty page swaps in EmptyAdapter only when no rows are loaded.
                        if (data.getCardCouponInfoDTOS()!=null && data.getCardCouponInfoDTOS().size()>0){
                            mLuckyInfoList.addAll(data.getCardCouponInfoDTOS());
                        }else if (mLuckyInfoList.size() == 0) {
                            mLuckyInfoList.clear();
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                        }

                    }else {
                        // A response without data shows the empty-state adapter only when no rows
                        // are loaded.
                        if (mLuckyInfoList.size() == 0) {
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));

                        }
                    }

                    // This runs for every accepted response, and then both spinners stop.
                    usedAdapter.notifyDataSetChanged();
                    finishRefreshLayout();


                }, new InternetException() {
                    @Override
                    public void onError(int code, String msg) {
                        LaLog.d("package数据获取失败-卡片历史记录");
                        // On failure the loaded rows stay, and only an empty list gets the
                        // empty-state adapter.
                        if (mLuckyInfoList.size() <= 0) {
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                            usedAdapter.notifyDataSetChanged();
                        }
                        finishRefreshLayout();
                    }
                }));

    }


    /**
     * Stops both indicators, because one callback path serves both refresh and load-more.
     */
    private void finishRefreshLayout(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
