/*
 * Hosts the red envelope rain screen, where three animation views play in sequence: step one's end
 * starts step two, and step two's end starts step three. A scrolling notification strip shows win
 * messages. The activity listens on the event bus from view setup until destroy. It closes when
 * the voice room closes and turns each win event into a notification.
 */
package com.beltavo.voicesdk.redenveloprain;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.widget.scrollnotification.ScrollNotificationView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.AnswerScrollAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopeRainActivity extends BaseActivity {

    private AnimationStep1View animationStep1;
    private AnimationStep2View animationStep2;
    private AnimationStep3View animationStep3;
    private ScrollNotificationView scrollNotificationView;
    private String redId;

    private AnswerScrollAdapter mAnswerScrollAdapterOwner;


    /**
     * Passes the envelope id as the "redId" extra, which initViews reads back and hands to step
     * three.
     */
    public static void start(Context context, String redId) {
        Intent intent = new Intent(context, RedEnvelopeRainActivity.class);
        intent.putExtra("redId", redId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_envelope_rain_vs;
    }

    @Override
    protected void initViews(View view) {
        redId = getIntent().getStringExtra("redId");
        animationStep1 = findViewById(R.id.animation_step_1);
        animationStep2 = findViewById(R.id.animation_step_2);
        animationStep3 = findViewById(R.id.animation_step_3);
        scrollNotificationView = findViewById(R.id.scrollNotificationView);
        mAnswerScrollAdapterOwner = new AnswerScrollAdapter();
        scrollNotificationView.setAdapter(mAnswerScrollAdapterOwner);
        scrollNotificationView.setSpeed(6.5f);
        // 初始化红包ID
        animationStep3.setRedId(redId);
        // Paired with the unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {


        animationStep1.setOnAnimationFinish(() -> {
            animationStep2.playAnimation();
        });
        animationStep2.setOnAnimationFinish(() -> {
            animationStep3.playAnimation();
        });

    }

    /**
     * MAIN thread mode lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == MessageEvent.room_close_voice_room) {
            finish();
        } else if (messageEvent.getEventType() == MessageEvent.RED_ENVELOPE_RAIN_WIN) {
            // 红包雨中奖消息
            RERWinContent data = (RERWinContent) messageEvent.getData();
            AnswerNotification n = new AnswerNotification();
            n.setType(4);
            n.setUserName(data.getUserName());
            n.setRerWinContent(data);
            // Each win is wrapped with the winner's user name and the full payload, then added to
            // the strip.
            scrollNotificationView.addNotification(n);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceEventBus.unregister(this);
    }
}
