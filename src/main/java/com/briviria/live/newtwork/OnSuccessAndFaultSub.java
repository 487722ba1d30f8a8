/*
 * Turns an RxJava stream of raw HTTP response bodies into string callbacks on an
 * OnSuccessAndFaultListener, with an optional loading dialog shown while the request runs. onStart
 * shows the dialog. onNext reads the body as text and passes it to onSuccess, or to onFault when
 * no text could be read. onError maps the failure type to a Chinese message for onFault. Both
 * onComplete and onError hide the dialog and then drop the reference to it, so one dialog serves
 * one subscription. Cancelling the dialog disposes this observer, which stops any later callbacks.
 */
package com.briviria.live.newtwork;

import android.content.Context;
import android.util.Log;

import com.example.jasonutil.util.ActivityUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements LoadingProgressDialog.ProgressCancelListener {

    /**
     * Every success and fault goes to this listener without a null check. If it is null, the
     * exception is thrown inside the try blocks and is only printed.
     */
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private Context context;
    /**
     * 进度条
     */
    private LoadingProgressDialog progressDialog;
    /**
     * 是否显示进度条
     */
    private boolean showProgress = true;

    /**
     * No context is given here, so no dialog is created. progressDialog stays null and the show
     * and hide helpers do nothing.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
    }

    /**
     * The dialog is built at once and reports its cancellation back to this observer through
     * onCancelProgress.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener, Context context) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.context = context;
        progressDialog = new LoadingProgressDialog(context, R.style.LoadingProgressDialog2);
        progressDialog.createDialog();
        progressDialog.setProgressCancelListener(this);
    }

    /**
     * Passing false for showProgress still builds the dialog, but it is then never shown or
     * hidden.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener, Context context, boolean showProgress) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.context = context;
        progressDialog = new LoadingProgressDialog(context, R.style.LoadingProgressDialog2);
        progressDialog.createDialog();
        progressDialog.setProgressCancelListener(this);
        this.showProgress = showProgress;
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // The dialog is shown only when ActivityUtil.isActivityOnTop returns true for the stored
        // context.
        if (showProgress && progressDialog != null && ActivityUtil.isActivityOnTop(context)) {
            progressDialog.setMessage("");
            progressDialog.showDialog();
        }
    }

    /**
     * 取消进度条
     */
    private void dismissProgressDialog() {
        if (showProgress && progressDialog != null) {
            progressDialog.hideDialog();
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
        // Clearing the reference after hiding makes any later show or hide call a no-op for this
        // subscription.
        progressDialog = null;
    }

    @Override
    public void onError(Throwable e) {
        try {
            // A timeout and a refused connection produce the same message.
            if (e instanceof SocketTimeoutException) {
                mOnSuccessAndFaultListener.onFault("网络连接超时");
            } else if (e instanceof ConnectException) {
                mOnSuccessAndFaultListener.onFault("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mOnSuccessAndFaultListener.onFault("安全证书异常");
            } else if (e instanceof HttpException) {

                HttpException httpException = (HttpException) e;
                // The status code picks the message. For example, 504 gives the network-state
                // text, 404 gives the missing-address text, and any other code, such as 500, gives
                // the generic failure text.
                int code = httpException.code();
                Log.i("code", "----" + code);
                if (code == 504) {
                    mOnSuccessAndFaultListener.onFault("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mOnSuccessAndFaultListener.onFault("请求的地址不存在");
                } else {
                    mOnSuccessAndFaultListener.onFault("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                mOnSuccessAndFaultListener.onFault("网络连接失败");
            } else {
                // This fallback for an unrecognised error also sends its message to the Bugly
                // crash report.
                mOnSuccessAndFaultListener.onFault("网络异常...");
                CrashReport.postCatchedException(new Throwable("网络异常...error:" + e.getMessage()));
            }
        } catch (Exception e1) {
            // An exception thrown by the listener is swallowed here, and the finally block still
            // hides the dialog.
            e1.printStackTrace();
        } finally {
            dismissProgressDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onNext(ResponseBody onSuccess) {
        try {
            // A null result means the body was null or could not be read. Both cases are reported
            // as a parse error.
            String responseString = getStringResult(onSuccess);
            Log.e("onNext", "" + responseString);
            if (responseString == null) {
                mOnSuccessAndFaultListener.onFault("数据解析错误");
            } else {
                mOnSuccessAndFaultListener.onSuccess(responseString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The body is closed even when the listener throws, so its connection is released.
            onSuccess.close();
        }

    }

    private String getStringResult(ResponseBody responseBody) {
        String result = null;
        if (responseBody != null) {
            // UTF-8 is the default. contentType.charset(UTF8) replaces it with the charset
            // parameter of the Content-Type header and falls back to UTF-8 when that parameter is
            // absent.
            Charset UTF8 = Charset.forName("UTF-8");
            BufferedSource source = responseBody.source();
            try {
                // Pulls the whole body into memory before decoding. A read failure is
                // printed, and no result is returned.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // The string is read from a clone, so the source's own buffer keeps its bytes.
            result = buffer.clone().readString(charset);

        }
        return result;
    }

    @Override
    public void onCancelProgress() {
        // Checking isDisposed first means that repeated cancel events dispose the observer only
        // once.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }
}
