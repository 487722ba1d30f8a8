package com.briviria.live.ui.shortvideo.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J62: publishing a short video asks for a login; publish stays off until title, label, video and cover are set; the video button opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPublishingActivityTest {

    /** Runs what a failed tap left queued (ButterKnife re-enables taps by a post). */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void publishStaysOffUntilFormIsComplete() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.starLogin(host, ShortVideoPublishingActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        IntentStart.starLogin(host, ShortVideoPublishingActivity.class);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShortVideoPublishingActivity publish = Robolectric.buildActivity(ShortVideoPublishingActivity.class, intent).setup().get();
        Net.settle(1500);
        assertFalse(publish.findViewById(R.id.sv_tv_publish).isEnabled());
        ((EditText) publish.findViewById(R.id.sv_et_title)).setText("我的进球");
        assertFalse(publish.findViewById(R.id.sv_tv_publish).isEnabled());

        Net.click(publish.findViewById(R.id.sv_iv_upload_video));
        assertNotNull(shadowOf(publish).getNextStartedActivity());
    }
}
