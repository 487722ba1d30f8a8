package com.briviria.live.ui.livechatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.J;
import standin.StandIn;

/** J20: a room's chat shows its history on joining; a text with an emoji and an @mention reach the room's other viewers. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    private static TextView row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView msg = list.getChildAt(i).findViewById(R.id.message_user);
            if (msg != null && msg.getText().toString().contains(text)) {
                return msg;
            }
        }
        return null;
    }

    /** Opens the input as the room does, writes, and sends; returns the chat entry the other viewer got. */
    private static JsonObject say(ChatRoomFullFragment chat, List<String> other, String text, boolean emoji) {
        Net.click(chat.tv_chat_room_dw);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText field = input.findViewById(R.id.etCommentInput);
        field.append(text);
        if (emoji) {
            GridView emojis = input.findViewById(R.id.emojiGridView);
            emojis.performItemClick(null, 0, 0);
        }
        other.clear();
        Net.click(input.findViewById(R.id.sendBtn));
        assertTrue(Net.waitFor(() -> !other.isEmpty()));
        return com.google.gson.JsonParser.parseString(other.get(0)).getAsJsonObject().getAsJsonArray("msg").get(0).getAsJsonObject();
    }

    @Test
    public void chatReachesTheRoom() throws Exception {
        Net.login();
        List<String> other = LiveRooms.otherViewer("10002");
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();
        ChatRoomFullFragment chat = (ChatRoomFullFragment) room.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(Net.waitFor(() -> row(chat.messages, "今晚泰山必胜") != null));

        JsonObject said = say(chat, other, "你好", true);
        assertEquals("你好[微笑]", J.str(said, "ct")); // the first of the emoji grid
        assertEquals("小河豚", J.str(said, "uname"));
        assertTrue(Net.waitFor(() -> row(chat.messages, "你好") != null));

        // a tap on the history entry's sender mentions him
        Net.click(row(chat.messages, "今晚泰山必胜"));
        assertEquals("@球迷老王 ", chat.tv_chat_room_dw.getText().toString());
        JsonObject mention = say(chat, other, "一起看球", false);
        assertEquals("一起看球", J.str(mention, "ct"));
        assertEquals("10003", J.str(mention.getAsJsonObject("atUser"), "id"));
        assertEquals(3, StandIn.get().store().filter("server_chat", m -> "10002".equals(J.str(m, "room"))).size());
    }
}
