package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J41: the owner renames the room, sets a welcome and picks a background in the room's settings; the room shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingsTest {

    @Test
    public void ownerEditsTheRoom() {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        VoiceRoomManage.getInstance().createVoiceRoom(hall, new CreateRoomParam(2, "我的小屋"), null);
        VoiceRoomActivity room = Voice.started(hall, VoiceRoomActivity.class);
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat(Net.USER)));

        Net.click(room.findViewById(R.id.modify));
        RoomSettingsActivity settings = Voice.started(room, RoomSettingsActivity.class);
        EditText name = settings.findViewById(R.id.arsv_et_room_name);
        assertTrue(Net.waitFor(() -> name.getText().toString().equals("我的小屋")));
        name.setText("改名小屋");
        ((EditText) settings.findViewById(R.id.arsv_et_welcome)).setText("欢迎新朋友");
        Net.click(settings.findViewById(R.id.arsv_bt_select_room_bg));
        View bgs = Voice.dialog(settings, "RoomSettings").getView();
        RecyclerView list = bgs.findViewById(R.id.dsrb_rlv);
        assertTrue(Net.waitFor(() -> Voice.texts(list, R.id.irb_tv_name).toString().equals("[星空, 海边]")));
        Net.click(list.getChildAt(1));
        Net.click(settings.findViewById(com.beltavo.voicebase.R.id.title_bar_right_button));

        assertTrue(Net.waitFor(() -> VoiceHallTest.text(room.getWindow().getDecorView(), R.id.roomName).equals("改名小屋")));
        JsonObject stored = StandIn.get().store().find("voice_rooms", "id", VoiceRoomManage.getInstance().getRoomId());
        assertEquals("改名小屋 欢迎新朋友 海边", J.str(stored, "title") + " " + J.str(stored, "welcomeMsg") + " " + J.str(stored, "backGroundImgName"));
        Voice.leaveRoom();
    }
}
