package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The settings titled, password and welcome hinted; the owner renames the room, sets its welcome notice and picks a background in the room's settings, and uses one bought into 我的背景; the room and the settings show them again; he closes it and is told nothing more. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomSettingsTest {

    @Test
    public void ownerEditsTheRoom() {
        Device d = Voice.ownRoom("我的小屋");

        d.tap("modify");
        assertTrue(d.waitFor(() -> Voice.text(d, "arsv_et_room_name").equals("我的小屋"), 5000));
        // the screen tells its title and which line is the password and which the welcome
        assertEquals("房间设置 房间密码 欢迎语", Voice.text(d, "title_bar_title") + " " + ((android.widget.EditText) d.find("arsv_et_room_pwd")).getHint()
                + " " + ((android.widget.EditText) d.find("arsv_et_welcome")).getHint());
        d.type("arsv_et_room_name", "改名小屋");
        d.type("arsv_et_welcome", "欢迎新朋友");
        d.tap("房间背景");
        assertTrue(d.waitFor(() -> Voice.column(d.find("dsrb_rlv"), "irb_tv_name").toString().equals("[星空, 海边]"), 5000));
        d.tap("海边");
        d.tap("保存");

        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && Voice.text(d, "roomName").equals("改名小屋"), 5000));
        JsonObject stored = StandIn.get().store().find("voice_rooms", "id", VoiceRoomManage.getInstance().getRoomId());
        assertEquals("改名小屋 欢迎新朋友 海边", Json.str(stored, "title") + " " + Json.str(stored, "welcomeMsg") + " " + Json.str(stored, "backGroundImgName"));
        d.tap("modify");
        assertTrue(d.waitFor(() -> Voice.text(d, "arsv_et_room_name").equals("改名小屋") && Voice.text(d, "arsv_et_welcome").equals("欢迎新朋友"), 5000));

        // A featured background bought goes among the owner's (我的背景); used from there, it goes on the room.
        d.tap("房间背景");
        d.tap("精选背景");
        assertTrue(d.waitFor(() -> d.find("购买") != null, 5000));
        d.tap("购买");
        // the pager turns to 我的背景: the list on the screen is the owner's (no price)
        assertTrue(d.waitFor(() -> ((androidx.viewpager.widget.ViewPager) d.find("dsrb_view_pager")).getCurrentItem() == 2
                && d.find("dsrb_rlv").findViewById(R.id.irbv_tv_price) != null && !d.find("dsrb_rlv").findViewById(R.id.irbv_tv_price).isShown(), 5000));
        d.tap("城堡");
        d.tap("保存");
        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity && VoiceRoomManage.getInstance().getRoomInfo().getBackGroundImgUrl().endsWith("/bg/3.png"), 5000));
        assertEquals("城堡", Json.str(stored, "backGroundImgName"));
        Voice.closeOwnRoom(d);
    }

    /** Made again (its process restored, the phone's settings changed): the settings' background picker shows its backgrounds again; the hall's prompt to close his room first closes, and a tap asks again. */
    @Test
    public void thePickerShowsAgainAndAPromptClosesWhenMadeAgain() {
        Device d = Voice.ownRoom("我的小屋");
        ActivityController<RoomSettingsActivity> settings = Robolectric.buildActivity(RoomSettingsActivity.class);
        Device s = Device.with(settings);
        s.tap("房间背景");
        assertTrue(s.waitFor(() -> Voice.column(s.find("dsrb_rlv"), "irb_tv_name").toString().equals("[星空, 海边]"), 5000));
        Device again = Voice.recreate(settings);
        assertTrue(again.show(), again.waitFor(() -> Voice.column(again.find("dsrb_rlv"), "irb_tv_name").toString().equals("[星空, 海边]"), 5000));

        ActivityController<VoiceRoomListActivity> hall = Robolectric.buildActivity(VoiceRoomListActivity.class);
        Device h = Device.with(hall);
        assertTrue(h.waitFor(() -> h.find("周末一起聊") != null, 5000));
        h.tap("周末一起聊");
        assertTrue(h.waitFor(() -> Voice.text(h, "ddh_tv_content").equals("你已开启语音房，请先关闭房间"), 5000));
        Device hallAgain = Voice.recreate(hall);
        assertTrue(hallAgain.show(), hallAgain.waitFor(() -> hallAgain.find("周末一起聊") != null && hallAgain.find("ddh_tv_content") == null, 5000));
        hallAgain.tap("周末一起聊");
        assertTrue(hallAgain.waitFor(() -> Voice.text(hallAgain, "ddh_tv_content").equals("你已开启语音房，请先关闭房间"), 5000));
        Voice.closeOwnRoom(d);
    }
}
