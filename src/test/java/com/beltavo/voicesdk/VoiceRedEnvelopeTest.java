package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.beltavo.voicebase.Voice;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.briviria.live.Net;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import com.beltavo.voicesdk.redenveloprain.RedEnvelopeRainActivity;
import standin.Json;
import standin.StandIn;

/** The owner sends a red-envelope rain from the room's games: its amount comes off the balance and the rain starts in the room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRedEnvelopeTest {

    @Test
    public void ownerSendsARain() throws Exception {
        JsonObject me = StandIn.get().store().user(Net.USER);
        Device d = Voice.ownRoom("红包小屋");
        long coin = (long) Json.num(me, "coin", 0);
        Voice.OtherClient guest = new Voice.OtherClient("40001").join(VoiceRoomManage.getInstance().getRoomInfo().getChannelId());

        d.tap("game");
        d.tap("红包雨");
        assertTrue(d.waitFor(() -> d.find("dsre_et_amount") != null, 5000));
        assertEquals("总金额 红包数量", ((TextView) d.find("dsre_et_amount")).getHint() + " " + ((TextView) d.find("dsre_et_count")).getHint());
        for (String field : new String[] {"dsre_et_amount", "dsre_et_count"}) { // the empty fields' hints read on the white sheet
            assertTrue(field, ColorUtils.calculateContrast(((TextView) d.find(field)).getCurrentHintTextColor(), Color.WHITE) >= 4.5);
        }
        d.type("dsre_et_amount", "100");
        d.type("dsre_et_count", "5");
        for (String field : new String[] {"dsre_et_amount", "dsre_et_count"}) { // the typed numbers seen on the white sheet
            assertTrue(field, ColorUtils.calculateContrast(((TextView) d.find(field)).getCurrentTextColor(), Color.WHITE) >= 3);
        }
        d.tap("dsre_bt_send");

        assertTrue(d.waitFor(() -> guest.heard("\"messageType\":37") && d.top() instanceof RedEnvelopeRainActivity, 5000));
        assertEquals(coin - 100, (long) Json.num(me, "coin", 0));
        // the rain's envelope and its close are seen; the close takes the user back into the room
        assertTrue(d.waitFor(() -> d.find("vas3_close") != null && d.find("vas3_close").getHeight() > 40 && d.find("vas_red_svga_view").getBackground() != null, 15000));
        // the envelope opens: its result reads on the rain's ground (nothing opaque under it: the screen's black)
        d.tap("vas_red_svga_view");
        assertTrue(d.waitFor(() -> Voice.text(d, "vas_tv_status").equals("抢到啦！") && d.find("vas_tv_prize_name") != null, 5000));
        for (String result : new String[] {"vas_tv_status", "vas_winning_desc", "vas_tv_prize_name"}) {
            assertTrue(result, ColorUtils.calculateContrast(((TextView) d.find(result)).getCurrentTextColor(), Color.BLACK) >= 4.5);
        }
        d.tap("vas3_close");
        assertTrue(d.waitFor(() -> d.top() instanceof VoiceRoomActivity, 5000));
        guest.close();
        Voice.leaveRoom();
    }
}
