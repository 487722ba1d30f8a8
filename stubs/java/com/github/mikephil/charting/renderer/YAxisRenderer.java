// Stand-in for MPAndroidChart: YAxisRenderer (y axis line, dashed grid and labels).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected YAxis mYAxis;
    protected Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
    }

    protected float[] labelValues() {
        int count = mYAxis.getLabelCount();
        float[] values = new float[count];
        float min = mYAxis.getAxisMinimum();
        float max = mYAxis.getAxisMaximum();
        // Labels are evenly spaced from the minimum to the maximum with both ends, so 0..100 with
        // 5 labels gives 0, 25, 50, 75 and 100; MPAndroidChart rounds the step to a significant
        // interval instead.
        for (int i = 0; i < count; i++) values[i] = min + (max - min) * i / (count - 1);
        return values;
    }

    public float requiredWidth() {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return 0f;
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        float width = 0f;
        for (float v : labelValues()) width = Math.max(width, mAxisLabelPaint.measureText(mYAxis.getValueFormatter().getAxisLabel(v, mYAxis)));
        return width + mYAxis.getXOffset() * 2;
    }

    public void render(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        // The inside or outside label position is not read here: labels always sit outside the
        // content beside the axis, unlike MPAndroidChart.
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float axisX = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        if (mYAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            for (float v : labelValues()) {
                float y = mTrans.pixelY(v);
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
            }
        }
        if (mYAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
            c.drawLine(axisX, mViewPortHandler.contentTop(), axisX, mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (mYAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
            mAxisLabelPaint.setColor(mYAxis.getTextColor());
            mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? axisX - mYAxis.getXOffset() : axisX + mYAxis.getXOffset();
            for (float v : labelValues()) {
                c.drawText(mYAxis.getValueFormatter().getAxisLabel(v, mYAxis), x, mTrans.pixelY(v) + mYAxis.getTextSize() / 3f, mAxisLabelPaint);
            }
        }
    }
}
