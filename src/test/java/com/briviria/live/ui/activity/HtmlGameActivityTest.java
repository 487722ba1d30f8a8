package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.fragment.MainUserFragment;
import com.briviria.live.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J67/J80: the Me tab's game and mall entries open their H5 pages with the user's token; a game page's login link opens the login. */
@RunWith(RobolectricTestRunner.class)
public class HtmlGameActivityTest {

    private Intent clickOnMeTab(int id) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainUserFragment me = new MainUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();
        shadowOf(host).clearNextStartedActivities();
        Net.click(me.getView().findViewById(id));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void gameHallLoadsWithTokenAndHandsLoginLinkToLogin() {
        Net.login();
        Intent intent = clickOnMeTab(R.id.my_game);
        assertEquals(HtmlGameActivity.class.getName(), intent.getComponent().getClassName());

        HtmlGameActivity game = Robolectric.buildActivity(HtmlGameActivity.class, intent).setup().get();
        WebView web = findWebView(game.getWindow().getDecorView());
        assertEquals(Constants.GAME_HALL_URL + "?token=token-1001&sourceFlag=8&env=prod", shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "scancode://login"));
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mallOpensH5WithToken() {
        Net.login();
        Intent intent = clickOnMeTab(R.id.my_mall);
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());

        HtmlActivity mall = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        WebView web = findWebView(mall.getWindow().getDecorView());
        assertEquals(Constants.MALL_URL_H5 + "token-1001", shadowOf(web).getLastLoadedUrl());
    }

    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
