/*
 * Opens the 主播预约 sheet of room 3001 once as a viewer and once as its anchor. The viewer sees the
 * anchor's card and exactly the matches reserved in the store, with no subscribe buttons. The
 * anchor sees several matches with buttons, and tapping 预约 writes a reserve record for event 502.
 */
package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.dialog.RoomDialogHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.StandIn;

/** The room's 主播预约 sheet of stand-in anchor 3001: the anchor's card and the matches they will broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerDialogTest {

    /**
     * Reserve records are keyed "anchor:event", so event 502 in room 3001 is looked up as
     * "3001:502".
     */
    private static boolean reserved(String eventId) {
        return StandIn.get().store().find("room_anchor_reserves", "key", "3001:" + eventId) != null;
    }

    @Test
    public void viewerSeesTheAnchorAndTheReservedMatchOnly() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "主播预约");
        assertTrue(d.waitFor(() -> d.find("每晚八点英超直播") != null && d.find("阿森纳") != null, 5000));
        // The list must hold exactly the store's reserves for anchor 3001, so the viewer sees
        // reserved matches only.
        int reserves = StandIn.get().store().filter("room_anchor_reserves", x -> x.get("anchorId").getAsString().equals("3001")).size();
        assertEquals(reserves, ((RecyclerView) d.find("rv_anchor_game")).getAdapter().getItemCount());
        // A viewer gets no subscribe buttons at all.
        assertNull(d.find("tv_subscribe"));
    }

    @Test
    public void anchorReservesAnotherMatchForTheirRoom() {
        Net.login("3001");
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "主播预约");
        assertTrue(d.waitFor(() -> d.find("皇马") != null && d.find("预约") != null, 5000));
        // Event 502 starts unreserved, so the later check proves the tap created the record.
        assertFalse(reserved("502"));
        // several matches show in the sheet with their buttons, 预约 among them before any swipe
        assertTrue(d.show().split("tv_subscribe ").length - 1 > 1 && d.show().contains("tv_subscribe \"预约\""));
        d.tap("预约");
        // The record appears and a second 已预约 label shows.
        assertTrue(d.waitFor(() -> reserved("502") && d.find("已预约#2") != null, 5000));
    }
}
