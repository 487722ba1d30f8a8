/*
 * Shows a bottom-anchored dialog with an HtmlWebView that loads Constants.BASE_URL_H5 plus a
 * worldcup path carrying the user's token, and lets the user switch between full height and a
 * reduced height that leaves room above for the player and header. onViewCreated reads the header
 * height, sizes the window through switchDialogHeight, then builds the views and the web view. The
 * dialog is also the web view's listener: it takes page titles and answers the page's file
 * requests by opening a content chooser or the camera, then hands the result back through the
 * stored ValueCallback in onActivityResult. Height changes and dismissal are reported to an
 * optional HeightChangeCallback.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.BarUtils;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.briviria.live.R;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomWorldCupDialog extends DialogFragment implements HtmlWebView.OnHtmlListener {

    private View rootView;
    private TextView tvTitle;
    HtmlWebView htmlWebview;
    FrameLayout flyWeb;

    /**
     * Window attributes fetched once in initDialogWindows and reused by every switchDialogHeight
     * call, so they must be set before the first toggle.
     */
    private WindowManager.LayoutParams wlp;

    /**
     * Height in pixels of the header shown above this dialog, subtracted in reduced-height mode;
     * stays 0 when no arguments are present.
     */
    private int headInfoHeight;
    /**
     * Starts true so that the toggle in initDialogWindows flips it to false; the dialog therefore
     * opens at the reduced height with the zoom button unselected.
     */
    private boolean isFullScreen = true;

    /**
     * The header height travels in the arguments Bundle so it survives fragment re-creation and is
     * read back in onViewCreated.
     */
    public static LiveRoomWorldCupDialog newInstance(int headInfoHeight) {
        LiveRoomWorldCupDialog dialog = new LiveRoomWorldCupDialog();

        Bundle args = new Bundle();
        args.putInt("headInfoHeight", headInfoHeight);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        rootView = inflater.inflate(R.layout.dialog_liveroom_webview, container, false);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);//标题
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            headInfoHeight = getArguments().getInt("headInfoHeight", 0);
        }
        // Window sizing must run after headInfoHeight is read, because switchDialogHeight
        // subtracts it and also looks up the zoom button in rootView.
        initDialogWindows();
        initView();
    }


    private void initDialogWindows() {
        // A transparent background and zero decor padding let the layout fill the window edge to
        // edge.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

        wlp = getDialog().getWindow().getAttributes();
        //显示在下面
        wlp.dimAmount = 0f;
        wlp.gravity = Gravity.BOTTOM;
        switchDialogHeight();
    }

    private void initView() {


        tvTitle.setTextColor(Color.parseColor("#FFFFFF"));

        //布局控制
        rootView.findViewById(R.id.top_layout).setBackgroundResource(R.drawable.shape_cd0b47_grad);
        //关闭按钮控制
        ImageView closeBtn = rootView.findViewById(R.id.ivClose);
        closeBtn.setColorFilter(Color.parseColor("#FFFFFF"));
        closeBtn.setOnClickListener(v -> dismiss());
        //拉伸
        ImageView zoomBtn = rootView.findViewById(R.id.zoomBtn);
        zoomBtn.setColorFilter(Color.parseColor("#FFFFFF"));
        // Each tap flips between full height and reduced height.
        zoomBtn.setOnClickListener(v -> {
            switchDialogHeight();
        });

        initWebView();
    }

    HeightChangeCallback heightChangeCallback;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dismissal is reported to the callback as not full screen, then a MessageEvent with code
        // 600 is posted on the default EventBus, both before the base handling runs.
        if (heightChangeCallback != null) {
            heightChangeCallback.whenHeightChange(false);
        }
        EventBus.getDefault().post(new MessageEvent(600));
        super.onDismiss(dialog);
    }

    private void initWebView() {
        flyWeb = rootView.findViewById(R.id.flyWeb);
        htmlWebview = new HtmlWebView(getActivity());
        // Every URL the page tries to open goes through handle800OverLoading, and its boolean
        // result is returned as the override decision.
        htmlWebview.getWebView().setOnOverrideUrlLoading((view1, url1) -> {
            return htmlWebview.getWebView().handle800OverLoading(getContext(), url1);
        });
        // Clearing the container first keeps only one web view inside it if this runs again.
        flyWeb.removeAllViews();
        flyWeb.addView(htmlWebview);
        htmlWebview.setOnHtmlListener(this);
        htmlWebview.isAndroidBug5497Workaround(false);
        // The title starts empty and is filled later by setTitle when the page reports one.
        tvTitle.setText("");

        // The user's token is passed as a query parameter of the page URL, and the page is loaded
        // through the no-cache call.
        String url = Constants.BASE_URL_H5 + "worldcup?token=" + SignOutUtil.getToken();
        htmlWebview.setHtml5UrlWithNoCache(url);
    }


    /**
     * 切换高度
     */
    private void switchDialogHeight() {
        isFullScreen = !isFullScreen;
        // The zoom button's selected state mirrors full-screen mode so a state-based drawable can
        // show the current size.
        rootView.findViewById(R.id.zoomBtn).setSelected(isFullScreen);
        if (isFullScreen) {
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // Reduced height leaves room for a 16:9 player as wide as the screen. Example: on a
            // 1080 x 2340 screen the player takes (int)(1080*9/16f) = 607 px; with headInfoHeight
            // 120 and an 80 px status bar the dialog gets 2340-607-120-80 = 1533 px.
            int playerHeight = (int) (outMetrics.widthPixels * 9 / 16f);
            wlp.height = outMetrics.heightPixels - playerHeight - headInfoHeight - BarUtils.getStatusBarHeight();
        }
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The attributes must be reapplied to the window for the new height to take effect.
        getDialog().getWindow().setAttributes(wlp);
        //全屏和半屏切换接口
        if (heightChangeCallback != null) {
            heightChangeCallback.whenHeightChange(isFullScreen);
        }
    }

    @Override
    public void setTitle(String title) {
        // Titles that are empty or contain "http" or "?" are ignored and the previous title stays;
        // a page whose title is its own URL, for example, leaves the header unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (title.contains("http")) {
            return;
        }
        if (title.contains("?")) {
            return;
        }
        tvTitle.setText(title);
    }

    /**
     * Pending web view callbacks: the array form comes from onMyShowFileChooser, the single form
     * from openMyFileChooser; each is answered once in onActivityResult or onDenied and then
     * cleared.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private ValueCallback<Uri> uploadFile;
    /**
     * Request codes that let onActivityResult tell a chooser result from a camera result.
     */
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    private static final int CAMERA_REQUEST_CODE = 0x9002;

    @Override
    public void goBack() {

    }

    @Override
    public void onMyShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadFiles = filePathCallback;
        if ((fileChooserParams != null) && (fileChooserParams.getAcceptTypes() != null) && (fileChooserParams.getAcceptTypes().length > 0)) {
            String acceptType = fileChooserParams.getAcceptTypes()[0];
            if ("camera/*".equals(acceptType)) {
                sendCameraIntent(CAMERA_REQUEST_CODE);
            } else {
                openFileChooseProcess();
            }

        } else {
            openFileChooseProcess();

        }
    }

    @Override
    @SuppressWarnings("unused")
    public void openMyFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadFile = uploadMsg;
        openFileChooseProcess();
    }

    private void openFileChooseProcess() {
        Intent photoIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is offered, because the page's accept types are not applied here.
        photoIntent.setType("*/*");
        startActivityForResult(Intent.createChooser(photoIntent, "Choose"), CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result codes other than OK or CANCELED leave both callbacks pending.
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri;
            switch (requestCode) {
                case CHOOSE_REQUEST_CODE:
                    if (uploadFile != null) {
                        // A missing intent or missing data is passed on as null. For the
                        // multi-file callback it is also passed on as null.
                        resultUri = (intent == null) ? null : intent.getData();
                        uploadFile.onReceiveValue(resultUri);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        resultUri = (intent == null) ? null : intent.getData();
                        uploadFiles.onReceiveValue(resultUri == null ? null : new Uri[]{resultUri});
                        uploadFiles = null;
                    }
                    break;

                case CAMERA_REQUEST_CODE:
                    if (uploadFiles != null) {
                        if (imageUri != null) {
                            // The camera writes to imageUri, so the result intent's data is not
                            // read; without a Uri the page receives an empty array instead of
                            // null.
                            uploadFiles.onReceiveValue(new Uri[]{imageUri});
                        } else {
                            uploadFiles.onReceiveValue(new Uri[]{});
                        }

                        uploadFiles = null;
                    }

                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled chooser or camera answers every pending callback with null.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    private Uri imageUri;

    private void sendCameraIntent(int uploadImageFromCamera) {
        // Requests storage and camera permissions through Rigger with its dialog shown; the
        // capture only starts in onGranted.
        Rigger.on(getActivity())
                .isShowDialog(true)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                .start(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        /*************************打开相机*************************/
                        String path = PathConfig.getFilePath(getContext(), "htzb");
                        // The photo always goes to the same temp.jpg under the htzb folder, so
                        // each capture replaces the previous one.
                        final File file = new File(path + "temp.jpg");
                        //创建文件夹
                        file.getParentFile().mkdirs();// 先把文件的父类文件夹创建了
                        //创建路径
                        File rawOut = new File(file.getPath());
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = FileProvider.getUriForFile(getContext(), "com.briviria.live.provider", rawOut);
                        } else {
                            imageUri = Uri.fromFile(rawOut);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Write and read grants let the camera app store the photo through the
                        // shared Uri.
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivityForResult(cameraIntent, uploadImageFromCamera);
                    }

                    @Override
                    public void onDenied(HashMap<String, Boolean> permissionMap) {
                        ToastUtils.show(getContext(), "请开启相机、存储权限");
                        // On denial the pending page request is answered with null so it does not
                        // stay open.
                        if (uploadFiles != null) {
                            uploadFiles.onReceiveValue(null);
                            uploadFiles = null;
                        }
                    }
                });
    }

    /**
     * Must be called before the dialog is shown to receive the first height report, which happens
     * during onViewCreated.
     */
    public void setCallBack(HeightChangeCallback callBack) {
        this.heightChangeCallback = callBack;
    }

    /**
     * Receives true when the dialog becomes full height, and false when it shrinks or is
     * dismissed.
     */
    public interface HeightChangeCallback {
        void whenHeightChange(boolean isFullScreen);
    }

    @Override
    public void setShareView(boolean bol) {

    }

    @Override
    public void disableFresh() {

    }
}
