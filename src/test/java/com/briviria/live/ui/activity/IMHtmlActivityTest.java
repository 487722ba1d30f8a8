/*
 * Starts the IM page from a bare activity through startIm, captures the intent it fires, and
 * builds IMHtmlActivity from that intent. Both tests then read the URL its WebView loaded. One
 * checks the chat PWA prefix with the user's uid, token and sourceFrom=2, and that the title bar
 * is gone. The other checks the room name passed on.
 */
package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The IM page opened from a room loads the chat PWA for the signed-in user, without the title bar. */
@RunWith(RobolectricTestRunner.class)
public class IMHtmlActivityTest {

    @Test
    public void loadsChatPwaForUser() {
        Net.login();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        IMHtmlActivity.startIm(room, "room-7");
        // startIm only fires an intent; the activity is built here from that captured intent.
        Intent intent = shadowOf(room).getNextStartedActivity();

        IMHtmlActivity im = Robolectric.buildActivity(IMHtmlActivity.class, intent).setup().get();
        String url = shadowOf(HtmlGameActivityTest.findWebView(im.getWindow().getDecorView())).getLastLoadedUrl();
        // The URL must start with the PWA base followed by uid, token and sourceFrom=2, in that
        // order.
        assertTrue(url, url.startsWith(Constants.LQB_PWA + "uid=" + Net.USER + "&token=" + com.briviria.live.utils.SignOutUtil.getToken() + "&sourceFrom=2"));
        // The rl_top title bar must be GONE, not merely invisible.
        assertEquals(View.GONE, im.findViewById(R.id.rl_top).getVisibility());
    }

    @Test
    public void opensTheChatOfTheRoomItWasOpenedFor() {
        Net.login();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        IMHtmlActivity.startIm(room, "room-7");

        IMHtmlActivity im = Robolectric.buildActivity(IMHtmlActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        String url = shadowOf(HtmlGameActivityTest.findWebView(im.getWindow().getDecorView())).getLastLoadedUrl();
        // The room name sits between two ampersands, so it is neither the first nor the last
        // parameter.
        assertTrue(url, url.contains("&roomname=room-7&"));
    }
}
