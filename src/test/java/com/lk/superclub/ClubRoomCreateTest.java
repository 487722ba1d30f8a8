package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J47: the create form starts from the user's room on the server; a tag, a notice and a name are chosen, a name
 * over 12 characters is refused, and saving opens the room as its owner, which the room list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomCreateTest {

    @Test
    public void createdRoomOpensAsOwnerAndIsListed() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        Net.click(list.findViewById(com.briviria.live.R.id.save));
        CreateVoiceRoomActivity form = Robolectric.buildActivity(CreateVoiceRoomActivity.class,
                Club.started(list, CreateVoiceRoomActivity.class)).setup().get();
        TextView tag = form.findViewById(R.id.tv_room_tag);
        EditText name = form.findViewById(R.id.ev_room_name);
        assertTrue(Net.waitFor(() -> "唱歌".contentEquals(tag.getText())));
        assertEquals("小河豚的小窝", name.getText().toString());
        assertEquals("常来坐坐", ((TextView) form.findViewById(R.id.tv_room_notice_content)).getText().toString());

        Net.click(form.findViewById(R.id.ll_room_tag_layout));
        RoomModeTagActivity tags = Club.open(form, RoomModeTagActivity.class);
        RadioGroup group = tags.findViewById(R.id.rg_tag);
        assertTrue(Net.waitFor(() -> group.getChildCount() == 3));
        assertEquals("交友", ((RadioButton) group.getChildAt(2)).getText().toString());
        Net.click(group.getChildAt(2));
        Net.click(tags.findViewById(R.id.save));
        Club.answer(form, tags);
        assertEquals("交友", tag.getText().toString());

        Net.click(form.findViewById(R.id.ll_notice_layout));
        InputNoticeActivity notice = Club.open(form, InputNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_room_notice)).setText("今晚十点开聊");
        Net.click(notice.findViewById(R.id.save));
        Club.answer(form, notice);
        assertEquals("今晚十点开聊", ((TextView) form.findViewById(R.id.tv_room_notice_content)).getText().toString());

        Net.click(form.findViewById(R.id.tv_room_role));
        String agreement = Club.started(form, WebViewActivity.class).getStringExtra("url");
        assertTrue(agreement, agreement.endsWith("get_play/h5/agreement"));

        name.setText("一二三四五六七八九十一二三");
        Net.click(form.findViewById(R.id.save));
        assertEquals(form.getString(R.string.room_name_length_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());

        name.setText("夜聊小屋");
        Net.click(form.findViewById(R.id.save));
        ChatRoomActivity room = Club.enterRoom(form);
        assertEquals(0, LibManager.ROLE);
        assertTrue(((TextView) room.findViewById(R.id.tv_room_id)).getText().toString().contains("880003"));

        ((SmartRefreshLayout) list.findViewById(com.briviria.live.R.id.freshLayout)).autoRefresh();
        RecyclerView rooms = list.findViewById(com.briviria.live.R.id.rv_rooms);
        assertTrue(Net.waitFor(() -> Club.row(rooms, com.briviria.live.R.id.tv_title, "夜聊小屋") >= 0));
        assertEquals("交友", Club.rowText(rooms, Club.row(rooms, com.briviria.live.R.id.tv_title, "夜聊小屋"), com.briviria.live.R.id.tv_voice_sign));
    }
}
