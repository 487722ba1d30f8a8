/*
 * Keeps local copies of the SVGA gift animation files listed by the server. init fetches the list,
 * drops every entry whose target file already exists with nonzero length, and downloads the rest
 * with FileDownloader. Each download lands at getSvgFileByUrl, a cache-directory file named by the
 * MD5 of its URL, which is also where the check looks on later runs. getSvgFileById names files by
 * network and id instead.
 */
package com.beltavo.voicebase.helper;

import com.blankj.utilcode.util.EncryptUtils;
import com.beltavo.voicebase.VoiceApplication;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.UrlManager;
import com.beltavo.voicebase.model.SvgInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.FilePathUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

public class SvgGiftHelper {

    public static void init() {
        HttpRequest.getApiImpl().getSvgList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .filter(webSvgs -> {
                    // 去掉本地已下载的文件
                    ListIterator<SvgInfo> listIterator = webSvgs.listIterator();
                    // Entries are removed through the iterator so that the list can shrink while
                    // it is being walked; the list itself is changed in place.
                    while (listIterator.hasNext()) {
                        SvgInfo webSvg = listIterator.next();
                        // String.valueOf turns a null URL into "null", so every entry without a
                        // URL maps to the same file name.
                        File svgFile = getSvgFileByUrl(String.valueOf(webSvg.getSvga()));
                        if (svgFile.exists()) {
                            // An empty file at the path counts as missing, so that entry is
                            // downloaded again.
                            if (svgFile.length() > 0) {
                                listIterator.remove();
                            }
                        }
                    }
                    // The filter always passes; it is used only for its side effect of trimming
                    // the list.
                    return true;
                })
                .subscribe(new HttpSubscriber<List<SvgInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.e("get svg error > ", e.getMessage());
                    }

                    @Override
                    public void onNext(List<SvgInfo> data) {
                        // An empty list here means every file is already on disk.
                        if (ListUtils.isEmpty(data)) return;
                        for (SvgInfo info : data) {
                            downloadSvg(info);
                        }
                    }
                });
    }


    /**
     * This can be called directly as well, and it always downloads, even when init's existence
     * check would have skipped the file.
     */
    public static void downloadSvg(SvgInfo svgInfo) {
        LogUtils.i("start download svg > " + svgInfo);
        FileDownloader.getImpl()
                .create(svgInfo.getSvga())
                .setPath(getSvgFileByUrl(String.valueOf(svgInfo.getSvga())).getAbsolutePath())
                .setForceReDownload(true)
                .addFinishListener(baseDownloadTask -> LogUtils.i("download svg completed > " + svgInfo))
                .setListener(new FileDownloadLargeFileListener() {
                    // These overrides are required by the abstract listener; progress, pause and
                    // warning are not tracked.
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
                        LogUtils.i("download svg completed > " + svgInfo);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    // Errors are only logged. If the file is still missing or empty, the next init
                    // call retries it.
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.e("download svg error > " + svgInfo + "  error :" + e.getMessage());
                    }
                }).start();
    }

    /**
     * This produces "<network>_<id>", e.g. id "12" gives the UrlManager.getNetWork() value
     * followed by "_12". This naming differs from the URL-hash names that init and downloadSvg
     * use.
     */
    public static File getSvgFileById(String id) {
        File svgCacheDir = FilePathUtils.getSvgFilePath(VoiceApplication.getInstance().getApplication());
        return new File(svgCacheDir, String.format("%s_%s", UrlManager.getNetWork(), id));
    }

    public static File getSvgFileByUrl(String url) {
        File svgCacheDir = FilePathUtils.getSvgFilePath(VoiceApplication.getInstance().getApplication());
        // The same URL always yields the same 32-character hex name, so repeat runs find earlier
        // downloads.
        return new File(svgCacheDir, EncryptUtils.encryptMD5ToString(url));
    }
}
