package com.briviria.live.ui.activity.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the anchor rankings (fans, gifts, fans clubs), opened at the list the banner showed. */
@RunWith(RobolectricTestRunner.class)
public class AnthorRankListActivityTest {

    @Test
    public void opensAtTheRequestedRankAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnthorRankListActivity.class).putExtra("position", 2);
        AnthorRankListActivity screen = Robolectric.buildActivity(AnthorRankListActivity.class, intent).setup().get();

        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("粉丝团榜", pager.getAdapter().getPageTitle(2).toString());
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AnthorTeamRankFragment));

        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
