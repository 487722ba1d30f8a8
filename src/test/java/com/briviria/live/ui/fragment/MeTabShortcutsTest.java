package com.briviria.live.ui.fragment;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.FragmentActivity;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** J69-J81: every shortcut of a signed-in user's Me tab opens its screen, and the screen starts without the backend. */
@RunWith(RobolectricTestRunner.class)
public class MeTabShortcutsTest {

    private static final int[] SHORTCUTS = {R.id.messageLayout, R.id.setupBtn, R.id.level_help, R.id.grade_help,
            R.id.my_account, R.id.my_cardbag, R.id.my_mall, R.id.my_guess, R.id.my_game, R.id.my_fans, R.id.my_push,
            R.id.my_anchor, R.id.my_recommend, R.id.my_prize, R.id.my_ico_list, R.id.my_hetun, R.id.iv_avatar,
            R.id.rightBtn, R.id.my_vip_layout, R.id.gem_exchange_layout, R.id.my_medal, R.id.my_puffer,
            R.id.my_taskexchange, R.id.my_taskcenter_layout};

    @Test
    public void everyShortcutOpensItsScreen() {
        Net.login("1001");
        Net.bindableQuizService();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainUserFragment me = new MainUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals("", Net.openEach(host, me.getView(), SHORTCUTS));
    }
}
