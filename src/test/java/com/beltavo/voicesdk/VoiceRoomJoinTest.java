package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.manage.VoiceRoomManage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J36: joining a room opens the voice room with its id; a failed join says why and closes the room screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJoinTest {

    @Test
    public void joinOpensTheRoomAndAFailedJoinClosesIt() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("2002");
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        VoiceRoomManage.getInstance().toRoom(2, list, 42);

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(VoiceRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        assertEquals("42", started.getStringExtra("roomId"));
        assertEquals("42", VoiceRoomManage.getInstance().getRoomId());

        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, started).setup().get();
        // 没有后台：进房请求失败，提示原因并关闭房间页
        assertTrue(VoiceTestRoom.waitFor(room::isFinishing));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(VoiceRoomManage.getInstance().getRoomInfo());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
