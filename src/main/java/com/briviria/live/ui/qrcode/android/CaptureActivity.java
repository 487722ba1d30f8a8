/*
 * Opens the camera once the preview surface exists and the activity is resumed, and decodes each
 * preview frame as a QR code. On the first hit it stops frame delivery and routes the text. The
 * hasSurface and resumed flags let either event, surface creation or onResume, be the one that
 * opens the camera. onPause releases the camera so it reopens on the next resume. After routing,
 * the text is returned as codedContent and the screen finishes.
 */
package com.briviria.live.ui.qrcode.android;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.activity.login.QrocdeLoginActivity;
import com.briviria.live.ui.qrcode.bean.ZxingConfig;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫一扫。识别出的内容交给 handleDecode：
 * 电脑端登录码（带 login_code）打开 QrocdeLoginActivity 确认登录（未登录先去登录）；
 * 直播间码（带 roomId）发 MessageEvent(88) 让首页进入直播间；其它网址用 HtmlActivity 打开。
 * 启动参数 zxingConfig（ZxingConfig）。相机预览的每一帧（NV21）用 zxing 识别。
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {

    /**
     * Falls back to a default instance when no extra was passed; here it only selects the tip
     * text.
     */
    private ZxingConfig config;
    private Camera camera;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Surface and resume states are kept separately because the two events can arrive in either
     * order.
     */
    private boolean hasSurface;
    private boolean resumed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void init() {
        setTitle("扫一扫");
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        TextView tvTips = findViewById(R.id.tv_tips);
        tvTips.setText(config.isFullScreenScan() ? "将二维码放入画面内，即可自动扫描" : "将二维码放入框内，即可自动扫描");
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                hasSurface = true;
                // Checking camera == null avoids opening a second camera when onResume has already
                // opened one.
                if (resumed && camera == null) {
                    openCamera(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is not released here; onPause does that.
                hasSurface = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (hasSurface && camera == null) {
            openCamera(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument targets the first back-facing camera and can fail if
            // it is missing or busy. Any failure only shows a toast, and no frames arrive.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (camera != null) {
            // Clearing the callback before stopping and releasing keeps onPreviewFrame from
            // running against a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting camera to null lets the next onResume or surfaceCreated open it again.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The crop covers the whole frame. The first width*height bytes of an NV21 frame are
            // the luminance plane, which is all the reader uses.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // Removing the callback stops later frames, so handleDecode runs once per camera
            // session.
            camera.setPreviewCallback(null);
            handleDecode(result.getText());
        } catch (Exception notFound) {
            // No code was found in this frame; reset clears reader state so the next frame is
            // decoded fresh.
            reader.reset();
        }
    }

    /**
     * 处理扫描结果
     */
    public void handleDecode(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Uri uri = Uri.parse(content);
        String loginCode = uri.getQueryParameter("login_code");
        String roomId = uri.getQueryParameter("roomId");
        if (!TextUtils.isEmpty(loginCode)) {
            if (!SignOutUtil.getIsLogin()) {
                // The login code is not passed along here; only the source page marker is.
                Intent login = new Intent(this, LoginActivity.class);
                login.putExtra("sourcePage", "qrcode_login");
                startActivity(login);
            } else {
                Intent intent = new Intent(this, QrocdeLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("login_code", loginCode);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(roomId)) {
            MessageEvent event = new MessageEvent(88);
            event.setRoomID(roomId);
            EventBus.getDefault().post(event);
        } else if (content.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", content);
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Runs after every branch, so the scanner closes after one result even when nothing was
        // opened.
        setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
        finish();
    }
}
