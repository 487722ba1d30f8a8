package com.briviria.live.ui.roomgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.dialog.RoomGiftDialog;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.ChatRoomService;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J21: the room's gift button; a guest is sent to login, a user gets the gift panel, which sends nothing unchosen. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {

    /** Collects the gifts handed to ChatRoomService (event 54). */
    public static class Outbox {
        final List<MessageEvent> gifts = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            if (event.getMsgId() == 54) {
                gifts.add(event);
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
        return room;
    }

    @Test
    public void guestIsSentToLoginAndUserGetsGiftPanelThatSendsNothingUnchosen() {
        LivePlayerFullScreenActivity room = openRoom();
        Net.settle(600); // the room's click guard lets one tap through every 500 ms
        room.findViewById(R.id.sendGiftBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("tag"));

        Net.login("1001");
        Net.settle(600);
        room.findViewById(R.id.sendGiftBtn).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment panel = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("tag");
        assertTrue(panel instanceof RoomGiftDialog);
        assertTrue(panel.getDialog().isShowing());

        // No backend: the gift list call fails and the gift page says it is empty.
        GiftFragment gifts = null;
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (f instanceof GiftFragment) {
                gifts = (GiftFragment) f;
                break;
            }
        }
        View page = gifts.getView();
        assertTrue(Net.waitFor(() -> page.findViewById(R.id.tv_room_gift_empty).getVisibility() == View.VISIBLE));

        EventBus.getDefault().register(outbox);
        page.findViewById(R.id.tv_room_gift_send).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        assertTrue(outbox.gifts.isEmpty());
    }
}
