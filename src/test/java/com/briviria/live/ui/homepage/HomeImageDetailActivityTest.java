package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** J12: the image column lists galleries by type; a gallery opens, takes the user's like, comment, a reply and a comment like; without an id it closes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class HomeImageDetailActivityTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static HomeImageDetailActivity open(long id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeImageDetailActivity.start(host, id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(HomeImageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAnIdTheGalleryCloses() {
        HomeImageDetailActivity page = open(0);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void columnOpensAGalleryThatTheUserLikes() {
        Net.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeImageFragment column = (HomeImageFragment) HomeFeeds.page(HomeFeeds.home(main), 8);
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(column.tvImageList, "NBA全明星周末")));
        assertTrue(HomeFeeds.shows(column.recyclerType, "球场瞬间"));

        shadowOf(main).clearNextStartedActivities();
        Net.click(column.tvImageList.getChildAt(0));
        HomeImageDetailActivity page = Robolectric.buildActivity(HomeImageDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView likes = page.findViewById(R.id.tvLikeNum);
        assertTrue(Net.waitFor(() -> "1".equals(likes.getText().toString())));
        assertEquals("欧冠之夜精彩瞬间", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1/2", ((TextView) page.findViewById(R.id.tvTotalNum)).getText().toString());

        Net.click(likes);
        assertTrue(Net.waitFor(() -> "2".equals(likes.getText().toString())));
        assertNotNull(StandIn.get().store().find("feed_gallery_likes", "userId", "10001"));

        // The comments: the one there, then the user's own.
        Net.click(page.findViewById(R.id.llyComment));
        androidx.fragment.app.DialogFragment comments = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("galleryCommentDialogFragment");
        View sheet = comments.getDialog().getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(sheet, "这张绝杀太震撼了")));
        TextView input = sheet.findViewById(R.id.etCommentInput);
        input.setText("进球那一刻全场沸腾");
        Net.click(sheet.findViewById(R.id.sendBtn));
        assertTrue(Net.waitFor(() -> input.length() == 0 && HomeFeeds.shows(sheet, "进球那一刻全场沸腾")));
        assertNotNull(StandIn.get().store().find("feed_comments", "uid", "10001"));

        // A reply to the comment there, through the reply box its row opens; then a like of it.
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.recyclerView);
        Net.click(HomeFeeds.row(list, "这张绝杀太震撼了"));
        android.app.Dialog box = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.etCommentInput)).setText("同意，太燃了");
        Net.click(box.findViewById(R.id.sendBtn));
        assertTrue(Net.waitFor(() -> HomeFeeds.shows(HomeFeeds.row(list, "这张绝杀太震撼了"), "同意，太燃了")));
        assertEquals(801, StandIn.get().store().find("feed_comments", "content", "同意，太燃了").get("oneCommentId").getAsInt());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)); // taps a second apart
        Net.click(HomeFeeds.row(list, "这张绝杀太震撼了").findViewById(R.id.llLike));
        assertTrue(Net.waitFor(() -> "1".equals(((TextView) HomeFeeds.row(list, "这张绝杀太震撼了").findViewById(R.id.likeCount)).getText().toString())));
        assertTrue(HomeFeeds.row(list, "这张绝杀太震撼了").findViewById(R.id.llLike).isSelected());
    }
}
