/*
 * Binds AttentionList entries to item_all_king rows, showing avatar, username, recent hit and
 * return ratios, up to two league tags, a follow button and a line chart of past win ratios. On
 * each bind, convert sets the chart up again with initLineChart and then either fills it through
 * setData or clears it. A tap on the follow button shows a confirmation dialog when the entry is
 * already followed, then calls setAttent. setAttent opens the login screen for a logged-out user
 * and otherwise sends the request. On success it notifies the optional ListClickListener, then
 * edits the data list and redraws every row.
 */
package com.briviria.live.ui.homepage.adapter;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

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
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.modle.response.AttentionList;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterCommon;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.homepage.view.MyLineChart;
import com.briviria.live.ui.pushorder.PlanTalentDetailBean;
import com.briviria.live.ui.pushorder.views.CustomXAxisRenderer;
import com.briviria.live.ui.pushorder.views.LineChartXAxisFormatter;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KingAllAdapter extends BaseQuickAdapter<AttentionList, BaseViewHolder> {
    List<String> mList = new ArrayList<>();
    /**
     * Holds the split league label of the row being bound; it is reassigned on each bind that has
     * a label, so it only means something inside one convert call.
     */
    String[] sourceStrArray;

    /**
     * Holds the list given to the constructor; setAttent searches it by uid and changes or removes
     * entries in it before calling notifyDataSetChanged.
     */
    List<AttentionList> data = new ArrayList<>();

    public KingAllAdapter(List<AttentionList> attentionLists) {
        super(R.layout.item_all_king, attentionLists);
        data = attentionLists;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionList item) {
        MyLineChart myLineChart = helper.getView(R.id.myLineChart);
        // Row views are reused for other items, so the chart is configured again on every bind,
        // with a fixed y range of 0 to 100, before any data is applied.
        initLineChart(myLineChart, 100, 0);
        GlideUtil.setCircleImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.ivHead));
        helper.setText(R.id.username, item.getUsername());
        // The listener is replaced on each bind, so a click acts on the item most recently bound
        // to this holder.
        helper.getView(R.id.followBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A value of 1 marks a followed entry: unfollowing asks for confirmation, with the
                // username placed in HTML-styled text, while following sends the request at once.
                if (item.getIsAttention() == 1) {
                    String str = String.format("您确定取消关注<font color=\"#ED1D1C\">‘%s’</font>吗?", item.getUsername());
                    final ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", str);
                    dialog.setCancelStr("取消");
                    dialog.setConfirmStr("确定");
                    dialog.showDialog();
                    dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm() {
                            // getAdapterPosition is read at click time, so it gives the row's
                            // current place; setAttent itself finds the entry by uid.
                            setAttent(item.getUid() + "", helper.getAdapterPosition());
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling only closes the dialog, and no request is sent.
                            dialog.dismiss();
                        }
                    });
                } else {
                    setAttent(item.getUid() + "", helper.getAdapterPosition());
                }

            }
        });


        // A null ratio is shown as 0%; otherwise the number is appended as it is, so a winRatio of
        // 62 gives text ending in 62%.
        if (item.getWinRatio() == null) {
            helper.setText(R.id.tv_hit_accuracy, "近期命中 0%");
        } else {
            helper.setText(R.id.tv_hit_accuracy, "近期命中 " + item.getWinRatio() + "%");
        }
        if (item.getRewardRatio() == null) {
            helper.setText(R.id.tv_rateOfReturn, "回报率 0%");
        } else {
            helper.setText(R.id.tv_rateOfReturn, "回报率 " + item.getRewardRatio() + "%");
        }

        // A null or empty label hides both league tags.
        if (item.getLeagueLabel() == null || "".equals(item.getLeagueLabel())) {
            helper.getView(R.id.tv_leaguename1).setVisibility(View.GONE);
            helper.getView(R.id.tv_leaguename2).setVisibility(View.GONE);
        } else {
            if (!"".equals(item.getLeagueLabel()) || item.getLeagueLabel().contains(",")) {
                // Only the first two comma-separated parts are shown: a label of A,B,C puts A and
                // B in the two tags, and a label of A shows A and hides the second tag.
                sourceStrArray = item.getLeagueLabel().split(",");
                if (sourceStrArray.length >= 2) {
                    helper.getView(R.id.tv_leaguename1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_leaguename2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_leaguename1, sourceStrArray[0]);
                    helper.setText(R.id.tv_leaguename2, sourceStrArray[1]);
                } else if (sourceStrArray.length == 1) {
                    helper.getView(R.id.tv_leaguename1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_leaguename2).setVisibility(View.GONE);
                    helper.setText(R.id.tv_leaguename1, sourceStrArray[0]);
                }
            } else {
                helper.getView(R.id.tv_leaguename1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_leaguename2).setVisibility(View.GONE);
                helper.setText(R.id.tv_leaguename1, item.getLeagueLabel());
            }
        }

        // Only a value of 0 shows the follow text with the button selected; any other value shows
        // the followed text with it unselected.
        if (item.getIsAttention() == 0) {
            helper.setText(R.id.followBtn, "+关注");
            helper.getView(R.id.followBtn).setSelected(true);

        } else {
            helper.setText(R.id.followBtn, "已关注");
            helper.getView(R.id.followBtn).setSelected(false);

        }

        if (item.getTalentDetails() != null) {
            if (item.getTalentDetails().size() > 0) {
                // The details are copied before reversing, so the item's own list keeps its order;
                // with four details d0 to d3, d3 is drawn at x 0 and d0 at x 3, each with its win
                // ratio as y.
                ArrayList<Entry> lineDataSet = new ArrayList<>();
                List<PlanTalentDetailBean.TalentDetailListBean> talentDetails = new ArrayList<>();
                talentDetails.addAll(item.getTalentDetails());
                Collections.reverse(talentDetails);
                for (int i = 0; i < talentDetails.size(); i++) {
                    lineDataSet.add(new Entry(i, talentDetails.get(i).getWinRatio()));
                    mList.add(item.getTalentDetails().get(i).getContent());
                }
                setData(myLineChart, 4, lineDataSet);
            } else {
                // With no details the chart data is cleared, so the no-data text set in
                // initLineChart is drawn instead of the line left by an earlier item.
                myLineChart.setData(null);
                myLineChart.invalidate();
            }

        } else {
            myLineChart.setData(null);
            myLineChart.invalidate();
        }


    }

    /**
     * Sets up a static chart: no touch, drag, scaling or tap highlight, and no legend,
     * description, border or right axis. Four x labels sit at the bottom, and the left axis has a
     * dashed grid fixed to the range min to max.
     */
    private void initLineChart(MyLineChart lineChart, float max, float min) {
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setNoDataText("没有获取到数据哦~");
        lineChart.setNoDataTextColor(Color.parseColor("#00bcef"));
        // 禁止缩放图表
        lineChart.setScaleEnabled(false);
        //取消高亮（点击某一线段，有高亮线）
        lineChart.setHighlightPerTapEnabled(false);
        //文本描述
        Description description = lineChart.getDescription();
        description.setEnabled(false);

        lineChart.setDrawBorders(false);//不绘制边框

        //隐藏图例
        lineChart.getLegend().setEnabled(false);
        //设置图表底部留白
        lineChart.setExtraBottomOffset(16f);
        //自定义x轴渲染
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        //禁止拖拽和点击
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);

        // 获取x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(true);//显示x轴竖线
        xAxis.setDrawAxisLine(true);
        // 将X轴放在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#cccccc"));//x轴颜色
        xAxis.setTextSize(8f);//标线字体大小
        //x坐标数字数量
        xAxis.setLabelCount(4, true);
        xAxis.setTextColor(Color.parseColor("#808080"));
        //设置x坐标值
        xAxis.setValueFormatter(new LineChartXAxisFormatter(new String[]{"近\n7", "近\n5", "近\n3", "近\n2"}));
        xAxis.setDrawLimitLinesBehindData(true);

        // 获取左侧y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        //去掉右边的y轴
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        //y轴线颜色
        leftAxis.setAxisLineColor(Color.parseColor("#cccccc"));
        //y坐标数量
        leftAxis.setLabelCount(6, true);
        // The y labels are hidden, but six forced labels still place the grid: over 0 to 100 the
        // dashed lines fall at 0, 20, 40, 60, 80 and 100.
        leftAxis.setDrawLabels(false);
        //y轴网格线虚线样式
        leftAxis.enableGridDashedLine(10, 10, 0);


        // 设置y轴最大值、最小值
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);

        // 限制线应绘制在曲线后面（显示在折线图下方）
        leftAxis.setDrawLimitLinesBehindData(true);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * When the chart already holds a data set, its first set gets the new entries in place;
     * otherwise a new red line set with a filled area is built and attached to the chart.
     */
    private void setData(final LineChart lineChart, int count, List<Entry> lineDataSet) {

        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            // The existing set keeps its styling and only its entries change; the set, the chart
            // data and the chart are each notified so ranges are worked out again.
            set1.setValues(lineDataSet);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            // create a dataset and give it a type
            set1 = new LineDataSet(lineDataSet, "DataSet 1");

            set1.setDrawIcons(false);


            set1.setDrawCircles(false);
            // 隐藏点上面的数字
            set1.setDrawValues(false);
            set1.setColor(Color.parseColor("#E60000"));
            set1.setCircleColor(Color.parseColor("#E60000"));

            set1.setHighlightEnabled(true);

            set1.setDrawHighlightIndicators(true);

            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            //数字格式：百分比
            set1.setValueFormatter(new LargeValueFormatter("%"));

            set1.setDrawCircleHole(true);

            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            //文字大小、颜色
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.parseColor("#808080"));

            //高亮点：虚线样式
            set1.enableDashedHighlightLine(10f, 0f, 0f);
            set1.setHighlightLineWidth(2f);
            set1.setHighLightColor(Color.RED);
            //不显示水平高亮线
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(true);
            // The fill runs from the line down to the left axis minimum, which convert sets to 0,
            // so the whole area under the curve is shaded.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                // Below API level 18, a plain black fill is used instead of the fade_red drawable.
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            List<String> xString = new ArrayList<String>();


            LineData data = new LineData(dataSets);
            lineChart.setData(data);
            //刷新画图
            lineChart.invalidate();
        }
    }

    //关注状态变更后刷新名单接口
    public interface ListClickListener {
        /**
         * Called after a follow change succeeds, before this adapter updates its own list.
         */
        void onRefreshdata();
    }

    /**
     * Optional; setAttent skips the callback when it is null.
     */
    private ListClickListener mListener;

    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }


    /**
     * A logged-out user is sent to the login screen and no request is made; otherwise the same
     * request, with the current user id and the target uid, is sent for both follow and unfollow.
     */
    private void setAttent(final String uid, final int position) {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
        } else {
            PersenterCommon.getInstance().setAttent(SignOutUtil.getUserId(), uid, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(Object bean) {
                    if (mListener != null) {
                        mListener.onRefreshdata();
                    }
                    // On success, a follow sets the flag to 1 and keeps the row. An unfollow sets
                    // it to 0 and removes the row whose uid matches.
                    int index = -1;
                    // Uids are compared as strings, because the uid passed in was built with
                    // getUid() + "".
                    for (int i = 0; i < data.size(); i++) {
                        if (uid.equals(data.get(i).getUid() + "")) {
                            index = i;
                            break;
                        }
                    }
                    // If no entry matches, for example because it was already removed, the list
                    // and rows stay as they are.
                    if (index < 0) {
                        return;
                    }
                    if (data.get(index).getIsAttention() == 0) {
                        data.get(index).setIsAttention(1);

                    } else {
                        data.get(index).setIsAttention(0);
                        data.remove(index);
                    }
                    // A full refresh binds every row again, so button texts and removed rows match
                    // the new flags.
                    notifyDataSetChanged();
                }

                @Override
                public void onFault(String s) {

                }
            }));
        }

    }
}
