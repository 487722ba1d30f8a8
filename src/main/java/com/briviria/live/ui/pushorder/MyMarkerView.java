/*
 * Chart marker that, on highlight, shows the list label at the entry's x index and the entry's
 * value with a percent sign, centered above the point.
 */
package com.briviria.live.ui.pushorder;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.briviria.live.R;

import java.util.List;

public class MyMarkerView extends MarkerView {


    private final TextView tvContent;

    private final TextView tvValue;
    private String mContent;
    private List<String> mlist;

    public MyMarkerView(Context context, List<String> list, int layoutResource) {
        super(context, layoutResource);
        mlist = list;
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvValue = (TextView) findViewById(R.id.tvValue);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Matches the list index against the entry's float x, so x 2.0 picks mlist.get(2). A
        // fractional or out-of-range x leaves the earlier label.
        for (int i = 0; i < mlist.size(); i++) {
            if (i == e.getX()) {
                mContent = mlist.get(i);
                tvContent.setText(mContent);
            }
        }
        // Candle entries show their high and other entries their y; y 45.5 gives "45.5%".
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvValue.setText(ce.getHigh()+"%");
        } else {
            tvValue.setText(e.getY()+"%");
        }

        // Calling super last lets the base marker measure and lay out with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally and puts its bottom 10 pixels above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);    //设置MakerView的位置
    }
}
