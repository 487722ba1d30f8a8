package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** In a room where the mic is by application the user applies for a seat; the owner, signed in on this phone, agrees in his room and the user takes the seat. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMicApplyTest {

    @Test
    public void appliesForTheMicAndTheOwnerApproves() {
        Device d = Voice.hall();
        Voice.enter(d, "排麦交友");
        d.tap("4号麦位");
        assertTrue(d.waitFor(() -> Voice.text(d, "connectText").equals("当前1人连线，快来参与互动吧～"), 5000));
        d.tap("我要连线");
        assertTrue(d.waitFor(() -> Voice.text(d, "connectText").equals("申请成功，请稍后…"), 5000));
        assertEquals(28, (int) Json.num(StandIn.get().store().find("voice_mic_applies", "userId", Net.USER), "status", 0));

        // The user leaves; the owner signs in on this phone and starts the app: it offers to go back into his room.
        Voice.leaveRoom();
        Voice.signIn("10002");
        d.relaunch();
        assertTrue(d.waitFor(() -> d.find("进入房间") != null, 15000));
        assertEquals("你已开启语音房", Voice.text(d, "ddh_tv_content"));
        d.tap("进入房间");
        Voice.expect(d, "排麦交友 true", () -> Voice.text(d, "roomName") + " " + (d.find("vbv_bt_on_line") != null));
        d.tap("vbv_bt_on_line");
        assertTrue(d.waitFor(() -> Voice.column(d.find("applyUpSeatList"), "userName").equals(java.util.List.of("小河豚")), 5000));
        assertEquals("1人邀请", Voice.text(d, "applyNumber"));
        d.tap("同意");

        assertTrue(d.waitFor(() -> d.find("暂无数据") != null, 5000));
        assertEquals("0人邀请", Voice.text(d, "applyNumber"));
        d.tap("关闭");
        assertTrue(d.waitFor(() -> Voice.column(d.find("vr_seat_rlv"), "userName").get(1).equals("小河豚"), 5000));
        assertEquals(29, (int) Json.num(StandIn.get().store().find("voice_mic_applies", "userId", Net.USER), "status", 0));
        Voice.leaveRoom();
    }
}
