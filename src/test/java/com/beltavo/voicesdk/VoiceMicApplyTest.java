package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: in a room where the mic is by application, a seat tap applies; the owner hears it, approves, and the user sits. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMicApplyTest {

    @Test
    public void appliesForTheMicAndTheOwnerApproves() throws Exception {
        Voice.signIn();
        VoiceRoomActivity room = Voice.enter(Voice.hall(), 2, 105);
        Voice.OtherClient owner = new Voice.OtherClient("10002").join("voice_105");
        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(3) != null));

        Net.click(seats.findViewHolderForAdapterPosition(3).itemView);
        View dialog = Voice.dialog(room, "VoiceConnectDialog").getView();
        assertEquals("当前1人连线，快来参与互动吧～", VoiceHallTest.text(dialog, R.id.connectText));
        Net.click(dialog.findViewById(R.id.connect));
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(dialog, R.id.connectText).equals("申请成功，请稍后…")));
        assertTrue(Net.waitFor(() -> owner.heard("\"type\":28,\"count\":1")));

        owner.post("voice/api/mic/applyMicCmd", "cmd", "29", "roomId", "105", "userId", Net.USER);

        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat(Net.USER)
                && Voice.texts(seats, R.id.userName).contains("小河豚")));
        owner.close();
        Voice.leaveRoom();
    }
    /** The owner's side: an applicant shows in the owner's apply list, and agreeing puts them on a seat. */
    @Test
    public void ownerApprovesAnApplicant() throws Exception {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        VoiceRoomManage.getInstance().createVoiceRoom(hall, new com.beltavo.voicebase.model.CreateRoomParam(2, "麦序小屋"), null);
        VoiceRoomActivity room = Voice.started(hall, VoiceRoomActivity.class);
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat(Net.USER)));
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        Voice.OtherClient guest = new Voice.OtherClient("10003").join(VoiceRoomManage.getInstance().getRoomInfo().getChannelId());
        guest.post("voice/api/mic/applyMicCmd", "cmd", "28", "roomId", roomId, "userId", "10003");

        Net.click(room.findViewById(R.id.vbv_bt_on_line));
        RecyclerView applicants = Voice.dialog(room, "upSeatList").getView().findViewById(R.id.applyUpSeatList);
        assertTrue(Net.waitFor(() -> Voice.texts(applicants, R.id.userName).size() == 1));
        Net.click(Voice.row(applicants, 0).findViewById(R.id.applyAgree));
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat("10003")));
        guest.close();
        Voice.leaveRoom();
    }
}
