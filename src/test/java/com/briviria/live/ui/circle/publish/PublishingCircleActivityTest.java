package com.briviria.live.ui.circle.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.topic.TopicDetailsActivity2;
import com.briviria.live.ui.circle.CircleTab;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import device.Device;
import standin.Json;
import standin.StandIn;

/** A post with two gallery pictures, seen on the form, and a vote, published from a topic's form in a circle picked there, is kept on the server and shows in the topic with its pictures; a picture whose upload failed is sent again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures the lists load are decoded to their pixels
public class PublishingCircleActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void publishAPostWithPicturesAndAVoteFromATopicAndSeeItInTheTopic() throws Exception {
        Net.login();
        StandIn.get().store().add("circle_members", Json.obj("uid", Net.USER, "circleId", "11")); // joined before, as joining from the circle list does
        Device d = CircleTab.open();
        d.tap("话题");
        assertTrue(d.waitFor(() -> d.find("关闭") != null, 10000)); // the page's advert (seeded), once a day
        d.tap("关闭");
        assertTrue(d.waitFor(() -> d.find("#欧冠决赛#") != null && d.windows().size() == 1, 10000));
        d.tap("#欧冠决赛#");
        assertTrue(d.waitFor(() -> d.top() instanceof TopicDetailsActivity2 && d.find("欧冠决赛大家怎么看") != null, 10000));
        d.tap("发帖");
        assertTrue(d.top() instanceof PublishingCircleActivity);
        assertNotNull(d.find("#欧冠决赛#")); // the topic's tag
        assertNull(d.find("gv_conversation_chat_expression_container")); // the emoji grid waits for its button
        String form = d.show();
        assertTrue(form, form.indexOf("et_title_input hint \"标题\"") > 0 && form.indexOf("et_title_input hint \"标题\"") < form.indexOf("et_content_input hint \"内容\""));

        d.tap("圈子");
        assertTrue(d.waitFor(() -> d.find("皇马球迷") != null && d.windows().size() == 1, 5000)); // the circles joined
        d.tap("皇马球迷");
        assertEquals("皇马球迷", ((TextView) d.find("tv_selse_circle")).getText().toString());

        d.type("et_title_input", "进球");
        d.type("et_content_input", "今晚谁进球");
        d.tap("tv_publishing");
        assertEquals("标题不得少于3个字", ShadowToast.getTextOfLatestToast());

        d.tap("ivAdd");
        d.pick(picture("red.png", 0xFFFF0000), picture("blue.png", 0xFF0000FF));
        RecyclerView grid = (RecyclerView) d.find("mRecyclerView");
        assertEquals(3, grid.getAdapter().getItemCount()); // two pictures and the add cell
        assertTrue(d.waitFor(() -> colours(grid, R.id.ivImg).equals(List.of(0xFFFF0000, 0xFF0000FF)), 5000)); // seen on the form

        d.tap("ivVoteOne");
        d.type("etTitle", "首开纪录");
        d.type("etVoteContent#1", "本泽马");
        d.type("etVoteContent#2", "本泽马");
        d.tap("tvSure");
        assertEquals("投票不能包含相同选项", ShadowToast.getTextOfLatestToast());
        d.type("etVoteContent#2", "维尼修斯");
        d.tap("tvSure");

        d.type("et_title_input", "今晚谁先进球");
        d.tap("tv_publishing");
        assertTrue(d.waitFor(() -> StandIn.get().store().find("circle_posts", "title", "今晚谁先进球") != null, 10000));
        JsonObject post = StandIn.get().store().find("circle_posts", "title", "今晚谁先进球");
        assertEquals("11", Json.str(post, "circleId"));
        assertEquals("首开纪录", Json.str(post.getAsJsonObject("vote"), "voteTitle"));
        assertEquals(2, post.getAsJsonArray("images").size());
        assertEquals("[\"1\"]", post.get("topicIds").toString());

        // back on the topic, whose list shows the post with the two pictures as the server serves them
        assertTrue(d.waitFor(() -> d.top() instanceof TopicDetailsActivity2 && d.find("今晚谁先进球") != null, 10000));
        assertTrue(d.waitFor(() -> colours(CircleTab.row(d.find("今晚谁先进球")).findViewById(R.id.recyclerView), R.id.image1)
                .equals(List.of(0xFFFF0000, 0xFF0000FF)), 10000));
    }

    /** A picture whose upload fails stays on the form with the add cell, and sending again publishes it. */
    @Test
    public void aPictureWhoseUploadFailedIsSentAgain() throws Exception {
        Net.login();
        StandIn.get().store().add("circle_members", Json.obj("uid", Net.USER, "circleId", "11"));
        Device d = CircleTab.open();
        d.tap("publishBtn");
        assertTrue(d.top() instanceof PublishingCircleActivity);
        d.tap("圈子");
        assertTrue(d.waitFor(() -> d.find("皇马球迷") != null && d.windows().size() == 1, 5000));
        d.tap("皇马球迷");
        d.type("et_title_input", "谁能拿下金球奖");
        d.tap("ivAdd");
        d.pick(picture("red.png", 0xFFFF0000));

        AtomicBoolean tried = new AtomicBoolean();
        StandIn.get().on("api/public/?service=Upload.images", r -> { // the network fails
            tried.set(true);
            return StandIn.Reply.status(502, "Bad Gateway");
        });
        d.tap("tv_publishing");
        assertTrue(d.waitFor(() -> tried.get() && d.windows().size() == 1, 5000));
        RecyclerView grid = (RecyclerView) d.find("mRecyclerView");
        assertEquals(2, grid.getAdapter().getItemCount()); // the picture and the add cell

        new social.Endpoints().register(StandIn.get()); // the network back
        d.tap("tv_publishing");
        assertTrue(d.waitFor(() -> StandIn.get().store().find("circle_posts", "title", "谁能拿下金球奖") != null, 10000));
        assertEquals(1, StandIn.get().store().find("circle_posts", "title", "谁能拿下金球奖").getAsJsonArray("images").size());
    }

    private File picture(String name, int argb) throws Exception {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                img.setRGB(x, y, argb);
            }
        }
        File f = tmp.newFile(name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The centre colours of the pictures a grid shows on the screen (loaded ones only). */
    private static List<Integer> colours(View grid, int imageId) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; grid instanceof RecyclerView && i < ((RecyclerView) grid).getChildCount(); i++) {
            ImageView image = ((RecyclerView) grid).getChildAt(i).findViewById(imageId);
            if (image != null && CircleTab.onScreen(image) && image.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
                out.add(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
            }
        }
        return out;
    }
}
