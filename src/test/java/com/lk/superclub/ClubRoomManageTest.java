package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.J;

/**
 * J49: the owner, in the room, changes its name, password, background and video source from the title bar's
 * settings, which the settings opened again show from the server; from the menu's room management the owner
 * takes the admin role from the room's admin, whom the admin list then lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomManageTest {

    @Test
    public void ownersSettingsAreKeptAndAnAdminIsDismissed() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        Net.click(list.findViewById(com.briviria.live.R.id.save));
        CreateVoiceRoomActivity form = Robolectric.buildActivity(CreateVoiceRoomActivity.class,
                Club.started(list, CreateVoiceRoomActivity.class)).setup().get();
        assertTrue(Net.waitFor(() -> "唱歌".contentEquals(((TextView) form.findViewById(R.id.tv_room_tag)).getText())));
        Net.click(form.findViewById(R.id.save));
        ChatRoomActivity room = Club.enterRoom(form);

        Net.click(room.findViewById(R.id.iv_room_set));
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, Club.started(room, RoomSettingActivity.class)).setup().get();
        assertTrue(Net.waitFor(() -> "小河豚的小窝".contentEquals(((TextView) settings.findViewById(R.id.tv_room_name)).getText())));
        Net.click(settings.findViewById(R.id.ll_room_name));
        RoomNameNoticeActivity name = Club.open(settings, RoomNameNoticeActivity.class);
        ((EditText) name.findViewById(R.id.et_room_name)).setText("夜聊小屋");
        Net.click(name.findViewById(R.id.save));
        Club.answer(settings, name);

        Net.click(settings.findViewById(R.id.ll_change_pwd));
        PasswordSetActivity password = Club.open(settings, PasswordSetActivity.class);
        ((EditText) password.findViewById(R.id.pv_password)).setText("1234");
        Club.answer(settings, password);

        Net.click(settings.findViewById(R.id.ll_room_bg));
        RoomBackgroundActivity backgrounds = Club.open(settings, RoomBackgroundActivity.class);
        RecyclerView bgs = backgrounds.findViewById(R.id.rv_bg);
        assertTrue(Net.waitFor(() -> Club.row(bgs, R.id.tv_bg_name, "森林") >= 0));
        Net.click(bgs.findViewHolderForAdapterPosition(Club.row(bgs, R.id.tv_bg_name, "森林")).itemView);
        Net.click(backgrounds.findViewById(R.id.save));
        Club.answer(settings, backgrounds);

        Net.click(settings.findViewById(R.id.ll_room_source));
        RoomSourceActivity sources = Club.open(settings, RoomSourceActivity.class);
        RecyclerView videos = sources.findViewById(R.id.rv_video_source);
        assertTrue(Net.waitFor(() -> videos != null && Club.row(videos, R.id.tv_name, "山间小路") >= 0));
        Net.click(videos.findViewHolderForAdapterPosition(Club.row(videos, R.id.tv_name, "山间小路")).itemView);
        Club.answer(settings, sources);

        RoomSettingActivity again = Robolectric.buildActivity(RoomSettingActivity.class, settings.getIntent()).setup().get();
        assertTrue(Net.waitFor(() -> "夜聊小屋".contentEquals(((TextView) again.findViewById(R.id.tv_room_name)).getText())));
        assertEquals("1234", ((TextView) again.findViewById(R.id.tv_pwd)).getText().toString());
        assertEquals("森林", ((TextView) again.findViewById(R.id.tv_room_bg)).getText().toString());
        assertEquals("山间小路", ((TextView) again.findViewById(R.id.tv_room_source)).getText().toString());

        Net.click(room.findViewById(R.id.iv_menu));
        Net.click(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_room_manage));
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class, Club.started(room, RoomManageActivity.class)).setup().get();
        Net.click(manage.findViewById(R.id.ll_my_manager));
        UserListActivity admins = Robolectric.buildActivity(UserListActivity.class, Club.started(manage, UserListActivity.class)).setup().get();
        RecyclerView users = admins.findViewById(R.id.rv_user_list);
        assertTrue(Net.waitFor(() -> "歌手小美".equals(Club.rowText(users, 0, R.id.tv_name))));
        Net.click(users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_speak_status));
        assertTrue(Net.waitFor(() -> !"歌手小美".equals(Club.rowText(users, 0, R.id.tv_name))));
        assertTrue(standin.StandIn.get().store().filter("lk_room_admins", a -> "30003".equals(J.str(a, "roomId"))).isEmpty());
    }
}
