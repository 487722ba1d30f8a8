package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7-J12: the home tab opens on 推荐 with nine fixed pages; each page opens with its views. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    static HomePageFragment open(FragmentActivity host) {
        HomePageFragment home = new HomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Net.settle(300);
        return home;
    }

    static Fragment page(HomePageFragment home, int index) {
        ViewPager pager = home.getView().findViewById(R.id.vp_content);
        pager.setCurrentItem(index, false);
        Net.settle(500);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensOnRecommendWithNineFixedPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = open(host);
        ViewPager pager = home.getView().findViewById(R.id.vp_content);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 9; i++) {
            Fragment f = page(home, i);
            assertNotNull("page " + i, f);
            System.out.println("page " + i + " " + f.getClass().getSimpleName());
        }
    }
}
