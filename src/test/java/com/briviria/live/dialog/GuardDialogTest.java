/*
 * Checks the room's guard sheet. One test opens it, checks the rule popup's contrast and width,
 * and sends the first guard gift, which takes 520 off the user's coin in the store. It then asks
 * for a dearer gift and gets the exchange prompt while the balance stays put. The other test shows
 * the sheet in a bare activity and checks that back both dismisses it and unregisters it from
 * EventBus.
 */
package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.Net;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The room's guard sheet lists the guard gifts; guarding sends one, its price off my gems, or is refused. */
@RunWith(RobolectricTestRunner.class)
public class GuardDialogTest {

    @Test
    public void guardingTakesThePriceOffAndTooLittleIsRefused() {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        // The balance before any send. Later checks re-read this same object, so they rely on the
        // store updating it in place.
        double coin = Json.num(me, "coin", 0);
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "守护位");
        assertTrue(d.waitFor(() -> d.find("1314宝石") != null, 5000));
        d.tap("ivTips"); // the guard's rule: on its own ground, as wide as its words need
        android.view.View rule = d.find("tv_info");
        // The rule must be readable on its ground and wider than half the screen.
        assertTrue(CircleTab.contrast(rule) >= 3 && rule.getWidth() * 2 > rule.getResources().getDisplayMetrics().widthPixels);
        d.back();
        d.tap("tvDaka1");
        // The first guard gift costs exactly 520 off the balance.
        assertTrue(d.waitFor(() -> Json.num(me, "coin", 0) == coin - 520, 5000));

        RoomDialogHost.roomTap(d, "守护位");
        assertTrue(d.waitFor(() -> d.find("5200宝石") != null, 5000));
        d.tap("tvDaka3");
        assertTrue(d.waitFor(() -> d.find("您的宝石不足，是否立即去兑换") != null, 5000));
        // The delta of 0 demands an exact match: the refused send leaves the balance where the
        // first send put it.
        assertEquals(coin - 520, Json.num(me, "coin", 0), 0);
    }

    @Test
    public void sheetClosedByBackNoLongerHearsTheRoom() {
        Device d = Device.with(Robolectric.buildActivity(AppCompatActivity.class));
        // Both callbacks do nothing; only the sheet's own dismissal and EventBus registration are
        // checked.
        GuardDialog sheet = new GuardDialog(d.top(), new GuardDialog.SendMsgDialogCallBack() {
            @Override
            public void dialogClose() {
            }

            @Override
            public void sendGif(Gift gift) {
            }
        });
        sheet.show();
        // Lets the showing settle for 300 ms before back is pressed.
        d.run(300);
        d.back();
        assertFalse(sheet.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(sheet));
    }
}
