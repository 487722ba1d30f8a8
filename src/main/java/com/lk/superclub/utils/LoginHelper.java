/*
 * Static helpers that run the account flow over Retrofit and RxJava: sending an SMS code, logging
 * in with it, creating and listing voice rooms, caching the user agreement, and logging in,
 * renewing or leaving the RTM session. Each request builds a JSON body and runs on the IO
 * scheduler. The reply is handled on the main thread inside a CustomObserver, where code 1 means
 * success and most methods toast the server message otherwise. Shared state lives in SPUtils
 * (platform token, user_info, RTM token, its renewal time and the agreement), and results reach
 * screens as EventBus posts. createVoiceRoom and reloadRtm stop with a toast when SPUtils holds no
 * user info, so they depend on a completed login.
 */
package com.lk.superclub.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lk.superclub.ChatRoomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.AppSettingBean;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.CreateRoomBean;
import com.lk.superclub.model.LoginEvent;
import com.lk.superclub.model.RoomLiveBean;
import com.lk.superclub.model.UserInfo;
import com.lk.superclub.model.UserInfoBean;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    private static final String TAG = "MainActivity";
    private final static String patternId="710875332445212672";

    /**
     * The number is checked locally first, so bad input only shows a toast and no request is sent.
     * On success the returned data string is toasted and also posted to EventBus as a plain String
     * event for any subscriber listening for it.
     */
    public static void getVerifiCode(Context context, String phoneNum) {

        if (!isMobileNO(phoneNum)){
            AlertUtil.showToast("请输入正确的手机号");
            return;
        }
        Log.d(TAG,"smsSend: " + phoneNum);
        JSONObject params = new JSONObject();

        try {
            params.put("phone",phoneNum);
            params.put("smsUserId", "86");
            params.put("smsType", "1");
        } catch (JSONException e) {
        }

        // getRequestBody wraps the JSON as the request body. subscribeOn(io) keeps the network
        // call off the UI thread, and observeOn(mainThread) lets onSuccess show toasts and post
        // events from the UI thread.
        RetrofitUtils.getService().smsSend(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (bean.code==1){
                            AlertUtil.showToast(bean.data);
                            EventBus.getDefault().post(bean.data);
                        }else {
                            AlertUtil.showToast(bean.msg);
                        }
                    }
                });



    }

    /**
     * The phone and code are checked before any request, so invalid input only toasts.
     */
    public static void login(Context context, String phoneNum, String verifiCode) {
        if (!isMobileNO(phoneNum)) {
            AlertUtil.showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(verifiCode)) {
            AlertUtil.showToast("验证码不能为空");
            return;
        }

        Log.d(TAG,"login: phoneNum =" + phoneNum);
        JSONObject params = new JSONObject();

        try {
            params.put("username",phoneNum);
            params.put("vcode", verifiCode);
            params.put("appType", "1");
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().userLogin(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<UserInfoBean>(context, true) {
                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        // The platform token is saved on every successful reply. user_info is
                        // saved and LoginEvent(true) is posted only when isInit is non-zero. With
                        // isInit 0 the method just logs and stores or posts nothing else.
                        if (bean.getCode()==1){
                            //保存 serverToken
                            SPUtils.getInstance().setString("relevancePlatformToken",bean.getData().getRelevancePlatformToken());
                            //判断用户是否完善信息
                            if (bean.getData().getIsInit() == 0) {
                                Log.i(TAG,"账户信息未完善，前往完善基础信息页面");

                            }else {
                                //保存用户信息
                                SPUtils.getInstance().setString("user_info",new Gson().toJson(bean.getData()));

                                //通知app 已经登录成功
                                EventBus.getDefault().post(LoginEvent.getInstance(true));
                                AlertUtil.showToast("登录成功，可以创建并加入语音房了");

                            }
                        }else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Creates a room with a fixed name, pattern and type. It then opens ChatRoomActivity with a
     * ChatRoomBean built from the reply plus the cached user's nickname and icon. Nothing opens
     * when the reply has no data or an empty RTC token.
     */
    public static void createVoiceRoom(Context context){

        JSONObject params = new JSONObject();
        try {
            params.put("name","房间名：武林大会");
            // With org.json, putting a null value removes the key, so the body carries no password
            // field at all.
            params.put("password",null);
            params.put("prohibitPassword", "0");
            params.put("patternId", "710875332445212672");
            params.put("patternName", "语音房");
            params.put("typeId", "709867891750342656");
            params.put("typeName", "罗");
        } catch (JSONException e) {
        }

        UserInfo userInfo = SPUtils.getInstance().getUserInfo();
        // The user check runs after the params are built but before the request. userInfo is read
        // again later inside onSuccess, so it must stay effectively final.
        if (userInfo == null){
            AlertUtil.showToast("用户未登录或者用户信息为空");
            return;
        }
        RetrofitUtils.getService().createNewRoom(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<CreateRoomBean>(context, true) {
                    @Override
                    protected void onSuccess(CreateRoomBean bean) {
                        if (bean.getCode()==1){
                            //创建房间成功 进入房间
                            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getRtcToken())){
                                ChatRoomBean roomBean = new ChatRoomBean();
                                roomBean.setUserName(userInfo.getNickname());
                                roomBean.setRoomImg(userInfo.getIcon());
                                roomBean.setChannelId(bean.getData().getRoomNo());
                                roomBean.setFollowStatus(bean.getData().getIsFollow());
                                roomBean.setRoomNotice("房间公告");
                                roomBean.setRoomId(bean.getData().getRoomId());
                                roomBean.setRtcToken(bean.getData().getRtcToken());
                                roomBean.setRoomTitle(bean.getData().getRoomName());
                                roomBean.setRole(0);
                                roomBean.setPatternId("710875332445212672");
                                roomBean.setTagId("709867891750342656");
                                Intent intent = new Intent();
                                intent.setClass(context, ChatRoomActivity.class);
                                // putExtra with an object requires ChatRoomBean to be Serializable
                                // or Parcelable. The activity reads it back under the room_data
                                // key.
                                intent.putExtra("room_data", roomBean);
                                context.startActivity(intent);
                            }
                        }else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });


    }

    /**
     *  获取房间列表
     */
    public static void requestRoomLists(Context context) {
        // Only the first page of up to 100 rooms is requested, filtered by the fixed pattern id.
        JSONObject params = new JSONObject();
        try {
            //默认请求第一页
            params.put("typeId","");
            params.put("pageSize", 100);
            params.put("page", 1);
            params.put("patternId", "710875332445212672");
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getRoomLiveList(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<RoomLiveBean>(context, false) {
                    @Override
                    protected void onSuccess(RoomLiveBean bean) {
                        if (bean.getCode()==1){
                            //获取语音房列表成功
                            List roomLists;
                            // A null result list is replaced by an empty ArrayList. That way
                            // subscribers always receive a List and can clear their view instead
                            // of skipping the event.
                            if (bean.getData().getResultsData() == null){
                                roomLists = new ArrayList<>();
                            }else {
                                roomLists = bean.getData().getResultsData();
                            }

                            //通知主页刷新房间列表数据
                            EventBus.getDefault().post(roomLists);
                        }else {
                            AlertUtil.showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Matches exactly eleven digits starting with 1. For example, 12345678901 passes, while
     * 1234567890 (ten digits) and 22345678901 fail. The pattern is compiled on each call, and the
     * argument must be non-null for matcher.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    //登出rtm
    public static void signOutRtm(Context context){
        // The backend room exit and RTM logout run only when the manager has channel data.
        ChatRoomManager mChatRoomManager = ChatRoomManager.instance(context);
        if (mChatRoomManager != null && mChatRoomManager.getChannelData() != null) {
            //通知后台退出房间
            RoomInfoUtil.instance.signOutRoom(context,mChatRoomManager.getChannelData().getRoomId());

            //退出rtm
            mChatRoomManager.logoutRtm();
        }

        //通知 其他界面账户数据无效
        UserEvent event = UserEvent.getInstance();
        // The UserEvent post and the clearing of cached user info run even when no channel was
        // joined.
        event.setType(404);
        EventBus.getDefault().post(event);

        //清空用户信息
        SPUtils.getInstance().setUserInfo("");
    }

    //重连RTM
    public static void reloadRtm(Context context) {

        UserInfo userInfo = SPUtils.getInstance().getUserInfo();
        if (userInfo == null){
            AlertUtil.showToast("用户未登录或者用户信息为空");
            return;
        }
        // An empty id would make the RTM login meaningless, so both an empty id and missing user
        // info stop here.
        if (TextUtils.isEmpty(userInfo.getId())){
            AlertUtil.showToast("用户ID为空");
            Log.i("RtmManager","用户ID为空,请检查登录接口bo3对象");
            return;
        }

        long renewRtmToken = SPUtils.getInstance().getLong("renew_rtm_token");
        // 1000*60*60*12 is 43,200,000 ms, or twelve hours, and it fits in an int. A token renewed
        // at time T is reused until T plus twelve hours; after that a new one is requested, and
        // that request also performs the login.
        if (renewRtmToken + 1000*60*60*12 < System.currentTimeMillis()){
            //token已经过期，需要去服务端申请
            getRtmToken(context,userInfo);
        }else {
            loginRtm(context,userInfo);
        }
    }

    /**
     * Logs in under the user id. Codes 5 and 6 fetch a new token, and getRtmToken then logs in
     * again. Code 8 logs out and retries. Any other code is only logged.
     */
    public static void loginRtm(Context context,UserInfo userInfo){
        ChatRoomManager.instance(context).loginRtm(userInfo.getId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.i("RtmManager","登录rtm成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.i("RtmManager","登录rtm失败,ErrorCode->" + errorInfo.getErrorCode());
                switch (errorInfo.getErrorCode()) {
                    case 5: //INVALID_TOKEN
                    case 6: //TOKEN_EXPIRED
                        getRtmToken(context,userInfo);
                        break;
                    case 8://ALREADY_LOGIN
                        try {
                            ChatRoomManager.instance(context).logoutRtm();
                            // The calling thread pauses half a second between logout and the
                            // retry. The retry uses the no-callback loginRtm overload, so a second
                            // failure is not handled here.
                            Thread.sleep(500);
                            ChatRoomManager.instance(context).loginRtm(userInfo.getId());
                        }catch (Exception e){
                            e.printStackTrace();
                            Log.i("RtmManager","Exception->" + e.getMessage());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks the server for a fresh RTM token for this user. Failure replies are ignored without a
     * toast.
     */
    public static void getRtmToken(Context context,UserInfo userInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId",userInfo.getId());
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().getRtmToken(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(context, true) {
                    @Override
                    protected void onSuccess(BaseBean entbean) {
                        // On success the order is: cache the token, hand it to the client, log in,
                        // then record the time under renew_rtm_token. reloadRtm then treats the
                        // token as fresh for twelve hours. The login here uses the no-callback
                        // overload, so a rejected token does not loop back into getRtmToken.
                        if(entbean.code == 1){
                            //保存最新rtm token到缓存
                            SPUtils.getInstance().updateRtmToken(entbean.data);
                            //renew rtm token
                            ChatRoomManager.instance(context).renewRtmToken(entbean.data);
                            ChatRoomManager.instance(context).loginRtm(userInfo.getId());
                            SPUtils.getInstance().setLong("renew_rtm_token",System.currentTimeMillis());
                        }
                    }
                });
    }

    /**
     * Fetches app settings in the background and caches only the user agreement text.
     */
    public static void getUserAgreement(Context context){
        RetrofitUtils.getService().getAppSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppSettingBean>(context,false) {
                    @Override
                    protected void onSuccess(AppSettingBean bean) {
                        // A null bean or a code other than 1 leaves the previously cached
                        // agreement unchanged. No toast is shown in either case.
                        if (bean ==null)return;
                        int code = bean.getCode();
                        if (code == 1){
                            String userAgreement = bean.getData().getUserAgreement();

                            SPUtils.getInstance().updateUserAgreement(userAgreement);
                        }
                    }
                });
    }
}
