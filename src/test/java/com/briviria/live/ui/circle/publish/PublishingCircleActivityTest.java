package com.briviria.live.ui.circle.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.CircleDetailActivityV2;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.circle.newtopic.SelectTopicActivity;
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

import javax.imageio.ImageIO;

import device.Device;
import standin.J;
import standin.StandIn;

/** J56: a post with two gallery pictures, a topic added by its tag and a vote, published from a circle's page, is kept on the server and shows in the circle with its pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures the list loads are decoded to their pixels
public class PublishingCircleActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void publishAPostWithPicturesAndAVoteAndSeeItInTheCircle() throws Exception {
        Net.login();
        Device d = CircleTab.circle("皇马球迷");
        d.tap("fab");
        assertTrue(d.top() instanceof PublishingCircleActivity);
        assertEquals("皇马球迷", ((TextView) d.find("tv_selse_circle")).getText().toString());

        d.type("et_title_input", "进球");
        d.type("et_content_input", "今晚谁进球");
        d.tap("tv_publishing");
        assertEquals("标题不得少于3个字", ShadowToast.getTextOfLatestToast());

        d.tap("ivAdd");
        d.pick(picture("red.png", 0xFFFF0000), picture("blue.png", 0xFF0000FF));
        assertEquals(3, ((RecyclerView) d.find("mRecyclerView")).getAdapter().getItemCount()); // two pictures and the add cell

        d.tap("ivVoteOne");
        d.type("etTitle", "首开纪录");
        d.type("etVoteContent#1", "本泽马");
        d.type("etVoteContent#2", "本泽马");
        d.tap("tvSure");
        assertEquals("投票不能包含相同选项", ShadowToast.getTextOfLatestToast());
        d.type("etVoteContent#2", "维尼修斯");
        d.tap("tvSure");

        d.tap("+添加话题");
        assertTrue(d.top() instanceof SelectTopicActivity);
        assertTrue(d.waitFor(() -> d.find("#欧冠决赛#") != null && d.windows().size() == 1, 5000));
        d.tap("#欧冠决赛#");
        d.tap("tvSure");
        assertTrue(d.waitFor(() -> d.top() instanceof PublishingCircleActivity && d.find("#欧冠决赛#") != null && d.windows().size() == 1, 5000));

        d.type("et_title_input", "今晚谁先进球");
        d.tap("tv_publishing");
        assertTrue(d.waitFor(() -> StandIn.get().store().find("circle_posts", "title", "今晚谁先进球") != null, 10000));
        JsonObject post = StandIn.get().store().find("circle_posts", "title", "今晚谁先进球");
        assertEquals("首开纪录", J.str(post.getAsJsonObject("vote"), "voteTitle"));
        assertEquals(2, post.getAsJsonArray("images").size());
        assertEquals("[\"1\"]", post.get("topicIds").toString());

        // the app opens the circle again, whose list shows the post with the two pictures as the server serves them
        assertTrue(d.waitFor(() -> d.top() instanceof CircleDetailActivityV2 && d.find("今晚谁先进球") != null, 10000));
        assertTrue(d.waitFor(() -> colours(CircleTab.row(d.find("今晚谁先进球"))).equals(List.of(0xFFFF0000, 0xFF0000FF)), 10000));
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

    /** The centre colours of the pictures a row shows (loaded ones only). */
    private static List<Integer> colours(View row) {
        List<Integer> out = new ArrayList<>();
        RecyclerView grid = row.findViewById(R.id.recyclerView);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.image1);
            if (image.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
                out.add(b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
            }
        }
        return out;
    }
}
