package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.clingdlna.ClingDialog;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.utils.Constants;
import com.lzf.easyfloat.EasyFloat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** J29: closing a room keeps it playing in a floating window that reopens the room; the cast button searches for TVs; the line button switches the API line. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowAndLineTest {

    private static final String PULL = "rtmp://live.example/app/1001";

    private LivePlayerFullScreenActivity openRoom() {
        Intent intent = LiveRooms.room(LivePlayerFullScreenActivity.class, 1, "主播房间", PULL, "1001");
        LiveRooms.chatService(intent);
        LivePlayerFullScreenActivity room = Robolectric.buildActivity(LivePlayerFullScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Net.settle(600); // the room's click guard lets one tap through every 500 ms
        return room;
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click guard (shared by all views) open again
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
    public void castButtonOpensTvSearch() {
        LivePlayerFullScreenActivity room = openRoom();
        AliyunVodPlayerView player = room.findViewById(R.id.playerView);
        player.getmHorizontalControlView().findViewById(R.id.projectionBtn).performClick();
        Dialog cast = ShadowDialog.getLatestDialog();
        assertTrue(cast instanceof ClingDialog);
        assertTrue(cast.isShowing());
        assertEquals("正在搜索可投屏设备…", ((TextView) cast.findViewById(R.id.tv_cling_state)).getText().toString());
        cast.findViewById(R.id.tv_cling_cancel).performClick();
        assertTrue(!cast.isShowing());
    }

    @Test
    public void lineButtonSwitchesToSecondLine() {
        LivePlayerFullScreenActivity room = openRoom();
        room.findViewById(R.id.currLine).performClick();
        assertEquals(2, MyApp.mLine);
        assertEquals("https://api2.live.example/", Constants.BASE_URL);
    }
}
