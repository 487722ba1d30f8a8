/*
 * Lets the user pick one video and one cover image, enter a title and choose a label, then
 * publishes them through a chain of three network calls. Clicks arrive in onViewClick, and picker
 * results return through onActivityResult, which fills selectVideoList or selectCoverList and the
 * previews. Each of these changes re-runs setSendState, which enables the publish button only when
 * the title, tag text, video and cover are all present. Publishing uploads the video first; on
 * success it uploads the cover, and that success submits the record, with one progress dialog
 * spanning the whole chain.
 */
package com.briviria.live.ui.shortvideo.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.jasonutil.util.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.dialog.MProgressDialog;
import com.briviria.live.listener.UploadProgressListener;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.LabelBean;
import com.briviria.live.modle.VideoInfo;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterMedia;
import com.briviria.live.ui.circle.publish.PublishingCircleFragment;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.PictureSelectorUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布短视频
 */

public class ShortVideoPublishingActivity extends BaseActivity {
    /**
     * Assigned by the view injector; null before it runs and after its reset.
     */
    TextView          vCancel;
    TextView          vPublish;
    EditText          vTitle;
    ImageView         vUploadVideo;
    ImageView         vVideoClose;
    TextView          vVideoTime;
    ImageView         vUploadCover;
    ImageView         vCoverClose;
    TextView          vCoverEdit;
    TextView          vTag;
    /**
     * These request codes are passed to the picker and matched in onActivityResult to tell cover
     * results from video results.
     */
    private static final int img_choose_request = 1;
    private static final int video_choose_request = 2;

    /**
     * Publishing reads element 0 of each list, so both must be non-empty; setSendState keeps the
     * publish button disabled until they are.
     */
    private List<LocalMedia> selectCoverList = new ArrayList<>();
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    private MProgressDialog mDialog;


    /**
     * Set by the upload callbacks in turn and read by publishShortVideo.
     */
    private String video_url;
    private String cover_url;
    /**
     * Set when a video is chosen: the duration in seconds (15,500 ms gives 15) and the size in KB
     * (3,145,728 bytes gives 3072).
     */
    private long videoTime;
    private long videoSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
    }

    @Override
    protected void init() {
        // Re-checks the publish button after every edit, so clearing the title disables it again.
        vTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSendState();
            }
        });
        // options1 is the chosen row. It is kept in labelOption for the submit step and shown as
        // tag text, which setSendState requires; with no labels loaded, the tag text is left
        // unchanged.
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            labelOption = options1;
            //返回的分别是三个级别的选中位置
            if (labels != null && labels.size() > 0)
                vTag.setText(labels.get(options1).getTitle());
            setSendState();
        })

                .setTitleSize(18)//标题文字大小
                .setTitleText("请选择")//标题文字
                .setContentTextSize(14)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.c_00BD7E))
                .setTextColorCenter(Color.BLACK)

                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//非dialog模式下,设置ViewGroup, pickerView将会渲染到该ViewGroup中
                .build();
        // This runs after pvOptions is built because the success callback calls
        // pvOptions.setPicker.
        getCollectionLabels();
    }

    /**
     * Receives every click bound by the injector, e.g. R.id.sv_tv_publish starts the upload chain
     * and R.id.sv_tv_cancel closes the screen.
     */
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.sv_iv_cover_close:
                setCoverState("");
                setSendState();
                break;
            case R.id.sv_iv_upload_cover:
                PictureSelectorUtil.selectImage(this, selectCoverList, false, 1, img_choose_request);
                break;
            case R.id.sv_iv_upload_video:
                PictureSelectorUtil.selectVideo(this, selectVideoList, 1, video_choose_request);
                break;
            case R.id.sv_iv_video_close:
                setVideoState(null);
                setSendState();
                break;
            case R.id.sv_tv_cancel:
                finish();
                break;
            case R.id.sv_tv_publish:
                // This is reachable only while the button is enabled, which means both selection
                // lists are non-empty.
                compressionShortVideo();
                break;
            case R.id.sv_tv_tag:
                // The soft keyboard is dismissed before the picker is drawn into the content view.
                hideSoftInput(vTag);
                pvOptions.show();
                break;
        }
    }

    private List<LabelBean> labels = new ArrayList<>();
    private OptionsPickerView<LabelBean> pvOptions;
    private int labelOption;

    /**
     * On success, labels is replaced by the parsed response and handed to the picker. onFault does
     * nothing, so labels stays empty and the picker has no rows.
     */
    private void getCollectionLabels() {
        PersenterMedia.getInstance().getCollectionLabels(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseMapInfo2 tagInfo = (BaseMapInfo2) obj;
                // The response data's string form is parsed as a JSON array of LabelBean.
                labels = JSON.parseArray(tagInfo.getData().toString(), LabelBean.class);
                pvOptions.setPicker(labels);
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Resolves the selected video's path and uploads that file directly.
     */
    private void compressionShortVideo() {
        hideSoftInput(vPublish);
        String videoPath = selectVideoList.get(0).getPath();
        // Picker paths starting with "content" are content URIs, so they are converted to a file
        // path before a File is built.
        if (videoPath.startsWith("content"))
            videoPath = PublishingCircleFragment.getRealFilePath(this, Uri.parse(videoPath));
        final String finalVideoPath = videoPath;
        uploadVideo(new File(finalVideoPath));

    }

    private void uploadVideo(File file) {
        // A new dialog is created for each publish and kept in mDialog, so later callbacks in the
        // chain can hide it.
        mDialog = MProgressDialog.createDialog(this);
        mDialog.setMessage("正在处理中...");
        mDialog.showDialog();
        PersenterMedia.getInstance().uploadVideo(file, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseMapInfo2 mapInfo = (BaseMapInfo2) obj;
                video_url = mapInfo.getData().toString();
                // The dialog stays up while the chain moves on to the cover upload.
                uploadCover();
            }

            @Override
            public void onFault(String errorMsg) {
                // A failure hides the dialog and ends the chain; nothing further is sent.
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }), new UploadProgressListener() {
            @Override
            public void onUploadProgress(final long currentBytesCount, final long totalBytesCount) {
                LogUtil.log("当前：" + currentBytesCount + "   总长度：" + totalBytesCount);
                // The dialog text is changed through runOnUiThread because views must be updated
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialog != null && mDialog.isShowing()) {
                            // The percentage is truncated: 5,242,880 of 10,485,760 bytes gives
                            // 50.0, shown as "50%". A full upload is shown as 99% because the
                            // cover upload and the submit still follow.
                            double d = currentBytesCount * 100.0 / totalBytesCount;
                            String format = (int) d + "%";
                            if (TextUtils.equals(format, "100%")) {
                                mDialog.setMessage("正在上传...99%");
                            } else {
                                mDialog.setMessage("正在上传..." + format);
                            }
                        }
                    }
                });
            }
        });
    }

    private void uploadCover() {
        // Resolved in the same way as the video path, because the cover can also come back as a
        // content URI.
        String videoSrc = selectCoverList.get(0).getPath();
        if (videoSrc.startsWith("content"))
            videoSrc = PublishingCircleFragment.getRealFilePath(this, Uri.parse(videoSrc));

        PersenterMedia.getInstance().upLoadVideoImage(new File(videoSrc), new OnSuccess(getBaseContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                BaseMapInfo2 mapInfo = (BaseMapInfo2) obj;
                cover_url = mapInfo.getData().toString();
                // The cover URL is stored, then the record is submitted.
                publishShortVideo();
            }

            @Override
            public void onFault(String errorMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }));
    }

    private void publishShortVideo() {
        // Sends the title, the id of the label at labelOption, both URLs, the duration in seconds
        // and the size in KB; labelOption starts at 0 if no pick was made.
        PersenterMedia.getInstance().submitVideos(vTitle.getText().toString(), labels.get(labelOption).getId(), video_url, cover_url, videoTime, videoSize, new OnSuccess(getBaseContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object obj) {
                // The dialog is hidden and the server message is toasted on every reply; the
                // screen closes only when the status string is "200".
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                BaseMapInfo2 baseMapInfo = (BaseMapInfo2) obj;
                ToastUtils.showInCenter(getBaseContext(), baseMapInfo.getMessage());
                if ("200".equals(baseMapInfo.getStatus())) {
                    ShortVideoPublishingActivity.this.finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shortvideo_publishing;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, and setSendState runs only on RESULT_OK.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // 图片选择结果回调
                case img_choose_request:
                    // The previous selection is replaced by whatever the picker returned.
                    selectCoverList = PictureSelector.obtainMultipleResult(data);
                    if (selectCoverList.size() > 0) {
                        String videoSrc = selectCoverList.get(0).getPath();
                        if (videoSrc.startsWith("content"))
                            videoSrc = PublishingCircleFragment.getRealFilePath(this, Uri.parse(videoSrc));
                        setCoverState(videoSrc);
                    }

                    break;
                case video_choose_request:
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    if (selectVideoList.size() > 0) {
                        String videoSrc = selectVideoList.get(0).getPath();
                        if (videoSrc.startsWith("content"))
                            videoSrc = PublishingCircleFragment.getRealFilePath(this, Uri.parse(videoSrc));
                        File file = new File(videoSrc);
                        // The limit is 50 × 1024 × 1024 = 52,428,800 bytes. A larger file clears
                        // the selection and is refused; a file that does not exist skips this
                        // check and gets size 0.
                        if (file.exists() && file.length() > 50 * 1024 * 1024) {
                            selectVideoList.clear();
                            ToastUtils.show(this, "文件大于50M，不能上传");
                        } else {
                            videoSize = file.length() / 1024;
                            setVideoState(PublishingCircleFragment.getVideoFirstAndLongTime(videoSrc));
                        }
                    }
                    break;
            }
            // Re-checks the publish button after either kind of result.
            setSendState();
        }
    }

    private void setSendState() {
        // Trimming means a title of only spaces does not count as entered.
        if (vTitle.getText().toString().trim().length() > 0 && vTag.getText().toString().trim().length() > 0 && selectVideoList.size() > 0 && selectCoverList.size() > 0) {
            vPublish.setEnabled(true);
            vPublish.setTextColor(getResources().getColor(R.color.c_00BD7E));
        } else {
            vPublish.setEnabled(false);
            vPublish.setTextColor(getResources().getColor(R.color.gray9));
        }
    }

    /**
     * 设置上传视频状态
     *
     * @param mVideoInfo  null表示删除
     */
    private void setVideoState(VideoInfo mVideoInfo) {
        // A null argument clears the video list and restores the default preview, close button and
        // duration text.
        if (mVideoInfo == null) {

            selectVideoList.clear();
            vUploadVideo.setImageResource(R.mipmap.upload_video_default);
            vVideoClose.setVisibility(View.GONE);
            vVideoTime.setText("");
        } else {
            // getLongTime is in milliseconds; it is stored in seconds but shown as mm:ss from the
            // millisecond value. A non-numeric string makes parseLong throw.
            videoTime = Long.parseLong(mVideoInfo.getLongTime()) / 1000;
            // The preview is the returned first frame with the play icon drawn over its centre.
            vUploadVideo.setImageBitmap(addPlayIcon(mVideoInfo.getFirst(), BitmapFactory.decodeResource(getResources(), R.mipmap.video_play_gray)));
            vVideoClose.setVisibility(View.VISIBLE);
            vVideoTime.setText(formatDuring(Long.parseLong(mVideoInfo.getLongTime())));
        }

    }

    private void setCoverState(String videoSrc) {
        // Null or empty clears the cover; onViewClick passes "" for this.
        if (TextUtils.isEmpty(videoSrc)) {
            selectCoverList.clear();
            vUploadCover.setImageResource(R.mipmap.upload_cover_default);
            vCoverClose.setVisibility(View.GONE);
            vCoverEdit.setVisibility(View.GONE);
        } else {
            // The placeholder is shown until the image loads or if it fails.
            GlideUtil.setImg(this, videoSrc, vUploadCover, R.mipmap.upload_cover_default);
            vCoverClose.setVisibility(View.VISIBLE);
            vCoverEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats milliseconds as mm:ss, dropping whole hours through the modulus. For example,
     * 3,725,000 ms gives minutes 125,000 / 60,000 = 2 and seconds 5,000 / 1000 = 5, which is
     * "02:05".
     */
    public static String formatDuring(long mss) {

        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;

        String m = String.valueOf(minutes);
        String s = String.valueOf(seconds);

        // Single digits are padded to two characters.
        if (m.length() < 2) {
            m = "0" + m;
        }
        if (s.length() < 2) {
            s = "0" + s;
        }
        return m + ":" + s;
    }

    /**
     * Returns a copy of src with watermark drawn at its centre, scaled so the watermark's width is
     * one fifth of src's width. A null or zero-sized src gives null; a null or zero-sized
     * watermark gives src itself.
     */
    public static Bitmap addPlayIcon(Bitmap src, Bitmap watermark) {

        if (src == null) {
            return null;
        }
        if (watermark == null) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        if (w == 0 || h == 0) { // 值非法返回空
            return null;
        }
        if (ww == 0 || wh == 0) { // 值非法返回原图
            return src;
        }
        // Scale factor: with w = 1000 and ww = 100, size is 1000 / 5 / 100 = 2.0, so the icon is
        // drawn 200 pixels wide.
        float size = w * 1.0f / 5 / ww;

        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建新的bitmap
        try {
            Canvas cv = new Canvas(newb);
            // draw src into
            cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src

            // Scaling about the centre keeps the icon centred: its left edge (w - ww) / 2 maps to
            // w / 2 - size × ww / 2.
            cv.scale(size, size, w / 2, h / 2);
            // draw watermark into
            cv.drawBitmap(watermark, (w - ww) / 2, (h - wh) / 2, null);

            cv.save();// 保存
            cv.restore();// 恢复
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }

        return newb;
    }
}
