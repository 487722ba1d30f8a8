package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** J22: the guard sheet: the server's guard gifts, and a tap hands the chosen one to the room to send. */
@RunWith(RobolectricTestRunner.class)
public class GuardDialogTest {

    @Test
    public void showsTheGuardGiftsAndSendsTheOneTapped() {
        AppCompatActivity room = RoomDialogHost.open();
        List<Gift> sent = new ArrayList<>();
        GuardDialog dialog = new GuardDialog(room, new GuardDialog.SendMsgDialogCallBack() {
            @Override
            public void dialogClose() {
            }

            @Override
            public void sendGif(Gift gift) {
                sent.add(gift);
            }
        });
        dialog.show();
        RoomDialogHost.settle();
        assertEquals("虚位以待", ((TextView) dialog.findViewById(R.id.tv_title_1)).getText().toString());

        RoomDialogHost.awaitText(dialog.getWindow().getDecorView(), "白银守护");
        assertEquals("1314宝石", ((TextView) dialog.findViewById(R.id.tvCoin2)).getText().toString());
        dialog.findViewById(R.id.tvDaka2).performClick();
        RoomDialogHost.settle();
        assertEquals("白银守护", sent.get(0).getGiftName());
        assertEquals("2", sent.get(0).getType());
        assertFalse(dialog.isShowing());
    }
}
