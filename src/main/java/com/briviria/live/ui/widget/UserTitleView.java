/*
 * Horizontal row with a 14 dp icon followed by a 10 sp label, both centred vertically; the setters
 * return this so that colour and data calls can be chained.
 */
package com.briviria.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * 用户称号：称号图标 + 称号名
 */
public class UserTitleView extends LinearLayout {

    private ImageView ivTitle;
    private TextView tvTitle;

    public UserTitleView(Context context) {
        this(context, null);
    }

    public UserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Truncated rather than rounded: at density 2.75 the value 38.5 becomes 38 px.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        ivTitle = new ImageView(context);
        addView(ivTitle, new LayoutParams(size, size));
        tvTitle = new TextView(context);
        tvTitle.setTextSize(10);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param textColorRes 称号文字颜色
     * @param bgColorRes   背景颜色
     */
    public UserTitleView setUserTitleColor(int textColorRes, int bgColorRes) {
        // Both arguments are colour resource ids resolved through ContextCompat; the background
        // colour is applied to the label only, not to the icon.
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), bgColorRes));
        return this;
    }

    public UserTitleView setUserTitleData(String iconUrl, String titleName) {
        // The icon loads asynchronously through Glide with the application context, while the
        // title text is set at once.
        Glide.with(getContext().getApplicationContext()).load(iconUrl).into(ivTitle);
        tvTitle.setText(titleName);
        return this;
    }
}
