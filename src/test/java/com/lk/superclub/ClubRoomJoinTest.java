package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.lk.superclub.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * The club's room list shows the server's open rooms; a locked one refuses a wrong password with the
 * server's word and takes its own; a free mic seat is taken there. Back leaves the room's float window, whose 退出
 * leaves the room.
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
        assertTrue(Json.str(StandIn.get().store().find("lk_rooms", "id", "30002"), "seats").contains("20001"));

        // back leaves the room's float window: its name and 退出 read on its dark ground, and 退出 leaves the room
        d.back();
        assertTrue(d.waitFor(() -> d.find("退出") != null && "密室夜话".equals(Club.text(d, "tv_name")), 3000));
        int ground = ColorUtils.compositeColors(((ColorDrawable) ((View) d.find("icon").getParent()).getBackground()).getColor(), Color.WHITE); // over the white list
        for (String word : new String[] {"密室夜话", "退出"}) {
            assertTrue(word, ColorUtils.calculateContrast(((TextView) d.find(word)).getCurrentTextColor(), ground) >= 3);
        }
        d.tap("退出");
        d.tap("确定");
        assertTrue(d.waitFor(() -> d.find("退出") == null
                && !Json.str(StandIn.get().store().find("lk_rooms", "id", "30002"), "seats").contains("20001"), 3000));
    }

    /** The club's agreement address holds a percent-encoded character: the room's chat shows its system tip. */
    @Test
    public void theSystemTipShowsWithAPercentInTheAgreementAddress() {
        JsonObject settings = StandIn.get().store().obj("lk_settings");
        String agreement = Json.str(settings, "userAgreement");
        settings.addProperty("userAgreement", agreement + "?title=%E8%A7%84%E8%8C%83");
        try {
            Net.login("10002"); // the room's owner: his entry sends the room's system tip
            Device d = Device.open(MainActivity.class, null);
            Club.signIn(d, "10002");
            Club.join(d, "武林大会");
            assertTrue(d.show(), d.waitFor(() -> d.find("官方倡导绿色健康交友") != null, 3000));
            d.back(); // leaves the room through its float window
            d.tap("退出");
            d.tap("确定");
            assertTrue(d.waitFor(() -> d.find("退出") == null, 3000));
        } finally {
            settings.addProperty("userAgreement", agreement);
        }
    }
}
