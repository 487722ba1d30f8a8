package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.J;
import standin.StandIn;

/** J44: from the gift panel the user joins the owner's family at its sale price; the family page and the panel no longer offer the join; its members, activities and rankings list it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFamilyTest {

    @Test
    public void joinsTheOwnersFamily() {
        JsonObject me = StandIn.get().store().user(Net.USER);
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        long coin = (long) J.num(me, "coin", 0);
        d.tap("gift");
        assertTrue(d.waitFor(() -> Voice.text(d, "dgv_join_fans").equals("加入家族"), 5000));
        d.tap("加入家族");
        assertTrue(d.waitFor(() -> Voice.text(d, "af_tv_name").equals("强哥"), 5000));
        d.tap("af_bt_join");
        assertTrue(d.waitFor(() -> d.find("限时特价：99宝石") != null, 5000));
        d.tap("限时特价：99宝石");
        assertTrue(d.waitFor(() -> StandIn.get().store().find("voice_family_members", "userId", Net.USER) != null, 5000));
        assertEquals(coin - 99, (long) J.num(me, "coin", 0));
        assertTrue(d.show(), d.waitFor(() -> !d.show().contains("af_bt_join"), 5000));
        d.back();
        Voice.expect(d, "查看家族", () -> Voice.text(d, "dgv_join_fans"));
        d.tap("查看家族");

        d.tap("家族成员");
        assertTrue(d.waitFor(() -> Voice.column(d.find("familyMemberListRecycler"), "vun_tv_user_name").toString().equals("[主播阿强, 小河豚]"), 5000));
        d.back();
        d.tap("家族活动");
        assertTrue(d.waitFor(() -> Voice.column(d.find("familyMemberListRecycler"), "familyDensity").contains("+20亲密度"), 5000));
        d.back();
        d.tap("家族榜单");
        Voice.expect(d, "[主播阿强, 小河豚]", () -> Voice.column(d.find("intimateRecycler"), "vun_tv_user_name").toString());
        d.tap("家族榜");
        Voice.expect(d, "[强哥家族, 阿杰歌迷会家族]", () -> Voice.column(d.find("intimateRecycler"), "familyName").toString());
        Voice.leaveRoom();
    }
}
