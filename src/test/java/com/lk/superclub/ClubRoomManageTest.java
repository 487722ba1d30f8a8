package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * The owner, in the room, changes its name, notice, password, background and video source from the title
 * bar's settings, which the settings opened again show from the server; from the menu's room management the
 * owner takes the admin role from the room's admin and takes a user off the blacklist, whom the lists then lack.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomManageTest {

    @Test
    public void ownersSettingsAreKeptAndAdminAndBlacklistManaged() {
        Device d = Club.open();
        d.tap("创建房间");
        assertTrue(d.waitFor(() -> "唱歌".equals(Club.text(d, "tv_room_tag")), 5000));
        d.tap("save");
        assertTrue(d.waitFor(() -> d.top() instanceof ChatRoomActivity && d.find("iv_room_set") != null, 5000));

        d.tap("iv_room_set");
        assertTrue(d.waitFor(() -> "小河豚的小窝".equals(Club.text(d, "tv_room_name")), 3000));
        d.tap("ll_room_name");
        d.type("et_room_name", "夜聊小屋");
        d.tap("save");
        d.tap("ll_room_notice");
        d.type("et_room_notice", "今晚十点开聊");
        d.tap("save");
        d.tap("cb_room_password");
        d.type("pv_password", "1234");
        d.tap("ll_room_bg");
        assertTrue(d.waitFor(() -> d.find("森林") != null, 3000));
        d.tap("森林");
        d.tap("save");
        d.tap("ll_room_source");
        assertTrue(d.waitFor(() -> d.find("山间小路") != null, 3000));
        d.tap("山间小路");

        d.back();
        d.tap("iv_room_set");
        assertTrue(d.waitFor(() -> "夜聊小屋".equals(Club.text(d, "tv_room_name")), 3000));
        assertEquals("今晚十点开聊", Club.text(d, "tv_room_notice"));
        assertEquals("1234", Club.text(d, "tv_pwd"));
        assertEquals("森林", Club.text(d, "tv_room_bg"));
        assertEquals("山间小路", Club.text(d, "tv_room_source"));
        d.back();

        d.tap("iv_menu");
        d.tap("房间管理");
        d.tap("管理员");
        assertTrue(d.waitFor(() -> d.find("歌手小美") != null, 3000));
        d.tap("取消管理员");
        assertTrue(d.waitFor(() -> d.find("歌手小美") == null, 3000));
        assertTrue(StandIn.get().store().filter("lk_room_admins", a -> "30003".equals(Json.str(a, "roomId"))).isEmpty());
        d.back();
        d.tap("黑名单");
        assertTrue(d.waitFor(() -> d.find("路人甲") != null, 3000));
        d.tap("移除黑名单");
        assertTrue(d.waitFor(() -> d.find("路人甲") == null, 3000));
        assertTrue(StandIn.get().store().filter("lk_room_blacks", a -> "30003".equals(Json.str(a, "roomId"))).isEmpty());
    }

    @Test
    public void passwordSetInSettingsThenUncheckedIsDroppedOnTheServer() {
        // An earlier test of this class may have left the room open (the app's process stays) and its password on.
        ChatRoomService.roomBean = null;
        StandIn.get().store().find("lk_rooms", "id", "30003").addProperty("prohibitPassword", 0);
        Device d = Club.open();
        d.tap("创建房间");
        assertTrue(d.waitFor(() -> "唱歌".equals(Club.text(d, "tv_room_tag")), 5000));
        d.tap("save");
        assertTrue(d.waitFor(() -> d.top() instanceof ChatRoomActivity && d.find("iv_room_set") != null, 5000));
        d.tap("iv_room_set");
        assertTrue(d.waitFor(() -> !Club.text(d, "tv_room_name").isEmpty(), 3000));
        d.tap("cb_room_password");
        d.type("pv_password", "1234");
        assertTrue(d.waitFor(() -> "1234".equals(Club.text(d, "tv_pwd")), 3000));
        d.tap("cb_room_password");
        assertTrue(d.waitFor(() -> Json.num(StandIn.get().store().find("lk_rooms", "id", "30003"), "prohibitPassword", 1) == 0, 3000));
    }
}
