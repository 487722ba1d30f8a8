package com.beltavo.videosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.ui.circle.CircleTab;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

/** 一起看 offers to go on with the video last watched; the room opens playing it, shows its play list and the owner sets its notice and adds a video to it by multi-select (with the owner's check-ins). */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomCreateTest {

    @Test
    public void opensAWatchTogetherRoomAndAddsAVideo() {
        Device d = Voice.hall();
        d.tap("创建房间");
        d.tap("一起看");
        assertTrue(d.waitFor(() -> Voice.text(d, "davsv_tv_media_title").equals("继续看:喜剧之王"), 5000));
        d.tap("davsv_bt_play");
        assertTrue(d.waitFor(() -> d.find("dcr_et_pwd") != null, 5000));
        TextView pwd = (TextView) d.find("dcr_et_pwd"); // the password step says what it takes, read on the white box
        assertEquals("房间密码", String.valueOf(pwd.getHint()));
        assertTrue(ColorUtils.calculateContrast(pwd.getCurrentHintTextColor(), Color.WHITE) >= 4.5);
        d.tap("上一步"); // the password box's back closes it; 播放 opens it again
        d.tap("davsv_bt_play");
        assertTrue(d.waitFor(() -> d.find("dcr_et_pwd") != null, 5000));
        d.type("dcr_et_pwd", "6666");
        d.tap("dcr_bt_create");

        assertTrue(d.waitFor(() -> d.top() instanceof VideoRoomActivity, 5000));
        assertEquals("喜剧之王", VideoRoomManager.getInstance().getCurrentResourceInfo().getName());
        JsonObject room = StandIn.get().store().find("voice_rooms", "id", VoiceRoomManage.getInstance().getRoomId());
        assertEquals("1 6666 [12]", Json.str(room, "type") + " " + Json.str(room, "password") + " " + room.get("media"));
        assertTrue(d.waitFor(() -> d.find("分享") != null, 5000) && CircleTab.contrast(d.find("分享")) >= 3); // the chat head's share on the room's dark ground

        // The details page: the owner's latest check-in (a tap lists them all), the play list and 添加视频.
        d.tap("详情");
        assertTrue(d.waitFor(() -> Voice.text(d, "vci_tv_content").equals("小鹿 12-16 21:00"), 5000));
        assertEquals("[喜剧之王]", Voice.column(d.find("fvrdv_rlv"), "irdv_tv_name").toString());
        d.tap("hriv_check_in_view");
        assertTrue(d.waitFor(() -> Voice.column(d.find("fcd_rlv"), "icid_tv_desc").equals(java.util.List.of("奖励玫瑰*2", "奖励玫瑰*1")), 5000));
        d.back();
        // the owner's notice (编辑) and the header's buttons read on the room's dark ground
        d.tap("编辑");
        d.type("dern_et_notice_content", "一起看喜剧");
        d.tap("提交");
        assertTrue(d.waitFor(() -> Voice.text(d, "hriv_tv_content").equals("一起看喜剧"), 5000));
        for (String text : new String[] {"一起看喜剧", "编辑", "放映列表", "添加视频"}) {
            assertTrue(text, CircleTab.contrast(d.find(text)) >= 3);
        }

        d.tap("添加视频");
        assertTrue(d.waitFor(() -> d.find("星爷经典") != null, 5000));
        d.tap("星爷经典");
        assertTrue(d.waitFor(() -> d.find("大话西游") != null && d.find("dsvv_bt_cancel") == null, 5000));
        d.tap("多选");
        d.tap("大话西游");
        d.tap("确定添加 (1)");
        assertTrue(d.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) d.find("fvrdv_rlv")).getAdapter().getItemCount() == 3, 5000));
        d.scroll("fvrdv_rlv", 2);
        Voice.expect(d, "[喜剧之王, 大话西游]", () -> Voice.column(d.find("fvrdv_rlv"), "irdv_tv_name").toString());
        assertEquals("[12,11]", room.get("media").toString());
        Voice.leaveRoom();
    }
}
