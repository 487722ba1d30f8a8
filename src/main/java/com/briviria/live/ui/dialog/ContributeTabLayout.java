/*
 * A TabLayout whose tabs use an inflated custom view, with a title and an underline, in place of
 * the built-in indicator and ripple. The caller adds the tabs first, then calls initViewTabs with
 * one title per tab. That call installs the custom views, styles the first tab as selected, and
 * restyles tabs as the selection changes. The setters store text size, colours and line height,
 * which are applied only to tab views created afterwards.
 */
package com.briviria.live.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;

import java.util.List;

public class ContributeTabLayout extends TabLayout {
    private int textSize;
    /**
     * Until a setter is called, the built-in colours are used.
     */
    private int selectColor = -1;
    /**
     * Like selectColor, this is used only once the matching has- flag is set by its setter.
     */
    private int defColor = -1;
    private boolean hasSelectColor;
    private boolean hasDefColor;
    /**
     * The underline height in pixels. It is applied when each tab view is inflated.
     */
    private int lineHeight = SizeUtils.dp2px(2);

    public ContributeTabLayout(Context context) {
        super(context);
        init(context, null);
    }
    public ContributeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public ContributeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    /**
     * The built-in indicator is set to zero height, because each custom view draws its own
     * underline.
     */
    private void init(Context context, AttributeSet attrs) {
        setUnboundedRipple(false);
        setTabRippleColorResource(R.color.transparent);
        setSelectedTabIndicatorHeight(0);
    }

    /**
     * Requires at least one tab and at least as many titles as tabs. It stops at the first null
     * tab. Each call registers one more selection listener.
     */
    public void initViewTabs(List<String> list) {
        int tabCount = getTabCount();
        for (int i=0; i<tabCount; i++){
            Tab tab = getTabAt(i);
            if (tab == null){
                return;
            }
            tab.setCustomView(getTabView(list.get(i)));
        }

        // Tab 0 gets the selected style here, and later tabs follow the listener below.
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

    /**
     * Only retitles tabs that already have a custom view. The list needs at least getTabCount
     * entries.
     */
    public void updateTab(List<String> list) {
        for (int i = 0; i < getTabCount(); i++) {
            View tabView = getTabAt(i).getCustomView();
            if (tabView != null) {
                TextView tvTitle = tabView.findViewById(R.id.tab_title);
                tvTitle.setText(list.get(i));
            }
        }
    }


    /**
     * Selected tabs get bold text and a visible line. Unselected tabs set the line to INVISIBLE
     * rather than GONE, so it still takes up its space in the layout.
     */
    private void changeTabStatus(Tab tab, boolean status) {
        View view = tab.getCustomView();
        TextView tvTitle = view.findViewById(R.id.tab_title);
        View line = view.findViewById(R.id.tab_line);
        if (status){
            tvTitle.setTextColor(!hasSelectColor ? Color.parseColor("#00C680") : selectColor);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            line.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setTextColor(!hasDefColor ? Color.parseColor("#333333") : defColor);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            line.setVisibility(View.INVISIBLE);
        }
    }
    public View getTabView(String str) {
        // Inflated with a null parent, so the line's layout params are adjusted after inflation.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.contribute_tab_layout_indicator_view, null);
        TextView tvTitle = view.findViewById(R.id.tab_title);
        View line = view.findViewById(R.id.tab_line);

        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        layoutParams.height = lineHeight;
        line.setLayoutParams(layoutParams);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#00C680"));
        gd.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is half the height, so the ends are fully rounded; for example, a 2dp
        // line gets a 1dp radius. The line colour is fixed here and does not follow selectColor.
        gd.setCornerRadius(lineHeight/2f);
        line.setBackground(gd);

        tvTitle.setTextColor(!hasDefColor ? Color.parseColor("#333333") : defColor);
        tvTitle.setText(str);
        // A zero size keeps the layout's own text size. Non-zero values go to
        // TextView.setTextSize(float), which treats them as sp.
        if (textSize != 0){
            tvTitle.setTextSize(textSize);
        }
        return view;
    }

    public void setTextSize(int size){
        this.textSize = size;
    }
    public void setSelectColor(int color){
        this.selectColor = color;
        hasSelectColor = true;
    }
    public void setDefColor(int color){
        this.defColor = color;
        hasDefColor = true;
    }

    /**
     * Affects only tab views inflated after this call.
     */
    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }
}
