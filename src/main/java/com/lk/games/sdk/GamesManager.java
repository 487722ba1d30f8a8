/*
 * Polls a server for one activity record and, based on its timestamps and status, shows either a
 * floating icon with a countdown or a floating web overlay above the host Activity. Callers set
 * the configuration through the setters and then call initGames, which validates it, picks the
 * endpoint, fetches once and starts a repeating poll on a main-looper Handler. Each fetch runs on
 * its own thread, is parsed with Gson, and goes to windowStatus, which picks the window to show
 * and may change the static poll period delayRun. Floating windows are EasyFloat views looked up
 * by three string tags. The windCloseFalg flag, set when the user closes the web overlay, stops
 * that overlay from reopening until the icon is clicked again.
 */
package com.lk.games.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lk.games.sdk.activity.GamesWebViewAct;
import com.lk.games.sdk.interfaces.IGamesEventHandler;
import com.lk.games.sdk.interfaces.IGamesEventListener;
import com.lk.games.sdk.interfaces.ResultCallBack;
import com.lk.games.sdk.model.ActivitysModel;
import com.lk.games.sdk.network.ApiGamesServer;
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

/**
 * Overrides initGames, exitGame, onError and onSuccess from IGamesEventHandler; onError and
 * onSuccess are also used internally to report numeric result codes to the listener.
 */
public class GamesManager implements IGamesEventHandler {

    /**
     * EasyFloat tags that name the three windows; every show, isShow and dismiss call uses one of
     * these, so a window can only be found again by its tag.
     */
    private static final String FLOAT_VIEW_TITLE_GAMES_TAG = "FLOAT_VIEW_TITLE_GAMES_TAG";
    private static final String FLOAT_VIEW_WEB_GAMES_TAG = "FLOAT_VIEW_WEB_GAMES_TAG";
    private static final String FLOAT_VIEW_FULL_WEB_GAMES_TAG = "FLOAT_VIEW_FULL_WEB_GAMES_TAG";

    /**
     * Shared instance; exitGame clears it, so the next instance() call builds a new manager for
     * whatever Activity is passed then.
     */
    private static GamesManager instance;

    /**
     * Last model handed to windowStatus.
     */
    private ActivitysModel mModel;
    private GamesWebview mFullWebView;
    private GamesWebview mWebView;
    private IGamesEventListener mIGamesEventListener;
    /**
     * Replaced by a new Thread on every getActionInfo call.
     */
    private Thread mThread;
    private String apiUrl;
    private String token;
    private String anchorid;
    private String activityItemid;
    private String platformid;
    private int role;
    private int activityid;
    private String buildEnvironmental;
    /**
     * Poll periods and the threshold, all in milliseconds; windowStatus copies one of the two
     * periods into delayRun after each fetch.
     */
    private int actionWaitIntervalTime;
    private int actionStartIntervalTime;
    private int actionIntervalTime;
    /**
     * Icon offsets in dp; showIcon converts them with dp2px and measures from the right edge.
     */
    private int iconX, iconY;
    /**
     * Held weakly so the singleton does not keep the Activity alive; exitGame sets the field
     * itself to null.
     */
    private WeakReference<Activity> mContext;
    /**
     * Seconds cut from the countdown. Timestamps are treated as seconds and multiplied by 1000, so
     * a start 65 s away gives a countdown of (65 - 5) * 1000 = 60000 ms.
     */
    private final static int delay = 5;
    /**
     * Only one timer is kept; each place that creates one cancels the previous timer first, so two
     * countdowns never write into tvGame together.
     */
    CountDownTimerUtils mCountDownTimerUtils;
    private TextView tvGame;
    private ImageView ivGame;
    /**
     * True after the user closes the web overlay through onClose. While true, windowStatus does
     * not reopen the status-4 overlay and showIcon dismisses both web overlays. A click on the
     * icon resets it to false.
     */
    private boolean windCloseFalg;


    /**
     * Created in interval() on the Activity's main looper, so mRunnable and everything it calls
     * start on the UI thread.
     */
    private Handler mHandler;


    /**
     * Static, so its value is shared by every instance and is kept after exitGame;
     * setActionWaitIntervalTime and windowStatus overwrite the 60000 ms default.
     */
    private static int delayRun = 60000; //循环间隔 60秒
    private long aLong = 0;
    /**
     * Each run starts a fetch and then posts itself again after delayRun. The loop therefore goes
     * on until removeCallbacks is called from stopRun, resetInterval or exitGame.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Tests the reference field, not the Activity it holds; the field becomes null only in
            // exitGame.
            if (mContext != null) {
                startGames();
                // Rescheduled as soon as the request thread starts, so the period is counted from
                // this tick and not from the response; windowStatus may later repost with a new
                // delay.
                mHandler.postDelayed(mRunnable, delayRun);
            } else {
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRunnable);
                    onError(4001);
                }
            }
            print("轮询 :" + aLong++);

        }
    };

    /**
     * Public, so instances can also be created outside the singleton; the Activity is only ever
     * held weakly.
     */
    public GamesManager(Activity fragmentActivity) {
        mContext = new WeakReference<>(fragmentActivity);
    }

    /**
     * Double-checked creation. The Activity argument is used only when no instance exists; later
     * calls return the existing manager, which stays bound to the Activity it was first given.
     */
    public static GamesManager instance(Activity lifecycleOwner) {
        if (instance == null) {
            synchronized (GamesManager.class) {
                if (instance == null) {
                    instance = new GamesManager(lifecycleOwner);
                }
            }
        }
        return instance;
    }


    /**
     * Must be set before initGames, which reports 4006 when it is empty; it is read again when
     * each URL or web view is built, so later changes apply to the next one.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Required by initGames (code 4005 when empty) and sent as a form field with every poll
     * request.
     */
    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Also overwritten by startGames with the id from each fetch, so a value set here is replaced
     * once a valid response arrives.
     */
    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public void setActivityItemid(String activityItemid) {
        this.activityItemid = activityItemid;
    }

    public void setIconX(int iconX) {
        this.iconX = iconX;
    }

    public void setIconY(int iconY) {
        this.iconY = iconY;
    }

    /**
     * Compared in versionEnv with the ApiGamesServer constants to choose the base URL; any other
     * value leaves apiUrl empty.
     */
    public void setBuildEnvironmental(String buildEnvironmental) {
        this.buildEnvironmental = buildEnvironmental;
    }

    public void setmIGamesEventListener(IGamesEventListener mIGamesEventListener) {
        this.mIGamesEventListener = mIGamesEventListener;

    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    /**
     * Always stored, but delayRun changes here only above 30000 ms. Example: 45000 sets delayRun
     * to 45000 at once, while 20000 leaves it alone until windowStatus copies the field into
     * delayRun after a fetch.
     */
    public void setActionWaitIntervalTime(int actionWaitIntervalTime) {
        this.actionWaitIntervalTime = actionWaitIntervalTime;

        if (actionWaitIntervalTime > 1000 * 30) {
            delayRun = actionWaitIntervalTime;
        }

    }

    /**
     * Poll period used once the activity start is within actionIntervalTime ms.
     */
    public void setActionStartIntervalTime(int actionStartIntervalTime) {
        this.actionStartIntervalTime = actionStartIntervalTime;
    }

    /**
     * Threshold in ms for the time left before the start, below which windowStatus switches to
     * actionStartIntervalTime.
     */
    public void setActionIntervalTime(int actionIntervalTime) {
        this.actionIntervalTime = actionIntervalTime;
    }

    // 请求活动消息
    private void getActionInfo(ResultCallBack resultCallBack) throws Exception {
        // The POST runs off the main thread and sends anchorid and platformid as form fields. The
        // callback therefore also runs on this background thread, so any UI work it triggers must
        // be posted to the UI thread.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when any exception other than FileNotFoundException is caught, which
                // leads to the 4004 report below.
                String rspJson = null;
                Map<String, String> map = new HashMap<>();
                map.put("anchorid", anchorid);
                map.put("platformid", platformid);
                try {
                    print(apiUrl);
                    rspJson = HttpManager.post(
                            apiUrl, null, map);
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException is reported as 4008 and also stops polling and hides
                    // all floats; other exceptions are only printed.
                    onError(4008);
                    stopRun();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rspJson == null) {
                    onError(4004);
                    return;
                }
                print(rspJson);
                try {
                    // This catch covers both a Gson parse failure and any exception thrown inside
                    // resultCallBack.success, and reports both as 4004.
                    ActivitysModel activitysModel = new Gson().fromJson(rspJson, ActivitysModel.class);
                    resultCallBack.success(activitysModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(4004);
                }
            }
        });

        // A newly built thread has never started, so this test passes and each call starts its own
        // request.
        if (!mThread.isAlive()) {
            mThread.start();
        }
    }

    /**
     * Clears apiUrl first so that an empty or unknown environment leaves it empty, which initGames
     * then reports as 4008. Example: the STG constant gives STG_URL + showIconInfoUrl.
     */
    private void versionEnv() {
        apiUrl = "";
        if (TextUtils.isEmpty(buildEnvironmental)) return;
        if (buildEnvironmental.equals(ApiGamesServer.DEV)) {
            apiUrl = ApiManager.DEV_URL + ApiManager.showIconInfoUrl;
        } else if (buildEnvironmental.equals(ApiGamesServer.STG)) {
            apiUrl = ApiManager.STG_URL + ApiManager.showIconInfoUrl;
        } else if (buildEnvironmental.equals(ApiGamesServer.PRE)) {
            apiUrl = ApiManager.PRE_URL + ApiManager.showIconInfoUrl;
        } else if (buildEnvironmental.equals(ApiGamesServer.HOST)) {
            apiUrl = ApiManager.HOST_URL + ApiManager.showIconInfoUrl;
        }
    }

    /**
     * stopRun comes first so that calling init again does not leave an older poll queued or old
     * floats on screen. The checks then run in order (anchorid, token, endpoint), so only the
     * first missing value is reported. After that come one immediate fetch and the repeating
     * schedule.
     */
    @Override
    public void initGames() {
        stopRun();
        versionEnv();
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

        // Fetches now; interval() then posts the first repeat only after delayRun.
        startGames();
        interval();
    }

    /**
     * Sends one fetch. The callback checks the response before windowStatus may change any window
     * or the poll period.
     */
    private void startGames() {
        try {
            if (mContext != null) {
                getActionInfo(new ResultCallBack<ActivitysModel>() {
                    @Override
                    public void success(ActivitysModel activitysModel) {

                        // A missing body or an id of 0 is reported as 4004, and nothing on screen
                        // changes.
                        if (activitysModel == null || activitysModel.getData() == null) {
                            onError(4004);
                            return;
                        }

                        if (activitysModel.getData().getId() == 0) {
                            onError(4004);
                            return;
                        }

                        // Uses the server's id from here on, in both the home-page URL and the web
                        // view builder.
                        setActivityid(activitysModel.getData().getId());

                        // Status 0 is reported as success code 2 and returns before windowStatus,
                        // so the current windows and delayRun stay as they are.
                        if (activitysModel.getData().getStatus() == 0) {
                            onSuccess(2);
                            return;
                        }
                        windowStatus(activitysModel);
                    }
                });
            } else {
                // Code 4000 is reported only when the reference field is null.
                onError(4000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the request thread. Inside the open window it shows the web overlay (status 4, not
     * closed by the user) or the icon, then sets the poll period from the time left before the
     * start. Example: now 1000, start 1050 and actionIntervalTime 60000 give 50000 ms ≤ 60000, so
     * delayRun becomes actionStartIntervalTime.
     */
    private void windowStatus(ActivitysModel activitysModel) {
        try {
            if (mContext != null) {
                if (mContext == null) return;
                mModel = activitysModel;
                // Both bounds are strict, so a now equal to the start or end timestamp, or status
                // 5, falls to the outer else, which only sets the wait period.
                if (activitysModel.getData().getNowTimestamp() > activitysModel.getData().getActivityStartTimestamp() && activitysModel.getData().getNowTimestamp() < activitysModel.getData().getActivityEndTimestamp() && activitysModel.getData().getStatus() != 5) {
                    if (activitysModel.getData().getStatus() == 4 && !windCloseFalg) {
                        // The hides and the joinGames call are all posted to the main queue in
                        // this order, so the old windows go before the overlay is built.
                        hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
                        hideEasyFloat(FLOAT_VIEW_FULL_WEB_GAMES_TAG);
                        // Skipped while the overlay is already up, so repeated polls do not
                        // rebuild it and reload its page.
                        if (!EasyFloat.isShow(mContext.get(), FLOAT_VIEW_WEB_GAMES_TAG)) {
                            setActivityItemid(activitysModel.getData().getActivityitemid());
                            joinGames(mContext.get(), activitysModel.getData().getFrontendHomePage());
                        }

                    } else {
                        showIcon(mContext.get(), activitysModel);

                    }
                    // 查询还有多久开始
                    if (activitysModel.getData().getActivityTimestamp() > activitysModel.getData().getNowTimestamp()) {
                        // The gap is in seconds, converted to milliseconds and narrowed to int.
                        int activiTime = (int) ((activitysModel.getData().getActivityTimestamp() - activitysModel.getData().getNowTimestamp()) * 1000);
                        if (activiTime <= actionIntervalTime) {
                            // Reposting only when the period changes keeps repeated polls with the
                            // same period from pushing the next tick back each time.
                            if (delayRun != actionStartIntervalTime) {
                                delayRun = actionStartIntervalTime;
                                resetInterval();
                            }
                            print("活动进入分钟倒计时，那么轮询开启为 5秒。: " + delayRun);
                            return;
                        }
                    }
                    // Also reached when the start has passed or is further away than
                    // actionIntervalTime.
                    if (delayRun != actionWaitIntervalTime) {
                        delayRun = actionWaitIntervalTime;
                        resetInterval();
                    }
                    print("停止状态,时间未到，轮询开启为1分钟 : " + delayRun);

                } else {
                    // Outside the active window only the poll period is set; windows already shown
                    // stay as they are.
                    if (delayRun != actionWaitIntervalTime) {
                        delayRun = actionWaitIntervalTime;
                        resetInterval();
                    }
                    print("停止状态,轮询开启为1分钟 : " + delayRun);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces mHandler and posts the first delayed run. If the Activity has been collected, get()
     * returns null and the exception is caught and printed, leaving no poll scheduled.
     */
    private void interval() {
        try {
            if (mContext != null) {
                mHandler = new Handler(mContext.get().getMainLooper());
                mHandler.postDelayed(mRunnable, delayRun);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending run and posts it again with the current delayRun so a new period takes
     * effect now. It does nothing until interval() has created mHandler.
     */
    private void resetInterval() {
        try {
            if (mHandler != null && mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, delayRun);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. Web overlays take priority: if one is shown, the icon is not built or
     * updated. The user-closed flag decides whether both overlays or only the regular one are
     * dismissed.
     */
    private void showIcon(Activity mContext, ActivitysModel model) {
        if (mContext != null) {

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if ((EasyFloat.isShow(mContext, FLOAT_VIEW_FULL_WEB_GAMES_TAG) || EasyFloat.isShow(mContext, FLOAT_VIEW_WEB_GAMES_TAG))) {
                        if (windCloseFalg) {
                            hideEasyFloat(FLOAT_VIEW_FULL_WEB_GAMES_TAG);
                            hideEasyFloat(FLOAT_VIEW_WEB_GAMES_TAG);
                        } else {
                            if (EasyFloat.isShow(mContext, FLOAT_VIEW_WEB_GAMES_TAG)) {
                                hideEasyFloat(FLOAT_VIEW_WEB_GAMES_TAG);
                            }
                        }
                        return;
                    }

                    // An icon already on screen is refreshed in place rather than shown a second
                    // time under the same tag.
                    if (EasyFloat.isShow(mContext, FLOAT_VIEW_TITLE_GAMES_TAG)) {
                        updateInfo(mContext, model);
                        return;
                    }
                    // The invoke callback sets the tvGame and ivGame fields that updateInfo later
                    // checks and writes to.
                    EasyFloat.with(mContext).setLayout(R.layout.games_know_ledge_talent
                            , new OnInvokeView() {
                                @Override
                                public void invoke(View view) {
                                    tvGame = (TextView) view.findViewById(R.id.tv_game);
                                    ivGame = (ImageView) view.findViewById(R.id.iv_game);
                                    Glide.with(mContext).load(model.getData().getShowIcon()).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            ivGame.setImageDrawable(resource);
                                        }
                                    });

                                    // The status tested here comes from the model captured when
                                    // this icon was built; updateInfo leaves the listener
                                    // untouched, so later polls do not change which branch a click
                                    // takes.
                                    ivGame.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing the flag lets the next poll reopen the
                                            // status-4 overlay.
                                            windCloseFalg = false;
                                            if (model.getData().getStatus() <= 3) {
                                                // The parameters are read from the fields at click
                                                // time, so values set after the icon appeared are
                                                // used.
                                                String url = model.getData().getFrontendHomePage()
                                                        + "?token=" + token
                                                        + "&anchorid=" + anchorid
                                                        + "&role=" + role
                                                        + "&activityid=" + activityid
                                                        + "&activityitemid=" + activityItemid;
                                                print("home : " + url);
                                                Intent intent = new Intent();
                                                intent.setClass(mContext, GamesWebViewAct.class);
                                                intent.putExtra("url", url);
                                                mContext.startActivity(intent);
                                            } else if (model.getData().getStatus() == 4) {
                                                setActivityItemid(model.getData().getActivityitemid());
                                                joinGames(mContext, model.getData().getFrontendHomePage());
                                            } else {
                                                onSuccess(3);
                                                return;
                                            }
                                        }
                                    });

                                    if (mCountDownTimerUtils != null) {
                                        mCountDownTimerUtils.cancel();
                                    }
                                    // A countdown starts only when the start is more than delay
                                    // seconds away. When it ends, onShow hides the icon and
                                    // fetches at once unless the web overlay is shown, so a status
                                    // change near the start is seen without waiting for the next
                                    // poll.
                                    if (model.getData().getActivityTimestamp() > (model.getData().getNowTimestamp() + delay)) {
                                        int activiTime = (int) ((model.getData().getActivityTimestamp() - model.getData().getNowTimestamp() - delay) * 1000);
                                        mCountDownTimerUtils = new CountDownTimerUtils(tvGame, activiTime, 1000, new CountDownTimerUtils.CountDownOnListener() {
                                            @Override
                                            public void onShow() {
                                                if (mContext != null && mContext != null) {
                                                    hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
                                                    if (!EasyFloat.isShow(mContext, FLOAT_VIEW_WEB_GAMES_TAG)) {
                                                        startGames();
                                                    }
                                                }
                                            }
                                        });
                                        mCountDownTimerUtils.start();
                                    }
                                    // Reported each time a new icon is built, not when an existing
                                    // one is refreshed.
                                    onSuccess(1);
                                }
                            }).setGravity(Gravity.RIGHT, ScreenUtils.dp2px(mContext, iconX),
                            ScreenUtils.dp2px(mContext, iconY)).
                            setTag(FLOAT_VIEW_TITLE_GAMES_TAG).show();
                }
            });
        } else {
            onError(4000);
        }

    }

    /**
     * Reloads the icon image, and restarts the countdown only if more than 120000 ms remain after
     * trimming. Example: a start 200 s away gives 195000 ms and a restart, while 100 s away gives
     * 95000 ms and keeps the running timer.
     */
    private void updateInfo(Activity mContext, ActivitysModel model) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the views were never bound, the icon window is dismissed rather than
                    // updated.
                    if (tvGame != null && ivGame != null) {
                        Glide.with(mContext).load(model.getData().getShowIcon()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                ivGame.setImageDrawable(resource);
                            }
                        });
                        if (model.getData().getActivityTimestamp() > (model.getData().getNowTimestamp() + delay)) {
                            int activiTime = (int) ((model.getData().getActivityTimestamp() - model.getData().getNowTimestamp() - delay) * 1000);
                            if (activiTime <= 1000 * 60 * 2) return;
                            if (mCountDownTimerUtils != null) {
                                mCountDownTimerUtils.cancel();
                                tvGame.setText("");
                            }
                            mCountDownTimerUtils = new CountDownTimerUtils(tvGame, activiTime, 1000, new CountDownTimerUtils.CountDownOnListener() {
                                @Override
                                public void onShow() {
                                    if (mContext != null && mContext != null) {
                                        hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
                                        if (!EasyFloat.isShow(mContext, FLOAT_VIEW_WEB_GAMES_TAG)) {
                                            startGames();
                                        }
                                    }
                                }
                            });
                            mCountDownTimerUtils.start();
                        }
                        return;
                    }
                    hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
                }
            });
        }

    }

    /**
     * Sends a broadcast with the close action, removes all three floats, then shows a fixed,
     * non-draggable overlay 85 dp from the top, centred across. When called on the UI thread,
     * hideEasyFloat dismisses at once, so the old windows are gone before show().
     */
    private void joinGames(Activity mContext, String frontendHomePage) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setAction("com.lk.games.close.activity");
                    mContext.sendBroadcast(intent);
                    hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
                    hideEasyFloat(FLOAT_VIEW_WEB_GAMES_TAG);
                    hideEasyFloat(FLOAT_VIEW_FULL_WEB_GAMES_TAG);


                    EasyFloat.with(mContext).setLayout(R.layout.games_knowledgets, new OnInvokeView() {
                        @Override
                        public void invoke(View view) {
                            mWebView = (GamesWebview) view.findViewById(R.id.webview);
                            mWebView.isTransparentBg();
                            mWebView.setOnWebClickLister(new GamesWebview.OnWebClickListener() {
                                @Override
                                public void onClose() {
                                    // Marks the overlay as closed by the user so that later polls
                                    // show the icon instead of reopening it.
                                    windCloseFalg = true;
                                    hideEasyFloat(FLOAT_VIEW_WEB_GAMES_TAG);
                                }
                            });
                            try {
                                // An empty home page is reported as 4003, and the overlay stays up
                                // with a web view that has not been initialised.
                                if (TextUtils.isEmpty(frontendHomePage)) {
                                    onError(4003);
                                    return;
                                }
                                // The builder takes the manager's current fields, including the
                                // item id set just before joinGames is called.
                                GamesWebview.Builder builder = new GamesWebview.Builder()
                                        .setActivityItemid(activityItemid)
                                        .setActivityid(activityid)
                                        .setRole(role)
                                        .setAnchorid(anchorid)
                                        .setToken(token)
                                        .setWebUrl(frontendHomePage);
                                mWebView.initData(builder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setDragEnable(false).setGravity(Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.dp2px(mContext, 85)).
                            setTag(FLOAT_VIEW_WEB_GAMES_TAG).show();
                }
            });
        }
    }

    /**
     * Goes through runOnUiThread so it can be called from the request thread. The window is
     * dismissed only if it is currently shown, so a missing tag is a no-op.
     */
    private void hideEasyFloat(String flag) {
        if (mContext != null) {
            mContext.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext.get() != null && (EasyFloat.isShow(mContext.get(), flag))) {
                        EasyFloat.dismiss(mContext.get(), flag);
                    }
                }
            });
        }
    }

    /**
     * Removes only the pending poll and the floats; unlike exitGame it keeps the countdown timer,
     * the listener and the singleton.
     */
    private void stopRun() {
        if (mHandler != null) {
            if (mRunnable != null)
                mHandler.removeCallbacks(mRunnable);
        }
        hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
        hideEasyFloat(FLOAT_VIEW_WEB_GAMES_TAG);
        hideEasyFloat(FLOAT_VIEW_FULL_WEB_GAMES_TAG);
    }

    /**
     * The message is always empty. Once exitGame has cleared the listener, codes are dropped.
     */
    @Override
    public void onError(int code) {
        if (mIGamesEventListener != null) {
            mIGamesEventListener.onError(code, "");
        }
    }

    @Override
    public void onSuccess(int code) {
        if (mIGamesEventListener != null) {
            mIGamesEventListener.onSuccess(code, "");
        }
    }

    /**
     * Teardown order: stop polling and the timer, drop the listener so an in-flight request
     * reports nothing, hide the floats, destroy the overlay's web view, then clear the Activity
     * reference and the singleton.
     */
    @Override
    public void exitGame() {
        if (mHandler != null) {
            if (mRunnable != null)
                mHandler.removeCallbacks(mRunnable);
        }
        if (mCountDownTimerUtils != null)
            mCountDownTimerUtils.cancel();
        if (mIGamesEventListener != null)
            mIGamesEventListener = null;
        if (mContext != null && mContext.get() != null) {
            mContext.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideEasyFloat(FLOAT_VIEW_TITLE_GAMES_TAG);
                    hideEasyFloat(FLOAT_VIEW_FULL_WEB_GAMES_TAG);
                    hideEasyFloat(FLOAT_VIEW_WEB_GAMES_TAG);
                }
            });
        }

        // Throwable is caught around destroy so that the reference and singleton are still cleared
        // if it fails.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
                mWebView = null;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        if (mContext != null)
            mContext = null;

        // delayRun is static and is not reset here, so a manager created later starts with the
        // last period used.
        if (instance != null)
            instance = null;
    }

    private void print(String text) {
    }

}
