package com.briviria.live.ui.shortvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briviria.live.Net;
import com.briviria.live.R;
import com.briviria.live.dialog.RewardDialog;
import com.briviria.live.ui.circle.CircleTab;
import com.briviria.live.ui.video.VideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.J;
import standin.StandIn;

/** J60: a collection's video plays from the stand-in with its title and author; a like is kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class VideoDetailActivityTest {

    private static VideoDetailActivity open() {
        Net.login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailActivity.startPlayVideo(host, 1, "精选");
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> CircleTab.shows(root, "本泽马世界波集锦")));
        return detail;
    }

    @Test
    public void collectionVideoShowsAndIsLiked() {
        VideoDetailActivity detail = open();
        VideoPlayView player = detail.findViewById(R.id.video_play);
        View root = detail.getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> player.getCurrentPosition() != null && CircleTab.shows(root, "本泽马世界波集锦")));
        assertEquals(201, player.getCurrentPosition().getVideoId());
        assertEquals("合集  精选", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        Net.click(CircleTab.text(root, "本泽马世界波集锦").getRootView().findViewById(R.id.ll_like));
        assertTrue(Net.waitFor(() -> !StandIn.get().store().filter("social_likes", l -> J.str(l, "uid").equals(Net.USER)
                && J.str(l, "targetId").equals("201")).isEmpty()));
    }

    /** J60: the video's comments open from the server, a new one is kept; a reward (the account part's save_user_Reward) takes its diamonds off the balance. */
    @Test
    public void commentAndReward() {
        VideoDetailActivity detail = open();
        View root = detail.getWindow().getDecorView();
        Net.click(root.findViewById(R.id.etCommentInput));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Net.waitFor(() -> CircleTab.shows(sheet, "这脚射门太漂亮")));
        Net.click(sheet.findViewById(R.id.etCommentInput));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.etCommentInput)).setText("好球");
        Net.click(reply.findViewById(R.id.sendBtn));
        assertTrue(Net.waitFor(() -> CircleTab.shows(sheet, "好球")));
        sheet.findViewById(R.id.closeBtn).performClick();

        Net.click(root.findViewById(R.id.ll_foucs));
        assertTrue(Net.waitFor(() -> !StandIn.get().store().filter("anchor_follows", f -> J.str(f, "userId").equals(Net.USER)
                && J.str(f, "anchorId").equals("10002")).isEmpty()));
        Net.settle(300);
        Net.click(root.findViewById(R.id.ll_appreciate));
        Dialog reward = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RewardDialog).findFirst().get();
        assertTrue(Net.waitFor(() -> ((TextView) reward.findViewById(R.id.tvDimonRest)).getText().toString().contains("1000")));
        reward.findViewById(R.id.rbOne).performClick();
        Net.click(reward.findViewById(R.id.tvSubmit));
        assertTrue(Net.waitFor(() -> J.str(StandIn.get().store().user(Net.USER), "coin").equals("990")));
    }
}
