/*
 * Shows a cursor-paged list of card and coupon use records fetched from
 * AnchorImpl.api().getPackageList. init binds the views, wires the adapter tap and the
 * SmartRefreshLayout pull and load-more listeners, then calls getRecords(true). A refresh resets
 * the cursor queryId to 0. A load-more sets queryId to the receiveId of the last loaded record and
 * appends the next batch to mLuckyInfoList, which the adapter holds by reference. An empty later
 * batch sets markLast, so further load-more calls stop without a request. Tapping an unclaimed
 * gift record opens ObtainCardInfoActivity with the address from the latest response.
 */
package com.briviria.live.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.briviria.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.ObtainCardInfoActivity;
import com.briviria.live.ui.adapter.CardUsedAdapter;
import com.briviria.live.ui.myaccount.EmptyAdapter;
import com.briviria.live.ui.myaccount.bean.ExchangeInfoList;
import com.briviria.live.utils.IntentStart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class CardUseRecordsFragment extends AliFragment {

    List<ExchangeInfoList.MyExchangeInfoList> itemList = new ArrayList();
    private RecyclerView containerRcv; //展示的容器
    private SmartRefreshLayout refreshLayout; //刷新加载
    private CardUsedAdapter usedAdapter; //列表适配器
    /**
     * Backing list of usedAdapter. It is only cleared and appended to, never reassigned, so
     * notifyDataSetChanged always sees the current rows.
     */
    private List<ReplyCardCouponInfoDTOSMode> mLuckyInfoList = new ArrayList<>();
    private int queryId = 0; //请求列表第一个queryId为0
    /**
     * Set when a load-more response comes back empty and cleared only by a refresh. While it is
     * true, load-more just stops the spinner.
     */
    private boolean markLast = false;
    /**
     * Delivery address from the most recent response that had data. It is passed to
     * ObtainCardInfoActivity and stays null until the first such response.
     */
    private ReplycardCouponUserAddressInfoVOMode rbListAddress;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_record;
    }

    private TimePickerView pvCustomTime;
    private RelativeLayout activity_rootview;

    @Override
    public void init() {
        // iniView must run first, because getRecords and its callbacks use refreshLayout,
        // containerRcv and usedAdapter, which are set there.
        iniView(view);
        getRecords(true);
    }

    private void iniView(View view) {
        containerRcv = view.findViewById(R.id.rcv_notify_friend_container);
        refreshLayout = view.findViewById(R.id.srl_refresh_layout);
        activity_rootview = view.findViewById(R.id.activity_rootview);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter keeps mLuckyInfoList itself, so changing that list and calling
        // notifyDataSetChanged is all a reload needs.
        usedAdapter = new CardUsedAdapter(getActivity(), mLuckyInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getInstance());
        containerRcv.setLayoutManager(linearLayoutManager);
        containerRcv.setAdapter(usedAdapter);
        usedAdapter.setListClickListener(new CardUsedAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, ReplyCardCouponInfoDTOSMode info) {
                // Any exception while reading the record is printed and the tap is dropped.
                try {
                    String couponType = info.getCouponType();
                    // Records without a coupon type are ignored, which also keeps the contains
                    // call below from running on null.
                    if (TextUtils.isEmpty(couponType)) {
                        return;
                    }
                    // Only status 2 records whose type text contains 礼品 open the claim screen,
                    // with the record's receiveId as couponId. Any other tap does nothing.
                    if (info.getStatus() == 2 && couponType.contains("礼品")) { //未领取
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", rbListAddress);
                        bundle.putInt("couponId", info.getReceiveId());
                        IntentStart.star(mContext, ObtainCardInfoActivity.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecords(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false keeps the cursor moving on from the last loaded record instead of
                // restarting.
                getRecords(false);
            }
        });
        refreshLayout.setEnableLoadMore(true);//开启加载更多
    }

    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The picker attaches to activity_rootview and shows only the year and month columns,
        // since just the first two type flags are true.
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                Log.i("onTimeSelect", date + "----");
                format.format(date);

                new SimpleDateFormat("yyyy-MM"); //月份带0
                // A chosen month reloads the list from the first page.
                getRecords(true);
            }
        })
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setDecorView(activity_rootview)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier((float) 1.2)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#7B7B7B"))
                .build();
    }

    //获取数据
    private void getRecords(boolean isRefresh) {
        // Once the fragment has no activity, no request is sent and no view is touched.
        if (getActivity() == null)
            return;
        // A refresh restarts at cursor 0 and clears markLast so load-more works again. The rows on
        // screen are only cleared when the response arrives, so the old rows stay visible
        // meanwhile.
        if (isRefresh) {
            markLast = false;
            queryId = 0;
            itemList.clear();
        } else {
            if (markLast) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Load-more sends the last record's receiveId as the cursor. For example, if the last
            // loaded row has receiveId 57, the request carries queryId 57. With no rows loaded,
            // the previous queryId is kept.
            if (mLuckyInfoList != null) {
                int size = mLuckyInfoList.size() - 1;
                if (size >= 0) {
                    queryId = mLuckyInfoList.get(size).getReceiveId();
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("queryId", queryId);
        params.put("queryType", 2);
        addDispose(AnchorImpl.api().getPackageList(params)
                .compose(Convert.io_main())
                .subscribe(bean -> {
                    // Both spinners stop first, whatever the response holds.
                    finishRefreshLayout();
                    ReplyCardInfoMode result = bean.getData();
                    if (result != null) {
                        // A first-page response replaces the rows, and later pages append.
                        if (queryId == 0)
                            mLuckyInfoList.clear();
                        if (result.getCardCouponInfoDTOS() != null && result.getCardCouponInfoDTOS().size() > 0) {
                            mLuckyInfoList.addAll(result.getCardCouponInfoDTOS());
                        } else if (queryId != 0) {
                            markLast = true;
                        } else { // 为空时
                            mLuckyInfoList.clear();
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                        }
                        rbListAddress = result.getCardCouponUserAddressInfoVO();
                    } else if (mLuckyInfoList.size() == 0) {
                        containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                    }
                    usedAdapter.notifyDataSetChanged();
                }, new InternetException() {
                    @Override
                    public void onError(int code, String msg) {
                        LaLog.d("package数据获取失败-卡片历史记录");
                        // Errors keep any rows already shown. markLast and queryId stay unchanged,
                        // so a later load-more retries the same cursor.
                        if (mLuckyInfoList.size() <= 0) {
                            containerRcv.setAdapter(new EmptyAdapter(usedAdapter, mContext));
                            usedAdapter.notifyDataSetChanged();
                        }
                        finishRefreshLayout();
                    }
                }));
    }

    /**
     * Ends both the refresh and the load-more animation, because callers don't track which one
     * started the request.
     */
    private void finishRefreshLayout() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
