package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.CreateRoomParam;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRainActivity;
import com.beltavo.voicesdk.view.BottomView;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J43: the owner sends a red-envelope rain from the room's games: its amount comes off the balance and the rain starts in the room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRedEnvelopeTest {

    @Test
    public void ownerSendsARain() throws Exception {
        Voice.signIn();
        JsonObject me = StandIn.get().store().user(Net.USER);
        long coin = (long) J.num(me, "coin", 0);
        VoiceRoomListActivity hall = Voice.hall();
        VoiceRoomManage.getInstance().createVoiceRoom(hall, new CreateRoomParam(2, "红包小屋"), null);
        VoiceRoomActivity room = Voice.started(hall, VoiceRoomActivity.class);
        assertTrue(Net.waitFor(() -> VoiceRoomManage.getInstance().isSeat(Net.USER)));
        Voice.OtherClient guest = new Voice.OtherClient("20001").join(VoiceRoomManage.getInstance().getRoomInfo().getChannelId());

        Net.click(room.findViewById(R.id.game));
        ViewPager pages = Voice.dialog(room, BottomView.class.getName()).getView().findViewById(R.id.dgv_gift_vp);
        RecyclerView games = (RecyclerView) pages.getChildAt(0);
        assertEquals("红包雨", Voice.texts(games, R.id.gameName).get(7));
        Net.click(Voice.row(games, 7));
        View form = Voice.dialog(room, "sendRed").getView();
        ((EditText) form.findViewById(R.id.dsre_et_amount)).setText("100");
        ((EditText) form.findViewById(R.id.dsre_et_count)).setText("5");
        Net.click(form.findViewById(R.id.dsre_bt_send));

        assertTrue(Net.waitFor(() -> guest.heard("\"messageType\":37")));
        assertEquals(coin - 100, (long) J.num(me, "coin", 0));
        String redId = J.str(StandIn.get().store().find("voice_red_envelopes", "userId", Net.USER), "id");
        assertEquals(redId, Voice.started(room, RedEnvelopeRainActivity.class).getIntent().getStringExtra("redId"));
        guest.close();
        Voice.leaveRoom();
    }
}
