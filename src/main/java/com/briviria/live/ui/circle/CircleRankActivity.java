/*
 * Shows two ranking pages in a ViewPager, a CircleRankingFragment built with 3 followed by a
 * CircleHotListFragment, with tabs from a TabLayout. onCreate sets the status bar, injects the
 * views through ButterKnife and registers with EventBus; init fills the parallel fragment and
 * title lists and wires the pager. Selecting any page releases all GSY videos. A sticky event 82
 * selects a page through setViewPagerItem. onDestroy resets the injected views and unregisters
 * from EventBus.
 */
package com.briviria.live.ui.circle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.StateUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleRankActivity extends BaseActivity {

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons on a white bar.
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
        // Binds tabLayout and viewPager; before this call both fields are null.
        ButterKnife.inject(this, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void init() {
        setTitle("圈子排行");
        initFragment();
        initViewPager();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Both lists are cleared first so a repeated call does not add duplicates. They must stay
     * index-aligned, because getItem and getPageTitle read the same position from each.
     */
    private void initFragment() {
        fragments.clear();
        titles.clear();

        fragments.add(CircleRankingFragment.newInstance(3));
        fragments.add(CircleHotListFragment.newInstance());
        // The surrounding spaces in each title widen the tab labels.
        titles.add("     关注排行     ");
        titles.add("     热度排行     ");
    }


    private void initViewPager() {
        // With this behaviour only the visible fragment is moved to resumed, and the other page
        // stays started.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 2 keeps both pages alive while swiping between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change stops all videos, so a clip from the page being left keeps no
                // player running.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tabs are built from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);

    }

    public void setViewPagerItem(int item) {
        // The null check covers calls made before injection or after ButterKnife.reset.
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMsgId();
        switch (msgId) {

            default:
                break;
        }
    }

    /**
     * 跳去指定tab
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent event) {
        // Because the subscription is sticky and registration happens in onCreate, an event 82
        // sent with postSticky before this screen opened is still delivered.
        int msgId = event.getMsgId();
        switch (msgId) {
            case 82:
                setViewPagerItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the injected views makes setViewPagerItem a no-op after destruction.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
