/*
 * Draws each x-axis label line by line, splitting on newline characters and placing each later
 * line one text size lower.
 */
package com.briviria.live.ui.pushorder.views;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] split = formattedLabel.split("\n");
        for (int i=0;i<split.length;i++){
            // With a 30px label text size, the third line (i = 2) is drawn 60px below the label's
            // y; a label without newlines yields one piece drawn at y.
            float vOffset = i * (mAxisLabelPaint.getTextSize() );
            Utils.drawXAxisValue(c, split[i], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);

        }
    }
}
