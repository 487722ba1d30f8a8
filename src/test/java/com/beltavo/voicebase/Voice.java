package com.beltavo.voicebase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.manage.LoginManager;
import com.briviria.live.Net;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;

/** Test support for the voice rooms: the signed-in user, the screens a tap starts, another user's client. */
public final class Voice {

    private Voice() {
    }

    /** Records what would crash the app from now on (e.g. an rx callback that throws on the main thread). */
    public static List<Throwable> recordCrashes() {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(e);
            e.printStackTrace();
        });
        return crashes;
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

    /** The voice-room hall as the live tab opens it, for the signed-in user (out of any room). */
    public static com.beltavo.voicesdk.VoiceRoomListActivity hall() {
        leaveRoom();
        return Robolectric.buildActivity(com.beltavo.voicesdk.VoiceRoomListActivity.class).setup().visible().get();
    }

    /** Leaves the room the user is in, as the room's exit does (without the owner's sign-out screen). */
    public static void leaveRoom() {
        if (com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().isEnterRoom()) {
            com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().exitVoiceRoom(null, false);
            Net.settle(300);
        }
    }

    /** Enters a room from host as the hall's list does, and returns the room screen once the join has answered. */
    public static com.beltavo.voicesdk.VoiceRoomActivity enter(Activity host, int type, int roomId) {
        com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().joinVoiceRoom(host, type, roomId);
        com.beltavo.voicesdk.VoiceRoomActivity room = started(host, com.beltavo.voicesdk.VoiceRoomActivity.class);
        assertTrue("joined", Net.waitFor(() -> com.beltavo.voicebase.manage.VoiceRoomManage.getInstance().isEnterRoom()));
        Net.settle(300);
        return room;
    }

    /** The texts of the views of this id in the list's rows (laid out as on a phone). */
    public static List<String> texts(androidx.recyclerview.widget.RecyclerView list, int id) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View v = list.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Row i of the list, laid out as on a phone. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        texts(list, android.view.View.NO_ID);
        return list.getChildAt(i);
    }

    /** The activity that host asked to start, built and shown as Android would (after waiting for it). */
    public static <T extends Activity> T started(Activity host, Class<T> type) {
        assertTrue("nothing started from " + host, Net.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The dialog fragment of this tag in the activity or any of its fragments, once it is shown. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        Object[] found = new Object[1];
        Net.waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), tag)) != null);
        assertTrue("no dialog " + tag, found[0] != null);
        return (T) found[0];
    }

    private static Fragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null && f.isAdded()) {
            return f;
        }
        for (Fragment child : fm.getFragments()) {
            if (child.isAdded()) {
                Fragment inner = find(child.getChildFragmentManager(), tag);
                if (inner != null) {
                    return inner;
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
