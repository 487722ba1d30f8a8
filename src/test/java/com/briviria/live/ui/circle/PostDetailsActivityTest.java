package com.briviria.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.dialog.ReplyMsgDialog;
import com.briviria.live.modle.SquareVoteInfo;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MultipleStatusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J55: a post's page opens from IntentStart.toPostDetails (offline: the reload page); its single-choice vote enables submit on a pick; comments need a login and some text. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    private static SquareVoteInfo vote(int optionType, String... names) {
        SquareVoteInfo info = new SquareVoteInfo();
        info.setVoteId("v1");
        info.setVoteTitle("谁会赢");
        info.setVoteOptionType(optionType);
        info.setJoinCount("3");
        List<SquareVoteInfo.VoteListBean> items = new ArrayList<>();
        for (String name : names) {
            SquareVoteInfo.VoteListBean item = new SquareVoteInfo.VoteListBean();
            item.setName(name);
            item.setVoteCount("1");
            items.add(item);
        }
        info.setVoteList(items);
        return info;
    }

    @Test
    public void postOpensAndSingleChoiceVoteAsksForLoginOnSubmit() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toPostDetails(host, 5, 77);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), intent.getComponent().getClassName());
        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        MultipleStatusLayout state = post.findViewById(R.id.state_layout);
        assertTrue(Net.waitFor(() -> "请点击屏幕，重新加载".contentEquals(state.getTextView().getText())));
        assertFalse(post.isFinishing());

        VoteDetailsView voteView = (VoteDetailsView) View.inflate(post, R.layout.view_show_votes, null);
        ((ViewGroup) post.findViewById(android.R.id.content)).addView(voteView, 0);
        voteView.updateUI(vote(1, "主队", "客队"), 77);
        Net.settle(100);
        assertEquals("谁会赢(单选)", ((TextView) voteView.findViewById(R.id.tvVoteTitle)).getText().toString());
        TextView submit = voteView.findViewById(R.id.tvVoteBtn);
        assertFalse(submit.isEnabled());

        RecyclerView options = voteView.findViewById(R.id.vvd_rlv_vote);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        Net.click(options.getChildAt(0));
        Net.click(options.getChildAt(1));
        assertTrue(submit.isEnabled());

        Net.click(submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentBoxAsksForLoginThenRefusesEmptyAndSends() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toPostDetails(host, 5, 77);
        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle(1000);
        View comments = post.findViewById(R.id.mCommentListView);
        Net.click(comments.findViewById(R.id.etCommentInput));
        assertEquals(LoginActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        Net.click(comments.findViewById(R.id.etCommentInput));
        Dialog reply = ShadowDialog.getLatestDialog();
        assertTrue(reply instanceof ReplyMsgDialog);
        Net.click(reply.findViewById(R.id.sendBtn));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((EditText) reply.findViewById(R.id.etCommentInput)).setText("  好球 ");
        Net.click(reply.findViewById(R.id.sendBtn));
        assertFalse(reply.isShowing());
        assertTrue(Net.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
    }
}
