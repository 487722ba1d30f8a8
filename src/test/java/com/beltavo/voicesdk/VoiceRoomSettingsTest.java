package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J41: the owner renames the room, sets its welcome notice and picks a background in the room's settings; the room and the settings show them again. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingsTest {

    @Test
    public void ownerEditsTheRoom() {
        Device d = Voice.ownRoom("我的小屋");

        d.tap("modify");
        assertTrue(d.waitFor(() -> Voice.text(d, "arsv_et_room_name").equals("我的小屋"), 5000));
        d.type("arsv_et_room_name", "改名小屋");
        d.type("arsv_et_welcome", "欢迎新朋友");
        d.tap("房间背景");
        assertTrue(d.waitFor(() -> Voice.column(d.find("dsrb_rlv"), "irb_tv_name").toString().equals("[星空, 海边]"), 5000));
        d.tap("海边");
        d.tap("保存");

        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("改名小屋"), 5000));
        JsonObject stored = StandIn.get().store().find("voice_rooms", "id", VoiceRoomManage.getInstance().getRoomId());
        assertEquals("改名小屋 欢迎新朋友 海边", J.str(stored, "title") + " " + J.str(stored, "welcomeMsg") + " " + J.str(stored, "backGroundImgName"));
        d.tap("modify");
        assertTrue(d.waitFor(() -> Voice.text(d, "arsv_et_room_name").equals("改名小屋") && Voice.text(d, "arsv_et_welcome").equals("欢迎新朋友"), 5000));
        Voice.leaveRoom();
    }
}
