package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicesdk.dialog.GiftDialog;
import com.beltavo.voicesdk.view.BottomView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J39: the gift button opens the gift dialog (gifts, family gifts, backpack) addressed to the owner; nothing chosen, nothing sent. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomGiftTest {

    @Test
    public void giftDialogOpensForTheOwnerAndRefusesToSendNoGift() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("2002");
        VoiceTestRoom.enter("9", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 3);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        VoiceTestRoom.settle(200);

        room.findViewById(R.id.gift).performClick();
        VoiceTestRoom.settle(200);
        GiftDialog gifts = (GiftDialog) room.getSupportFragmentManager().findFragmentByTag(BottomView.class.getName());
        Dialog dialog = gifts.getDialog();
        assertEquals(3, ((ViewPager) dialog.findViewById(R.id.dgv_viewpager)).getAdapter().getCount());
        assertEquals("房主", ((TextView) dialog.findViewById(R.id.dgv_iv_user_name)).getText().toString());
        // 没有后台：礼物列表加载失败有提示
        assertTrue(VoiceTestRoom.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));

        dialog.findViewById(R.id.dgv_bt_send_gift).performClick();
        assertEquals("请选择要发送的礼物！", ShadowToast.getTextOfLatestToast());
        assertTrue(gifts.isAdded());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
