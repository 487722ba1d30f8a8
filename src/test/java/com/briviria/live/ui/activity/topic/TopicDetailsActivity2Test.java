package com.briviria.live.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.circle.CircleTopicFragment;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J57: hot topics and a topic's posts from the stand-in; the legacy topic reply form. */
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

    @Test
    public void legacyTopicJoinOpensReplyFormThatNeedsText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toPublishingTopic(host, 4);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent(host, TopicDetailsActivity.class).putExtra("topicId", 4)).setup().get();
        Net.settle(1000);
        ViewGroup page = (ViewGroup) topic.findViewById(R.id.natureViewPager).getParent();
        View join = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.join) join = page.getChildAt(i); // the lists hold a join too
        }
        Net.click(join);
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(PublishingTopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("topicId", 0));
        PublishingTopicActivity reply = Robolectric.buildActivity(PublishingTopicActivity.class, intent).setup().get();
        Net.settle(500);
        EditText input = reply.findViewById(R.id.et_content_input);
        input.setText("主队加油");
        assertTrue(reply.findViewById(R.id.send_topic).isEnabled());
        assertEquals("4/200", ((TextView) reply.findViewById(R.id.tv_content_input_no)).getText().toString());
        input.setText("");
        assertFalse(reply.findViewById(R.id.send_topic).isEnabled());
        assertEquals("0/200", ((TextView) reply.findViewById(R.id.tv_content_input_no)).getText().toString());
    }
}
