// Stand-in for the app maker's library "livery": MediaUtils.
package com.sunsta.livery.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** A picture at least three times as high as wide counts as a long image. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
