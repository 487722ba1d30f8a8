package com.briviria.live.ui.watching;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** J61: a channel (opened by nothing in the app: README) shows its name and videos; an unknown channel turns to the reload page. */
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
}
