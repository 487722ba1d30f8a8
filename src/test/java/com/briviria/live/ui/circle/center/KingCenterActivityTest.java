package com.briviria.live.ui.circle.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.homepage.PushOrderPagesTest;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A user's centre: its header with the follow, the works, posts and plans from the stand-in; an anchor's own centre. */
@RunWith(RobolectricTestRunner.class)
public class KingCenterActivityTest {

    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** The contrast of the follow button's words with what lies under their middle: its own ground, or through an outline the header's. */
    private static double reads(View follow) {
        return Color.alpha(PushOrderPagesTest.ground(follow)) == 0 ? CircleTab.contrast(follow) : PushOrderPagesTest.reads(follow);
    }

    /** The values of the plans' points the chart draws ("[]" while it shows its no-data text), drawn as the screen does. */
    public static String points(Device d) {
        LineChart chart = (LineChart) d.find("linrchart");
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        LineData data = chart.getData();
        return data == null ? "[]" : ((LineDataSet) data.getDataSetByIndex(0)).getValues().stream().map(Entry::getY).collect(Collectors.toList()).toString();
    }

    /** The chart's drawing beyond its view, cut off on the screen: its pixels above, right of, below and left of it (its ground aside). */
    public static String cut(Device d) {
        d.run(500); // its 300 ms animation over
        LineChart chart = (LineChart) d.find("linrchart");
        int w = chart.getWidth();
        int h = chart.getHeight();
        int m = 100;
        Bitmap b = Bitmap.createBitmap(w + 2 * m, h + 2 * m, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(m, m);
        chart.draw(c);
        int[] n = new int[4];
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) != 0 && b.getPixel(x, y) != Color.WHITE) {
                    n[0] += y < m ? 1 : 0;
                    n[1] += x >= m + w ? 1 : 0;
                    n[2] += y >= m + h ? 1 : 0;
                    n[3] += x < m ? 1 : 0;
                }
            }
        }
        return "above " + n[0] + ", right " + n[1] + ", below " + n[2] + ", left " + n[3];
    }

    /** A post's author's avatar opens the centre, followed from its header; the tabs list the posts and the plans with their teams. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart drawn as on the screen
    public void authorsCentreIsFollowedAndListsPostsAndPlans() {
        Net.login();
        Device d = CircleTab.circle("皇马球迷");
        assertTrue(d.waitFor(() -> d.find("皇马今晚首发预测") != null && d.windows().size() == 1, 10000));
        d.tap("皇马今晚首发预测");
        assertTrue(d.waitFor(() -> d.find("主播阿强") != null, 10000));
        d.tap("ivHead");
        assertTrue(d.top() instanceof KingCenterActivity);
        // the works tab's loading sheet stays a moment after its list
        assertTrue(d.waitFor(() -> "主播阿强".equals(text(d, "name_tv")) && d.find("加入河豚365天") != null && d.windows().size() == 1, 10000));
        assertNotNull(d.find("3枚勋章"));
        assertNull(d.find("iv_publish")); // the publish icon is the user's own centre's
        for (String id : new String[] {"name_tv", "fansNumber", "followNumber", "VIP", "tvRegisterDays", "勋章", "tvMedal", "作品", "tvCount"}) {
            assertTrue(id, CircleTab.contrast(d.find(id)) >= 3); // on the navy header
        }

        assertEquals("粉丝 0", text(d, "fansNumber"));
        View follow = d.find("tvFollow");
        assertTrue(reads(follow) >= 4.5); // + 关注 on its pill
        d.tap("tvFollow");
        assertTrue(d.waitFor(() -> "粉丝 1".equals(text(d, "fansNumber")), 5000));
        assertEquals("已关注", text(d, "tvFollow"));
        assertTrue(reads(follow) >= 4.5);
        assertEquals(1, StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "userId").equals(Net.USER)
                && Json.str(f, "anchorId").equals("10002")).size());
        // unfollowed after the dialog's 确定, then followed again
        d.tap("tvFollow");
        d.tap("确定");
        assertTrue(d.waitFor(() -> "粉丝 0".equals(text(d, "fansNumber")), 5000));
        assertEquals("+ 关注", text(d, "tvFollow"));
        assertTrue(reads(follow) >= 4.5);
        d.tap("tvFollow");
        assertTrue(d.waitFor(() -> "已关注".equals(text(d, "tvFollow")), 5000));

        d.tap("帖子");
        assertTrue(d.waitFor(() -> d.find("发布于 皇马球迷圈子") != null, 5000));
        d.tap("推单");
        assertTrue(d.waitFor(() -> d.find("[胜平负]皇马主场不败") != null, 5000));
        assertNotNull(d.find("皇马0:0巴萨"));
        assertNull(d.find("发布计划")); // plans are published from one's own page
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\"") && d.show().contains("rbAverageOdds \"平均赔率\""));
        assertEquals("[0.0, 0.0, 0.0, 0.0]", points(d)); // his one plan (in his last 7, 5, 3 and 2), not settled: none won yet
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\" [x]") && d.show().contains("rbAverageOdds \"平均赔率\" [ ]"));
        assertEquals("above 0, right 0, below 0, left 0", cut(d)); // its labels read whole
        d.tap("rbAverageOdds");
        assertEquals("[70.0, 70.0, 70.0, 70.0]", points(d));
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\" [ ]") && d.show().contains("rbAverageOdds \"平均赔率\" [x]"));
        assertEquals("above 0, right 0, below 0, left 0", cut(d));
        d.tap("rbHitRate");
        assertEquals("[0.0, 0.0, 0.0, 0.0]", points(d));
        assertTrue(d.show(), d.show().contains("rbHitRate \"命中率\" [x]") && d.show().contains("rbAverageOdds \"平均赔率\" [ ]"));
    }

    /** An anchor's avatar panel on the Me tab opens the anchor's own centre: its 推单 tab's 发布计划 opens the plan form, its publish icon the short video form. */
    @Test
    public void anchorOpensOwnCentreAndItsPublishIcon() {
        Net.login("10002");
        Device d = CircleTab.anchorStart();
        d.tap("我的");
        assertTrue(d.waitFor(() -> "主播阿强".equals(text(d, "userName")) && d.windows().size() == 1, 10000));
        d.tap("rightBtn");
        assertTrue(d.top() instanceof KingCenterActivity);
        assertTrue(d.waitFor(() -> "主播阿强".equals(text(d, "name_tv")) && d.find("作品") != null && d.windows().size() == 1, 10000));
        d.tap("推单");
        assertTrue(d.waitFor(() -> d.find("发布计划") != null, 5000));
        d.tap("发布计划");
        // the form's loading sheet stays until its play types, sports and leagues come: the user goes back after it
        assertTrue(d.waitFor(() -> d.top() instanceof SendProjectActivity && d.windows().size() == 1, 5000));
        d.back();
        assertTrue(d.waitFor(() -> d.find("作品") != null, 5000));
        d.tap("作品");
        d.tap("iv_publish");
        assertTrue(d.top() instanceof ShortVideoPublishingActivity);
    }
}
