package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;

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

/**
 * The anchor's intimacy group (family) of stand-in anchor 3001: tasks, opening it, its members. No
 * screen opens FamilyDialog in the tree; it is shown over the anchor's room as the room's other sheets are.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDialogTest {

    @Test
    public void viewerOpensTheGroupForItsPriceAndIsAmongItsMembers() {
        Net.login();
        Store store = StandIn.get().store();
        // Counted before the dialog opens, so the 人 label can be compared with the store as
        // seeded, before this viewer joins.
        int members = store.filter("room_intimacy_members", m -> Json.str(m, "anchorId").equals("3001")).size();
        // A user with no coin field counts as 0. The later check expects exactly 50 less, so 200
        // becomes 150.
        double coin = Json.num(store.user(Net.USER), "coin", 0);
        // The room sets the watch tasks' durations up from its room info.
        Device d = RoomDialogHost.room("3001");
        AppCompatActivity room = (AppCompatActivity) d.top();
        FamilyDialog dialog = RoomDialogHost.add(room, FamilyDialog.newInstance("3001", "主播小美"));
        // The dialog keeps its page in a child fragment tagged FamilyFragment, so texts are looked
        // up under that fragment's view.
        Fragment family = dialog.getChildFragmentManager().findFragmentByTag("FamilyFragment");
        View page = family.getView();

        RoomDialogHost.awaitText(page, "50宝石开通并领取");
        // awaitRow first lays the list out at 1080 by 2000, since inside the sheet it would get no
        // size.
        RoomDialogHost.awaitRow(page.findViewById(R.id.recyclerview), "每日签到");
        assertEquals(members + "人", RoomDialogHost.texts(page.findViewById(R.id.tv_member)).trim());

        d.tap("tv_get");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("开通成功"), 20000));
        // The membership record's key is the anchor id and the user id joined by a colon.
        assertNotNull(store.find("room_intimacy_members", "key", "3001:" + Net.USER));
        assertEquals(coin - 50, Json.num(store.user(Net.USER), "coin", 0), 0);

        d.tap("rl_member");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null, 20000));
    }

    @Test
    public void guestIsSentToLoginToOpenTheGroup() {
        // Net.login is not called, so the dialog runs for a guest.
        Device d = Device.with(org.robolectric.Robolectric.buildActivity(AppCompatActivity.class));
        RoomDialogHost.add((AppCompatActivity) d.top(), FamilyDialog.newInstance("3001", "主播小美"));
        assertTrue(d.waitFor(() -> d.find("50宝石开通并领取") != null, 20000));
        d.tap("tv_get");
        assertTrue(d.waitFor(() -> d.top() instanceof LoginActivity, 5000));
    }

    /** The group's ranking sheet made again (its process restored, the phone's settings changed) shows the same anchor and his group. */
    @Test
    public void rankingSheetComesBackWhenMadeAgain() {
        Net.login();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RoomDialogHost.add(host.get(), new FansRankListDialog("3001", "主播小美", ""));
        Bundle saved = new Bundle();
        // Ends the host with its state saved, as when the process is ended. setup(saved) on a new
        // activity restores the fragment manager, which makes the sheet again under the class-name
        // tag that add gave it.
        host.pause().stop().saveInstanceState(saved).destroy();
        AppCompatActivity again = Robolectric.buildActivity(AppCompatActivity.class).setup(saved).get();
        RoomDialogHost.settle();
        View sheet = again.getSupportFragmentManager().findFragmentByTag("FansRankListDialog").getView();
        // Read when the check runs, so the label must match the store's current count of this
        // anchor's members.
        int members = StandIn.get().store().filter("room_intimacy_members", m -> Json.str(m, "anchorId").equals("3001")).size();
        RoomDialogHost.awaitText(sheet, members + "人");
        assertTrue(RoomDialogHost.texts(sheet).contains("主播小美"));
    }
}
