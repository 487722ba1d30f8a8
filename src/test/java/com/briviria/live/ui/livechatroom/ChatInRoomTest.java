package com.briviria.live.ui.livechatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.briviria.live.Net;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J20: chatting in a room; a guest is sent to login, a user's message goes out to the chat service. */
@RunWith(RobolectricTestRunner.class)
public class ChatInRoomTest {

    /** Collects the chat messages the room hands to ChatRoomService (event 46). */
    public static class Outbox {
        final List<SendMsg> sent = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            if (event.getMsgId() == 46) {
                sent.add(event.getSendMsg());
            }
        }
    }

    private final Outbox outbox = new Outbox();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(outbox);
    }

    private LivePlayerFullScreenActivity openRoom() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LivePlayerFullScreenActivity.class);
        intent.putExtra("vtype", 1);
        intent.putExtra("title", "主播房间");
        intent.putExtra("pull_url", "rtmp://live.example/app/1001");
        intent.putExtra("roomid", "1001");
        intent.putExtra("cover", "");
        Intent bind = new Intent(app, ChatRoomService.class).putExtras(intent.getExtras());
        ChatRoomService service = Robolectric.buildService(ChatRoomService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatRoomService.class), service.onBind(bind));
        LivePlayerFullScreenActivity room = Robolectric.buildActivity(LivePlayerFullScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return room;
    }

    @Test
    public void guestIsSentToLoginAndUserMessageGoesToChatService() {
        LivePlayerFullScreenActivity room = openRoom();
        room.findViewById(R.id.tv_chat_room_dw).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        Net.login("1001");
        ShadowLooper.idleMainLooper(); // the debounced click listener re-enables
        EventBus.getDefault().register(outbox);
        room.findViewById(R.id.tv_chat_room_dw).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertNotNull(input);
        ((EditText) input.findViewById(R.id.etCommentInput)).setText("主播加油");
        input.findViewById(R.id.sendBtn).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, outbox.sent.size());
        String wire = new Gson().toJson(outbox.sent.get(0)); // as SocketChatRoom.sendMsg emits it
        assertTrue(wire, wire.contains("\"ct\":\"主播加油\""));
        assertTrue(wire, wire.contains("\"uid\":\"1001\""));
        assertFalse(input.isShowing());
    }
}
