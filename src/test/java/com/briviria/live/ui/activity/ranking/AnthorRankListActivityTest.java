package com.briviria.live.ui.activity.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.J;
import standin.StandIn;

/** J24: the anchor rankings (fans, gifts, fans clubs) from the live tab's rank banner; following from the list. */
@RunWith(RobolectricTestRunner.class)
public class AnthorRankListActivityTest {

    @Test
    public void fansRankShowsTheAnchorsMostFollowedFirstAndFollowsOne() {
        Net.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnthorRankListActivity.class).putExtra("position", 0);
        AnthorRankListActivity screen = Robolectric.buildActivity(AnthorRankListActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("粉丝团榜", pager.getAdapter().getPageTitle(2).toString());

        AnthorFansRankFragment fans = (AnthorFansRankFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnthorFansRankFragment).findFirst().get();
        RoomDialogHost.awaitRow(fans.getView().findViewById(R.id.rankingRecyclerView), "主播小美");
        TextView first = screen.findViewById(R.id.tvAnthorName1);
        assertEquals("主播小美", first.getText().toString());
        assertEquals("篮球老张", ((TextView) screen.findViewById(R.id.tvAnthorName2)).getText().toString());

        TextView follow = screen.findViewById(R.id.tvFoucs2);
        assertEquals("+关注", follow.getText().toString());
        Net.click(follow);
        RoomDialogHost.awaitToast("关注成功~");
        assertEquals("已关注", follow.getText().toString());
        assertTrue(StandIn.get().store().filter("anchor_follows",
                f -> J.str(f, "userId").equals(Net.USER) && J.str(f, "anchorId").equals("3002")).size() == 1);
    }
}
