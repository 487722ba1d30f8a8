package com.briviria.live.ui.fansclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briviria.live.Net;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/** The fans club sheet of stand-in anchor 3001's room, opened from the room's 粉丝团 entry; it and the room's contribution ranking come back with the room restored. */
@RunWith(RobolectricTestRunner.class)
public class FansClubDialogTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as on the phone
    public void viewerJoinsTheClubPaysItsPriceAndSeesTheRanks() {
        Net.login();
        Store store = StandIn.get().store();
        int members = store.filter("room_fans_members", m -> Json.str(m, "anchorId").equals("3001")).size();
        double coin = Json.num(store.user(Net.USER), "coin", 0);
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "粉丝团");
        assertTrue(d.waitFor(() -> d.find("小美家族") != null && d.find(members + "人") != null && d.windows().size() == 2, 10000));
        assertTrue(d.find("tab_line") != null && d.find("tab_line#2") == null); // only the shown tab underlined

        // Not a member: the join button leads to the privileges, where the price is.
        d.tap("加入粉丝团");
        d.tap("afcd_layout_open3");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("成功加入粉丝团") && d.find((members + 1) + "人") != null
                && d.windows().size() == 2, 10000));
        assertEquals(coin - 100, Json.num(store.user(Net.USER), "coin", 0), 0);
        // The club's rule sheet, on its own ground.
        RoomDialogHost.roomTap(d, "粉丝团规则");
        assertTrue(d.waitFor(() -> d.find("tv_title") != null, 5000) && CircleTab.contrast(d.find("tv_title")) >= 3);
        d.back();

        // The club's tasks, one below another, each with its button whole in view.
        d.tap("任务");
        assertTrue(d.waitFor(() -> d.find("去完成#4") != null, 5000));
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 1, below = 0; i <= 4; i++, below = seen.bottom) {
            android.view.View button = d.find("去完成#" + i);
            assertTrue(button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight() && seen.top >= below);
        }
        android.view.View total = d.find("fft_tv_total_reward"); // below them, whole once the page is scrolled to it
        total.requestRectangleOnScreen(new android.graphics.Rect(0, 0, total.getWidth(), total.getHeight()), true);
        d.run(50);
        assertTrue(total.getGlobalVisibleRect(seen) && seen.height() == total.getHeight() && total.getHeight()
                >= ((android.widget.TextView) total).getLayout().getHeight() + total.getPaddingTop() + total.getPaddingBottom());

        // The club's ranks: its members by companionship, the joiner among them, on the ranks' own ground.
        d.tap("排行");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null, 5000));
        d.tap("陪伴榜");
        assertTrue(d.waitFor(() -> CircleTab.onScreen(d.find("ifr_tv_user_name")), 5000));
        assertTrue(d.find("tab_line") != null && d.find("tab_line#2") == null); // only the tapped tab underlined
        assertTrue(CircleTab.contrast(d.find("ifr_tv_user_name")) >= 3);
    }

    /** Two reloads of the sheet one after another (two logins): no loading box stays behind once both are over. */
    @Test
    public void reloadsOneAfterAnotherLeaveNoLoadingBox() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "粉丝团");
        assertTrue(d.waitFor(() -> d.find("小美家族") != null && d.windows().size() == 2, 10000));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.briviria.live.utils.MessageEvent(6));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.briviria.live.utils.MessageEvent(6));
        d.run(1000);
        assertTrue(d.show(), d.waitFor(() -> d.find("小美家族") != null && d.windows().size() == 2, 5000));
    }

    @Test
    public void anchorRenamesTheirClubOnlyWithAName() {
        Net.login("3001");
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "fanGroupBtn"); // the header's 粉丝团N人
        assertTrue(d.waitFor(() -> d.find("小美家族") != null && d.windows().size() == 2, 10000));

        d.tap("dfc_bt_edit_name");
        assertTrue(CircleTab.contrast(d.find("tv_edit_name_confirm")) >= 3);
        d.type("et_fans_club_name", "  ");
        d.tap("tv_edit_name_confirm");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("请输入名字"), 5000));

        d.type("et_fans_club_name", "铁粉团");
        d.tap("tv_edit_name_confirm");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("修改成功") && d.find("铁粉团") != null, 5000));
        assertEquals("铁粉团", Json.str(StandIn.get().store().find("room_anchors", "uid", "3001"), "fansGroupName"));
    }

    /**
     * The room restored from its saved state (its process ended in the background): the fans club sheet and the
     * contribution ranking come back for the same anchor, and the ranking's gift button closes it; the club's rename
     * box, with no one left to hand the name to, closes, and the sheet's button opens it again.
     */
    @Test
    public void sheetsComeBackWhenTheRoomIsMadeAgain() throws Exception {
        Net.login("3001");
        Intent intent = LiveRooms.intent("3001");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ChatRoomService chat = LiveRooms.bindChat(intent);
        ActivityController<? extends Activity> room = Robolectric.buildActivity(cls, intent).setup();
        Device d = Device.with(room);
        RoomDialogHost.roomTap(d, "fanGroupBtn");
        assertTrue(d.waitFor(() -> d.find("小美家族") != null, 10000));
        d.tap("dfc_bt_edit_name");
        ((LivePlayerFullScreenActivity) room.get()).showContributeDialog();
        assertTrue(d.waitFor(() -> d.find("tv_edit_name_confirm") != null && d.find("篮球老张") != null, 5000));

        Bundle saved = new Bundle();
        room.pause().stop().saveInstanceState(saved).destroy();
        chat.onDestroy();
        chat = LiveRooms.bindChat(intent);
        Device again = Device.with(Robolectric.buildActivity(cls, intent).setup(saved));
        assertTrue(again.show(), again.waitFor(() -> again.find("篮球老张") != null && again.find("小美家族") != null
                && again.find("tv_edit_name_confirm") == null, 10000));
        again.tap("tv_gift");
        assertTrue(again.show(), again.waitFor(() -> again.find("鲜花") != null && again.find("篮球老张") == null, 10000));
        again.back(); // the gift sheet's focused tab row takes the first back key (RoomGiftTest)
        again.back();
        again.tap("dfc_bt_edit_name");
        assertTrue(again.waitFor(() -> again.find("tv_edit_name_confirm") != null, 5000));
        chat.onDestroy();
    }
}
