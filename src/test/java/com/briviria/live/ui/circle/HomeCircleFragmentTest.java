package com.briviria.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.topic.HotTopicActivity;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.video.VideoListActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J51-J53, J57: the circle tab's four pages (我的, 广场, 圈子, 话题) open and lead to their lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeCircleFragmentTest {

    private FragmentActivity host;
    private HomeCircleFragment circleTab;

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private <T extends Fragment> T openPage(int position, Class<T> type) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        circleTab = HomeCircleFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circleTab).commitNow();
        ShadowLooper.idleMainLooper();
        circleTab.setViewPagerItem(position);
        ShadowLooper.idleMainLooper();
        for (Fragment f : circleTab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("page " + type.getSimpleName() + " not shown");
    }

    @Test
    public void myCirclesAskForLoginThenOpenCircleList() {
        MyCircleFragment mine = openPage(0, MyCircleFragment.class);
        TabLayout tabs = circleTab.getView().findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", tabs.getTabAt(0).getText().toString());
        assertEquals("话题", tabs.getTabAt(3).getText().toString());
        assertEquals(0, ((ViewPager) circleTab.getView().findViewById(R.id.viewPager)).getCurrentItem());

        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_login_tips).getVisibility());
        Net.click(mine.getView().findViewById(R.id.tv2));
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv2_line).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tv1_line).getVisibility());

        Net.click(mine.getView().findViewById(R.id.circleMoreBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        Net.click(mine.getView().findViewById(R.id.circleMoreBtn));
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("circleType", 0));
        CircleListActivity circles = Robolectric.buildActivity(CircleListActivity.class, list).setup().get();
        Net.settle(1500);
        assertFalse(circles.isFinishing());
    }

    @Test
    public void headerOpensPublishAfterLoginAndVideoCollections() {
        openPage(1, CircleSquareFragment.class);
        View root = circleTab.getView();
        Net.click(root.findViewById(R.id.publishBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Net.login();
        Net.click(root.findViewById(R.id.publishBtn));
        assertEquals(PublishingCircleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Net.click(root.findViewById(R.id.iv_short_video));
        Intent videos = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(0, videos.getIntExtra("FROM", -1));
        Net.settle(1000);
    }

    @Test
    public void squareOpensHotActivitiesAndMoreTopics() {
        CircleSquareFragment square = openPage(1, CircleSquareFragment.class);
        Net.settle(1500);
        Net.click(square.getView().findViewById(R.id.activity_more));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HotActivityActivity.class.getName(), next.getComponent().getClassName());
        HotActivityActivity hot = Robolectric.buildActivity(HotActivityActivity.class, next).setup().get();
        Net.settle(1500);
        assertFalse(hot.isFinishing());

        Net.click(square.getView().findViewById(R.id.topic_more));
        assertEquals(3, ((ViewPager) circleTab.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void circleCategoriesPageShowsAndCircleListOpens() {
        CircleGroupFragment groups = openPage(2, CircleGroupFragment.class);
        Net.settle(1500);
        assertNotNull(groups.getView());
        assertTrue(groups.isResumed());
        CircleListActivityV2 all = Robolectric.buildActivity(CircleListActivityV2.class).setup().get();
        Net.settle(1500);
        assertFalse(all.isFinishing());
    }

    @Test
    public void topicPageShowsAndHotTopicsOpen() {
        CircleTopicFragment topics = openPage(3, CircleTopicFragment.class);
        Net.settle(1500);
        assertEquals(View.VISIBLE, topics.getView().getVisibility());
        HotTopicActivity hot = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        Net.settle(1500);
        assertFalse(hot.isFinishing());
    }
}
