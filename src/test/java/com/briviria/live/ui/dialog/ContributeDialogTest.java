package com.briviria.live.ui.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The room's contribution ranking (day, week, all time) of stand-in anchor 3001, with the viewer's own place. */
@RunWith(RobolectricTestRunner.class)
public class ContributeDialogTest {

    @Test
    public void showsTodaysGiversMostFirstAndTheViewersPlaceInTheWeek() {
        Net.login();
        Device d = RoomDialogHost.room("3001");
        RoomDialogHost.roomTap(d, "贡献榜");
        assertTrue(d.waitFor(() -> d.find("篮球老张") != null && d.find("主播阿强") != null, 5000));
        assertTrue(row(d, "篮球老张").getTop() < row(d, "主播阿强").getTop());
        assertTrue("—".equals(text(d, "tv_mine_rank")));

        d.tap("贡献周榜");
        assertTrue(d.waitFor(() -> "3".equals(text(d, "tv_mine_rank")) && "小河豚".equals(text(d, "mine_username")), 5000));
        assertTrue(d.find("tab_line") != null && d.find("tab_line#2") == null); // only the tapped tab underlined
    }

    /** The ranking closed: the class no longer holds it, nor through it the room it was shown in. */
    @Test
    public void aClosedRankingIsLetGo() {
        Net.login();
        ContributeDialog ranking = RoomDialogHost.add(RoomDialogHost.open(), new ContributeDialog("3001"));
        ranking.dismiss();
        RoomDialogHost.settle();
        assertNull(ContributeDialog.getContributeDialog());
    }

    private static View row(Device d, String name) {
        return (View) d.find(name).getParent();
    }

    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }
}
