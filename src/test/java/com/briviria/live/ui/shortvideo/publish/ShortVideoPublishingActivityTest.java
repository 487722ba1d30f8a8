package com.briviria.live.ui.shortvideo.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.briviria.live.Net;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.shortvideo.ShortVideoMainActivity1;
import com.briviria.live.utils.IntentStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import device.Device;
import standin.J;
import standin.StandIn;

/** J62: publishing asks for a login; publish stays off until title, label, video and cover are set; the video, picked and uploaded, then shows in the short videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ShortVideoPublishingActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pickedVideoIsPublishedAndListed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.starLogin(host, ShortVideoPublishingActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        File video = tmp.newFile("goal.mp4");
        File cover = tmp.newFile("cover.png");
        Files.write(video.toPath(), new byte[2048]);
        Files.write(cover.toPath(), new byte[512]);
        // what the device's media reader knows of the video: its length and first frame
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "95500");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        Device d = Device.open(ShortVideoPublishingActivity.class, null);
        d.type("sv_et_title", "我的进球");
        d.tap("sv_iv_upload_video");
        d.pick(video);
        d.run(1000); // the selector takes no second open within its double-tap time
        d.tap("sv_iv_upload_cover");
        d.pick(cover);
        assertFalse(d.find("sv_tv_publish").isEnabled());
        d.run(1000);
        d.tap("sv_tv_tag");
        d.tap("确定");
        assertTrue(d.find("sv_tv_publish").isEnabled());
        d.tap("sv_tv_publish");
        assertTrue(d.waitFor(() -> !StandIn.get().store().filter("short_videos", v -> J.str(v, "videoTitle").equals("我的进球")).isEmpty(), 5000));
        assertEquals(2, StandIn.get().store().filter("social_uploads", u -> J.str(u, "uid").equals(Net.USER)).size());

        Device list = Device.open(ShortVideoMainActivity1.class, null);
        list.tap("发现");
        assertTrue(list.waitFor(() -> list.find("本泽马世界波集锦") != null, 5000));
        list.scroll("recycler", 2);
        assertTrue(list.waitFor(() -> list.find("我的进球") != null, 5000));
    }
}
