package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.model.FamilyMemberInfo;
import com.beltavo.voicesdk.view.BottomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J44: a listener reaches the room's family from the gift dialog, may join it, and opens its rankings. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Test
    public void listenerOpensTheRoomsFamilyAndItsRankings() {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        VoiceTestRoom.signIn("2002");
        FamilyMemberInfo family = new FamilyMemberInfo();
        family.setFamilyId(5);
        family.setMemberTitle("开心家族");
        family.setMemberLevel(3);
        family.setUserRole(1);
        VoiceTestRoom.enter("16", "1001").setMemberInfoResp(family);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 3);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        VoiceTestRoom.settle(200);
        room.findViewById(R.id.gift).performClick();
        VoiceTestRoom.settle(200);
        Dialog gifts = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(BottomView.class.getName())).getDialog();
        TextView join = gifts.findViewById(R.id.dgv_join_fans);
        assertEquals("加入家族", join.getText().toString());

        join.performClick();
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(FamilyActivity.class.getName(), started.getComponent().getClassName());
        FamilyActivity page = Robolectric.buildActivity(FamilyActivity.class, started).setup().get();
        assertEquals("开心家族", ((TextView) page.findViewById(R.id.af_tv_name)).getText().toString());
        assertEquals("Lv3", ((TextView) page.findViewById(R.id.af_tv_level)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.af_bt_join).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.af_bt_modify_name).getVisibility());

        page.findViewById(R.id.af_bt_ranking).performClick();
        VoiceTestRoom.settle(300);
        Dialog ranking = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("FamilyRankingListDialog")).getDialog();
        assertEquals(2, ((ViewPager) ranking.findViewById(R.id.rankingViewpager)).getAdapter().getCount());
        VoiceTestRoom.settle(500);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
