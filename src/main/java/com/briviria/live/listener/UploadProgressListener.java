/*
 * Callback that reports the bytes uploaded so far against the upload's total byte count.
 */
package com.briviria.live.listener;

/**
 * 上传进度
 */
public interface UploadProgressListener {

    void onUploadProgress(long currentBytesCount, long totalBytesCount);
}
