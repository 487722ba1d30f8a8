package com.briviria.live.ui.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.LivePlayerFullScreenActivity;
import com.briviria.live.ui.liveplayer.LiveRooms;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** On the live tab an anchor of the grid and a hot match open their rooms; the schedule lists its days and shows a reminder given in the 更多 sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveFragmentTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Leaves the room as a user does: back, then no float window. */
    private static void leave(Device d) {
        d.back();
        if (d.find("暂不开启") != null) {
            d.tap("暂不开启");
        }
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity && d.windows().size() == 1, 10000));
    }

    private static void inRoom(Device d, Class<? extends Activity> room, String roomId) {
        assertTrue(d.waitFor(() -> room.isInstance(d.top()), 10000));
        assertEquals(room, d.top().getClass());
        assertEquals(roomId, d.top().getIntent().getStringExtra("roomid"));
    }

    @Test
    public void anchorAndHotMatchOpenRoomsAndScheduleListsDays() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("直播");
        assertTrue(d.waitFor(() -> d.find("英超直播 曼城vs阿森纳") != null && d.windows().size() == 1, 10000));

        // the grid: a portrait room, and the landscape room of an anchor who streams so
        d.tap("英超直播 曼城vs阿森纳");
        inRoom(d, LivePlayerActivity.class, "3001");
        leave(d);
        d.tap("阿强聊球");
        inRoom(d, LivePlayerFullScreenActivity.class, "10002");
        leave(d);

        // the hot matches: the match's anchor's room
        assertTrue(d.waitFor(() -> d.find("曼城 VS 阿森纳") != null && d.windows().size() == 1, 10000));
        d.tap("曼城 VS 阿森纳");
        inRoom(d, LivePlayerActivity.class, "3001");
        leave(d);

        // a reminder given in the 更多 sheet
        d.tap("更多");
        assertTrue(d.waitFor(() -> d.find("提醒") != null && d.windows().size() == 2, 10000));
        d.tap("提醒");
        assertTrue(d.waitFor(() -> d.find("已提醒") != null, 10000));
        d.tap("关闭");

        // the schedule: its days, a day's matches, the reminder shown there too
        LiveRooms.tapTitle(d, "赛程");
        assertTrue(d.waitFor(() -> d.find("皇马") != null && d.find("已提醒") != null && d.windows().size() == 1, 10000));
        assertTrue(d.find("2030-06-02").isShown());
        assertTrue(d.find("篮球").isShown());
    }

    /** The voice tab turns the pager back after a second; the app closed within that second closes cleanly. */
    @Test
    public void appClosedRightAfterTheVoiceTab() {
        Net.login();
        Device d = Device.open(MainActivity.class, null);
        d.tap("直播");
        assertTrue(d.waitFor(() -> d.find("英超直播 曼城vs阿森纳") != null && d.windows().size() == 1, 10000));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        d.printTo(new PrintStream(printed, true));
        d.tap("语音");
        d.back(); // the voice room list
        d.back(); // 再按一次退出程序
        d.back(); // the app closes
        d.run(1500);
        d.printTo(System.out);
        assertFalse(printed.toString(), printed.toString().contains("[crash]"));
    }
}
