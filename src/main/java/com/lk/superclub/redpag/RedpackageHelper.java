/*
 * Runs one red-packet grab round on a TranslateSurfaceView. startAnim shows and starts the view,
 * sets its click listener and queues three delayed steps on one shared Handler: end the animation
 * at 4 s, tear down and show a settling dialog at 8 s, and show a missed result at 11 s. A tap
 * plays a frame animation at the touch point and, once per round, sends the grab request.
 * calcResult reads the packet's result list, and on a win it cancels the pending steps, stops the
 * view and shows the coin total. The flags onlyOne and receiveResult and one reused dialog are
 * shared across these paths, and release tears everything down.
 */
package com.lk.superclub.redpag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lk.superclub.dialog.RedPackageDialog;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.RedPackage;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.views.LevelImageView;
import com.supperclub.lib_chatroom.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * desc   : 封装抢红包回调
 * </p>
 */
public class RedpackageHelper {

    /**
     * showRedPackageDialog returns early while this is null.
     */
    private Context mContext;
    /**
     * Snapshot of the logged-in user taken at construction; when null, both the grab request and
     * calcResult are skipped.
     */
    private UserInfo mUserInfo;

    private TranslateSurfaceView redPackageView;
    /**
     * Created lazily by getHandler and holds the current round's delayed steps, which release and
     * a win clear.
     */
    private Handler mHandler;

    /**
     * Set by the first tap and cleared when the request fails or a result dialog is shown.
     */
    private boolean onlyOne;//是否能抢红包[网络不好时可以多次点击，过滤点击只回调一次]

    private final String TAG = "RedpackageHelper";
    /**
     * Coins won this round, set from the result list and reset to zero after a result dialog.
     */
    private int coin;

    public RedpackageHelper(Context context, TranslateSurfaceView redPackageView) {
        this.redPackageView = redPackageView;
        mContext = context;
        mUserInfo = SPUtils.getInstance().getUserInfo();//登录之后获取到用户信息
    }

    /**
     * 保证Handler单例
     */
    private Handler getHandler() {
        // new Handler() binds to the calling thread's Looper, so the first call must come from a
        // Looper thread such as the main thread; release nulls the field, so a later call builds a
        // new one.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * Starts a round for packet redId, with rlCon holding the tap animations; the view is raised
     * to the top so taps reach it, and receiveResult is reset so the 11 s check reports only this
     * round.
     */
    public void startAnim(String redId, RelativeLayout rlCon) {
        Log.i(TAG, "<-----收到红包--->");
        redPackageView.setVisibility(View.VISIBLE);//可见
        redPackageView.prepare();//准备战斗
        redPackageView.bringToFront();//提到最高层
        redPackageView.start();//PK 开始，发送红包
        receiveResult = false;

        //点击动作
        redPackageView.setOnRedPackageClickListener(new TranslateSurfaceView.onRedPackageClickListener() {
            // Every tap plays the animation, but only a tap while onlyOne is false sends the
            // request.
            @Override
            public void onClick(MoveModel moveModel) {
                //点击红包有个动画 取moveModel中的位置
                clickAnim(rlCon, moveModel);
                //---------------上传到后台
                if (!onlyOne) {
                    onlyOne = true;
                    Log.i(TAG, "<-----有抢红包动作--->");
                    //调用抢红包接口
                    receiveRedPackage(redId);
                }
            }
        });

//       4秒钟之后结束
        getHandler().removeCallbacksAndMessages(null);
        // Steps left from an earlier round are cleared just above, so a new packet restarts the
        // 4/8/11 s timeline instead of stacking on the old one.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 4 s the view is only told to end; it is paused and quit at 8 s.
                redPackageView.end();//动画结束
            }
        }, 4 * 1000);

//        8秒钟之后释放资源并弹出提示框
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "8秒钟红包动画");
                // The callback is nulled after firing so onEnd runs once even though release and
                // calcResult may also reach it.
                redPackageView.pause();//完全打断战斗
                redPackageView.quit();
                if (callback != null) {
                    callback.onEnd();
                    callback = null;
                }
                // Type 0 only shows the settling text; it changes no flags and posts no event.
                showRedPackageDialog(0, "结算中...");


            }
        }, 8 * 1000);

//        抢完结算
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "红包动画结束后三秒开始揭奖");
                // A win found by calcResult before 11 s has already removed this step, so reaching
                // it with the flag false means a miss.
                if (!receiveResult) {
                    showRedPackageDialog(1, "手慢了，没抢到红包");
                }
            }
        }, 11 * 1000);
    }

    //展示点击时的动效
    private void clickAnim(RelativeLayout rlCon, MoveModel moveModel) {
        // Levels 1 to 44 of the level-list drawable are stepped through over 600 ms, about 13.6 ms
        // per level.
        int picNumer = 44;//中间点击动画的帧数
        LevelImageView levelImageView = new LevelImageView(mContext);
        levelImageView.setImageResource(R.drawable.click_anim_levels);
        levelImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a touch at (300, 500) and a 90x120 image, margins are 300 - 30 = 270 left and 500 -
        // 120 = 380 top, placing the animation left of and above the touch.
        lp.leftMargin = (int) moveModel.x - redPackageView.getImageWidth() / 3;
        lp.topMargin = (int) moveModel.y - redPackageView.getImageHeight();
        rlCon.addView(levelImageView, lp);
        ObjectAnimator animator = null;
        animator = ObjectAnimator.ofInt(levelImageView, "imageLevel", 1, picNumer);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(600);
        animator.start();
        // Removing the temporary view when its run ends keeps repeated taps from piling up views
        // in rlCon.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlCon.removeView(levelImageView);
            }
        });
    }


    public void setCoin(int coin) {
        this.coin = coin;
    }


    /**
     * 释放相关资源
     */
    public void release() {
        // 释放view
        if (redPackageView != null) {
            // The reference is dropped so that later checks in calcResult see null.
            redPackageView.quit();
            redPackageView = null;
        }
        if (redPackageDialog != null) {
            redPackageDialog.cancel();
            redPackageDialog = null;
        }
        // Clearing the shared handler cancels any pending 4/8/11 s steps, so no dialog appears
        // after release.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (redPackageView != null) {
            redPackageView.pause();
            redPackageView.quit();
        }
        // onEnd still fires here if the round had not already ended.
        if (callback != null) {
            callback.onEnd();
            callback = null;
        }
        Log.i(TAG, "释放RedpackageHelper相关资源");
    }

    /**
     * One dialog reused for the settling text and then the result text; created on first show.
     */
    RedPackageDialog redPackageDialog;

    /**
     * 是否抢到了红包
     */
    private boolean receiveResult;

    /**
     * 调用领取红包接口
     */
    private void receiveRedPackage(String redPackageId) {

        // Without a logged-in user nothing is sent.
        if (mUserInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", redPackageId);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().receiveRedPackage(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only logs; the coin amount is not read here but set by calcResult from a
                        // RedPackage.
                        if (baseBean == null || baseBean.code != 1) {
                        } else {
                            Log.i(TAG, "调用抢红包接口成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                        // A failed request clears onlyOne so a later tap in the same round can
                        // retry.
                        onlyOne = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * @param type 0 loading  1 resultDialog
     * @param tip  TIP文字
     */
    private void showRedPackageDialog(int type, String tip) {
        if (mContext == null) return;
        if (redPackageDialog == null) {
            redPackageDialog = new RedPackageDialog(mContext);
            redPackageDialog.setOnConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redPackageDialog.dismiss();
                }
            });
        }
        // The same instance switches from the settling text to the result text when called again.
        redPackageDialog.show();
        redPackageDialog.setTip(tip);
        if (type == 0) {// 结算中
            return;
        }
        //通知关闭钻石换更新
        UserEvent userEvent = UserEvent.getInstance();
        // An event of type 10 is posted after every result dialog, win or miss.
        userEvent.setType(10);
        EventBus.getDefault().post(userEvent);
        // A result has been shown, so the coin count and tap guard are reset for the next packet.
        coin = 0;
        onlyOne = false;
        // A separate Handler is used, so clearing the shared one does not cancel this 3 s
        // auto-dismiss; the null and isShowing checks cover a dialog already gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "红包抢完隐藏弹框");
                if (redPackageDialog != null && redPackageDialog.isShowing())
                    redPackageDialog.dismiss();
            }
        }, 3 * 1000);
    }


    /**
     * 计算抢红包结果
     */
    public void calcResult(RedPackage rp) {
        // Scans the list for the current user's id, and only a match with coin > 0 counts as a
        // win. With entries (A, 0) and (B, 5) and user B, coin becomes 5, pending steps are
        // cancelled and the dialog shows 5; a match with 0 coins only sets coin, leaving the 11 s
        // miss check to run.
        if (mUserInfo == null) {
            return;
        }
        if (rp == null) {
            return;
        }
        List<RedPackage.UserListBean> list = rp.getUserList();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each entry must have a non-null id.
            if (list.get(i).getId().equals(mUserInfo.getId())) {
                coin = list.get(i).getCoin();
                if (coin > 0) {//抢到了
                    receiveResult = true;
                    if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                    // isQuit skips quitting a view already stopped by the 8 s step.
                    if (redPackageView != null && !redPackageView.isQuit()) {
                        redPackageView.pause();
                        redPackageView.quit();
                    }
                    if (callback != null) {
                        callback.onEnd();
                        callback = null;
                    }
                    showRedPackageDialog(1, "恭喜你共获得" + coin + "个钻石");
                }
                return;
            }
        }
    }

    /**
     * Fired once and then cleared by whichever comes first: the 8 s step, a win or release.
     */
    private onRedPackageEndCallback callback;

    /**
     * Told when the round's animation has been torn down.
     */
    public interface onRedPackageEndCallback {
        void onEnd();
    }

    /**
     * 红包结束回调接口
     */
    public void setOnRedPackageEndCallback(onRedPackageEndCallback callback) {
        this.callback = callback;
    }


}
