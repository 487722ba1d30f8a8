/*
 * Image view that spins as a music indicator. playMusic moves from stopped to playing, from
 * playing to paused, and from paused back to playing, while stopMusic resets to stopped.
 */
package com.lk.superclub.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class MusicButton extends AppCompatImageView {
    private ObjectAnimator objectAnimator;

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    /**
     * Public and writable; holds one of the STATE_ constants and starts at STATE_STOP.
     */
    public int state;

    public MusicButton(Context context) {
        super(context);
        init();
    }

    public MusicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        state = STATE_STOP;
        // One full turn every 3000 ms at constant speed, repeating without end (-1 is
        // ValueAnimator.INFINITE).
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    public void playMusic() {
        if (state == STATE_STOP) {
            objectAnimator.start();
            state = STATE_PLAYING;
        }else if(state == STATE_PAUSE){
            objectAnimator.resume();
            state = STATE_PLAYING;
        }else if (state == STATE_PLAYING){
            // Calling it while playing pauses rather than restarts, so the button works as a
            // toggle.
            objectAnimator.pause();
            state = STATE_PAUSE;
        }
    }

    public void stopMusic(){
        // end() jumps to the final value of 360 degrees, which looks the same as the starting 0.
        objectAnimator.end();
        state = STATE_STOP;
    }
}
