package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12: a gallery of the image column opens by id, reports a failed load, sends a guest's like to login and opens the comments. */
@RunWith(RobolectricTestRunner.class)
public class HomeImageDetailActivityTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static HomeImageDetailActivity open(long id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeImageDetailActivity.start(host, id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(HomeImageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAnIdTheGalleryCloses() {
        HomeImageDetailActivity page = open(0);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void galleryReportsFailedLoadLikeNeedsLoginCommentsOpen() {
        SignOutUtil.setLogin(false);
        HomeImageDetailActivity page = open(42);
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));

        Net.click(page.findViewById(R.id.tvLikeNum));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Net.click(page.findViewById(R.id.llyComment));
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("galleryCommentDialogFragment"));
        Net.settle(1000);
    }
}
