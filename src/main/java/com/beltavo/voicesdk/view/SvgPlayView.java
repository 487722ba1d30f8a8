/*
 * Plays gift SVGA animations. While attached, it listens on the voice event bus for gift messages
 * and passes each gift's id and svga value to a queue task. That queue task is bound to the single
 * SVGAImageView inflated from the layout. Two event types feed the queue: MESSAGE_TEXT_GIFT, whose
 * payload is reshaped into a TextMessage through Gson, and room_add_message_to_list, whose payload
 * must already be a TextMessage carrying a category 1 gift. Detaching unregisters from the bus and
 * clears the image view through SvgaUtils.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.GiftMessage;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.utils.SvgaUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.task.SvgQueueTask;
import com.beltavo.voicesdk.task.SvgTask;
import com.opensource.svgaplayer.SVGAImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：礼物svg
 */
public class SvgPlayView extends FrameLayout {

    private SvgQueueTask svgQueueTask;
    //svg
    private SVGAImageView svgaImageView;


    public SvgPlayView(Context context) {
        super(context);
        init(context);
    }

    public SvgPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SvgPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this. The queue task is built around the view found after
     * inflation, so the layout must contain svg_image_view.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.view_svg_play_vs, this);
        svgaImageView = findViewById(R.id.svg_image_view);
        svgQueueTask = new SvgQueueTask(svgaImageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach and unregistered on detach, so events reach this view
        // only while it is attached.
        VoiceEventBus.register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);
        SvgaUtils.clearByImageView(svgaImageView);
    }

    /**
     * Runs on the main thread, where the image view may be touched. Event types other than the two
     * cases below fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        switch (event.getEventType()) {
            case MessageEvent.MESSAGE_TEXT_GIFT: {
                // The payload's runtime type is not assumed. It is written to JSON and read back
                // as a TextMessage, so any object whose JSON fields match TextMessage, such as a
                // map, is accepted.
                String messageData = GsonAdapter.getGson().toJson(event.getData());
                TextMessage textMessage = GsonAdapter.getGson().fromJson(messageData, TextMessage.class);
                GiftMessage.GiftInfo giftItem = textMessage.getGiftModel().getGiftItem();
                // The numeric gift id becomes the task's string key, for example 305 becomes
                // "305".
                svgQueueTask.putTask(new SvgTask(String.valueOf(giftItem.getGiftId()),giftItem.getSvga()));
                break;
            }
            case MessageEvent.room_add_message_to_list: {
                Object data = event.getData();
                // This path takes the payload as-is and skips any payload that is not already a
                // TextMessage object.
                if (!(data instanceof TextMessage )) break;
                TextMessage messageData = (TextMessage)data;
                GiftMessage giftModel = messageData.getGiftModel();
                GiftMessage.GiftInfo giftItem = giftModel != null ? giftModel.getGiftItem() : null;
                // Only gifts of category 1 are queued here. A message without a gift model, or
                // with any other category, is dropped.
                if(null ==giftModel ||  (giftModel.getGiftItem().getGiftCategory() != 1)) break;
                svgQueueTask.putTask(new SvgTask(String.valueOf(giftItem.getGiftId()),giftItem.getSvga()));
                break;
            }
        }

    }
}
