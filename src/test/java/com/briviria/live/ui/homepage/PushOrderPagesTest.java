package com.briviria.live.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.dialog.PlanCommentDialog;
import com.briviria.live.modle.PlanDetailsInfo;
import com.briviria.live.modle.response.VideoCommentInfoBean;
import com.briviria.live.ui.comment.CommentListDialog;
import com.briviria.live.ui.comment.PushDetailListDialog;
import com.briviria.live.ui.dialog.RoomDialogHost;
import com.briviria.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.briviria.live.utils.SignOutUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import standin.Json;
import standin.StandIn;

/** The home tab's plan menu lists plans and PDF sheets from the server; a plan's author followed stays followed; a king author's plan takes rewards; the reward ranking counts them; an author's own plan offers no follow; an unknown plan asks to reload; a plan's list, comment and reply dialogs come back with the screen made again; publishing and "more experts" need a login. */
@RunWith(RobolectricTestRunner.class)
public class PushOrderPagesTest {

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the follow button's ground drawn
    public void plansOpenAFollowStaysAndAKingsPlanTakesAReward() {
        Net.login();
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 3);
        assertTrue(d.show(), HomeFeeds.shows(d, "[胜平负]皇马主场不败") && HomeFeeds.shows(d, "篮球老张"));

        // a plan's author followed, and still followed when the plan opens again
        d.tap("[胜平负]皇马主场不败");
        assertTrue(d.top() instanceof NewPushOrderDetailsActivity);
        assertTrue(d.show(), d.waitFor(() -> "+ 关注".equals(HomeFeeds.text(d, "anpod_bt_follow")), 3000));
        assertTrue(HomeFeeds.shows(d, "皇马主场近十场不败"));
        View follow = d.find("anpod_bt_follow");
        int green = ground(follow);
        assertTrue(reads(follow) >= 4.5 && follow.getWidth() < ((View) follow.getParent()).getWidth()); // a pill round its words
        d.tap("anpod_bt_follow");
        assertTrue(d.waitFor(() -> "已关注".equals(HomeFeeds.text(d, "anpod_bt_follow")), 3000));
        assertTrue(reads(follow) >= 4.5 && ground(follow) != green); // followed: another ground, words still read
        d.back();
        d.tap("[胜平负]皇马主场不败");
        assertTrue(d.show(), d.waitFor(() -> "已关注".equals(HomeFeeds.text(d, "anpod_bt_follow")), 3000));
        d.back();

        // the king 体坛快讯's plan takes the chosen 50 gems off the user's balance
        long coins = (long) Json.num(StandIn.get().store().user(Net.USER), "coin", 0);
        d.scroll("mRecyclerView", 2);
        d.tap("[让球胜平负]曼城让一球取胜");
        assertTrue(d.show(), d.waitFor(() -> "体坛快讯".equals(HomeFeeds.text(d, "anpod_tv_user_name")), 3000));
        d.tap("anpod_bt_reward");
        assertTrue(d.waitFor(() -> "1人赞赏".equals(HomeFeeds.text(d, "anpod_tv_reward_number")), 3000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(coins - 50, (long) Json.num(StandIn.get().store().user(Net.USER), "coin", 0));
        d.tap("688宝石");
        d.tap("anpod_bt_reward");
        assertTrue(d.waitFor(() -> Json.num(StandIn.get().store().user(Net.USER), "coin", 0) == coins - 738, 3000));
        // the six cells in view at once, no edit field until 其他 is chosen; 其他 rewards a typed amount
        d.tap("2888宝石");
        String grid = d.show();
        assertTrue(grid, grid.contains("50宝石") && grid.contains("其他") && !grid.contains("edittext"));
        d.tap("其他");
        d.type("edittext", "100");
        d.run(1000); // the field takes the focus half a second after 其他 is chosen
        d.tap("anpod_bt_reward");
        assertTrue(d.waitFor(() -> Json.num(StandIn.get().store().user(Net.USER), "coin", 0) == coins - 838, 3000));
        d.back();

        // 关注: the followed experts; 体坛快讯's 已关注 unfollowed and followed again, each state's words whole on a pill of its own
        d.scroll("vp_content#2", 1);
        assertTrue(d.show(), d.waitFor(() -> "已关注".equals(HomeFeeds.text(d, "followBtn#2")), 5000));
        View king = d.find("followBtn#2");
        int blue = ground(king);
        assertTrue(reads(king) >= 4.5 && whole(king));
        d.tap(king);
        d.tap("确定");
        assertTrue(d.waitFor(() -> "+ 关注".equals(HomeFeeds.text(d, "followBtn#2")), 3000));
        king = d.find("followBtn#2");
        assertTrue(reads(king) >= 4.5 && whole(king) && ground(king) != blue);
        d.tap(king);
        assertTrue(d.waitFor(() -> "已关注".equals(HomeFeeds.text(d, "followBtn#2")), 3000));

        // 竞彩单: the PDF sheets; 打赏榜: the users by the diamonds they rewarded on plans, the user first (120 before, 50, 688 and 100 now)
        d.scroll("vp_content#2", 3);
        assertTrue(d.show(), HomeFeeds.shows(d, "周六竞彩精选单"));
        assertTrue(CircleTab.contrast(d.find("周六竞彩精选单")) >= 3);
        d.scroll("vp_content#2", 4);
        assertTrue(d.show(), d.waitFor(() -> "小河豚".equals(HomeFeeds.text(d, "username")) && "958".equals(HomeFeeds.text(d, "diamondNum")), 5000));
        assertTrue(d.show(), HomeFeeds.shows(d, "夜猫解说") && HomeFeeds.shows(d, "350"));
    }

    /** The colour a view's ground draws under its middle (with native graphics). */
    public static int ground(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.getBackground().setBounds(0, 0, v.getWidth(), v.getHeight());
        v.getBackground().draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** True when the box of a label's words lies on its ground, each corner on the colour under its middle. */
    public static boolean whole(View label) {
        TextView t = (TextView) label;
        Bitmap b = Bitmap.createBitmap(t.getWidth(), t.getHeight(), Bitmap.Config.ARGB_8888);
        t.getBackground().setBounds(0, 0, t.getWidth(), t.getHeight());
        t.getBackground().draw(new Canvas(b));
        int left = t.getTotalPaddingLeft() + (int) t.getLayout().getLineLeft(0), right = t.getTotalPaddingLeft() + (int) t.getLayout().getLineRight(0) - 1;
        int top = t.getTotalPaddingTop(), bottom = t.getHeight() - t.getTotalPaddingBottom() - 1, middle = b.getPixel(t.getWidth() / 2, t.getHeight() / 2);
        return b.getPixel(left, top) == middle && b.getPixel(right, top) == middle && b.getPixel(left, bottom) == middle && b.getPixel(right, bottom) == middle;
    }

    /** The contrast of a label's words with its ground. */
    public static double reads(View label) {
        return ColorUtils.calculateContrast(((TextView) label).getCurrentTextColor(), ground(label));
    }

    @Test
    public void anAuthorsOwnPlanOffersNoFollow() {
        Net.login("10002"); // 主播阿强
        Device d = CircleTab.anchorStart();
        HomeFeeds.page(d, 3);
        d.tap("[胜平负]皇马主场不败");
        assertTrue(d.show(), d.waitFor(() -> "主播阿强".equals(HomeFeeds.text(d, "anpod_tv_user_name")) && HomeFeeds.shows(d, "皇马主场近十场不败"), 3000));
        assertNull(d.show(), d.find("anpod_bt_follow"));
    }

    @Test
    public void publishingAndMoreExpertsNeedALogin() {
        SignOutUtil.setLogin(false);
        Device d = HomeFeeds.main();
        HomeFeeds.page(d, 3);
        d.tap("iv_publish");
        assertTrue(d.top() instanceof LoginActivity);
        d.back();
        d.scroll("vp_content#2", 1);
        d.tap("tvMore");
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void planDetailsAskToReloadWhenThePlanIsUnknown() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewPushOrderDetailsActivity.start(from, "3", -2);
        NewPushOrderDetailsActivity details = Robolectric.buildActivity(NewPushOrderDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("推单详情", ((TextView) details.findViewById(R.id.titleText)).getText().toString());
        TextView prompt = details.findViewById(R.id.anpod_status_layout).findViewById(R.id.promptText);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".equals(prompt.getText().toString())));
    }

    @Test
    public void planDialogsComeBackWhenThePlanScreenIsMadeAgain() {
        Net.login();
        JsonObject said = Json.obj("id", 890, "businessId", "601", "oneCommentId", 0, "replyUid", "", "uid", "10003",
                "content", "主场优势明显", "timeDistance", "1小时前", "time", 1747700000000L);
        JsonObject reply = Json.obj("id", 891, "businessId", "601", "oneCommentId", 890, "replyUid", "10003", "uid", "10002",
                "content", "客队也有机会", "timeDistance", "刚刚", "time", 1747700000000L);
        StandIn.get().store().list("feed_comments").add(said);
        StandIn.get().store().list("feed_comments").add(reply);
        try {
            android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            NewPushOrderDetailsActivity.start(from, "601");
            ActivityController<NewPushOrderDetailsActivity> plan = Robolectric.buildActivity(NewPushOrderDetailsActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup();
            PlanDetailsInfo info = new Gson().fromJson("{thisExpertOtherPlanList: [{planId: '602', planTitle: '湖人让分胜'}]}", PlanDetailsInfo.class);
            new PushDetailListDialog(info, 1).show(plan.get().getSupportFragmentManager(), "PushDetailListDialog");
            new PlanCommentDialog("601").show(plan.get().getSupportFragmentManager(), "PlanCommentDialog");
            VideoCommentInfoBean one = new Gson().fromJson("{commentId: 890, commentContent: '主场优势明显', userInfo: {username: '球迷老王'}}", VideoCommentInfoBean.class);
            new CommentListDialog("601", 3, one).show(plan.get().getSupportFragmentManager(), "CommentListDialog");
            RoomDialogHost.settle();

            plan.recreate(); // a turn of the phone, or the process restored
            RoomDialogHost.settle();
            PushDetailListDialog list = (PushDetailListDialog) plan.get().getSupportFragmentManager().findFragmentByTag("PushDetailListDialog");
            RoomDialogHost.awaitText(list.requireView(), "该专家其他相关推荐");
            RoomDialogHost.awaitRow(list.requireView().findViewById(R.id.recyclerView), "湖人让分胜");
            PlanCommentDialog comments = (PlanCommentDialog) plan.get().getSupportFragmentManager().findFragmentByTag("PlanCommentDialog");
            RoomDialogHost.awaitText(comments.requireView(), "主场优势明显");
            CommentListDialog replies = (CommentListDialog) plan.get().getSupportFragmentManager().findFragmentByTag("CommentListDialog");
            RoomDialogHost.awaitText(replies.requireView(), "球迷老王");
            RoomDialogHost.awaitRow(replies.requireView().findViewById(R.id.recyclerView), "客队也有机会");
        } finally {
            StandIn.get().store().list("feed_comments").remove(said);
            StandIn.get().store().list("feed_comments").remove(reply);
        }
    }
}
