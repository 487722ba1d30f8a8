package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.utils.MultipleStatusLayout;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: the tipster-plan pages the plan menu opens: a plan list asks to reload when its load fails; a plan's details open; "more experts" opens the experts list for a user, login for a guest. */
@RunWith(RobolectricTestRunner.class)
public class PushOrderPagesTest {

    private FragmentActivity host;

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private Fragment show(Fragment page) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Net.settle(300);
        return page;
    }

    @Test
    public void planListAsksToReloadWhenItsLoadFails() {
        Fragment list = show(PushOrderFragment.newInstance(-2, "全部"));
        MultipleStatusLayout state = list.getView().findViewById(R.id.state_layout);
        TextView prompt = state.findViewById(R.id.promptText);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".equals(prompt.getText().toString()) && state.isShown()));
    }

    @Test
    public void moreExpertsOpensTheListForAUserAndLoginForAGuest() {
        SignOutUtil.setLogin(false);
        Fragment first = show(PushFirstFragment.newInstance(1));
        Net.click(first.getView().findViewById(R.id.tvMore));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        Net.click(first.getView().findViewById(R.id.tvMore));
        assertEquals(AllExpertsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Net.settle(1000);
    }

    @Test
    public void planDetailsOpenAndAskToReloadWhenTheLoadFails() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewPushOrderDetailsActivity.start(from, "3", -2);
        NewPushOrderDetailsActivity details = Robolectric.buildActivity(NewPushOrderDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("推单详情", ((TextView) details.findViewById(R.id.titleText)).getText().toString());
        TextView prompt = details.findViewById(R.id.anpod_status_layout).findViewById(R.id.promptText);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".equals(prompt.getText().toString())));
    }
}
