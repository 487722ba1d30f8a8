package com.lk.superclub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.utils.SignOutUtil;
import com.google.gson.JsonParser;
import com.lk.superclub.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test support for the club: the signed-in user, the permissions a room asks for, and what Android does when a screen starts a room. */
final class Club {

    private Club() {
    }

    /**
     * Signs the seeded user in through the app's login, then logs in on the club's backend with the token that
     * login answered. The app's login reads data.lk_info (token, rtmToken, id) and keeps none of it, and nothing
     * in the app calls the club's login, so this step stands in for that hand-on.
     */
    static void signIn() throws Exception {
        Net.login();
        com.briviria.live.modle.UserInfo user = new com.briviria.live.modle.UserInfo();
        user.setUser_id(Net.USER);
        user.setLevel("5");
        com.briviria.live.db.UserInfoDao.addUser(user);
        Request request = new Request.Builder().url(standin.StandIn.get().base() + "get_play/api/userInfo/login")
                .header("X-GETPLAY-Token", SignOutUtil.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            SPUtils.getInstance().setUserInfo(JsonParser.parseString(response.body().string())
                    .getAsJsonObject().get("data").toString());
        }
    }

    /** The user allows what a room asks for: the microphone and the floating window. */
    static Application allowRooms() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        return app;
    }

    /** Waits until from starts a screen of this class and returns its intent. */
    static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        boolean ok = Net.waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        if (!ok) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no " + screen.getSimpleName());
        }
        return found[0];
    }

    /** Opens the screen that from started for a result, as Android does. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        if (asked == null || !screen.getName().equals(asked.intent.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " asked no " + screen.getSimpleName() + " for a result");
        }
        T child = Robolectric.buildActivity(screen, asked.intent).setup().get();
        REQUESTS.put(child, asked);
        return child;
    }

    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> REQUESTS = new java.util.HashMap<>();

    /** Hands the result of a screen opened by open() back to the screen that asked for it, once it has finished. */
    static void answer(Activity from, Activity child) {
        if (!Net.waitFor(child::isFinishing)) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(from).receiveResult(REQUESTS.remove(child).intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Net.settle(100);
    }

    /** Opens the room that from started, with the room service it starts (as Android runs them), once the room has joined its channel. */
    static ChatRoomActivity enterRoom(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, started(from, ChatRoomActivity.class)).setup().get();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (ChatRoomService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(ChatRoomService.class, service).create().startCommand(0, 1);
            }
        }
        Net.settle(500);
        return room;
    }

    /** Taps the room named on the club's room list once it shows, and returns the room that opens. */
    static ChatRoomActivity join(com.briviria.live.ui.activity.LKVoiceActivity list, String name) {
        RecyclerView rooms = list.findViewById(com.briviria.live.R.id.rv_rooms);
        if (!Net.waitFor(() -> row(rooms, com.briviria.live.R.id.tv_title, name) >= 0)) {
            throw new AssertionError("no room " + name + " listed");
        }
        Net.click(rooms.findViewHolderForAdapterPosition(row(rooms, com.briviria.live.R.id.tv_title, name)).itemView);
        return enterRoom(list);
    }

    /** The text of the view id in the row at position of the list, or null while the row is not shown. */
    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        View v = h == null ? null : h.itemView.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** The row of the list whose view id shows text (scrolled into view), or -1. */
    static int row(RecyclerView list, int id, String text) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
                Net.settle(50);
            }
            if (text.equals(rowText(list, i, id))) {
                return i;
            }
        }
        return -1;
    }
}
