package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J54: a circle's page opens from IntentStart.toCircleDetail; join and check-in ask a signed-out user to log in. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityV2Test {

    @Test
    public void circlePageOpensAndJoinAsksForLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toCircleDetail(host, 12);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleDetailActivityV2.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("circleId", 0));

        CircleDetailActivityV2 circle = Robolectric.buildActivity(CircleDetailActivityV2.class, intent).setup().get();
        Net.settle(1500);
        assertFalse(circle.isFinishing());

        Net.click(circle.findViewById(R.id.tvJoin));
        assertEquals(LoginActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        Net.click(circle.findViewById(R.id.tvDaka));
        assertEquals(LoginActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }
}
