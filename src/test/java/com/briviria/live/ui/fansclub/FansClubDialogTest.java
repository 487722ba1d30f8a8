package com.briviria.live.ui.fansclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
