package com.briviria.live.ui.livechatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.liveplayer.LiveRoomTest;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A room's chat shows its history on joining; my text with an emoji comes back through the chat into the room's list and reaches the others. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    /** Opens the input (its emoji grid open), writes, sends; returns the chat entry the other viewer got. */
    private static JsonObject say(Device d, List<String> other, String text) {
        d.tap("tv_chat_room_dw");
        d.type("etCommentInput", text);
        assertTrue(CircleTab.contrast(d.find("etCommentInput")) >= 4.5 && CircleTab.contrast(d.find("sendBtn")) >= 3); // on the input's own ground
        d.tap(((android.widget.GridView) d.find("emojiGridView")).getChildAt(0));
        other.clear();
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> !other.isEmpty(), 10000));
        return com.google.gson.JsonParser.parseString(other.get(0)).getAsJsonObject().getAsJsonArray("msg").get(0).getAsJsonObject();
    }

    @Test
    public void chatReachesTheRoom() throws Exception {
        Net.login();
        // history with a game entry (msgtype 5) before a chat line: the lines after it show too
        StandIn.get().store().add("server_chat", Json.obj("room", "10002", "msg", Json.obj("_method_", "SendMsg", "msgtype", "5",
                "gameOpen", false, "gameUrl", "", "appId", "", "uid", "10003", "send_time", 1700000001000L)));
        StandIn.get().store().add("server_chat", Json.obj("room", "10002", "msg", Json.obj("_method_", "SendMsg", "msgtype", "2", "action", 0,
                "ct", "下半场见分晓", "uid", "10003", "uname", "球迷老王", "unameAfterReplace", "球迷老王", "level", "3", "send_time", 1700000002000L)));
        List<String> other = LiveRooms.otherViewer("10002");
        Device d = LiveRoomTest.liveTab();
        d.tap("阿强聊球");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("今晚泰山必胜") != null, 10000));
        assertTrue(d.waitFor(() -> d.find("下半场见分晓") != null, 10000));

        JsonObject said = say(d, other, "你好");
        assertEquals("你好[微笑]", Json.str(said, "ct")); // the first of the emoji grid
        assertEquals("小河豚", Json.str(said, "uname"));
        assertTrue(d.waitFor(() -> d.find("你好") != null, 10000));
    }

    @Test
    public void bannedNameIsMaskedAsWritten() {
        Net.login();
        // a name with a bracket in it, masked by the chat's ban of that very text
        StandIn.get().store().add("server_chat", Json.obj("room", "10002", "msg", Json.obj("_method_", "SendMsg", "msgtype", "2", "action", 0,
                "ct", "点球大战见", "uid", "10003", "uname", "球迷[老王]", "unameAfterReplace", "球迷[老王]", "level", "3", "send_time", 1700000002000L)));
        Device d = LiveRoomTest.liveTab();
        d.tap("阿强聊球");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("球迷[老王]: 点球大战见") != null, 10000));
        StandIn.get().sockets().toRoom("10002", "ReplaceUserName", "球迷[老王]_ban");
        assertTrue(d.waitFor(() -> d.find("*: 点球大战见") != null, 10000));
        d.back(); // the room closes, its chat with it
        d.tap("暂不开启");
        assertTrue(d.waitFor(() -> d.find("阿强聊球") != null && d.windows().size() == 1, 10000));
    }
}
