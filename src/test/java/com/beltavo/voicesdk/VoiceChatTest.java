package com.beltavo.voicesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.network.GsonAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;

/** In a room, what the user says reaches the others, what they say shows with the server's filtered words masked, and on a seat the user sends an animation; in his own room the bar's hint reads on one line. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the bar's hint measured as drawn
    public void chatsAndSendsAnAnimation() throws Exception {
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        Voice.OtherClient other = new Voice.OtherClient("40001").join("voice_101");

        d.tap("说点什么...");
        assertTrue(d.waitFor(() -> d.find("etCommentInput") != null, 5000));
        assertFalse(d.find("sendBtn").isEnabled());
        d.type("etCommentInput", "大家晚上好");
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> other.heard("大家晚上好") && Voice.column(d.find("chatList"), "msgContent").contains("大家晚上好"), 5000));
        // only spaces: nothing is sent and the box stays open
        d.tap("说点什么...");
        d.type("etCommentInput", "   ");
        d.tap("sendBtn");
        assertTrue(d.find("etCommentInput") != null);
        d.back();

        other.send("{\"messageType\":100,\"content\":{\"messageType\":100,\"text\":\"你这个笨蛋\",\"userInfo\":{\"id\":\"40001\",\"userName\":\"影迷老王\"}}}");
        assertTrue(d.waitFor(() -> Voice.column(d.find("chatList"), "msgContent").contains("你这个**"), 5000));
        // a name with İ before the word: the mask falls on the word itself
        other.send("{\"messageType\":100,\"content\":{\"messageType\":100,\"text\":\"İpek说你这个笨蛋啊\",\"userInfo\":{\"id\":\"40001\",\"userName\":\"影迷老王\"}}}");
        assertTrue(d.waitFor(() -> Voice.column(d.find("chatList"), "msgContent").contains("İpek说你这个**啊"), 5000));

        d.tap("2号麦位");
        assertTrue(d.waitFor(() -> d.find("meme") != null, 5000));
        d.tap("meme");
        assertTrue(d.waitFor(() -> d.find("比心") != null, 5000));
        d.tap("比心");
        assertTrue(d.waitFor(() -> other.heard("heart.gif"), 5000));
        other.close();

        // out by 退出房间 and into a room of his own: the owner's bar has six buttons, the hint still reads on one line
        d.tap("more");
        d.tap("退出房间");
        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomListActivity && d.find("创建房间") != null, 5000));
        d.tap("创建房间");
        d.tap("一起聊");
        d.type("dcr_et_title", "聊天小屋");
        d.tap("dcr_bt_create");
        assertTrue(d.waitFor(() -> Voice.text(d, "roomName").equals("聊天小屋") && java.util.stream.Stream.of("voiceState", "voiceInvite", "meme", "game", "vbv_bt_on_line", "gift")
                .allMatch(button -> d.find(button) != null), 5000));
        android.widget.TextView hint = (android.widget.TextView) d.find("说点什么...");
        assertTrue(hint.getLineCount() == 1 && hint.getLayout().getEllipsisCount(0) == 0);
        Voice.leaveRoom();
    }

    /** At the top of the chat, the older messages the room loads come above: the first message shown stays in view. */
    @Test
    public void olderMessagesLoadAboveTheFirstShown() throws Exception {
        Device d = Voice.hall();
        Voice.enter(d, "周末一起聊");
        Voice.OtherClient other = new Voice.OtherClient("40001").join("voice_101");
        for (int i = 1; i <= 30; i++) {
            other.send("{\"messageType\":100,\"content\":{\"messageType\":100,\"text\":\"第" + i + "条\",\"userInfo\":{\"id\":\"40001\",\"userName\":\"影迷老王\"}}}");
        }
        RecyclerView chat = (RecyclerView) d.find("chatList");
        assertTrue(d.waitFor(() -> chat.getAdapter().getItemCount() > 30 && Voice.column(chat, "msgContent").contains("第1条"), 5000));

        // what the room's history load does with the older page it gets
        List<TextMessage> older = new ArrayList<>();
        older.add(GsonAdapter.getGson().fromJson("{\"messageType\":100,\"text\":\"更早的一条\",\"userInfo\":{\"id\":\"40001\",\"userName\":\"影迷老王\"}}", TextMessage.class));
        VoiceRoomManage.getInstance().addChatMessage(older, 0);
        VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_FROM_HISTORY));
        d.run(500);
        assertTrue(Voice.column(chat, "msgContent").toString(), Voice.column(chat, "msgContent").contains("第1条"));
        other.close();
        Voice.leaveRoom();
    }
}
