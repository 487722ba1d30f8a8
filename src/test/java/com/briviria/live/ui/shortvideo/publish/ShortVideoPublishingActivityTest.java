package com.briviria.live.ui.shortvideo.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import device.Device;
import standin.Json;
import standin.StandIn;

/** An anchor publishes a short video from the home tab's 发布 menu: picked, labelled by name, uploaded, then listed in 发现. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels' wheel draws its items' names as the start command's phone does
public class ShortVideoPublishingActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pickedVideoIsPublishedAndListed() throws Exception {
        Net.login("10002");
        File video = tmp.newFile("goal.mp4");
        File cover = tmp.newFile("cover.png");
        Files.write(video.toPath(), new byte[2048]);
        Files.write(cover.toPath(), new byte[512]);
        // what the device's media reader knows of the video: its length and first frame
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "95500");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        Device d = CircleTab.anchorStart();
        d.tap("我的"); // the Me tab reads the user's data (an anchor), as after a login there
        assertTrue(d.waitFor(() -> d.find("主播阿强") != null && d.windows().size() == 1, 10000));
        d.tap("首页");
        d.tap("publish");
        d.tap("短视频");
        assertTrue(d.top() instanceof ShortVideoPublishingActivity);
        d.type("sv_et_title", "我的进球");
        d.tap("sv_iv_upload_video");
        d.pick(video);
        d.run(1000); // the selector takes no second open within its double-tap time
        d.tap("sv_iv_upload_cover");
        d.pick(cover);
        assertFalse(d.find("sv_tv_publish").isEnabled());
        d.run(1000);
        d.tap("sv_tv_tag");
        assertTrue(d.waitFor(() -> d.find("足球高光") != null, 5000)); // the labels' wheel shows their names
        d.tap("确定");
        assertEquals("足球高光", ((TextView) d.find("sv_tv_tag")).getText().toString());
        d.tap("sv_tv_publish");
        assertTrue(d.waitFor(() -> !StandIn.get().store().filter("short_videos", v -> Json.str(v, "videoTitle").equals("我的进球")).isEmpty(), 5000));
        assertEquals(2, StandIn.get().store().filter("social_uploads", u -> Json.str(u, "uid").equals("10002")).size());

        assertTrue(d.top() instanceof MainActivity);
        d.tap("视频");
        CircleTab.playOnMobileData(d);
        d.tap("发现");
        assertTrue(d.waitFor(() -> d.find("iv_cover") != null && d.windows().size() == 1, 5000));
        d.tap("iv_cover"); // the newest video first
        assertTrue(d.top() instanceof VideoDetailActivity);
        assertTrue(d.waitFor(() -> d.find("我的进球") != null, 5000));
        assertNotNull(d.find("主播阿强"));
    }
}
