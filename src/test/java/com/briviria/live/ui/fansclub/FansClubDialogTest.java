package com.briviria.live.ui.fansclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22: the fans club sheet of an anchor's room, opened from the room's fans-club button. */
@RunWith(RobolectricTestRunner.class)
public class FansClubDialogTest {

    @Test
    public void opensForAnotherAnchorAndReportsTheFailedHeaderLoad() {
        AppCompatActivity room = RoomDialogHost.open();
        FansClubDialog dialog = RoomDialogHost.add(room, new FansClubDialog("1001"));

        assertTrue(dialog.getDialog().isShowing());
        View sheet = dialog.getView();
        // Only the anchor may rename their own club.
        assertEquals(View.GONE, sheet.findViewById(R.id.dfc_bt_edit_name).getVisibility());

        RoomDialogHost.awaitToast("网络连接失败");
        // Without header data neither join button is offered.
        assertEquals(View.GONE, sheet.findViewById(R.id.afcd_layout_open1).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.afcd_layout_open3).getVisibility());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void anchorRenamesTheirClubOnlyWithANameAndKeepsTheEditorOpenWhenOffline() {
        SignOutUtil.setUserId("1001");
        AppCompatActivity room = RoomDialogHost.open();
        FansClubDialog dialog = RoomDialogHost.add(room, new FansClubDialog("1001"));

        View edit = dialog.getView().findViewById(R.id.dfc_bt_edit_name);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        RoomDialogHost.settle();
        EditFansClubNameDialog editor =
                (EditFansClubNameDialog) dialog.getChildFragmentManager().findFragmentByTag("EditFansClubNameDialog");
        View confirm = editor.getView().findViewById(R.id.tv_edit_name_confirm);
        EditText name = editor.getView().findViewById(R.id.et_fans_club_name);

        name.setText("  ");
        confirm.performClick();
        RoomDialogHost.awaitToast("请输入名字");

        ShadowToast.reset();
        name.setText("铁粉团");
        confirm.performClick();
        RoomDialogHost.awaitToast("网络连接失败");
        assertTrue(editor.isAdded());
    }
}
