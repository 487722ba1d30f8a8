package com.briviria.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.briviria.live.ui.fragment.MainUserFragmentTest.ready;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.fragment.MainUserFragmentTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import standin.Json;
import standin.StandIn;

import java.time.LocalDate;

/** Task centre: opened from the Me tab it signs the user in for the day, shows the reward, the title, the sign-in days and the tasks; a task done shows 已完成 and its reward. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private static String text(Device d, String id) {
        return d.find(id) == null ? "" : ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void dailySignInRewardsTheUserAndShowsTasks() {
        Net.login();
        JsonObject user = StandIn.get().store().user(Net.USER);
        long fishBalls = (long) Json.num(user, "fishBall", 0);
        Device d = MainUserFragmentTest.meTab();
        ready(d, () -> "小河豚".equals(text(d, "userName")));
        d.tap("my_taskcenter_layout");
        assertTrue(d.top() instanceof TaskActivity);
        // the sign-in's dialog over the page, with no loading sheet over both
        assertTrue(d.waitFor(() -> d.find("连续签到第1天！") != null && d.windows().size() == 2, 20000));
        assertEquals(fishBalls + 10, (long) Json.num(user, "fishBall", 0));
        // the popup as wide as its lines: each on one line, down to its last reward, then 确定
        assertTrue(d.waitFor(() -> ((TextView) d.find("tvContinueSign")).getLineCount() == 1 && CircleTab.onScreen(d.find("5宝石")), 5000));
        assertTrue(d.find("5宝石").getBottom() <= d.find("btn_confirm").getTop());
        d.tap("btn_confirm");
        assertTrue(d.waitFor(() -> "资深球迷".equals(text(d, "tvHeatNumber")), 5000));
        assertEquals("505", text(d, "tvJiFenNumber"));
        assertTrue(d.waitFor(() -> d.find("已签") != null && d.find("评论一篇资讯") != null, 5000));
        assertEquals("已连续签到1天", text(d, "daySignt"));
        // a daily task's row: its reward and its button, which opens the task's place
        assertTrue(d.find("+20鱼蛋") != null && d.find("+10宝石") != null && gotContrast(d, "发布一条圈子动态") >= 3);
        assertTrue(d.show().contains("\"任务中心\"")); // the page's title, not the app's name
        d.tap("去发帖");
        assertTrue(d.top() instanceof PublishingCircleActivity);

        // a comment on news (a gallery of the 图片专栏) does the daily task: 已完成, and its reward told in the head
        d.back();
        d.tap("去评论");
        ready(d, () -> d.find("vp_content") != null);
        d.scroll("vp_content", 8);
        assertTrue(d.waitFor(() -> d.find("NBA全明星周末") != null, 5000));
        d.tap("NBA全明星周末");
        d.tap("llyComment");
        d.tap("etCommentInput");
        d.type("etCommentInput", "扣篮真精彩");
        d.tap("sendBtn");
        assertTrue(d.waitFor(() -> d.find("扣篮真精彩") != null, 5000));
        d.back();
        d.back();
        d.tap("我的");
        d.tap("my_taskcenter_layout");
        assertTrue(d.show(), d.waitFor(() -> "已完成".equals(button(d, "评论一篇资讯"))
                && "10".equals(text(d, "tvGemNumber")) && "20".equals(text(d, "tvDemonNumber")), 5000));
        assertEquals("510", text(d, "tvJiFenNumber"));
        // a finished task's 已完成 reads on its row, in the daily and in the newbie tasks
        assertTrue(gotContrast(d, "评论一篇资讯") >= 3);
        d.tap("新手任务");
        assertTrue(d.waitFor(() -> "已完成".equals(button(d, "设置头像")), 5000) && gotContrast(d, "设置头像") >= 3);
    }

    /** A week's seventh day signed; when the page comes back in a new week, the days not signed read as not signed. */
    @Test
    public void daysNotSignedAfterARefreshLookNotSigned() {
        Net.login("10003");
        StandIn.get().store().add("acct_sign_ins", Json.obj("uid", "10003", "days", 6, "last", LocalDate.now().minusDays(1).toString()));
        Device d = Device.open(TaskActivity.class, null);
        assertTrue(d.waitFor(() -> d.find("btn_confirm") != null, 20000));
        d.tap("btn_confirm");
        assertTrue(d.waitFor(() -> d.find("已签#7") != null, 5000));
        // a new week began meanwhile: its first day is the only one signed
        StandIn.get().store().find("acct_sign_ins", "uid", "10003").addProperty("days", 1);
        d.tap("tvRule");
        d.back();
        assertTrue(d.waitFor(() -> d.find("第7天") != null, 5000));
        for (int day = 2; day <= 7; day++) { // as a day not yet signed: no green title, orange tips or signed ground
            TextView title = (TextView) d.find("第" + day + "天");
            View row = (View) title.getParent();
            assertNotEquals(title.getText().toString(), Color.parseColor("#00BD7E"), title.getCurrentTextColor());
            assertNotEquals(Color.parseColor("#FF9A2E"), ((TextView) row.findViewById(R.id.tvTips)).getCurrentTextColor());
            assertNull(row.findViewById(R.id.action1).getBackground());
        }
        StandIn.get().store().remove("acct_sign_ins", "uid", "10003");
    }

    /** The button's text of the task row that shows this name ("" when none is shown). */
    private static String button(Device d, String task) {
        TextView got = got(d, task);
        return got == null ? "" : got.getText().toString();
    }

    /** The button of the task row that shows this name (null when none is shown). */
    private static TextView got(Device d, String task) {
        for (View v = d.find(task); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof RecyclerView) {
                return v.findViewById(R.id.tvGot);
            }
        }
        return null;
    }

    /** The contrast of that row's button words with the ground its state draws (else the row's under it). */
    private static double gotContrast(Device d, String task) {
        TextView got = got(d, task);
        Drawable ground = got.getBackground() == null ? null : got.getBackground().getCurrent();
        return ground instanceof ColorDrawable ? ColorUtils.calculateContrast(got.getCurrentTextColor(), ((ColorDrawable) ground).getColor()) : CircleTab.contrast(got);
    }
}
