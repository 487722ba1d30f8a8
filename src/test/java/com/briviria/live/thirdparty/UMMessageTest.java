package com.briviria.live.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/** J5 push: a push handed to the handlers the app registered with the push SDK opens its target (after the server's region check). */
@RunWith(RobolectricTestRunner.class)
public class UMMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A push as the SDK hands it over: display type, body and extra fields. */
    private static UMessage message(String displayType, JSONObject body, JSONObject extra) throws Exception {
        JSONObject raw = new JSONObject().put("msg_id", "m1").put("display_type", displayType).put("body", body);
        if (extra != null) raw.put("extra", extra);
        return new UMessage(raw);
    }

    /** The last activity started, after the main looper ran the server's region check. */
    private Intent lastStarted() throws InterruptedException {
        ShadowApplication shadowApp = shadowOf(app);
        Intent last = null;
        for (int i = 0; i < 200 && last == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowApp.getNextStartedActivity()) != null; ) last = next;
            Thread.sleep(50);
        }
        return last;
    }

    @Test
    public void notificationClickOpensTheEventTarget() throws Exception {
        UmengNotificationClickHandler click = (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
        UMessage msg = message("notification", new JSONObject().put("title", "竞猜开始").put("after_open", "go_app"),
                new JSONObject().put("eventInfo", "{\"type\":3,\"subEventInfo\":{\"position\":\"5-2\"}}"));
        click.launchApp(app, msg);
        Intent target = lastStarted();
        assertNotNull(target);
        assertEquals(GuessingHallActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void customHtmlMessagePostsNotificationOpeningThePage() throws Exception {
        UmengMessageHandler handler = (UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler();
        String custom = new JSONObject().put("type", "newHtml").put("title", "活动").put("content", "新活动上线")
                .put("body", "{\"url\":\"https://h5.live.example/a\"}").toString();
        handler.dealWithCustomMessage(app, message("custom", new JSONObject().put("custom", custom), null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("活动", n.extras.getString(Notification.EXTRA_TITLE));
        Intent[] opens = shadowOf(n.contentIntent).getSavedIntents();
        Intent page = opens[opens.length - 1];
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.live.example/a", page.getStringExtra("url"));
    }

    @Test
    public void livePushOpensTheRoomAndTabPushOpensThatTab() throws Exception {
        UmengNotificationClickHandler click = (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
        click.launchApp(app, message("notification", new JSONObject(), new JSONObject().put("eventInfo",
                "{\"type\":6,\"anchorRoomInfo\":{\"roomId\":88,\"title\":\"夜场\",\"push\":\"rtmp://pull.live.example/88\",\"liveInputType\":\"2\"}}")));
        Intent room = lastStarted();
        assertEquals(LivePlayerFullScreenActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("88", room.getStringExtra("roomid"));
        assertEquals("rtmp://pull.live.example/88", room.getStringExtra("pull_url"));

        click.launchApp(app, message("notification", new JSONObject(), new JSONObject().put("eventInfo",
                "{\"type\":3,\"subEventInfo\":{\"position\":\"2-1\"}}")));
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
        MessageEvent.JumpAppPositionEvent tab = EventBus.getDefault().removeStickyEvent(MessageEvent.JumpAppPositionEvent.class);
        assertEquals("2-1", tab.getPosition());
    }
}
