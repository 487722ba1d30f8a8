package com.briviria.live.ui.circle.publish;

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
import com.briviria.live.modle.CircleInfoListBean;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.circle.CircleListActivity;
import com.briviria.live.ui.circle.newtopic.SelectTopicActivity;
import com.briviria.live.ui.circle.newtopic.TopicItem;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.TopicUpdateEven;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** J56: publishing a post asks for a login, keeps its circle, refuses a title under 3 characters; its vote sheet refuses equal options. */
@RunWith(RobolectricTestRunner.class)
public class PublishingCircleActivityTest {

    @Test
    public void publishFormChecksTitleAndSendsToCircle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.startPublicCircle(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Net.login();
        Intent intent = new Intent(host, PublishingCircleActivity.class);
        intent.putExtra("circle_id", 12);
        intent.putExtra("circle_name", "足球圈");
        intent.putExtra("circle_from", 0);
        PublishingCircleActivity publish = Robolectric.buildActivity(PublishingCircleActivity.class, intent).setup().get();
        Net.settle(500);
        assertEquals("足球圈", ((TextView) publish.findViewById(R.id.tv_selse_circle)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_title_input)).setText("进球");
        ((EditText) publish.findViewById(R.id.et_content_input)).setText("今晚的比赛");
        Net.click(publish.findViewById(R.id.tv_publishing));
        assertEquals("标题不得少于3个字", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((EditText) publish.findViewById(R.id.et_title_input)).setText("进球了");
        Net.click(publish.findViewById(R.id.tv_publishing));
        assertNull(shadowOf(publish).getNextStartedActivity());
        Net.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void voteSheetRefusesSameOptionsThenAddsVote() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.startPublicCircle(host);
        PublishingCircleActivity publish = Robolectric.buildActivity(PublishingCircleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle(500);
        Net.click(publish.findViewById(R.id.ivVoteOne));
        PublishingCircleFragment form = (PublishingCircleFragment) publish.getSupportFragmentManager()
                .findFragmentById(R.id.container_for_fragment);
        VoteSheetDialogFragment sheet = (VoteSheetDialogFragment) form.getChildFragmentManager()
                .findFragmentByTag("VoteSheetDialogFragment");
        View root = sheet.getView();
        ViewGroup options = root.findViewById(R.id.llyNormalVoteContainer);
        assertEquals(2, options.getChildCount());
        TextView sure = root.findViewById(R.id.tvSure);
        ((EditText) root.findViewById(R.id.etTitle)).setText("谁会赢");
        ((EditText) options.getChildAt(0).findViewById(R.id.etVoteContent)).setText("主队");
        ((EditText) options.getChildAt(1).findViewById(R.id.etVoteContent)).setText("主队");
        assertTrue(sure.isEnabled());
        Net.click(sure);
        assertEquals("投票不能包含相同选项", ShadowToast.getTextOfLatestToast());

        ((EditText) options.getChildAt(1).findViewById(R.id.etVoteContent)).setText("客队");
        Net.click(sure);
        ViewGroup votes = publish.findViewById(R.id.llyVotesContainer);
        assertEquals(1, votes.getChildCount());
        assertEquals("2个选项 · 单选 · 不限时",
                ((TextView) votes.getChildAt(0).findViewById(R.id.tvType)).getText().toString());
    }

    @Test
    public void circlePickerReturnsTheChosenCircle() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.startPublicCircle(host);
        PublishingCircleActivity publish = Robolectric.buildActivity(PublishingCircleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle(500);
        Net.click(publish.findViewById(R.id.ll_selse_circle));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(CircleListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra(CircleListActivity.CIRCLE_TYPE, 0));
        CircleListActivity picker = Robolectric.buildActivity(CircleListActivity.class, pick).setup().get();
        assertEquals("选择圈子", ((TextView) picker.findViewById(R.id.tv_title_top)).getText().toString());
        Net.settle(1000);

        CircleInfoListBean circle = new Gson().fromJson("{\"circleId\":12,\"circleName\":\"足球圈\"}", CircleInfoListBean.class);
        shadowOf(publish).receiveResult(pick, 10, new Intent().putExtra(CircleListActivity.CIRCLE_ITEM, circle));
        TextView chosen = publish.findViewById(R.id.tv_selse_circle);
        assertEquals("足球圈", chosen.getText().toString());
        assertEquals(12, chosen.getTag());
    }

    @Test
    public void topicTagsOpenTopicPickerAndTakeItsChoice() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.startPublicCircle(host);
        PublishingCircleActivity publish = Robolectric.buildActivity(PublishingCircleActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Net.settle(500);
        ViewGroup tags = publish.findViewById(R.id.tagViewContent);
        assertEquals(1, tags.getChildCount());
        Net.click(tags.getChildAt(0));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(SelectTopicActivity.class.getName(), pick.getComponent().getClassName());
        SelectTopicActivity picker = Robolectric.buildActivity(SelectTopicActivity.class, pick).setup().get();
        Net.settle(1000);
        assertFalse(picker.isFinishing());

        TopicItem topic = new TopicItem();
        topic.setId(8);
        topic.setTitle("世界杯");
        EventBus.getDefault().post(new TopicUpdateEven(new ArrayList<>(Collections.singletonList(topic))));
        Net.settle(100);
        assertEquals(2, tags.getChildCount());
        assertEquals("世界杯", ((TextView) tags.getChildAt(0).findViewById(R.id.tvTags)).getText().toString());
        Net.click(tags.getChildAt(0));
        assertEquals(1, tags.getChildCount());
    }
}
