package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.briviria.live.Net;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The room's share sheet, from the landscape controls: QQ answers that it is not installed; the link copied is the room's page from the server and counts the share task. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoomTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void shareSheetAnswersAndCopiesTheRoomLink() {
        Net.login();
        Device d = LiveRooms.landscapeRoom();

        LiveRooms.landscapeTap(d, "shareBtn");
        d.tap("QQ");
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
        LiveRooms.landscapeTap(d, "shareBtn");
        for (String entry : new String[] {"微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接"}) {
            assertTrue(entry, d.show().contains("tv_name \"" + entry + "\"")); // all six show sideways, no scroll
        }
        d.tap("复制链接");
        ClipboardManager clip = (ClipboardManager) d.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Json.str(LiveRooms.seed("3001"), "liveH5PageUrl"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // a share done counts the fans club's share task
        assertTrue(d.waitFor(() -> StandIn.get().store().find("room_fans_task_done", "key", Net.USER + ":3001:4") != null, 10000));
    }
}
