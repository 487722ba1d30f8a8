// Stand-in for the app maker's library "bear": TermPickerView (picks one entry of a list in a dialog).
package com.sunsta.bear.engine.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TermPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private String title;
    private int titleColor = Color.BLACK;
    private float titleSize = 17;
    private int headBackgroundColor = Color.WHITE;
    private int cancelTextColor = Color.GRAY;
    private int submitTextColor = Color.BLACK;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public TermPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
    }

    /** Shown as a centred dialog (the only mode here). */
    public void setDialogMode() {
    }

    public void setTitle(String title) { this.title = title; }
    public void setTitleColor(int color) { this.titleColor = color; }
    public void setTitleSize(float size) { this.titleSize = size; }
    public void setHeadBackgroundColor(int color) { this.headBackgroundColor = color; }
    public void setCancelTextColor(int color) { this.cancelTextColor = color; }
    public void setCancelTextSize(float size) { }
    public void setSubmitTextColor(int color) { this.submitTextColor = color; }
    public void setSubmitTextSize(float size) { }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView head = new TextView(context);
        head.setText(title);
        head.setTextColor(titleColor);
        head.setTextSize(titleSize);
        head.setGravity(Gravity.CENTER);
        head.setBackgroundColor(headBackgroundColor);
        root.addView(head);
        NumberPicker picker = new NumberPicker(context);
        if (!items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(items.size() - 1);
            picker.setDisplayedValues(items.toArray(new String[0]));
        }
        root.addView(picker);
        dialog = new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null && !items.isEmpty()) listener.onOptionsSelect(picker.getValue(), 0, 0);
                })
                .create();
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitTextColor);
    }
}
