/*
 * All four SVGA player callbacks do nothing, so a subclass overrides only the events it needs.
 */
package com.beltavo.voicesdk.simple;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGACallback 的空实现，按需覆写
 */
public class SimpSVGACallback implements SVGACallback {

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
