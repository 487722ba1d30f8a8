package com.briviria.live.ui.activity.ranking;

import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The anchor rankings (fans, gifts, fans clubs) from the live tab's rank banner; following from the list. */
@RunWith(RobolectricTestRunner.class)
public class AnthorRankListActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the 已关注 button's ground drawn
    public void fansRankShowsTheAnchorsMostFollowedFirstAndFollowsOne() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("直播");
        // Each page is tapped once its loading sheet is gone, as a user waits for it.
        assertTrue(d.waitFor(() -> whole(d, "篮球老张") && d.windows().size() == 1, 10000));
        d.tap("篮球老张");
        assertTrue(d.waitFor(() -> d.top() instanceof AnthorRankListActivity && d.find("主播粉丝榜") != null
                && d.windows().size() == 1, 10000));
        d.tap("主播粉丝榜");
        assertTrue(d.waitFor(() -> d.find("tvAnthorName1") != null && "主播小美".equals(text(d, "tvAnthorName1"))
                && d.windows().size() == 1, 10000));
        assertTrue("篮球老张".equals(text(d, "tvAnthorName2")));

        d.tap("tvFoucs2");
        assertTrue(d.waitFor(() -> "已关注".equals(text(d, "tvFoucs2")), 5000));
        assertTrue(onGround(d.find("tvFoucs2")) >= 1.5); // grey words on the pill's light inside, not on a grey pill
        assertTrue(StandIn.get().store().filter("anchor_follows",
                f -> Json.str(f, "userId").equals(Net.USER) && Json.str(f, "anchorId").equals("3002")).size() == 1);

        // the fans clubs' ranking shows every anchor's club at once, a row each
        d.tap("粉丝团榜");
        int teams = StandIn.get().store().filter("room_anchors", a -> true).size();
        assertTrue(d.waitFor(() -> d.show().split("tvTeamValue2 ").length - 1 == teams && d.windows().size() == 1, 10000));
    }

    /** The name is shown whole on the rank banner, which rests between its turns (one each 3 s). */
    private static boolean whole(Device d, String name) {
        android.view.View v = d.find(name);
        android.graphics.Rect r = new android.graphics.Rect();
        return v != null && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight()
                && ((com.youth.banner.Banner) d.find("bannerRank")).getViewPager2().getScrollState()
                == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE;
    }

    /** The contrast of a button's words with what its ground draws under their middle. */
    private static double onGround(android.view.View v) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.getBackground().setBounds(0, 0, v.getWidth(), v.getHeight());
        v.getBackground().draw(new android.graphics.Canvas(b));
        return androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) v).getCurrentTextColor(), b.getPixel(v.getWidth() / 2, v.getHeight() / 2));
    }

    private static String text(Device d, String id) {
        return ((android.widget.TextView) d.find(id)).getText().toString();
    }
}
