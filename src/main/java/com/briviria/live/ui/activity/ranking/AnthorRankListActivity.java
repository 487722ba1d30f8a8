/*
 * Hosts three ranking tabs (anchor fans, anchor gifts and fan teams) in a ViewPager driven by a
 * scrollable title strip. start passes the tab to open as the "position" extra, getIntentData
 * reads it into startPosition, and initViewPager builds the pager and indicator before selecting
 * that tab. The titles array sets the tab count for both the pager and the strip, so the two stay
 * in step.
 */
package com.briviria.live.ui.activity.ranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AnthorRankListActivity extends BaseActivity {
    MagicIndicator magicIndicator;
    ImageView ivBack;
    ViewPager mViewPager;
    /**
     * The order must match getItem: index 0 is fans, 1 is gifts, and any later index gets the team
     * ranking.
     */
    private final String[] titles = {"主播粉丝榜", "主播礼物榜", "粉丝团榜"};
    /**
     * The tab shown first; for example, start(context, 1) opens the gift ranking.
     */
    private int startPosition = 0;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, AnthorRankListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with light icons, so the screen content is drawn behind
        // it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void getIntentData() {
        // The default of 0 also covers an intent started without the extra.
        if (getIntent() != null)
            startPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(view -> finish());
        initViewPager();
    }

    private void initViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other pages stay started.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns a new fragment each time; FragmentPagerAdapter only calls this for a
                // page its fragment manager does not already hold.
                if (position == 0) {
                    return AnthorFansRankFragment.newInstance();
                } else if (position == 1) {
                    return AnthorGiftRankFragment.newInstance();
                } else {
                    return AnthorTeamRankFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive from any tab, so switching tabs
        // does not destroy a page's fragment view.
        mViewPager.setOffscreenPageLimit(2);
        //初始化indicator
        initMagicTapView();
        // Called after the indicator is bound, so the strip follows the chosen start tab.
        mViewPager.setCurrentItem(startPosition);
    }

    private void initMagicTapView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Titles keep their natural width and the strip scrolls, instead of the titles being
        // spread evenly across the width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the binding then moves the
                        // indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 40dp line under the selected title, whatever the text
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.white));
                return linePagerIndicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_anthor_rank_list;
    }
}
