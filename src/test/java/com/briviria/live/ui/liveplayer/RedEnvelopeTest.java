package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J26: the chat's list of the room's red envelopes shows one to grab; grabbing it adds its gems to the balance. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    @Test
    public void grabbedEnvelopeAddsItsGems() {
        Net.login();
        JsonObject me = StandIn.get().store().user(Net.USER);
        int before = (int) J.num(me, "coin", 0);
        LivePlayerFullScreenActivity room = LiveRooms.<LivePlayerFullScreenActivity>open(LiveRooms.intent("10002")).get();
        RecyclerView envelopes = room.findViewById(R.id.recyclerview);
        assertTrue(Net.waitFor(() -> envelopes.getAdapter().getItemCount() == 1));
        envelopes.measure(0, 0);
        envelopes.layout(0, 0, 500, 500);
        View envelope = envelopes.getChildAt(0);
        assertEquals("抢", ((TextView) envelope.findViewById(R.id.tv_hong_time)).getText().toString());

        Net.click(envelope);
        Intent open = shadowOf(room).getNextStartedActivity();
        assertEquals("7001", open.getStringExtra("redSendLogId"));
        HongMoneyActivity grab = Robolectric.buildActivity(HongMoneyActivity.class, open).setup().get();
        assertEquals("幸运红包", ((TextView) grab.findViewById(R.id.tv_hong_name)).getText().toString());
        Net.click(grab.findViewById(R.id.btn_hong_open));
        TextView result = grab.findViewById(R.id.tv_hong_result);
        assertTrue(Net.waitFor(() -> "恭喜获得88宝石".contentEquals(result.getText())));
        assertEquals(before + 88, (int) J.num(me, "coin", 0));
    }
}
