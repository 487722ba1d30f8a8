package com.briviria.live.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.shortvideo.discover.VideoDiscoverFragment;
import com.briviria.live.ui.shortvideo.follow.VideoFollowAdapter;
import com.briviria.live.ui.shortvideo.follow.VideoFollowFragment;
import com.briviria.live.ui.video.VideoPlayView;
import com.briviria.live.utils.IntentStart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.J;
import standin.StandIn;

/**
 * J59: the short videos' 精选 tab plays the stand-in's videos; 关注 recommends the users not followed and, after a
 * follow, lists the followed user's video; 发现 lists every video and a like is kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ShortVideoMainActivity1Test {

    private static RecyclerView list(ShortVideoMainActivity1 videos, Class<?> tab) {
        for (Fragment f : videos.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void tabsListVideosFollowAndLike() {
        Net.login("10003"); // follows nobody
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.jumpDuanShiping(host);
        ShortVideoMainActivity1 videos = Robolectric.buildActivity(ShortVideoMainActivity1.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = videos.getWindow().getDecorView();
        VideoPlayView featured = videos.findViewById(R.id.video_play);
        assertTrue(Net.waitFor(() -> featured.getCurrentPosition() != null && CircleTab.shows(root, "本泽马世界波集锦")));
        assertEquals(201, featured.getCurrentPosition().getVideoId());

        TabLayout tabs = videos.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).select();
        RecyclerView follow = list(videos, VideoFollowFragment.class);
        assertTrue(Net.waitFor(() -> follow.getAdapter().getItemCount() == 3 && follow.getChildCount() == 3));
        assertEquals("圈主老刘", ((TextView) follow.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        View anchor = follow.getChildAt(2);
        assertEquals("主播阿强", ((TextView) anchor.findViewById(R.id.tv_name)).getText().toString());
        Net.click(anchor.findViewById(R.id.tvFoucs));
        assertTrue(Net.waitFor(() -> anchor.findViewById(R.id.tvFoucs).getVisibility() == View.GONE));
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertTrue(Net.waitFor(() -> follow.getAdapter() instanceof VideoFollowAdapter && follow.getAdapter().getItemCount() == 1));
        assertEquals(201, ((VideoFollowAdapter) follow.getAdapter()).getItem(0).getShortVideoInfo().getVideoId());

        tabs.getTabAt(1).select();
        RecyclerView discover = list(videos, VideoDiscoverFragment.class);
        assertTrue(Net.waitFor(() -> discover.getAdapter().getItemCount() >= 2 && discover.getChildCount() > 0));
        TextView like = discover.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLikeCount);
        assertEquals("0", like.getText().toString());
        Net.click(like);
        assertTrue(Net.waitFor(() -> "1".equals(((TextView) discover.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvLikeCount)).getText().toString())));
        assertEquals(1, StandIn.get().store().filter("social_likes", l -> J.str(l, "kind").equals("video")
                && J.str(l, "targetId").equals("202")).size());
    }
}
