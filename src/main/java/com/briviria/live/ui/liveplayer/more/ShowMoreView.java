/*
 * Panel with a speed radio group and seek bars for brightness and volume. The constructor inflates
 * the layout and applies the starting values. It then attaches internal listeners that forward
 * each event to whichever outer listener is set at that moment. Outer listeners can therefore be
 * set after construction, and events that arrive with no listener set are dropped.
 */
package com.briviria.live.ui.liveplayer.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.briviria.live.R;
import com.briviria.live.ui.liveplayer.view.SpeedValue;

/**
 * 播放器「更多」面板：倍速（rb_speed_normal / onequartern / onehalf / twice）、亮度与音量滑杆（0-100）。
 */
public class ShowMoreView extends LinearLayout {

    private final RadioGroup rgSpeed;
    private final SeekBar seekLight;
    private final SeekBar seekVoice;
    private OnSpeedCheckedChangedListener onSpeedCheckedChangedListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.alivc_dialog_more, this, true);
        rgSpeed = findViewById(R.id.alivc_rg_speed);
        seekLight = findViewById(R.id.seek_light);
        seekVoice = findViewById(R.id.seek_voice);
        // The starting values are applied before the internal listeners are attached, so they
        // raise no callbacks. A null moreValue leaves the layout's defaults.
        if (moreValue != null) {
            rgSpeed.check(speedId(moreValue.getSpeed()));
            seekLight.setProgress(moreValue.getScreenBrightness());
            seekVoice.setProgress(moreValue.getVolume());
        }
        // The raw radio button id is passed on, not a SpeedValue.
        rgSpeed.setOnCheckedChangeListener((group, checkedId) -> {
            if (onSpeedCheckedChangedListener != null) {
                onSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
            }
        });
        seekLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        // The volume bar works like the light bar: during a drag, start, each progress change and
        // stop are forwarded in that order.
        seekVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
    }

    /**
     * Example: Twice maps to rb_speed_twice. One, null and any value not listed fall back to the
     * normal button.
     */
    private static int speedId(SpeedValue speed) {
        if (speed == SpeedValue.OneQuartern) {
            return R.id.rb_speed_onequartern;
        } else if (speed == SpeedValue.OneHalf) {
            return R.id.rb_speed_onehalf;
        } else if (speed == SpeedValue.Twice) {
            return R.id.rb_speed_twice;
        }
        return R.id.rb_speed_normal;
    }

    /**
     * Unlike the starting values, this runs with the listeners attached, so a changed value
     * reaches onLightSeekChangeListener with fromUser false.
     */
    public void setBrightness(int brightness) {
        seekLight.setProgress(brightness);
    }

    /**
     * Works like setBrightness, for the volume bar and its listener.
     */
    public void setVoiceVolume(int volume) {
        seekVoice.setProgress(volume);
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        this.onSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        this.onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        this.onVoiceSeekChangeListener = listener;
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    /**
     * onStart and onStop bracket a user drag. onProgress comes in between and also for changes
     * made in code.
     */
    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}
