/*
 * Under Robolectric, opens the hall through Voice.hall() and reads its room list by view id,
 * checking the titles, member counts and music name; it then taps the 一起看 type and checks that the
 * list narrows to that type's one room.
 */
package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The live tab's 语音 page opens the voice-room hall, which lists the open rooms by type from the server. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHallTest {

    @Test
    public void liveTabVoicePageOpensTheHallWithTheServersRooms() {
        Device d = Voice.hall();
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) d.find("avrl_rlv")).getAdapter().getItemCount());
        assertEquals("[周末一起聊, 深夜电影院, 私密小屋]", Voice.column(d.find("avrl_rlv"), "ivrv_tv_title").toString());
        assertEquals("[12, 8, 3]", Voice.column(d.find("avrl_rlv"), "ivrv_tv_count").toString());
        assertEquals("晴天", Voice.text(d, "ivrv_tv_music_name"));

        // The list changes only after the tap, so the next check polls for up to five seconds. The
        // type column is read only once the titles have settled.
        d.tap("一起看");
        assertTrue(d.waitFor(() -> Voice.column(d.find("avrl_rlv"), "ivrv_tv_title").toString().equals("[深夜电影院]"), 5000));
        assertEquals("[一起看]", Voice.column(d.find("avrl_rlv"), "ivrv_tv_room_type").toString());
    }
}
