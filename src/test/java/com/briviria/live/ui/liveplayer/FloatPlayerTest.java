package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.liveplayer.view.PlayParameter;
import com.briviria.live.utils.Constants;
import com.lzf.easyfloat.EasyFloat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;

import device.Device;
import standin.StandIn;

/** Line 2 rejoins the room's chat on the server's other line; leaving the room keeps it playing in a floating window over the app, whose tap opens the room again; 投屏 lists the TV of the network and casts the stream to it. */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void lineTwoThenTheFloatingWindowOpensTheRoomAgain() {
        Net.login();
        Device d = LiveRoomTest.liveTab();
        d.tap("英超直播 曼城vs阿森纳");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        String base = Constants.BASE_URL;
        Collection<?> joined = new ArrayList<>(StandIn.get().sockets().clients("3001"));
        d.run(3100); // the chat service asks for a node at most once in 3 s

        d.tap("currLine");
        assertEquals(2, MyApp.mLine);
        // the stand-in is every line's server: line 2 asks the same local server and joins the chat anew
        assertEquals(base, Constants.BASE_URL);
        assertTrue(d.waitFor(() -> StandIn.get().sockets().clients("3001").stream().anyMatch(c -> !joined.contains(c)
                && Net.USER.equals(StandIn.get().sockets().uid(c))), 10000));

        d.back();
        d.tap("开启");
        assertTrue(d.waitFor(() -> d.top() instanceof MainActivity && d.find("playControl_fl") != null, 10000));
        assertEquals("http://stream.live.example/live/3001.m3u8", PlayParameter.PLAY_PARAM_URL);

        d.tap("playControl_fl");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerActivity && d.find("主播小美") != null, 10000));
        assertEquals("3001", d.top().getIntent().getStringExtra("roomid"));
        assertFalse(EasyFloat.appFloatIsShow());
    }

    @Test
    public void castPlaysTheRoomsStreamOnTheTv() {
        Device d = LiveRooms.landscapeRoom();
        LiveRooms.landscapeTap(d, "projectionBtn");
        assertTrue(d.waitFor(() -> d.find("客厅电视") != null, 10000));
        d.tap("客厅电视");
        assertTrue(d.waitFor(() -> d.find("退出投屏") != null, 10000));
        assertEquals("http://stream.live.example/live/3001.m3u8", device.Tv.playing());
    }
}
