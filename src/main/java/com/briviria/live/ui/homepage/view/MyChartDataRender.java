/*
 * Extends the standard line renderer so that, after the normal value labels, the third entry of
 * the first data set gets a marker. The marker is a white dot ringed in red with a red rounded box
 * above it. The box holds the entry's y value, rounded to a whole number and followed by a percent
 * sign. The entry is mapped from chart values to canvas pixels, and every size is a dp value
 * converted to pixels.
 */
package com.briviria.live.ui.homepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class MyChartDataRender extends LineChartRenderer {

    /**
     * These hold the marked entry's chart coordinates and are overwritten on each draw that has at
     * least three entries.
     */
    private float max_x;
    private float max_y;
    private float contents;
    public Context context;

    public MyChartDataRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {
        // The standard value labels are drawn first so that the marker paints over them.
        super.drawValues(c);
        LineDataSet set = (LineDataSet) mChart.getLineData().getDataSetByIndex(0);

        // 取第三个点作为标记点
        List<Entry> yVals = set.getValues();
        // Only index 2 is read. With fewer than three entries nothing is marked.
        if (yVals.size() < 3) {
            return;
        }
        for (int j = 0; j < yVals.size(); j++) {
            if (j == 2) {
                max_x = yVals.get(j).getX();
                max_y = yVals.get(j).getY();
            }
        }

        // Converts the chart-space point to canvas pixels, using the transformer for whichever Y
        // axis the set is bound to.
        MPPointD pointD = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(max_x, max_y);



        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The white fill and the red 1dp stroke share one centre and a 2dp radius, which gives a
        // white dot with a red ring; the stroke is drawn second so it lies on top.
        mPaint.setStrokeWidth(DensityUtil.dp2px(1f));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        c.drawCircle((float) pointD.x, (float) pointD.y, DensityUtil.dp2px(2), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#E60000"));
        c.drawCircle((float) pointD.x, (float) pointD.y, DensityUtil.dp2px(2), mPaint);


        // Math.round gives the nearest whole percent, so a y of 72.5 becomes 73.
        String drawstr = "命中率" + Math.round(max_y) + "%";
        int heightCir = DensityUtil.dp2px(25),radiusCir = DensityUtil.dp2px(20);
        int bgAngleHeight = DensityUtil.dp2px(15),   //背景高度
                textSize = DensityUtil.dp2px(10),     //文字大小
                textPiant = DensityUtil.dp2px(5),    //文字内边距
                radius = DensityUtil.dp2px(2);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect textBounds = new Rect();
        // These bounds are measured at the same text size that the label is drawn with.
        mPaint.setTextSize(textSize);
        mPaint.getTextBounds(drawstr, 0, drawstr.length(), textBounds);//获取文本的宽高
        int tHeight = textBounds.bottom - textBounds.top;  //文本高度
        int tWidth = textBounds.right - textBounds.left;  //文本宽度



        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#E60000"));
        // The box runs from pointD.y - bgAngleHeight down to pointD.y - radius, just above the
        // dot. It is centred on pointD.x and is as wide as the text plus textPiant on each side.
        c.drawRoundRect((float) pointD.x - tWidth / 2f - textPiant, (float) pointD.y - radius,
                (float) pointD.x + tWidth / 2f + textPiant,
                (float) pointD.y - bgAngleHeight,
                radius, radius, mPaint);
        mPaint.setTextSize(textSize);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // The text starts half its width left of the dot, so it is centred horizontally. Its
        // baseline sits (bgAngleHeight - radius - tHeight) / 2 pixels above the dot, using integer
        // division. At a density of 2, bgAngleHeight is 30 and radius is 4; with a text height of
        // 14 the baseline is (30 - 4 - 14) / 2 = 6 pixels up.
        c.drawText(drawstr, (float) pointD.x - tWidth / 2f,
                (float) pointD.y-(bgAngleHeight-radius-tHeight)/2,
                mPaint);

    }

}
