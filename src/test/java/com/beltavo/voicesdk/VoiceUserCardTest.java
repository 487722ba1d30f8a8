package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** J40: the owner's card from the seat (name, signature, follow), and an invite from a friend that shows in the room and is declined. */
@RunWith(RobolectricTestRunner.class)
public class VoiceUserCardTest {

    @Test
    public void followsFromTheCardAndDeclinesAnInvite() throws Exception {
        Voice.signIn();
        VoiceRoomActivity room = Voice.enter(Voice.hall(), 2, 101);
        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(0) != null));

        Net.click(seats.findViewHolderForAdapterPosition(0).itemView);
        View card = Voice.dialog(room, "HeadClick").getView();
        assertEquals("主播阿强 每晚八点开播 +关注", VoiceHallTest.text(card, R.id.roomUserName) + " "
                + VoiceHallTest.text(card, R.id.userIntroduction) + " " + VoiceHallTest.text(card, R.id.userAttention));
        Net.click(card.findViewById(R.id.userAttention));
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(card, R.id.userAttention).equals("已关注")));
        assertEquals(1, StandIn.get().store().filter("voice_follows", f -> f.toString().contains("\"followId\":\"10002\"")
                && f.toString().contains("\"userId\":\"" + Net.USER + "\"")).size());

        Voice.OtherClient friend = new Voice.OtherClient("10002");
        friend.post("voice/api/call/callFriend", "userId", Net.USER, "roomId", "105");
        View call = room.findViewById(R.id.vr_room_call_view);
        assertTrue(Net.waitFor(() -> call.getVisibility() == View.VISIBLE
                && VoiceHallTest.text(call, com.beltavo.voicebase.R.id.vrc_tv_user_name).equals("主播阿强")));
        Net.click(call.findViewById(com.beltavo.voicebase.R.id.vrc_bt_reject));
        assertTrue(Net.waitFor(() -> call.getVisibility() == View.GONE));
        friend.close();
        Voice.leaveRoom();
    }
}
