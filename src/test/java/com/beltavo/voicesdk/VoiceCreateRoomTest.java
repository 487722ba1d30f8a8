package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J35: the hall's create button, 一起聊, a title and a password: the new room opens with its owner on the first seat. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCreateRoomTest {

    @Test
    public void createsAPasswordRoomAndOpensIt() {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        Net.click(hall.findViewById(R.id.fvrl_bt_create));
        View types = Voice.dialog(hall, "RoomTypeDialog").getView();
        Net.click(types.findViewById(R.id.drt_bt_chat));
        View form = Voice.dialog(hall, "CreateRoomDialog").getView();
        assertTrue(Net.waitFor(() -> form.findViewById(R.id.dcr_layout_pwd).getVisibility() == View.VISIBLE));
        ((EditText) form.findViewById(R.id.dcr_et_title)).setText("新开的小屋");
        ((EditText) form.findViewById(R.id.dcr_et_pwd)).setText("1234");

        Net.click(form.findViewById(R.id.dcr_bt_create));

        VoiceRoomActivity room = Voice.started(hall, VoiceRoomActivity.class);
        assertEquals("新开的小屋", VoiceHallTest.text(room.getWindow().getDecorView(), R.id.roomName));
        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        String me = VoiceRoomManage.getInstance().getRoomInfo().getCurrentUserId();
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat(me) && seats.getAdapter().getItemCount() == 8));
        JsonObject stored = StandIn.get().store().find("voice_rooms", "title", "新开的小屋");
        assertEquals("1234 1 10001", J.str(stored, "password") + " " + J.str(stored, "isPrivate") + " " + J.str(stored, "createUserId"));
        Voice.leaveRoom();
    }
}
