/*
 * Shows a profile screen for the user given by the "uid" intent extra. initView binds the views,
 * wires the click and reload listeners, builds the three list adapters and an empty chart, then
 * calls loadData. On success, loadData's callback passes the parsed body to updateUI, which
 * refills the shared lists the adapters and chart read from. The two radio buttons switch the
 * chart between the hit-rate and average-odds series, resetting the axis bounds before each
 * switch, and an EventBus message with id -1 reloads the data.
 */
package com.briviria.live.ui.pushorder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.pushorder.adapter.HistoryRecordAdapter;
import com.briviria.live.ui.pushorder.views.LineChartValueFormatter;
import com.briviria.live.ui.pushorder.views.LineChartXAxisFormatter;
import com.briviria.live.ui.pushorder.views.TalentUserIconView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.view.AliActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  大神详情
 */
public class TalentDetailsActivity extends AliActivity implements OnChartValueSelectedListener, View.OnClickListener {
    /**
     * Backing list for leagueMatchAdapter; updateUI clears and refills this same list object and
     * notifies the adapter, so the adapter never needs a new list.
     */
    private List<String> leagueMatchList = new ArrayList<>();
    private BaseQuickAdapter leagueMatchAdapter;
    /**
     * Result strings for the recent-results grid, read by ProgrammeRecordAdapter's convert.
     */
    private List<String> ProgrammeRecordList = new ArrayList<>();
    /**
     * Chart series for hit rate; each Entry's x is the item's index in the talent detail list,
     * which lines it up with averageOddsList, mList and lineChartX.
     */
    ArrayList<Entry> hitRateList = new ArrayList<>();
    ArrayList<Entry> averageOddsList = new ArrayList<>();
    /**
     * Per-point content strings handed to the marker view, indexed like the chart entries.
     */
    List<String> mList = new ArrayList<>();
    private HistoryRecordAdapter historyRecordAdapter;
    private List<PlanTalentDetailBean.UserOtherPlanListBean> historyRecordList = new ArrayList<>();
    private BaseQuickAdapter ProgrammeRecordAdapter;
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.inject, otherwise findRequiredView cannot find
        // any of the ids.
        setContentView(R.layout.activity_talent_details);
        ButterKnife.inject(this);
        // The isRegistered check stops a second registration if initView runs again; onDestroy
        // unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // uid stays 0 if the extra is missing; it must be set before loadData, which sends it as
        // the request parameter.
        if (getIntent() != null){
            uid = getIntent().getIntExtra("uid",0);
        }
        ivBackBtn.setOnClickListener(this);
        rbAverageOdds.setOnClickListener(this);
        rbHitRate.setOnClickListener(this);
        barRightBtn.setOnClickListener(this);
        initRecyclerView();
        // Starts with the fixed 0 to 100 bounds used for the hit-rate view.
        initLineChart(max,min);
        loadData();

        //判断是否是自己的详情
        if ("".equals(SignOutUtil.getUserId())){
            barRightBtn.setVisibility(View.GONE);
        }else {
            if (uid == Integer.parseInt(SignOutUtil.getUserId())){
                barRightBtn.setVisibility(View.VISIBLE);
            }else {
                barRightBtn.setVisibility(View.GONE);
            }
        }

        //刷新页面
        state_layout.setReloadListener(() -> {
            loadData();
        });


    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLeagueMatch.setLayoutManager(layoutManager);
        leagueMatchAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_league_match,leagueMatchList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_match_name,item);
            }

        };
        rvLeagueMatch.setAdapter(leagueMatchAdapter);

        // Ten columns, so the last ten results fill a single row.
        GridLayoutManager samepleLayoutManager = new GridLayoutManager(mContext, 10) ;
        rvProgrammeRecord.setLayoutManager(samepleLayoutManager);
        ProgrammeRecordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_programme,ProgrammeRecordList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Maps each result string to a label and background: "win" gives 红, "lose" gives 黑
                // and "draw" gives 平.
                if ("win".equals(item)){
                    helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_programme,"红");
                    helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_win));
                }else if ("lose".equals(item)){
                    helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_programme,"黑");
                    helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_loss));
                }else if ("draw".equals(item)){
                    helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_programme,"平");
                    helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_draw));
                }else {
                    helper.getView(R.id.tv_programme).setVisibility(View.GONE);
                }
            }
        };
        rvProgrammeRecord.setAdapter(ProgrammeRecordAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(layoutManager3);
        historyRecordAdapter = new HistoryRecordAdapter(historyRecordList);
        historyRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped history item, passing its planId as a
                // string.
                NewPushOrderDetailsActivity.start(mContext,historyRecordList.get(position).getPlanId() + "");
            }
        });
        rvHistory.setAdapter(historyRecordAdapter);
    }

    /**
     * Fixed left-axis bounds for the hit-rate view.
     */
    private float max = 100;
    private float min = 0;
    /**
     * Left-axis bounds for the average-odds view; they stay 0 until updateUI computes them from
     * the response.
     */
    private float maxRewardRatio = 0;
    private float minRewardRatio = 0;
    /**
     * 赔率折线图
     */
    private void initLineChart(float maxRewardRatio, float minRewardRatio) {
        lineChart.setBackgroundColor(Color.WHITE);
        String emptyHitText = "没有获取到数据哦~";
        lineChart.setNoDataText(emptyHitText);
        lineChart.setNoDataTextColor(Color.parseColor("#00bcef"));
        lineChart.setScaleEnabled(false);
        lineChart.setHighlightPerTapEnabled(true);
        // 描述说明
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setDrawBorders(false);
        //图例说明
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        lineChart.setExtraBottomOffset(10);
        lineChart.setTouchEnabled(true);
        lineChart.setEnabled(true);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDragEnabled(true);
        //设置x默认轴线条样式
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        xAxis.setTextSize(10);
        // Forces exactly four x labels, matching the four slots of lineChartX.
        xAxis.setLabelCount(4,true);
        xAxis.setTextColor(Color.parseColor("#808080"));
        // The formatter is given the lineChartX array before any data has loaded; updateUI later
        // writes labels into this same array in place.
        xAxis.setValueFormatter(new LineChartXAxisFormatter(lineChartX));
        xAxis.setDrawLimitLinesBehindData(true);
        //设置Y默认轴线条样式
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#808080"));
        leftAxis.setTextSize(8);
        leftAxis.setXOffset(15);
        // Left-axis labels go through LargeValueFormatter with a "%" suffix.
        leftAxis.setValueFormatter(new LargeValueFormatter("%"));
        leftAxis.setAxisMaximum(maxRewardRatio);
        leftAxis.setAxisMinimum(minRewardRatio);
        leftAxis.setDrawLimitLinesBehindData(true);
        lineChart.animateX(300);
    }

    /**
     * Shows values as the chart's single line. If the chart already has a data set, its values are
     * replaced in place and its styling is kept; otherwise a new styled set is built and attached.
     */
    private void setData(int count, List<Entry> values) {
        // This reuse branch is what lets the radio buttons swap between the two series without
        // rebuilding the styling.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {//设置样式
            LineDataSet set1;
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#E60000"));
            set1.setCircleColor(Color.parseColor("#E60000"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setValueFormatter(new LineChartValueFormatter());
            set1.setDrawCircleHole(true);//false 设置小实心圆
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.parseColor("#808080"));
            set1.enableDashedHighlightLine(10f, 0f, 0f);
            set1.setHighlightLineWidth(2f);
            set1.setHighLightColor(Color.RED);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            // 填充区域以左侧Y轴最小值为底
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            //设置底部背景渐变颜色
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    AnchorImpl mAnchorImpl = new AnchorImpl();

    private void loadData() {

        // The uid is sent as a string; OnSuccess routes the response to one of the two callbacks
        // below.
        mAnchorImpl.getPlanTalentDetail(uid + "", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // Switching to the error state exposes the reload listener set in initView.
                if (state_layout != null){
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }

            }

            @Override
            public void onSuccess(String result) {
                // The page goes to its normal state before parsing, so an unsuccessful response
                // body still shows the page, just without an updateUI call.
                if (state_layout != null){
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                NetJsonBean<PlanTalentDetailBean> userBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<PlanTalentDetailBean>>() {
                }.getType());
                PlanTalentDetailBean body = userBean.getData();
                // updateUI runs only when the wrapper reports success and carries a body.
                if (userBean.isSuccess() && body != null) {
                    updateUI(body);
                }
            }
        }));
    }

    /**
     * Four x-axis labels, one per detail item, filled by updateUI.
     */
    String[] lineChartX = new String[4];

    public void updateUI(PlanTalentDetailBean planTalentDetailBean) {
        tivUser.updateUI(planTalentDetailBean.getAnchorInfo());
        //简介
        tvValue.setText(planTalentDetailBean.getAnchorInfo().getIntroduction());
        //平均赔率参考值
        maxRewardRatio = planTalentDetailBean.getMaxRewardRatio() + 20;
        minRewardRatio = planTalentDetailBean.getMinRewardRatio() -20;
        //单前大神前10场战果
        if (planTalentDetailBean.getLastTenPlanResultList() != null && planTalentDetailBean.getLastTenPlanResultList().size()>0){
            List<String> lastTenPlanResultList = planTalentDetailBean.getLastTenPlanResultList();
            ProgrammeRecordList.clear();
            ProgrammeRecordList.addAll(lastTenPlanResultList);
            ProgrammeRecordAdapter.notifyDataSetChanged();
        }

        //战绩参考值
        if (planTalentDetailBean.getTalentDetailList() != null && planTalentDetailBean.getTalentDetailList().size()>0){
            hitRateList.clear();
            mList.clear();
            averageOddsList.clear();
            for (int i = 0;i<planTalentDetailBean.getTalentDetailList().size();i++){
                hitRateList.add(new Entry(i,planTalentDetailBean.getTalentDetailList().get(i).getWinRatio()));
                mList.add(planTalentDetailBean.getTalentDetailList().get(i).getContent());
                averageOddsList.add(new Entry(i,planTalentDetailBean.getTalentDetailList().get(i).getRewardRatio()));
                lineChartX[i] = planTalentDetailBean.getTalentDetailList().get(i).getTalentDetailRate().getSessionsName();
            }
            // custom markView
            MyMarkerView myMarkerView = new MyMarkerView(TalentDetailsActivity.this, mList, R.layout.custom_marker_view);
            myMarkerView.setChartView(lineChart);
            lineChart.setMarker(myMarkerView);
            // After each load the chart shows the hit-rate series, whichever radio button is
            // checked.
            setData(4,hitRateList);
        }

        //特长联赛
        if (!planTalentDetailBean.getAnchorInfo().getLeagueLabel().isEmpty() && !"".equals(planTalentDetailBean.getAnchorInfo().getLeagueLabel())){
            leagueMatchList.clear();
            String leagueLabel = planTalentDetailBean.getAnchorInfo().getLeagueLabel();
            if (leagueLabel.contains(",")){
                String[] split = leagueLabel.split(",");
                for (int i = 0; i<split.length; i++){
                    leagueMatchList.add(split[i]);
                }
            }else {
                leagueMatchList.add(leagueLabel);
            }
            leagueMatchAdapter.notifyDataSetChanged();
        }
        //历史战绩(用户的的其他计划列表)
        if (!planTalentDetailBean.getUserOtherPlanList().isEmpty() && !"".equals(planTalentDetailBean.getUserOtherPlanList())){
            historyRecordList.clear();
            List<PlanTalentDetailBean.UserOtherPlanListBean> userOtherPlanList = planTalentDetailBean.getUserOtherPlanList();
            historyRecordList.addAll(userOtherPlanList);
            historyRecordAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Id of the profile being shown, read from the intent in initView.
     */
    private int uid = 0;
    /**
     * These fields are assigned by TalentDetailsActivity$$ViewInjector, so their names and types
     * must match what it casts to.
     */
    ImageView ivBackBtn;
    TextView titleText;
    TextView barRightBtn;
    TalentUserIconView tivUser;
    TextView tvValue;
    RecyclerView rvLeagueMatch;
    LineChart lineChart;
    RadioButton rbHitRate;
    RadioButton rbAverageOdds;
    RecyclerView rvProgrammeRecord;
    RecyclerView rvHistory;
    MultipleStatusLayout state_layout;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView so the bus stops delivering to this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, because loadData's callbacks touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only message id -1 triggers a refetch; all other ids are ignored.
        if (messageEvent.getMsgId() == -1){
            loadData();
        }
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }


    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            // Resets the axis to 0–100 before drawing the hit-rate series, because the odds view
            // may have changed the bounds.
            case R.id.rbHitRate://命中率
                initLineChart(max,min);
                setData(4,hitRateList);
                break;
            // Uses the padded bounds from updateUI; before any data loads these are 0 and 0.
            case R.id.rbAverageOdds://平均赔率
                initLineChart(maxRewardRatio,minRewardRatio);
                setData(4,averageOddsList);
                break;
            // Shown only on the user's own profile, as set in initView.
            case R.id.barRightBtn://发布计划
                IntentStart.star(mContext,SendProjectActivity.class);
                break;

        }
    }


}
