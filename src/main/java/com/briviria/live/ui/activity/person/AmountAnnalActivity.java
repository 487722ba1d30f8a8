/*
 * Shows the fund-detail screen as three tabs. Each tab is an AmountAnnalFragment created with
 * period type 1, 2 or 3 and titled today, this week or this month. init sets the title and builds
 * the pager. fragments and titles are parallel lists that the pager adapter reads by the same
 * position, so their entries must stay in matching order.
 */
package com.briviria.live.ui.activity.person;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 资金明细
 */
public class AmountAnnalActivity extends BaseActivity {

    TabLayout toolbarTab;
    ViewPager vpContent;

    /**
     * Filled only in initViewPager; running it a second time would append a duplicate set of
     * pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amount_annal;
    }

    @Override
    protected void init() {
        setTitle("资金明细");
        initViewPager();
    }

    private void initViewPager() {
        fragments.add(AmountAnnalFragment.newInstance(1));
        fragments.add(AmountAnnalFragment.newInstance(2));
        fragments.add(AmountAnnalFragment.newInstance(3));
        titles.add("今日");
        titles.add("本周");
        titles.add("本月");
        // The adapter hands out the pre-built fragments rather than creating them, so getItem
        // returns the same instance for a position each time.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Keeping all three pages alive off screen means none is torn down on a swipe, so each
        // keeps its loaded list.
        vpContent.setOffscreenPageLimit(fragments.size());
        // Must follow setAdapter, since the tabs take their count and labels from the adapter's
        // page titles.
        toolbarTab.setupWithViewPager(vpContent);
        
        // All three callbacks are empty; loading on a tab change is driven by each fragment's
        // visibility hint instead.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                
            }
            
            @Override
            public void onPageSelected(int i) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int i) {
                
            }
        });
        
    }

    
}
