package com.beltavo.voicesdk.redenveloprain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.beltavo.voicebase.VoiceTestRoom;
import com.beltavo.voicebase.core.SimpleRtmChannelListener;
import com.beltavo.voicebase.core.SimpleRtmClientListener;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

/** J43: the channel's rain-start message opens the red-envelope rain on its id; it plays its opening (two 2-second SVGA layers), then
 * the 2-second rain step, then the envelope, which can be tapped once it has come in. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeRainTest {

    @Test
    public void rainOpensAndRunsThroughItsStepsToTheTappableEnvelope() throws Exception {
        List<Throwable> crashes = VoiceTestRoom.recordCrashes();
        // 动画帧只随时钟走，才能看出时长
        ShadowChoreographer.setPaused(true);
        VoiceTestRoom.signIn("2002");
        VoiceTestRoom.enter("14", "1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class).putExtra("type", 1);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        play(300);

        // 房主发红包雨：服务端在房间频道广播开始消息
        RtmClient server = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", new SimpleRtmClientListener());
        server.login(null, "server", null);
        RtmChannel channel = server.createChannel("c14", new SimpleRtmChannelListener());
        channel.join(null);
        play(100);
        channel.sendMessage(server.createMessage("{\"messageType\":37,\"content\":{\"redId\":\"r88\",\"userName\":\"房主\"}}"), null);
        play(100);

        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(RedEnvelopeRainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r88", started.getStringExtra("redId"));
        RedEnvelopeRainActivity rain = Robolectric.buildActivity(RedEnvelopeRainActivity.class, started).setup().get();
        View step1 = rain.findViewById(R.id.animation_step_1);
        play(1500);
        assertEquals(View.VISIBLE, step1.getVisibility());
        play(1000);
        assertEquals(View.GONE, step1.getVisibility());
        View envelope = rain.findViewById(R.id.vas_red_svga_view);
        assertFalse(envelope.hasOnClickListeners());
        play(2000);
        assertEquals(View.GONE, rain.findViewById(R.id.animation_step_2).getVisibility());
        assertEquals(View.VISIBLE, envelope.getVisibility());
        play(2000);
        assertTrue(envelope.hasOnClickListeners());
        assertEquals(View.VISIBLE, rain.findViewById(R.id.vas3_close).getVisibility());
        assertTrue(crashes.toString(), crashes.isEmpty());
        channel.leave(null);
        server.logout(null);
    }

    /** Lets ms pass in animation frames. */
    private static void play(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
