/*
 * Walks the wallet screens reached from MyAccountActivity and asserts both on texts found by view
 * id and on the StandIn store's records, which the server changes in place. ready and
 * Device.waitFor poll until their condition holds, and text returns "" for a view that is missing,
 * so a condition can be polled before its view exists. The tests act as Net.USER, except the last
 * one, which switches to user 10002 midway after the first user has sent a gift.
 */
package com.briviria.live.ui.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.ExchangeOkActivity;
import com.briviria.live.ui.activity.person.AmountAnnalActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.ui.liveplayer.LiveRoomTest;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.briviria.live.ui.pushorder.RewardHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Wallet from the Me tab: the balances and the rate from the server; gems exchanged into red diamonds come off the balance, too many are refused; a partner exchange sent; their records; the rewards given; an anchor's withdrawals and received gifts. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Rule
    public final TestRule services = LiveRooms.realServices(); // a room's gift goes through its chat service

    /**
     * Returning "" rather than failing when the id is off screen lets polls that compare against
     * this text simply come out false until the view appears.
     */
    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void anAnchorFlagGainedSinceTheMeTabShowsTheAnchorEntries() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        Device d = MainUserFragmentTest.meTab();
        // The flag is set after the Me tab has loaded, so the anchor entries can only show if the
        // wallet reads the user anew when it opens; the finally block restores "false" even when
        // an assertion fails.
        user.addProperty("isanchor", "true");
        try {
            d.tap("my_account");
            assertTrue(d.top() instanceof MyAccountActivity);
            assertTrue(d.show(), d.waitFor(() -> d.find("ll_tx") != null && d.find("ll_sl") != null, 5000));
        } finally {
            user.addProperty("isanchor", "false");
        }
    }

    @Test
    public void exchangeGemsForRedDiamonds() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long gems = (long) Json.num(user, "coin", 0);
        long red = (long) Json.num(user, "redDiamond", 0);
        Device d = MainUserFragmentTest.meTab();
        d.tap("my_account");
        assertTrue(d.top() instanceof MyAccountActivity);
        ready(d, () -> String.valueOf(gems).equals(text(d, "amm_tv_gemstone")));

        d.tap("tv_rw");
        assertTrue(d.top() instanceof ExchangeOkActivity);
        ready(d, () -> "当前兑换比例：1:1".equals(text(d, "tvBili")));
        assertEquals(String.valueOf(gems), text(d, "tv_demon"));
        // At the 1:1 rate, 50 gems move straight into red diamonds: with 1000 gems and 0 red, the
        // store should hold 950 and 50.
        d.type("et_9", "50");
        d.tap("立即兑换");
        assertTrue(d.waitFor(() -> Json.num(user, "coin", 0) == gems - 50, 5000));
        assertTrue(d.waitFor(() -> d.find("兑换成功") != null, 3000)); // the success told for its 3 s
        assertEquals(red + 50, (long) Json.num(user, "redDiamond", 0));
        assertTrue(d.waitFor(() -> String.valueOf(gems - 50).equals(text(d, "tv_demon")), 3000));

        ready(d, () -> d.top() instanceof MyAccountActivity);
        d.tap("tv_rw");
        ready(d, () -> d.find("et_9") != null);
        // A second exchange of 20 goes through tv_ok, which leaves the balance at gems - 70.
        d.type("et_9", "20");
        d.tap("tv_ok");
        ready(d, () -> d.top() instanceof MyAccountActivity);
        d.tap("ll_mx");
        assertTrue(d.top() instanceof AmountAnnalActivity);
        // the records one under another, the newest first
        assertTrue(d.waitFor(() -> d.find("兑换红钻") != null && "-20".equals(text(d, "tv_coin")) && d.find("-50") != null, 5000));

        // a reward on a king's plan (the home tab's 推单), then 打赏记录 lists it over the earlier one, with its amount and time
        d.back();
        d.back();
        d.tap("首页");
        d.scroll("vp_content", 3);
        d.scroll("mRecyclerView", 2);
        d.tap("[让球胜平负]曼城让一球取胜");
        ready(d, () -> "体坛快讯".equals(text(d, "anpod_tv_user_name")));
        d.tap("确定打赏50宝石");
        // 50 and 20 exchanged plus the 50-gem reward make 120 off the balance read at the start.
        assertTrue(d.waitFor(() -> Json.num(user, "coin", 0) == gems - 120, 5000));
        d.back();
        d.tap("我的");
        d.tap("my_account");
        ready(d, () -> d.find("ll_ds") != null);
        d.tap("ll_ds");
        assertTrue(d.top() instanceof RewardHistoryActivity);
        JsonArray rewards = StandIn.get().store().list("acct_rewards");
        // The last entry of acct_rewards is taken as the reward just given, and its time must
        // match the first row's irh_tv_time; 湖人让分胜 is an earlier reward that must still be listed.
        String time = Json.str(rewards.get(rewards.size() - 1).getAsJsonObject(), "rewardTime");
        assertTrue(d.show(), d.waitFor(() -> d.show().contains("\"曼城让一球取胜\"") && "-50".equals(text(d, "irh_tv_coin"))
                && time.equals(text(d, "irh_tv_time")) && d.show().contains("\"湖人让分胜\""), 5000));
    }

    @Test
    public void partnerMoneySentToBeExchangedShowsInTheRecords() {
        Net.login();
        // Opened directly with no intent, which skips the Me tab.
        Device d = Device.open(MyAccountActivity.class, null);
        ready(d, () -> d.find("ll_dh") != null);
        d.tap("ll_dh");
        assertTrue(d.top() instanceof ExchangeCenterActivity);
        ready(d, () -> d.find("et_1") != null);
        assertTrue("客服 is seen on its button", d.show().contains("TextView \"客服\""));
        // the partners come apart from the page's loading: told 没有数据, a user taps again
        assertTrue(d.waitFor(() -> !d.tap("et_1").isEmpty() && d.find("确定") != null, 20000));
        d.tap("确定");
        d.type("et_2", "wb8888");
        d.tap("et_ec");
        d.tap("btnSubmit");
        d.type("et_3", "100");
        // The button's text follows the typed amount: typing 100 makes it read 立即兑换100宝石.
        assertEquals("立即兑换100宝石", text(d, "tv_ok"));
        d.tap("tv_ok");
        assertTrue(d.waitFor(() -> d.find("tv_confirm") != null && d.windows().size() == 2, 20000)); // the loading sheet gone
        // The first record in acct_partner_exchanges is taken to be the one this test just sent.
        JsonObject sent = StandIn.get().store().list("acct_partner_exchanges").get(0).getAsJsonObject();
        assertEquals("万博", Json.str(sent, "partner"));
        assertEquals(100, (long) Json.num(sent, "exchangeDiamond", 0));
        d.tap("tv_confirm");
        d.back();

        ready(d, () -> d.top() instanceof MyAccountActivity);
        d.tap("ll_cj");
        assertTrue(d.top() instanceof MyAccountInfoActivity);
        // Scrolls to the first page of the records pager, where the partner exchange is listed.
        d.scroll("vp_content", 0);
        assertTrue(d.show(), d.waitFor(() -> d.find("万博  100宝石") != null, 5000));
    }

    @Test
    public void exchangeRefusesMoreThanTheBalance() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long gems = (long) Json.num(user, "coin", 0);
        Device d = Device.open(MyAccountActivity.class, null);
        ready(d, () -> d.find("tv_rw") != null);
        d.tap("tv_rw");
        ready(d, () -> d.find("et_9") != null);
        d.type("et_9", String.valueOf(gems + 1));
        d.tap("tv_ok");
        assertEquals(gems, (long) Json.num(user, "coin", 0));
        assertTrue(d.top() instanceof ExchangeOkActivity);
    }

    @Test
    public void anchorWithdrawsAndListsTheGiftsHeReceived() {
        Net.login();
        Device room = LiveRoomTest.liveTab();
        room.tap("阿强聊球");
        // The first user sends a 鲜花 to the anchor of 阿强聊球, which brings the sender's coin to 990
        // and gives the anchor a received gift to list further down.
        room.tap("sendGiftBtn");
        assertTrue(room.waitFor(() -> room.find("鲜花") != null && !room.show().contains("dialog: LoadingProgressDialog"), 10000));
        room.tap("鲜花");
        room.tap("tv_room_gift_send");
        assertTrue(room.waitFor(() -> Json.num(StandIn.get().store().user(Net.USER), "coin", 0) == 990, 10000));

        Net.login("10002");
        JsonObject anchor = StandIn.get().store().user("10002");
        Device d = CircleTab.anchorStart();
        d.tap("我的");
        ready(d, () -> d.find("my_account") != null);
        d.tap("my_account");
        ready(d, () -> d.find("ll_tx") != null);
        // Three withdrawals: 120 and 80 go through, and 301 is then refused, being above the 300
        // left, which puts the anchor's balance before withdrawing at 500.
        for (String gems : new String[] {"120", "80", "301"}) {
            d.tap("ll_tx");
            ready(d, () -> text(d, "tv_balance").startsWith("可提现宝石："));
            d.type("et_amount", gems);
            d.type("et_bank_name", "招商银行");
            d.type("et_card_no", "6225880000001234");
            d.type("et_name", "张强");
            d.tap("btn_submit");
            d.tap("tv_confirm");
            // Either outcome ends the wait: a withdrawal that goes through returns to
            // MyAccountActivity, while a refused one shows the 宝石不足 toast.
            ready(d, () -> d.top() instanceof MyAccountActivity || "宝石不足".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("可提现宝石：300", text(d, "tv_balance")); // the third, above the balance, refused
        assertEquals(300, (long) Json.num(anchor, "coin", 0));
        d.back();
        d.tap("ll_sl");
        // The received-gift list shows the gift with its count and the sender's nickname.
        assertTrue(d.show(), d.waitFor(() -> d.find("鲜花 x1") != null && "小河豚".equals(text(d, "tv_send_user")), 5000));
        d.tap("提现记录");
        // The withdrawal records list the two amounts that went through.
        assertTrue(d.show(), d.waitFor(() -> d.find("120") != null && d.find("80") != null, 5000));
    }
}
