/*
 * Turns x-axis positions into labels from the array given to the constructor, truncating the float
 * position to an index.
 */
package com.briviria.live.ui.pushorder.views;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineChartXAxisFormatter extends ValueFormatter {

    String[] dataObjects = new String[]{"近7场", "近5场", "近3场", "近2场"};

    public LineChartXAxisFormatter(String[] list) {
        dataObjects = list;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int v = (int) value;
        // With four labels, 1.9 shows the second label and 5.0 shows "5.0".
        if (v >= dataObjects.length) {
            return String.valueOf(value);
        }
        return dataObjects[v];
    }

}
