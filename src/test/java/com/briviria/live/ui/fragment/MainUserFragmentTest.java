package com.briviria.live.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J69: the Me tab shows the user's profile, balances and unread messages from the server; reading them clears the badge. */
@RunWith(RobolectricTestRunner.class)
public class MainUserFragmentTest {

    private static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.click(((ViewGroup) main.findViewById(R.id.main_bottom_menu)).getChildAt(4));
        return main;
    }

    /** The Me tab's own view (the other tabs' lists hold views of the same ids). */
    private static View meView(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainUserFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsProfileAndMessages() {
        Net.login();
        MainActivity main = openMeTab();
        View me = meView(main);
        Net.waitFor(() -> "小河豚".equals(text(me, R.id.userName)) && "3".equals(text(me, R.id.messageCount)));
        assertEquals("小河豚", text(me, R.id.userName));
        assertEquals("3", text(me, R.id.messageCount));
        assertEquals("宝石:1000", text(me, R.id.fmu_tv_gem));
        assertEquals("鱼蛋:2600", text(me, R.id.fmu_tv_fish_ball));
        assertEquals(View.VISIBLE, me.findViewById(R.id.anchor_icon).getVisibility());
        // the finished task not told of yet (设置头像) is told once, with its rewards
        assertTrue(Net.waitFor(() -> ShadowToast.showedToast("恭喜完成任务获得<font color=#00BD7E>50<font/>鱼蛋<font color=#00BD7E>20<font/>宝石")));

        Net.click(me.findViewById(R.id.messageLayout));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        ListView list = messages.findViewById(R.id.list_view);
        assertTrue(Net.waitFor(() -> list.getAdapter().getCount() == 2));
        assertTrue(list.getAdapter().getItem(0).toString().contains("系统通知"));
        // the system messages are read now: one interaction message stays unread
        assertTrue(Net.waitFor(() -> "1".equals(text(me, R.id.messageCount))));
    }

    @Test
    public void signedOutShowsLoginPanelAndShortcutsAskForLogin() {
        MainActivity main = openMeTab();
        View me = meView(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.loginLayout).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.userInfoLayout).getVisibility());
        shadowOf(main).clearNextStartedActivities();
        Net.click(me.findViewById(R.id.my_account));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyShortcutOpensItsScreen() {
        Net.login("10002");
        Net.bindableQuizService();
        MainActivity main = openMeTab();
        View me = meView(main);
        Net.waitFor(() -> "主播阿强".equals(text(me, R.id.userName)));
        assertEquals("", Net.openEach(main, me, R.id.messageLayout, R.id.setupBtn, R.id.level_help, R.id.grade_help,
                R.id.my_account, R.id.my_cardbag, R.id.my_mall, R.id.my_guess, R.id.my_game, R.id.my_fans, R.id.my_push,
                R.id.my_anchor, R.id.my_recommend, R.id.my_prize, R.id.my_ico_list, R.id.my_hetun, R.id.iv_avatar,
                R.id.rightBtn, R.id.my_vip_layout, R.id.gem_exchange_layout, R.id.my_medal, R.id.my_taskexchange,
                R.id.my_taskcenter_layout));
    }
}
