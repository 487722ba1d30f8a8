/*
 * Horizontal row with a 16dp medal image followed by a small name label that is hidden when the
 * name is empty.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 勋章：勋章图片 + 名称（名称为空时不显示）
 */
public class MedalView extends LinearLayout {

    private ImageView ivMedal;
    private TextView tvMedal;

    public MedalView(Context context) {
        this(context, null);
    }

    public MedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16dp to pixels, truncating toward zero; for example, density 2.0 gives 32px.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        ivMedal = new ImageView(context);
        addView(ivMedal, new LayoutParams(size, size));
        tvMedal = new TextView(context);
        // Without a unit this size is in sp.
        tvMedal.setTextSize(10);
        addView(tvMedal, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMedalViewData(String medalUrl, String medalName) {
        // Loading with the application context ties the request to the app rather than to the
        // hosting screen.
        Glide.with(getContext().getApplicationContext()).load(medalUrl).into(ivMedal);
        tvMedal.setText(medalName);
        // Null or empty names use GONE, so the label takes no space beside the image.
        tvMedal.setVisibility(TextUtils.isEmpty(medalName) ? View.GONE : View.VISIBLE);
    }
}
