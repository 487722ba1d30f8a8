// Stand-in for MPAndroidChart: LineChartRenderer (draws lines, fills, circles, values and the highlight).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {
    protected LineDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private int visibleCount(ILineDataSet set) {
        float phase = mAnimator == null ? 1f : mAnimator.getPhaseX();
        return Math.max(0, Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * phase)));
    }

    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            int count = visibleCount(set);
            if (count == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.pixelX(e.getX());
                float y = trans.pixelY(e.getY() * (mAnimator == null ? 1f : mAnimator.getPhaseY()));
                if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled() && count > 0) {
                float fillY = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, mChart) : 0f;
                float bottom = trans.pixelY(fillY);
                Path fill = new Path(line);
                fill.lineTo(trans.pixelX(set.getEntryForIndex(count - 1).getX()), bottom);
                fill.lineTo(trans.pixelX(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                c.save();
                c.clipPath(fill);
                if (drawable != null) {
                    drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                    drawable.draw(c);
                } else {
                    // The fill alpha is fixed at 85 here, while MPAndroidChart takes it from the
                    // data set's own fill alpha, which defaults to 85.
                    c.drawColor((set.getFillColor() & 0x00FFFFFF) | (85 << 24));
                }
                c.restore();
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(line, mRenderPaint);
        }
    }

    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getPointLabel(e);
                // Values ignore the animator's y phase and sit the circle radius plus 4 pixels
                // above the point; MPAndroidChart scales y by the phase and lifts the text by 1.75
                // times the radius.
                c.drawText(text, trans.pixelX(e.getX()), trans.pixelY(e.getY()) - set.getCircleRadius() - 4, mValuePaint);
            }
        }
    }

    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.pixelX(e.getX());
                // Circles ignore the animator's y phase here, unlike MPAndroidChart, so during an
                // animation they sit at the final values while the line is still rising.
                float y = trans.pixelY(e.getY());
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white at half the radius, whereas MPAndroidChart takes
                    // the hole colour and hole radius from the data set.
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(x, y, set.getCircleRadius() / 2f, mRenderPaint);
                }
            }
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float x = trans.pixelX(h.getX());
            float y = trans.pixelY(h.getY());
            h.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            if (set instanceof LineDataSet) mHighlightPaint.setPathEffect(((LineDataSet) set).getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
        }
    }
}
