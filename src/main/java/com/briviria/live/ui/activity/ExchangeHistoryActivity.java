/*
 * Shows a paged history of balance changes for one month, with pull-to-refresh, load-more and a
 * month picker. The FROM intent extra picks the source: 1 calls rxHisotry, and any other value
 * calls rdHisotry and changes the bar title. After wiring the views, initView calls
 * initRefreshLayout and then _loadData. The refresh listener, the load-more listener and the
 * picker each change pageNo, actionDate or the no-more-data flag and call _loadData again. Each
 * response becomes Barrage rows in the list shown by RecordsHistoryAdapter.
 */
package com.briviria.live.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.response.ResponseRed;
import com.briviria.live.modle.response.ResponseRedMode;
import com.briviria.live.modle.response.ResponseRedd;
import com.briviria.live.modle.response.ResponseReddMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.RecordsHistoryAdapter;
import com.briviria.live.utils.UiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sunsta.bear.engine.picker.TimePickerView;
import com.sunsta.bear.entity.Barrage;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.faster.LADateTime;
import com.sunsta.bear.immersion.ColorDrawer;
import com.sunsta.bear.layout.INABadLayout;
import com.sunsta.bear.presenter.net.InternetException;
import com.sunsta.bear.view.AliActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeHistoryActivity extends AliActivity {


    @InjectView(R.id.ll1)
    LinearLayout ll1;
    @InjectView(R.id.fdm_time)
    TextView tvTime;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows asked for per request, sent as pageSize together with pageNo and actionDate.
     */
    private int pageSize = 20;
    /**
     * Page number starting at 1. It resets to 1 on refresh or on a new month, and steps back after
     * a failed load.
     */
    private int pageNo = 1;
    /**
     * Set from the last response's hasNextMark; load-more sends a request only while this is true.
     */
    private boolean hasNextMark = false;
    /**
     * Rows handed to the adapter. They are cleared when a first page arrives or a month is picked,
     * and new pages are appended to them.
     */
    private List<Barrage> list = new ArrayList<>();
    private RecordsHistoryAdapter adapter;
    /**
     * A value of 1 selects the rxHisotry source; any other value selects rdHisotry.
     */
    private int FROM = 1;
    /**
     * Month filter in yyyy-MM form. It starts at the current month and changes only through the
     * picker.
     */
    private String actionDate;

    @Override
    public void initView() {
        setContentView(R.layout.activity_exchange_history);
        // Must run after setContentView so that ll1, tvTime, recyclerView and refreshLayout are
        // set before they are used below.
        ButterKnife.inject(this);
        FROM = getIntent().getIntExtra("FROM", 1);
        if (FROM != 1) getInaBarlayout().setTitle("兑换记录");
        ll1.setOnClickListener(this::showDateWindow);
        actionDate = LADateTime.getInstance().getCurrentTimeInString("yyyy-MM");
        tvTime.setText(actionDate);

        // The adapter must exist before initRefreshLayout, which sets its item click listener, so
        // this order has to stay.
        adapter = new RecordsHistoryAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
        _loadData();

    }


    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // A refresh starts over at page 1 and turns load-more back on. The old rows stay until
            // the new first page arrives and clears the list.
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            _loadData();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // With no further page, no request is sent; the footer shows no more data and a toast
            // tells the user.
            if (hasNextMark) {
                pageNo++;
                _loadData();
            } else {
                refreshLayout.setNoMoreData(true);
                showToast(getString(R.string.srl_footer_nothing));
            }
        });
        adapter.setOnItemClickListener((barrage) -> {
            showToast(barrage.getLevel1());
        });
    }

    /**
     * Requests page pageNo of actionDate's month from the source chosen by FROM. Both branches
     * follow the same steps: end both spinners, clear the list on page 1, and show the empty state
     * if page 1 has no rows. Otherwise they convert the rows, update hasNextMark and notify the
     * adapter. A null data payload shows the empty state and leaves the list untouched.
     */
    private void _loadData() {

        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNo", pageNo);
        map.put("actionDate", actionDate);


        if (FROM != 1) {
            addDispose(AnchorImpl.api().rdHisotry(map)
                    .compose(Convert.io_main())
                    .subscribe((NetJsonBean<ResponseReddMode> bean) -> {
                        ResponseReddMode data = bean.getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            List<ResponseRedd> responseSign = data.getExchangeLogList();
                            // Clearing only on page 1 keeps earlier pages when loading more; for
                            // example, page 2 appends its rows after the 20 from page 1.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            // Only an empty first page counts as no data. An empty later page goes
                            // to the else branch, adds no rows and still updates hasNextMark.
                            if (pageNo == 1 && responseSign.size() == 0) {
                                inaBadlayout
                                        .setLightContent("暂无数据")
                                        .setIvErrorDrawableRes(R.mipmap.net_default)
                                        .trigger(INABadLayout.ErrorState.ERROR);
                            } else {
                                inaBadlayout.trigger();
                                for (ResponseRedd Red : responseSign) {
                                    Barrage barrage = new Barrage("image_text");
                                    barrage.setLevel1("兑换" + Red.getExchangeDiamond() + "宝石");
                                    barrage.setLevel2(DataService.getInstance().defaultEmpty(Red.getCreateTime(), "2020"));
                                    barrage.setLevel3("+" + Red.getExchangeRedDiamond() + "宝石");
                                    barrage.setLevel4("余额：" + Red.getTotalRedDiamond() + "宝石");
                                    list.add(barrage);
                                }

                                // A hasNextMark of 1 allows another page. Any other value ends
                                // paging and switches the footer to no more data.
                                if (data.getHasNextMark() == 1) {
                                    hasNextMark = true;
                                } else {
                                    hasNextMark = false;
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            inaBadlayout
                                    .setLightContent("暂无数据")
                                    .setIvErrorDrawableRes(R.mipmap.net_default)
                                    .trigger(INABadLayout.ErrorState.ERROR);
                        }

                    }, new InternetException() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            // Steps the page back so the next load-more asks for the same page
                            // again. For example, a failed page 3 leaves pageNo at 2, and the next
                            // load-more requests 3 again; page 1 is never lowered.
                            if (pageNo > 1) pageNo--;
                            UiUtil.showBadLayout(inaBadlayout, "暂无数据!");
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            inaBadlayout.trigger();
                        }
                    }));
        } else {
            addDispose(AnchorImpl.api().rxHisotry(map)
                    .compose(Convert.io_main())
                    .subscribe((NetJsonBean<ResponseRedMode> bean) -> {
                        ResponseRedMode data = bean.getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            List<ResponseRed> responseSign = data.getList();
                            if (pageNo == 1) {
                                list.clear();
                            }
                            if (pageNo == 1 && responseSign.size() == 0) {
                                inaBadlayout
                                        .setLightContent("暂无数据")
                                        .setIvErrorDrawableRes(R.mipmap.net_default)
                                        .trigger(INABadLayout.ErrorState.ERROR);
                            } else {
                                inaBadlayout.trigger();
                                for (ResponseRed Red : responseSign) {

                                    Barrage barrage = new Barrage("image_text");
                                    barrage.setLevel2(DataService.getInstance().defaultEmpty(Red.getCreateTime(), "2020"));
                                    // Row text depends on the change. A count of 0 is shown in
                                    // black with no sign; otherwise changeType 1 is shown in red
                                    // with a minus, and any other type in green with a plus. For
                                    // example, changeType 1 with changeCount 5 gives a red -5
                                    // line.
                                    if (Red.getChangeCount() == 0) {
                                        barrage.setLevel1(Red.getNickName() + Red.getGiftName());
                                        barrage.setLevel3("<font color=\"#000000\">" + Red.getChangeCount() + "宝石" + "</font>");
                                    } else if (Red.getChangeType() != 1) {
                                        barrage.setLevel1(Red.getNickName() + "送来" + Red.getGiftName());
                                        barrage.setLevel3("<font color=\"#00FF00\">" + "+" + Red.getChangeCount() + "宝石" + "</font>");
                                    } else {
                                        barrage.setLevel1("送给" + Red.getNickName() + Red.getGiftName());
                                        barrage.setLevel3("<font color=\"#FF0000\">" + "-" + Red.getChangeCount() + "宝石" + "</font>");
                                    }
                                    barrage.setLevel4("余额：" + Red.getTotalGold() + "宝石");
                                    list.add(barrage);
                                }

                                if (data.getHasNextMark() == 1) {
                                    hasNextMark = true;
                                } else {
                                    hasNextMark = false;
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            inaBadlayout
                                    .setLightContent("暂无数据")
                                    .setIvErrorDrawableRes(R.mipmap.net_default)
                                    .trigger(INABadLayout.ErrorState.ERROR);
                        }

                    }, new InternetException() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            // Same page rollback as in the rdHisotry branch, so a failed load-more
                            // can be retried at the same page.
                            if (pageNo > 1) pageNo--;
                            UiUtil.showBadLayout(inaBadlayout, "暂无数据!");
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            inaBadlayout.trigger();
                        }
                    }));
        }
    }









    /**
     * Opens a year-month picker whose years run from 2015 to the current year, starting at the
     * current date.
     */
    private void showDateWindow(View v) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        pvTime.setRange(2015, Calendar.getInstance().get(Calendar.YEAR));
        pvTime.setTime(LADateTime.getInstance().getCurrentDate());
        pvTime.setDialogMode();
        pvTime.setYearGravity(Gravity.RIGHT);
        pvTime.setMonthGravity(Gravity.LEFT);
        pvTime.setCancelTextColor(ColorDrawer.string2Int("#9D9D9D"));
        pvTime.setCancelTextSize(15);
        pvTime.setSubmitText("选择");
        pvTime.setSubmitTextSize(17);//确定按钮文字字体大小
        pvTime.setCyclic(true);//循环滚动

        pvTime.setSubmitTextColor(ColorDrawer.string2Int("#FF3434"));//确定按钮文字颜色

        // The chosen month is formatted as yyyy-MM and shown in tvTime and the bar. The list is
        // emptied at once, so the old month's rows vanish before the reload.
        pvTime.setOnTimeSelectListener(date -> {
            actionDate = LADateTime.getInstance().format(date, "yyyy-MM");
            tvTime.setText(actionDate);
            inaBarlayout.setRightTx(actionDate);
            list.clear();
            adapter.notifyDataSetChanged();
            // a new month starts again from the first page
            pageNo = 1;
            // Turns load-more back on in case the previous month had reached its last page.
            refreshLayout.setNoMoreData(false);
            _loadData();

        });
        pvTime.show();
    }

}
