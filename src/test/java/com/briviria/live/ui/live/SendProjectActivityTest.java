package com.briviria.live.ui.live;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.J;
import standin.StandIn;

/** J14: a tipster publishes a plan on the sport's first match; the server keeps it for the match's plan lists. */
@RunWith(RobolectricTestRunner.class)
public class SendProjectActivityTest {

    @Test
    public void planOnTheFirstMatchReachesTheServer() {
        Net.login();
        SendProjectActivity screen = Robolectric.buildActivity(SendProjectActivity.class).setup().visible().get();
        TextView league = screen.findViewById(R.id.tv_league_name);
        RoomDialogHost.await("the sport's leagues", () -> "LPL".contentEquals(league.getText()));
        Net.settle(300);

        ((TextView) screen.findViewById(R.id.tv_project_title)).setText("JDG稳了");
        ((TextView) screen.findViewById(R.id.tv_project_analyze_content)).setText("近期状态火热，看好主队拿下");
        ((TextView) screen.findViewById(R.id.spf_et_recommend)).setText("JDG胜");
        Net.click(screen.findViewById(R.id.btn_send_project));

        RoomDialogHost.awaitToast("发布成功");
        JsonObject plan = StandIn.get().store().find("room_plans", "planTitle", "JDG稳了");
        assertEquals("504", J.str(plan, "eventId"));
        assertEquals(Net.USER, J.str(plan, "userId"));
        assertEquals("JDG胜", J.str(plan, "currentRecommend"));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_project_title)).getText().toString());
    }
}
