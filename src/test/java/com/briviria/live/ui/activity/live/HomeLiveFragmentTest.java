package com.briviria.live.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.event.EventCalendarFragment;
import com.briviria.live.ui.liveplayer.CallCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J15/J16/J17/J30: the live tab shows its pages (anchors, schedule, match streams, originals) and opens customer service. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveFragmentTest {

    private Fragment current(HomeLiveFragment live, ViewPager pages) {
        for (Fragment f : live.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void liveTabPagesAndServiceButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeLiveFragment live = new HomeLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        ShadowLooper.idleMainLooper();

        Net.settle(2000); // the anchor page's calls fail (no backend) and come back
        ViewPager pages = live.getView().findViewById(R.id.vpContent);
        assertEquals("主播", pages.getAdapter().getPageTitle(0));
        assertTrue(current(live, pages) instanceof NewLiveSprotsFragment);
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(current(live, pages) instanceof EventCalendarFragment);
        pages.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(current(live, pages) instanceof NewLiveQLRootFragment);
        pages.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertTrue(current(live, pages) instanceof LiveCollectFragment);
        Net.settle(2000);

        live.getView().findViewById(R.id.tvService).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click guard (shared by all views) open again
        assertEquals(CallCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
