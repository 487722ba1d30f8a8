/*
 * Shows a full-screen dialog holding a poster image and a QR code, and when a share button is
 * tapped it saves the poster as a JPEG and hands the file to a share helper. onCreate reads
 * posterType and qrCodeUrl from the arguments, onCreateDialog inflates and binds the layout, and
 * onActivityCreated fills in the background and the QR image. A tap sets shareType and requests
 * storage permission; when it is granted, savePosterImage writes posterLayout's drawing cache on
 * an io thread through savePicture, then on the main thread triggers a media scan and dispatches
 * on shareType. saveDisposable is disposed in onDestroyView before the views are reset.
 */
package com.briviria.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.example.jasonutil.permission.AuthorizationCheck;
import com.example.jasonutil.permission.PermissionCallback;
import com.example.jasonutil.permission.Rigger;
import com.briviria.live.R;
import com.briviria.live.thirdparty.QqShare;
import com.briviria.live.thirdparty.WXUtil;
import com.briviria.live.thirdparty.WeiBoShare;
import com.briviria.live.utils.QRCodeUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class SharePosterDialogFragment extends DialogFragment {
    /**
     * These view fields are assigned by the injector in onCreateDialog and nulled in
     * onDestroyView; they stay package-visible so the injector can set them.
     */
    RelativeLayout posterLayout;
    ImageView posterBg;
    ImageView posterQrCode;
    TextView weixin;
    TextView pengyouquan;
    TextView qq;
    TextView kongjiang;
    TextView weibo;
    TextView cancelBtn;

    private Dialog dialog;
    private Context mContext;
    private SharePosterDialogListener mListener;
    private String qrCodeUrl;
    /**
     * A value of 1 selects the poster_share background; any other value, including the default 0,
     * selects poster_invite.
     */
    private int posterType;
    /**
     * Holds only the most recent save, since each new subscription overwrites it.
     */
    private Disposable saveDisposable;

    /**
     * Values 0 to 4 follow the button order weixin, pengyouquan, qq, kongjiang, weibo. The field
     * is read only when a save completes, so its value at that moment decides where the file is
     * sent.
     */
    private int shareType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, posterType stays 0 and qrCodeUrl stays null.
        Bundle bundle = getArguments();
        if(bundle != null) {
            posterType = bundle.getInt("posterType");
            qrCodeUrl = bundle.getString("qrCodeUrl");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent because the dialog owns the root; binding must
        // happen here, before onActivityCreated uses posterBg and posterQrCode.
        View dialogContent = getActivity().getLayoutInflater().inflate(R.layout.fragment_share_poster_dialog, null);
        ButterKnife.inject(this, dialogContent);
        mContext = this.getActivity();
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogContent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both dimensions are MATCH_PARENT, so the dialog covers the whole window; the changes
        // take effect only through setAttributes below.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(posterType == 1) {
            posterBg.setImageResource(R.mipmap.poster_share);
        }else {
            posterBg.setImageResource(R.mipmap.poster_invite);
        }

        Bitmap rightImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_avatar_error, null);
        // Both sides are 60dp converted to pixels, so the generated code image is square; the
        // decoded icon bitmap is passed to QRCodeUtil along with it.
        Bitmap bitmap = QRCodeUtil.createQRImage(qrCodeUrl, SizeUtils.dp2px(60), SizeUtils.dp2px(60), rightImageBitmap, null);
        posterQrCode.setImageBitmap(bitmap);
    }

    /**
     * Each share button records its shareType and starts the permission flow, and cancelBtn
     * dismisses the dialog; ids outside the switch do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin: //微信好友
                shareType = 0;
                checkPermission();
                break;
            case R.id.pengyouquan: //微信朋友圈
                shareType = 1;
                checkPermission();
                break;
            case R.id.qq: //qq
                shareType = 2;
                checkPermission();
                break;
            case R.id.kongjiang: //qq空间
                shareType = 3;
                checkPermission();
                break;
            case R.id.weibo: //微博
                shareType = 4;
                checkPermission();
                break;
            case R.id.cancelBtn:
                dismiss();
                break;
        }
    }

    private void checkPermission() {
        // Rigger's explanatory dialog is turned on. Only onGranted leads to a save; on denial the
        // AuthorizationCheck prompt is shown and nothing is written.
        Rigger.on(getActivity())
                .isShowDialog(true)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .start(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        savePosterImage();
                    }

                    @Override
                    public void onDenied(HashMap<String, Boolean> deniedPermissions) {
                        AuthorizationCheck.authorizationPrompt(getActivity(), AuthorizationCheck.WRITE_EXTERNAL_STORAGE, true, true);
                    }
                });
    }

    private void savePosterImage() {
        // getDrawingCache is called inside the lambda on the io thread, so the cache is enabled
        // and built here on the main thread first; both onSuccess and onError release it.
        posterLayout.setDrawingCacheEnabled(true);
        posterLayout.buildDrawingCache();
        // savePicture returns null for a missing bitmap or a failed write; the RxJava 2 emitter
        // turns a null passed to onSuccess into an error, so those cases reach onError.
        Single.<File>create(singleEmitter -> singleEmitter.onSuccess(savePicture(posterLayout.getDrawingCache(), "poster.jpg")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        saveDisposable = d;
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The cache is released before any sharing starts, because the file on
                        // disk now holds the image.
                        posterLayout.setDrawingCacheEnabled(false);
                        posterLayout.destroyDrawingCache();
                        try {
                            if (null != file) {
                                // Asks the media scanner to index the saved file so it shows up in
                                // gallery apps.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                                mContext.sendBroadcast(intent);
                                // Values other than 0 to 4 send nothing. Cases 0 and 1 call the
                                // same WXUtil method and differ only in the number passed as its
                                // second argument.
                                switch (shareType) {
                                    case 0://微信好友分享
                                        //执行微信交互
                                        WXUtil.getInstance().shareImage(mContext, 0, file.getAbsolutePath());
                                        break;
                                    case 1://微信朋友圈
                                        //执行微信交互
                                        WXUtil.getInstance().shareImage(mContext, 1, file.getAbsolutePath());
                                        break;
                                    case 2://QQ
                                        //执行QQ交互
                                        QqShare.getInstance().shareImage(getActivity(), file.getAbsolutePath());
                                        break;
                                    case 3://QQ空间
                                        //执行QQ空间交互
                                        QqShare.getInstance().shareQzoneImage(getActivity(), file.getAbsolutePath());
                                        break;
                                    case 4://微博
                                        //执行微博交互
                                        WeiBoShare weiBoShare = new WeiBoShare();
                                        weiBoShare.init(getActivity());
                                        weiBoShare.shareImage(mContext, file.getAbsolutePath());
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cache is released and nothing is shown to the user.
                        posterLayout.setDrawingCacheEnabled(false);
                        posterLayout.destroyDrawingCache();
                    }
                });

    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a Poster folder under the external DCIM path.
     * Because callers always pass "poster.jpg", each save replaces the previous one. Returns null
     * when the bitmap is null or an IOException occurs.
     */
    private File savePicture(Bitmap bitmap, String filename) {

        if (null == bitmap) {
            return null;
        }
        File file = new File(PathUtils.getExternalDcimPath() + "/Poster");
        if (!file.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream below throws IOException and the method returns null.
            file.mkdirs();
        }
        File fileImage = new File(file, filename);

        try {
            if (!fileImage.exists()) {
                fileImage.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileImage));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return fileImage;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending save from reaching onSuccess after reset has nulled
        // posterLayout.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        ButterKnife.reset(this);
    }

    public void setSharePosterDialogListener(SharePosterDialogListener l) {
        mListener = l;
    }

    public interface SharePosterDialogListener {
        void onClick();
    }
}
