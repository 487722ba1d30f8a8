/*
 * Drives the VIP club screen opened from the Me tab, once as a non-member and once as a member.
 * club() is the shared entry for both tests. The non-member test checks the join tip, the VIP-only
 * game's dialog (contrast and layout order), and the path from the activities list to a detail
 * page's web content. The member test first sets joinVip and vipDeposit on the shared user,
 * expects VIP2 and the game to open, and resets both fields in finally.
 */
package com.briviria.live.ui.myaccount.newclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivityTest;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.ui.myaccount.club.VipActivity2;
import com.briviria.live.ui.myaccount.club.VipDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.StandIn;

/** VIP club from the Me tab: the level from the server, the VIP-only game's tip, activities and their content. */
@RunWith(RobolectricTestRunner.class)
public class ClubActivity2Test {

    /**
     * Opens the Me tab and taps my_vip_layout; the assert fails at once if the tap leads anywhere
     * other than ClubActivity2.
     */
    private static Device club() {
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_vip_layout");
        assertTrue(d.top() instanceof ClubActivity2);
        return d;
    }

    @Test
    public void nonMemberSeesClubTipAndActivities() {
        Net.login();
        Device d = club();
        // The default logged-in user is not a member, so the page shows the not-joined text and
        // the assistant icon.
        ready(d, () -> d.find("你还未加入VIP俱乐部") != null);
        assertEquals(View.VISIBLE, d.find("iv_assistant").getVisibility());

        // For a non-member, tapping the game card raises the VIP-only dialog instead of opening
        // the game.
        d.tap("cv_record");
        // Both the message and the open button need a contrast ratio of at least 3 against their
        // background.
        assertTrue(CircleTab.contrast(d.find("需要开通VIP俱乐部才能游戏~")) >= 3 && CircleTab.contrast(d.find("去开通")) >= 3);
        assertTrue(d.find("title").getBottom() <= d.find("message").getTop() && d.find("message").getBottom() <= Math.min(d.find("no").getTop(), d.find("yes").getTop())); // the tip, then its buttons
        // The dialog is closed first, since it would otherwise sit over the activity entries
        // tapped next.
        d.tap("取消");

        ready(d, () -> d.find("会员活动") != null && d.find("VIP规则") != null);
        d.tap("会员活动");
        assertTrue(d.top() instanceof VipActivity2);
        ready(d, () -> d.find("会员专享折扣") != null);
        d.tap("会员专享折扣");
        assertTrue(d.top() instanceof VipDetailActivity);
        // Polls for up to 5000 ms until the web view has loaded HTML that contains the discount
        // text; the null check comes first because nothing is loaded at the start.
        assertTrue(d.waitFor(() -> shadowOf(HtmlGameActivityTest.webView(d)).getLastLoadDataWithBaseURL() != null && shadowOf(HtmlGameActivityTest.webView(d)).getLastLoadDataWithBaseURL().data.contains("会员购物享九折"), 5000));
        assertTrue(d.find("下载") != null);
    }

    @Test
    public void memberAtTheGameLevelOpensTheGame() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        // joinVip 1 with vipDeposit 6000 is the membership the test expects to show as VIP2.
        user.addProperty("joinVip", 1);
        user.addProperty("vipDeposit", 6000);
        try {
            Device d = club();
            ready(d, () -> d.find("VIP2") != null);
            assertEquals(View.VISIBLE, d.find("sv_handle").getVisibility());
            d.tap("兑换中心");
            assertTrue(d.top() instanceof ExchangeCenterActivity);
            ready(d, () -> d.find("et_1") != null);
            // Back to the club page; for a member the same game card now opens HtmlActivity with
            // no dialog.
            d.back();
            d.tap("cv_record");
            assertTrue(d.top() instanceof HtmlActivity);
        } finally {
            // The user object is shared store state, so membership is undone even when an
            // assertion fails.
            user.addProperty("joinVip", 0);
            user.remove("vipDeposit");
        }
    }
}
