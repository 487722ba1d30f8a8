package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import room.Mic;
import standin.J;
import standin.StandIn;

/**
 * J25: a viewer in stand-in room 3001 connects the mic with the anchor: applies, sees the applicants, is
 * accepted by the anchor (the stand-in's, room.Mic), mutes, leaves; then refuses and accepts invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class MicConnectDialogTest {

    private static String state() {
        com.google.gson.JsonObject mic = StandIn.get().store().find("room_mic", "key", "3001:" + Net.USER);
        return mic == null ? null : J.str(mic, "state") + (J.num(mic, "muted", 0) == 1 ? ",muted" : "");
    }

    @Test
    public void viewerAppliesIsAcceptedMutesLeavesAndAnswersInvitations() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "mic_connect");
        d.tap("connect");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("已申请连麦"), 5000));
        assertEquals("applying", state());

        // While the anchor has not answered, the mic lists the applicants.
        RoomDialogHost.roomTap(d, "mic_connect");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null && d.find("刚刚") != null, 2000));
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("连麦申请已被接受"), 5000));
        assertEquals("connected", state());
        d.back();

        RoomDialogHost.roomTap(d, "mic_connect");
        d.tap("mute");
        assertTrue(d.waitFor(() -> "connected,muted".equals(state()) && d.find("disconnect") == null, 5000));
        RoomDialogHost.roomTap(d, "mic_connect");
        d.tap("disconnect");
        assertTrue(d.waitFor(() -> state() == null, 5000));

        Mic.invite("3001", Net.USER);
        assertTrue(d.waitFor(() -> d.find("refuse") != null, 5000));
        d.tap("refuse");
        assertTrue(d.waitFor(() -> state() == null && d.find("refuse") == null, 5000));
        Mic.invite("3001", Net.USER);
        assertTrue(d.waitFor(() -> d.find("accept") != null, 5000));
        d.tap("accept");
        assertTrue(d.waitFor(() -> "connected".equals(state()), 5000));
    }
}
