/*
 * Runs one shared countdown for a red-envelope rain and passes its start, per-second ticks and
 * finish to every registered callback. A RED_ENVELOPE_RAIN_COUNT_DOWN event on the bus starts it
 * with the event's time turned from seconds into milliseconds. Each new start cancels the previous
 * timer first.
 */
package com.beltavo.voicebase.manage;

import android.os.CountDownTimer;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.RERCountDownInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopeRainManager {

    /**
     * Created lazily under a class lock, so concurrent first calls all get the same instance.
     */
    public static RedEnvelopeRainManager getInstance() {
        synchronized (RedEnvelopeRainManager.class) {
            if (instance == null)
                instance = new RedEnvelopeRainManager();
        }
        return instance;
    }

    private static RedEnvelopeRainManager instance;

    private CountDownTimer redEnvelopeCountDownTimer;

    public interface CountDownCallback {
        void onStart(long millisInFuture);

        void onTick(long l);

        void onFinish();
    }

    /**
     * Callbacks run in the order they were added. The list does not reject duplicates, so a
     * callback added twice is called twice.
     */
    private List<CountDownCallback> countDownCallbacks = new ArrayList<>();

    public void addCountDownCallback(CountDownCallback callback) {
        countDownCallbacks.add(callback);
    }

    public void removeCountDownCallback(CountDownCallback callback) {
        countDownCallbacks.remove(callback);
    }

    public RedEnvelopeRainManager() {
        VoiceEventBus.register(this);
    }

    /**
     * Example: times 10000 gives a tick about every second with the remaining milliseconds, then
     * onFinish. Callbacks get onStart(10000) only after the timer has started, and cancelling
     * first keeps a single timer reporting.
     */
    public void startCountDownTimer(long times) {
        stopCountDownTimer();

        redEnvelopeCountDownTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long l) {
                for (CountDownCallback callback : countDownCallbacks) {
                    callback.onTick(l);
                }
            }

            @Override
            public void onFinish() {
                for (CountDownCallback callback : countDownCallbacks) {
                    callback.onFinish();
                }
            }
        };
        redEnvelopeCountDownTimer.start();
        for (CountDownCallback callback : countDownCallbacks) {
            callback.onStart(times);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent message) {
        switch (message.getEventType()) {
            case MessageEvent.RED_ENVELOPE_RAIN_COUNT_DOWN:
                RERCountDownInfo info = (RERCountDownInfo) message.getData();
                // A time of 5 starts a 5000 ms countdown.
                startCountDownTimer(info.getTime() * 1000);
                break;
        }
    }

    /**
     * Does nothing when no timer is running; a cancelled timer sends no onFinish to the callbacks.
     */
    public void stopCountDownTimer() {
        if (redEnvelopeCountDownTimer != null) {
            redEnvelopeCountDownTimer.cancel();
            redEnvelopeCountDownTimer = null;
        }
    }
}
