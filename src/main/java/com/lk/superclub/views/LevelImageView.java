/*
 * An image view that remembers its drawable level, skips calls that would not change it, and can
 * step through levels cyclically from 0 to maxLevel minus 1.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LevelImageView extends androidx.appcompat.widget.AppCompatImageView {

    private int imageLevel = 0;

    private int maxLevel = 44;

    public LevelImageView(Context context) {
        super(context);
    }

    public LevelImageView(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelImageView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageLevel(int level) {
        // Repeating the same level returns early, so the drawable is not asked to change.
        if(imageLevel == level)
            return;

        super.setImageLevel(level);
        imageLevel = level;
    }

    public int getImageLevel(){
        return imageLevel;
    }

    /**
     * With the default maxLevel of 44, level 43 steps to 0. maxLevel must be non-zero, or the
     * remainder throws ArithmeticException.
     */
    public void nextLevel(){
        //每调用一次，level值递增一次，按maxLevel取余循环播放
        setImageLevel((imageLevel + 1) % maxLevel);
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }


}
