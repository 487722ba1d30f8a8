package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicesdk.dialog.HeadClickDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J40: tapping a seated user asks for the user's card; when that call fails the user is told and no card opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    @Test
    public void tapOnSeatedUserFetchesTheCardAndReportsAFailure() {
        VoiceTestRoom.signIn("2002");
        VoiceTestRoom.enter("10", "1001");
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 3);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        VoiceTestRoom.settle(200);
        RecyclerView seats = room.findViewById(R.id.vr_seat_rlv);
        seats.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 720, seats.getMeasuredHeight());
        ShadowToast.reset();

        seats.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(VoiceTestRoom.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("HeadClick"));
        assertNull(room.getSupportFragmentManager().findFragmentByTag(HeadClickDialog.class.getName()));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
