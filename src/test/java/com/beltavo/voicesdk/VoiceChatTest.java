package com.beltavo.voicesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltavo.voicebase.Voice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** J37: in a room, what the user says reaches the others, what they say shows with the server's filtered words masked, and on a seat the user sends an animation. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {

    @Test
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

        other.send("{\"messageType\":100,\"content\":{\"messageType\":100,\"text\":\"你这个笨蛋\",\"userInfo\":{\"id\":\"40001\",\"userName\":\"影迷老王\"}}}");
        assertTrue(d.waitFor(() -> Voice.column(d.find("chatList"), "msgContent").contains("你这个**"), 5000));

        d.tap("2号麦位");
        assertTrue(d.waitFor(() -> d.find("meme") != null, 5000));
        d.tap("meme");
        assertTrue(d.waitFor(() -> d.find("比心") != null, 5000));
        d.tap("比心");
        assertTrue(d.waitFor(() -> other.heard("heart.gif"), 5000));
        other.close();
        Voice.leaveRoom();
    }
}
