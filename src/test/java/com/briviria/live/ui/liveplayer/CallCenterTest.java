package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.HtmlCSActivity;
import com.briviria.live.ui.liveplayer.choice.HelpDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.StandIn;

/** The live tab's 客服 lists the server's service lines, a line opens its page; in a room the helper opens the help sheet; both offer to add the helper to the desktop. */
@RunWith(RobolectricTestRunner.class)
public class CallCenterTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void serviceLineAndRoomHelper() {
        Net.login();
        Device d = LiveRoomTest.liveTab();
        d.tap("tvService");
        assertTrue(d.waitFor(() -> d.top() instanceof CallCenterActivity && ((CallCenterActivity) d.top()).iv_2.hasOnClickListeners(), 10000));
        d.tap("添加到桌面");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("添加成功，请去桌面查看！"), 10000));
        assertFalse(d.show().contains("添加到桌面")); // the add row goes once added
        d.tap("iv_2");
        assertTrue(d.waitFor(() -> d.top() instanceof HtmlCSActivity, 10000));
        assertEquals(StandIn.get().base() + "live/h5/customer_service?page=2", d.top().getIntent().getStringExtra("url"));
        d.back();
        d.back();

        assertTrue(d.waitFor(() -> d.find("阿强聊球") != null && d.windows().size() == 1, 10000));
        d.tap("阿强聊球");
        assertTrue(d.waitFor(() -> d.top() instanceof LivePlayerFullScreenActivity && d.find("helperBtn") != null, 10000));
        d.tap("helperBtn");
        assertTrue(d.waitFor(() -> ((LivePlayerFullScreenActivity) d.top()).getSupportFragmentManager()
                .findFragmentByTag(HelpDialog.class.getSimpleName()) != null, 10000));
        // the sheet stands on a ground of its own over the room, with its service page and not its menu's add row
        assertTrue(d.show().contains("WebView wv") && grounded(d.find("wv")));
        assertFalse(d.show().contains("添加到桌面"));
    }

    @Test
    public void helperOnTheDesktopIsNotOfferedAgain() {
        Net.login();
        Device d = LiveRoomTest.liveTab();
        d.tap("tvService");
        assertTrue(d.waitFor(() -> d.top() instanceof CallCenterActivity && d.find("添加到桌面") != null, 10000));
        d.tap("添加到桌面");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("添加成功，请去桌面查看！"), 10000));
        d.back();
        assertTrue(d.waitFor(() -> d.find("tvService") != null && d.windows().size() == 1, 10000));
        // opened again, the helper already pinned: no second add offered
        d.tap("tvService");
        assertTrue(d.waitFor(() -> d.top() instanceof CallCenterActivity && ((CallCenterActivity) d.top()).iv_2.hasOnClickListeners(), 10000));
        assertFalse(d.show().contains("添加到桌面"));
    }

    /** True when v lies on an opaque ground of its window, not over the room behind its sheet. */
    private static boolean grounded(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() != null && v.getBackground().getOpacity() == PixelFormat.OPAQUE) return true;
        }
        return false;
    }
}
