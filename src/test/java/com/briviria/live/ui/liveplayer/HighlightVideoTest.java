package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.live.HotLiveVideoActivity;
import com.briviria.live.ui.livechatroom.ChatRoomVideoFragment;
import com.briviria.live.ui.livechatroom.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J17: an original highlight video opens with its chat and video-list pages; a video without id is refused. */
@RunWith(RobolectricTestRunner.class)
public class HighlightVideoTest {

    @Test
    public void highlightListOfAClassOpensAndReportsAFailedLoad() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotLiveVideoActivity.start(host, "精彩集锦", 7L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotLiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7L, intent.getLongExtra("id", 0L));
        Robolectric.buildActivity(HotLiveVideoActivity.class, intent).setup();
        assertTrue(Net.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
    }

    @Test
    public void videoOpensWithChatAndVideoListPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayerVideoActivity.start(host, "");
        assertEquals("非法参数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        LivePlayerVideoActivity.start(host, "55");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePlayerVideoActivity.class.getName(), intent.getComponent().getClassName());
        LivePlayerVideoActivity video = Robolectric.buildActivity(LivePlayerVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pages = video.findViewById(R.id.viewPageContent);
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(video.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatRoomVideoFragment));
        assertTrue(video.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoListFragment));
    }
}
