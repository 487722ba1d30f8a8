package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.J;
import standin.StandIn;

/** J54: a circle's page shows its header and posts from the stand-in; joining and the daily check-in are kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CircleDetailActivityV2Test {

    @Test
    public void circlePageShowsHeaderAndPostsAndChecksIn() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toCircleDetail(host, 11);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CircleDetailActivityV2 circle = Robolectric.buildActivity(CircleDetailActivityV2.class, intent).setup().get();
        TextView fans = circle.findViewById(R.id.tvFan);
        assertTrue(Net.waitFor(() -> "粉丝：2".equals(fans.getText().toString())
                && CircleTab.shows(circle.getWindow().getDecorView(), "皇马今晚首发预测")));
        assertTrue(CircleTab.shows(circle.getWindow().getDecorView(), "皇马球迷"));
        assertEquals("帖子：2", ((TextView) circle.findViewById(R.id.tvPost)).getText().toString());

        Net.click(circle.findViewById(R.id.tvJoin));
        assertTrue(Net.waitFor(() -> "粉丝：3".equals(fans.getText().toString())));
        assertEquals(1, StandIn.get().store().filter("circle_members", m -> J.str(m, "uid").equals(Net.USER)).size());

        Net.click(circle.findViewById(R.id.tvDaka));
        TextView count = circle.findViewById(R.id.tvClockNumber1);
        assertTrue(Net.waitFor(() -> "今日打卡人数：1人".equals(count.getText().toString())));
        assertEquals(1, StandIn.get().store().filter("circle_signs", x -> J.str(x, "uid").equals(Net.USER)).size());
        Net.click(circle.findViewById(R.id.tvDaka));
        Net.settle(500);
        assertEquals(1, StandIn.get().store().filter("circle_signs", x -> J.str(x, "uid").equals(Net.USER)).size());
    }
}
