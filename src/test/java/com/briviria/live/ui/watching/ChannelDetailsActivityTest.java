package com.briviria.live.ui.watching;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.MultipleStatusLayout1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J61: a channel's video list opens loading and turns to the reload page when its first page fails. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsActivityTest {

    @Test
    public void failedFirstPageShowsReloadPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelDetailsActivity.start(host, "9");
        ChannelDetailsActivity channel = Robolectric.buildActivity(ChannelDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        MultipleStatusLayout1 state = channel.findViewById(R.id.acd_status_layout);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".contentEquals(state.getTextView().getText())));
    }
}
