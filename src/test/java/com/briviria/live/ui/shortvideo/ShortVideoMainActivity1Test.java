package com.briviria.live.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.shortvideo.discover.VideoDiscoverFragment;
import com.briviria.live.utils.IntentStart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.J;
import standin.StandIn;

/** J59: the short videos' 发现 tab lists the stand-in's videos; a like is kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ShortVideoMainActivity1Test {

    @Test
    public void discoverListsVideosAndLikesOne() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.jumpDuanShiping(host);
        ShortVideoMainActivity1 videos = Robolectric.buildActivity(ShortVideoMainActivity1.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((TabLayout) videos.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Net.settle(300);
        Fragment discover = null;
        for (Fragment f : videos.getSupportFragmentManager().getFragments()) {
            discover = f instanceof VideoDiscoverFragment ? f : discover;
        }
        RecyclerView list = discover.getView().findViewById(R.id.recyclerView);
        assertTrue(Net.waitFor(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() > 0));
        TextView like = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLikeCount);
        assertEquals("0", like.getText().toString());
        Net.click(like);
        assertTrue(Net.waitFor(() -> "1".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvLikeCount)).getText().toString())));
        assertEquals(1, StandIn.get().store().filter("social_likes", l -> J.str(l, "kind").equals("video")
                && J.str(l, "targetId").equals("202")).size());
    }
}
