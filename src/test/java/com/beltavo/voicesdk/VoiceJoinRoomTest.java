package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    /** The hall's random join enters an open room that needs no password; the hall's create button then goes back into it. */
    @Test
    public void randomJoinThenResume() throws Exception {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        Net.click(hall.findViewById(R.id.fvrl_bt_random));
        assertTrue(Net.waitFor(() -> shadowOf(hall).peekNextStartedActivity() != null));
        android.content.Intent join = shadowOf(hall).getNextStartedActivity();
        String screen = join.getComponent().getClassName();
        Robolectric.buildActivity(Class.forName(screen).asSubclass(android.app.Activity.class), join).setup().visible();
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isEnterRoom()));
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        assertEquals(roomId, J.str(StandIn.get().store().obj("voice_presence"), Net.USER));
        assertEquals(0, (int) J.num(StandIn.get().store().find("voice_rooms", "id", roomId), "isPrivate", 0));

        VoiceRoomListActivity again = Robolectric.buildActivity(VoiceRoomListActivity.class).setup().visible().get();
        Net.click(again.findViewById(R.id.fvrl_bt_create));
        assertTrue(Net.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        assertEquals(screen, shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(roomId, VoiceRoomManage.getInstance().getRoomId());
        Voice.leaveRoom();
    }
}
