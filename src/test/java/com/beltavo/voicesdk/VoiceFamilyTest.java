package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** From the gift panel the user joins the owner's family at its sale price; a non-member's family task asks to join; the family page and the panel no longer offer the join; its members, activities and rankings list it (its badges their own size), and its rankings, activities and rename come back with the family page made again; a member's 每日签到 is done and adds its intimacy; the owner renames it (not to an empty name) and the family page shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFamilyTest {

    @Test
    public void aJoinTheServerRefusesSaysWhy() {
        StandIn.get().store().remove("voice_family_members", "userId", Net.USER);
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        d.tap("gift");
        assertTrue(d.waitFor(() -> Voice.text(d, "dgv_join_fans").equals("加入家族"), 5000));
        d.tap("加入家族");
        d.tap("af_bt_join");
        assertTrue(d.waitFor(() -> d.find("限时特价：99宝石") != null, 5000));
        // meanwhile he joined it on another phone
        StandIn.get().store().add("voice_family_members", Json.obj("userId", Net.USER, "familyId", "1", "userRole", 2));
        d.tap("限时特价：99宝石");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("你已加入家族"), 5000));
        StandIn.get().store().remove("voice_family_members", "userId", Net.USER);
        Voice.leaveRoom();
    }

    /** The family page made again (its process restored, the phone's settings changed) with its rankings open: they show again, the family's members ranked. */
    @Test
    public void theRankingsShowAgainWhenThePageIsMadeAgain() {
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        ActivityController<FamilyActivity> page = Robolectric.buildActivity(FamilyActivity.class);
        Device f = Device.with(page);
        f.tap("家族榜单");
        assertTrue(f.waitFor(() -> Voice.column(f.find("intimateRecycler"), "vun_tv_user_name").contains("主播阿强"), 5000));
        Device again = Voice.recreate(page);
        assertTrue(again.show(), again.waitFor(() -> Voice.column(again.find("intimateRecycler"), "vun_tv_user_name").contains("主播阿强"), 5000));
        Voice.leaveRoom();
    }

    /** The owner's family page made again with its activities open, then with its rename open: each shows again, for the same family. */
    @Test
    public void theActivitiesAndTheRenameShowAgainWhenThePageIsMadeAgain() {
        Voice.signIn("10002");
        Voice.leaveRoom();
        Device d = Device.launch(); // the app offers to go back into his room
        assertTrue(d.waitFor(() -> d.find("进入房间") != null, 15000));
        d.tap("进入房间");
        assertTrue(d.waitFor(() -> d.find("gift") != null, 5000));
        ActivityController<FamilyActivity> page = Robolectric.buildActivity(FamilyActivity.class);
        Device f = Device.with(page);
        f.tap("家族活动");
        assertTrue(f.waitFor(() -> f.find("每日签到") != null, 5000));
        Device again = Voice.recreate(page);
        assertTrue(again.show(), again.waitFor(() -> Voice.column(again.find("familyMemberListRecycler"), "taskTime").contains("每日签到"), 5000));
        again.back();
        again.tap("修改家族名称");
        Device renamed = Voice.recreate(page);
        assertTrue(renamed.show(), renamed.waitFor(() -> renamed.find("modifyFamilyNameTxt") != null, 5000));
        renamed.type("modifyFamilyNameTxt", "强哥"); // its own name, for the tests after
        renamed.tap("modifyFamilyNameConfirm");
        assertTrue(renamed.waitFor(() -> ShadowToast.showedToast("修改成功"), 5000));
        Voice.leaveRoom();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the name box's ground drawn under its hint
    public void joinsTheOwnersFamily() {
        JsonObject me = StandIn.get().store().user(Net.USER);
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        long coin = (long) Json.num(me, "coin", 0);
        d.tap("gift");
        assertTrue(d.waitFor(() -> Voice.text(d, "dgv_join_fans").equals("加入家族"), 5000));
        d.tap("加入家族");
        assertTrue(d.waitFor(() -> Voice.text(d, "af_tv_name").equals("强哥"), 5000));
        d.tap("家族活动");
        assertTrue(d.waitFor(() -> d.find("每日签到") != null, 5000));
        d.tap("downTask#1");
        assertTrue(d.show(), d.waitFor(() -> d.show().contains("限时特价：99宝石") && d.top() instanceof FamilyActivity, 5000));
        assertTrue("the offer says what it is", d.find("加入家族").getRootView() == d.find("限时特价：99宝石").getRootView());
        assertTrue("its close button is seen", ((ImageView) d.find("closeJoinFamily")).getDrawable() != null);
        d.tap("closeJoinFamily");
        assertTrue(d.waitFor(() -> d.find("限时特价：99宝石") == null, 5000));
        d.back();
        d.tap("af_bt_join");
        assertTrue(d.waitFor(() -> d.find("限时特价：99宝石") != null, 5000));
        d.tap("限时特价：99宝石");
        assertTrue(d.waitFor(() -> StandIn.get().store().find("voice_family_members", "userId", Net.USER) != null, 5000));
        assertEquals(coin - 99, (long) Json.num(me, "coin", 0));
        assertTrue(d.show(), d.waitFor(() -> !d.show().contains("af_bt_join"), 5000));
        d.back();
        Voice.expect(d, "查看家族", () -> Voice.text(d, "dgv_join_fans"));
        d.tap("查看家族");

        d.tap("家族成员");
        assertTrue(d.waitFor(() -> Voice.column(d.find("familyMemberListRecycler"), "vun_tv_user_name").toString().equals("[主播阿强, 小河豚]"), 5000));
        assertTrue("the members' badges their own size", Voice.badgesOwnSize(d.find("familyMemberListRecycler"), "familyIcon"));
        d.back();
        d.tap("家族活动");
        assertTrue(d.waitFor(() -> Voice.column(d.find("familyMemberListRecycler"), "familyDensity").contains("+20亲密度"), 5000));
        // The member's 每日签到 closes the page; opened again, the task reads 已完成 and his intimacy grew by its +5.
        d.tap("downTask#1");
        assertTrue(d.show(), d.waitFor(() -> d.find("查看家族") != null, 5000));
        d.tap("查看家族");
        d.tap("家族活动");
        Voice.expect(d, "已完成", () -> Voice.text(d, "downTask#1"));
        d.back();
        d.tap("家族成员");
        Voice.expect(d, "[200, 5]", () -> Voice.column(d.find("familyMemberListRecycler"), "intimateNumber").toString());
        d.back();
        d.tap("家族榜单");
        Voice.expect(d, "[主播阿强, 小河豚]", () -> Voice.column(d.find("intimateRecycler"), "vun_tv_user_name").toString());
        assertTrue("the ranked members' badges their own size", Voice.badgesOwnSize(d.find("intimateRecycler"), "familyIcon"));
        d.tap("家族榜");
        Voice.expect(d, "[强哥家族, 阿杰歌迷会家族]", () -> Voice.column(d.find("intimateRecycler"), "familyName").toString());
        assertTrue("the families' badges their own size", Voice.badgesOwnSize(d.find("intimateRecycler"), "familyIcon"));
        Voice.leaveRoom();

        // The owner, signed in on this phone, back in his room, renames the family: not to an empty name.
        Voice.signIn("10002");
        d.relaunch();
        assertTrue(d.waitFor(() -> d.find("进入房间") != null, 15000));
        d.tap("进入房间");
        assertTrue(d.waitFor(() -> d.find("gift") != null, 5000));
        d.tap("gift");
        d.tap("查看家族");
        d.tap("修改家族名称");
        TextView box = (TextView) d.find("modifyFamilyNameTxt");
        assertTrue("the name box says what it takes", "请输入家族名称".equals(String.valueOf(box.getHint())) && VoiceGiftTest.hintOnGround(box) >= 4.5);
        d.tap("modifyFamilyNameConfirm");
        assertTrue(d.waitFor(() -> ShadowToast.showedToast("家族名称不能为空"), 5000));
        d.type("modifyFamilyNameTxt", "阿强家族");
        d.tap("modifyFamilyNameConfirm");
        Voice.expect(d, "阿强家族", () -> Voice.text(d, "af_tv_name"));
        Voice.leaveRoom();
    }
}
