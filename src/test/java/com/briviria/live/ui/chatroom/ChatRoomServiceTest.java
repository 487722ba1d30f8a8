package com.briviria.live.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.dialog.ChatRoomInputDialog;
import com.briviria.live.ui.liveplayer.LiveRooms;
import com.briviria.live.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import standin.StandIn;

/** The live chat: a message typed in a room (ChatRoomService, SocketChatRoom) reaches another client of that room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomServiceTest {

    private final List<Throwable> thrown = new CopyOnWriteArrayList<>();
    private Socket other;

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent e) {
        thrown.add(e.throwable);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (other != null) other.disconnect();
    }

    /** Types text into the room's input dialog and taps send, as the room's chat does. */
    private static void say(Activity host, String text) {
        ChatRoomInputDialog dialog = new ChatRoomInputDialog(host, "10002", 0, "", "", new ChatRoomInputDialog.SendMsgDialogCallBack() {
            @Override
            public void sendMsg(String s) {
            }

            @Override
            public void dialogClose() {
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.etCommentInput)).setText(text);
        Net.click(dialog.findViewById(R.id.sendBtn));
    }

    @Test
    public void aMessageSentInTheRoomReachesTheRoomsOtherClient() throws Exception {
        EventBus.getDefault().register(this);
        Net.login();
        List<String> heard = new CopyOnWriteArrayList<>();
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        other = IO.socket(Constants.IO_SERVER_URL, options);
        other.on("broadcastingListen", a -> heard.add(String.valueOf(a[0])));
        other.connect();
        other.emit("conn", new JSONObject().put("roomnum", "10002").put("uid", "10002"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRooms.bindChat(LiveRooms.intent("10002"));
        say(host, "来早了"); // before the chat socket has connected: kept back, no crash
        assertTrue(Net.waitFor(() -> StandIn.get().sockets().clients("10002").stream()
                .anyMatch(c -> Net.USER.equals(StandIn.get().sockets().uid(c)))));
        say(host, "进球了！");

        assertTrue(Net.waitFor(() -> heard.stream().anyMatch(m -> m.contains("进球了！") && m.contains("\"uname\":\"小河豚\""))));
        assertFalse(heard.stream().anyMatch(m -> m.contains("来早了")));
        assertEquals(List.of(), thrown);
    }
}
