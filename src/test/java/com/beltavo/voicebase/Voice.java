package com.beltavo.voicebase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicesdk.VoiceRoomListActivity;
import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.Device;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;

/** Test support for the voice rooms: the hall as a user reaches it, what the screen shows, another user's client. */
public final class Voice {

    private Voice() {
    }

    /** Signs the seeded user in as the app does, and waits for the voice SDK's own login that it hands on to. */
    public static void signIn() {
        signIn(Net.USER);
    }

    public static void signIn(String uid) {
        LoginManager.getInstance().setVoiceUserInfo(null);
        Net.login(uid);
        assertTrue("voice login", Net.waitFor(() -> !LoginManager.getInstance().isGuest()));
    }

    /** The signed-in user starts the app from its icon, taps 直播, then 语音: the voice-room hall with its rooms. */
    public static Device hall() {
        signIn();
        leaveRoom();
        Device d = Device.launch();
        toHall(d);
        return d;
    }

    /** From the app's main screen (after a start): 直播, then 语音, until the hall lists its rooms. */
    public static void toHall(Device d) {
        assertTrue("main screen", d.waitFor(() -> d.top() instanceof MainActivity && d.find("直播") != null, 15000));
        d.tap("直播");
        assertTrue("live tab loaded", d.waitFor(() -> d.find("语音") != null && d.windows().size() == 1, 10000));
        d.tap("语音");
        assertTrue("hall", d.waitFor(() -> d.top() instanceof VoiceRoomListActivity && d.find("周末一起聊") != null, 5000));
    }

    /** From the hall, the user creates a chat room (一起聊) of this title with a password, and waits until he sits in it as its owner. */
    public static Device ownRoom(String title) {
        Device d = hall();
        d.tap("创建房间");
        d.tap("一起聊");
        d.type("dcr_et_title", title);
        d.type("dcr_et_pwd", "1234");
        d.tap("dcr_bt_create");
        assertTrue(d.waitFor(() -> text(d, "roomName").equals(title) && com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().isSeat(Net.USER), 5000));
        return d;
    }

    /** Taps a room of the hall's list (scrolled to it first) and waits until the room shows its title. */
    public static void enter(Device d, String title) {
        if (d.find(title) == null) {
            d.scroll("avrl_rlv", 4);
        }
        d.tap(title);
        assertTrue("in " + title, d.waitFor(() -> com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().isEnterRoom()
                && text(d, "roomName").equals(title), 5000));
        d.run(300);
    }

    /** The owner closes his room by taps (more, 退出房间): the sign-out screen shows, and nothing tells him more. */
    public static void closeOwnRoom(Device d) {
        d.tap("more");
        d.tap("退出房间");
        assertTrue("sign-out screen", d.waitFor(() -> d.top() instanceof com.beltavo.voicesdk.SignOutRoomActivity && d.find("房间已关闭") != null, 5000));
        d.run(1000);
        org.junit.Assert.assertFalse("told 管理员已关闭房间", org.robolectric.shadows.ShadowToast.showedToast("管理员已关闭房间"));
    }

    /** Leaves the room the user is in, as the room's exit does (without the owner's sign-out screen). */
    public static void leaveRoom() {
        if (com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().isEnterRoom()) {
            com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().exitVoiceRoom(null, false);
            Net.settle(300);
        }
    }

    /**
     * The activity made again as the system makes it (a configuration change, a restore after its process died), its
     * saved state handed on, and followed by a new device. The frames the device holds back run meanwhile (the new
     * window is laid out before it takes the focus), the frame that waited first.
     */
    public static Device recreate(ActivityController<?> controller) {
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            controller.recreate();
        } finally {
            ShadowChoreographer.setPaused(true);
        }
        return Device.with(controller);
    }

    /** The text the screen shows in the view of this id name (or text), "" when none is shown. */
    public static String text(Device d, String key) {
        View v = d.find(key);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Waits (5 s at most) until what the screen shows (actual) is expected, else fails showing what it is. */
    public static void expect(Device d, String expected, java.util.function.Supplier<String> actual) {
        if (!d.waitFor(() -> expected.equals(actual.get()), 5000)) {
            org.junit.Assert.assertEquals(d.show(), expected, actual.get());
        }
    }

    /** The texts of the views of this id name in each row of the list (a RecyclerView), in order. */
    public static List<String> column(View list, String id) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = byName(rows.getChildAt(i), id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Whether the list's rows show a family badge (the views of this id name), each narrower than half its row. */
    public static boolean badgesOwnSize(View list, String id) {
        ViewGroup rows = (ViewGroup) list;
        boolean shown = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View badge = byName(rows.getChildAt(i), id);
            if (badge != null && badge.isShown()) {
                shown = true;
                if (badge.getWidth() * 2 >= rows.getChildAt(i).getWidth()) {
                    return false;
                }
            }
        }
        return shown;
    }

    private static View byName(View v, String id) {
        if (Device.idName(v).equals(id)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byName(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Another user's messaging client, in the room's channel: what it hears from the channel and by peer. */
    public static final class OtherClient {
        public final List<String> heard = Collections.synchronizedList(new ArrayList<>());
        private final RtmClient client;
        private RtmChannel channel;
        private final String token;

        public OtherClient(String userId) throws Exception {
            RtmClientListener listener = new SimpleRtmClientListener() {
                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    heard.add(message.getText());
                }
            };
            client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", listener);
            client.login(null, userId, null);
            token = standin.StandIn.get().store().user(userId) == null ? "" : standin.StandIn.get().store().login(userId);
        }

        public OtherClient join(String channelId) {
            RtmChannelListener listener = new SimpleRtmChannelListener() {
                @Override
                public void onMessageReceived(RtmMessage message, io.agora.rtm.RtmChannelMember member) {
                    heard.add(message.getText());
                }
            };
            channel = client.createChannel(channelId, listener);
            channel.join(null);
            return this;
        }

        /** Says something in the channel, as that user's app does. */
        public void send(String text) {
            channel.sendMessage(client.createMessage(text), (ResultCallback<Void>) null);
        }

        /** A form post to the voice backend as that user's app makes it (with that user's token). */
        public String post(String path, String... form) throws java.io.IOException {
            okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            okhttp3.Request request = new okhttp3.Request.Builder().post(body.build())
                    .url("http://127.0.0.1:" + standin.StandIn.get().port() + "/" + path).header("token", token).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                return response.body().string();
            }
        }

        public boolean heard(String part) {
            synchronized (heard) {
                return heard.stream().anyMatch(m -> m.contains(part));
            }
        }

        public void close() {
            client.logout(null);
        }
    }
}
