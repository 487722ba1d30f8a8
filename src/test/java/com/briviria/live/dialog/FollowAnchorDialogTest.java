package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;
import com.briviria.live.modle.response.AnchorRoomInfo;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.dialog.RoomDialogHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J32: the room offers to follow its anchor (a minute in, with a countdown, or on a tap). */
@RunWith(RobolectricTestRunner.class)
public class FollowAnchorDialogTest {

    private FollowAnchorDialog open(AppCompatActivity room, boolean countdown) {
        AnchorRoomInfo anchor = new AnchorRoomInfo();
        anchor.setRoomId("1001");
        anchor.setAnchorUserName("主播甲");
        anchor.setAttentionTotal(12);
        anchor.setAttentionMark(0);
        FollowAnchorDialog dialog = new FollowAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("countdown", countdown);
        bundle.putParcelable("anchorInfo", anchor);
        dialog.setArguments(bundle);
        return RoomDialogHost.add(room, dialog);
    }

    @Test
    public void offerWithCountdownClosesItselfAfterFiveSeconds() {
        AppCompatActivity room = RoomDialogHost.open();
        FollowAnchorDialog dialog = open(room, true);

        View sheet = dialog.getView();
        assertEquals(room.getString(R.string.anchor_follow_click), ((TextView) sheet.findViewById(R.id.anchorName)).getText().toString());
        assertEquals("12", ((TextView) sheet.findViewById(R.id.followNum)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.countdown).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void guestTappingFollowIsSentToLogin() {
        AppCompatActivity room = RoomDialogHost.open();
        FollowAnchorDialog dialog = open(room, false);
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.countdown).getVisibility());

        dialog.getView().findViewById(R.id.anchorFollow).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialog.isAdded());
    }
}
