/*
 * Receives one HTTP response body as an RxJava observer, optionally shows a loading dialog while
 * the request runs, and reports the outcome to an OnSuccessListener. sendHttp builds the dialog if
 * asked and subscribes this observer through RetrofitHelper. onStart shows the dialog, onNext
 * reads and checks the body, and onComplete or onError hides the dialog and drops it. The body
 * text is parsed into NetJsonBean and either opens the login screen or goes to onSuccess as the
 * raw string. Cancelling the dialog disposes the subscription.
 */
package com.briviria.live.modle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.jasonutil.util.ActivityUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;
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

public class OnSuccess extends DisposableObserver<ResponseBody> implements LoadingProgressDialog.ProgressCancelListener {
    /**
     * Held weakly so a pending request does not keep the Context alive; get() returns null once it
     * has been collected.
     */
    private WeakReference<Context> weakReference;
    private LoadingProgressDialog progressDialog;
    /**
     * Set by the two- and three-argument sendHttp; the one-argument form leaves it unchanged,
     * which is false for a new instance.
     */
    private boolean showProgress = false;
    private OnSuccessListener mOnSuccessListener;


    /**
     * 成功后的回调
     */
    public interface OnSuccessListener {
        /**
         * 成功
         *
         * @param result 结果
         */
        void onSuccess(String result);

        /**
         * 失败
         *
         * @param fault 失败原因
         */
        void onFault(String fault);

    }

    public OnSuccess(Context context, OnSuccessListener successListener) {
        weakReference = new WeakReference<Context>(context);
        mOnSuccessListener = successListener;
    }

    /**
     * Subscribes without touching the dialog. A DisposableObserver accepts only one subscription,
     * so each OnSuccess should be sent once.
     */
    public OnSuccess sendHttp(Observable observable) {
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }

    public OnSuccess sendHttp(Observable observable, boolean showProgress) {
        this.showProgress = showProgress;

        // The dialog is built before subscribing because onStart, which shows it, runs as soon as
        // the subscription begins.
        if (showProgress) {
            progressDialog = new LoadingProgressDialog(weakReference.get(), R.style.LoadingProgressDialog2);
            progressDialog.createDialog();
            progressDialog.setProgressCancelListener(this);
        }
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }

    public OnSuccess sendHttp(Observable observable, boolean showProgress, boolean outSideCancel) {
        this.showProgress = showProgress;
        if (showProgress) {
            progressDialog = new LoadingProgressDialog(weakReference.get(), R.style.LoadingProgressDialog2);
            progressDialog.setCancelable(outSideCancel);
            progressDialog.createDialog();
            progressDialog.setCanceledOnTouchOutside(outSideCancel);
            progressDialog.setProgressCancelListener(this);
        }
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }


    /**
     * Shows the dialog only when one was requested and built, and only while ActivityUtil reports
     * the held context as the top activity. The message is cleared to an empty string.
     */
    private void showProgressDialog() {
        if (showProgress && progressDialog != null) {
            if (ActivityUtil.isActivityOnTop(weakReference.get())) {
                progressDialog.setMessage("");
                progressDialog.showDialog();
            }
        }
    }

    public void dismissProgressDialog() {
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
        // Setting the field to null after hiding makes later show or dismiss calls do nothing.
        dismissProgressDialog();
        progressDialog = null;
    }

    /**
     * Each exception type maps to a fixed fault text, and only the final fallback also reports to
     * the crash reporter. For an HttpException, 504 and 404 have their own texts, while any other
     * code, such as 500, gets the generic request-failed text. If onFault throws, the exception is
     * caught and printed, and the finally block still disposes the subscription and clears the
     * dialog.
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
                mOnSuccessListener.onFault("网络异常...");
                CrashReport.postCatchedException(new Throwable("网络异常..." + "error:" + e.getMessage()));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            onCancelProgress();
            dismissProgressDialog();
            progressDialog = null;
        }
    }

    /**
     * A null string or any exception while parsing gives the parse-error fault. When isLogin() is
     * true, the login activity is started and neither listener method is called.
     */
    @Override
    public void onNext(ResponseBody responseBodyResponse) {
        //正常返回，并且没有出现找不到接口之类的错误，如果有错误出现，将会在onError中走
        String successJson = null;
        try {
            // This is null when the body itself is null or could not be read completely.
            String jsonStr = getStringResult(responseBodyResponse);
            if (jsonStr == null) {
                mOnSuccessListener.onFault("数据解析错误");
            } else {
                NetJsonBean bean = GsonTool.json2Bean(jsonStr, NetJsonBean.class);
                if (bean.isLogin()) {
                    Intent intent = new Intent(weakReference.get(), LoginActivity.class);
                    weakReference.get().startActivity(intent);
                } else {
                    // Set only on this branch, so a login redirect or a fault leaves it null and
                    // skips onSuccess.
                    successJson = jsonStr;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage() + e.getLocalizedMessage());
            mOnSuccessListener.onFault("数据解析错误");
        } finally {
            // Closing here releases the body whether reading and parsing succeeded or not, before
            // the listener sees the result.
            responseBodyResponse.close();
        }
        if (successJson != null) {
            try {
                // A failure inside the listener is its own; it is logged, not reported as a fault.
                mOnSuccessListener.onSuccess(successJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 通过ResponseBody获取字符串
     *
     * @param responseBodyResponse ResponseBody
     * @return json串
     */

    private String getStringResult(ResponseBody responseBodyResponse) {
        // Stays null for a null body or a body that could not be read completely.
        String json = null;
        if (responseBodyResponse != null) {
            // The charset comes from the Content-Type header and falls back to UTF-8:
            // application/json; charset=GBK decodes as GBK, while plain application/json decodes
            // as UTF-8.
            Charset UTF8 = Charset.forName("UTF-8");
            BufferedSource source = responseBodyResponse.source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                // On failure the partly buffered body is not parsed.
                e.printStackTrace();
                return null;
            }
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBodyResponse.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Reading a clone leaves the source's buffer unconsumed.
            json = buffer.clone().readString(charset);
        }
        return json;
    }

    /**
     * Called by the dialog's cancel listener and from onError. The isDisposed check makes repeat
     * calls no-ops, and dispose asks the upstream to stop sending events to this observer.
     */
    @Override
    public void onCancelProgress() {
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

}
