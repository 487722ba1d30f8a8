package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/**
 * The create form starts from the user's room on the server; a tag and a notice are chosen, the agreement
 * opens; a ticked password must be given and a name over 12 characters is refused; saving opens the room as its
 * owner, locked with its password, its chat hint read, and the club's list, opened again, shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomCreateTest {

    @Test
    public void roomCreatedWithAPasswordOpensAsOwnerAndIsListed() {
        Device d = Club.open();
        d.tap("创建房间");
        assertTrue(d.waitFor(() -> "唱歌".equals(Club.text(d, "tv_room_tag")), 5000));
        assertEquals("小河豚的小窝", Club.text(d, "ev_room_name"));

        d.tap("ll_room_tag_layout");
        assertTrue(d.waitFor(() -> d.find("交友") != null, 3000));
        d.tap("交友");
        d.tap("save");
        assertTrue(d.waitFor(() -> "交友".equals(Club.text(d, "tv_room_tag")), 3000));
        d.tap("ll_notice_layout");
        d.type("et_room_notice", "今晚十点开聊");
        d.tap("save");
        assertTrue(d.waitFor(() -> "今晚十点开聊".equals(Club.text(d, "tv_room_notice_content")), 3000));
        d.tap("tv_room_role");
        assertTrue(d.top() instanceof WebViewActivity);
        d.back();

        d.tap("cb_room_password");
        d.tap("cb_room_password"); // unticked, then ticked again: the password row shows again
        d.tap("cb_room_password");
        d.tap("save");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_not_empty_tip), ShadowToast.getTextOfLatestToast());
        d.type("et_update_pwd", "1234");
        d.type("ev_room_name", "一二三四五六七八九十一二三");
        d.tap("save");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.room_name_length_tip), ShadowToast.getTextOfLatestToast());
        d.type("ev_room_name", "夜聊小屋");
        d.tap("save");
        assertTrue(d.waitFor(() -> d.top() instanceof ChatRoomActivity && Club.text(d, "tv_room_id").contains("880003"), 5000));
        assertEquals(0, LibManager.ROLE);
        assertTrue("the chat hint reads on the room's picture", Club.hintContrast(d) >= 3);
        JsonObject room = StandIn.get().store().find("lk_rooms", "id", "30003");
        assertEquals("1234", Json.str(room, "password"));

        d.back();
        d.push(Club.PUSH);
        assertTrue(d.waitFor(() -> ((RecyclerView) d.find("rv_rooms")).getAdapter().getItemCount() == 3, 5000));
        d.scroll("rv_rooms", 2);
        View row = ((RecyclerView) d.find("rv_rooms")).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("夜聊小屋", ((TextView) row.findViewById(com.briviria.live.R.id.tv_title)).getText().toString());
        assertEquals("交友", ((TextView) row.findViewById(com.briviria.live.R.id.tv_voice_sign)).getText().toString());
    }
}
