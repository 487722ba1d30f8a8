/*
 * Hosts an HtmlWebView page in a bottom dialog over the live room, whose zoom button switches
 * between full height and the space left beneath a 16:9 video and a header of headInfoHeight px.
 * Each height change is reported through HightChangeCallback, and dismissing reports false and
 * posts MessageEvent 600 on EventBus. As the HtmlWebView listener it also serves the page's file
 * inputs: a request goes to a document picker, or for a camera accept type to a permission check
 * and camera capture. onActivityResult then hands the chosen or captured Uri to the pending
 * WebView callback.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：直播间webview dialog
 */
public class LiveRoomWebViewDialog extends DialogFragment implements HtmlWebView.OnHtmlListener {
    /**
     * Window attributes fetched once in initDialogWindows and edited in place by every
     * switchDialogHight call.
     */
    private WindowManager.LayoutParams wlp;
    private View rootView;
    /**
     * Pixel height subtracted in the reduced layout; it stays 0 when no arguments are set.
     */
    private int headInfoHeight;

    private TextView tvTitle;
    HtmlWebView htmlWebview;
    FrameLayout flyWeb;
    /**
     * Starts true only because switchDialogHight flips it before the first layout, so the dialog
     * first opens at the reduced height.
     */
    private boolean isFullScreen = true;//屏幕高度切换

    HightChangeCallback hightChangeCallback;


    public static LiveRoomWebViewDialog newInstance(int headInfoHeight) {
        LiveRoomWebViewDialog instance = new LiveRoomWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("headInfoHeight", headInfoHeight);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done here because a window feature must be requested before the dialog gets its content,
        // which DialogFragment sets from the view this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        rootView = inflater.inflate(R.layout.dialog_liveroom_webview, container, false);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            headInfoHeight = getArguments().getInt("headInfoHeight", 0);
        }

        // Runs after onCreateView has set rootView, which switchDialogHight needs to reach the
        // zoom button.
        initDialogWindows();
        initView();
    }

    /**
     * 设置window的属性
     */
    private void initDialogWindows() {
        //背景透明
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        //取消dialog的padding
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置dai布局，设置弹出位置
        wlp = getDialog().getWindow().getAttributes();
        // With no dimming, the live room above the dialog stays fully visible.
        wlp.dimAmount = 0f;
        wlp.gravity = Gravity.BOTTOM;
        switchDialogHight();
    }

    private void initView() {
        //关闭dialog
        rootView.findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());
        //切换高度
        rootView.findViewById(R.id.zoomBtn).setOnClickListener(view ->
                switchDialogHight()
        );
        //初始化webview
        initWebView();
    }

    /**
     * Set this before the dialog is shown to receive the first height report, which
     * switchDialogHight sends from onViewCreated.
     */
    public void setCallBack(HightChangeCallback hightChangeCallback) {
        this.hightChangeCallback = hightChangeCallback;
    }

    /**
     * 关闭时通知高度恢复并发送释放事件
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Returns the listener to the non-full-screen state before the dialog goes away, then
        // notifies other subscribers with event 600.
        if (hightChangeCallback != null) hightChangeCallback.whenHightChange(false);
        EventBus.getDefault().post(new MessageEvent(600));
        super.onDismiss(dialogInterface);
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        flyWeb = rootView.findViewById(R.id.flyWeb);
        htmlWebview = new HtmlWebView(getActivity());
        // Link navigation inside the page is handed to handle800OverLoading with this fragment's
        // context.
        htmlWebview.getWebView().setOnOverrideUrlLoading((view, url) -> htmlWebview.getWebView().handle800OverLoading(getContext(), url));
        // Clears the container so only the newly created web view is attached.
        flyWeb.removeAllViews();
        flyWeb.addView(htmlWebview);
        htmlWebview.setOnHtmlListener(this);
        htmlWebview.isAndroidBug5497Workaround(false);
        tvTitle.setText("");
        // Loads the chat page without cache; the empty title set above may later be replaced
        // through setTitle.
        htmlWebview.setHtml5UrlWithNoCache("https://live.chat.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=45");

    }


    /**
     * 切换dialog高度
     */
    private void switchDialogHight() {
        // Toggles first, then applies, so each call flips between the two heights, and the zoom
        // button's selected state mirrors the new mode.
        isFullScreen = !isFullScreen;
        rootView.findViewById(R.id.zoomBtn).setSelected(isFullScreen);
        if (isFullScreen) {
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int videoHeight = (int) (dm.widthPixels * 9f / 16f);
            // For example, a 1080x2340 screen, headInfoHeight 150 and a 66 px status bar give 2340
            // - 607 - 150 - 66 = 1517 px.
            wlp.height = dm.heightPixels - videoHeight - headInfoHeight - BarUtils.getStatusBarHeight();
        }
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The edited attributes take effect only once they are written back to the window.
        getDialog().getWindow().setAttributes(wlp);
        if (hightChangeCallback != null) hightChangeCallback.whenHightChange(isFullScreen);
    }

    @Override
    public void setTitle(String title) {
        // Skips empty titles and any containing http or a question mark, so a URL reported as the
        // page title never replaces the header text.
        if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("?")) {
            tvTitle.setText(title);
        }
    }
    @Override
    public void disableFresh() {
    }

    @Override
    public void setShareView(boolean isShow) {
    }

    @Override
    public void goBack() {
    }

    public interface HightChangeCallback {
        void whenHightChange(boolean isFullScreen);
    }

    /**
     * The two distinct request codes tell onActivityResult whether a result came from the picker
     * or from the camera.
     */
    private static final int CHOOSE_REQUEST_CODE = 36865;
    private static final int CAMERA_REQUEST_CODE = 36866;

    /**
     * Pending WebView callbacks: uploadFile serves the single-Uri chooser path and uploadFiles
     * serves onMyShowFileChooser. Each is cleared after it is answered, so a value is delivered at
     * most once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Capture target Uri, set in sendCameraIntent and read back when the camera returns.
     */
    private Uri imageUri;

    @Override
    public void onMyShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadFiles = filePathCallback;
        // Only the first accept type is checked, and missing or empty accept types fall back to
        // the general picker.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            if ("camera/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                sendCameraIntent(CAMERA_REQUEST_CODE);
            } else {
                openFileChooseProcess();
            }
        } else {
            openFileChooseProcess();
        }
    }

    @Override
    public void openMyFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Uses the same picker as the array path; the acceptType and capture arguments are not
        // consulted.
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }


    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Tries a generic openable-content picker, then an image pick intent. If neither resolves
        // to an installed activity, a toast is shown and both pending callbacks receive null, so
        // the page is not left waiting.
        if (i.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            if (pickIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(Intent.createChooser(pickIntent, "Choose"), CHOOSE_REQUEST_CODE);
            } else {
                ToastUtils.show(getActivity(), "缺少相关组件");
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

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_CODE:
                    if (uploadFile != null) {
                        // A null result intent or null data Uri yields null, and for uploadFiles a
                        // single Uri is wrapped in a one-element array.
                        Uri result = data == null ? null : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = data == null ? null : data.getData();
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera writes to imageUri through EXTRA_OUTPUT, so the result intent is
                    // not read; an empty array is sent if no Uri was prepared.
                    if (uploadFiles != null) {
                        if (imageUri != null) {
                            uploadFiles.onReceiveValue(new Uri[]{imageUri});
                        } else {
                            uploadFiles.onReceiveValue(new Uri[]{});
                        }
                        uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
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

    /**
     * 相机权限
     */
    private void sendCameraIntent(int requestCode) {

        // Storage and camera permissions are requested before the capture intent is built. On
        // denial a toast is shown and the pending callback gets null.
        Rigger.on(getActivity())
                .isShowDialog(true)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .start(new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        // Every capture targets the same temp.jpg, appended directly to the
                        // returned path, so a new photo replaces the previous one; mkdirs creates
                        // the parent folder if it is absent.
                        String path = PathConfig.getFilePath(getContext(), "htzb");
                        File file = new File(path + "temp.jpg");
                        file.getParentFile().mkdirs();
                        File imageFile = new File(file.getPath());

                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From API 24 a FileProvider content Uri under the app's authority is
                        // given to the camera along with read and write grants, while older
                        // versions pass a plain file Uri.
                        if (Build.VERSION.SDK_INT >= 24) {
                            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = FileProvider.getUriForFile(getContext(), "com.briviria.live.provider", imageFile);
                        } else {
                            imageUri = Uri.fromFile(imageFile);
                        }
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(captureIntent, requestCode);
                    }

                    @Override
                    public void onDenied(HashMap<String, Boolean> hashMap) {
                        ToastUtils.show(getContext(), "请开启相机、存储权限");
                        if (uploadFiles != null) {
                            uploadFiles.onReceiveValue(null);
                            uploadFiles = null;
                        }
                    }
                });
    }
}
