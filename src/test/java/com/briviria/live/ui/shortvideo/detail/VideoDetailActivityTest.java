package com.briviria.live.ui.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.dialog.CommentSheetDialogFragmentOld;
import com.briviria.live.modle.response.VideoListResp;
import com.briviria.live.ui.video.VideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J60: a collection's video page opens with its title; once a video is shown, the comment box opens the comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Test
    public void collectionPlaysAndCommentBoxOpensComments() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.startPlayVideo(host, 9, "世界杯");
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        Net.settle(1500);
        assertEquals("合集  世界杯", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        VideoListResp.ShortVideoList video = new VideoListResp.ShortVideoList();
        video.setVideoId(31);
        video.setCollectionId(9);
        video.setVideoTitle("进球集锦");
        video.setVideoUrl("https://video.example/31.mp4");
        video.setUserInfo(new VideoListResp.UserInfo());
        video.setUserAction(new VideoListResp.UserAction());
        VideoPlayView player = detail.findViewById(R.id.video_play);
        player.refreshVideoList(Collections.singletonList(video));
        Net.settle(500);
        assertEquals(31, player.getCurrentPosition().getVideoId());

        Net.click(detail.findViewById(R.id.etCommentInput));
        Fragment sheet = null;
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            Fragment f = page.getChildFragmentManager().findFragmentByTag("CommentSheetDialogFragmentOld");
            if (f != null) sheet = f;
        }
        assertNotNull(sheet);
        assertEquals(CommentSheetDialogFragmentOld.class, sheet.getClass());
        Net.settle(1500);
    }
}
