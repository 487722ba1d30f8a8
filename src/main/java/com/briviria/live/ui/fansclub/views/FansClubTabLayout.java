/*
 * A TabLayout that hides Material's own indicator and ripple and gives each existing tab a custom
 * view from fans_club_tab_layout_indicator_view, which holds a title and a line view. Selection is
 * shown by recolouring and bolding the title and toggling the line, through a listener that
 * initViewTabs installs. The setters only store values that getTabView reads when it builds a
 * view, so they take effect only if called before initViewTabs. Tabs must already be added when
 * initViewTabs runs; updateTab later rewrites the titles in place without rebuilding the views.
 */
package com.briviria.live.ui.fansclub.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

import java.util.List;

public class FansClubTabLayout extends TabLayout {

    /**
     * Title size handed to TextView.setTextSize, so it is in sp; 0 means the size from the layout
     * is kept.
     */
    private int textSize;
    /**
     * Until a setter is called, the hard-coded default colour is used instead.
     */
    private int selectColor = -1;
    private int defColor = -1;
    private int selectLineColor = -1;
    /**
     * Each flag records that its setter ran; -1 cannot mark the unset state because it is the
     * valid ARGB colour white.
     */
    private boolean hasSelectColor;
    private boolean hasDefColor;
    private boolean hasSelectLineColor;
    /**
     * Line height in pixels, by default 2dp converted for the current screen.
     */
    private int lineHeight = SizeUtils.dp2px(2.0f);

    public FansClubTabLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FansClubTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FansClubTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Zero indicator height and a transparent ripple hide the built-in marker, because the
     * tab_line view in each custom tab draws the indicator instead.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        setUnboundedRipple(false);
        setTabRippleColorResource(R.color.transparent);
        setSelectedTabIndicatorHeight(0);
    }

    /**
     * titleList needs an entry for every tab or get(i) throws; a null tab returns early, which
     * skips both the first-tab highlight and the listener.
     */
    public void initViewTabs(List<String> titleList) {
        for (int i = 0, tabCount = getTabCount(); i < tabCount; i++) {
            Tab tab = getTabAt(i);
            if (tab == null) return;
            tab.setCustomView(getTabView(titleList.get(i)));
        }
        // The first tab is styled as selected here because the listener added below only reacts to
        // later selection changes.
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

    public void updateTab(List<String> titleList) {
        for (int i = 0; i < getTabCount(); i++) {
            View customView = getTabAt(i).getCustomView();
            // Tabs that initViewTabs never gave a custom view are skipped; only the text changes,
            // so colour and weight are kept.
            if (customView == null) continue;
            TextView tvTabTitle = customView.findViewById(R.id.tab_title);
            tvTabTitle.setText(titleList.get(i));

        }
    }


    /**
     * 改变选中状态
     */
    private void changeTabStatus(Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        TextView tvTabTitle = customView.findViewById(R.id.tab_title);
        View tabLine = customView.findViewById(R.id.tab_line);
        if (isSelect) {
            tvTabTitle.setTextColor(!hasSelectColor ? Color.parseColor("#FF3434") : selectColor);
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabLine.setVisibility(View.VISIBLE);
        } else {
            tvTabTitle.setTextColor(!hasDefColor ? Color.parseColor("#999999") : defColor);
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the line's space, so the tab height stays the same
            // when the selection moves.
            tabLine.setVisibility(View.INVISIBLE);
        }
    }


    public View getTabView(String title) {
        // Colours, sizes and line height are read now, so changing them later does not touch views
        // already built.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fans_club_tab_layout_indicator_view, null);
        TextView tvTabTitle = view.findViewById(R.id.tab_title);
        View tabLine = view.findViewById(R.id.tab_line);
        ViewGroup.LayoutParams layoutParams = tabLine.getLayoutParams();
        layoutParams.height = lineHeight;
        tabLine.setLayoutParams(layoutParams);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(!hasSelectLineColor ? Color.parseColor("#FF3434") : selectLineColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A radius of half the height rounds both ends into a pill, e.g. a 6px line gets a 3px
        // radius.
        drawable.setCornerRadius(lineHeight / 2.0f);
        tabLine.setBackground(drawable);
        tvTabTitle.setTextColor(!hasDefColor ? Color.parseColor("#999999") : defColor);
        tvTabTitle.setText(title);
        if (textSize != 0) tvTabTitle.setTextSize(textSize);
        return view;
    }

    public void setTextSize(int size) {
        textSize = size;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        hasSelectColor = true;
    }

    public void setSelectLineColor(int selectLineColor) {
        this.selectLineColor = selectLineColor;
        hasSelectLineColor = true;
    }

    public void setDefColor(int defColor) {
        this.defColor = defColor;
        hasDefColor = true;
    }

    public void setLineHeight(int height) {
        lineHeight = height;
    }

}
