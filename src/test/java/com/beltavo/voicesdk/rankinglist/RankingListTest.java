package com.beltavo.voicesdk.rankinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J44: the hall's ranking button opens the rankings (gold, charm, popularity); a chosen type opens on its page. */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {

    @Test
    public void hallOpensTheRankingsAndATypeOpensOnItsPage() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("2002");
        VoiceRoomListActivity hall = Robolectric.buildActivity(VoiceRoomListActivity.class).setup().get();
        VoiceTestRoom.settle(100);
        hall.findViewById(R.id.fvrl_bt_ranking).performClick();
        Intent started = shadowOf(hall).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), started.getComponent().getClassName());
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class, started).setup().get();
        ViewPager pages = ranking.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("最魅力", pages.getAdapter().getPageTitle(1));
        assertEquals(0, pages.getCurrentItem());

        RankingListActivity.startRankingList(hall, 2);
        RankingListActivity popularity = Robolectric.buildActivity(RankingListActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) popularity.findViewById(R.id.viewPager)).getCurrentItem());
        ranking.findViewById(R.id.backBtn).performClick();
        assertTrue(ranking.isFinishing());
        VoiceTestRoom.settle(500);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
