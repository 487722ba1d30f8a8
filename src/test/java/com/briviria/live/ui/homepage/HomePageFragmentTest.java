package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.search.SearchHistoryActivity;
import com.briviria.live.ui.fragment.HtmlFragmentNoLazyNoRefresh;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.ui.shortvideo.publish.ShortVideoPublishingActivity;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** J7-J14: the home tab, started as MainActivity starts it, with its fixed pages, search and publish menu. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class HomePageFragmentTest {

    private FragmentActivity host;

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private HomePageFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Net.settle(300);
        shadowOf(host).clearNextStartedActivities();
        return home;
    }

    /** Selects page index of the home pager and returns the page the user sees. */
    private static Fragment page(HomePageFragment home, int index) {
        home.vpContent.setCurrentItem(index, false);
        Net.settle(500);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    private Class<?> nextStarted() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensOnRecommendWithNineFixedPagesInOrder() {
        HomePageFragment home = open();
        assertTrue(home.vpContent.getAdapter().getCount() >= 9);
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
    public void followPageSendsAGuestToLoginToAddCircles() {
        SignOutUtil.setLogin(false);
        HomePageFragment home = open();
        Fragment follow = page(home, 0);
        Net.click(follow.getView().findViewById(R.id.addCircleImage));
        assertEquals(LoginActivity.class, nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // bold text is kept by the native paint only
    public void pufferPageAsksAGuestToLogInAndSwitchesLists() {
        SignOutUtil.setLogin(false);
        HomePageFragment home = open();
        Fragment hth = page(home, 4);
        assertTrue(hth.getView().findViewById(R.id.hth_header_login_layout).isShown());
        Net.click(hth.getView().findViewById(R.id.hth_header_login));
        assertEquals(LoginActivity.class, nextStarted());

        // 精选 / 最新 / 原创: the checked tab's title turns bold.
        RadioButton select = hth.getView().findViewById(R.id.hth_header_select);
        RadioButton latest = hth.getView().findViewById(R.id.hth_header_latest);
        Net.click(latest);
        assertTrue(latest.getPaint().isFakeBoldText());
        assertTrue(!select.getPaint().isFakeBoldText());
        Net.settle(500);
    }

    @Test
    public void tipsterPagePublishNeedsLogin() {
        SignOutUtil.setLogin(false);
        HomePageFragment home = open();
        Fragment plans = page(home, 3);
        Net.click(plans.getView().findViewById(R.id.iv_publish));
        assertEquals(LoginActivity.class, nextStarted());
    }

    @Test
    public void searchBarOpensSearch() {
        HomePageFragment home = open();
        Net.click(home.getView().findViewById(R.id.searchLayout));
        assertEquals(SearchHistoryActivity.class, nextStarted());
    }

    @Test
    public void publishMenuSendsGuestToLoginAndUserToPublishing() {
        SignOutUtil.setLogin(false);
        HomePageFragment home = open();
        Net.click(home.getView().findViewById(R.id.publish));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Net.click(menu.findViewById(R.id.layout_pdsp));
        assertEquals(LoginActivity.class, nextStarted());

        Net.login();
        Net.click(home.getView().findViewById(R.id.publish));
        Net.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_pdsp));
        assertEquals(ShortVideoPublishingActivity.class, nextStarted());

        Net.click(home.getView().findViewById(R.id.publish));
        Net.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_fbqz));
        assertEquals(PublishingCircleActivity.class, nextStarted());

        Net.click(home.getView().findViewById(R.id.publish));
        Net.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_fbtd));
        Intent plan = shadowOf(host).getNextStartedActivity();
        assertEquals(SendProjectActivity.class, classOf(plan));
        SendProjectActivity send = Robolectric.buildActivity(SendProjectActivity.class, plan).setup().get();
        assertEquals("发布推单", ((TextView) send.findViewById(R.id.tv_title_top)).getText().toString());
        assertNotNull(send.getSupportFragmentManager().findFragmentById(R.id.send_project_container));
        Net.settle(1000);
    }

    @Test
    public void recommendFeedReplacesItsSkeletonAndOpensGuessingHall() {
        SignOutUtil.setLogin(false);
        HomePageFragment home = open();
        Fragment recommend = page(home, 1);
        // The skeleton stands in for the feed until a call comes back.
        assertTrue(Net.waitFor(() -> {
            View feed = recommend.getView().findViewById(R.id.recyclerView);
            return feed != null && feed.isShown();
        }));
        shadowOf(host).clearNextStartedActivities();
        Net.click(recommend.getView().findViewById(R.id.tv_guessing_more));
        assertEquals(GuessingHallActivity.class, nextStarted());
        Net.click(recommend.getView().findViewById(R.id.tv_exchange));
        assertEquals(LoginActivity.class, nextStarted());
    }

    @Test
    public void newsActivitiesSpecialsAndTheServersMenuPagesShowTheirItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = HomeFeeds.home(main);
        assertTrue(Net.waitFor(() -> home.vpContent.getAdapter().getCount() == 10));
        assertEquals("赛事", home.vpContent.getAdapter().getPageTitle(9));
        String[][] shown = {{"2", "梅西宣布下赛季去向"}, {"6", "竞猜赢大奖 周末狂欢"}, {"7", "球星访谈"}, {"9", "中超第十轮前瞻"}};
        for (String[] page : shown) {
            View root = HomeFeeds.page(home, Integer.parseInt(page[0])).getView();
            assertTrue(page[1], Net.waitFor(() -> HomeFeeds.shows(root, page[1])));
        }
        // The menu page's second tab lists its own news.
        HomeCustomMenuFragment menu = (HomeCustomMenuFragment) HomeFeeds.page(home, 9);
        ViewPager tabs = menu.getView().findViewById(R.id.vp_content);
        assertEquals("篮球", tabs.getAdapter().getPageTitle(1));
        tabs.setCurrentItem(1, false);
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(tabs, "CBA总决赛G7今晚开打")));
    }

    @Test
    public void stickyJumpOpensTheNamedHomePage() {
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-9"));
        HomePageFragment home = open();
        assertEquals(4, home.vpContent.getCurrentItem());
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-10"));
        Net.settle(100);
        assertEquals(8, home.vpContent.getCurrentItem());
        EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("2-3"));
        Net.settle(100);
        assertEquals(8, home.vpContent.getCurrentItem());
    }

    @Test
    public void voiceRoomButtonWaitsForTheRoomCheck() {
        Net.login();
        HomePageFragment home = open();
        home.shortVideoBtn.performClick();
        assertTrue(!home.shortVideoBtn.isEnabled());
        assertTrue(Net.waitFor(() -> home.shortVideoBtn.isEnabled()));
    }
}
