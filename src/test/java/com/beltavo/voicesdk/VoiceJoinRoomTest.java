package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Joining a room from the hall: a password room (its box shown again with the hall made again), at random (and back in from the hall), and from a passphrase a friend sent. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJoinRoomTest {

    /** The box says it takes the room's password; a wrong password shows its hint; the right one lets the user in. */
    @Test
    public void joinsAPasswordRoomFromTheList() {
        Device d = Voice.hall();
        d.tap("私密小屋");
        assertTrue(d.waitFor(() -> d.find("dpwjr_et_pwd") != null, 5000));
        assertTrue(d.find("密码错误，请重新输入") == null);
        // the box says what it takes, in a colour that reads on the white box
        TextView box = (TextView) d.find("dpwjr_et_pwd");
        assertEquals("房间密码", String.valueOf(box.getHint()));
        assertTrue(ColorUtils.calculateContrast(box.getCurrentHintTextColor(), Color.WHITE) >= 4.5);
        d.type("dpwjr_et_pwd", "0000");
        d.tap("确定");
        assertTrue(d.waitFor(() -> d.find("密码错误，请重新输入") != null, 5000));
        d.run(600);
        d.type("dpwjr_et_pwd", "8888");
        d.tap("确定");

        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("私密小屋"), 5000));
        assertTrue(d.waitFor(() -> Voice.text(d, "personCount").equals("4人"), 5000));
        assertEquals("103", Json.str(StandIn.get().store().obj("voice_presence"), Net.USER));
        Voice.leaveRoom();
    }

    /** The hall made again (its process restored, the phone's settings changed) while a room's password is asked: the box shows again, and the right password lets the user into that room. */
    @Test
    public void thePasswordBoxShowsAgainWhenTheHallIsMadeAgain() {
        Voice.signIn();
        Voice.leaveRoom();
        ActivityController<VoiceRoomListActivity> hall = Robolectric.buildActivity(VoiceRoomListActivity.class);
        Device h = Device.with(hall);
        assertTrue(h.waitFor(() -> h.find("私密小屋") != null, 5000));
        h.tap("私密小屋");
        assertTrue(h.waitFor(() -> h.find("dpwjr_et_pwd") != null, 5000));
        Device d = Voice.recreate(hall);
        assertTrue(d.show(), d.waitFor(() -> d.find("dpwjr_et_pwd") != null, 5000));
        d.type("dpwjr_et_pwd", "8888");
        d.tap("确定");
        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("私密小屋"), 5000));
        Voice.leaveRoom();
    }

    /** The hall's random join enters an open room that needs no password; the hall's create button then goes back into it. */
    @Test
    public void randomJoinThenResume() {
        Device d = Voice.hall();
        d.tap("随机进入");
        assertTrue(d.waitFor(() -> VoiceRoomManage.getInstance().isEnterRoom() && !title(d).isEmpty(), 5000));
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        String title = title(d);
        assertEquals(roomId, Json.str(StandIn.get().store().obj("voice_presence"), Net.USER));
        assertEquals(0, (int) Json.num(StandIn.get().store().find("voice_rooms", "id", roomId), "isPrivate", 0));

        d.back();
        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomListActivity, 5000));
        d.tap("创建房间");
        assertTrue(d.waitFor(() -> title(d).equals(title), 5000));
        assertEquals(roomId, VoiceRoomManage.getInstance().getRoomId());
        Voice.leaveRoom();
    }

    /** The title the room's screen shows (a chat room's or a watch-together room's). */
    private static String title(Device d) {
        return Voice.text(d, "roomName") + Voice.text(d, "vvr_tv_title");
    }

    /** A friend's passphrase of a room, copied, and the app started again: the app joins that room. */
    @Test
    public void joinsFromACopiedPassphrase() throws Exception {
        Device d = Voice.hall();
        String answer = new Voice.OtherClient("10002").post("voice/api/room/createPassphrase", "roomId", "105");
        String passphrase = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString();

        d.clip(passphrase);
        d.relaunch();

        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("排麦交友"), 15000));
        assertEquals("105", Json.str(StandIn.get().store().obj("voice_presence"), Net.USER));
        Voice.leaveRoom();
    }
}
