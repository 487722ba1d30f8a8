package com.briviria.live.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.circle.CircleTopicFragment;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J57: hot topics and a topic's posts from the stand-in; the legacy topic's comments, praises, replies and joining it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class TopicDetailsActivity2Test {

    /** J57: the circle tab's topics come from the stand-in; a topic's page shows its header and its posts. */
    @Test
    public void hotTopicsOpenATopicWithItsPosts() {
        CircleTopicFragment topics = CircleTab.page(CircleTab.open(), 3, CircleTopicFragment.class);
        View root = topics.getView();
        assertTrue(Net.waitFor(() -> CircleTab.text(root, "#欧冠决赛#") != null && CircleTab.shows(root, "#NBA季后赛#")));
        Net.click((View) CircleTab.text(root, "#欧冠决赛#").getParent());
        Intent intent = shadowOf(topics.getActivity()).getNextStartedActivity();
        assertEquals(TopicDetailsActivity2.class.getName(), intent.getComponent().getClassName());
        TopicDetailsActivity2 topic = Robolectric.buildActivity(TopicDetailsActivity2.class, intent).setup().get();
        View page = topic.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> CircleTab.shows(page, "欧冠决赛大家怎么看") && CircleTab.shows(page, "皇马今晚首发预测")));
        assertTrue(CircleTab.shows(page, "你看好谁拿欧冠？"));
        assertFalse(CircleTab.shows(page, "湖人三连胜"));
    }

    /** J57 legacy: a topic's comments from the stand-in; a praise, a reply and joining the topic show in the next reads. */
    @Test
    @Config(qualifiers = "w360dp-h6000dp")
    public void legacyTopicListsCommentsTakesAPraiseAReplyAndAJoin() {
        Net.login();
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("topicId", 1)).setup().get();
        assertTrue(Net.waitFor(() -> CircleTab.shows(shown(topic), "欧冠决赛我押皇马") && CircleTab.shows(shown(topic), "多特也有机会爆冷")));
        assertTrue(CircleTab.shows(shown(topic), "@圈主老刘皇马中场太稳了"));
        assertFalse(CircleTab.shows(shown(topic), "湖人还能再进一轮吗"));

        Net.click(row(topic, "多特也有机会爆冷").findViewById(R.id.likeCount));
        assertTrue(Net.waitFor(() -> "1".equals(likes(topic, "多特也有机会爆冷"))));
        Net.click(row(topic, "多特也有机会爆冷").findViewById(R.id.sendComment));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.etCommentInput)).setText("好球");
        Net.click(reply.findViewById(R.id.sendBtn));
        assertTrue(Net.waitFor(() -> CircleTab.shows(row(topic, "多特也有机会爆冷"), "@主播阿强好球")));

        Net.click(join(topic));
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(PublishingTopicActivity.class.getName(), intent.getComponent().getClassName());
        PublishingTopicActivity form = Robolectric.buildActivity(PublishingTopicActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_content_input)).setText("主队加油");
        Net.click(form.findViewById(R.id.send_topic));
        assertTrue(Net.waitFor(form::isFinishing));

        // the newest list is read again as its tab comes up
        ((TabLayout) topic.findViewById(R.id.natureTableLayout)).getTabAt(1).select();
        assertTrue(Net.waitFor(() -> CircleTab.shows(shown(topic), "主队加油")));
        assertEquals("1", likes(topic, "多特也有机会爆冷"));
        assertTrue(CircleTab.shows(row(topic, "多特也有机会爆冷"), "@主播阿强好球"));
    }

    /** Joining needs a login, and the form sends nothing without text. */
    @Test
    public void legacyTopicJoinNeedsLoginAndText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toPublishingTopic(host, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        IntentStart.toPublishingTopic(host, 1);
        PublishingTopicActivity form = Robolectric.buildActivity(PublishingTopicActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText input = form.findViewById(R.id.et_content_input);
        input.setText("主队加油");
        assertTrue(form.findViewById(R.id.send_topic).isEnabled());
        assertEquals("4/200", ((TextView) form.findViewById(R.id.tv_content_input_no)).getText().toString());
        input.setText("");
        assertFalse(form.findViewById(R.id.send_topic).isEnabled());
        assertEquals("0/200", ((TextView) form.findViewById(R.id.tv_content_input_no)).getText().toString());
    }

    /** The topic's own join (the lists hold a view of that id too). */
    private static View join(TopicDetailsActivity topic) {
        ViewGroup page = (ViewGroup) topic.findViewById(R.id.natureViewPager).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.join) {
                return page.getChildAt(i);
            }
        }
        return null;
    }

    /** The comment list of the tab shown. */
    private static View shown(TopicDetailsActivity topic) {
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentListFragment && f.isResumed()) {
                return f.getView();
            }
        }
        return null;
    }

    /** The row of the shown list with this comment. */
    private static View row(TopicDetailsActivity topic, String content) {
        return (View) CircleTab.text(shown(topic), content).getParent();
    }

    private static String likes(TopicDetailsActivity topic, String content) {
        return ((TextView) row(topic, content).findViewById(R.id.likeCount)).getText().toString();
    }
}
