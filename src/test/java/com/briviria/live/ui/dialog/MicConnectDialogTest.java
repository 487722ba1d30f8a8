package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.liveplayer.LiveRooms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import room.Mic;
import standin.J;
import standin.StandIn;

/**
 * J25: a viewer in stand-in room 3001 connects the mic with the anchor: applies, is accepted, mutes,
 * leaves; then refuses and accepts the anchor's invitations. The anchor's side is the stand-in's (room.Mic).
 */
@RunWith(RobolectricTestRunner.class)
public class MicConnectDialogTest {

    private static String state() {
        com.google.gson.JsonObject mic = StandIn.get().store().find("room_mic", "key", "3001:" + Net.USER);
        return mic == null ? null : J.str(mic, "state") + (J.num(mic, "muted", 0) == 1 ? ",muted" : "");
    }

    private static DialogFragment sheet(AppCompatActivity room, String tag) {
        RoomDialogHost.await(tag, () -> room.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RoomDialogHost.settle();
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The room takes one tap in half a second of the wall clock (ClickUtil). */
    private static void tap(android.view.View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Net.click(view);
    }

    @Test
    public void viewerAppliesIsAcceptedMutesLeavesAndAnswersInvitations() {
        Net.login();
        AppCompatActivity room = LiveRooms.open(LiveRooms.intent("3001")).get();

        tap(room.findViewById(R.id.mic_connect));
        Net.click(sheet(room, "MicConnectDialog").getView().findViewById(R.id.connect));
        RoomDialogHost.awaitToast("已申请连麦");
        assertEquals("applying", state());

        Mic.accept("3001", Net.USER);
        RoomDialogHost.awaitToast("连麦申请已被接受");
        assertEquals("connected", state());

        tap(room.findViewById(R.id.mic_connect));
        Net.click(sheet(room, "MicInteractiveDialog").getView().findViewById(R.id.mute));
        RoomDialogHost.await("muted", () -> "connected,muted".equals(state()));
        RoomDialogHost.await("the sheet closed", () -> room.getSupportFragmentManager().findFragmentByTag("MicInteractiveDialog") == null);

        tap(room.findViewById(R.id.mic_connect));
        Net.click(sheet(room, "MicInteractiveDialog").getView().findViewById(R.id.disconnect));
        RoomDialogHost.await("left", () -> state() == null);

        Mic.invite("3001", Net.USER);
        Net.click(sheet(room, "MicInviteDialog").getView().findViewById(R.id.refuse));
        RoomDialogHost.await("refused", () -> state() == null);
        RoomDialogHost.await("the invitation closed", () -> room.getSupportFragmentManager().findFragmentByTag("MicInviteDialog") == null);

        Mic.invite("3001", Net.USER);
        Net.click(sheet(room, "MicInviteDialog").getView().findViewById(R.id.accept));
        RoomDialogHost.await("accepted", () -> "connected".equals(state()));
    }
}
