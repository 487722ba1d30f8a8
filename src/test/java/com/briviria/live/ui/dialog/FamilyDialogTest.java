package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;
import standin.Store;

/**
 * J23: the anchor's intimacy group (family) of stand-in anchor 3001: tasks, opening it, its members. No
 * screen opens FamilyDialog in the tree; it is shown over the anchor's room as the room's other sheets are.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDialogTest {

    @Test
    public void viewerOpensTheGroupForItsPriceAndIsAmongItsMembers() {
        Net.login();
        Store store = StandIn.get().store();
        int members = store.filter("room_intimacy_members", m -> J.str(m, "anchorId").equals("3001")).size();
        double coin = J.num(store.user(Net.USER), "coin", 0);
        // The room sets the watch tasks' durations up from its room info.
        AppCompatActivity room = LiveRooms.open(LiveRooms.intent("3001")).get();
        FamilyDialog dialog = RoomDialogHost.add(room, FamilyDialog.newInstance("3001", "主播小美"));
        Fragment family = dialog.getChildFragmentManager().findFragmentByTag("FamilyFragment");
        View page = family.getView();

        RoomDialogHost.awaitText(page, "50宝石开通并领取");
        RoomDialogHost.awaitRow(page.findViewById(R.id.recyclerview), "每日签到");
        assertEquals(members + "人", RoomDialogHost.texts(page.findViewById(R.id.tv_member)).trim());

        Net.click(page.findViewById(R.id.tv_get));
        RoomDialogHost.awaitToast("开通成功");
        assertNotNull(store.find("room_intimacy_members", "key", "3001:" + Net.USER));
        assertEquals(coin - 50, J.num(store.user(Net.USER), "coin", 0), 0);

        Net.click(page.findViewById(R.id.rl_member));
        Fragment list = dialog.getChildFragmentManager().findFragmentByTag("MemberFragment");
        RoomDialogHost.awaitRow(list.getView().findViewById(R.id.rl_contribute), "小河豚");
    }

    @Test
    public void guestIsSentToLoginToOpenTheGroup() {
        AppCompatActivity room = RoomDialogHost.open();
        FamilyDialog dialog = RoomDialogHost.add(room, FamilyDialog.newInstance("3001", "主播小美"));
        View page = dialog.getChildFragmentManager().findFragmentByTag("FamilyFragment").getView();
        RoomDialogHost.awaitText(page, "50宝石开通并领取");

        Net.click(page.findViewById(R.id.tv_get));
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
