package com.briviria.live.ui.circle.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.activity.CircleDetailActivityV2;
import com.briviria.live.ui.circle.CircleTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.J;
import standin.StandIn;

/** J56: a post with a vote, published from a circle's page, is kept on the server and shows in the circle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PublishingCircleActivityTest {

    @Test
    public void publishAPostWithAVoteAndSeeItInTheCircle() {
        Net.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingCircleActivity.class);
        intent.putExtra("circle_id", 11);
        intent.putExtra("circle_name", "皇马球迷");
        intent.putExtra("circle_from", 0);
        PublishingCircleActivity publish = Robolectric.buildActivity(PublishingCircleActivity.class, intent).setup().get();
        Net.settle(500);
        assertEquals("皇马球迷", ((TextView) publish.findViewById(R.id.tv_selse_circle)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_title_input)).setText("进球");
        ((EditText) publish.findViewById(R.id.et_content_input)).setText("今晚谁进球");
        Net.click(publish.findViewById(R.id.tv_publishing));
        assertEquals("标题不得少于3个字", ShadowToast.getTextOfLatestToast());

        Net.click(publish.findViewById(R.id.ivVoteOne));
        PublishingCircleFragment form = (PublishingCircleFragment) publish.getSupportFragmentManager()
                .findFragmentById(R.id.container_for_fragment);
        View sheet = form.getChildFragmentManager().findFragmentByTag("VoteSheetDialogFragment").getView();
        ViewGroup options = sheet.findViewById(R.id.llyNormalVoteContainer);
        ((EditText) sheet.findViewById(R.id.etTitle)).setText("首开纪录");
        ((EditText) options.getChildAt(0).findViewById(R.id.etVoteContent)).setText("本泽马");
        ((EditText) options.getChildAt(1).findViewById(R.id.etVoteContent)).setText("本泽马");
        Net.click(sheet.findViewById(R.id.tvSure));
        assertEquals("投票不能包含相同选项", ShadowToast.getTextOfLatestToast());
        ((EditText) options.getChildAt(1).findViewById(R.id.etVoteContent)).setText("维尼修斯");
        Net.click(sheet.findViewById(R.id.tvSure));

        ((EditText) publish.findViewById(R.id.et_title_input)).setText("今晚谁先进球");
        Net.click(publish.findViewById(R.id.tv_publishing));
        assertTrue(Net.waitFor(() -> StandIn.get().store().find("circle_posts", "title", "今晚谁先进球") != null));
        assertEquals("首开纪录", J.str(StandIn.get().store().find("circle_posts", "title", "今晚谁先进球").getAsJsonObject("vote"), "voteTitle"));

        CircleDetailActivityV2 circle = Robolectric.buildActivity(CircleDetailActivityV2.class,
                new Intent().putExtra("circleId", 11)).setup().get();
        assertTrue(Net.waitFor(() -> CircleTab.shows(circle.getWindow().getDecorView(), "今晚谁先进球")));
    }
}
