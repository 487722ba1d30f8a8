package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.briviria.live.base.MyApp;
import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.Constants;
import com.lzf.easyfloat.EasyFloat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import standin.StandIn;

/** J29: line 2 rejoins the room's chat on the server's other line; closing the room keeps it playing in a floating window that reopens it. */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {

    @Test
    public void lineSwitchAndFloatingWindow() {
        Net.login();
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();
        String base = Constants.BASE_URL;
        java.util.Collection<?> joined = new java.util.ArrayList<>(StandIn.get().sockets().clients("10002"));
        Net.settle(3100); // the chat service asks for a node at most once in 3 s

        Net.click(room.currLine);
        assertEquals(2, MyApp.mLine);
        // the stand-in is every line's server: line 2 asks the same local server and joins the chat anew
        assertEquals(base, Constants.BASE_URL);
        assertTrue(Net.waitFor(() -> StandIn.get().sockets().clients("10002").stream().anyMatch(c -> !joined.contains(c)
                && Net.USER.equals(StandIn.get().sockets().uid(c)))));

        ShadowSettings.setCanDrawOverlays(true);
        Net.settle(600); // the room takes no second tap within 500 ms
        Net.click(room.findViewById(R.id.closeBtn));
        assertTrue(EasyFloat.appFloatIsShow());
        assertTrue(room.isFinishing());
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View window = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews().stream()
                .filter(v -> v.findViewById(R.id.playControl_fl) != null).findFirst().get();
        assertEquals("rtmp://live.example/live/10002", com.briviria.live.ui.liveplayer.view.PlayParameter.PLAY_PARAM_URL);

        window.findViewById(R.id.playControl_fl).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerFullScreenActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("10002", back.getStringExtra("roomid"));
    }
}
