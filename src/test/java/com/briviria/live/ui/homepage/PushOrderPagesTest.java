package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: the home tab's plan menu lists plans and PDF sheets from the server and opens a plan, shows a followed expert's plans (after a follow) and the reward ranking; an unknown plan asks to reload; "more experts" needs a login. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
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

    /** The shown page of a pager inside fragment parent. */
    private static Fragment shown(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void planMenuListsPlansOpensADetailAndTheSheets() {
        Net.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushOrderMainFragment plans = (PushOrderMainFragment) HomeFeeds.page(HomeFeeds.home(main), 3);
        assertTrue(Net.waitFor(() -> plans.vpContent.getAdapter() != null && plans.vpContent.getAdapter().getCount() == 5));
        assertEquals("竞彩单", plans.vpContent.getAdapter().getPageTitle(3));
        PushOrderFragment all = (PushOrderFragment) shown(plans);
        assertTrue(Net.waitFor(() -> all.mRecyclerView.getChildCount() == 2));
        assertTrue(HomeFeeds.shows(all.mRecyclerView.getChildAt(0), "主播阿强"));
        assertTrue(HomeFeeds.shows(all.mRecyclerView.getChildAt(1), "篮球老张"));

        shadowOf(main).clearNextStartedActivities();
        Net.click(all.mRecyclerView.getChildAt(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        NewPushOrderDetailsActivity details = Robolectric.buildActivity(NewPushOrderDetailsActivity.class, open).setup().get();
        TextView title = details.findViewById(R.id.anpod_tv_title);
        assertTrue(Net.waitFor(() -> "皇马主场不败".equals(title.getText().toString())));
        assertTrue(HomeFeeds.shows(details.getWindow().getDecorView(), "皇马主场近十场不败"));

        plans.vpContent.setCurrentItem(3, false);
        Net.settle(300);
        View sheets = shown(plans).getView();
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(sheets, "周六竞彩精选单")));

        // 关注: the experts to follow while the user follows none; a follow shows the expert and his plans.
        plans.vpContent.setCurrentItem(1, false);
        Net.settle(300);
        PushFirstFragment follow = (PushFirstFragment) shown(plans);
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(follow.expertRecyclerView, "篮球老张")));
        Net.click(HomeFeeds.row(follow.expertRecyclerView, "主播阿强").findViewById(R.id.followBtn));
        assertTrue(Net.waitFor(() -> "(1)".equals(follow.tvExpertTitle.getText().toString()) && follow.mRecyclerView.getChildCount() == 2));
        assertTrue(HomeFeeds.shows(follow.mRecyclerView.getChildAt(1), "主播阿强"));
        assertTrue(HomeFeeds.shows(follow.expertRecyclerView, "主播阿强") && !HomeFeeds.shows(follow.expertRecyclerView, "篮球老张"));

        // 打赏榜: the users by the diamonds they rewarded.
        plans.vpContent.setCurrentItem(4, false);
        Net.settle(300);
        View rank = shown(plans).getView();
        assertTrue(Net.waitFor(() -> HomeFeeds.texts(rank).containsAll(java.util.Arrays.asList("夜猫解说", "350", "小河豚", "120"))));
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
    public void planDetailsAskToReloadWhenThePlanIsUnknown() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewPushOrderDetailsActivity.start(from, "3", -2);
        NewPushOrderDetailsActivity details = Robolectric.buildActivity(NewPushOrderDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("推单详情", ((TextView) details.findViewById(R.id.titleText)).getText().toString());
        TextView prompt = details.findViewById(R.id.anpod_status_layout).findViewById(R.id.promptText);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".equals(prompt.getText().toString())));
    }
}
