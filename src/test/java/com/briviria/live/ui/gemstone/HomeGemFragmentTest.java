package com.briviria.live.ui.gemstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.Constants;

import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J63/J64: the welfare tab - the IM page loads the chat PWA for the user; the gem page's sign-in reports a failed load and opens nothing; its other entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeGemFragmentTest {

    private HomeGemFragment open(FragmentActivity host) {
        HomeGemFragment tab = new HomeGemFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    @Test
    public void imPageLoadsChatPwaForTheUser() {
        Net.login("1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeGemFragment tab = open(host);

        WebView web = findWebView(tab.getView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Constants.LQB_PWA + "uid=1001&token=token-1001"));
    }

    @Test
    public void gemPageSignInReportsFailureAndOpensNothing() {
        Net.login("1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeGemFragment tab = open(host);
        Net.click(tab.getView().findViewById(R.id.tvGem));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) tab.getView().findViewById(R.id.viewPager)).getCurrentItem());
        shadowOf(host).clearNextStartedActivities();

        Net.click(tab.getView().findViewById(R.id.llyGemSign));
        assertTrue(Net.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void gemPageEntriesOpenTheirScreens() {
        Net.login("1001");
        Net.bindableQuizService();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeGemFragment tab = open(host);
        Net.click(tab.getView().findViewById(R.id.tvGem));
        assertEquals("", Net.openEach(host, tab.getView(), R.id.tvGemExchange, R.id.llyGemAccount, R.id.llyGemShop,
                R.id.tvGuessingMore, R.id.tv_discount_more));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
