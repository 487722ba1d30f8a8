// Stand-in for SVGAPlayer: SVGAVideoEntity (a parsed animation: frame count, fps, its images).
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SVGAVideoEntity {
    private final int frames;
    private final int fps;
    /** Images of the animation by key (read by reflection in the app's SvgaUtils). */
    private HashMap<String, Bitmap> imageMap = new HashMap<>();

    SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }

    /** Drops the images. */
    public void clear() {
        imageMap.clear();
    }
}
