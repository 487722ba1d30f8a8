package com.briviria.live.ui.roomgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.dialog.RoomGiftDialog;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.fragment.CardFragment;
import com.briviria.live.ui.liveplayer.LiveRoomTest;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The gift sheet (and the landscape gift panel) lists the server's gifts; a gift sent takes its price off the balance and reaches the room; a gift above the balance is refused; the sheet and its tabs come back for the same room with the room made again. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void giftTakesItsPriceAndTooBigAGiftIsRefused() throws Exception {
        Net.login("10003");
        JsonObject me = StandIn.get().store().user("10003");
        StandIn.get().store().add("acct_coupons", Json.obj("receiveId", 90, "uid", "10003", "status", 0, "couponType", "礼品",
                "prizeName", "付费直播观赛券", "beginTime", "2024-05-01 00:00:00", "endTime", "2030-12-31 23:59:59", "prizePic", ""));
        List<String> other = LiveRooms.otherViewer("10002");
        Device d = LiveRoomTest.liveTab();
        d.tap("阿强聊球");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("主播阿强") != null, 10000));

        d.tap("sendGiftBtn");
        assertTrue(d.waitFor(() -> d.find("鲜花") != null && !d.show().contains("dialog: LoadingProgressDialog"), 10000));
        assertNull(d.find("青铜守护")); // the guard sheet's gifts
        // its tabs read on the dark room (#1 a tab, #2 its label); a coupon's use button shows both its lines
        for (String tab : new String[] {"礼物#2", "卡包#2"}) {
            assertTrue(ColorUtils.calculateContrast(((TextView) d.find(tab)).getCurrentTextColor(), Color.BLACK) >= 4.5);
        }
        d.tap("卡包");
        assertTrue(d.waitFor(() -> d.find("立即\n使用") != null, 10000));
        TextView use = (TextView) d.find("立即\n使用");
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(use.getGlobalVisibleRect(seen) && seen.height() == use.getHeight() && use.getHeight() >= use.getLayout().getHeight());
        assertTrue(use.getLayout().getLineLeft(1) >= use.getWidth() / 8); // its last line clear of the ground's rounded corner
        d.tap("礼物");
        d.tap("鲜花");
        other.clear();
        d.tap("tv_room_gift_send");
        assertTrue(d.waitFor(() -> Json.num(me, "coin", 0) == 10, 10000));
        assertTrue(d.waitFor(() -> other.stream().anyMatch(m -> m.contains("SendGift") && m.contains("鲜花")), 10000));

        d.tap("火箭");
        d.tap("tv_room_gift_send");
        assertTrue(d.waitFor(() -> d.find("您的宝石不足，是否立即去兑换") != null, 10000));
        assertEquals(10, (int) Json.num(me, "coin", 0));

        // the same from a room turned sideways: its gift panel sends, and refuses beyond the balance
        d.tap("取消");
        d.back(); // the device's windows are not in touch mode: the sheet's focused tab row takes the first back key
        d.back();
        d.back();
        d.tap("暂不开启");
        d.tap("英超直播 曼城vs阿森纳");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        RoomDialogHost.roomTap(d, "screenOrient");
        for (String gift : new String[] {"鲜花", "火箭"}) {
            LiveRooms.landscapeTap(d, "giftBtn");
            assertTrue(d.waitFor(() -> d.find(gift) != null, 10000));
            // the balance and 兑换 on the panel's own ground, not over the room's chat
            assertTrue(CircleTab.contrast(d.find("tv_zs")) >= 4.5 && CircleTab.contrast(d.find("exchange_diamonds")) >= 4.5);
            d.tap(gift);
            d.tap("send_gifts");
        }
        assertTrue(d.waitFor(() -> d.find("您的宝石不足，是否立即去兑换") != null, 10000));
        assertEquals(0, (int) Json.num(me, "coin", 0));
    }

    @Test
    public void giftSheetComesBackWhenTheRoomIsMadeAgain() {
        Net.login("10003");
        Intent intent = LiveRooms.intent("10002");
        ChatRoomService chat = LiveRooms.bindChat(intent);
        ActivityController<LivePlayerFullScreenActivity> room = Robolectric.buildActivity(LivePlayerFullScreenActivity.class, intent).setup();
        Device d = Device.with(room);
        RoomDialogHost.roomTap(d, "sendGiftBtn");
        assertTrue(d.waitFor(() -> d.find("鲜花") != null, 10000));
        d.tap("卡包"); // the pager now holds all three tabs

        // the process ended in the background and the room restored from its saved state
        Bundle saved = new Bundle();
        room.pause().stop().saveInstanceState(saved).destroy();
        chat.onDestroy();
        chat = LiveRooms.bindChat(intent);
        room = Robolectric.buildActivity(LivePlayerFullScreenActivity.class, intent).setup(saved);
        RoomGiftDialog sheet = (RoomGiftDialog) room.get().getSupportFragmentManager().findFragmentByTag("tag");
        assertEquals("10002", sheet.roomId);
        int tabs = 0;
        for (Fragment tab : sheet.getChildFragmentManager().getFragments()) {
            if (tab instanceof GiftFragment) {
                assertEquals("10002", ((GiftFragment) tab).roomId);
            }
            tabs += tab instanceof GiftFragment || tab instanceof CardFragment ? 1 : 0;
        }
        assertEquals(3, tabs);
        room.pause().stop().destroy();
        chat.onDestroy();
    }
}
