/*
 * Opens the Me tab's game hall and mall and checks the URLs their WebViews load, each with the
 * user's token appended. For the hall, it simulates the page finishing and checks the fish-ball
 * label. It calls the JavaScript bridge's getToken and disableFresh and checks how the scancode
 * scheme is handled. It also shows that the bridge hands out the token only while the current page
 * is the hall's. webView and findWebView search the window hierarchy and are shared with
 * IMHtmlActivityTest.
 */
package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The Me tab's game hall and mall open their H5 pages with the user's token; the page's bridge and links do their part. */
@RunWith(RobolectricTestRunner.class)
public class HtmlGameActivityTest {

    /**
     * Signs in before building the Me tab so the pages get a real token.
     */
    private static Device meTab() {
        Net.login();
        return MainUserFragmentTest.meTab();
    }

    @Test
    public void gameHallOpensWithTokenAndItsBridgeWorks() {
        Device d = meTab();
        d.tap("my_game");
        assertTrue(d.top() instanceof HtmlGameActivity);
        WebView web = HtmlGameActivityTest.webView(d);
        // The hall URL joins the token, sourceFlag=8 and the current environment as query
        // parameters.
        String url = Constants.GAME_HALL_URL + "?token=" + SignOutUtil.getToken() + "&sourceFlag=8&env=" + Constants.getEvn();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page loaded: the head shows the fish balls the tasks earned
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        String balls = Json.str(StandIn.get().store().user(Net.USER), "taskFishBalls");
        // An empty taskFishBalls field is shown as 0.
        assertTrue(d.waitFor(() -> ((TextView) d.find("tv_remarks")).getText().toString().equals("鱼蛋:" + (balls.isEmpty() ? "0" : balls)), 5000));

        Object bridge = shadowOf(web).getJavascriptInterface("android");
        assertEquals(SignOutUtil.getToken(), ReflectionHelpers.callInstanceMethod(bridge, "getToken"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) d.find("refreshLayout");
        // Refresh is switched on first so that disableFresh's effect can be seen; the flag is then
        // read from the private field by reflection.
        refresh.setEnableRefresh(true);
        ReflectionHelpers.callInstanceMethod(bridge, "disableFresh");
        d.run(100);
        assertFalse((Boolean) ReflectionHelpers.getField(refresh, "enableRefresh"));

        // The client must claim the scancode scheme by returning true, and handling it opens
        // login.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "scancode://login"));
        d.run(100);
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void aPageOffTheHallsHostGetsNoToken() {
        Device d = meTab();
        d.tap("my_game");
        WebView web = webView(d);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // Once an off-host page starts, getToken returns an empty string.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://news.other.example/article/1", null);
        assertEquals("", ReflectionHelpers.callInstanceMethod(bridge, "getToken"));
        // Restarting the hall's own URL restores the token.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals(SignOutUtil.getToken(), ReflectionHelpers.callInstanceMethod(bridge, "getToken"));
    }

    @Test
    public void mallOpensH5WithToken() {
        Device d = meTab();
        d.tap("my_mall");
        assertEquals(Constants.MALL_URL_H5 + SignOutUtil.getToken(), shadowOf(webView(d)).getLastLoadedUrl());
    }

    /**
     * Searches the windows in the order Device lists them and returns the first WebView found, or
     * null.
     */
    public static WebView webView(Device d) {
        for (View root : d.windows()) {
            WebView w = findWebView(root);
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * Depth-first and pre-order: a view is tested before its children, and the first match ends
     * the search.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
