package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageView;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import room.Mic;
import standin.Json;
import standin.StandIn;

/**
 * A viewer in stand-in room 3001 connects the mic with the anchor: applies, sees the applicants, is
 * accepted by the anchor (the stand-in's, room.Mic), mutes, leaves; then refuses and accepts invitations. In room
 * 3002, whose mic is for its fans, a viewer outside its fans club joins it from the fans dialog, then applies.
 */
@RunWith(RobolectricTestRunner.class)
public class MicConnectDialogTest {

    private static String state() {
        return state("3001");
    }

    private static String state(String room) {
        com.google.gson.JsonObject mic = StandIn.get().store().find("room_mic", "key", room + ":" + Net.USER);
        return mic == null ? null : Json.str(mic, "state") + (Json.num(mic, "muted", 0) == 1 ? ",muted" : "");
    }

    /** True when v lies on an opaque ground of its window, not over the room behind its sheet. */
    private static boolean grounded(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() != null && v.getBackground().getOpacity() == PixelFormat.OPAQUE) return true;
        }
        return false;
    }

    @Test
    public void viewerAppliesIsAcceptedMutesLeavesAndAnswersInvitations() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        d.scroll("rv_grid", 5); // the mic from the last seat, whole above the room's tool bar
        RoomDialogHost.roomTap(d, "micro_member_name#6");
        d.tap("connect");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("已申请连麦"), 5000));
        assertEquals("applying", state());

        // While the anchor has not answered, the mic lists the applicants.
        RoomDialogHost.roomTap(d, "mic_connect");
        assertTrue(d.waitFor(() -> d.show().contains("name \"小河豚") && d.find("刚刚") != null, 2000));
        assertTrue(grounded(d.find("cancel")) && grounded(d.find("name")));
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("连麦申请已被接受"), 5000));
        assertEquals("connected", state());
        d.back();
        assertTrue(CircleTab.contrast(d.find("micro_member_name")) >= 3); // the seated viewer's name on the dark room

        RoomDialogHost.roomTap(d, "mic_connect");
        assertTrue(d.show(), d.show().contains("tvAction \"静音\"") && grounded(d.find("tvAction")));
        assertTrue(((ImageView) d.find("disconnect")).getDrawable() != null);
        d.tap("mute");
        assertTrue(d.waitFor(() -> "connected,muted".equals(state()) && d.find("disconnect") == null, 5000));
        RoomDialogHost.roomTap(d, "mic_connect");
        d.tap("disconnect");
        assertTrue(d.waitFor(() -> state() == null, 5000));

        Mic.invite("3001", Net.USER);
        assertTrue(d.waitFor(() -> d.find("refuse") != null, 5000) && grounded(d.find("refuse")));
        d.tap("refuse");
        assertTrue(d.waitFor(() -> state() == null && d.find("refuse") == null, 5000));
        Mic.invite("3001", Net.USER);
        assertTrue(d.waitFor(() -> d.find("accept") != null, 5000));
        d.tap("accept");
        assertTrue(d.waitFor(() -> "connected".equals(state()), 5000));
    }

    /** The server refuses the leave: the viewer is still on the mic, and its sheet stays open. */
    @Test
    public void aRefusedLeaveKeepsTheViewerOnTheMic() {
        java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
        StandIn.get().on("live/api/living/micConnect/connected/leave", r -> {
            asked.set(true);
            return Json.obj("code", "mic_busy", "msg", "请稍后再试", "success", false);
        });
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        Device d = Device.with(host);
        RoomDialogHost.add(host.get(), MicInteractiveDialog.newInstance("3001"));
        d.tap("disconnect");
        assertTrue(d.waitFor(asked::get, 5000));
        assertTrue(!d.waitFor(() -> d.find("disconnect") == null, 2000));
        new room.Endpoints().register(StandIn.get());
    }

    @Test
    public void viewerOutsideTheFansClubJoinsItThenApplies() {
        com.briviria.live.ui.vvroom.VRoomManager.mRtcStatus = 0; // as the app starts (the test above leaves its room connected)
        Net.login();
        // 圈主老刘 is on the room's mic already, so the viewer takes seat 2
        StandIn.get().store().add("room_mic", Json.obj("key", "3002:10005", "roomId", "3002", "userId", "10005", "state", "connected",
                "muted", 0, "createTime", 0L));
        Device d = com.briviria.live.ui.liveplayer.LiveRoomTest.liveTab();
        d.scroll("rcv_notify_friend_container", 2);
        d.tap("NBA季后赛 湖人vs勇士");
        // the room's lucky money comes first (RedEnvelopeTest grabs it)
        assertTrue(d.waitFor(() -> d.find("iv_lucky_money_close") != null, 10000));
        d.tap("iv_lucky_money_close");
        assertTrue(d.waitFor(() -> d.find("mic_connect") != null, 10000));
        RoomDialogHost.roomTap(d, "mic_connect");
        assertTrue(d.show(), d.show().contains("dialog: MicConnectFansDialog"));
        d.tap("connect");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("成功加入粉丝团") && ShadowToast.showedToast("已申请连麦"), 5000));
        assertEquals("applying", state("3002"));
        assertTrue(d.waitFor(() -> "connected".equals(state("3002")), 5000));
        // seat 2's name in view, and its seat (not a float over it) takes the tap
        assertTrue(d.waitFor(() -> d.find("micro_member_name#2") instanceof android.widget.TextView
                && "小河豚".contentEquals(((android.widget.TextView) d.find("micro_member_name#2")).getText()), 5000));
        RoomDialogHost.roomTap(d, "micro_member_name#2");
        d.tap("disconnect");
        assertTrue(d.waitFor(() -> state("3002") == null, 5000));
        // now a fan, the viewer applies from the open dialog
        RoomDialogHost.roomTap(d, "mic_connect");
        assertTrue(d.show(), d.waitFor(() -> d.show().contains("dialog: MicConnectDialog"), 5000));
        StandIn.get().store().remove("room_mic", "key", "3002:10005");
    }
}
