/*
 * Lets a signed-in user post text to a topic, with either a set of images or one video attached,
 * and submit it through AnchorImpl.sendTopic. init binds the views, and a text watcher keeps the
 * send button and the character counter current. The image and video buttons open a picker, and
 * onActivityResult turns the result into either mImgs (image paths followed by a "添加" placeholder
 * tile that the grid adapter shows) or selectVideoList plus a cover thumbnail. On send, sendTopic
 * picks a branch from the text, mImgs and the video list, and each branch ends in sendCirclePost.
 * One lazily created progress dialog is shared by every upload path.
 */
package com.briviria.live.ui.activity.topic;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.beltavo.voicebase.emoji.Emoticon;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.example.jasonutil.util.FileUtil;
import com.example.jasonutil.util.LogUtil;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.MProgressDialog;
import com.briviria.live.listener.UploadProgressListener;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.ImgBean;
import com.briviria.live.modle.VideoInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.presenter.PersenterMedia;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.person.itemhelper.SpaceItemDecoration;
import com.briviria.live.ui.adapter.HotAnchorUploadImgAdapter;
import com.briviria.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.briviria.live.ui.chatroom.SystemUtil;
import com.briviria.live.ui.circle.publish.PublishingCircleFragment;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.PictureSelectorUtil;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.livery.style.PictureParameterStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener so that the single onClick below handles all six buttons registered
 * in init.
 */
public class PublishingTopicActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_content_input;
    private TextView tv_content_input_no;
    private TextView send_topic;

    private SmartRefreshLayout srl_refresh_layout;
    RecyclerView mRecyclerView;
    private HotAnchorUploadImgAdapter adapter;

    /**
     * Request code for the image picker. The video picker uses the literal 188, and
     * onActivityResult branches on both codes.
     */
    private static final int img_choose_request = 1;
    /**
     * Media last returned by the image picker. It is passed back to the picker as the preselection
     * and to the preview, and its indices line up with mImgs while the placeholder stays last.
     */
    private List<LocalMedia> selectImgList = new ArrayList<>();
    private List<Emoticon> emoticonList = new ArrayList<>();
    /**
     * Checked by sendTopic only when the text is empty. Each reset clears it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Replaced as a whole by the picker result for request 188. Only its first element is used for
     * the upload path and the cover.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();
    private ImageView iv_emoticon;
    private boolean bgColor = false;
    public GridView emoticonGv;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    /**
     * One dialog shared by the post, video and cover uploads. It is created on first need and then
     * reused, so each caller sets its own message.
     */
    private MProgressDialog mDialog;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private boolean videoIsupload = false;
    /**
     * Paths shown in the image grid, with "添加" as the last entry while there are fewer than maxImg
     * images. initAdapter creates it, and click handlers and results dereference it afterwards.
     */
    private List<String> mImgs;
    private ImageView iv_finish, iv_image, iv_video, iv_play, iv_del;
    private ImageView ivImg;
    /**
     * Cover PNG written by getImagePathBitmap from the video's first frame. It is null until a
     * video has been picked.
     */
    private File videoimageFile;
    private String videoUrl;
    private String image_url;
    private String videoImgURL;
    private String imgURL;
    private LinearLayout ll_anchor_video;
    RelativeLayout LlAnchorVideo;
    /**
     * Read from the "topicId" extra and sent as a decimal string. It stays 0 when the extra is
     * absent, so the server receives "0".
     */
    private int topicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        if (getIntent() != null) {
            topicId = getIntent().getIntExtra("topicId", 0);
        }
    }

    @Override
    protected void init() {
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        iv_emoticon = findViewById(R.id.iv_emoticon);
        emoticonGv = findViewById(R.id.gv_emoticon);
        et_content_input = findViewById(R.id.et_content_input);


        iv_image = findViewById(R.id.iv_image);
        iv_video = findViewById(R.id.iv_video);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        ll_anchor_video = findViewById(R.id.ll_anchor_video);
        ivImg = findViewById(R.id.ivImg);
        srl_refresh_layout = findViewById(R.id.srl_refresh_layout);
        tv_content_input_no = findViewById(R.id.tv_content_input_no);
        send_topic = findViewById(R.id.send_topic);
        iv_play = findViewById(R.id.iv_play);
        iv_del = findViewById(R.id.iv_del);

        iv_finish.setOnClickListener(this);
        iv_emoticon.setOnClickListener(this);
        iv_image.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        send_topic.setOnClickListener(this);

        // The refresh layout only wraps the content; both pull-to-refresh and load-more are
        // switched off.
        srl_refresh_layout.setEnableRefresh(false);
        srl_refresh_layout.setEnableLoadMore(false);


        // Hides the emoticon grid when the finger lifts from the input. Returning false lets the
        // EditText still place the cursor and raise the keyboard.
        et_content_input.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    emoticonGv.setVisibility(View.GONE);
                    break;
            }
            return false;
        });

        et_content_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. It recomputes whether send is enabled and writes the
                // counter as length over 200, so 12 characters show "12/200" and an empty box
                // shows "0/200".
                try {
                    setSendState();
                    Log.i("et_c", et_content_input.getText().toString().length() + "");
                    if (et_content_input.getText().toString().length() > 0) {
                        tv_content_input_no.setText(et_content_input.getText().toString().length() + "/" + 200);
                    } else {
                        tv_content_input_no.setText(0 + "/" + 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Creates mImgs and the grid adapter. onClick and onActivityResult dereference mImgs, so
        // this must run during init.
        initAdapter();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_emoticon:
                // Opening the grid plays a 100 ms bottom_in animation, builds the emoticon adapter
                // on first use and hides the soft keyboard so the grid takes its place. Closing
                // plays a 240 ms bottom_out animation.
                if (View.GONE == emoticonGv.getVisibility()) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
                    animation.setDuration(100);
                    emoticonGv.startAnimation(animation);
                    emoticonGv.setVisibility(View.VISIBLE);
                    initEmoticonGridView();
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
                    animation.setDuration(240);
                    emoticonGv.startAnimation(animation);
                    emoticonGv.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_image:
                // Picking images drops any chosen video, resets the cover to bg_100, shows the
                // grid and hides the video button, so a post carries images or a video, not both.
                // This picker allows at most 6 images.
                goneEmoticonAndjp();
                selectVideoList.clear();
                Glide.with(this).load(R.drawable.bg_100).into(ivImg);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_anchor_video.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                getWeChatStyle();
                PictureSelectorUtil.selectImage(this, selectImgList, false, 6, img_choose_request);
                break;
            case R.id.iv_video:
                // Hides the image button for the same either-or rule and opens the video picker
                // under request code 188.
                goneEmoticonAndjp();
                iv_image.setVisibility(View.GONE);
                int duration = 1;
                PictureSelectorUtil.selectVideoAnchor1(this, null, duration, 188);
                break;
            case R.id.iv_del:
                // Clears all three selection lists and resets the cover. It restores the
                // placeholder only when mImgs is empty, hides both previews, shows both picker
                // buttons again and recomputes the send state.
                selectList.clear();
                selectImgList.clear();
                selectVideoList.clear();
                Glide.with(this).load(R.drawable.bg_100).into(ivImg);
                if (mImgs.size() < 1) {
                    mImgs.add("添加");
                }
                mRecyclerView.setVisibility(View.GONE);
                ll_anchor_video.setVisibility(View.GONE);
                iv_video.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.VISIBLE);
                setSendState();
                break;
            case R.id.send_topic:
                goneEmoticonAndjp();
                sendTopic();
                break;
            default:
                break;
        }
    }

    /**
     * Branches on what is attached. mImgs.size() > 1 means at least one real image, for example
     * two images plus "添加" give 3. With text present, images win over video, and text alone posts
     * with no attachments. With empty text, images come first, then a video if selectList or
     * selectVideoList is non-empty; otherwise send is disabled. Any exception is printed and
     * swallowed.
     */
    private void sendTopic() {


        try {
            if (!TextUtils.isEmpty(et_content_input.getText().toString())) {
                if (mImgs.size() > 1) {
                    Log.e("sendcircle", " //文字 + 图片");
                    uploadMultiImg();
                } else if (selectVideoList.size() > 0) {
                    Log.e("sendcircle", " /文字 + 视频");
                    sendVideo();
                } else {
                    Log.e("sendcircle", " 纯文字");
                    sendCirclePost(null, null, null);
                }
            } else {
                if (mImgs.size() > 1) {
                    Log.e("sendcircle", "纯图片");
                    uploadMultiImg();


                } else if (selectList.size() > 0 || selectVideoList.size() > 0) {
                    Log.e("sendcircle", "//纯视频");
                    sendVideo();


                } else {
                    send_topic.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the "添加" placeholder from the shared mImgs before turning each remaining path into a
     * File. The grid therefore loses its add tile until a later reset puts it back, and the post
     * is sent with no video.
     */
    private void uploadMultiImg() {

        List<File> fileList = new ArrayList<>();
        if (mImgs.size() > 1) {
            if (mImgs.contains("添加")) {
                mImgs.remove("添加");
            }
            for (int i = 0; i < mImgs.size(); i++) {
                File imgFile = new File(mImgs.get(i));
                fileList.add(imgFile);
            }
        }
        sendCirclePost(fileList, null, null);


    }

    /**
     * Stores the first video's path in the videoPath field so the permission callback can read it.
     * content URIs are resolved to a file path first, which can yield null.
     */
    private void sendVideo() {

        videoPath = selectVideoList.get(0).getPath();
        Log.e("getImagePathBitmap", "" + videoPath);
        if (videoPath.startsWith("content")) {
            videoPath = getRealFilePath(this, Uri.parse(videoPath));
        }
        // Upload runs only after WRITE_EXTERNAL_STORAGE is granted. A denial shows the app's
        // authorization prompt and sends nothing.
        Rigger.on(this).isShowDialog(true).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).start(new PermissionCallback() {
            @Override
            public void onGranted() {
                if (selectVideoList.size() > 0) {
                    PathConfig.getFilePath(PublishingTopicActivity.this, "htzb");
                    File videoFIle = new File(videoPath);
                    // The limit is 70 * 1024 * 1024 = 73,400,320 bytes. A larger existing file
                    // shows a toast and stops. Any other case, including a file that does not
                    // exist, goes on to sendCirclePost.
                    if (videoFIle.exists() && videoFIle.length() > 70 * 1024 * 1024) {
                        ToastUtils.show(PublishingTopicActivity.this, "文件大于70M，不能上传");
                    } else {
                        sendCirclePost(null, null, videoFIle);
                    }
                }
            }

            @Override
            public void onDenied(HashMap<String, Boolean> permissions) {
                AuthorizationCheck.authorizationPrompt(PublishingTopicActivity.this, AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
            }
        });
    }

    /**
     * Uploads the video cover as a one-file list and returns at once when no cover was made. A
     * newly created dialog gets an empty message, while a reused one gets the cover-upload
     * message. vurl is only used in log lines.
     */
    private void uploadMultiImgOne(String vurl) {
        if (videoimageFile == null) {
            return;
        }
        List<File> fileList = new ArrayList<>();
        String imgUrl = videoimageFile.getPath();
        fileList.add(videoimageFile);
        Log.e("uploadMultiImg", imgUrl + "视频上传成功" + vurl);
        if (null == mDialog) {
            mDialog = MProgressDialog.createDialog(this);
            mDialog.setMessage("");
            mDialog.showDialog();
        } else {
            mDialog.setMessage("图片上传视频封面图...");
            mDialog.showDialog();
        }
        new PersenterMedia().uploadMultiImg(fileList, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }

                BaseMapInfo2 imgMapInfo = (BaseMapInfo2) data;
                Log.e("uploadMultiImg", imgMapInfo.getData().toString());
                try {
                    // The response data is read as a JSON array of ImgBean, and each path is
                    // logged. A parse error is printed and swallowed.
                    List<ImgBean> imgBeans = JSON.parseArray(imgMapInfo.getData().toString(), ImgBean.class);
                    for (int j = 0; j < imgBeans.size(); j++) {
                        Log.e("uploadMultiImg", imgBeans.get(j).getPath() + "图片上传成功" + vurl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFault(String errMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                Log.e("uploadMultiImg", "图片上传失败" + vurl);

            }
        }));
    }


    /**
     * Uploads the video file with a progress dialog, showing the dialog only if it is not already
     * visible. On success it hides the dialog and uploads the cover, passing Constants.BASE_URL
     * joined with the returned data.
     */
    private void uploadVideo(File videoFIle) {
        if (null == mDialog) {
            mDialog = MProgressDialog.createDialog(this);
        }
        mDialog.setMessage("正在处理中...");
        if (!mDialog.isShowing()) {
            mDialog.showDialog();
        }
        UploadProgressListener uploadProgressListener = new UploadProgressListener() {
            @Override
            public void onUploadProgress(final long currentBytesCount, final long totalBytesCount) {
                LogUtil.log("当前：" + currentBytesCount + "   总长度：" + totalBytesCount);
                // Progress is posted with runOnUiThread because the dialog is a view and must be
                // changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialog != null && mDialog.isShowing()) {
                            // The percent is truncated to an int, so 512 of 2048 bytes gives 25
                            // and shows "...25%". A full 100% is shown as 99% until the success
                            // callback hides the dialog.
                            int percent = ((int) (currentBytesCount * 1.0 * 100 / totalBytesCount));
                            String percentStr = percent + "%";
                            if (TextUtils.equals(percentStr, "100%")) {
                                mDialog.setMessage("正在上传视频...99%");
                            } else {
                                mDialog.setMessage("正在上传视频..." + percentStr);
                            }
                        }
                    }
                });
            }
        };
        new PersenterMedia().uploadVideo(videoFIle, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(Object data) {
                BaseMapInfo2 makeOrderInfo = (BaseMapInfo2) data;
                Log.e("video_url", makeOrderInfo.getData().toString() + "");
                if (mDialog != null && makeOrderInfo.getData().toString() != null) {
                    mDialog.hideDialog();
                    uploadMultiImgOne(Constants.BASE_URL + makeOrderInfo.getData().toString());
                }
            }

            @Override
            public void onFault(String errMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
            }
        }), uploadProgressListener);
    }


    /**
     * Not signed in opens LoginActivity and sends nothing. The dialog is created and shown only
     * when none exists; an existing one is reused without being shown again here.
     */
    private void sendCirclePost(List<File> filesList, String videoStr, File videoFile) {
        if (!SignOutUtil.getIsLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (mDialog == null) {
            mDialog = MProgressDialog.createDialog(this);
            mDialog.setMessage("正在参与话题");
            mDialog.showDialog();
        }

        // Sends the text, the topic id as a string, user id, token, optional video file and
        // optional image files. Text-only posts pass null for both attachments.
        mAnchorImpl.sendTopic(et_content_input.getText().toString(), topicId + "", SignOutUtil.getUserId(), SignOutUtil.getToken(), videoFile, filesList, new com.briviria.live.modle.http.OnSuccess(this, new com.briviria.live.modle.http.OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                Log.e("sendcircle", data + "");
                // The raw response is parsed with Gson into HotJsonBean. When isSuccess() is
                // false, nothing beyond hiding the dialog happens.
                HotJsonBean testJsonBean = GsonTool.json2Bean(data, new TypeToken<HotJsonBean>() {
                }.getType());
                if (testJsonBean.isSuccess()) {

                    if (testJsonBean.getData() != null) {
                        // "200" clears every selection, resets mImgs to just "添加", and finishes
                        // the screen. "700" opens login. Any other status shows the server
                        // message. The view reset below runs only after "200".
                        if (testJsonBean.getStatus().equals("200")) {
                            ToastUtils.show(PublishingTopicActivity.this, "参与话题成功");
                            selectImgList.clear();
                            selectList.clear();
                            selectImgList.clear();
                            selectVideoList.clear();
                            Glide.with(PublishingTopicActivity.this).load(R.drawable.bg_100).into(ivImg);
                            mImgs.clear();
                            if (mImgs.size() < 1) {
                                mImgs.add("添加");
                            }
                            finish();

                        } else if (testJsonBean.getStatus().equals("700")) {
                            Intent intent = new Intent(PublishingTopicActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        } else {
                            ToastUtils.show(PublishingTopicActivity.this, testJsonBean.getMsg());
                            return;
                        }
                        // finish() only schedules the activity's destruction, so these view resets
                        // still run right after it on the "200" path. They refresh the grid, clear
                        // the text, restore both picker buttons and empty setLongTime.
                        adapter.notifyDataSetChanged();
                        et_content_input.setText("");
                        mRecyclerView.setVisibility(View.GONE);
                        ll_anchor_video.setVisibility(View.GONE);
                        iv_video.setVisibility(View.VISIBLE);
                        iv_image.setVisibility(View.VISIBLE);
                        setLongTime = "";
                    } else {
                        // Reached when the call succeeds but carries no data.
                        ToastUtils.show(PublishingTopicActivity.this, "参与话题失败");
                    }
                }
            }

            @Override
            public void onFault(String errMsg) {
                if (mDialog != null) {
                    mDialog.hideDialog();
                }
                ToastUtils.show(PublishingTopicActivity.this, "参与话题失败");
                Log.e("sendcircle", "sendCirclePosterror");
            }
        }));
    }


    /**
     * Builds the emoticon adapter only once, so later toggles reuse it. The adapter and dp
     * conversion use the application context.
     */
    private void initEmoticonGridView() {
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emoticonGv.setAdapter(emoticonGvAdapter);
            emoticonGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Inserts the emoticon's tag text at the cursor and covers it with an
                    // ImageSpan of the mipmap whose name is the emoticon id, sized 20 by 20 dp. If
                    // that resource is not found (resId 0), nothing is inserted.
                    Emoticon emoticon = emoticonList.get(position);
                    int start = et_content_input.getSelectionStart();
                    String emojiPath = emoticon.getTag();
                    Log.e("SPAN_", emojiPath + "-" + et_content_input.getText().length() + "--" + emojiPath.length());
                    // Rejects an insert that would pass 2000 characters. For example, 1995
                    // characters plus a 6-character tag give 2001, so a toast is shown and nothing
                    // is added.
                    if (et_content_input.getText().length() + emojiPath.length() > 2000) {
                        ToastUtils.show(PublishingTopicActivity.this, "消息字数过多，请分条发送");
                        return;
                    }
                    SpannableString spannableString = new SpannableString(emojiPath);
                    int resId = getResources().getIdentifier(emoticon.getId(), "mipmap", getPackageName());
                    if (resId != 0) {
                        Drawable drawable = getResources().getDrawable(resId);
                        drawable.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));
                        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        spannableString.setSpan(span, 0, emojiPath.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        et_content_input.getText().insert(start, spannableString);
                    }
                }
            });

            // The list is filled after the adapter is attached, so notifyDataSetChanged makes the
            // grid draw it.
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the emoticon grid and the keyboard. It uses the decor view's window token so the
     * keyboard closes whichever view has focus.
     */
    private void goneEmoticonAndjp() {
        goneEmoticon();
        InputMethodManager imm = (InputMethodManager) PublishingTopicActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(PublishingTopicActivity.this.getWindow().getDecorView().getWindowToken(), 0);
    }


    public void goneEmoticon() {
        emoticonGv.setVisibility(View.GONE);
    }

    private PictureParameterStyle mPictureParameterStyle;

    /**
     * Builds a fresh picker style on every call, keeps it in mPictureParameterStyle and returns
     * it. Colors come from app resources through ContextCompat, and the status, title and
     * navigation bars share one fixed dark color.
     */
    public PictureParameterStyle getWeChatStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 图片列表背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_color_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_color_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.num_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.ic_white_close;

        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册列表右侧按钮字体默认非选中颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册列表右侧按钮字体选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册列表右侧按钮背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 微信样式 选择器
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册标题背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式选择器样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式标题栏左侧箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.ic_white_back;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 微信预览选中样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 微信底部预览字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 微信底部不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 微信底部勾选画数字样式的 可点击完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 微信底部勾选画数字样式的 不可点击完成字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 微信预览页面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.ic_white_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.black);
        // 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 相册导航栏颜色
        mPictureParameterStyle.pictureNavBarColor=Color.parseColor("#393a3e");

        return mPictureParameterStyle;
    }

    /**
     * Send is enabled only while the text is non-empty. Picking or removing media calls this too,
     * but attachments alone never enable the button.
     */
    private void setSendState() {
        try {
            if (!TextUtils.isEmpty(et_content_input.getText().toString())) {

                send_topic.setEnabled(true);
            } else {
                send_topic.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initAdapter() {
        // mImgs starts as the single "添加" entry, and the adapter holds this same list object.
        // Later changes to mImgs followed by notifyDataSetChanged are what redraw the grid.
        mImgs = new ArrayList<>();

        mImgs.add("添加");
        adapter = new HotAnchorUploadImgAdapter(this, mImgs);

        // Shows a three-column grid. Nested scrolling is off so the grid does not scroll
        // separately from its parent.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 3, 11, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.addOnItemListener(new HotAnchorUploadImgAdapter.OnItemListener() {
            @Override
            public void onAddClick(int position) {
                goneEmoticonAndjp();
                getWeChatStyle();
                // The add tile opens the picker with a limit of 9, while the image button in
                // onClick uses 6. Both preselect selectImgList.
                PictureSelectorUtil.selectImage(PublishingTopicActivity.this, selectImgList, false, 9, img_choose_request);
            }

            @Override
            public void onImgClick(int position) {
                goneEmoticonAndjp();
                // Previews selectImgList at the tapped position. This works because the
                // placeholder is last, so the grid index equals the media index.
                PictureSelector.create(PublishingTopicActivity.this)
                        .themeStyle(R.style.picture_white_style1)
                        .openExternalPreview(position, selectImgList);
            }

            @Override
            public void onDelClick(int position) {
                goneEmoticonAndjp();
                // Removes the same index from both lists, then isNeedShowAdd restores the
                // placeholder. Removing the last image empties mImgs entirely, placeholder
                // included, and shows the video button again. For example, ["a","添加"] with index 0
                // deleted becomes ["添加"], then [].
                selectImgList.remove(position);
                mImgs.remove(position);
                isNeedShowAdd();
                if (selectImgList.size()<1){

                        iv_video.setVisibility(View.VISIBLE);
                        mImgs.clear();
                }
                adapter.notifyDataSetChanged();


                setSendState();
            }

            @Override
            public void onlongPress(HotAnchorUploadImgAdapter.MyViewHolder myViewHolder) {

            }
        });
    }

    /**
     * Inserts the path just before the last entry, which is expected to be the placeholder, so
     * ["添加"] plus "a" becomes ["a","添加"]. mImgs must be non-empty, since size() - 1 would be -1 on
     * an empty list.
     */
    public void addImgs(String path) {
        int position = mImgs.size() - 1;
        mImgs.add(position, path);
        adapter.notifyDataSetChanged();
        isNeedShowAdd();
    }

    //最大上传数
    int maxImg = 9;

    /**
     * Over maxImg entries, the last entry is dropped. For example, 9 images plus "添加" make 10
     * entries, and removing the last leaves 9 images and no add tile. Otherwise "添加" is appended
     * if it is missing.
     */
    void isNeedShowAdd() {
        if (mImgs.size() > maxImg) {
            mImgs.remove(mImgs.size() - 1);
        } else {
            if (!mImgs.contains("添加")) {
                mImgs.add("添加");
            }
        }
    }

    private String videoPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("1111111111", requestCode + "----" + resultCode + "====");

        // Cancelling the image picker resets the screen only when no images were chosen before, so
        // an earlier selection survives a cancelled reopen.
        if (resultCode == RESULT_CANCELED && requestCode == img_choose_request) {

            if (selectImgList.size() < 1) {
                Log.e("1111111111", requestCode + "----" + resultCode + "==1==");
                iv_image.setVisibility(View.VISIBLE);
                iv_video.setVisibility(View.VISIBLE);
                selectList.clear();
                selectImgList.clear();
                selectVideoList.clear();
                Glide.with(this).load(R.drawable.bg_100).into(ivImg);
                if (mImgs.size() < 1) {
                    mImgs.add("添加");
                }
                mRecyclerView.setVisibility(View.GONE);
                ll_anchor_video.setVisibility(View.GONE);
            }
        }
        // Cancelling the video picker always resets every selection and shows both picker buttons
        // again.
        if (resultCode == RESULT_CANCELED && requestCode == 188) {
            iv_image.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.VISIBLE);
            selectList.clear();
            selectImgList.clear();
            selectVideoList.clear();
            Glide.with(this).load(R.drawable.bg_100).into(ivImg);
            if (mImgs.size() < 1) {
                mImgs.add("添加");
            }
            mRecyclerView.setVisibility(View.GONE);
            ll_anchor_video.setVisibility(View.GONE);

        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: //视频

                    // A picked video replaces selectVideoList and clears mImgs, placeholder
                    // included. It then shows the video panel with its play icon and builds the
                    // cover through goDetails.
                    selectVideoList = PictureSelector.obtainMultipleResult(data);
                    mImgs.clear();
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    iv_play.setVisibility(View.VISIBLE);
                    ll_anchor_video.setVisibility(View.VISIBLE);
                    if (selectVideoList!=null&&selectVideoList.size()>1){
                        Log.e("selectVideoList","selectVideoList");
                        iv_del.setVisibility(View.VISIBLE);
                    }else {
                        Log.e("selectVideoList","selectVid111eoList");

                    }

                    goDetails();
                    setSendState();

                    break;
                case img_choose_request:
                    iv_video.setVisibility(View.GONE);
                    //获取选择器返回的数据

                    selectImgList.clear();
                    mImgs.clear();
                    mImgs.add("添加");
                    selectImgList = PictureSelector.obtainMultipleResult(data);
                    if (selectImgList != null) {
                        for (LocalMedia media : selectImgList) {
                            String path;
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            } else {
                                path = media.getPath();
                            }
                            addImgs(path);
                        }
                    }
                    setSendState();

                    break;
                default:
                    break;
            }
        }

        Log.e("onActivityResult", "onActivityResult");
    }

    /**
     * Marks a video as chosen and writes the cover from the first frame, showing it with rounded
     * corners. Any failure is printed and leaves the previous cover in place.
     */
    private void goDetails() {
        videoIsupload = true;
        try {
            videoimageFile = getImagePathBitmap();

            GlideUtil.setRoundedCornersImg(this, videoimageFile, ivImg, R.mipmap.album);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Formatted video duration from getImagePathBitmap. It is emptied again after a successful
     * post.
     */
    private String setLongTime = "";


    private File getImagePathBitmap() {
        // The local videoPath hides the field of the same name, so resolving a content URI here
        // does not change the path sendVideo uses.
        String videoPath = selectVideoList.get(0).getPath();
        Log.e("getImagePathBitmap", "" + videoPath);
        if (videoPath.startsWith("content")) {
            videoPath = getRealFilePath(this, Uri.parse(videoPath));
        }

        VideoInfo videoInfo = PublishingCircleFragment.getVideoFirstAndLongTime(videoPath);
        Bitmap bitmap = videoInfo.getFirst();
        setLongTime = videoInfo.getLongTime();
        Log.e("getImagePathBitmap", "---" + videoPath + "----" + setLongTime);
        try {
            // The raw duration is parsed as a long and formatted. If parsing fails, the
            // unformatted string is kept.
            setLongTime = PublishingCircleFragment.formatDuring(Long.parseLong(setLongTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getImagePathBitmap", "---" + videoPath + "----" + setLongTime);

        // The cover is saved as a PNG with a generated name in the app's image directory, and the
        // full path is kept in image_url.
        image_url = FileUtil.getImageDirString(this) + FileUtil.createFileName(".png");
        return FileUtil.saveBitmapFile(bitmap, image_url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
