package com.briviria.live.ui.voiceroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J26: a red packet broadcast in the box room is listed and a signed-in viewer opens it to grab it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomRedPacketTest {

    private ActivityController<VoiceRoomActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void broadcastPacketIsListedAndOpensTheGrabScreen() {
        SignOutUtil.setLogin(true);
        Application app = RuntimeEnvironment.getApplication();
        VoiceRoomActivityTest.bindChatService(app);
        controller = Robolectric.buildActivity(VoiceRoomActivity.class, VoiceRoomActivityTest.boxIntent(app, 1)).setup();
        VoiceRoomActivity activity = controller.get();

        long now = System.currentTimeMillis();
        Message packet = new Message();
        packet.setOven_type("1");
        packet.setUid("3003");
        packet.setGiftname("福袋");
        packet.setRelation_id("r-77");
        packet.setUser_nicename("土豪丙");
        packet.setAvatar("");
        packet.setTimestamp_start_time(now / 1000 - 10);
        packet.setTimestamp_end_time(now / 1000 + 120);
        packet.setSend_time(now);
        MessageEvent event = new MessageEvent(64);
        event.setHongMessage(packet);
        EventBus.getDefault().post(event);

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        long end = System.currentTimeMillis() + 5000;
        while (list.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent grab = shadowOf(activity).getNextStartedActivity();
        assertEquals(HongMoneyActivity.class.getName(), grab.getComponent().getClassName());
        assertEquals("r-77", grab.getStringExtra("redSendLogId"));
        assertEquals("3001", grab.getStringExtra("roomId"));
    }
}
