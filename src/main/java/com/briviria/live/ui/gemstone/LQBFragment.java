/*
 * Shows a web page inside the fragment for logged-in users and a login prompt otherwise, and
 * serves the page's file and camera upload requests. initUIViews chooses between the two states.
 * It runs again whenever a MessageEvent with id 6, 7 or 600 arrives, so the page is rebuilt on
 * those events. An upload request stores the page's callback and starts a picker or camera
 * activity; afterFileChooseGoing then hands the result back and clears the callback. onDestroyView
 * detaches and destroys the web view and unregisters from EventBus.
 */
package com.briviria.live.ui.gemstone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.widget.web.HtmlWebView;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LQBFragment extends Fragment implements HtmlWebView.OnHtmlListener {
    LinearLayout llyNotLogin;

    FrameLayout flyWeb;

    TextView tvBtn;

    HtmlWebView htmlWebview;

    private View view;

    public static LQBFragment newInstance() {
        return new LQBFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lqb, container, false);
        ButterKnife.inject(this, view);
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUIViews();
    }

    public void initUIViews() {
        // The login button's listener is set again on each logged-out call, replacing the previous
        // one.
        if (!SignOutUtil.getIsLogin()) {
            llyNotLogin.setVisibility(View.VISIBLE);
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.star(getActivity(), LoginActivity.class);
                }
            });
        } else {
            llyNotLogin.setVisibility(View.GONE);
            initWebView();
        }
    }

    /**
     * Each call replaces the web view: the new one is created first, the container is emptied, and
     * then the old one is stopped and destroyed, leaving only one page in flyWeb.
     */
    private void initWebView() {
        HtmlWebView oldWebview = htmlWebview;
        htmlWebview = new HtmlWebView(getActivity());
        // URL overrides are passed to handle800OverLoading on the new instance.
        htmlWebview.getWebView().setOnOverrideUrlLoading((webView, url) ->
                htmlWebview.getWebView().handle800OverLoading(getContext(), url));
        flyWeb.removeAllViews();
        if (oldWebview != null) {
            oldWebview.getWebView().stopLoading();
            oldWebview.getWebView().destroy();
        }
        flyWeb.addView(htmlWebview);
        htmlWebview.setOnHtmlListener(this);
        // The query carries the user id and token, a fixed height of 0, fixed source flags and the
        // current time in milliseconds, so every built URL differs.
        String url = Constants.LQB_PWA
                + "uid=" + SignOutUtil.getUserId()
                + "&token=" + SignOutUtil.getToken()
                + "&height=" + 0
                + "&sourceFrom=1&userCenterSource=8"
                + "&time=" + System.currentTimeMillis();
        htmlWebview.setHtml5UrlWithNoCache(url);
    }

    /**
     * These listener callbacks are empty, so calls to them have no effect here.
     */
    @Override
    public void setTitle(String title) {
    }

    @Override
    public void goBack() {
    }

    @Override
    public void disableFresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // ButterKnife.reset has already nulled flyWeb, so the parent is read from the web view
        // itself. The web view is removed from it before JavaScript is disabled, history is
        // cleared and destroy is called.
        if (htmlWebview != null) {
            ViewParent parent = htmlWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(htmlWebview);
            }
            htmlWebview.getWebView().stopLoading();
            htmlWebview.getWebView().getSettings().setJavaScriptEnabled(false);
            htmlWebview.getWebView().clearHistory();
            htmlWebview.getWebView().clearView();
            htmlWebview.getWebView().removeAllViews();
            htmlWebview.getWebView().destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int code = event.getMsgId();
        // Ids 6, 7 and 600 rebuild the view, and any other id is ignored; 600 is the id
        // HomeGemFragment posts from its home icon.
        if (code == 6 || code == 7 || code == 600) {
            initUIViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setShareView(boolean enable) {
    }

    /**
     * Request codes that tell picker results from camera results apart in onActivityResult.
     */
    private static final int CHOOSE_REQUEST_CODE = 36865;
    private static final int CAMERA_REQUEST_CODE = 36866;
    /**
     * uploadFile serves the single-Uri chooser path and uploadFiles the array path. Each is set
     * when a request starts and nulled once answered, so it is answered only once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Set when the camera intent is built and sent back when the camera result arrives.
     */
    private Uri imageUri;
    private boolean isOnresumeByFunctionClicl = false;

    private void sendCameraIntent(int requestCode) {
        // The camera starts only after the storage and camera permissions are granted. On denial
        // the array callback receives null, so the page is not left waiting.
        Rigger.on(getActivity())
                .isShowDialog(true)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA
                ).start(new PermissionCallback() {
            @Override
            public void onGranted() {
                String filePath = PathConfig.getFilePath(getContext(), "htzb");
                // The photo always goes to the same temp.jpg under the app path, so each capture
                // overwrites the previous one.
                File tempFile = new File(filePath + "temp.jpg");
                tempFile.getParentFile().mkdirs();
                File outImage = new File(tempFile.getPath());
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(getContext(), "com.briviria.live.provider", outImage);
                } else {
                    imageUri = Uri.fromFile(outImage);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(cameraIntent, requestCode);
            }

            @Override
            public void onDenied(HashMap<String, Boolean> permissions) {
                ToastUtils.show(getContext(), "请开启相机、存储权限");
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }
        });
    }

    @Override
    public void onMyShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadFiles = filePathCallback;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            if ("camera/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                sendCameraIntent(CAMERA_REQUEST_CODE);
            } else {
                openFileChooseProcess();
            }
        } else {
            openFileChooseProcess();
        }
        isOnresumeByFunctionClicl = true;
    }

    @Override
    public void openMyFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadFile = callback;
        openFileChooseProcess();
        isOnresumeByFunctionClicl = true;
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        afterFileChooseGoing(requestCode, resultCode, intent);
    }

    private void afterFileChooseGoing(int requestCode, int resultCode, Intent intent) {
        // On OK, a chooser result goes to whichever callback is pending, as a one-element array on
        // the array path, or as null if no data came back. A camera result sends imageUri, or an
        // empty array if none was set. Result codes other than OK or CANCELED leave the callbacks
        // pending.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_REQUEST_CODE:
                    if (uploadFile != null) {
                        Uri result = intent == null ? null : intent.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = intent == null ? null : intent.getData();
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    if (uploadFiles != null) {
                        if (imageUri != null) {
                            uploadFiles.onReceiveValue(new Uri[]{imageUri});
                        } else {
                            uploadFiles.onReceiveValue(new Uri[0]);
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
}
