/*
 * Checks the home tab in two ways. Some tests host HomePageFragment directly in a bare
 * FragmentActivity to read its pager. Others start the whole app through HomeFeeds.main() and tap
 * as a user would. The checks cover page order, login gates for guests, the creators page's tab
 * styling, the publish menu for an anchor, server-added pages, sticky jump events and the voice
 * room button. Each test sets its own login state with SignOutUtil.setLogin(false) or Net.login(),
 * and sticky events are cleared after each.
 */
package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.fragment.HtmlFragmentNoLazyNoRefresh;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.example.jasonutil.util.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.Device;


/** The home tab, started as MainActivity starts it, with its fixed pages, search and publish menu. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * Set by open(); it keeps the fragment's host activity reachable for the rest of the test.
     */
    private FragmentActivity host;

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private HomePageFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        // commitNow attaches the fragment synchronously, so its view and vpContent exist once this
        // line returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Net.settle(300);
        return home;
    }

    /** Selects page index of the home pager and returns the page the user sees. */
    private static Fragment page(HomePageFragment home, int index) {
        home.vpContent.setCurrentItem(index, false);
        Net.settle(500);
        // Returns the first resumed child fragment, taken as the page on screen. It returns null
        // when none is resumed, so the caller's assertNotNull names the failing index.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensOnRecommendWithNineFixedPagesInOrder() {
        HomePageFragment home = open();
        // At least nine, not exactly nine: the server can add pages after the fixed ones, and
        // another test expects a tenth.
        assertTrue(home.vpContent.getAdapter().getCount() >= 9);
        // The pager opens on index 1, the recommend page, not on the first page.
        assertEquals(1, home.vpContent.getCurrentItem());
        assertEquals("推荐", home.vpContent.getAdapter().getPageTitle(1));
        Class<?>[] pages = {HomeFollowFragment.class, HomeRecommendFragmentV3.class, HomeNewsFragment.class,
                PushOrderMainFragment.class, HomeHthFragment.class, HtmlFragmentNoLazyNoRefresh.class,
                HomeActivityFragment.class, HomeMienFragment.class, HomeImageFragment.class};
        for (int i = 0; i < pages.length; i++) {
            Fragment shown = page(home, i);
            assertNotNull("page " + i, shown);
            assertEquals(pages[i], shown.getClass());
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void aGuestIsSentToLoginToJoinACircleAndToLogInOnThePufferPage() {
        SignOutUtil.setLogin(false);
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 0);
        assertTrue(d.show(), HomeFeeds.shows(d, "isJoinCircle"));
        d.tap("isJoinCircle");
        assertTrue(d.top() instanceof LoginActivity);
        d.back();

        HomeFeeds.page(d, 4);
        d.tap("hth_header_login");
        assertTrue(d.top() instanceof LoginActivity);
        d.back();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // bold text is kept by the native paint only
    public void pufferPageSwitchesLists() {
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 4);
        // 精选 / 最新 / 原创: the checked tab's title turns bold.
        d.tap("最新");
        // The checked tab's paint uses fake bold; the unchecked one must not. The native graphics
        // mode is what keeps the flag.
        assertTrue(((RadioButton) d.find("hth_header_latest")).getPaint().isFakeBoldText());
        assertTrue(!((RadioButton) d.find("hth_header_select")).getPaint().isFakeBoldText());
    }

    @Test
    public void publishMenuSendsAGuestToLoginAndAUserToEachPublishingScreen() {
        SignOutUtil.setLogin(false);
        Device d = HomeFeeds.main();
        d.tap("publish");
        d.tap("圈子");
        assertTrue(d.top() instanceof LoginActivity);
        d.back();

        Net.login();
        com.google.gson.JsonObject me = standin.StandIn.get().store().user(Net.USER);
        me.addProperty("isanchor", "true"); // an anchor: the menu offers 短视频 to anchors, as the Me tab notes when it shows the user
        try {
            publishAsAnAnchor(d);
        } finally {
            me.addProperty("isanchor", "false");
        }
    }

    /**
     * Order matters: opening the Me tab first lets the app store IsAnchor as 1 in preferences, and
     * the publish menu offers short video only after that.
     */
    private static void publishAsAnAnchor(Device d) {
        d.tap("我的");
        assertTrue(d.waitFor(() -> MySharedPreferences.getInstance().getInteger("IsAnchor") == 1, 3000));
        d.tap("首页");
        d.tap("publish");
        d.tap("短视频");
        // its loading sheet stays till the labels come: the user goes back after it
        assertTrue(d.waitFor(() -> d.top() instanceof ShortVideoPublishingActivity && d.windows().size() == 1, 5000));
        d.back();
        d.tap("publish");
        d.tap("圈子");
        assertTrue(d.top() instanceof PublishingCircleActivity);
        d.tap("tvCancel");
        d.tap("publish");
        d.tap("推单");
        assertTrue(d.top() instanceof SendProjectActivity);
        assertEquals("发布推单", HomeFeeds.text(d, "tv_title_top"));
        assertTrue(d.show(), HomeFeeds.shows(d, "btn_send_project"));
    }

    @Test
    public void recommendPagesMoreOpenTheGuessingHallAndSendAGuestToLoginForExchange() {
        SignOutUtil.setLogin(false);
        Device d = HomeFeeds.main();
        assertTrue(d.show(), HomeFeeds.shows(d, "更多竞猜"));
        d.tap("更多竞猜");
        assertTrue(d.top() instanceof GuessingHallActivity);
        d.back();
        d.tap("兑换中心");
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void newsActivitiesSpecialsAndTheServersMenuPagesShowTheirItems() {
        Device d = HomeFeeds.main();
        ViewPager pages = (ViewPager) d.find("vp_content");
        // Waits for ten pages: the nine fixed ones plus one from the server's menu, titled 赛事 at
        // index 9.
        assertTrue(d.waitFor(() -> pages.getAdapter().getCount() == 10, 3000));
        assertEquals("赛事", pages.getAdapter().getPageTitle(9));
        // Each pair is a pager index and a text that page must show, for example index 2 with a
        // news title.
        String[][] shown = {{"2", "梅西宣布下赛季去向"}, {"6", "竞猜赢大奖 周末狂欢"}, {"7", "球星访谈"}, {"9", "中超第十轮前瞻"}};
        for (String[] page : shown) {
            HomeFeeds.page(d, Integer.parseInt(page[0]));
            assertTrue(page[1] + "\n" + d.show(), HomeFeeds.shows(d, page[1]));
        }
        // The menu page's second tab lists its own news.
        d.scroll("vp_content#2", 1);
        assertTrue(d.show(), HomeFeeds.shows(d, "CBA总决赛G7今晚开打"));
    }

    @Test
    public void stickyJumpOpensTheNamedHomePage() {
        // Posted sticky before open(), so the fragment receives it when it registers. Code "1-9"
        // selects index 4, and "1-10" later selects index 8.
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-9"));
        HomePageFragment home = open();
        assertEquals(4, home.vpContent.getCurrentItem());
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-10"));
        Net.settle(100);
        assertEquals(8, home.vpContent.getCurrentItem());
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("2-3"));
        Net.settle(100);
        // A code whose first part is 2 leaves the pager where it was, still at 8.
        assertEquals(8, home.vpContent.getCurrentItem());
    }

    @Test
    public void voiceRoomButtonOpensTheRoomListAfterTheRoomCheck() {
        Net.login();
        Device d = HomeFeeds.main();
        d.tap("shortVideoBtn");
        // Waits up to 5000 ms, longer than the other waits, because the room check runs before the
        // room list opens.
        assertTrue(d.show(), d.waitFor(() -> d.top().getClass().getName().equals("com.beltavo.voicesdk.VoiceRoomListActivity"), 5000));
    }
}
