package com.briviria.live.ui.liveplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.briviria.live.ui.chatroom.ChatRoomService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: the room's intents as IntentStart builds them, and the chat service a room binds. */
final class LiveRooms {

    private LiveRooms() {
    }

    /** The extras IntentStart.jumpLiveRoom / jumpLivePlayer put (roomBundle, plus "cover" for jumpLiveRoom). */
    static Intent room(Class<?> cls, int vType, String title, String pullUrl, String roomId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        intent.putExtra("vtype", vType);
        intent.putExtra("title", title);
        intent.putExtra("pull_url", pullUrl);
        intent.putExtra("roomid", roomId);
        intent.putExtra("cover", "");
        return intent;
    }

    /**
     * Robolectric hands a bound connection no binder of its own: this creates the room's
     * ChatRoomService and lets bindService hand its binder out, as the system does.
     */
    static ChatRoomService chatService(Intent room) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChatRoomService.class).putExtras(room.getExtras());
        ChatRoomService service = Robolectric.buildService(ChatRoomService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ChatRoomService.class), service.onBind(intent));
        return service;
    }
}
