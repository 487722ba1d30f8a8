package com.briviria.live.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.video.allvideo.AllVideosListActivity;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J61: video collections open on 精选 (or 全部 from the circle tab's entry); a collection's list opens under its name. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void collectionsOpenOnFeaturedOrAll() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.startVideoListActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        Net.settle(1500);
        ViewPager pager = list.findViewById(R.id.vp_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_share).getVisibility());

        intent.putExtra("FROM", 1);
        VideoListActivity all = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        Net.settle(1500);
        assertEquals(1, ((ViewPager) all.findViewById(R.id.vp_view_pager)).getCurrentItem());
        assertEquals(View.INVISIBLE, all.findViewById(R.id.fl_share).getVisibility());
        Net.click(all.findViewById(R.id.fl_back));
        assertTrue(all.isFinishing());
    }

    @Test
    public void collectionListShowsItsName() {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), AllVideosListActivity.class);
        intent.putExtra("collectionName", "世界杯");
        intent.putExtra("CollectionId", 9);
        AllVideosListActivity videos = Robolectric.buildActivity(AllVideosListActivity.class, intent).setup().get();
        Net.settle(1500);
        assertEquals("世界杯", ((TextView) videos.findViewById(R.id.tv_title)).getText().toString());

    }
}
