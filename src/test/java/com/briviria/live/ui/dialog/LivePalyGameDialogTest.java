/*
 * Opens room 3001 as a logged-in viewer, opens the game sheet from the room's playGame button and
 * waits for its two-row list. It then taps the second row. It looks that game up in the store by
 * its shown name, first in feed_games and then in games. Finally it checks that the sheet is gone
 * and that the room's game WebView loaded the game's URL with the user's token, the environment,
 * the appId and the room id. The webView helper finds that WebView under the room's game
 * container.
 */
package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The room's game list from the games API; a viewer's game opens in the room with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class LivePalyGameDialogTest {

    /**
     * Depth-first search: returns the first WebView met in child order, or null when no view under
     * root is one.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void viewerPicksAGameAndTheRoomOpensItWithTheirToken() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        AppCompatActivity room = (AppCompatActivity) d.top();
        RoomDialogHost.roomTap(d, "playGame");
        // Waits on the adapter's item count, which reaches 2 only once the games API has answered.
        assertTrue(d.waitFor(() -> d.find("recyclerview") instanceof RecyclerView
                && ((RecyclerView) d.find("recyclerview")).getAdapter().getItemCount() == 2, 5000));
        // The games API's list (the feed's and the account's stand-ins both answer it; the later one serves).
        RecyclerView grid = (RecyclerView) d.find("recyclerview");
        LivePalyGameDialog dialog = (LivePalyGameDialog) room.getSupportFragmentManager()
                .findFragmentByTag(LivePalyGameDialog.class.getSimpleName());
        // Position 1 is the second row. findViewHolderForAdapterPosition gives null for a row that
        // is not laid out, so this relies on the list having shown both rows.
        View row = grid.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(com.briviria.live.ui.circle.CircleTab.contrast(row.findViewById(R.id.optionName)) >= 3); // on the sheet's own ground
        String name = ((android.widget.TextView) row.findViewById(R.id.optionName)).getText().toString();
        // The name may belong to either collection, so the feed's table is tried first and games
        // second.
        JsonObject game = StandIn.get().store().find("feed_games", "gameName", name);
        if (game == null) {
            game = StandIn.get().store().find("games", "gameName", name);
        }

        d.tap(row);
        // Tapping a game removes the sheet from the room's fragment manager.
        assertFalse(dialog.isAdded());
        View screen = room.findViewById(R.id.webViewFlgame);
        assertEquals(View.VISIBLE, screen.getVisibility());
        // The expected URL is gameUrl followed by the query: the token the app holds, sourceFlag
        // 8, Constants.getEvn(), the game's appId, Compere=0 and the room id 3001. The shadow
        // reports the last URL given to loadUrl.
        assertEquals(Json.str(game, "gameUrl") + "?token=" + SignOutUtil.getToken() + "&sourceFlag=8&env=" + Constants.getEvn()
                + "&appId=" + Json.str(game, "appId") + "&Compere=0&Roomid=3001", shadowOf(webView(screen)).getLastLoadedUrl());
    }
}
