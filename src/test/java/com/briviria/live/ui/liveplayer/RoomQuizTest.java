package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * A room whose anchor runs a quiz: its window opens over the room. (A class of its own: a room that another test
 * leaves open takes the games' manager, which lives in a static field, for itself.)
 */
@RunWith(RobolectricTestRunner.class)
public class RoomQuizTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void theAnchorsQuizOpensItsWindowInTheRoom() {
        StandIn.get().store().add("player_game_activities", Json.obj("anchorid", "10002", "platformid", "8", "id", 7, "status", 4,
                "frontendHomePage", StandIn.get().base() + "quiz"));
        Net.login();
        Device d = LiveRoomTest.liveTab();
        d.tap("阿强聊球");
        assertTrue(d.show(), d.waitFor(() -> d.find("webview") != null, 10000));
    }
}
