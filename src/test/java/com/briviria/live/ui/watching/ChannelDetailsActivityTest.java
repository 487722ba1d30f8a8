package com.briviria.live.ui.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briviria.live.ui.homepage.HomeFeeds;

import device.Device;
import standin.Json;
import standin.StandIn;
import standin.Store;

/** A channel (opened by nothing in the app: README) shows its name and videos; an unknown channel turns to the reload page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsActivityTest {

    @Test
    public void channelShowsItsVideosAndUnknownOneReloads() {
        Device d = Device.open(ChannelDetailsActivity.class, new Intent().putExtra("collectionId", "1"));
        assertTrue(d.waitFor(() -> d.find("本泽马世界波集锦") != null && d.find("足球高光") != null
                && d.find("世界波与绝杀，一次看个够") != null, 10000));

        Device unknown = Device.open(ChannelDetailsActivity.class, new Intent().putExtra("collectionId", "9"));
        assertTrue(unknown.waitFor(() -> unknown.find("请点击屏幕，重新加载") != null, 10000));
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedVideos() {
        Store store = StandIn.get().store();
        for (int i = 0; i < 10; i++) {
            store.add("short_videos", Json.obj("id", 9100 + i, "collectionId", 1, "videoTitle", "进球回放" + i, "coverImageUrl", ""));
        }
        Device d = Device.open(ChannelDetailsActivity.class, new Intent().putExtra("collectionId", "1"));
        assertTrue(d.waitFor(() -> d.find("进球回放0") != null, 10000));
        store.remove("short_videos", "id", 9109); // the last one was deleted before the next page was asked for
        d.scroll("acd_rlv", 9);
        HomeFeeds.drag(d.find("fresh_layout"), -1); // the user pulls up for more
        d.run(2000);
        assertEquals(null, d.find("acd_status_layout")); // no empty page over the list
        assertTrue(d.find("进球回放8") != null);
    }
}
