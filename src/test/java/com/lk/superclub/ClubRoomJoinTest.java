package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.J;
import standin.StandIn;

/**
 * J46: the club's room list shows the server's open rooms; a locked one refuses a wrong password with the
 * server's word and takes its own; a free mic seat is taken there.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomJoinTest {

    @Test
    public void lockedRoomJoinedWithItsPasswordAndASeatTaken() {
        Device d = Club.open();
        assertTrue(d.waitFor(() -> d.find("密室夜话") != null, 3000));
        assertEquals("open rooms only", 2, ((RecyclerView) d.find("rv_rooms")).getAdapter().getItemCount());

        Club.tapRoom(d, "密室夜话");
        assertTrue(d.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog, 3000));
        d.type("pv_password", "1111");
        d.tap("确定");
        assertTrue(d.waitFor(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()), 3000));

        d.run(1600);
        d.tap("密室夜话");
        d.type("pv_password", "4321");
        d.tap("确定");
        assertTrue(d.waitFor(() -> d.top() instanceof ChatRoomActivity && Club.text(d, "tv_room_id").contains("880002"), 5000));

        d.tap("2号麦");
        assertTrue(d.waitFor(() -> d.find("小河豚") != null, 3000));
        assertTrue(J.str(StandIn.get().store().find("lk_rooms", "id", "30002"), "seats").contains("20001"));
    }
}
