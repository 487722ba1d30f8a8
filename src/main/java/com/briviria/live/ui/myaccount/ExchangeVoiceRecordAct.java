/*
 * Shows a month's voice-room coin exchange records in a refreshable list that loads ten records
 * per page. The month string, formatted as yyyy-MM, is the filter sent with every request. The
 * title-bar picker, pull-to-refresh and load-more all call getRecords, and its callback updates
 * recordBeans, the adapter, the page state and the refresh spinners. init sets up the adapter and
 * the picker before the first getRecords call, because the callback uses both.
 */
package com.briviria.live.ui.myaccount;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.topic.SimpleDividerDecoration;
import com.briviria.live.ui.myaccount.bean.ExchangeVoiceRecordBean;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeVoiceRecordAct extends BaseActivity {

    /**
     * These three fields are assigned by the generated ViewInjector, so they must keep package
     * visibility and are null before injection.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    MultipleStatusLayout mStatus;
    private BaseQuickAdapter<ExchangeVoiceRecordBean.VoiceRecordBean, BaseViewHolder> mAdapter;
    /**
     * Current filter in yyyy-MM form; it starts at the current month and changes only when the
     * picker returns a date.
     */
    private String month ;
    private TimePickerView mCustomTime;
    private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    /**
     * Backing list for the adapter; a refresh replaces this reference with the server's list
     * rather than refilling it.
     */
    private List<ExchangeVoiceRecordBean.VoiceRecordBean> recordBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
    }

    @Override
    protected void init () {
        setTitle("兑换记录");
        month = TimeUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM");
        setTvRight(TimeUtil.timestampToStr(System.currentTimeMillis(),"yyyy年MM月"));
        mTvRight.setTextColor(Color.parseColor("#262626"));
        // Compound drawables need explicit bounds, because setCompoundDrawables draws nothing
        // without them.
        Drawable drawable = getResources().getDrawable(R.mipmap.more_gray_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvRight.setCompoundDrawables(null, null, drawable, null);
        // The keyboard is closed before the picker is shown so it cannot cover the wheels.
        mTvRight.setOnClickListener(v -> {
            UtilTool.closeKeybord(ExchangeVoiceRecordAct.this);
            mCustomTime.show();
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecords(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecords(true);
            }
        });
        // Nested scrolling is disabled so the RecyclerView leaves scroll gestures to the
        // surrounding refresh layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this));
        mAdapter = new BaseQuickAdapter<ExchangeVoiceRecordBean.VoiceRecordBean, BaseViewHolder>(R.layout.item_exchange_voice_record, recordBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeVoiceRecordBean.VoiceRecordBean item) {
                helper.setText(R.id.title,item.getConsumeChineseType());
                // Records of type "consume_slave" show a minus sign in red; every other type shows
                // a plus sign in green.
                if ("consume_slave".equals(item.getType())){
                    helper.setText(R.id.num,"-" + item.getAmount());
                    helper.setTextColor(R.id.num,Color.parseColor("#E60000"));
                }else {
                    helper.setText(R.id.num,"+" + item.getAmount());
                    helper.setTextColor(R.id.num,Color.parseColor("#00BD7E"));
                }
                helper.setText(R.id.coin,"帐号余额：" + item.getCoin() + "宝石");
                // paymentTime is in seconds and Date expects milliseconds, so a value of
                // 1700000000 becomes 1700000000000; the 1000L literal keeps the product in long
                // arithmetic.
                helper.setText(R.id.time,TimeUtil.dateToStr(new Date(item.getPaymentTime() * 1000L)));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        initCustomTimePicker();
        getRecords(false);
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February; the picker cannot go
        // earlier than that date.
        startDate.set(2015, 1, 1);
        Calendar endDate = Calendar.getInstance();//系统当前时间
        //时间选择器
        mCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                String time = sdf.format(date);
                mTvRight.setText(time);
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
                // The display text and the request filter are formatted separately, and the list
                // reloads from page 1 for the newly chosen month.
                month = sdf1.format(date);
                getRecords(false);
            }
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, -20, -40, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#7B7B7B"))
                .build();
    }

    private void getRecords(boolean loadMore) {
        Map<String, Object> params = new HashMap<>();
        // The page number is derived from how many records are already held. With 20 loaded it
        // asks for page 3, but with 25 it also gets 25/10+1 = 3, because integer division drops
        // the remainder.
        params.put("pageNo",loadMore ? recordBeans.size() / 10 + 1 : 1);
        params.put( "pageSize",10);
        params.put("actionDate",month);
        mMyAccountInfoImpl.getVoiceRoomCoinRecord(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<ExchangeVoiceRecordBean> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<ExchangeVoiceRecordBean>>(){}.getType());
                if (bean.isSuccess()){
                    mStatus.changePageState(MultipleStatusLayout.PageState.NORMAL);
                    // Load-more appends to the current list, and a refresh swaps in the returned
                    // list. The empty state is only checked on refresh, and it overrides the
                    // NORMAL state set just above.
                    if (loadMore){
                        recordBeans.addAll(bean.getData().getDiamondConsumeDetailsList());
                    }else {
                        recordBeans.clear();
                        recordBeans = bean.getData().getDiamondConsumeDetailsList();
                        if (recordBeans.size() == 0){
                            mStatus.setEmptyText("暂无数据");
                            mStatus.changePageState(MultipleStatusLayout.PageState.EMPTY);
                        }
                    }
                    // A zero next-page mark ends loading with no more data, so the footer stops
                    // offering further pages until the next refresh.
                    if (bean.getData().getHasNextPageMark() == 0){
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                    // setNewData is needed because a refresh replaced recordBeans and the adapter
                    // still holds the old reference.
                    mAdapter.setNewData(recordBeans);
                }else {
                    // An unsuccessful response shows the error state; onFault only ends the
                    // spinners.
                    mStatus.changePageState(MultipleStatusLayout.PageState.ERROR);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFault(String errorCode) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_voice_record;
    }
}
