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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briviria.live.Net;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.ui.chatroom.Message;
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

/** J20/J21: chatting in a room (a guest is sent to login, a user's message goes out to the chat service); a gift from the chat server shows in the gift banner. */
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
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click guard (shared by all views) open again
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
        Net.settle(600); // ButterKnife's click guard opens again once the looper runs
        return room;
    }

    @Test
    public void giftFromChatServerShowsInGiftBanner() {
        LivePlayerFullScreenActivity room = openRoom();
        Message gift = new Message();
        gift.setType(3);
        gift.setUid("2002");
        gift.setUname("小明A");
        gift.setLevel("3");
        gift.setGiftid(5);
        gift.setGiftname("火箭");
        gift.setMessage(" 送出 火箭 ");
        gift.setGifticon("https://img.example/gift/5.png");
        gift.setGiftcount(1);
        gift.setMarkFistory(0);
        Intent broadcast = new Intent("msg_action"); // as SocketChatRoom hands a chat line on
        broadcast.putExtra("chat_mag", gift);
        LocalBroadcastManager.getInstance(room).sendBroadcast(broadcast);
        ShadowLooper.idleMainLooper();

        View chat = room.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        View banner = chat.findViewById(R.id.layout_gift_1);
        assertEquals("小明", ((TextView) banner.findViewById(R.id.tv_gift_sender)).getText().toString());
        assertEquals("送出 火箭", ((TextView) banner.findViewById(R.id.tv_gift_anim_name)).getText().toString());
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
