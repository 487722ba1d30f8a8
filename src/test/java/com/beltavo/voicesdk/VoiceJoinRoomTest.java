package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J36: a password room from the hall's list asks for its password; a wrong one is refused, the right one lets the user in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJoinRoomTest {

    @Test
    public void joinsAPasswordRoomFromTheList() {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        RecyclerView all = VoiceHallTest.list(hall, 0);
        assertTrue(Net.waitFor(() -> all.getAdapter().getItemCount() >= 5));
        int row = VoiceHallTest.rows(all).indexOf("私密小屋 3 一起聊");
        Net.click(all.findViewHolderForAdapterPosition(row).itemView);
        View dialog = Voice.dialog(hall, "PwdJoinRoom").getView();
        EditText pwd = dialog.findViewById(com.beltavo.voicebase.R.id.dpwjr_et_pwd);
        View confirm = dialog.findViewById(com.beltavo.voicebase.R.id.dpwjr_bt_confirm);

        pwd.setText("0000");
        Net.click(confirm);
        assertTrue(Net.waitFor(() -> dialog.findViewById(com.beltavo.voicebase.R.id.dpwjr_tv_pwd_error_hint).getVisibility() == View.VISIBLE));
        Net.settle(600);
        pwd.setText("8888");
        Net.click(confirm);

        VoiceRoomActivity room = Voice.started(hall, VoiceRoomActivity.class);
        View top = room.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(top, R.id.roomName).equals("私密小屋")));
        assertEquals("4人", VoiceHallTest.text(top, R.id.personCount));
        assertEquals("103", J.str(StandIn.get().store().obj("voice_presence"), Net.USER));
        Voice.leaveRoom();
    }
}
