/*
 * Formats chart values by appending a percent sign to the float's string, so 12.5 becomes "12.5%".
 */
package com.briviria.live.ui.pushorder.views;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class LineChartValueFormatter extends ValueFormatter {
    public DecimalFormat mFormat;
    @Override
    public String getFormattedValue(float value) {
        return value +"%";
    }
}
