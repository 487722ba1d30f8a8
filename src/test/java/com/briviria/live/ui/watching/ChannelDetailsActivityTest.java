package com.briviria.live.ui.watching;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.utils.MultipleStatusLayout1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J61: a channel shows its name and videos from the stand-in; an unknown channel turns to the reload page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ChannelDetailsActivityTest {

    private static ChannelDetailsActivity open(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelDetailsActivity.start(host, id);
        return Robolectric.buildActivity(ChannelDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void channelShowsItsVideosAndUnknownOneReloads() {
        ChannelDetailsActivity channel = open("1");
        assertTrue(Net.waitFor(() -> CircleTab.shows(channel.getWindow().getDecorView(), "本泽马世界波集锦")
                && CircleTab.shows(channel.getWindow().getDecorView(), "足球高光")
                && CircleTab.shows(channel.getWindow().getDecorView(), "世界波与绝杀，一次看个够")));

        MultipleStatusLayout1 state = open("9").findViewById(R.id.acd_status_layout);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".contentEquals(state.getTextView().getText())));
    }
}
