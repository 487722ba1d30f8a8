package com.briviria.live.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.shortvideo.follow.VideoFollowFragment;
import com.briviria.live.utils.IntentStart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J59: short videos open on 精选 with 关注 and 发现 beside it; the close button leaves. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoMainActivity1Test {

    @Test
    public void opensOnFeaturedAndSwitchesToFollow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.jumpDuanShiping(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortVideoMainActivity1.class.getName(), intent.getComponent().getClassName());

        ShortVideoMainActivity1 videos = Robolectric.buildActivity(ShortVideoMainActivity1.class, intent).setup().get();
        Net.settle(1500);
        TabLayout tabs = videos.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("精选", tabs.getTabAt(2).getText().toString());
        ViewPager pager = videos.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());

        tabs.getTabAt(0).select();
        Net.settle(1500);
        assertEquals(0, pager.getCurrentItem());
        boolean followShown = false;
        for (Fragment f : videos.getSupportFragmentManager().getFragments()) {
            followShown |= f instanceof VideoFollowFragment && f.isResumed();
        }
        assertTrue(followShown);

        Net.click(videos.findViewById(R.id.closeImage));
        assertTrue(videos.isFinishing());
    }
}
