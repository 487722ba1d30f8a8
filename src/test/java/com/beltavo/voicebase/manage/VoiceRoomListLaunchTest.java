package com.beltavo.voicebase.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J34: the voice-room hall opens from VoiceRoomManage.LaunchVoiceRoomList with its type pages. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomListLaunchTest {

    @Test
    public void signedInUserOpensTheHallWithItsRoomTypePages() {
        VoiceUserInfo user = new VoiceUserInfo();
        user.setId("1001");
        user.setUserName("测试用户");
        LoginManager.getInstance().setVoiceUserInfo(user);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        VoiceRoomManage.getInstance().LaunchVoiceRoomList(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VoiceRoomListActivity.class.getName(), started.getComponent().getClassName());
        VoiceRoomListActivity hall = Robolectric.buildActivity(VoiceRoomListActivity.class, started).setup().get();
        ViewPager pager = hall.findViewById(R.id.fvrl_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(hall.findViewById(R.id.fvrl_bt_create));
        // 没有后台：房间列表请求失败，提示网络错误
        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestLoginFailingShowsTheErrorAndOpensNothing() {
        LoginManager.getInstance().setVoiceUserInfo(null);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        VoiceRoomManage.getInstance().LaunchVoiceRoomList(host);

        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
