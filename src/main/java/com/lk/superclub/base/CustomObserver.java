/*
 * RxJava observer base for requests. It can show a spinner progress dialog while the call runs,
 * shows a toast when there is no network, and stops a SmartRefreshLayout's refresh and load-more
 * when the call ends. onNext drops the response when the context is missing or its activity is
 * finishing, then serializes it with Gson to read its code. Code 6 with a cached user clears that
 * user, signs out of the current room and shows the server message; any other code goes to the
 * subclass's onSuccess.
 */
package com.lk.superclub.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lk.superclub.ChatRoomService;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.NetWorkUtil;
import com.lk.superclub.utils.RoomInfoUtil;
import com.lk.superclub.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.supperclub.lib_chatroom.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public abstract class CustomObserver<T>  implements Observer<T> {
    private Context context;
    /**
     * Created only when showDialog is true, and set to null in onComplete.
     */
    private ProgressDialog vDialog;
    private SmartRefreshLayout vRefreshLayout;

    private boolean showDialog;

    protected CustomObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
        if (showDialog) {
            vDialog = new ProgressDialog(context);
            vDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            vDialog.setMessage(context.getString(R.string.data_loading));
        }
    }
    /**
     * Same as the first constructor, but with a caller-supplied dialog message.
     */
    protected CustomObserver(Context context, boolean showDialog,String strings) {
        this.context = context;
        this.showDialog = showDialog;
        if (showDialog) {
            vDialog = new ProgressDialog(context);
            vDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            vDialog.setMessage(strings);
        }
    }

    /**
     * isCanOutSideTouch sets whether tapping outside the dialog dismisses it.
     */
    protected CustomObserver(Context context, boolean showDialog,boolean isCanOutSideTouch) {
        this.context = context;
        this.showDialog = showDialog;
        if (showDialog) {
            vDialog = new ProgressDialog(context);
            vDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            vDialog.setMessage(context.getString(R.string.data_loading));
            vDialog.setCanceledOnTouchOutside(isCanOutSideTouch);

        }
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public CustomObserver<T> setRefreshLayout(SmartRefreshLayout layout) {
        this.vRefreshLayout = layout;
        return this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context != null) {
            // The toast is only a warning; the subscription and the dialog still go ahead.
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                AlertUtil.showToast(context.getResources().getString(R.string.network_no_net));
            }
        }
        if (showDialog) {
            // A non-Activity context has no window token, so the dialog is typed as an overlay
            // window: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before that.
            if (!(context instanceof Activity)) {
                if (vDialog.getWindow() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        vDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
            }
            vDialog.show();
        }
    }

    @Override
    public void onNext(T response) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }
        if (response == null) {
            return;
        }
        try {
            // Round-trips the response through JSON to read "code" and "msg" for any type. If
            // "code" is missing, getInt throws and the failure goes to onError.
            String res = new Gson().toJson(response);
            JSONObject object = new JSONObject(res);
            // Code 6 is handled only when a user is cached; with no cached user, it reaches
            // onSuccess like any other code.
            if (object.getInt("code") == 6 && SPUtils.getInstance().getUserInfo() != null) {
                SPUtils.getInstance().setUserInfo("");
                if (ChatRoomService.roomBean != null) {
                    RoomInfoUtil.instance.signOutRoom(context, ChatRoomService.roomBean.getRoomId());
                }
                AlertUtil.showToast(object.getString("msg"));
            }else {
                onSuccess(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // The failure toast and dismissal happen only if the dialog is still showing. By the Rx
        // contract, onComplete does not follow onError, so this is where a failed request ends.
        if (showDialog && vDialog.isShowing()) {
            AlertUtil.showToast(context.getString(R.string.data_get_fail));
            this.vDialog.dismiss();
        }
        if (vRefreshLayout != null) {
            vRefreshLayout.finishRefresh();
            vRefreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onComplete() {
        if (vRefreshLayout != null) {
            vRefreshLayout.finishRefresh();
            vRefreshLayout.finishLoadMore();
        }
        // Any exception while dismissing is ignored, and the dialog reference is always released.
        try {
            if(showDialog) {
                if (vDialog.isShowing()) {
                    vDialog.dismiss();
                }
            }
        } catch (Exception e) {

        } finally{
            vDialog = null;
        }

    }
    protected abstract void onSuccess(T response);
}
