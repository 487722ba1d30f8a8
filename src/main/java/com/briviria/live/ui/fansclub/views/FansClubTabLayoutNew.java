/*
 * A TabLayout variant whose custom tabs, inflated from fans_club_tab_layout, pair a title with a
 * number and take a fixed style by position: each of the first three positions gets its own line
 * colour and background image. Like the other tab layout it hides the Material indicator and
 * ripple, but selection here only shows or hides the line view and leaves the title untouched.
 * initViewTabs builds the views and installs the selection listener. updateTab later rewrites the
 * title and number in place and renders the number bold and black.
 */
package com.briviria.live.ui.fansclub.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

import java.util.List;

public class FansClubTabLayoutNew extends TabLayout {

    private int textSize;
    private int selectColor = -1;
    private int defColor = -1;
    private int lineHeight = SizeUtils.dp2px(2.0f);

    public FansClubTabLayoutNew(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FansClubTabLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FansClubTabLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Zero indicator height and a transparent ripple leave the custom tab_line view as the only
     * selection marker.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        setUnboundedRipple(false);
        setTabRippleColorResource(R.color.transparent);
        setSelectedTabIndicatorHeight(0);
    }

    /**
     * Both lists need an entry for every tab; the index is also passed on so getTabView can pick
     * that position's style.
     */
    public void initViewTabs(List<String> titleList, List<String> numList) {
        for (int i = 0, tabCount = getTabCount(); i < tabCount; i++) {
            Tab tab = getTabAt(i);
            if (tab == null) return;
            tab.setCustomView(getTabView(titleList.get(i), numList.get(i), i));
        }
        // Tab 0 is marked here because the listener added next only fires on later changes.
        changeTabStatus(getTabAt(0), true);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                changeTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                changeTabStatus(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void updateTab(List<String> titleList, List<String> numList) {
        for (int i = 0; i < getTabCount(); i++) {
            View customView = getTabAt(i).getCustomView();
            if (customView == null) continue;
            TextView tvTabTitle = customView.findViewById(R.id.tab_title);
            TextView tvTabNum = customView.findViewById(R.id.tab_title_num);
            tvTabTitle.setText(titleList.get(i));
            // The number is wrapped in bold black HTML markup, so after an update it looks
            // different from the plain text that getTabView set.
            tvTabNum.setText(Html.fromHtml("<b><font color=\"#000000\">" + numList.get(i) + "</font></b>"));

        }
    }

    /**
     * 改变选中状态
     */
    private void changeTabStatus(Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        TextView tvTabTitle = customView.findViewById(R.id.tab_title);
        View tabLine = customView.findViewById(R.id.tab_line);
        // Only the line changes with selection; the title's colour and weight stay as they were
        // built.
        if (isSelect) {
            tabLine.setVisibility(View.VISIBLE);
        } else {
            tabLine.setVisibility(View.INVISIBLE);
        }
    }

    public View getTabView(String title, String num, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fans_club_tab_layout, null);
        TextView tvTabTitle = view.findViewById(R.id.tab_title);
        TextView tvTabNum = view.findViewById(R.id.tab_title_num);
        LinearLayout layout = view.findViewById(R.id.layout);
        View tabLine = view.findViewById(R.id.tab_line);
        ViewGroup.LayoutParams layoutParams = tabLine.getLayoutParams();
        // lineHeight is read in pixels when the tab is built, so setLineHeight called later does
        // not change existing tabs.
        layoutParams.height = lineHeight;
        tabLine.setLayoutParams(layoutParams);
        GradientDrawable drawable = new GradientDrawable();
        // Positions 0 to 2 each get a pill-shaped line colour and a background image; any later
        // position keeps a drawable with no colour set and the layout's own background.
        switch (position) {
            case 0:
                drawable.setColor(Color.parseColor("#BCBCFF"));
                drawable.setShape(GradientDrawable.RECTANGLE);
                // Half the line height as radius rounds both ends, e.g. a 2dp line at 3x density
                // is 6px high with a 3px radius.
                drawable.setCornerRadius(lineHeight / 2.0f);
                layout.setBackgroundResource(R.mipmap.drawable_guard_bg);
                break;
            case 1:
                drawable.setColor(Color.parseColor("#FFE0B6"));
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(lineHeight / 2.0f);
                layout.setBackgroundResource(R.mipmap.drawable_task_bg);
                break;
            case 2:
                drawable.setColor(Color.parseColor("#FFBDD2"));
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(lineHeight / 2.0f);
                layout.setBackgroundResource(R.mipmap.drawable_open_bg);
                break;
        }
        tabLine.setBackground(drawable);
        tvTabTitle.setText(title);
        tvTabNum.setText(num);
        // textSize applies only to the title, in sp; 0 keeps the size from the layout.
        if (textSize != 0) tvTabTitle.setTextSize(textSize);
        return view;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setDefColor(int defColor) {
        this.defColor = defColor;
    }

    public void setLineHeight(int height) {
        lineHeight = height;
    }

}
