package com.briviria.live.ui.chatroom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briviria.live.Net;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.liveplayer.LiveRooms;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import device.Device;

/** In landscape: text typed in the landscape controls' input (HorizontalInputDialog, ChatRoomService, SocketChatRoom) reaches the room's other viewer and the landscape chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomServiceTest {

    @Rule
    public final TestRule services = LiveRooms.realServices();

    @Test
    public void landscapeChatReachesTheRoomsOtherViewer() throws Exception {
        Net.login();
        List<String> other = LiveRooms.otherViewer("3001");
        Device d = LiveRooms.landscapeRoom();

        LiveRooms.landscapeTap(d, "tvChat");
        d.type("etCommentInput", "进球了！");
        assertTrue(CircleTab.contrast(d.find("etCommentInput")) >= 4.5 && CircleTab.contrast(d.find("sendBtn")) >= 4.5); // on the input's own ground
        other.clear();
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> other.stream().anyMatch(m -> m.contains("进球了！") && m.contains("小河豚")), 10000));
        // the landscape chat lists what the room said before turning and the text just sent
        assertTrue(d.waitFor(() -> d.show().contains("小河豚:进球了！") && d.show().contains("欢迎 小河豚 光临本直播间！"), 10000));
    }

    @Test
    public void sendWithNoGiftChosenDoesNotCrash() {
        Net.login();
        Device d = LiveRooms.landscapeRoom();
        LiveRooms.landscapeTap(d, "giftBtn");
        assertTrue(d.waitFor(() -> d.find("鲜花") != null, 10000));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        d.printTo(new PrintStream(printed, true));
        d.tap("send_gifts");
        d.printTo(System.out);
        assertFalse(printed.toString(), printed.toString().contains("[crash]"));
    }
}
