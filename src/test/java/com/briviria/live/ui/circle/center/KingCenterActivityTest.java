package com.briviria.live.ui.circle.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.shortvideo.detail.VideoDetailActivity;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.J;
import standin.StandIn;

/** J58: a user's centre shows the user, their works, posts and plans from the stand-in; following is kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class KingCenterActivityTest {

    @Test
    public void centreShowsWorksPostsPlansAndFollows() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toHomepage(host, "10002");
        KingCenterActivity centre = Robolectric.buildActivity(KingCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = centre.getWindow().getDecorView();
        RecyclerView works = centre.findViewById(R.id.circleList);
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "主播阿强") && works != null && works.getChildCount() == 1));
        assertTrue(CircleTab.shows(root, "加入河豚365天") && CircleTab.shows(root, "3枚勋章"));
        Net.click(works.getChildAt(0));
        assertEquals(201, shadowOf(centre).getNextStartedActivity().getIntExtra(VideoDetailActivity.VIDEO_ID, 0));

        tab(root, "帖子");
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "皇马今晚首发预测")));
        tab(root, "推单");
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "皇马主场不败")));

        TextView fans = centre.findViewById(R.id.fansNumber);
        assertEquals("粉丝 0", fans.getText().toString());
        Net.click(centre.findViewById(R.id.tvFollow));
        assertTrue(Net.waitFor(() -> "粉丝 1".equals(fans.getText().toString())));
        assertEquals("已关注", ((TextView) centre.findViewById(R.id.tvFollow)).getText().toString());
        assertEquals(1, StandIn.get().store().filter("anchor_follows", f -> J.str(f, "userId").equals(Net.USER)
                && J.str(f, "anchorId").equals("10002")).size());
    }

    /** Taps the centre's tab titled title. */
    private static void tab(View root, String title) {
        Net.click((View) CircleTab.text(root, title).getParent().getParent());
    }
}
