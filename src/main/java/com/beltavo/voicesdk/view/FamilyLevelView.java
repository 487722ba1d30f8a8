/*
 * Family badge built in code rather than inflated: a horizontal row on a rounded background with
 * 4dp side padding, holding the level text and then the title text. Both are 9sp and white, and
 * the title has a 2dp gap on its left. updateUI sets both texts; a null level shows nothing, and
 * otherwise "Lv" is put in front, so "5" becomes "Lv5".
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicesdk.R;

/**
 * 家族徽章：家族称号 + 等级
 */
public class FamilyLevelView extends LinearLayout {

    private final TextView titleView;
    private final TextView levelView;

    public FamilyLevelView(Context context) {
        this(context, null);
    }

    public FamilyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.shape_main_r15_vs);
        int padding = SizeUtils.dp2px(4);
        setPadding(padding, 0, padding, 0);
        levelView = new TextView(context);
        levelView.setTextSize(9);
        levelView.setTextColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setTextSize(9);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setPadding(SizeUtils.dp2px(2), 0, 0, 0);
        addView(levelView);
        addView(titleView);
    }

    public void updateUI(String title, String level) {
        titleView.setText(title);
        levelView.setText(level == null ? "" : "Lv" + level);
    }
}
