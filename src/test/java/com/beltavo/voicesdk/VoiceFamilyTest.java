package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicesdk.view.BottomView;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J44: from the gift panel the user opens the owner's family and joins it at its sale price, and sees its activities. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFamilyTest {

    @Test
    public void joinsTheOwnersFamily() {
        Voice.signIn();
        JsonObject me = StandIn.get().store().user(Net.USER);
        long coin = (long) J.num(me, "coin", 0);
        VoiceRoomActivity room = Voice.enter(Voice.hall(), 2, 101);
        Net.click(room.findViewById(R.id.gift));
        View gifts = Voice.dialog(room, BottomView.class.getName()).getView();
        assertEquals("加入家族", VoiceHallTest.text(gifts, R.id.dgv_join_fans));

        Net.click(gifts.findViewById(R.id.dgv_join_fans));
        FamilyActivity family = Voice.started(room, FamilyActivity.class);
        assertEquals("强哥家族", VoiceHallTest.text(family.getWindow().getDecorView(), R.id.af_tv_name));
        Net.click(family.findViewById(R.id.af_bt_join));
        View join = Voice.dialog(family, "JoinFamilyDialog").getView();
        assertTrue(Net.waitFor(() -> VoiceHallTest.text(join, R.id.modifyFamilyNameConfirm).equals("限时特价：99宝石")));
        Net.click(join.findViewById(R.id.modifyFamilyNameConfirm));

        assertTrue(Net.waitFor(() -> StandIn.get().store().find("voice_family_members", "userId", Net.USER) != null));
        assertEquals(coin - 99, (long) J.num(me, "coin", 0));

        Net.click(family.findViewById(R.id.af_bt_activity));
        RecyclerView tasks = Voice.dialog(family, "FamilyActivityDialog").getView().findViewById(R.id.familyMemberListRecycler);
        assertTrue(Net.waitFor(() -> Voice.texts(tasks, R.id.taskTime).size() == 3));
        assertEquals("+20亲密度", VoiceHallTest.text(Voice.row(tasks, 1), R.id.familyDensity));
        Voice.leaveRoom();
    }
}
