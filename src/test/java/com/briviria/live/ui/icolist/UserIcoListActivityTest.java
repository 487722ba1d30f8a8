package com.briviria.live.ui.icolist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.briviria.live.Net;
import com.briviria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J74: my avatar icons open, and the manage button leads to the manage screen. */
@RunWith(RobolectricTestRunner.class)
public class UserIcoListActivityTest {

    @Test
    public void opensAndLeadsToManage() {
        Net.login();
        UserIcoListActivity icons = Robolectric.buildActivity(UserIcoListActivity.class).setup().get();
        Net.settle(2000);

        Net.click(icons.findViewById(R.id.tvManage));
        assertEquals(UserIcoManageActivity.class.getName(), shadowOf(icons).getNextStartedActivity().getComponent().getClassName());
    }
}
