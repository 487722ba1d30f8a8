package com.briviria.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.CircleDetailActivityV2;
import com.briviria.live.ui.activity.HtmlActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.J;
import standin.StandIn;

/** The circle tab's pages (我的, 广场, 圈子) filled from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeCircleFragmentTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** J51: my circles and their posts; a like counts on the server; the more button opens the circle list. */
    @Test
    public void myCirclesShowJoinedCirclesAndTheirPosts() {
        Net.login();
        StandIn.get().store().add("circle_members", J.obj("uid", Net.USER, "circleId", "11")); // joined before, as J53 joins
        HomeCircleFragment tab = CircleTab.open();
        MyCircleFragment mine = CircleTab.page(tab, 0, MyCircleFragment.class);
        View root = mine.getView();
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "皇马今晚首发预测") && CircleTab.shows(root, "加入的圈子")));
        assertTrue(CircleTab.shows(root, "皇马球迷"));
        assertTrue(CircleTab.shows(root, "你看好谁拿欧冠？"));
        assertFalse(CircleTab.shows(root, "湖人三连胜"));

        CirclePostListView posts = root.findViewById(R.id.postList);
        TextView like = posts.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.likeCount);
        assertEquals("1", like.getText().toString());
        Net.click(like);
        assertTrue(Net.waitFor(() -> "2".equals(like.getText().toString())));
        assertTrue(like.isSelected());
        assertNotNull(StandIn.get().store().find("feed_likes", "key", Net.USER + "/3:101:"));

        Net.click(root.findViewById(R.id.circleMoreBtn));
        Intent list = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(CircleListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("circleType", 0));
    }

    /** J52: the square shows every circle's posts and the hot activities; the activity list opens an activity's page. */
    @Test
    public void squareShowsPostsAndActivities() {
        CircleSquareFragment square = CircleTab.page(CircleTab.open(), 1, CircleSquareFragment.class);
        View root = square.getView();
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "湖人三连胜") && CircleTab.shows(root, "欧冠竞猜赢球衣")));
        assertTrue(CircleTab.shows(root, "皇马今晚首发预测"));

        Net.click(root.findViewById(R.id.activity_more));
        Intent next = shadowOf(square.getActivity()).getNextStartedActivity();
        HotActivityActivity hot = Robolectric.buildActivity(HotActivityActivity.class, next).setup().get();
        RecyclerView list = hot.findViewById(R.id.ht_rlv);
        assertTrue(Net.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(CircleTab.shows(list, "圈子打卡月"));
        Net.click(list.getChildAt(0));
        Intent page = shadowOf(hot).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("欧冠竞猜赢球衣", page.getStringExtra("title"));
    }

    /** J53: circles by type; joining one is kept on the server and shows; a circle opens its page. */
    @Test
    public void circleGroupsJoinACircleAndOpenIt() {
        Net.login();
        CircleGroupFragment groups = CircleTab.page(CircleTab.open(), 2, CircleGroupFragment.class);
        View root = groups.getView();
        assertTrue(Net.waitFor(() -> CircleTab.text(root, "英超风云") != null && CircleTab.shows(root, "NBA夜话")));
        assertTrue(CircleTab.shows(root, "篮球"));
        View cell = (View) CircleTab.text(root, "英超风云").getParent();
        TextView join = cell.findViewById(R.id.circle_join);
        assertEquals("+加入", join.getText().toString());
        Net.click(join);
        assertTrue(Net.waitFor(() -> "已加入".equals(((TextView) ((View) CircleTab.text(root, "英超风云").getParent())
                .findViewById(R.id.circle_join)).getText().toString())));
        assertNotNull(StandIn.get().store().filter("circle_members", m -> J.str(m, "uid").equals(Net.USER)
                && J.str(m, "circleId").equals("12")).stream().findFirst().orElse(null));

        Net.click((View) CircleTab.text(root, "英超风云").getParent());
        Intent detail = shadowOf(groups.getActivity()).getNextStartedActivity();
        assertEquals(CircleDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("circleId", 0));
    }
}
