package com.briviria.live.ui.gemstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.IMHtmlActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J63 the welfare home and J64 chat with friends, from the welfare tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeGemFragmentTest {

    private static MainActivity openWelfareTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.click(((ViewGroup) main.findViewById(R.id.main_bottom_menu)).getChildAt(1));
        return main;
    }

    private static int count(View root, int id) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    @Test
    public void gemPageShowsBalanceGamesDealsGuessesAndGoods() {
        Net.login();
        MainActivity main = openWelfareTab();
        Net.click(main.findViewById(R.id.tvGem));
        View gem = main.findViewById(R.id.tvGemCounts).getRootView();
        assertTrue(Net.waitFor(() -> "1,000".equals(((TextView) gem.findViewById(R.id.tvGemCounts)).getText().toString())
                && count(gem, R.id.rvGame) == 2 && count(gem, R.id.rvActivity) == 2));
        assertEquals(2, count(gem, R.id.rvGuessing));
        ViewPager categories = gem.findViewById(R.id.viewPage);
        assertEquals("数码", categories.getAdapter().getPageTitle(0));
        assertEquals("球衣", categories.getAdapter().getPageTitle(1));
        assertTrue(Net.waitFor(() -> count(categories, R.id.recyclerView) == 2));

        shadowOf(main).clearNextStartedActivities();
        Net.click(gem.findViewById(R.id.llyGemSign));
        assertTrue(Net.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
    }

    @Test
    public void chatPageAndFloatBallCarryTheUserAndUnreadCount() {
        Net.login();
        MainActivity main = openWelfareTab();
        String url = shadowOf(findWebView(main.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("uid=10001&token=" + com.briviria.live.utils.SignOutUtil.getToken()));

        TextView unread = main.findViewById(R.id.tv_lqb_unread);
        assertTrue(Net.waitFor(() -> unread.getVisibility() == View.VISIBLE && "2".equals(unread.getText().toString())));
        shadowOf(main).clearNextStartedActivities();
        Net.click((View) unread.getParent());
        assertEquals(IMHtmlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static WebView findWebView(View view) {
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
