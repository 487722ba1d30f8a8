package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The user's card and the room's invites: follow from the card, decline a friend's invite; the owner invites a friend and blacklists a user; the card and its menu come back with the online list made again. */
@RunWith(RobolectricTestRunner.class)
public class VoiceUserCardTest {

    /** The owner's card from the seat (name, signature, follow), and an invite from a friend that shows in the room and is declined; in his own room 邀请好友 lists the one followed, his badge its own size. */
    @Test
    public void followsFromTheCardAndDeclinesAnInvite() throws Exception {
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        d.tap("主播阿强");
        assertTrue(d.waitFor(() -> Voice.text(d, "userIntroduction").equals("每晚八点开播"), 5000));
        assertEquals("主播阿强 +关注", Voice.text(d, "roomUserName") + " " + Voice.text(d, "userAttention"));
        d.tap("userAttention");
        assertTrue(d.waitFor(() -> Voice.text(d, "userAttention").equals("已关注"), 5000));
        assertEquals(1, StandIn.get().store().filter("voice_follows", f -> Json.str(f, "followId").equals("10002")
                && Json.str(f, "userId").equals(Net.USER)).size());
        // The card's buttons, by their words: @TA opens the message box addressed to him, 送礼物 the gifts for him.
        d.tap("@TA");
        assertTrue(d.waitFor(() -> Voice.text(d, "etCommentInput").equals("@主播阿强"), 5000));
        d.back();
        d.tap("主播阿强");
        assertTrue(d.waitFor(() -> d.find("送礼物") != null, 5000));
        d.tap("送礼物");
        assertTrue(d.waitFor(() -> Voice.text(d, "dgv_iv_user_name").equals("主播阿强"), 5000));
        d.back();

        Voice.OtherClient friend = new Voice.OtherClient("10002");
        friend.post("voice/api/call/callFriend", "userId", Net.USER, "roomId", "105");
        assertTrue(d.waitFor(() -> Voice.text(d, "vrc_tv_user_name").equals("主播阿强"), 5000));
        // one invite: the banner shows 拒绝/接受 without the several invites' button, read on its own ground
        assertTrue(d.find("vrc_bt_multi") == null && CircleTab.contrast(d.find("vrc_tv_user_name")) >= 3);
        assertEquals("邀请你进入房间", Voice.text(d, "vrc_tv_room_type")); // it says what it asks
        d.tap("vrc_bt_reject");
        assertTrue(d.waitFor(() -> d.find("vrc_tv_user_name") == null, 5000));
        assertEquals(2, (int) Json.num(StandIn.get().store().find("voice_calls", "fromUserId", "10002"), "status", 0));
        friend.close();

        // in a room of his own, 邀请好友 lists 主播阿强, followed above, with his family badge its own size
        Device own = Voice.ownRoom("好友小屋");
        own.tap("voiceInvite");
        assertTrue(own.waitFor(() -> Voice.column(own.find("dcf_rlv"), "vun_tv_user_name").contains("主播阿强"), 5000));
        assertTrue("the invitees' badges their own size", Voice.badgesOwnSize(own.find("dcf_rlv"), "familyLevel"));
        Voice.leaveRoom();
    }

    /** In the user's own room: 邀请好友 calls a followed friend; a user on a seat is put on the blacklist from the card. */
    @Test
    public void ownerInvitesAFriendAndBlacklistsAUser() throws Exception {
        Device d = Voice.ownRoom("好友小屋");
        String roomId = VoiceRoomManage.getInstance().getRoomId();

        assertTrue("the invite button is seen", ((android.widget.ImageView) d.find("voiceInvite")).getDrawable() != null);
        d.tap("voiceInvite");
        assertTrue(d.waitFor(() -> Voice.column(d.find("dcf_rlv"), "vun_tv_user_name").contains("小鹿"), 5000));
        d.tap("邀请");
        assertTrue(d.waitFor(() -> !StandIn.get().store().filter("voice_calls", c -> Json.str(c, "toUserId").equals("40002")
                && Json.str(c, "roomId").equals(roomId)).isEmpty(), 5000));
        d.back();

        Voice.OtherClient guest = new Voice.OtherClient("10003");
        guest.post("voice/api/room/joinVoiceRoom", "roomId", roomId, "password", "1234");
        guest.post("voice/api/room/sendCmd", "cmd", "3", "index", "2", "roomId", roomId);
        assertTrue(d.waitFor(() -> d.find("球迷老王") != null, 5000));
        // From his card the owner takes him off the seat (下麦), then, seated again, out of the room (踢出).
        java.util.function.Supplier<String> seat2 = () -> Voice.column(d.find("vr_seat_rlv"), "userName").get(1);
        d.tap("球迷老王");
        assertTrue(d.waitFor(() -> d.find("下麦") != null, 5000));
        d.tap("下麦");
        assertTrue(d.waitFor(() -> seat2.get().equals("2号麦位"), 5000));
        guest.post("voice/api/room/sendCmd", "cmd", "3", "index", "2", "roomId", roomId);
        assertTrue(d.waitFor(() -> seat2.get().equals("球迷老王"), 5000));
        d.tap("球迷老王");
        assertTrue(d.waitFor(() -> d.find("踢出") != null, 5000));
        d.tap("踢出");
        assertTrue(d.waitFor(() -> seat2.get().equals("2号麦位") && !StandIn.get().store().obj("voice_presence").has("10003"), 5000));
        guest.post("voice/api/room/joinVoiceRoom", "roomId", roomId, "password", "1234");
        guest.post("voice/api/room/sendCmd", "cmd", "3", "index", "2", "roomId", roomId);
        assertTrue(d.waitFor(() -> seat2.get().equals("球迷老王"), 5000));
        d.tap("球迷老王");
        assertTrue(d.waitFor(() -> d.find("roomMoreSetting") != null && d.find("roomMoreSetting").getVisibility() == android.view.View.VISIBLE, 5000));
        d.tap("roomMoreSetting");
        d.tap("加入黑名单");
        assertTrue(d.waitFor(() -> StandIn.get().store().find("voice_rooms", "id", roomId).getAsJsonArray("blacklist").toString().contains("10003"), 5000));
        guest.close();
        Voice.leaveRoom();
    }

    /** Made again (its process restored, the phone's settings changed): a guest's card from the online list shows him again; the owner's menu for him, a manager, comes back as such and puts him on the blacklist. */
    @Test
    public void theCardAndItsMenuComeBackWhenMadeAgain() throws Exception {
        Device d = Voice.ownRoom("好友小屋");
        String roomId = VoiceRoomManage.getInstance().getRoomId();
        Voice.OtherClient guest = new Voice.OtherClient("10003");
        guest.post("voice/api/room/joinVoiceRoom", "roomId", roomId, "password", "1234");
        ActivityController<OnLineUserListActivity> list = Robolectric.buildActivity(OnLineUserListActivity.class);
        Device l = Device.with(list);
        assertTrue(l.waitFor(() -> l.find("球迷老王") != null, 5000));
        l.tap("球迷老王");
        assertTrue(l.waitFor(() -> l.find("roomMoreSetting") != null, 5000));
        l.tap("roomMoreSetting");
        l.tap("设为管理员");
        assertTrue(l.waitFor(() -> StandIn.get().store().find("voice_rooms", "id", roomId).getAsJsonArray("managers").toString().contains("10003"), 5000));
        l.tap("球迷老王");
        assertTrue(l.waitFor(() -> Voice.text(l, "roomUserName").equals("球迷老王"), 5000));
        Device again = Voice.recreate(list);
        assertTrue(again.show(), again.waitFor(() -> Voice.text(again, "roomUserName").equals("球迷老王"), 5000));
        again.tap("roomMoreSetting");
        Device menu = Voice.recreate(list);
        assertTrue(menu.show(), menu.waitFor(() -> Voice.text(menu, "dbu_bt_manager").equals("取消管理员"), 5000));
        menu.tap("加入黑名单");
        assertTrue(menu.waitFor(() -> StandIn.get().store().find("voice_rooms", "id", roomId).getAsJsonArray("blacklist").toString().contains("10003"), 5000));
        guest.close();
        Voice.leaveRoom();
    }
}
