package com.briviria.live.ui.guessing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J66: the guessing hall binds the quiz service, and a signed-out visitor gets the login button instead of gems. */
@RunWith(RobolectricTestRunner.class)
public class GuessingHallActivityTest {

    @Test
    public void signedOutHallShowsLoginAndBindsQuizService() {
        Net.bindableQuizService();
        GuessingHallActivity hall = Robolectric.buildActivity(GuessingHallActivity.class).setup().get();

        assertEquals(View.VISIBLE, hall.findViewById(R.id.loginBtn).getVisibility());
        assertEquals(View.GONE, hall.findViewById(R.id.diamondLayout).getVisibility());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        Net.click(hall.findViewById(R.id.loginBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }
}
