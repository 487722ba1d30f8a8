package com.briviria.live.ui.fansclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;
import standin.Store;

/** J22: the fans club sheet of an anchor's room (stand-in anchor 3001), opened from the room's fans-club button. */
@RunWith(RobolectricTestRunner.class)
public class FansClubDialogTest {

    @Test
    public void viewerJoinsTheClubPaysItsPriceAndSeesTheRanks() {
        Net.login();
        Store store = StandIn.get().store();
        int members = store.filter("room_fans_members", m -> J.str(m, "anchorId").equals("3001")).size();
        double coin = J.num(store.user(Net.USER), "coin", 0);
        AppCompatActivity room = RoomDialogHost.open();
        FansClubDialog dialog = RoomDialogHost.add(room, new FansClubDialog("3001"));
        View sheet = dialog.getView();

        RoomDialogHost.awaitText(sheet, "主播小美粉丝团");
        RoomDialogHost.awaitText(sheet, "小美家族");
        RoomDialogHost.awaitText(sheet, members + "人");
        // Not a member: the first page leads to the privileges, where the join button is.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.afcd_layout_open1).getVisibility());
        Net.click(sheet.findViewById(R.id.afcd_bt_open1));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.afcd_layout_open3).getVisibility());
        Net.click(sheet.findViewById(R.id.afcd_layout_open3));

        RoomDialogHost.awaitToast("成功加入粉丝团");
        RoomDialogHost.awaitText(sheet, (members + 1) + "人");
        assertEquals(View.GONE, sheet.findViewById(R.id.afcd_layout_open3).getVisibility());
        assertEquals(coin - 100, J.num(store.user(Net.USER), "coin", 0), 0);

        // The club's ranks: its members by companionship, the joiner among them.
        Net.click(sheet.findViewById(R.id.dfc_bt_rank));
        FansRankListDialog ranks = (FansRankListDialog) room.getSupportFragmentManager()
                .findFragmentByTag(FansRankListDialog.class.getName());
        assertNotNull(ranks);
        RoomDialogHost.awaitRow(ranks.getView().findViewById(R.id.ffrl_rlv), "主播小美");
    }

    @Test
    public void anchorRenamesTheirClubOnlyWithAName() {
        Net.login("3001");
        AppCompatActivity room = RoomDialogHost.open();
        FansClubDialog dialog = RoomDialogHost.add(room, new FansClubDialog("3001"));
        RoomDialogHost.awaitText(dialog.getView(), "小美家族");

        View edit = dialog.getView().findViewById(R.id.dfc_bt_edit_name);
        assertEquals(View.VISIBLE, edit.getVisibility());
        Net.click(edit);
        EditFansClubNameDialog editor =
                (EditFansClubNameDialog) dialog.getChildFragmentManager().findFragmentByTag("EditFansClubNameDialog");
        View confirm = editor.getView().findViewById(R.id.tv_edit_name_confirm);
        EditText name = editor.getView().findViewById(R.id.et_fans_club_name);

        name.setText("  ");
        Net.click(confirm);
        RoomDialogHost.awaitToast("请输入名字");

        name.setText("铁粉团");
        Net.click(confirm);
        RoomDialogHost.awaitToast("修改成功");
        RoomDialogHost.awaitText(dialog.getView(), "铁粉团");
        assertEquals("铁粉团", J.str(StandIn.get().store().find("room_anchors", "uid", "3001"), "fansGroupName"));
    }
}
