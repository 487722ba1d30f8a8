/*
 * A two-tab screen: a ViewPager holds the code fragment and the list fragment, and a TabLayout is
 * linked to it with labels taken from titles.
 */
package com.briviria.live.ui.activity.person;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.fragment.RecommendCodeFragment;
import com.briviria.live.ui.fragment.RecommendListFragment;

/**
 * 邀请好友：我的推荐码（二维码、链接）和我推荐的人。
 */
public class MyRecommendActivity extends BaseActivity {

    /**
     * The order must match the fragments array entry by entry, because getItem and getPageTitle
     * use the same position.
     */
    private final String[] titles = {"我的推荐码", "我的推荐"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    protected void init() {
        setTitle("邀请好友");
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        Fragment[] fragments = {RecommendCodeFragment.newInstance(), RecommendListFragment.newInstance()};
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older behaviour, in which pages are told they
        // are visible through setUserVisibleHint, not through lifecycle state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tab labels come from getPageTitle, so this has to run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
