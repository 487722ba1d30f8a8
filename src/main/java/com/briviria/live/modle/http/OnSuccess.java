/*
 * Bridges an RxJava request to a two-method callback. sendHttp hands an Observable and this
 * observer to RetrofitHelper, optionally building a loading dialog first. onStart shows that
 * dialog, while onNext reads the whole response body as text and checks through HotJsonBean
 * whether a login is needed; otherwise it passes the text to onSuccess. onError turns the
 * exception into a message for onFault. The dialog field is shared across these callbacks and
 * cleared after completion or error, and onCancelProgress disposes the subscription.
 */
package com.briviria.live.modle.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.jasonutil.util.ActivityUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.HotJsonBean;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.GsonTool;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 描述：接口返回处理类
 */
public class OnSuccess extends DisposableObserver<ResponseBody> implements LoadingProgressDialog.ProgressCancelListener {
    /**
     * Held weakly so that a pending request does not keep the Context alive; get() returns null
     * once the Context is collected.
     */
    private WeakReference<Context> weakReference;
    private OnSuccessListener mOnSuccessListener;
    private LoadingProgressDialog progressDialog;//loading dialog
    /**
     * Stays false unless a two- or three-argument sendHttp sets it, so the one-argument form shows
     * no dialog.
     */
    private boolean showProgress = false;

    public OnSuccess(Context context, OnSuccessListener mOnSuccessListener) {
        weakReference = new WeakReference<Context>(context);
        this.mOnSuccessListener = mOnSuccessListener;
    }

    /**
     * Leaves showProgress as it stands and only hands the observable and this observer to
     * RetrofitHelper.
     */
    public OnSuccess sendHttp(Observable observable) {
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }

    /**
     * The dialog must exist before toSubscribe, because onStart, which shows it, runs when this
     * observer is subscribed.
     */
    public OnSuccess sendHttp(Observable observable, boolean canShowProgress) {
        this.showProgress = canShowProgress;
        if (showProgress) { //是否显示加载框
            progressDialog = new LoadingProgressDialog(weakReference.get(), R.style.LoadingProgressDialog2);
            progressDialog.createDialog();
            progressDialog.setProgressCancelListener(this);
        }
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }

    /**
     * Like the two-argument form, but isCancel is passed to both setCancelable and
     * setCanceledOnTouchOutside.
     */
    public OnSuccess sendHttp(Observable observable, boolean canShowProgress, boolean isCancel) {
        this.showProgress = canShowProgress;
        if (showProgress) { //是否显示加载框
            progressDialog = new LoadingProgressDialog(weakReference.get(), R.style.LoadingProgressDialog2);
            progressDialog.setCancelable(isCancel);
            progressDialog.createDialog();
            progressDialog.setCanceledOnTouchOutside(isCancel);
            // Registers this observer so the dialog can call onCancelProgress, which disposes the
            // request.
            progressDialog.setProgressCancelListener(this);

        }
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }


    /**
     * 显示loading progressDialog
     */
    private void showProgressDialog() {
        //因为在showProgressDialog的时候，后台请求数据是要消耗时间的，所以在这个过程中，界面上的Activity很有可能被销毁
        if (showProgress && progressDialog != null && ActivityUtil.isActivityOnTop(weakReference.get())) {
            progressDialog.setMessage("");
            progressDialog.showDialog();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog was built.
        if (progressDialog != null) {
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
        // Cleared so that a finished observer holds no dialog reference.
        progressDialog = null;
    }

    /**
     * Exceptions are tested in order, and the first match picks the message. For example, an
     * HttpException with code 504 gives the network-check message, 404 gives the missing-address
     * message, and any other code gives a generic failure.
     */
    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof SocketTimeoutException) {
                mOnSuccessListener.onFault("网络连接超时");
            } else if (e instanceof ConnectException) {
                mOnSuccessListener.onFault("网络连接超时1");
            } else if (e instanceof SSLHandshakeException) {
                mOnSuccessListener.onFault("安全证书异常");
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                Log.i("codeonError", "----" + code);
                if (code == 504) {
                    mOnSuccessListener.onFault("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mOnSuccessListener.onFault("请求的地址不存在");
                } else {
                    mOnSuccessListener.onFault("请求失败");
                }
            } else if (e instanceof UnknownHostException) {
                mOnSuccessListener.onFault("网络连接失败");
            } else {
                // Only errors that match no branch above are also posted to CrashReport.
                mOnSuccessListener.onFault("网络异常...");
                CrashReport.postCatchedException(new Throwable("网络异常...error:" + e.getMessage()));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Runs whether or not the listener threw: it disposes the subscription, hides the
            // dialog and drops it.
            onCancelProgress();
            dismissProgressDialog();
            progressDialog = null;
        }


    }

    @Override
    public void onNext(ResponseBody value) {
        try {


            String stringResult = getStringResult(value);
            // getStringResult returns null for a null body or a failed read, which is reported
            // as a parse error.
            if (stringResult == null) {
                mOnSuccessListener.onFault("数据解析错误");
                return;
            }
            HotJsonBean jsonBean = GsonTool.json2Bean(stringResult, HotJsonBean.class);
            // When a login is required, LoginActivity is started and onSuccess is not called.
            if (jsonBean.isLogin()) {
                Intent intent = new Intent(weakReference.get(), LoginActivity.class);
                weakReference.get().startActivity(intent);
            } else {
                try {
                    // A failure inside the listener is its own; it is logged, not reported as a
                    // fault.
                    mOnSuccessListener.onSuccess(stringResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage() + e.getLocalizedMessage());
            mOnSuccessListener.onFault("数据解析错误");
        } finally {
            // Closes the body on every path, including the early return after a null result.
            value.close();
        }

    }


    /**
     * 获取请求的字符串
     *
     * @param body Response.body()
     */
    private String getStringResult(ResponseBody body) {
        String bodyString = null;
        if (body != null) {
            // UTF-8 is the fallback when the content type is absent or names no charset.
            Charset UTF8 = Charset.forName("UTF-8");
            BufferedSource source = body.source();
            try {
                // Buffers the whole body so readString sees all of it. A read failure is
                // logged and yields null.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Buffer buffer = source.buffer();
            MediaType contentType = body.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Reads from a clone, so the source buffer itself keeps its bytes.
            bodyString = buffer.clone().readString(charset);
        }
        return bodyString;
    }


    /**
     * Disposes only if not yet disposed; onError calls it, and it is also registered as the
     * dialog's cancel listener.
     */
    @Override
    public void onCancelProgress() {
        if (!isDisposed()) {
            dispose();
        }
    }


    /**
     * onSuccess receives the raw response text, and onFault receives a short user-facing message.
     */
    public interface OnSuccessListener {

        void onSuccess(String result);

        void onFault(String errorMsg);
    }

}
