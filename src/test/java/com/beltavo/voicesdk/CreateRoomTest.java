package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicesdk.dialog.CreateRoomDialog;
import com.beltavo.voicesdk.dialog.RoomTypeDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J35: the hall's create button asks the room type, then the title; a failed create keeps the dialog with the input. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {

    @Test
    public void createChatRoomFromTheHall() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("1001");
        VoiceRoomListActivity hall = Robolectric.buildActivity(VoiceRoomListActivity.class).setup().get();
        VoiceTestRoom.settle(100);
        hall.findViewById(R.id.fvrl_bt_create).performClick();
        VoiceTestRoom.settle(100);
        FragmentManager fm = hall.getSupportFragmentManager().findFragmentById(R.id.avrl_container).getChildFragmentManager();
        Dialog type = ((DialogFragment) fm.findFragmentByTag("RoomTypeDialog")).getDialog();
        type.findViewById(R.id.drt_bt_chat).performClick();
        VoiceTestRoom.settle(100);

        DialogFragment create = (DialogFragment) fm.findFragmentByTag("CreateRoomDialog");
        assertTrue(create instanceof CreateRoomDialog);
        Dialog dialog = create.getDialog();
        ((EditText) dialog.findViewById(R.id.dcr_et_title)).setText("周末聊天");
        assertEquals("4/20", ((TextView) dialog.findViewById(R.id.dcr_tv_count)).getText().toString());
        ShadowToast.reset();
        dialog.findViewById(R.id.dcr_bt_create).performClick();

        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isAdded());
        assertEquals("周末聊天", ((EditText) dialog.findViewById(R.id.dcr_et_title)).getText().toString());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
