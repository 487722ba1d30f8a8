/*
 * All three seek bar callbacks are empty, so a subclass can override one, such as
 * onProgressChanged, and ignore the touch events.
 */
package com.beltavo.voicesdk.simple;

import android.widget.SeekBar;

/**
 * OnSeekBarChangeListener 的空实现，按需覆写
 */
public class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
