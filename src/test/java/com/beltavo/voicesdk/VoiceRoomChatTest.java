package com.beltavo.voicesdk;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;
import com.beltavo.voicebase.dialog.SendVoiceMsgDialogFragment;
import com.beltavo.voicesdk.view.ChatListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

/** J37: a chat message typed in the room goes to the room's RTM channel and shows in the chat list. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomChatTest {

    @Test
    public void typedMessageReachesTheChannelAndTheChatList() throws Exception {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("1001");
        VoiceTestRoom.enter("7", "1001");
        // 另一位听众已在房间的 RTM 频道里
        List<String> heard = new ArrayList<>();
        RtmClient other = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new SimpleRtmClientListener());
        other.login(null, "2002", null);
        RtmChannel channel = other.createChannel("c7", new SimpleRtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
                heard.add(message.getText());
            }
        });
        channel.join(null);

        // 创建房间后进入（VoiceRoomManage.createVoiceRoom 放的 extra）
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 1);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        VoiceTestRoom.settle(300);
        room.findViewById(R.id.chat).performClick();
        VoiceTestRoom.settle(100);
        SendVoiceMsgDialogFragment dialog = (SendVoiceMsgDialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(SendVoiceMsgDialogFragment.class.getName());
        View content = dialog.getDialog().findViewById(R.id.etCommentInput);
        ((EditText) content).setText("大家好");
        dialog.getDialog().findViewById(R.id.sendBtn).performClick();

        assertTrue(VoiceTestRoom.waitFor(() -> !heard.isEmpty()));
        assertTrue(heard.get(0), heard.get(0).contains("大家好"));
        ChatListView chat = room.findViewById(R.id.chatListView);
        VoiceTestRoom.settle(100);
        assertTrue(contains(chat.getChatRecycler(), "大家好"));
        channel.leave(null);
        other.logout(null);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
