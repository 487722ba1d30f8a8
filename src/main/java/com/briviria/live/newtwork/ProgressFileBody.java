/*
 * Streams a file as an OkHttp request body in 6 KiB reads. After each read is flushed to the sink,
 * the running byte count and the total are reported to an UploadProgressListener.
 */
package com.briviria.live.newtwork;

import com.example.jasonutil.util.LogUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressFileBody extends RequestBody {

    /**
     * Each read takes at most 6144 bytes. A 15000-byte file, for example, gives progress callbacks
     * at 6144, 12288 and 15000.
     */
    public static final int SEGMENT_SIZE = 6 * 1024;

    protected File file;
    protected String contentType;
    protected UploadProgressListener listener;//上传进度的接口

    public ProgressFileBody(File file, String contentType, UploadProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        // The length is read from the file system on each call, so the file must not change size
        // between this call and writeTo.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        Source in = null;
        try {
            in = Okio.source(file);
            long read;
            long uploaded = 0;
            // Each read goes straight into the sink's buffer, and the flush that follows pushes it
            // on. The reported count therefore covers bytes already handed to the sink.
            while ((read = in.read(sink.buffer(), SEGMENT_SIZE)) != -1) {

                uploaded += read;//每次读取都累加
                sink.flush();
                listener.onProgress(uploaded, fileLength);
                LogUtil.log("TTT:"+uploaded+"---"+fileLength);
            }
        } finally {
            // The file source is closed whether the loop ends normally or fails partway through.
            Util.closeQuietly(in);
        }
    }

    public interface UploadProgressListener {
        void onProgress(long currentLength, long totalLength);
    }
}
