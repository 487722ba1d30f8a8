package com.briviria.live.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J61: the 全部 page lists the stand-in's video collections; a collection plays its videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class VideoListActivityTest {

    @Test
    public void collectionsListAndOpenOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.startVideoListActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity().putExtra("FROM", 1);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> CircleTab.text(root, "足球高光") != null && CircleTab.shows(root, "篮球时刻")));
        assertTrue(CircleTab.shows(root, "视频1"));

        TextView name = CircleTab.text(root, "足球高光");
        View row = name;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Net.click(row);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        VideoDetailActivity videos = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        assertTrue(Net.waitFor(() -> CircleTab.shows(videos.getWindow().getDecorView(), "本泽马世界波集锦")));
        assertEquals("合集  足球高光", ((TextView) videos.findViewById(R.id.title)).getText().toString());
    }
}
