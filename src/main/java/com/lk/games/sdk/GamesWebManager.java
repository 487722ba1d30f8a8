/*
 * Polls a remote activity endpoint for one anchor and drives an in-app game overlay from the
 * answer. The host sets the identity fields through the setters, calls initGames to pick the
 * endpoint, then calls onGetUrl for a single lookup or onResultListener to start a repeating poll
 * on the Activity's main looper. Each lookup runs on a new background thread that posts anchorid
 * and platformid, parses the JSON with Gson into ActivitysModel, and hands it to windowStatus or
 * intervalStatus. Those build the activity page URL and a start countdown for the registered
 * listeners. onShowGamesWind shows that page in an EasyFloat window, and exitGame stops polling,
 * drops the listeners, the web view, the Activity reference and the singleton.
 */
package com.lk.games.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lk.games.sdk.activity.GamesWebViewAct;
import com.lk.games.sdk.interfaces.IGamesEventCallBackHandler;
import com.lk.games.sdk.interfaces.IGamesEventCallBackListener;
import com.lk.games.sdk.interfaces.IGamesEventListener;
import com.lk.games.sdk.interfaces.ResultCallBack;
import com.lk.games.sdk.model.ActivitysModel;
import com.lk.games.sdk.network.ApiManager;
import com.lk.games.sdk.network.HttpManager;
import com.lk.games.sdk.utils.CountDownTimerUtils;
import com.lk.games.sdk.utils.ScreenUtils;
import com.lk.games.sdk.view.GamesWebview;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/*
 * 活动初始化入口
 */
public class GamesWebManager implements IGamesEventCallBackHandler {
    /**
     * Process-wide singleton; exitGame clears it, so the next instance(...) call builds a fresh
     * manager around the Activity passed then.
     */
    private static GamesWebManager instance;
    private String token;
    private String anchorid;
    private String platformid;
    private int role;
    private int activityid;
    private String activityItemid;
    private int actionStartIntervalTime;//活动开启前倒计时间隔时间（毫秒）
    private int actionIntervalTime;//距活动开启多久内切换为倒计时间隔（毫秒）
    /**
     * Used by intervalStatus only when positive; setActionWaitIntervalTime also copies values
     * above 30000 ms straight into delayRun.
     */
    private int actionWaitIntervalTime;//正常轮询间隔时间（毫秒）
    private Handler mHandler;
    private Thread mThread;
    /**
     * Seconds taken off the time-to-start, so the countdown handed to listeners ends slightly
     * before the activity's timestamp.
     */
    private int delay = 6;//回调倒计时提前的秒数
    /**
     * Static, so it is shared by every instance and keeps its last value after exitGame. Each
     * repost of mRunnable reads it, and setActionWaitIntervalTime and intervalStatus change it.
     */
    private static int delayRun = 1000 * 60;// 轮询间隔（毫秒）
    CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Starts at 0, and status 0 never reaches intervalStatus, so the first nonzero status from a
     * poll always counts as a change.
     */
    private int nowStatus;//当前状态
    private String buildEnvironmental;
    private String apiUrl;
    private IGamesEventCallBackListener mIGamesEventCallBackListener;
    private IGamesEventCallBackListener mIGamesEventIntervalListener;
    private IGamesEventListener mIGamesEventListener;
    /**
     * Weak, so the manager does not keep the Activity alive. The field itself becomes null only in
     * exitGame, while get() can return null earlier once the Activity is collected.
     */
    private WeakReference<Activity> mContext;
    private GamesWebview mWebView;
    private GamesWebview mFullWebView;
    /**
     * Set when the user taps the overlay's close button.
     */
    private boolean windCloseFalg;

    public GamesWebManager(Activity context) {
        this.mContext = new WeakReference<Activity>(context);
    }

    /**
     * Double-checked creation: once an instance exists, the context argument is ignored until
     * exitGame resets it.
     */
    public static GamesWebManager instance(Activity context) {
        if (instance == null) {
            synchronized (GamesWebManager.class) {
                if (instance == null)
                    instance = new GamesWebManager(context);
            }
        }
        return instance;
    }


    private TextView tvGame;

    //设置用户token
    public void setToken(String token) {
        this.token = token;
    }

    //设置主播ID
    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    //设置主播用户类型
    public void setRole(int role) {
        this.role = role;
    }

    //设置活动ID
    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    //设置活动子ID
    public void setActivityItemid(String activityItemid) {
        this.activityItemid = activityItemid;
    }

    //设置构建环境

    public void setBuildEnvironmental(String buildEnvironmental) {
        this.buildEnvironmental = buildEnvironmental;
    }

    //返回结果监听
    public void setmIGamesEventListener(IGamesEventListener mIGamesEventListener) {
        this.mIGamesEventListener = mIGamesEventListener;
    }

    //设置platformid
    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    /**
     * A value above 30000 ms takes effect on the next repost; for example 45000 sets delayRun to
     * 45000. A value of 20000 is only stored here until intervalStatus applies it.
     */
    public void setActionWaitIntervalTime(int actionWaitIntervalTime) {
        this.actionWaitIntervalTime = actionWaitIntervalTime;
        if (actionWaitIntervalTime > 1000 * 30) {
            delayRun = actionWaitIntervalTime;
        }
    }

    public void setActionStartIntervalTime(int actionStartIntervalTime) {
        this.actionStartIntervalTime = actionStartIntervalTime;
    }

    public void setActionIntervalTime(int actionIntervalTime) {
        this.actionIntervalTime = actionIntervalTime;
    }

    /**
     * A new thread is created on every call, so resultCallBack.success and any listener it reaches
     * run off the main thread. A FileNotFoundException from the post stops polling and reports
     * 4008. Any other failure leaves result null and reports 4004, and a JSON parse failure also
     * reports 4004.
     */
    private void getActionInfo(final ResultCallBack resultCallBack) throws Exception {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("anchorid", anchorid);
                map.put("platformid", platformid);
                String result = null;
                try {
                    result = HttpManager.post(apiUrl, null, map);
                } catch (FileNotFoundException e) {
                    stopRun();
                    onError(4008);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == result) {
                    onError(4004);
                } else {
                    try {
                        ActivitysModel model = new Gson().fromJson(result, ActivitysModel.class);
                        resultCallBack.success(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError(4004);
                    }
                }
            }
        });
        if (!mThread.isAlive()) {
            mThread.start();
        }
    }


    private long aLong = 0;
    /**
     * Each run starts one lookup and immediately reposts itself. The repost reads delayRun before
     * this lookup's response can change it, so a new interval from intervalStatus applies only
     * from the repost after next.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (null != mContext) {
                intervalGamesInfo();
                mHandler.postDelayed(this, delayRun);
            } else {
                if (null != mHandler) {
                    mHandler.removeCallbacks(this);
                    onError(4001);
                }
            }
        }
    };

    /**
     * The default endpoint is always set first. When buildEnvironmental is exactly 4 or 5 digits,
     * such as "8080", it is replaced by loopback on that port plus ApiManager.showIconInfoUrl;
     * null or any other string keeps the default.
     */
    private void versionEnv() {
        apiUrl = "https://games-api.example/api/activitys";//预发布环境
        if (buildEnvironmental != null && buildEnvironmental.matches("\\d{4,5}")) apiUrl = "http://127.0.0.1:" + buildEnvironmental + ApiManager.showIconInfoUrl;//本机上该端口的服务
    }

    /**
     * 初始化活动接口地址
     */
    @Override
    public void initGames() {
        // Must run before onGetUrl or onResultListener, since both reject an empty apiUrl with
        // 4008.
        versionEnv();
    }

    @Override
    public void onGetUrl(IGamesEventCallBackListener mIGamesEventCallBackListener) {
        // The listener is stored before validation, so it is replaced even when a check then
        // fails. Checks run in order (anchorid 4005, token 4006, apiUrl 4008), and only the first
        // failure is reported.
        this.mIGamesEventCallBackListener = mIGamesEventCallBackListener;
        if (TextUtils.isEmpty(anchorid)) {
            onError(4005);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            onError(4006);
            return;
        }
        if (TextUtils.isEmpty(apiUrl)) {
            onError(4008);
            return;
        }

        startGames();
    }

    /**
     * 轮询活动状态监听
     *
     * @param mIGamesEventCallBackListener
     */
    @Override
    public void onResultListener(IGamesEventCallBackListener mIGamesEventCallBackListener) {
        this.mIGamesEventIntervalListener = mIGamesEventCallBackListener;

        // Removes any pending poll from the previous handler, so calling this again does not leave
        // two polling loops running.
        stopRun();
        if (TextUtils.isEmpty(anchorid)) {
            onError(4005);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            onError(4006);
            return;
        }
        if (TextUtils.isEmpty(apiUrl)) {
            onError(4008);
            return;
        }
        // One lookup now, then interval() schedules the repeating one after delayRun.
        intervalGamesInfo();
        interval();
    }


    /**
     * 初始化开启答题
     */
    private void startGames() {
        // The success callback runs on the lookup thread. Missing data or id 0 gives 4004, and
        // status 0 gives onSuccess(2) without calling the URL listener; any other status goes to
        // windowStatus.
        try {
            if (null != mContext) {
                getActionInfo(new ResultCallBack<ActivitysModel>() {
                    @Override
                    public void success(ActivitysModel model) {
                        if (model == null || model.getData() == null) {
                            onError(4004);
                            return;
                        }
                        if (model.getData().getId() == 0) {
                            onError(4004);
                            return;
                        }
                        // Stored before the URL is built, so the activityid query parameter
                        // carries this response's id.
                        setActivityid(model.getData().getId());

                        if (model.getData().getStatus() == 0) {
                            onSuccess(2);        //回调给游戏
                        } else {
                            windowStatus(model);
                        }
                    }
                });
            } else {
                onError(4000);          //初始化 时页面销毁内存回收
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 间隔请求游戏启动
     * */
    private void intervalGamesInfo() {
        try {
            if (null != mContext) {
                // Same checks as startGames, but a nonzero status goes to intervalStatus, which
                // reports only changes and retunes the poll interval.
                getActionInfo(new ResultCallBack<ActivitysModel>() {
                    @Override
                    public void success(ActivitysModel model) {
                        if (model == null || model.getData() == null) {
                            onError(4004);
                            return;
                        }
                        if (model.getData().getId() == 0) {
                            onError(4004);
                            return;
                        }
                        setActivityid(model.getData().getId());

                        if (model.getData().getStatus() == 0) {
                            onSuccess(2);        //回调给游戏
                        } else {
                            intervalStatus(model);
                        }
                    }
                });
            } else {
                onError(4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动
     *
     * @param model model
     */

    private void windowStatus(ActivitysModel model) {
        try {
            if (null != mContext) {
                if (null == mContext) {
                    return;
                }
                setActivityItemid(model.getData().getActivityitemid());
                // Query parameters are appended to the front-end home page, for example
                // "?token=T&anchorid=A&role=1&activityid=5", with activityitemid added only when
                // non-empty.
                String url = model.getData().getFrontendHomePage() + "?token=" + token + "&anchorid=" + anchorid + "&role=" + role + "&activityid=" + activityid + (TextUtils.isEmpty(activityItemid) ? "" : "&activityitemid=" + activityItemid);
                int time = -1;
                // With activity timestamp 1000, now 900 and delay 6, time is 94. With activity
                // 1005 and now 1000, 1005 > 1006 fails and time stays -1, meaning no countdown.
                if (model.getData().getActivityTimestamp() > model.getData().getNowTimestamp() + delay) {
                    time = (int) (model.getData().getActivityTimestamp() - model.getData().getNowTimestamp() - delay);
                }
                if (mIGamesEventCallBackListener != null) {
                    mIGamesEventCallBackListener.onCallBack(model.getData().getStatus(), url, time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮询调用用
     *
     * @param model model
     */
    private void intervalStatus(ActivitysModel model) {
        try {
            if (null != mContext) {
                if (null == mContext) {
                    return;
                }
                setActivityItemid(model.getData().getActivityitemid());
                String url = model.getData().getFrontendHomePage() + "?token=" + token + "&anchorid=" + anchorid + "&role=" + role + "&activityid=" + activityid + (TextUtils.isEmpty(activityItemid) ? "" : "&activityitemid=" + activityItemid);
                int time = -1;
                if (model.getData().getActivityTimestamp() > model.getData().getNowTimestamp() + delay) {
                    time = (int) (model.getData().getActivityTimestamp() - model.getData().getNowTimestamp() - delay);
                }
                // Repeated polls with the same status stay silent. The first change after startup,
                // or any later switch, calls the interval listener.
                if (nowStatus != model.getData().getStatus()) {   //状态变化才回调
                    if (mIGamesEventIntervalListener != null) {
                        mIGamesEventIntervalListener.onCallBack(model.getData().getStatus(), url, time);
                    }
                }
                nowStatus = model.getData().getStatus();
                // The timestamp difference is multiplied by 1000 to compare with the millisecond
                // field. For example, activity 1030 and now 1000 give 30000 ms; with
                // actionIntervalTime 60000, polling switches to actionStartIntervalTime. Otherwise
                // it returns to actionWaitIntervalTime when that is positive.
                if (model.getData().getActivityTimestamp() > model.getData().getNowTimestamp() && (model.getData().getActivityTimestamp() - model.getData().getNowTimestamp()) * 1000 <= actionIntervalTime) { //活动开始前间隔
                    if (delayRun != actionStartIntervalTime) {
                        delayRun = actionStartIntervalTime;//重设
                    }
                } else {
                    if (actionWaitIntervalTime > 0 && delayRun != actionWaitIntervalTime) {
                        delayRun = actionWaitIntervalTime;//重设
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 轮询
     */
    private void interval() {
        try {
            // The handler uses the Activity's main looper, so mRunnable runs on the UI thread; if
            // the Activity is already gone, get() yields null and the exception is caught here.
            mHandler = new Handler(mContext.get().getMainLooper());
            mHandler.postDelayed(mRunnable, delayRun);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the pending poll and schedules the next one a full delayRun from now.
     */
    private void resetInterval() {
        try {
            if(null!=mHandler && null!=mRunnable) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, delayRun);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels only the pending poll; a lookup thread already started still delivers its result.
     */
    private void stopRun() {
        if (null != mHandler && null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 游戏活动弹窗初始化
     *
     * @param url
     */
    @Override
    public void onShowGamesWind(final String url) {
        //activity开启页面销毁判断标识
        if (null != mContext && null != mContext.get()) {
            // The close broadcast is sent on every call, before the already-shown check, so
            // receivers get it even when no new window opens.
            mContext.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction("com.lk.games.close.activity");
                    mContext.get().sendBroadcast(intent);
                    // The tag check keeps at most one overlay with this tag on screen.
                    if (null == mContext || null == mContext.get() || EasyFloat.isShow(mContext.get(), "FLOAT_VIEW_WEB_GAMES_TAG")) {
                        return;
                    }
                    // Not draggable, centered horizontally and offset 80 dp vertically. An empty
                    // url reports 4003 after the window has already been set up, so the window
                    // still shows without a page.
                    EasyFloat.with(mContext.get())
                            .setLayout(R.layout.games_knowledgets, new OnInvokeView() {
                                @Override
                                public void invoke(View view) {
                                    mWebView = view.findViewById(R.id.webview);
                                    mWebView.isTransparentBg();
                                    mWebView.setOnWebClickLister(new GamesWebview.OnWebClickListener() {
                                        @Override
                                        public void onClose() {         //关闭按钮
                                            windCloseFalg = true;
                                            hideEasyFloat("FLOAT_VIEW_WEB_GAMES_TAG");
                                        }
                                    });
                                    try {
                                        if (TextUtils.isEmpty(url)) {
                                            onError(4003);
                                            return;
                                        }
                                        mWebView.loadUrl(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).setDragEnable(false)
                            .setGravity(Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dp2px(mContext.get(), 80))
                            .setTag("FLOAT_VIEW_WEB_GAMES_TAG")
                            .show();
                }

            });
        }

    }

    /**
     * 隐藏前检测隐藏
     *
     * @param tag
     */
    private void hideEasyFloat(final String tag) {
        //检测到，隐藏悬浮窗
        if (null != mContext) {
            // Posted to the UI thread and re-checked there, so hiding a window that is already
            // gone does nothing.
            mContext.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mContext && null != mContext.get() && EasyFloat.isShow(mContext.get(), tag)) {
                        EasyFloat.dismiss(mContext.get(), tag);
                    }
                }
            });
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void onHideGamesWind() {
        try {
            hideEasyFloat("FLOAT_VIEW_WEB_GAMES_TAG");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(int mCode) {
        if (null != mIGamesEventListener) {
            String error = "";
            // Codes with no case here, such as the 4008 raised elsewhere in this class, reach the
            // listener with an empty message.
            switch (mCode) {
                case 4000:
                    error = "活动页面初始化错误";
                    break;
                case 4001:
                    error = "活动信息错误，强制退出";
                    break;
                case 4002:
                    error = "活动初始化错误";
                    break;
                case 4003:
                    error = "参与活动Url错误";
                    break;
                case 4004:
                    error = "活动信息为空";  //无效活动
                    break;
                case 4005:
                    error = "主播ID不能为空";
                    break;
                case 4006:
                    error = "用户token不能为空";
                    break;
                case 4007:
                    error = "获取活动信息失败";
                    break;
            }
            mIGamesEventListener.onError(mCode, error);
        }

    }

    @Override
    public void onSuccess(int mCode) {
        if (null != mIGamesEventListener) {
            String success = "";
            // Unlisted codes reach the listener with an empty message.
            switch (mCode) {
                case 1:
                    success = "活动激活，初始化成功";
                    break;
                case 2:
                    success = "状态为0，活动初始状态";
                    break;
                case 3:
                    success = "初始化成功--主播活动未开启";
                    break;
            }
            mIGamesEventListener.onSuccess(mCode, success);
        }
    }

    @Override
    public void onJumpSettingAct(String url) {
        if (null != mContext && null != mContext.get()) {
            // The overlay is hidden before the full-screen page opens, so the same page is not
            // shown twice.
            onHideGamesWind();
            Intent intent = new Intent();
            intent.setClass(mContext.get(), GamesWebViewAct.class);
            intent.putExtra("url", url);
            // The page address goes to GamesWebViewAct as the "url" extra.
            mContext.get().startActivity(intent);
        }
    }


    /*
     * 主动退出游戏
     * */

    @Override
    public void exitGame() {
        // Polling stops first and the listeners are dropped next, so a lookup still in flight
        // reports to no one. windowStatus and intervalStatus then see a null mContext and return.
        if (null != mHandler && null != mRunnable) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (null != mIGamesEventListener) {
            mIGamesEventListener = null;
        }
        if (null != mIGamesEventCallBackListener) {
            mIGamesEventCallBackListener = null;
        }
        if (null != mIGamesEventIntervalListener) {
            mIGamesEventIntervalListener = null;
        }
        if (null != mContext && null != mContext.get()) {
            mContext.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // hideEasyFloat posts again to the UI thread, so the dismiss runs one message
                    // later.
                    hideEasyFloat("FLOAT_VIEW_WEB_GAMES_TAG");
                }
            });
        }
        // Loading stops and JavaScript is turned off before destroy, so the page stops running
        // script before the view is released.
        if (null != mWebView) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
                mWebView = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (null != mContext) {
            mContext = null;
        }
        // Clearing the singleton lets the next instance(...) call bind to a new Activity.
        if (instance != null) {
            instance = null;
        }

    }


}
