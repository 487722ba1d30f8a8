package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.ui.dialog.RoomDialogHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J32: the room offers to follow its anchor (stand-in anchor 3001), a minute in with a countdown, or on a tap. */
@RunWith(RobolectricTestRunner.class)
public class FollowAnchorDialogTest {

    private FollowAnchorDialog open(AppCompatActivity room, boolean countdown) {
        AnchorRoomInfo anchor = new AnchorRoomInfo();
        anchor.setRoomId("3001");
        anchor.setAnchorUserName("主播小美");
        anchor.setAttentionTotal(12);
        anchor.setAttentionMark(0);
        FollowAnchorDialog dialog = new FollowAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("countdown", countdown);
        bundle.putParcelable("anchorInfo", anchor);
        dialog.setArguments(bundle);
        return RoomDialogHost.add(room, dialog);
    }

    private static boolean follows(String userId, String anchorId) {
        return !StandIn.get().store().filter("anchor_follows",
                f -> J.str(f, "userId").equals(userId) && J.str(f, "anchorId").equals(anchorId)).isEmpty();
    }

    @Test
    public void viewerFollowsTheAnchorAndTheServerKeepsIt() {
        Net.login();
        AppCompatActivity room = RoomDialogHost.open();
        FollowAnchorDialog dialog = open(room, false);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.countdown).getVisibility());
        assertFalse(follows(Net.USER, "3001"));

        dialog.getView().findViewById(R.id.anchorFollow).performClick();
        RoomDialogHost.awaitToast("关注成功~");
        assertTrue(follows(Net.USER, "3001"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void offerWithCountdownClosesItselfAfterFiveSeconds() {
        AppCompatActivity room = RoomDialogHost.open();
        FollowAnchorDialog dialog = open(room, true);
        View sheet = dialog.getView();
        assertEquals("12", ((TextView) sheet.findViewById(R.id.followNum)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.countdown).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(dialog.isAdded());
    }
}
