/*
 * Wraps Glide's StandardGifDecoder to load a whole GIF from a stream and return single frames as
 * bitmaps. read must succeed before getFrame returns anything useful. getFrame rewinds the decoder
 * and steps forward to the requested index on each call. SimpleBitmapProvider allocates fresh
 * bitmaps and arrays and its release methods do nothing, so the memory is left to garbage
 * collection.
 */
package com.briviria.live.ui.livechatroom;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取一张 GIF 并取出其中某一帧（聊天里的礼物图标只显示一帧）。read 成功返回 0。
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;

    /**
     * Keeps the parsed GIF between read and getFrame calls, so one instance serves one image.
     */
    private final StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());

    /**
     * 读入整张 GIF 并关闭输入流。
     */
    public int read(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream is copied into memory in 16 KiB chunks because the decoder takes a byte
            // array.
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Any decoder status other than OK maps to STATUS_FORMAT_ERROR.
            return decoder.read(out.toByteArray()) == StandardGifDecoder.STATUS_OK ? STATUS_OK : STATUS_FORMAT_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
            return STATUS_FORMAT_ERROR;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public int getFrameCount() {
        return decoder.getFrameCount();
    }

    /**
     * 第 n 帧（从 0 开始）；超出范围时为 null。
     */
    public Bitmap getFrame(int n) {
        // Cost grows with n, because frame n is reached by decoding frames 0 through n; for
        // example, getFrame(3) decodes four frames.
        if (n < 0 || n >= decoder.getFrameCount()) {
            return null;
        }
        // Rewinds so that the stepping below always starts from the first frame, whatever earlier
        // calls did.
        decoder.resetFrameIndex();
        for (int i = 0; i < n; i++) {
            decoder.advance();
            decoder.getNextFrame();
        }
        decoder.advance();
        return decoder.getNextFrame();
    }

    private static class SimpleBitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
