/*
 * Shows a user's plan details: win and membership labels, the last plan results as coloured cells,
 * league tags, a line chart that switches between hit rate and average odds, and a list of the
 * user's other plans. initViews wires the views, builds the three lists and the chart, then calls
 * loadData. loadData fetches the detail for uid through AnchorImpl and passes a successful,
 * non-null result to updateUI. updateUI refills the shared backing lists in place and keeps the
 * chart inputs (two Entry lists, lineChartX and the odds range), so onClick can redraw either tab
 * without another request. Pull to refresh, the status layout's reload and an EventBus message
 * with id -1 each run loadData again.
 */
package com.briviria.live.ui.circle.center;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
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
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.pushorder.MyMarkerView;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.ui.pushorder.PlanTalentDetailBean;
import com.briviria.live.ui.pushorder.adapter.HistoryRecordAdapter;
import com.briviria.live.ui.pushorder.views.LineChartValueFormatter;
import com.briviria.live.ui.pushorder.views.LineChartXAxisFormatter;
import com.briviria.live.ui.pushorder.views.TalentUserIconView;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划-计划详情
 */
public class CenterPlanFragment1 extends BaseFragment implements
        BaseFragment.ReloadInterface,
        OnChartValueSelectedListener {
    /**
     * The view fields are filled by the generated injector and set to null by its reset. llLabel
     * stays as the layout sets it until showLabel makes it visible.
     */
    LinearLayout llLabel;

    TalentUserIconView tivUser;
    TextView tvValue;// 近10场指数收益率

    RecyclerView rvLeagueMatch;//联赛标签

    LineChart lineChart;

    RadioButton rbHitRate;//命中率
    RadioButton rbAverageOdds;//平均赔率

    RecyclerView rvProgrammeRecord;//近10场方案记录

    RecyclerView rvHistory;//历史推荐

    MultipleStatusLayout state_layout;

    FrameLayout flHead;

    /**
     * The adapters are handed the list fields below once, in initRecyclerView. Updates therefore
     * clear and refill those same list instances and then notify the adapters, and must not
     * replace the lists.
     */
    private BaseQuickAdapter leagueMatchAdapter;// 联赛匹配
    private BaseQuickAdapter ProgrammeRecordAdapter;// 近10场方案记录适配器
    private HistoryRecordAdapter historyRecordAdapter;// 历史记录适配器

    private List<String> leagueMatchList = new ArrayList<>();
    private List<String> ProgrammeRecordList = new ArrayList<>();
    /**
     * Each Entry uses the item's index in the talent detail list as x and its win ratio as y.
     * averageOddsList below uses the same x with the reward ratio.
     */
    ArrayList<Entry> hitRateList = new ArrayList<>();//命中率列表数据 list
    ArrayList<Entry> averageOddsList = new ArrayList<>();//平均赔率列表数据 list
    /**
     * Holds each point's content text at the same index as its entries, and is given to the chart
     * marker in updateUI.
     */
    List<String> mList = new ArrayList<>();

    private List<PlanTalentDetailBean.UserOtherPlanListBean> historyRecordList = new ArrayList<>();// 历史记录list

    SmartRefreshLayout freshLayout;

    TextView tvRecord;
    TextView tvTag1;
    TextView tvTag2;

    TextView tvTip;

    /**
     * Compared with SignOutUtil.getUserId() to decide whether the publish button shows, and sent
     * as the id in loadData. It keeps "0" unless a saved-state bundle holds "uId".
     */
    private String uid = "0";//达人id

    //命中率，纵坐标范围
    private float max = 100.0f;
    /**
     * Fixed y range for the hit-rate tab, from 0 to 100.
     */
    private float min = 0.0f;

    //平均赔率，纵坐标范围
    private float maxRewardRatio = 0;
    /**
     * Set in updateUI to the returned maximum plus 20 and minimum minus 20. Both stay 0 until the
     * first successful load.
     */
    private float minRewardRatio = 0;

    AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Labels for each x index, read by the x-axis formatter. It starts with four slots and is
     * replaced by a longer array when more points arrive.
     */
    String[] lineChartX = new String[4];

    /**
     * Stores userId in the fragment's arguments under the key "uId".
     */
    public static CenterPlanFragment1 newInstance(String userId) {

        CenterPlanFragment1 fragment = new CenterPlanFragment1();

        Bundle bundle = new Bundle();
        bundle.putString("uId", userId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // uid comes only from the saved-state bundle, under the same "uId" key.
        super.initArguments(savedInstanceState);
        if (savedInstanceState != null) {
            uid = savedInstanceState.getString("uId");
        }
        // The isRegistered guard avoids EventBus's error on registering the same subscriber twice.
        // onDestroyView undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews() {
        // These header views stay hidden on this page whatever the data.
        flHead.setVisibility(View.GONE);
        tivUser.setVisibility(View.GONE);
        tvValue.setVisibility(View.GONE);
        // The tip is shown only when the hosting context is a KingCenterActivity.
        if (getContext() instanceof KingCenterActivity) {
            tvTip.setVisibility(View.VISIBLE);
        }
        // 发布计划 shows only on one's own page, as in TalentDetailsActivity.
        parentView.findViewById(R.id.barRightBtn).setVisibility(uid.equals(SignOutUtil.getUserId()) ? View.VISIBLE : View.GONE);
        // The click goes to onClick, which opens SendProjectActivity.
        parentView.findViewById(R.id.barRightBtn).setOnClickListener(this);
        // The cast assumes freshLayout sits directly in a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) freshLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        freshLayout.setEnableRefresh(true);
        // A pull reloads everything, and both loadData callbacks end the refresh animation.
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Both radio buttons go through onClick, which resets the y range before drawing the
        // chosen data.
        rbAverageOdds.setOnClickListener(this);
        rbHitRate.setOnClickListener(this);
        initRecyclerView();
        // The chart starts on the hit-rate range, matching the else branch in updateUI.
        initLineChart(max, min);

        loadData();
        // The status layout's reload button repeats the same request as pull to refresh.
        state_layout.setReloadListener(() -> {
            loadData();
        });
    }


    @Override
    protected void initViewsData() {

    }

    @Override
    public void reloadClickListener() {
        showDialog();
        initViewsData();
    }

    /**
     * Creates all three lists. Each adapter renders straight from its field list, so loadData only
     * has to refill the lists and notify.
     */
    private void initRecyclerView() {
        LinearLayoutManager leagueMatchLayoutManager = new LinearLayoutManager(getContext());
        leagueMatchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLeagueMatch.setLayoutManager(leagueMatchLayoutManager);
        leagueMatchAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_league_match, leagueMatchList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_match_name, item);
            }
        };
        rvLeagueMatch.setAdapter(leagueMatchAdapter);


        // Ten columns place up to ten result cells in one row.
        GridLayoutManager ProgrammeRecordLayoutManager = new GridLayoutManager(getContext(), 10);
        rvProgrammeRecord.setLayoutManager(ProgrammeRecordLayoutManager);
        ProgrammeRecordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_programme, ProgrammeRecordList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // "win", "lose" and "draw" each get their own text and background drawable. Any
                // other value, including null since equals is called on the literal, hides the
                // cell.
                if ("win".equals(item)) {
                    helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_programme, "红");
                    helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_win));
                } else if ("lose".equals(item)) {
                    helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_programme, "黑");
                    helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_loss));
                } else if ("draw".equals(item)) {
                    helper.getView(R.id.tv_programme).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_programme, "平");
                    helper.getView(R.id.tv_programme).setBackground(mContext.getDrawable(R.drawable.shape_programme_draw));
                } else
                    helper.getView(R.id.tv_programme).setVisibility(View.GONE);

            }
        };
        rvProgrammeRecord.setAdapter(ProgrammeRecordAdapter);

        LinearLayoutManager historyRecordLayoutManager = new LinearLayoutManager(getContext());
        historyRecordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(historyRecordLayoutManager);
        historyRecordAdapter = new HistoryRecordAdapter(historyRecordList);
        historyRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes historyRecordList, the same list the adapter shows.
                // Concatenating with "" turns the plan id into a String for
                // NewPushOrderDetailsActivity.start.
                String mPlanId = historyRecordList.get(position).getPlanId() + "";

                NewPushOrderDetailsActivity.start(view.getContext(), mPlanId);
            }
        });
        rvHistory.setAdapter(historyRecordAdapter);
    }

    /**
     * Called at startup and on every tab switch, so it only styles the chart and sets the y range.
     * Data is left to setData. With labelCount 6 forced, a 0–100 range is labelled 0, 20, 40, 60,
     * 80, 100.
     */
    private void initLineChart(float maxNumber, float minNumber) {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setNoDataText("没有获取到数据哦~");
        lineChart.setNoDataTextColor(Color.parseColor("#00bcef"));

        lineChart.setScaleEnabled(false);//设置启用或禁用缩放手势图表上的两个轴。

        lineChart.setHighlightPerTapEnabled(true);//默认值为真，如果设置为false，则不会发生高光标记图表中的点。
        // 禁用描述
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setDrawBorders(false);

        lineChart.getLegend().setEnabled(false);//隐藏图例

        lineChart.setExtraBottomOffset(10);//设置额外的底部偏移，以在图表周围提供更多空间

        lineChart.setTouchEnabled(true);//设置启用或禁用所有情况的图表交互。默认情况下，这被设定为真实的。

        lineChart.setEnabled(true);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDragEnabled(true);//设置是否可以通过手指拖动

        //XAxis底部显示
        XAxis xAxis = lineChart.getXAxis();

        xAxis.setDrawGridLines(false);//网格线
        xAxis.setDrawAxisLine(true);//轴

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//让x轴在下面
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));//设置x轴颜色
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(4, true);
        xAxis.setTextColor(Color.parseColor("#808080"));

        // The formatter is built on the current lineChartX array, which is why updateUI installs a
        // new formatter whenever it replaces that array.
        xAxis.setValueFormatter(new LineChartXAxisFormatter(lineChartX));
        xAxis.setDrawLimitLinesBehindData(true);

        YAxis yAxis = lineChart.getAxisLeft();

        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false);

        yAxis.setAxisLineColor(Color.parseColor("#cccccc"));//设置y轴颜色
        //y轴分段数=6（包含两端点）
        yAxis.setLabelCount(6, true);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setTextColor(Color.parseColor("#808080"));
        yAxis.setTextSize(8f);
        yAxis.setXOffset(15f);
        yAxis.setValueFormatter(new LargeValueFormatter("%"));

        // These bounds switch the axis between the hit-rate and odds ranges. They must be set
        // before setData so the redraw uses them.
        yAxis.setAxisMaximum(maxNumber);// 最大值
        yAxis.setAxisMinimum(minNumber);// 最小值

        yAxis.setDrawLimitLinesBehindData(true);

        lineChart.animateX(300);
    }

    /**
     * The first call creates data set 0 with all its styling. Later calls only swap that set's
     * values and notify, so styling set in the else branch is never applied again.
     */
    private void setData(int count, List<Entry> datalist) {
        LineDataSet set1;

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            //当前线图数据大于0，调用已存在的线数据
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // The set gets the same list object the fragment keeps. updateUI clears and refills it
            // before calling this again.
            set1.setValues(datalist);//设置数据源
            set1.notifyDataSetChanged();//让数据集知道其数据已经改变
            lineChart.getData().notifyDataChanged();//让数据对象知道其底层数据集数据已更改
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            //创建一组新的折线数据，并给他一个新的类型
            set1 = new LineDataSet(datalist, "DataSet 1");
            set1.setDrawIcons(false);//设置是否在图表中此LineDataSet的每个条目上绘制图标。
            set1.setColor(Color.parseColor("#E60000"));//设置折线颜色
            set1.setCircleColor(Color.parseColor("#E60000"));//设置拐点绘制的圆圈的颜色
            set1.setLineWidth(2f);//设置折线宽度
            set1.setCircleRadius(3f);//设置拐点绘制的圆圈的半径
            set1.setValueFormatter(new LineChartValueFormatter());
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.parseColor("#808080"));// 设置值的字体颜色
            set1.enableDashedHighlightLine(10f, 0f, 0f);//启用虚线高亮显示单行
            set1.setHighlightLineWidth(2f);
            set1.setHighLightColor(Color.RED);
            set1.setDrawHorizontalHighlightIndicator(false);// 隐藏水平高亮

            set1.setDrawFilled(true);//设置是否填充此LineDataSet
            // The fill reaches down to the left axis minimum, read at draw time, so it follows the
            // range each tab sets.
            set1.setFillFormatter(new IFillFormatter() { //填充到左侧坐标轴的最低值
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });
            // A drawable fill is used on API 18 and above, and a plain black fill on older
            // versions.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                //仅支持18及更高版本的api级别填充可绘制
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);//设置每个dataset使用的替代填充
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            LineData data = new LineData(dataSets);
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The callbacks null-check views because the injector's reset may have cleared them before
        // the response arrives.
        mAnchorImpl.getPlanTalentDetail(uid, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                if (freshLayout != null)
                    freshLayout.finishRefresh();
                if (state_layout != null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }

            @Override
            public void onSuccess(String s) {
                if (state_layout != null)
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                freshLayout.finishRefresh();
                PlanTalentDetailBean detailBean;
                // Parses the body as NetJsonBean wrapping a PlanTalentDetailBean. When the wrapper
                // is not a success or its data is null, the page is already NORMAL but keeps its
                // previous content.
                NetJsonBean netJsonBean = (NetJsonBean) GsonTool.json2Bean(s, new TypeToken<NetJsonBean<PlanTalentDetailBean>>() {
                }.getType());
                detailBean = (PlanTalentDetailBean) netJsonBean.getData();
                if (netJsonBean.isSuccess() && detailBean != null) {
                    updateUI(detailBean);
                }
            }
        }));
    }

    /**
     * 更新UI
     */
    public void updateUI(PlanTalentDetailBean bean) {
        // Labels are updated first, then the odds range, the result cells, the chart, the league
        // tags and the history list. Each section is skipped when its data is empty, leaving the
        // older content in place.
        updateLabel(bean.getAnchorInfo());//主播标签

        //赔率趋势-纵坐标范围
        maxRewardRatio = bean.getMaxRewardRatio() + 20;
        minRewardRatio = bean.getMinRewardRatio() - 20;

        if (bean.getLastTenPlanResultList() != null && bean.getLastTenPlanResultList().size() > 0) {
            List<String> listTemp = bean.getLastTenPlanResultList();
            ProgrammeRecordList.clear();
            ProgrammeRecordList.addAll(listTemp);
            ProgrammeRecordAdapter.notifyDataSetChanged();
        }
        //历史类型曲线图
        if (bean.getTalentDetailList() != null && bean.getTalentDetailList().size() > 0) {
            hitRateList.clear();
            mList.clear();//推荐内容标题
            averageOddsList.clear();//平均赔率
            // The label array only ever grows. A shorter list reuses it and overwrites only its
            // first entries; for example, six items replace the four-slot array with a six-slot
            // one and a new formatter.
            if (bean.getTalentDetailList().size() > lineChartX.length) {
                lineChartX = new String[bean.getTalentDetailList().size()];
                lineChart.getXAxis().setValueFormatter(new LineChartXAxisFormatter(lineChartX));
            }
            // Index i is the shared x for both Entry lists, mList and lineChartX, which keeps the
            // marker text and axis labels aligned with the points.
            for (int i = 0; i < bean.getTalentDetailList().size(); i++) {
                hitRateList.add(new Entry(i, bean.getTalentDetailList().get(i).getWinRatio()));//命中率
                mList.add(bean.getTalentDetailList().get(i).getContent());
                //平均赔率
                averageOddsList.add(new Entry(i, bean.getTalentDetailList().get(i).getRewardRatio()));
                // This assumes every detail item has a non-null getTalentDetailRate().
                lineChartX[i] = bean.getTalentDetailList().get(i).getTalentDetailRate().getSessionsName();
            }
            // 创建折线图标记样式
            MyMarkerView mv = new MyMarkerView(getContext(), mList, R.layout.custom_marker_view);
            // A new marker is built on each load, and it reads mList for the tapped point's text.
            mv.setChartView(lineChart);
            lineChart.setMarker(mv);
            // Redraws the chart with the checked tab's entries, reusing the existing data set when
            // there is one.
            if (rbAverageOdds.isChecked()) {
                // The odds range is re-applied because the new data may have moved its bounds. The
                // hit-rate branch keeps the fixed 0–100 range set earlier.
                initLineChart(maxRewardRatio, minRewardRatio);
                setData(4, averageOddsList);
            } else {
                setData(4, hitRateList);
            }
        }

        if (bean.getAnchorInfo() != null && !bean.getAnchorInfo().getLeagueLabel().isEmpty() && !"".equals(bean.getAnchorInfo().getLeagueLabel())) {
            leagueMatchList.clear();
            // A comma-separated label becomes several tags, so "A,B" gives two items. Java's split
            // drops trailing empty parts, so "A,B," also gives two.
            if (bean.getAnchorInfo().getLeagueLabel().contains(",")) {
                String[] labels = bean.getAnchorInfo().getLeagueLabel().split(",");
                for (int i = 0; i < labels.length; i++) {
                    leagueMatchList.add(labels[i]);
                }
            } else {
                leagueMatchList.add(bean.getAnchorInfo().getLeagueLabel());

            }
            leagueMatchAdapter.notifyDataSetChanged();
        }

        List<PlanTalentDetailBean.UserOtherPlanListBean> userOtherPlanList = bean.getUserOtherPlanList();
        // The history list is replaced only when the new list is non-empty.
        if (!bean.getUserOtherPlanList().isEmpty() && !"".equals(bean.getUserOtherPlanList())) {
            historyRecordList.clear();
            historyRecordList.addAll(userOtherPlanList);
            historyRecordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The label row is only ever turned on here, never hidden again.
     */
    private void showLabel() {
        if (llLabel.getVisibility() == View.GONE)
            llLabel.setVisibility(View.VISIBLE);
    }

    /**
     * 更新达人标签：第一个连红标签与会员标签
     */
    private void updateLabel(PlanTalentDetailBean.AnchorInfoBean bean) {
        // A null anchor info leaves every label as it was.
        if (bean == null) return;
        if (bean.getWinLabelList() == null || bean.getWinLabelList().size() == 0) {
            tvRecord.setVisibility(View.GONE);
        } else {
            showLabel();
            tvRecord.setVisibility(View.VISIBLE);
            // Only the first win label is shown. Type 1 marks the view selected and appends a
            // fixed suffix to its content; other types show the content alone.
            if (bean.getWinLabelList().get(0).getLabelType() == 1) {
                tvRecord.setSelected(true);
                tvRecord.setText(bean.getWinLabelList().get(0).getContent() + "连红");
            } else {
                tvRecord.setSelected(false);
                tvRecord.setText(bean.getWinLabelList().get(0).getContent());
            }
        }
        // With a comma, the first two parts fill the two tags, so "A,B,C" shows A and B. Without a
        // comma, only tvTag1 shows the whole label.
        if (bean.getMembershipLabel().isEmpty() && "".equals(bean.getMembershipLabel())) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
        } else {
            showLabel();
            if (bean.getMembershipLabel().contains(",")) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                // A limit of -1 keeps trailing empty parts, so "A," yields ["A", ""] and tvTag2 is
                // shown with empty text.
                String[] membershipLabel = bean.getMembershipLabel().split(",", -1);
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.VISIBLE);
                tvTag1.setText(membershipLabel[0]);
                tvTag2.setText(membershipLabel[1]);

            } else {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag2.setVisibility(View.GONE);
                tvTag1.setText(bean.getMembershipLabel());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The tab cases reset the axis range before swapping the data, in the same order updateUI
        // uses.
        switch (v.getId()) {
            case R.id.barRightBtn://发布内容
                IntentStart.star(getContext(), SendProjectActivity.class);
                break;

            case R.id.rbAverageOdds://赔率趋势
                initLineChart(maxRewardRatio, minRewardRatio);
                setData(4, averageOddsList);
                break;
            case R.id.rbHitRate://命中率
                initLineChart(max, min);
                setData(4, hitRateList);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The fragment uses the activity_talent_details layout, which must hold every id the
        // injector and initViews look up, including barRightBtn.
        return R.layout.activity_talent_details;
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Pairs with the registration in initArguments, so a fragment whose view has gone no longer
     * receives reload events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so loadData and the view updates that follow run where views
     * may be touched. Only message id -1 triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgId() == -1) {
            loadData();
        }
    }
}
