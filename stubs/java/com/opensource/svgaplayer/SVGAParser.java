// Stand-in for SVGAPlayer: SVGAParser. It cannot decode the SVGA format here: a source that can be read
// (an asset, a stream, a URL given) becomes an entity of 40 frames at 20 fps, reported on the main thread;
// a missing asset or an unreadable stream reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    static final int FRAMES = 40;
    static final int FPS = 20;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files of an animation (this stand-in has none). */
    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    private void complete(ParseCompletion callback, boolean ok) {
        if (callback == null) return;
        main.post(() -> {
            if (ok) callback.onComplete(new SVGAVideoEntity(FRAMES, FPS));
            else callback.onError();
        });
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        decodeFromAssets(name, callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean ok;
        try (InputStream in = context.getAssets().open(name)) {
            ok = in != null;
        } catch (IOException e) {
            ok = false;
        }
        complete(callback, ok);
    }

    /** An asset name. */
    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback, url != null);
    }

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        boolean ok = inputStream != null;
        if (inputStream != null && closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                ok = false;
            }
        }
        complete(callback, ok);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream);
    }
}
