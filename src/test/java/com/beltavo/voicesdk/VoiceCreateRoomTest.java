package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J35: the hall's create button, 一起聊, a title and a password: the new room opens with its owner on the first seat; he closes it and is told nothing more. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCreateRoomTest {

    @Test
    public void createsAPasswordRoomAndOpensIt() {
        Device d = Voice.hall();
        d.tap("创建房间");
        d.tap("一起聊");
        assertTrue(d.waitFor(() -> d.find("dcr_et_pwd") != null, 5000));
        d.type("dcr_et_title", "新开的小屋");
        d.type("dcr_et_pwd", "1234");
        for (String field : new String[] {"dcr_et_title", "dcr_et_pwd"}) { // the typed text seen on the white sheet
            assertTrue(field, ColorUtils.calculateContrast(((TextView) d.find(field)).getCurrentTextColor(), Color.WHITE) >= 3);
        }
        d.tap("dcr_bt_create");

        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("新开的小屋"), 5000));
        assertTrue(d.waitFor(() -> Voice.column(d.find("vr_seat_rlv"), "userName").size() == 8
                && Voice.column(d.find("vr_seat_rlv"), "userName").get(0).equals("小河豚"), 5000));
        JsonObject stored = StandIn.get().store().find("voice_rooms", "title", "新开的小屋");
        assertEquals("1234 1 10001", J.str(stored, "password") + " " + J.str(stored, "isPrivate") + " " + J.str(stored, "createUserId"));
        assertTrue(VoiceRoomManage.getInstance().isSeat(Net.USER));
        Voice.closeOwnRoom(d);
    }
}
