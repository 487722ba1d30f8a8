package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.dialog.RoomDialogHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: the guard sheet (become the anchor's guardian with a guard gift). */
@RunWith(RobolectricTestRunner.class)
public class GuardDialogTest {

    @Test
    public void emptyGuardSeatAndATapBeforeTheGiftsArriveSendsNothingAndCloses() {
        AppCompatActivity room = RoomDialogHost.open();
        List<Gift> sent = new ArrayList<>();
        List<String> closed = new ArrayList<>();
        GuardDialog dialog = new GuardDialog(room, new GuardDialog.SendMsgDialogCallBack() {
            @Override
            public void dialogClose() {
                closed.add("closed");
            }

            @Override
            public void sendGif(Gift gift) {
                sent.add(gift);
            }
        });
        dialog.show();
        RoomDialogHost.settle();

        assertEquals("虚位以待", ((TextView) dialog.findViewById(R.id.tv_title_1)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ivAvatar).getVisibility());

        dialog.findViewById(R.id.tvDaka1).performClick();
        RoomDialogHost.settle();
        assertTrue(sent.isEmpty());
        assertFalse(dialog.isShowing());
        assertEquals(List.of("closed"), closed);
    }
}
