/*
 * Supplies a line chart whose data renderer is the custom marker renderer, so a chart built by any
 * of the three constructors draws the marked third point.
 */
package com.briviria.live.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.LineChart;

public class MyLineChart extends LineChart {
    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // super.init() installs the stock renderer, so mRenderer must be replaced only afterwards
        // or the custom one would be overwritten.
        super.init();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        MyChartDataRender myChartDataRender = new MyChartDataRender(this, mAnimator, mViewPortHandler);
        myChartDataRender.context = this.getContext();
        mRenderer = myChartDataRender;

    }

}
