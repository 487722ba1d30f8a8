package com.briviria.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.live.HotLiveVideoActivity;
import com.briviria.live.ui.activity.live.LiveCollectFragment;
import com.briviria.live.ui.liveplayer.view.AliyunVodPlayerView;
import com.briviria.live.ui.liveplayer.view.PlayParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: the 原创 page lists the video kinds from the server; a kind lists its videos; a video plays in its room with its notice and the match's other videos. */
@RunWith(RobolectricTestRunner.class)
public class HighlightVideoTest {

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(i);
    }

    @Test
    public void highlightOfAKindPlaysInItsRoom() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveCollectFragment page = new LiveCollectFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView kinds = page.getView().findViewById(R.id.rvHotVideoTypes);
        assertTrue(Net.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 2));
        View goals = row(kinds, 0);
        assertEquals("进球集锦", ((TextView) goals.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2个视频", ((TextView) goals.findViewById(R.id.tvTotal)).getText().toString());
        Net.click(goals);

        Intent kind = shadowOf(host).getNextStartedActivity();
        assertEquals(HotLiveVideoActivity.class.getName(), kind.getComponent().getClassName());
        HotLiveVideoActivity videos = Robolectric.buildActivity(HotLiveVideoActivity.class, kind).setup().get();
        RecyclerView list = videos.findViewById(R.id.ht_rlv);
        assertTrue(Net.waitFor(() -> list.getAdapter().getItemCount() == 2));
        View first = row(list, 0);
        assertEquals("泰山 1-0 申花 全场集锦", ((TextView) first.findViewById(R.id.collect_title)).getText().toString());
        Net.click(first);

        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(LivePlayerVideoActivity.class.getName(), open.getComponent().getClassName());
        LivePlayerVideoActivity room = Robolectric.buildActivity(LivePlayerVideoActivity.class, open).setup().get();
        TextView name = room.findViewById(R.id.tvRoomName);
        assertTrue(Net.waitFor(() -> "泰山 1-0 申花 全场集锦".contentEquals(name.getText())));
        assertEquals("https://video.live.example/501.mp4", PlayParameter.PLAY_PARAM_URL);
        assertTrue(((AliyunVodPlayerView) room.findViewById(R.id.playerView)).isPlaying());
    }

    @Test
    public void videoWithoutIdIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayerVideoActivity.start(host, "");
        assertEquals("非法参数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
