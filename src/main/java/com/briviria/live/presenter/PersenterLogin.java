/*
 * Sends the app's account requests through the OnSuccess object each caller passes in, which
 * supplies the server interface and runs the HTTP call. Password, one-key and SMS login and
 * registration share one success routine. It checks that ret is 200 and reads the first user map.
 * It then saves a UserInfo and records the login flag, id, anchor flag and token in SignOutUtil
 * and InternetClient. It logs in to LoginManager with a second profile and posts MessageEvent
 * codes on EventBus. Menu and country-code replies are cached in MySharedPreferences.
 */
package com.briviria.live.presenter;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beltavo.voicebase.callback.OnLoginStatusListener;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.StringUtils;
import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.BaseMapInfo2;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.newtwork.OnPersenterListener;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;
import com.briviria.live.utils.VoiceUserUtils;
import com.sunsta.bear.faster.SPUtils;
import com.sunsta.bear.presenter.net.InternetClient;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no per-login state of its own: each request method configures and fires the OnSuccess it
 * receives, so one instance serves every screen.
 */
public class PersenterLogin {

    /**
     * Set lazily by getInstance; being public, other code can also read or replace it directly.
     */
    public static PersenterLogin instance;

    /**
     * Read once, when the single instance is built, from MyApp's content resolver under the
     * ANDROID_ID key; it is sent with getCode, getForGetCode, userReg and userFindPass.
     */
    private String DEVICE_TOKEN = Settings.System.getString(MyApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static PersenterLogin getInstance() {
        if (instance == null) {
            instance = new PersenterLogin();
        }
        return instance;
    }


    /**
     * 获取导航栏
     */
    public void getNavMenu(boolean isLoad, OnSuccess onSuccess) {
        // The listener is attached before sendHttp starts the request; with setInfoType(1), as in
        // getCountryCode, the reply is cast to BaseMapInfo2 instead of the BaseMapInfo the login
        // handlers use.
        onSuccess.setInfoType(1).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                BaseMapInfo2 baseInfo = (BaseMapInfo2) o;
                // fastjson serializes the reply's data and the result replaces any earlier
                // "main_menu" value before event 2 is posted, so anything reacting to event 2 can
                // already read the new value.
                MySharedPreferences.getInstance().setString("main_menu", JSON.toJSONString(baseInfo.getData()));
                EventBus.getDefault().post(new MessageEvent(2));
            }

            @Override
            public void onFault(String err) {
                // Event 3 goes out only when no menu has ever been cached; if an earlier success
                // stored one, a failed refresh is silent and the stored menu is left as it was.
                if (StringUtils.isEmpty(MySharedPreferences.getInstance().getString("main_menu"))) {
                    EventBus.getDefault().post(new MessageEvent(3));
                }

            }
        }).sendHttp(onSuccess.getMyServer().getNavMenu(), isLoad);
    }

    /**
     * 登录
     */
    public void login(String userLogin, String userPass, String pass_id, OnSuccess onSuccess) {
        // Bugly breadcrumb that carries the login name, so a later crash report shows which
        // account started the login.
        BuglyLog.e("PersenterLogin", "login 开始登录 a：" + userLogin + " start");
        onSuccess.setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // These two steps run before the ret check, so the web data is cleared and
                    // userLogin is saved as "user_phone" even when the server rejects the login.
                    UtilTool.clearWeb();
                    SPUtils.getInstance().putString("user_phone", userLogin);
                    Context context = onSuccess.getContext();
                    BaseMapInfo baseInfo = (BaseMapInfo) o;
                    // A non-200 ret shows the server's message and returns, so nothing below is
                    // parsed or stored.
                    if (baseInfo.getRet() != 200) {
                        // Toasts use the application context from MyApp rather than
                        // onSuccess.getContext(), which is used only for the sex labels.
                        ToastUtils.showInCenter(MyApp.getInstance(), baseInfo.getMsg());
                        return;
                    } else {
                        ToastUtils.showInCenter(MyApp.getInstance(), "登录成功");
                    }
                    BuglyLog.e("PersenterLogin", "login 登录接口 onSuccess ToastUtils.showInCenter");
                    // The first entry of the reply's info list is taken as the user record; a
                    // non-Map entry throws ClassCastException, which the outer catch turns into a
                    // crash report and the reinstall toast.
                    Map userMap = (Map) BaseMapInfo.getInfo(baseInfo).get(0);
                    CrashReport.setUserId("" + userMap.get("id"));
                    // "" + value turns a missing key into the text "null", so every string built
                    // this way is non-null even when the server omits the field.
                    String sex = "" + userMap.get("sex");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser("" + userMap.get("id"));
                    userInfo.setActualName("" + userMap.get("truename"));
                    userInfo.setEmail("" + userMap.get("user_email"));
                    userInfo.setNickName("" + userMap.get("user_nicename"));
                    // The mapping is "0" to the confidentiality label and "1" to male, with
                    // everything else going to female. That includes "2", an empty string and the
                    // "null" produced for a missing sex key.
                    if ("0".equals(sex)) {
                        userInfo.setSex(context.getString(R.string.confidentiality));
                    } else if ("1".equals(sex)) {
                        userInfo.setSex(context.getString(R.string.male));
                    } else {
                        userInfo.setSex(context.getString(R.string.female));
                    }

                    userInfo.setSignature("" + userMap.get("signature"));
                    userInfo.setUser_id("" + userMap.get("id"));
                    userInfo.setBirth("" + userMap.get("birthday"));
                    userInfo.setAvatar("" + userMap.get("avatar"));
                    userInfo.setAvatar_thumb("" + userMap.get("avatar_thumb"));
                    userInfo.setCoin("" + userMap.get("coin"));
                    userInfo.setWeixin("" + userMap.get("weixin"));
                    userInfo.setLevel("" + userMap.get("level"));
                    userInfo.setConsumption("" + userMap.get("consumption"));
                    userInfo.setLevel_up("" + userMap.get("level_up"));
                    userInfo.setLevel_icon("" + userMap.get("level_icon"));
                    userInfo.setIsanchor("" + userMap.get("isanchor"));
                    userInfo.setJson("" + userMap.get("json"));
                    userInfo.setVipLevel("" + userMap.get("vipLevel"));
                    String isanchor = "" + userMap.get("isanchor");
                    // The user is saved before the login flag and token are set, so if addUser
                    // throws, SignOutUtil is never marked logged in.
                    UserInfoDao.addUser(userInfo);
                    SignOutUtil.setLogin(true);
                    SignOutUtil.setUserId("" + userMap.get("id"));
                    // Exact, case-sensitive match: "true" gives 1, while "True" or "1" give 0. The
                    // parseBoolean below ignores case, so "True" yields 0 here but an anchor flag
                    // of 1 in the voice profile.
                    SignOutUtil.setIsKing("true".equals(isanchor) ? 1 : 0);
                    // String.valueOf keeps a missing token as the text "null". That same value
                    // goes to SignOutUtil, to InternetClient under the name "token", and into the
                    // voice profile.
                    String token = String.valueOf(userMap.get("token"));
                    SignOutUtil.setToken(token);
                    InternetClient.getInstance().setToken("token", token);
                    // The default level of 1 is kept when parsing fails. isAnchor is read first,
                    // so level "null" throws NumberFormatException only after the anchor flag
                    // has been set.
                    int level = 1;
                    boolean isAnchor = false;
                    try {
                        isAnchor = Boolean.parseBoolean(userInfo.getIsanchor());
                        level = Integer.parseInt(userInfo.getLevel());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Builds the profile LoginManager needs from the UserInfo just filled in. For
                    // example, level "5" with isanchor "true" gives level 5 and flag 1, while
                    // level "null" with isanchor "false" gives level 1 and flag 0.
                    com.beltavo.voicebase.model.UserInfo vUserInfo = new com.beltavo.voicebase.model.UserInfo(
                            userInfo.getNickName(),
                            userInfo.getAvatar(),
                            userInfo.getUser_id(),
                            level,
                            userInfo.getSignature(),
                            isAnchor ? 1 : 0,
                            token);
                    // Only the success callback stores vUserInfo through VoiceUserUtils, and
                    // onError does nothing. The steps after this call do not wait for either
                    // callback.
                    LoginManager.getInstance().login(vUserInfo, new OnLoginStatusListener() {
                        @Override
                        public void onSuccess() {
                            VoiceUserUtils.setUserInfo(vUserInfo);
                        }

                        @Override
                        public void onError(ApiHttpException e) {

                        }
                    });
                    BuglyLog.e("PersenterLogin", "login 登录接口 onSuccess UserInfoDao.addUser isLogin");
                    // Event 6 and then event 102 are posted, in that order, after all the login
                    // state above has been stored; userReg posts only event 6.
                    EventBus.getDefault().post(new MessageEvent(6));
                    EventBus.getDefault().post(new MessageEvent(102));
                    // A null result ends the handler here and skips the closing breadcrumb.
                    // Otherwise the token, rtmToken and id entries are cast to String, and a value
                    // of another type throws into the catch below.
                    Map map = BaseMapInfo.getLKTokenInfo(baseInfo);
                    if (map == null) {
                        return;
                    }
                    String token_app_lk = (String) map.get("token");
                    String rtm_token_app_lk = (String) map.get("rtmToken");
                    String uid_app = (String) map.get("id");

                    BuglyLog.e("PersenterLogin", "login 登录接口 onSuccess end");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    CrashReport.postCatchedException(new Throwable("userLogin=" + userLogin));
                    ToastUtils.showInCenter(MyApp.getInstance(), "数据异常，请卸载当前版本重新下载安装");
                }
            }

            @Override
            public void onFault(String err) {
                // A failure reported through onFault is only logged: no toast is shown and no
                // stored state changes.
                Log.e("login9961", "" + err);
            }
        }).sendHttp(onSuccess.getMyServer().sendlogin(userLogin, userPass, pass_id), false);
    }


    /**
     * 一键登录
     */
    public void oneKeyLogin( String loginToken,OnSuccess onSuccess) {
        // Same success routine as login, but the request carries a single login token through the
        // one-argument sendlogin.
        onSuccess.setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // Unlike login, "user_phone" is not written before the ret check; it is
                    // written further down from the reply's own mobile field.
                    UtilTool.clearWeb();
                    Context context = onSuccess.getContext();
                    BaseMapInfo baseInfo = (BaseMapInfo) o;
                    if (baseInfo.getRet() != 200) {
                        ToastUtils.showInCenter(MyApp.getInstance(), baseInfo.getMsg());
                        return;
                    } else {
                        ToastUtils.showInCenter(MyApp.getInstance(), "登录成功");
                    }
                    BuglyLog.e("PersenterLogin", "login 登录接口 onSuccess ToastUtils.showInCenter");
                    Map userMap = (Map) BaseMapInfo.getInfo(baseInfo).get(0);
                    CrashReport.setUserId("" + userMap.get("id"));
                    String sex = "" + userMap.get("sex");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser("" + userMap.get("id"));
                    userInfo.setActualName("" + userMap.get("truename"));
                    userInfo.setEmail("" + userMap.get("user_email"));
                    userInfo.setNickName("" + userMap.get("user_nicename"));
                    if ("0".equals(sex)) {
                        userInfo.setSex(context.getString(R.string.confidentiality));
                    } else if ("1".equals(sex)) {
                        userInfo.setSex(context.getString(R.string.male));
                    } else {
                        userInfo.setSex(context.getString(R.string.female));
                    }

                    userInfo.setMobile("" + userMap.get("mobile"));
                    // The phone saved here comes from the server reply, not from the caller, so a
                    // reply without mobile stores the text "null".
                    SPUtils.getInstance().putString("user_phone", userInfo.getMobile());
                    userInfo.setSignature("" + userMap.get("signature"));
                    userInfo.setUser_id("" + userMap.get("id"));
                    userInfo.setBirth("" + userMap.get("birthday"));
                    userInfo.setAvatar("" + userMap.get("avatar"));
                    userInfo.setAvatar_thumb("" + userMap.get("avatar_thumb"));
                    userInfo.setCoin("" + userMap.get("coin"));
                    userInfo.setWeixin("" + userMap.get("weixin"));
                    userInfo.setLevel("" + userMap.get("level"));
                    userInfo.setConsumption("" + userMap.get("consumption"));
                    userInfo.setLevel_up("" + userMap.get("level_up"));
                    userInfo.setLevel_icon("" + userMap.get("level_icon"));
                    userInfo.setIsanchor("" + userMap.get("isanchor"));
                    userInfo.setJson("" + userMap.get("json"));
                    userInfo.setVipLevel("" + userMap.get("vipLevel"));
                    String isanchor = "" + userMap.get("isanchor");
                    UserInfoDao.addUser(userInfo);
                    SignOutUtil.setLogin(true);
                    SignOutUtil.setUserId("" + userMap.get("id"));
                    SignOutUtil.setIsKing("true".equals(isanchor) ? 1 : 0);
                    String token = String.valueOf(userMap.get("token"));
                    SignOutUtil.setToken(token);
                    InternetClient.getInstance().setToken("token", token);
                    int level = 1;
                    boolean isAnchor = false;
                    try {
                        isAnchor = Boolean.parseBoolean(userInfo.getIsanchor());
                        level = Integer.parseInt(userInfo.getLevel());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    com.beltavo.voicebase.model.UserInfo vUserInfo = new com.beltavo.voicebase.model.UserInfo(
                            userInfo.getNickName(),
                            userInfo.getAvatar(),
                            userInfo.getUser_id(),
                            level,
                            userInfo.getSignature(),
                            isAnchor ? 1 : 0,
                            token);
                    LoginManager.getInstance().login(vUserInfo, new OnLoginStatusListener() {
                        @Override
                        public void onSuccess() {
                            VoiceUserUtils.setUserInfo(vUserInfo);
                        }

                        @Override
                        public void onError(ApiHttpException e) {

                        }
                    });
                    BuglyLog.e("PersenterLogin", "login 登录接口 onSuccess UserInfoDao.addUser isLogin");
                    EventBus.getDefault().post(new MessageEvent(6));
                    // Same two events, in the same order, as password login.
                    EventBus.getDefault().post(new MessageEvent(102));
                    Map map = BaseMapInfo.getLKTokenInfo(baseInfo);
                    if (map == null) {
                        return;
                    }
                    String token_app_lk = (String) map.get("token");
                    String rtm_token_app_lk = (String) map.get("rtmToken");
                    String uid_app = (String) map.get("id");

                    BuglyLog.e("PersenterLogin", "login 登录接口 onSuccess end");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    // The attached Throwable carries the loginToken argument under the label
                    // userLogin.
                    CrashReport.postCatchedException(new Throwable("userLogin=" + loginToken));
                    ToastUtils.showInCenter(MyApp.getInstance(), "数据异常，请卸载当前版本重新下载安装");
                }
            }

            @Override
            public void onFault(String err) {
                Log.e("login9961", "" + err);
            }
        }).sendHttp(onSuccess.getMyServer().sendlogin(loginToken), false);
    }





    /**
     * 短信登录
     */

    public void messageLogin(String m, String mobile, String code, String pass_id, OnSuccess onSuccess) {
        // m is sent to sendMessageLogin along with mobile, code and pass_id; only mobile and m go
        // into this breadcrumb.
        BuglyLog.e("PersenterLogin", "messageLogin 开始登录 a：" + mobile + " d：" + m + " start");
        // Alias of mobile, read only by the catch block when it builds the crash-report Throwable.
        String userLogin = mobile;
        onSuccess.setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    UtilTool.clearWeb();
                    // As in login, this is saved before the ret check, so even a rejected code
                    // leaves mobile stored as "user_phone".
                    SPUtils.getInstance().putString("user_phone", mobile);
                    Context context = onSuccess.getContext();
                    BaseMapInfo baseInfo = (BaseMapInfo) o;
                    if (baseInfo.getRet() != 200) {
                        ToastUtils.showInCenter(MyApp.getInstance(), baseInfo.getMsg());
                        return;
                    } else {
                        ToastUtils.showInCenter(MyApp.getInstance(), "登录成功");
                    }
                    BuglyLog.e("PersenterLogin", "messageLogin 登录接口 onSuccess ToastUtils.showInCenter");
                    Map userMap = (Map) BaseMapInfo.getInfo(baseInfo).get(0);
                    CrashReport.setUserId("" + userMap.get("id"));
                    String sex = "" + userMap.get("sex");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser("" + userMap.get("id"));
                    userInfo.setActualName("" + userMap.get("truename"));
                    userInfo.setEmail("" + userMap.get("user_email"));
                    userInfo.setNickName("" + userMap.get("user_nicename"));
                    if ("0".equals(sex)) {
                        userInfo.setSex(context.getString(R.string.confidentiality));
                    } else if ("1".equals(sex)) {
                        userInfo.setSex(context.getString(R.string.male));
                    } else {
                        userInfo.setSex(context.getString(R.string.female));
                    }
                    userInfo.setSignature("" + userMap.get("signature"));
                    userInfo.setUser_id("" + userMap.get("id"));
                    userInfo.setBirth("" + userMap.get("birthday"));
                    userInfo.setAvatar("" + userMap.get("avatar"));
                    userInfo.setAvatar_thumb("" + userMap.get("avatar_thumb"));
                    userInfo.setCoin("" + userMap.get("coin"));
                    userInfo.setWeixin("" + userMap.get("weixin"));
                    userInfo.setLevel("" + userMap.get("level"));
                    userInfo.setConsumption("" + userMap.get("consumption"));
                    userInfo.setLevel_up("" + userMap.get("level_up"));
                    userInfo.setLevel_icon("" + userMap.get("level_icon"));
                    userInfo.setIsanchor("" + userMap.get("isanchor"));
                    userInfo.setJson("" + userMap.get("json"));
                    userInfo.setVipLevel("" + userMap.get("vipLevel"));
                    String isanchor = "" + userMap.get("isanchor");
                    UserInfoDao.addUser(userInfo);
                    SignOutUtil.setLogin(true);
                    SignOutUtil.setUserId("" + userMap.get("id"));
                    SignOutUtil.setIsKing("true".equals(isanchor) ? 1 : 0);
                    String token = String.valueOf(userMap.get("token"));
                    SignOutUtil.setToken(token);
                    InternetClient.getInstance().setToken("token", token);
                    int level = 1;
                    boolean isAnchor = false;
                    try {
                        isAnchor = Boolean.parseBoolean(userInfo.getIsanchor());
                        level = Integer.parseInt(userInfo.getLevel());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    com.beltavo.voicebase.model.UserInfo vUserInfo = new com.beltavo.voicebase.model.UserInfo(
                            userInfo.getNickName(),
                            userInfo.getAvatar(),
                            userInfo.getUser_id(),
                            level,
                            userInfo.getSignature(),
                            isAnchor ? 1 : 0,
                            token);
                    LoginManager.getInstance().login(vUserInfo, new OnLoginStatusListener() {
                        @Override
                        public void onSuccess() {
                            VoiceUserUtils.setUserInfo(vUserInfo);
                        }

                        @Override
                        public void onError(ApiHttpException e) {

                        }
                    });
                    BuglyLog.e("PersenterLogin", "messageLogin 登录接口 onSuccess UserInfoDao.addUser isLogin");
                    EventBus.getDefault().post(new MessageEvent(6));
                    // Posted in the same order as the password and one-key handlers.
                    EventBus.getDefault().post(new MessageEvent(102));
                    Map map = BaseMapInfo.getLKTokenInfo(baseInfo);
                    if (map == null) {
                        return;
                    }
                    String token_app_lk = (String) map.get("token");
                    String rtm_token_app_lk = (String) map.get("rtmToken");
                    String uid_app = (String) map.get("id");

                    BuglyLog.e("PersenterLogin", "messageLogin 登录接口 onSuccess end");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    // The Throwable carries the mobile number under the label userLogin, the same
                    // label the other handlers use.
                    CrashReport.postCatchedException(new Throwable("userLogin=" + userLogin));
                    ToastUtils.showInCenter(MyApp.getInstance(), "数据异常，请卸载当前版本重新下载安装");
                }
            }

            @Override
            public void onFault(String err) {
                Log.e("login9961", "" + err);
            }
        }).sendHttp(onSuccess.getMyServer().sendMessageLogin(m, mobile, code, pass_id), false);
    }


    public void getCode(int management, String mobile, String image_code, String obtainKey, String checkCode, OnSuccess onSuccess) {
        // Passes every argument straight to getLoginCode, adding DEVICE_TOKEN and the fixed client
        // type "native". No listener is set here, so the caller's own OnSuccess handles the reply.
        onSuccess.sendHttp(onSuccess.getMyServer().getLoginCode(management, mobile, DEVICE_TOKEN, "native", image_code, obtainKey, checkCode), false);
    }

    public void getForGetCode(String phone,  String image_code, String obtainKey, String checkCode, OnSuccess onSuccess) {
        // Same request shape as getCode for the forgotten-password code, without the management
        // argument.
        onSuccess.sendHttp(onSuccess.getMyServer().getForGetCode( phone, DEVICE_TOKEN, "native",image_code, obtainKey, checkCode), false);
    }


    /**
     * 注册
     */
    public void userReg(String mobile, String userPass, String code, String source, String inviter_code, OnSuccess onSuccess) {
        // Signs the user in with the same routine as login, but shows "注册成功", never writes
        // "user_phone", and posts only event 6.
        BuglyLog.e("PersenterLogin", "userReg 开始登录 a：" + mobile + " start");
        onSuccess.setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    UtilTool.clearWeb();
                    Context context = onSuccess.getContext();
                    BaseMapInfo baseInfo = (BaseMapInfo) o;
                    if (baseInfo.getRet() != 200) {
                        ToastUtils.showInCenter(MyApp.getInstance(), baseInfo.getMsg());
                        return;
                    } else {
                        ToastUtils.showInCenter(MyApp.getInstance(), "注册成功");
                    }
                    BuglyLog.e("PersenterLogin", "userReg 登录接口 onSuccess ToastUtils.showInCenter");
                    Map userMap = (Map) BaseMapInfo.getInfo(baseInfo).get(0);
                    CrashReport.setUserId("" + userMap.get("id"));
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUser("" + userMap.get("id"));
                    userInfo.setActualName("" + userMap.get("truename"));
                    userInfo.setEmail("" + userMap.get("user_email"));
                    userInfo.setNickName("" + userMap.get("user_nicename"));
                    String sex = "" + userMap.get("sex");
                    // sex is already a string, so the extra "" + changes nothing; the label
                    // mapping matches the other handlers.
                    if ("0".equals("" + sex)) {
                        userInfo.setSex(context.getString(R.string.confidentiality));
                    } else if ("1".equals("" + sex)) {
                        userInfo.setSex(context.getString(R.string.male));
                    } else {
                        userInfo.setSex(context.getString(R.string.female));
                    }
                    userInfo.setSignature("" + userMap.get("signature"));
                    userInfo.setUser_id("" + userMap.get("id"));
                    userInfo.setBirth("" + userMap.get("birthday"));
                    userInfo.setAvatar("" + userMap.get("avatar"));
                    userInfo.setAvatar_thumb("" + userMap.get("avatar_thumb"));
                    userInfo.setCoin("" + userMap.get("coin"));
                    userInfo.setWeixin("" + userMap.get("weixin"));
                    userInfo.setLevel("" + userMap.get("level"));
                    userInfo.setConsumption("" + userMap.get("consumption"));
                    userInfo.setLevel_up("" + userMap.get("level_up"));
                    userInfo.setLevel_icon("" + userMap.get("level_icon"));
                    userInfo.setIsanchor("" + userMap.get("isanchor"));
                    userInfo.setJson("" + userMap.get("json"));
                    userInfo.setVipLevel("" + userMap.get("vipLevel"));
                    String isanchor = "" + userMap.get("isanchor");
                    UserInfoDao.addUser(userInfo);
                    SignOutUtil.setLogin(true);
                    SignOutUtil.setUserId("" + userMap.get("id"));
                    SignOutUtil.setIsKing("true".equals(isanchor) ? 1 : 0);
                    String token = String.valueOf(userMap.get("token"));
                    SignOutUtil.setToken(token);
                    InternetClient.getInstance().setToken("token", token);
                    int level = 1;
                    boolean isAnchor = false;
                    try {
                        isAnchor = Boolean.parseBoolean(userInfo.getIsanchor());
                        level = Integer.parseInt(userInfo.getLevel());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    com.beltavo.voicebase.model.UserInfo vUserInfo = new com.beltavo.voicebase.model.UserInfo(
                            userInfo.getNickName(),
                            userInfo.getAvatar(),
                            userInfo.getUser_id(),
                            level,
                            userInfo.getSignature(),
                            isAnchor ? 1 : 0,
                            token);
                    LoginManager.getInstance().login(vUserInfo, new OnLoginStatusListener() {
                        @Override
                        public void onSuccess() {
                            VoiceUserUtils.setUserInfo(vUserInfo);
                        }

                        @Override
                        public void onError(ApiHttpException e) {

                        }
                    });
                    BuglyLog.e("PersenterLogin", "userReg 登录接口 onSuccess UserInfoDao.addUser isLogin");
                    // Unlike the login handlers, event 102 is not posted after registration.
                    EventBus.getDefault().post(new MessageEvent(6));
                    Map map = BaseMapInfo.getLKTokenInfo(baseInfo);
                    if (map == null) {
                        return;
                    }
                    String token_app_lk = (String) map.get("token");
                    String rtm_token_app_lk = (String) map.get("rtmToken");
                    String uid_app = (String) map.get("id");

                    BuglyLog.e("PersenterLogin", "userReg 登录接口 onSuccess end");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    // The Throwable is labelled with the mobile number used to register.
                    CrashReport.postCatchedException(new Throwable("mobile=" + mobile));
                    ToastUtils.showInCenter(MyApp.getInstance(), "数据异常，请卸载当前版本重新下载安装");
                }
            }

            @Override
            public void onFault(String err) {
                Log.e("login9961", "" + err);
            }
        }).sendHttp(onSuccess.getMyServer().registeren(mobile, userPass, code, source, inviter_code, DEVICE_TOKEN), false);
    }


    /**
     * 找回密码
     */
    public void userFindPass(String userLogin, String code, String login_pass, OnSuccess onSuccess) {
        // Uses the one-argument sendHttp and sets no listener, so reply handling is whatever the
        // caller configured on onSuccess.
        onSuccess.sendHttp(onSuccess.getMyServer().userFindPass(userLogin, code, login_pass, DEVICE_TOKEN));
    }


    /**
     * 获取国家区号
     */
    public void getCountryCode(boolean isLoad, OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().getCountryCode(), isLoad).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                BaseMapInfo2 baseInfo = (BaseMapInfo2) o;
                // Stores data.toString() instead of fastjson output, so the saved text is whatever
                // the data object's toString produces.
                MySharedPreferences.getInstance().setString("country_code", baseInfo.getData().toString());
            }

            @Override
            public void onFault(String err) {

            }
        });
    }



    public void userLogout(OnSuccess onSuccess) {
        // UtilTool.parseInt turns the stored user id into the int the request expects, and the
        // stored token is sent with it. Local login state is not cleared here.
        onSuccess.sendHttp(onSuccess.getMyServer().userLogout(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken()), false);
    }


    public void getImgCode(OnSuccess onSuccess) {
        // One-argument sendHttp; the reply goes to whatever listener the caller set.
        onSuccess.sendHttp(onSuccess.getMyServer().getImgCode());
    }

    public void setNodeInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(onSuccess.getMyServer().getImgCode());
    }



}
