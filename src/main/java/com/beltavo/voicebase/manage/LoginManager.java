/*
 * Manages the signed-in voice user: it logs in with the host platform's user data or as a guest,
 * caches the server's VoiceUserInfo in memory and as JSON under "user_info", and refreshes it.
 * login clears the cached user, posts the request and, on success, stores the result, runs the SDK
 * init calls, posts a LOGIN event and then notifies the listener. uploadInfo hits the same
 * endpoint but only updates the cache, and updateUserInfo reloads the record by id. logout cancels
 * pending requests, posts LOGOUT, empties the stored JSON and starts a guest login.
 */
package com.beltavo.voicebase.manage;

import android.content.Context;

import com.beltavo.voicebase.callback.OnLoginStatusListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.helper.SvgGiftHelper;
import com.beltavo.voicebase.model.UserInfo;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SPUtils;
import com.beltavo.voicebase.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class LoginManager {
    private static LoginManager loginManager = new LoginManager();
    /**
     * Platform-side user data supplied by the host; its token is sent to the server as
     * platformToken.
     */
    private UserInfo userInfo;
    /**
     * Server-side user returned by login; null means not logged in yet or not restored from
     * storage.
     */
    private VoiceUserInfo voiceUserInfo;
    /**
     * Each request keeps its Subscription so a newer call can unsubscribe the previous one and
     * only the latest response is applied.
     */
    private Subscription loginSubscription;
    private Subscription uploadInfoSubscription;
    private Subscription getUserInfoSubscribe;

    public static LoginManager getInstance() {
        return loginManager;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public VoiceUserInfo getVoiceUserInfo() {
        if (voiceUserInfo != null) return voiceUserInfo;
        // Falls back to the JSON saved on the last successful login or upload; if that is empty
        // the field stays null and a later call tries again.
        String userInfo = SPUtils.getInstance().getString("user_info");
        if (!StringUtils.isEmpty(userInfo)) {
            voiceUserInfo = GsonAdapter.getGson().fromJson(userInfo, VoiceUserInfo.class);
        }
        return voiceUserInfo;
    }

    public void setVoiceUserInfo(VoiceUserInfo voiceUserInfo) {
        this.voiceUserInfo = voiceUserInfo;
    }

    public boolean isGuest() {
        // Reads the field directly rather than through getVoiceUserInfo, so until a login response
        // or a getVoiceUserInfo call fills it the user counts as a guest.
        if (voiceUserInfo == null){
            return true;
        }
        return voiceUserInfo.isGuest();
    }

    /**
     * 判断是否是游客，并回调重新登录
     * @param context
     * @return 游客就返回true，否则false
     */
    public boolean isGuestAndLogin(Context context) {
        // Same test as isGuest, but also asks the host to open its login flow.
        if (voiceUserInfo == null || voiceUserInfo.isGuest()) {
            CallbackManager.getInstance().callLogin(context);//跳转第三方登录
            return true;
        }
        return false;
    }

    /**
     * 登录
     */
    public void login(UserInfo userInfo) {
        login(userInfo, null);
    }

    public void login() {
        // Logs in again with the stored platform user, or as a guest if none was set.
        login(userInfo, null);
    }

    public void login(UserInfo userInfo, OnLoginStatusListener onLoginStatusListener) {
        this.userInfo = userInfo;
        // Dropped at once, so isGuest reports true while the request is in flight.
        voiceUserInfo = null;
        // A pending profile refresh is cancelled because its onNext reads the token from
        // voiceUserInfo, which is now null.
        if (getUserInfoSubscribe != null) getUserInfoSubscribe.unsubscribe();
        Map<String, Object> para = new HashMap<>();
        // With null user data only platformId is sent, which the log marks as a guest login.
        if (userInfo != null) {
            LogUtils.voice_i("LoginManager >> 请求登录:" + userInfo);
            para.put("platformUserId", userInfo.getPlatformUserId());
            para.put("userName", userInfo.getUserName());
            para.put("avatar", userInfo.getAvatar());
            para.put("level", userInfo.getLevel());
            para.put("signature", userInfo.getSignature());
            para.put("anchorStatus", userInfo.getAnchorStatus());
            para.put("platformToken", userInfo.getToken());
        } else {
            LogUtils.voice_i("LoginManager >> 游客登录");
        }
        para.put("platformId", VoiceConfig.getInstance().getPlatformId());
        // Cancelling the previous login keeps an older response from overwriting this one.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        loginSubscription = HttpRequest.getApiImpl()
                .login(para)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("LoginManager >> 登录请求失败:" + e.getMessage());
                        if (onLoginStatusListener != null)
                            onLoginStatusListener.onError(e);
                    }

                    @Override
                    public void onNext(VoiceUserInfo info) {
                        String json = GsonAdapter.getGson().toJson(info);
                        LogUtils.voice_i("LoginManager >> 登录请求成功:" + json);
                        // Saved before the field is set, so getVoiceUserInfo can restore this user
                        // from storage later.
                        SPUtils.getInstance().put("user_info", json);
                        voiceUserInfo = info;
                        //初始化sdk
                        init();
                        // The LOGIN event is posted after the init calls have been made and before
                        // the listener hears of success.
                        VoiceEventBus.post(new MessageEvent(MessageEvent.LOGIN));
                        if (onLoginStatusListener != null)
                            onLoginStatusListener.onSuccess();
                    }
                });
    }

    /**
     * 同步用户信息
     */
    public void uploadInfo(UserInfo userInfo) {
        // Uses the login endpoint but does not clear voiceUserInfo, call init, post an event or
        // report to a listener.
        this.userInfo = userInfo;
        Map<String, Object> para = new HashMap<>();
        if (userInfo != null) {
            LogUtils.voice_i("LoginManager >> 同步用户信息:" + userInfo);
            para.put("platformUserId", userInfo.getPlatformUserId());
            para.put("userName", userInfo.getUserName());
            para.put("avatar", userInfo.getAvatar());
            para.put("level", userInfo.getLevel());
            para.put("signature", userInfo.getSignature());
            para.put("anchorStatus", userInfo.getAnchorStatus());
            para.put("platformToken", userInfo.getToken());
        }
        if (uploadInfoSubscription != null) {
            uploadInfoSubscription.unsubscribe();
        }
        para.put("platformId", VoiceConfig.getInstance().getPlatformId());
        uploadInfoSubscription = HttpRequest.getApiImpl()
                .login(para)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("LoginManager >> 同步用户信息请求失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceUserInfo info) {
                        String json = GsonAdapter.getGson().toJson(info);
                        LogUtils.voice_i("LoginManager >> 同步用户信息请求成功:" + json);
                        SPUtils.getInstance().put("user_info", json);
                        voiceUserInfo = info;
                    }
                });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // Guests and logged-out users are skipped, since there is no account id to query.
        if (voiceUserInfo == null || voiceUserInfo.isGuest()) return;
        if (getUserInfoSubscribe != null) getUserInfoSubscribe.unsubscribe();
        getUserInfoSubscribe = HttpRequest.getApiImpl()
                .getUserInfoByUid(voiceUserInfo.getId(), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e("LoginManager >> 更新用户信息失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(VoiceUserInfo userInfo) {
                        // The fetched record replaces the cached one, so the token of the current
                        // record is copied onto it; the result stays in memory and is not written
                        // to "user_info".
                        userInfo.setToken(voiceUserInfo.getToken());
                        voiceUserInfo = userInfo;
                        LogUtils.voice_i("LoginManager >> 更新用户成功:" + userInfo);
                    }
                });
    }


    /**
     * 登录成功后的sdk初始化
     */
    private void init() {
        //加载图标资源
        IconHelper.init();
        //加载SVG礼物相关
        SvgGiftHelper.init();
        //加载配置
        ConfigHelper.init();
        WordsManager.getInstance();//加载违禁词
    }

    /**
     * 退出登录，置空
     */
    public void logout() {
        // Cancelling both requests stops an in-flight response from writing voiceUserInfo and
        // "user_info" back after they are cleared; a pending profile refresh is cancelled inside
        // the following login.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }

        if (uploadInfoSubscription != null) {
            uploadInfoSubscription.unsubscribe();
        }
        userInfo = null;
        voiceUserInfo = null;
        LogUtils.voice_i("LoginManager >> 退出登录");
        VoiceEventBus.post(new MessageEvent(MessageEvent.LOGOUT));
        // Logout ends with a guest login. The stored "user_info" is emptied so the logged-out
        // account cannot be restored.
        SPUtils.getInstance().put("user_info", "");
        login(null);
    }

}
