package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.model.VoiceRoomResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J41: the owner opens room settings from the top bar; they show the room's values; a failed save keeps the screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {

    @Test
    public void ownerOpensSettingsWithTheRoomValuesAndAFailedSaveStays() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("1001");
        VoiceRoomResp info = VoiceTestRoom.enter("11", "1001");
        info.setWelcomeMsg("欢迎光临");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 3);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        VoiceTestRoom.settle(200);

        room.findViewById(R.id.modify).performClick();
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomSettingsActivity.class.getName(), started.getComponent().getClassName());
        RoomSettingsActivity settings = Robolectric.buildActivity(RoomSettingsActivity.class, started).setup().get();
        assertEquals("测试房间", ((EditText) settings.findViewById(R.id.arsv_et_room_name)).getText().toString());
        assertEquals("4/20", ((TextView) settings.findViewById(R.id.arsv_tv_welcome_count)).getText().toString());
        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        ShadowToast.reset();

        ((EditText) settings.findViewById(R.id.arsv_et_room_name)).setText("新名字");
        settings.findViewById(R.id.title_bar_right_button).performClick();
        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        assertEquals("测试房间", info.getTitle());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
