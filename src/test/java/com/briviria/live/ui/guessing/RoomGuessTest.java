package com.briviria.live.ui.guessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** In-room quiz: the room's quiz button lists its anchor's guesses; a bet from there takes the stake off my gems. */
@RunWith(RobolectricTestRunner.class)
public class RoomGuessTest {

    @Test
    public void roomQuizListsAnchorGuessesAndBetTakesStake() {
        Net.login();
        Net.bindableQuizService();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long gems = (long) Json.num(user, "coin", 0);
        Device d = RoomDialogHost.room("10002");
        ready(d, () -> d.find("guessImage") != null);
        RoomDialogHost.roomTap(d, "guessImage");
        assertTrue(d.waitFor(() -> d.find("皇马胜") != null && ((GuessingListView) d.find("guessingListView")).getAdapter().getItemCount() == 2, 5000));
        assertTrue(CircleTab.contrast(d.find("皇马胜")) >= 3); // on the panel's ground, not over the room
        d.tap("皇马胜");
        d.type("wagerSize#1", "100");
        d.tap("wagerBtn#1");
        assertTrue(d.waitFor(() -> Json.num(user, "coin", 0) == gems - 100 + 20, 5000)); // the first guess's task reward on
        assertEquals("100", Json.str(StandIn.get().store().find("acct_guess_bets", "guessId", "301"), "diamond"));
        assertTrue(GuessingHallActivityTest.twoShown(d));
    }
}
