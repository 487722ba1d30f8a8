/*
 * Covers the 河豚号 detail page, reached through the Me tab as user 20001 and by an Intent carrying
 * PUFFER_ID for other users. The first test edits the intro, checks it in the StandIn store, then
 * walks the ranking tabs measuring text against drawn backgrounds, hence native graphics. Other
 * tests seed untagged plans to catch stale tags in reused rows, refuse an empty id with a toast,
 * tie the recommend icon to being a king on someone else's page, and tap recommend after a failed
 * load while watching for a crash.
 */
package com.briviria.live.ui.activity.puffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** My 河豚号 page from the Me tab (the king user 20001): my head from the server, the intro saved, the ranking; the page needs an id; only a king may recommend; a creator's page shows what they made. */
@RunWith(RobolectricTestRunner.class)
public class PufferDetailActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ranking's tab grounds read as drawn
    public void theKingsPageFromTheMeTab() {
        // Logging in as 20001 makes the Me tab's my_puffer lead to this user's own page.
        Net.login("20001");
        Device d = MainUserFragmentTest.meTab();
        ready(d, () -> d.find("my_puffer") != null);
        d.tap("my_puffer");
        assertTrue(d.top() instanceof PufferDetailActivity);
        ready(d, () -> d.find("体坛快讯") != null);
        d.tap("tvEdit");
        assertTrue(CircleTab.contrast(d.find("tvConfirm")) >= 3); // the sheet's words on its own ground
        d.type("etRewardText", "只聊西甲");
        d.tap("tvConfirm");
        // The intro is first confirmed on the describe field of user 20001 in the store, then on
        // screen.
        assertTrue(d.waitFor(() -> "只聊西甲".equals(Json.str(StandIn.get().store().user("20001"), "describe")), 5000));
        ready(d, () -> d.find("只聊西甲") != null);
        // the ranking of who raised the 河豚号s' hot values
        d.tap("llyRank");
        assertTrue(d.top() instanceof RankingActivity);
        assertTrue(d.show(), d.waitFor(() -> d.find("小河豚") != null, 5000));
        d.tap("热门");
        // Samples the top-left pixel of a view's background. The cast requires that background to
        // be a BitmapDrawable.
        java.util.function.ToIntFunction<String> ground = id -> ((BitmapDrawable) d.find(id).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(ColorUtils.calculateContrast(((TextView) d.find("tvHotType")).getCurrentTextColor(), ground.applyAsInt("tvHotType")) >= 4.5
                && ground.applyAsInt("tvHotType") != ground.applyAsInt("tvRewardType")); // the chosen tab reads, told from 打赏
        d.tap("月榜");
        assertTrue(d.show(), d.waitFor(() -> d.find("小河豚") != null, 5000));
        // Back returns to the detail page, whose tvPublish offers publishing choices; 推单 among
        // them opens SendProjectActivity.
        d.back();
        d.tap("tvPublish");
        assertTrue(CircleTab.contrast(d.find("视频")) >= 3);
        d.tap("推单");
        assertTrue(d.top() instanceof SendProjectActivity);
    }

    @Test
    public void aPlanWithoutTagsShowsNoneWhenItsRowWasATaggedPlans() {
        Net.login();
        // the creator's plan with a tag (英超), then four more without any
        JsonObject tagged = StandIn.get().store().filter("feed_plans", p -> "603".equals(Json.str(p.getAsJsonObject("planListInfo").getAsJsonObject("planInfo"), "planId"))).get(0);
        for (int i = 1; i <= 4; i++) {
            JsonObject plan = Json.copy(tagged);
            plan.remove("id");
            plan.addProperty("mark", "untagged");
            plan.getAsJsonObject("planListInfo").getAsJsonObject("planInfo").addProperty("planTitle", "无标签方案" + i);
            plan.getAsJsonObject("planListInfo").getAsJsonObject("anchorSummaryInfo").add("specialSkill", new JsonArray());
            StandIn.get().store().add("feed_plans", plan);
        }
        try {
            Intent page = new Intent(RuntimeEnvironment.getApplication(), PufferDetailActivity.class).putExtra(PufferDetailActivity.PUFFER_ID, "20001");
            Device d = Device.with(Robolectric.buildActivity(PufferDetailActivity.class, page).setup());
            d.tap("推单");
            assertTrue(d.show(), d.waitFor(() -> d.find("曼城让一球取胜") != null, 5000));
            for (int i = 1; i <= 4; i++) { // swiped along the plans, their rows come again for later ones
                d.scroll("recycleview", i);
            }
            assertTrue(d.show(), d.find("无标签方案4") != null);
            // 无标签方案4 is shown in a row reused from earlier plans, so any children left in the tag
            // container would be tags carried over from the tagged plan.
            assertEquals(d.show(), 0, ((ViewGroup) d.find("llyRecordTagContainer")).getChildCount());
        } finally {
            // Removing by mark deletes only the four copies, whether or not the assertions passed.
            StandIn.get().store().remove("feed_plans", "mark", "untagged");
        }
    }

    @Test
    public void needsAnId() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty id is refused: a toast appears and no activity is started from the host.
        PufferDetailActivity.startPufferDetailActivity(host, "");
        assertEquals("河豚号Id缺失", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the reward dialog's amounts measured as drawn
    public void onlyAKingSeesRecommendOnSomeoneElsesPage() {
        Net.login();
        // The king flag is set on the client after login, so in this test the recommend icon's
        // visibility depends only on whose page it is.
        SignOutUtil.setIsKing(1);
        Intent other = new Intent(RuntimeEnvironment.getApplication(), PufferDetailActivity.class).putExtra(PufferDetailActivity.PUFFER_ID, "10002");
        ActivityController<PufferDetailActivity> controller = Robolectric.buildActivity(PufferDetailActivity.class, other).setup();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ivRecommend).getVisibility());
        // the creator's first tab (推单) shows the creator's plans
        Device d = Device.with(controller);
        assertTrue(d.show(), d.waitFor(() -> d.find("皇马主场不败") != null, 5000));
        // the head's ranking shows who raised the creator's hot value
        assertTrue(d.show(), d.find("圈主老刘") != null);
        // the reward dialog: its words read, and all its amounts are seen
        d.tap("tvReward");
        Rect seen = new Rect();
        // getGlobalVisibleRect must return true and the visible height must equal the full height,
        // so the 200宝石 amount is not clipped by the dialog.
        assertTrue(CircleTab.contrast(d.find("tvConfirm")) >= 3 && d.find("200宝石").getGlobalVisibleRect(seen) && seen.height() == d.find("200宝石").getHeight());
        for (String amount : new String[] {"5宝石", "10宝石", "50宝石", "100宝石", "150宝石", "200宝石"}) { // each amount on one line
            assertEquals(amount, 1, ((TextView) d.find(amount)).getLineCount());
        }
        assertTrue(d.find("recyclerView").getBottom() <= Math.min(d.find("tvCancel").getTop(), d.find("tvConfirm").getTop())); // the amounts, then 取消 and 确定
        d.back();

        Intent own = new Intent(RuntimeEnvironment.getApplication(), PufferDetailActivity.class).putExtra(PufferDetailActivity.PUFFER_ID, "10001");
        PufferDetailActivity mine = Robolectric.buildActivity(PufferDetailActivity.class, own).setup().get();
        assertEquals(View.GONE, mine.findViewById(R.id.ivRecommend).getVisibility());
        // Lets the pending requests of the opened pages finish before the test ends.
        Net.settle(1500);
    }

    @Test
    public void aKingTapsRecommendOnAPageWhoseDetailFailed() {
        Net.login();
        SignOutUtil.setIsKing(1);
        // Id 99999 has no 河豚号, so the detail request fails and the page has no data when recommend
        // is tapped.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), PufferDetailActivity.class).putExtra(PufferDetailActivity.PUFFER_ID, "99999");
        Device d = Device.with(Robolectric.buildActivity(PufferDetailActivity.class, gone).setup());
        Net.settle(1500); // the server answers 河豚号不存在
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only around the tap, so a [crash] mark in it belongs to that tap.
        // Printing then goes back to standard out.
        d.printTo(new PrintStream(printed, true));
        d.tap("ivRecommend");
        d.printTo(System.out);
        assertFalse(printed.toString(), printed.toString().contains("[crash]"));
    }
}
