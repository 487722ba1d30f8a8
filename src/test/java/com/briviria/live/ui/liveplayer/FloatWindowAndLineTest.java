package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.utils.Constants;
import com.lzf.easyfloat.EasyFloat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** J29: closing a room keeps it playing in a floating window that reopens the room; the line button switches the API line. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowAndLineTest {

    private static final String PULL = "rtmp://live.example/app/1001";

    private LivePlayerFullScreenActivity openRoom() {
        Intent intent = LiveRooms.room(LivePlayerFullScreenActivity.class, 1, "主播房间", PULL, "1001");
        LiveRooms.chatService(intent);
        LivePlayerFullScreenActivity room = Robolectric.buildActivity(LivePlayerFullScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return room;
    }

    @After
    public void tearDown() {
        FloatPlayerManager.getIntance().closeFloatView();
        MyApp.mLine = 1;
        Constants.initHost();
    }

    @Test
    public void closingRoomKeepsPlayingInFloatWindowThatReopensTheRoom() {
        ShadowSettings.setCanDrawOverlays(true);
        LivePlayerFullScreenActivity room = openRoom();

        room.findViewById(R.id.closeBtn).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(room.isFinishing());
        assertTrue(EasyFloat.appFloatIsShow());
        assertTrue(FloatPlayerManager.getIntance().hasShowingFloatView());

        WindowManager wm = (WindowManager) room.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
        View window = views.get(views.size() - 1);
        window.findViewById(R.id.playControl_fl).performClick();

        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerFullScreenActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("1001", reopen.getStringExtra("roomid"));
        assertEquals(PULL, reopen.getStringExtra("pull_url"));
        assertTrue(!EasyFloat.appFloatIsShow());
    }

    @Test
    public void lineButtonSwitchesToSecondLine() {
        LivePlayerFullScreenActivity room = openRoom();
        room.findViewById(R.id.currLine).performClick();
        assertEquals(2, MyApp.mLine);
        assertEquals("https://api2.live.example/", Constants.BASE_URL);
    }
}
