package com.briviria.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.live.LiveLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** J32: the room's anchor sheet of stand-in anchor 3001: the anchor's card and the matches they will broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerDialogTest {

    private static View open(String roomId) {
        AppCompatActivity room = RoomDialogHost.open();
        LivePlayerDialog dialog = new LivePlayerDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        RoomDialogHost.add(room, dialog);
        Fragment content = dialog.getChildFragmentManager().getFragments().get(0);
        assertEquals(LiveLiveFragment.class, content.getClass());
        return content.getView();
    }

    @Test
    public void viewerSeesTheAnchorAndTheReservedMatchOnly() {
        View page = open("3001");
        RoomDialogHost.awaitText(page, "主播小美");
        assertTrue(RoomDialogHost.texts(page).contains("每晚八点英超直播"));
        RecyclerView games = page.findViewById(R.id.rv_anchor_game);
        RoomDialogHost.awaitRow(games, "阿森纳");
        assertEquals(StandIn.get().store().filter("room_anchor_reserves", x -> x.get("anchorId").getAsString().equals("3001")).size(),
                games.getAdapter().getItemCount());
    }

    @Test
    public void anchorReservesAnotherMatchForTheirRoom() {
        Net.login("3001");
        View page = open("3001");
        RecyclerView games = page.findViewById(R.id.rv_anchor_game);
        RoomDialogHost.awaitRow(games, "皇马");
        assertFalse(reserved("502"));

        View row = games.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(RoomDialogHost.texts(row).contains("皇马"));
        Net.click(row.findViewById(R.id.tv_subscribe));
        RoomDialogHost.await("the reserve", () -> reserved("502"));
        RoomDialogHost.await("both reserved", () -> RoomDialogHost.rows(games).split("已预约", -1).length == 3);
    }

    private static boolean reserved(String eventId) {
        return StandIn.get().store().find("room_anchor_reserves", "key", "3001:" + eventId) != null;
    }
}
