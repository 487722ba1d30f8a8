package com.lk.superclub;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.LKVoiceActivity;
import com.lk.superclub.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J46, a locked room: a wrong password is refused with the server's word, the room's own one enters it. */
@RunWith(RobolectricTestRunner.class)
public class ClubRoomPasswordTest {

    @Test
    public void lockedRoomTakesOnlyItsPassword() throws Exception {
        Club.allowRooms();
        Club.signIn();
        LKVoiceActivity list = Robolectric.buildActivity(LKVoiceActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_rooms);
        assertTrue(Net.waitFor(() -> Club.row(rooms, R.id.tv_title, "密室夜话") >= 0));

        Net.click(rooms.findViewHolderForAdapterPosition(Club.row(rooms, R.id.tv_title, "密室夜话")).itemView);
        assertTrue(Net.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog));
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.supperclub.lib_chatroom.R.id.pv_password)).setText("1111");
        Net.click(dialog.findViewById(com.supperclub.lib_chatroom.R.id.tv_dialog_confirm));
        assertTrue(Net.waitFor(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast())));

        Net.settle(1600); // the list takes one tap in 1.5 s
        Net.click(rooms.findViewHolderForAdapterPosition(Club.row(rooms, R.id.tv_title, "密室夜话")).itemView);
        assertTrue(Net.waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof PasswordDialog));
        PasswordDialog again = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(com.supperclub.lib_chatroom.R.id.pv_password)).setText("4321");
        Net.click(again.findViewById(com.supperclub.lib_chatroom.R.id.tv_dialog_confirm));
        assertTrue(((TextView) Club.enterRoom(list).findViewById(com.supperclub.lib_chatroom.R.id.tv_room_id)).getText().toString().contains("880002"));
    }
}
