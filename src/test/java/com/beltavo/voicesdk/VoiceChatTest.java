package com.beltavo.voicesdk;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.briviria.live.Net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: in a room, what the user says reaches the others, what they say shows with the server's filtered words masked, and on a seat the user sends an animation. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest {

    @Test
    public void chatsAndSendsAnAnimation() throws Exception {
        Voice.signIn();
        VoiceRoomActivity room = Voice.enter(Voice.hall(), 2, 101);
        Voice.OtherClient other = new Voice.OtherClient("20001").join("voice_101");
        RecyclerView chat = room.findViewById(R.id.chatList);

        Net.click(room.findViewById(R.id.chat));
        View input = Voice.dialog(room, com.beltavo.voicebase.dialog.SendVoiceMsgDialogFragment.class.getName()).getView();
        ((EditText) input.findViewById(com.beltavo.voicebase.R.id.etCommentInput)).setText("大家晚上好");
        Net.click(input.findViewById(com.beltavo.voicebase.R.id.sendBtn));
        assertTrue(Net.waitFor(() -> other.heard("大家晚上好") && Voice.texts(chat, R.id.msgContent).contains("大家晚上好")));

        other.send("{\"messageType\":100,\"content\":{\"messageType\":100,\"text\":\"你这个笨蛋\",\"userInfo\":{\"id\":\"20001\",\"userName\":\"影迷老王\"}}}");
        assertTrue(Net.waitFor(() -> Voice.texts(chat, R.id.msgContent).contains("你这个**")));

        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        assertTrue(Net.waitFor(() -> seats.findViewHolderForAdapterPosition(1) != null));
        Net.click(seats.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(Net.waitFor(() -> room.findViewById(R.id.meme).getVisibility() == View.VISIBLE));
        Net.click(room.findViewById(R.id.meme));
        RecyclerView anims = Voice.dialog(room, com.beltavo.voicesdk.view.BottomView.class.getName()).getView().findViewById(R.id.dal_rlv);
        assertTrue(Net.waitFor(() -> Voice.texts(anims, R.id.ia_tv_name).toString().equals("[鼓掌, 比心]")));
        Net.click(anims.getChildAt(1));
        assertTrue(Net.waitFor(() -> other.heard("heart.gif")));
        other.close();
        Voice.leaveRoom();
    }

}
