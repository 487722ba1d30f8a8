package com.beltavo.videosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomListActivity;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J42: 一起看 offers to go on with the video last watched; a password room opens playing it, with the owner's check-ins (J44). */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomCreateTest {

    @Test
    public void opensAWatchTogetherRoomWithTheLastVideo() {
        Voice.signIn();
        VoiceRoomListActivity hall = Voice.hall();
        Net.click(hall.findViewById(R.id.fvrl_bt_create));
        Net.click(Voice.dialog(hall, "RoomTypeDialog").getView().findViewById(R.id.drt_bt_look));
        View sets = Voice.dialog(hall, "AllVideoSet").getView();
        assertTrue(Net.waitFor(() -> text(sets, R.id.davsv_tv_media_title).equals("继续看:喜剧之王")));
        Net.click(sets.findViewById(R.id.davsv_bt_play));
        View pwd = Voice.dialog(hall, "createPwdDialog").getView();
        ((EditText) pwd.findViewById(R.id.dcr_et_pwd)).setText("6666");
        Net.click(pwd.findViewById(R.id.dcr_bt_create));

        VideoRoomActivity video = Voice.started(hall, VideoRoomActivity.class);
        assertEquals("喜剧之王", VideoRoomManager.getInstance().getCurrentResourceInfo().getName());
        JsonObject room = StandIn.get().store().find("voice_rooms", "id", VoiceRoomManage.getInstance().getRoomId());
        assertEquals("1 6666 [12]", J.str(room, "type") + " " + J.str(room, "password") + " " + room.get("media"));

        // J44: the details page shows the owner's latest check-in; a tap lists them all.
        Net.click(video.findViewById(R.id.vvr_tab_details));
        RecyclerView details = video.findViewById(R.id.fvrdv_rlv);
        View checkIn = Voice.row(details, 0).findViewById(R.id.hriv_check_in_view);
        assertTrue(Net.waitFor(() -> text(checkIn, R.id.vci_tv_content).equals("小鹿 12-16 21:00")));
        Net.click(checkIn);
        RecyclerView signs = Voice.dialog(video, "CheckInDetailsDialog").getView().findViewById(R.id.fcd_rlv);
        assertTrue(Net.waitFor(() -> Voice.texts(signs, R.id.icid_tv_desc).equals(java.util.List.of("奖励玫瑰*2", "奖励玫瑰*1"))));
        Voice.leaveRoom();
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
