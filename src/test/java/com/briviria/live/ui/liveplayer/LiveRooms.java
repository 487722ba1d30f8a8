package com.briviria.live.ui.liveplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.ui.chatroom.ChatRoomService;
import com.briviria.live.utils.IntentStart;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Json;
import standin.StandIn;

/** Test support: a room of the stand-in's seed started as a list item starts it, with the chat service it binds. */
public final class LiveRooms {

    private LiveRooms() {
    }

    /** For a test: bindService hands the service's own binder, as Android does and the start command sets (device.Start). */
    public static org.junit.rules.TestRule realServices() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("robolectric.bindRealServices", "true");
            }

            @Override
            protected void after() {
                System.clearProperty("robolectric.bindRealServices");
            }
        };
    }

    /**
     * Taps a text (a tab title, a single-line centred text, which Android scrolls inside itself) at its place, through
     * the window's dispatch as Device.tap does: Device.tap's point leaves out the view's own scroll and so misses such
     * a text. To be dropped for d.tap once the device counts the scroll in.
     */
    public static void tapTitle(device.Device d, String text) {
        press(d, text, 30);
    }

    /** Touches the text as tapTitle does, the finger resting on it for ms before it lifts. */
    public static void press(device.Device d, String text, long ms) {
        android.view.View v = d.find(text);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        d.run(ms);
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        d.run(300);
    }

    /** The portrait room turned to landscape by its button; a tap on the video shows the landscape controls. */
    public static device.Device landscapeRoom() {
        device.Device d = LiveRoomTest.liveTab();
        d.tap("英超直播 曼城vs阿森纳");
        org.junit.Assert.assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        com.briviria.live.ui.dialog.RoomDialogHost.roomTap(d, "screenOrient");
        org.junit.Assert.assertTrue(d.waitFor(() -> d.top().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE, 5000));
        return d;
    }

    /** Taps a view of the landscape controls, shown first by a tap on the video when they have hidden themselves (5 s after showing). */
    public static void landscapeTap(device.Device d, String key) {
        d.run(600); // the room takes one tap in half a second of the wall clock (ClickUtil)
        if (d.find(key) == null) {
            d.tap("player_surface");
            d.run(600);
        }
        d.tap(key);
    }

    /** A room record of the stand-in (stubs/server/data/player.json). */
    public static JsonObject seed(String roomId) {
        return StandIn.get().store().find("player_rooms", "roomId", roomId);
    }

    /** The intent a live list item sends for this room (IntentStart.jumpLiveRoom with the room's fields). */
    public static Intent intent(String roomId) {
        JsonObject room = seed(roomId);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.jumpLiveRoom(list, Json.str(room, "liveInputType"), 1, Json.str(room, "title"),
                Json.str(room, "liveSourcePullAddress"), roomId, Json.str(room, "liveCoverImgUrl"));
        return shadowOf(list).getNextStartedActivity();
    }

    /** Opens the room the intent names, its chat service bound, and lets its first answers come back. */
    @SuppressWarnings("unchecked")
    public static <T extends LivePlayerFullScreenActivity> ActivityController<T> open(Intent intent) {
        bindChat(intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> room = Robolectric.buildActivity(cls, intent).setup();
            Net.settle(800);
            return room;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Another viewer of the room: a guest's Socket.IO client (the app's own library) that joins the room's chat
     * and keeps the text of each chat entry that reaches it.
     */
    public static java.util.List<String> otherViewer(String roomId) throws Exception {
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.socket.client.Socket socket = io.socket.client.IO.socket(com.briviria.live.utils.Constants.IO_SERVER_URL);
        socket.on("broadcastingListen", args -> heard.add(String.valueOf(args[0])));
        socket.on("conn", args -> heard.add("joined"));
        socket.on(io.socket.client.Socket.EVENT_CONNECT, args -> {
            try {
                socket.emit("conn", new org.json.JSONObject().put("roomnum", roomId).put("uid", "").put("token", ""));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        socket.connect();
        if (!Net.waitFor(() -> heard.remove("joined"))) {
            throw new AssertionError("the other viewer did not join " + roomId);
        }
        return heard;
    }

    /**
     * Robolectric hands a bound connection no binder of its own: this creates the room's
     * ChatRoomService and lets bindService hand its binder out, as the system does.
     */
    public static ChatRoomService bindChat(Intent room) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChatRoomService.class).putExtras(room.getExtras());
        ChatRoomService service = Robolectric.buildService(ChatRoomService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ChatRoomService.class), service.onBind(intent));
        return service;
    }
}
