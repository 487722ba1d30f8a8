// Stand-in for Android-PickerView: TimePickerView (year/month/day/hour/minute/second wheels as the type asks).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private final WheelView year, month, day, hour, minute, second;
    private final int startYear;
    private final int endYear;

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        initViews("timepicker");
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        year = wheel(0, startYear, Math.max(startYear, endYear));
        month = wheel(1, 1, 12);
        day = wheel(2, 1, 31);
        hour = wheel(3, 0, 23);
        minute = wheel(4, 0, 59);
        second = wheel(5, 0, 59);
        year.setOnValueChangedListener((p, o, n) -> fixDays());
        month.setOnValueChangedListener((p, o, n) -> fixDays());
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private WheelView wheel(int index, int min, int max) {
        WheelView w = new WheelView(context);
        w.setMinValue(min);
        w.setMaxValue(max);
        w.setCyclic(mPickerOptions.cyclic);
        String label = mPickerOptions.labels != null && index < mPickerOptions.labels.length ? mPickerOptions.labels[index] : null;
        if (label != null && !label.isEmpty()) w.setFormatter(value -> value + label);
        boolean shown = mPickerOptions.type == null || index >= mPickerOptions.type.length || mPickerOptions.type[index];
        w.setVisibility(shown ? View.VISIBLE : View.GONE);
        wheelsContainer.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return w;
    }

    private void fixDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        year.setValue(Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR))));
        month.setValue(date.get(Calendar.MONTH) + 1);
        fixDays();
        day.setValue(Math.min(day.getMaxValue(), date.get(Calendar.DAY_OF_MONTH)));
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
        minute.setValue(date.get(Calendar.MINUTE));
        second.setValue(date.get(Calendar.SECOND));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), second.getValue());
        Date date = c.getTime();
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate.getTime())) date = mPickerOptions.startDate.getTime();
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate.getTime())) date = mPickerOptions.endDate.getTime();
        mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
    }

    @Override
    public TimePickerView setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }
}
