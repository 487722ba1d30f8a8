/*
 * Sets a downloaded chat-bubble image as a view's background and keeps a cached copy per URL. The
 * cache file is named by the MD5 of the URL plus a ".9.png" suffix and is used directly when it
 * exists. Otherwise FileDownloader fetches the image to that path, and the background is set on
 * the view's thread once the download completes. loadNinePatch builds a NinePatchDrawable, with
 * padding from NinePatchChunk.deserialize, when the bitmap carries a nine-patch chunk, and a plain
 * BitmapDrawable otherwise.
 */
package com.beltavo.voicebase.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.aliyun.utils.EncodeUtils;
import com.beltavo.voicebase.utils.FilePathUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 房间气泡, 使用chunk数据重新判定背景的拉伸区, 动态加载ninepatchdrawable
 */
public class QiPaoManager {

    public static void loadBubbleRes(final Context context, final View view, final String url) {
        // A given URL always maps to the same file name, so a finished download serves later calls
        // without a network request.
        File file = new File(FilePathUtils.getQiPaoFilePath(context), EncodeUtils.getMD5(url) + ".9.png");
        final String localPath = file.getAbsolutePath();
        if (file.exists()) {

            // On a cache hit the file is decoded and the background set synchronously, on the
            // calling thread.
            view.setBackground(loadNinePatch(localPath, context));
        } else {
            // setForceReDownload makes the downloader fetch again even if it has a record for this
            // path. The error and other callbacks are empty, so a failed download leaves the
            // view's background as it was.
            FileDownloader.getImpl().create(url)
                    .setPath(localPath)
                    .setForceReDownload(true)
                    .addFinishListener((task) -> {
                    }).setListener(new FileDownloadLargeFileListener() {
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // The change is posted to the view because a background must be set on its
                    // thread, not the thread that runs the callback.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setBackground(loadNinePatch(localPath, context));
                        }
                    });
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {

                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            }).start();

        }
    }

    private static Drawable loadNinePatch(String localPath, Context context) {
        final Bitmap _bitmap = BitmapFactory.decodeFile(localPath);
        // An undecodable file is deleted so the next call downloads it again, and the null return
        // clears the view's background.
        if (_bitmap == null) {
            new File(localPath).delete();
            return null;
        }
        byte[] _chunk = _bitmap.getNinePatchChunk();
        Drawable _d = null;
        // Only a bitmap with a valid chunk is stretched as a nine-patch, and its padding is read
        // from that chunk and passed to the drawable.
        if (NinePatch.isNinePatchChunk(_chunk)) {

            NinePatchChunk _chunk2 = NinePatchChunk.deserialize(_chunk);


            _d = new NinePatchDrawable(context.getResources(), _bitmap,
                    _chunk, _chunk2.mPaddings, null);
        } else {
            _d = new BitmapDrawable(context.getResources(), _bitmap);
        }
        return _d;
    }


    public static class NinePatchChunk {
        public final Rect mPaddings = new Rect();
        public int[] mDivX;
        public int[] mDivY;
        public int[] mColor;
        public static final int TRANSPARENT_COLOR = 0;
        public static final int NO_COLOR = 0x00000001;

        private static void readIntArray(int[] data, ByteBuffer buffer) {
            for (int i = 0, n = data.length; i < n; ++i) {
                data[i] = buffer.getInt();
            }
        }

        /**
         * Stretch divs come in start/end pairs, so a count of 0 or an odd count such as 3 is
         * rejected.
         */
        private static void checkDivCount(int length) {
            if (length == 0 || (length & 0x01) != 0) {
                throw new RuntimeException("invalid nine-patch: " + length);
            }
        }

        /**
         * Reads in native byte order: a flag byte (0 returns null), then count bytes for x divs, y
         * divs and colors. Two ints are skipped, then come the left, right, top and bottom
         * paddings, one more skipped int and the three arrays. With counts 2, 2 and 9 that is 4 +
         * 8 + 16 + 4 + 52 = 84 bytes.
         */
        public static NinePatchChunk deserialize(byte[] data) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
            boolean wasDeserialized = byteBuffer.get() != 0;
            if (!wasDeserialized) {
                return null;
            }
            final NinePatchChunk chunk = new NinePatchChunk();
            chunk.mDivX = new int[byteBuffer.get()];
            chunk.mDivY = new int[byteBuffer.get()];
            chunk.mColor = new int[byteBuffer.get()];

            checkDivCount(chunk.mDivX.length);
            checkDivCount(chunk.mDivY.length);

            // skip 8 bytes
            byteBuffer.getInt();
            byteBuffer.getInt();

            chunk.mPaddings.left = byteBuffer.getInt();
            chunk.mPaddings.right = byteBuffer.getInt();
            chunk.mPaddings.top = byteBuffer.getInt();
            chunk.mPaddings.bottom = byteBuffer.getInt();

            // skip 4 bytes
            byteBuffer.getInt();

            readIntArray(chunk.mDivX, byteBuffer);
            readIntArray(chunk.mDivY, byteBuffer);
            readIntArray(chunk.mColor, byteBuffer);
            return chunk;
        }

    }
}
