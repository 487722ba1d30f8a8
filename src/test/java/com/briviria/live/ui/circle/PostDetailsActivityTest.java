package com.briviria.live.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.J;
import standin.StandIn;

/** J55: a post's page from the stand-in: its vote, following its author and commenting are kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PostDetailsActivityTest {

    @Test
    public void postVotesFollowsAndComments() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toPostDetails(host, 11, 102);
        PostDetailsActivity post = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = post.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "欧冠冠军(单选)") && CircleTab.shows(root, "1人参与")));
        assertTrue(CircleTab.shows(root, "圈主老刘"));

        RecyclerView options = root.findViewById(R.id.vvd_rlv_vote);
        Net.click(options.getChildAt(1));
        Net.click(root.findViewById(R.id.tvVoteBtn));
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "2人参与")));
        assertEquals(1, StandIn.get().store().filter("circle_vote_picks", x -> J.str(x, "uid").equals(Net.USER)
                && J.str(x, "name").equals("曼城")).size());

        Net.click(root.findViewById(R.id.isAttention));
        assertTrue(Net.waitFor(() -> !StandIn.get().store().filter("anchor_follows", f -> J.str(f, "userId").equals(Net.USER)
                && J.str(f, "anchorId").equals("10005")).isEmpty()));

        Net.click(root.findViewById(R.id.mCommentListView).findViewById(R.id.etCommentInput));
        Dialog reply = ShadowDialog.getLatestDialog();
        Net.click(reply.findViewById(R.id.sendBtn));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.etCommentInput)).setText("曼城稳了");
        Net.click(reply.findViewById(R.id.sendBtn));
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "曼城稳了")));
        assertFalse(StandIn.get().store().filter("social_comments", c -> J.str(c, "targetId").equals("102")
                && J.str(c, "content").equals("曼城稳了")).isEmpty());
    }
}
