/*
 * Turns a Retrofit/RxJava response stream into calls on two optional listeners. sendHttp records
 * whether to show a loading dialog, builds the dialog when a context exists, and subscribes this
 * observer through RetrofitHelper; onStart then shows the dialog only if the activity is on top.
 * Each body is read once, parsed according to infoType, and handed first to the presenter
 * listener, then to the success listener. Parse failures and transport errors become short Chinese
 * messages that fault sends to both listeners in the same order. The dialog is dismissed on
 * completion or error, and cancelling it disposes the subscription; infoType and the listeners
 * should be set before sendHttp so they are in place when onNext reads them.
 */
package com.briviria.live.newtwork;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviria.live.R;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.RetrofitHelper;
import com.example.jasonutil.util.ActivityUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * MyService 请求的观察者。返回体按 infoType 解析：0 为 BaseMapInfo（默认），1 为 BaseMapInfo2，3 为原始字符串；
 * 结果先交给 OnPersenterListener（若有），再交给 OnSuccessListener（若有）。
 */
public class OnSuccess extends DisposableObserver<ResponseBody> implements LoadingProgressDialog.ProgressCancelListener {

    private final Context context;
    private OnSuccessListener mOnSuccessListener;
    private OnPersenterListener mOnPersenterListener;
    private LoadingProgressDialog progressDialog;
    /**
     * Set by sendHttp before subscribing, so the dialog decision is already made when onStart
     * reads it.
     */
    private boolean showProgress = false;
    /**
     * Selects the parse target in onNext: 1 gives BaseMapInfo2, 3 the raw string, and any other
     * value (0 by default) BaseMapInfo.
     */
    private int infoType = 0;

    /**
     * 成功后的回调
     */
    public interface OnSuccessListener {
        void onSuccess(Object result);

        void onFault(String errorMsg);
    }

    public OnSuccess(Context context) {
        this.context = context;
    }

    public OnSuccess(Context context, OnSuccessListener successListener) {
        this.context = context;
        this.mOnSuccessListener = successListener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fetches the MyService interface from the RetrofitHelper singleton, so callers can build the
     * Observable they then pass to sendHttp.
     */
    public MyService getMyServer() {
        return RetrofitHelper.getInstance().getService(MyService.class);
    }

    /**
     * Returns this so it can be chained with setOnPersenterListener and sendHttp.
     */
    public OnSuccess setInfoType(int infoType) {
        this.infoType = infoType;
        return this;
    }

    public OnSuccess setOnPersenterListener(OnPersenterListener onPersenterListener) {
        this.mOnPersenterListener = onPersenterListener;
        return this;
    }

    /**
     * 发送请求，不显示加载框
     */
    public OnSuccess sendHttp(Observable observable) {
        return sendHttp(observable, false);
    }

    /**
     * The dialog is built only when showProgress is true and a context is present; with a null
     * context the request still runs, just without a dialog. Registering this as the cancel
     * listener lets closing the dialog dispose the request.
     */
    public OnSuccess sendHttp(Observable observable, boolean showProgress) {
        this.showProgress = showProgress;
        if (showProgress && context != null) {
            progressDialog = new LoadingProgressDialog(context, R.style.LoadingProgressDialog2);
            progressDialog.createDialog();
            progressDialog.setProgressCancelListener(this);
        }
        // Subscribing comes after the dialog exists, because RxJava calls onStart during
        // subscription and onStart looks for the dialog.
        RetrofitHelper.getInstance().toSubscribe(observable, this);
        return this;
    }

    @Override
    protected void onStart() {
        // When the activity is not on top, showing is skipped but the dialog object is kept, and
        // dismissProgressDialog still clears it later.
        if (showProgress && progressDialog != null && ActivityUtil.isActivityOnTop(context)) {
            progressDialog.setMessage("");
            progressDialog.showDialog();
        }
    }

    /**
     * Nulling the field makes a second call, from onError or onComplete, do nothing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.hideDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        Object result;
        try {
            // string() consumes the body, so it is read once here and closed in finally whatever
            // the parse outcome.
            String json = responseBody.string();
            if (infoType == 1) {
                result = JSON.parseObject(json, BaseMapInfo2.class);
            } else if (infoType == 3) {
                result = json;
            } else {
                result = JSON.parseObject(json, BaseMapInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fault("数据解析错误");
            return;
        } finally {
            responseBody.close();
        }
        // A null parse result is reported the same way as a parse exception instead of being
        // passed to the listeners.
        if (result == null) {
            fault("数据解析错误");
            return;
        }
        // A failure inside a listener is its own; it is logged, not reported as a fault, and it
        // does not escape into the subscription (whose completion dismisses the dialog).
        try {
            if (mOnPersenterListener != null) {
                mOnPersenterListener.onSuccess(result);
            }
            if (mOnSuccessListener != null) {
                mOnSuccessListener.onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // ConnectException and SocketTimeoutException share the timeout message; an HttpException
        // with code 502, for example, matches neither 504 nor 404 and gets the generic
        // request-failed message.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            fault("网络连接超时");
        } else if (e instanceof SSLHandshakeException) {
            fault("安全证书异常");
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == 504) {
                fault("网络异常，请检查您的网络状态");
            } else if (code == 404) {
                fault("请求的地址不存在");
            } else {
                fault("请求失败");
            }
        } else if (e instanceof UnknownHostException) {
            fault("网络连接失败");
        } else {
            fault("网络异常...");
        }
    }

    /**
     * Presenter listener first, then success listener, the same order used for results.
     */
    private void fault(String msg) {
        if (mOnPersenterListener != null) {
            mOnPersenterListener.onFault(msg);
        }
        if (mOnSuccessListener != null) {
            mOnSuccessListener.onFault(msg);
        }
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    /**
     * The isDisposed check keeps a repeated cancel from disposing twice; after disposal no further
     * callbacks arrive, so neither listener hears about the cancelled request.
     */
    @Override
    public void onCancelProgress() {
        if (!isDisposed()) {
            dispose();
        }
    }
}
