package com.lk.superclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lk.superclub.model.ChatRoomBean;
import com.supperclub.lib_chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J47: the create form loads the user's room, and saving a name creates the room and enters it as owner. */
@RunWith(RobolectricTestRunner.class)
public class CreateVoiceRoomTest {

    @Test
    public void savingANamedRoomCreatesItAndEntersAsOwner() throws Exception {
        ChatRoomService.roomBean = null;
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("room/get_room", "{\"code\":1,\"data\":{\"roomId\":\"old\",\"typeId\":\"t1\","
                + "\"typeName\":\"聊天\",\"notice\":\"欢迎来玩\",\"patternName\":\"语音房\",\"prohibitPassword\":0}}");
        LkBackend.answer("room/add_wang_zhe_new_room", "{\"code\":1,\"data\":{\"roomId\":\"r9\",\"roomNo\":\"2002\","
                + "\"roomName\":\"夜聊\",\"rtcToken\":\"rtc\"}}");

        CreateVoiceRoomActivity form = Robolectric.buildActivity(CreateVoiceRoomActivity.class).setup().get();
        TextView tag = form.findViewById(R.id.tv_room_tag);
        LkBackend.waitUntil(() -> "聊天".contentEquals(tag.getText()));
        assertEquals("欢迎来玩", ((TextView) form.findViewById(R.id.tv_room_notice_content)).getText().toString());

        ((EditText) form.findViewById(R.id.ev_room_name)).setText("夜聊");
        form.findViewById(R.id.save).performClick();
        LkBackend.waitUntil(form::isFinishing);

        String body = LkBackend.requestBody("room/add_wang_zhe_new_room");
        assertTrue(body, body.contains("\"name\":\"夜聊\"") && body.contains("\"typeId\":\"t1\"")
                && body.contains("\"prohibitPassword\":\"0\""));
        Intent room = shadowOf(form).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        ChatRoomBean bean = room.getParcelableExtra(ChatRoomActivity.ROOM_BEAN);
        assertEquals("r9", bean.getRoomId());
        assertEquals("2002", bean.getChannelId());
        assertEquals(0, bean.getRole());
    }

    @Test
    public void nameOverTwelveCharactersIsRefusedWithoutCreating() throws Exception {
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("room/get_room", "{\"code\":1,\"data\":{\"roomId\":\"old\",\"typeId\":\"t1\",\"typeName\":\"聊天\"}}");
        CreateVoiceRoomActivity form = Robolectric.buildActivity(CreateVoiceRoomActivity.class).setup().get();
        TextView tag = form.findViewById(R.id.tv_room_tag);
        LkBackend.waitUntil(() -> "聊天".contentEquals(tag.getText()));

        ((EditText) form.findViewById(R.id.ev_room_name)).setText("一二三四五六七八九十一二三");
        form.findViewById(R.id.save).performClick();
        String tip = form.getString(R.string.room_name_length_tip);
        LkBackend.waitUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LkBackend.requestBody("room/add_wang_zhe_new_room"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void roomWithoutATagGetsOneFromTheTagPicker() throws Exception {
        LkBackend.start();
        LkBackend.signIn();
        LkBackend.answer("room/get_room", "{\"code\":1,\"data\":{\"roomId\":\"old\"}}");
        LkBackend.answer("room/get_room_type_list", "{\"code\":1,\"data\":[]}");
        CreateVoiceRoomActivity form = Robolectric.buildActivity(CreateVoiceRoomActivity.class).setup().get();
        TextView tag = form.findViewById(R.id.tv_room_tag);
        LkBackend.waitUntil(() -> "未选择".contentEquals(tag.getText()));

        form.findViewById(R.id.ll_room_tag_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(RoomModeTagActivity.class.getName(), asked.intent.getComponent().getClassName());
        LkBackend.answer("room/get_room_type_list", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"typeName\":\"聊天\"},"
                + "{\"id\":\"t2\",\"typeName\":\"唱歌\"}]}");
        RoomModeTagActivity picker = Robolectric.buildActivity(RoomModeTagActivity.class, asked.intent).setup().get();
        RadioGroup tags = picker.findViewById(R.id.rg_tag);
        LkBackend.waitUntil(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick();
        picker.findViewById(R.id.save).performClick();

        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("唱歌", tag.getText().toString());
        assertEquals("t2", shadowOf(picker).getResultIntent().getStringExtra("tagId"));
    }
}
