package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** J31: the room's share sheet: QQ answers that it is not installed; the link copied is the room's page from the server and counts the share task. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoomTest {

    private static void pick(LivePlayerFullScreenActivity room, int item) {
        Net.settle(600); // the room takes no second tap within 500 ms
        Net.click(room.findViewById(R.id.shareBtn));
        GridView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_menu);
        Net.click(menu.getAdapter().getView(item, null, menu));
    }

    @Test
    public void shareSheetAnswersAndCopiesTheRoomLink() {
        Net.login();
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();
        Net.waitFor(() -> "主播阿强".contentEquals(room.name.getText()));

        pick(room, 2);
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
        pick(room, 5);
        ClipboardManager clip = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://h5.live.example/H5/live?roomId=10002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // a share done counts the fans club's share task
        assertTrue(Net.waitFor(() -> StandIn.get().store().find("room_fans_task_done", "key", Net.USER + ":10002:4") != null));
    }
}
