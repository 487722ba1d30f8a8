/*
 * Checks the follow-anchor dialog two ways. The first test runs from the main screen into a room
 * and lets a minute of main-looper time pass until the follow offer appears. It then taps follow
 * and checks the fans label and the store's anchor_follows records, and reaches the same room
 * again through the Me tab's follows list. The second test hosts a FollowAnchorDialog directly in
 * a bare room activity and checks that its countdown closes it. The open helper builds the
 * arguments the dialog reads, and follows answers from the StandIn store.
 */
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
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** Following the room's anchor from the room; the room's offer to follow, a minute in, with a countdown. */
@RunWith(RobolectricTestRunner.class)
public class FollowAnchorDialogTest {

    /**
     * Builds the "countdown" and "anchorInfo" arguments with an anchor of 12 followers not yet
     * followed (attention mark 0), then attaches the dialog through RoomDialogHost.add, which
     * hands the dialog back.
     */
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

    /**
     * True when anchor_follows holds at least one record matching both ids, so a duplicate record
     * still counts as one follow.
     */
    private static boolean follows(String userId, String anchorId) {
        return !StandIn.get().store().filter("anchor_follows",
                f -> Json.str(f, "userId").equals(userId) && Json.str(f, "anchorId").equals(anchorId)).isEmpty();
    }

    @Test
    public void viewerFollowsTheAnchorInTheRoomAndFindsThemLiveInTheirFollows() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("主播阿强") != null && d.windows().size() == 1, 10000));
        d.tap("主播阿强");
        // Waits until the fans label is filled, because the expected count below is derived from
        // its text.
        assertTrue(d.waitFor(() -> d.find("fansCount") != null && !"".equals(text(d, "fansCount")), 8000));
        // Strips the prefix and adds one: a label of 粉丝41 gives the expected 粉丝42 once the follow
        // lands.
        String fans = "粉丝" + (Integer.parseInt(text(d, "fansCount").replace("粉丝", "")) + 1);
        // A minute in, the room offers to follow its anchor, on the offer's own ground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The countdown view appearing marks the offer as shown.
        assertTrue(d.waitFor(() -> d.find("countdown") != null, 5000));
        // The anchor's name and the countdown must both reach a contrast of at least 3 with the
        // ground under them.
        assertTrue(CircleTab.contrast(d.find("anchorName")) >= 3 && CircleTab.contrast(d.find("countdown")) >= 3);
        d.tap("anchorFollow");
        // Followed: the room's button goes and the anchor's fans count one more.
        assertTrue(d.waitFor(() -> d.find("followBtn") == null && fans.equals(text(d, "fansCount")), 5000));
        // The follow is stored for the signed-in user against anchor id 10002.
        assertTrue(follows(Net.USER, "10002"));

        d.back();
        // Leaving the room may raise a prompt, so it is dismissed only when present.
        if (d.find("暂不开启") != null) {
            d.tap("暂不开启");
        }
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity && d.windows().size() == 1, 10000));
        d.tap("我的");
        assertTrue(d.waitFor(() -> d.find("my_fans") != null && d.windows().size() == 1, 10000));
        d.tap("my_fans");
        // The tab label carries the count of this user's follows in the store, so the expected
        // text holds whatever follows the store already had.
        String tab = "关注(" + StandIn.get().store().filter("anchor_follows", f -> Json.str(f, "userId").equals(Net.USER)).size() + ")";
        assertTrue(d.waitFor(() -> d.find(tab) != null && d.windows().size() == 1, 10000));
        d.tap(tab);
        assertTrue(d.waitFor(() -> d.find("主播阿强") != null && d.windows().size() == 1, 10000));
        d.tap("主播阿强");
        // The room reached from the follows list must be the followed anchor's, checked by its
        // roomid extra.
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity
                && "10002".equals(d.top().getIntent().getStringExtra("roomid")), 5000));
    }

    /**
     * Casts whatever find returns, so the id must name a TextView that is on screen.
     */
    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void offerWithCountdownClosesItselfAfterFiveSeconds() {
        AppCompatActivity room = RoomDialogHost.open();
        FollowAnchorDialog dialog = open(room, true);
        View sheet = dialog.getView();
        // followNum shows the 12 followers set in open.
        assertEquals("12", ((TextView) sheet.findViewById(R.id.followNum)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.countdown).getVisibility());

        // Six seconds of main-looper time, one more than the countdown's five, after which the
        // dialog must no longer be added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(dialog.isAdded());
    }
}
