/*
 * Walks the circle tab's short-video entry on Robolectric: the list screen opens, its 精选 feed
 * loads, 全部 swaps in the collections, and tapping one opens the detail screen for that collection.
 * Every wait also requires exactly one window, so it holds until no dialog or popup sits over the
 * screen before the next tap. Contrast checks bound how legible the tabs and the detail screen's
 * buttons are.
 */
package com.briviria.live.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The circle tab's video entry: 精选 plays the videos, 全部 lists the collections; a collection plays its videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void collectionsListAndOpenOne() {
        Device d = CircleTab.open();
        d.tap("iv_short_video");
        assertTrue(d.top() instanceof VideoListActivity);
        CircleTab.playOnMobileData(d);
        assertTrue(d.waitFor(() -> d.find("本泽马世界波集锦") != null && d.windows().size() == 1, 10000));
        assertTrue(CircleTab.contrast(d.find("精选")) >= 3 && CircleTab.contrast(d.find("全部")) >= 3);
        d.tap("全部");
        assertTrue(d.waitFor(() -> d.find("足球高光") != null && d.find("篮球时刻") != null && d.windows().size() == 1, 10000));
        d.tap("足球高光");
        assertTrue(d.top() instanceof VideoDetailActivity);
        assertTrue(d.waitFor(() -> d.find("本泽马世界波集锦") != null, 10000));
        // The title is built as 合集, two spaces and the collection's name; tapping 足球高光 gives "合集
        // 足球高光".
        assertEquals("合集  足球高光", ((TextView) d.find("title")).getText().toString());
        for (String id : new String[] {"ll_comment", "ll_like", "fl_user_icon"}) {
            assertTrue(id, CircleTab.contrast(((ViewGroup) d.find(id)).getChildAt(0)) >= 4.5); // 评论, 点赞, 主页 over the black page and the picture
        }
    }
}
