// Stand-in for MPAndroidChart: LargeValueFormatter (1k, 1m, 1b, 1t, with an appendix).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.##");
    private String appendix = "";

    public LargeValueFormatter() {
    }

    public LargeValueFormatter(String appendix) {
        this.appendix = appendix == null ? "" : appendix;
    }

    @Override
    public String getFormattedValue(float value) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        // Unlike MPAndroidChart, this never trims the text to a maximum length.
        return format.format(v) + SUFFIX[i] + appendix;
    }
}
