package com.briviria.live.ui.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J57: a hot topic's page (全部/最热) and the legacy topic reply form, each behind a login. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivity2Test {

    @Test
    public void topicPageOpensAndPostingNeedsLoginAndTopicInfo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.toHotTopicDetails(host, 4);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailsActivity2.class.getName(), intent.getComponent().getClassName());
        TopicDetailsActivity2 topic = Robolectric.buildActivity(TopicDetailsActivity2.class, intent).setup().get();
        Net.settle(1500);
        TabLayout tabs = topic.findViewById(R.id.natureTableLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("最热", tabs.getTabAt(1).getText().toString());

        Net.click(topic.findViewById(R.id.fab));
        assertEquals(LoginActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        Net.login();
        Net.click(topic.findViewById(R.id.fab));
        assertNull(shadowOf(topic).getNextStartedActivity());
        assertEquals("话题信息获取失败", ShadowToast.getTextOfLatestToast());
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
