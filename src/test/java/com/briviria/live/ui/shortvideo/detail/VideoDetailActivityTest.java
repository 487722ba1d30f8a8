package com.briviria.live.ui.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.video.VideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.J;
import standin.StandIn;

/** J60: a collection's video plays from the stand-in with its title and author; a like is kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class VideoDetailActivityTest {

    @Test
    public void collectionVideoShowsAndIsLiked() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.startPlayVideo(host, 1, "精选");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        VideoPlayView player = detail.findViewById(R.id.video_play);
        View root = detail.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> player.getCurrentPosition() != null && CircleTab.shows(root, "本泽马世界波集锦")));
        assertEquals(201, player.getCurrentPosition().getVideoId());
        assertEquals("合集  精选", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        Net.click(CircleTab.text(root, "本泽马世界波集锦").getRootView().findViewById(R.id.ll_like));
        assertTrue(Net.waitFor(() -> !StandIn.get().store().filter("social_likes", l -> J.str(l, "uid").equals(Net.USER)
                && J.str(l, "targetId").equals("201")).isEmpty()));
    }
}
