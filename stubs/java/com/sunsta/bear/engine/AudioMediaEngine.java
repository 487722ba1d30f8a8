// Stand-in for the app maker's library "bear": AudioMediaEngine (plays a short notification beep).
package com.sunsta.bear.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class AudioMediaEngine {
    private final Context context;

    public AudioMediaEngine(Context context) {
        this.context = context;
    }

    public void playBeep() {
        try {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException ignored) {
            // no audio output available
        }
    }

    /** The beep played twice. */
    public void playBeepAgain() {
        playBeep();
        playBeep();
    }
}
