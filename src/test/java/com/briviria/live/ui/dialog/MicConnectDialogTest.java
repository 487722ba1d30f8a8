package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J25: a viewer applies to connect the mic with the anchor. */
@RunWith(RobolectricTestRunner.class)
public class MicConnectDialogTest {

    @Test
    public void failedApplicationKeepsTheSheetOpenAndCancelClosesIt() {
        AppCompatActivity room = RoomDialogHost.open();
        MicConnectDialog dialog = MicConnectDialog.newInstance("1001");
        dialog.show(room.getSupportFragmentManager(), "MicConnectDialog");
        ShadowLooper.idleMainLooper();

        dialog.getView().findViewById(R.id.connect).performClick();
        RoomDialogHost.awaitToast("网络连接失败");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
