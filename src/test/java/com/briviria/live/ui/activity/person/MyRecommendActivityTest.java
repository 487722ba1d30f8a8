package com.briviria.live.ui.activity.person;

import static org.junit.Assert.assertEquals;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J79: invite friends shows my recommend code and the people I recommended. */
@RunWith(RobolectricTestRunner.class)
public class MyRecommendActivityTest {

    @Test
    public void showsCodeAndListTabs() {
        Net.login();
        MyRecommendActivity invite = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        Net.settle(2000);
        TabLayout tabs = invite.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的推荐码", tabs.getTabAt(0).getText().toString());
    }
}
