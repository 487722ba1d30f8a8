/*
 * Feeds push payloads to the app through Device.push and checks where each one leads. A
 * notification's extra.eventInfo carries a type that picks the target. Type 3 with a position
 * opens the guessing hall or a main tab, and type 6 with room info opens the live player with that
 * room. A custom newHtml message instead posts a system notification whose content intent opens
 * the H5 page.
 */
package com.briviria.live.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briviria.live.R;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.gemstone.HomeGemFragment;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import device.Device;

/** Push: a push handed to the handlers the app registered with the push SDK opens its target (after the server's region check). */
@RunWith(RobolectricTestRunner.class)
public class UMMessageTest {

    /** A tapped notification whose extra carries the event the app opens. */
    private static String notification(String eventInfo) throws Exception {
        // The body's after_open is go_app, so the app handles the open, and eventInfo is passed as
        // a JSON string inside extra.
        return new JSONObject().put("msg_id", "m1").put("display_type", "notification")
                .put("body", new JSONObject().put("title", "竞猜开始").put("after_open", "go_app"))
                .put("extra", new JSONObject().put("eventInfo", eventInfo)).toString();
    }

    @Test
    public void notificationClickOpensTheEventTarget() throws Exception {
        Device d = Device.open(MainActivity.class, null);
        // Type 3 with position 5-2 must lead to the guessing hall.
        d.push(notification("{\"type\":3,\"subEventInfo\":{\"position\":\"5-2\"}}"));
        assertTrue(d.waitFor(() -> d.top() instanceof GuessingHallActivity, 5000));
    }

    @Test
    public void customHtmlMessagePostsNotificationOpeningThePage() throws Exception {
        Device d = Device.open(MainActivity.class, null);
        // The custom payload is itself a JSON string, and its body is a further string holding the
        // page URL.
        String custom = new JSONObject().put("type", "newHtml").put("title", "活动").put("content", "新活动上线")
                .put("body", "{\"url\":\"https://h5.live.example/a\"}").toString();
        d.push(new JSONObject().put("msg_id", "m2").put("display_type", "custom")
                .put("body", new JSONObject().put("custom", custom)).toString());

        NotificationManager manager = (NotificationManager) d.top().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted for the one custom message.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("活动", n.extras.getString(Notification.EXTRA_TITLE));
        // The content intent may hold a stack of intents; the last one saved is the page opened on
        // top.
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        Intent page = opens[opens.length - 1];
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.live.example/a", page.getStringExtra("url"));
    }

    @Test
    public void livePushOpensTheRoomAndTabPushOpensThatTab() throws Exception {
        Device d = Device.open(MainActivity.class, null);
        // roomId 88 must arrive as the string extra roomid "88", and the push URL as pull_url.
        d.push(notification("{\"type\":6,\"anchorRoomInfo\":{\"roomId\":88,\"title\":\"夜场\",\"push\":\"rtmp://pull.live.example/88\",\"liveInputType\":\"2\"}}"));
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity, 5000));
        assertEquals("88", d.top().getIntent().getStringExtra("roomid"));
        assertEquals("rtmp://pull.live.example/88", d.top().getIntent().getStringExtra("pull_url"));

        // Type 3 with position 2-1 brings MainActivity back to the front with the gem tab showing.
        d.push(notification("{\"type\":3,\"subEventInfo\":{\"position\":\"2-1\"}}"));
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity, 5000));
        assertTrue(d.waitFor(() -> shownTab((MainActivity) d.top()) instanceof HomeGemFragment, 3000));
    }

    /**
     * Returns the first fragment in the container that is added and not hidden, or null when there
     * is none.
     */
    private static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
