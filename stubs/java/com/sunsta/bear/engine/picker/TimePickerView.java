// Stand-in for the app maker's library "bear": TimePickerView (picks a year and month in a dialog).
package com.sunsta.bear.engine.picker;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private int startYear = 1970;
    private int endYear = 2100;
    private final Calendar time = Calendar.getInstance();
    private boolean cyclic;
    private String submitText = "确定";
    private int cancelTextColor = Color.GRAY;
    private int submitTextColor = Color.BLACK;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        if (date != null) time.setTime(date);
    }

    public void setDialogMode() { }
    public void setYearGravity(int gravity) { }
    public void setMonthGravity(int gravity) { }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setCancelTextColor(int color) { this.cancelTextColor = color; }
    public void setCancelTextSize(float size) { }
    public void setSubmitText(String text) { this.submitText = text; }
    public void setSubmitTextColor(int color) { this.submitTextColor = color; }
    public void setSubmitTextSize(float size) { }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker year = new NumberPicker(context);
        year.setMinValue(startYear);
        year.setMaxValue(Math.max(startYear, endYear));
        year.setValue(Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR))));
        year.setWrapSelectorWheel(cyclic);
        NumberPicker month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(time.get(Calendar.MONTH) + 1);
        month.setWrapSelectorWheel(cyclic);
        root.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton(submitText, (d, w) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    if (listener != null) listener.onTimeSelect(c.getTime());
                })
                .create();
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitTextColor);
    }
}
