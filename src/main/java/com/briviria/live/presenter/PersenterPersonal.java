/*
 * Builds and sends the personal-account network requests of the app: profile edits, image upload,
 * task center, sign-in, email and phone binding, update config, anchor registration and recommend
 * lists. Most methods read the current user id and token from SignOutUtil, build a request through
 * the caller's OnSuccess via getMyServer(), and hand it to that same object's sendHttp, so the
 * caller's OnSuccess owns both the request and its result. getConfig, getBaseInfo and
 * getMyrecommend also attach a listener to the object sendHttp returns, and turn the reply into
 * stored preferences, a saved UserInfo, or entries in a caller's list. One shared instance is
 * reached through getInstance.
 */
package com.briviria.live.presenter;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSONArray;
import com.example.jasonutil.util.MySharedPreferences;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.BaseMapInfo;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.newtwork.OnPersenterListener;
import com.briviria.live.newtwork.OnSuccess;
import com.briviria.live.ui.activity.person.AnchorRequestParameterBean;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PersenterPersonal {
    /**
     * Set on the first getInstance call; the field is public, so other code can also replace it.
     */
    public static PersenterPersonal instance;
    /**
     * Read once, when the instance is built, from the Android ID setting; it is then sent as the
     * device value by modifyMobile and getBindCode.
     */
    private String DEVICE_TOKEN = Settings.System.getString(MyApp.getInstance().getContentResolver(),
            Settings.Secure.ANDROID_ID);

    /**
     * Creates the instance on first use and returns the stored one after that.
     */
    public static PersenterPersonal getInstance() {
        if (null == instance) {
            instance = new PersenterPersonal();
        }
        return instance;
    }

    /**
     * Sends the user id, the token and the given string as three multipart text parts. The string
     * goes as a form value, not as file bytes, and this uploadImage overload gets null as its
     * fourth argument.
     */
    public void upLoadImage(String file_url, OnSuccess onSuccess) {
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file_url);
        onSuccess.sendHttp(onSuccess.getMyServer().uploadImage(id, token, body, null));
    }

    /**
     * Sends the file itself. Its bytes are labelled image/png whatever the real format, and the
     * part is named "file" with the file's own name, next to the id and token parts.
     */
    public void upLoadImage(File file, OnSuccess onSuccess) {
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), SignOutUtil.getToken());
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        onSuccess.sendHttp(onSuccess.getMyServer().uploadImage(id, token, part));
    }

    //修改我的信息
    public void updateFields(String type_fileds, OnSuccess onSuccess) {
        // The stored user id is a string and is turned into an int with UtilTool.parseInt before
        // sending; the other int-id calls here do the same.
        onSuccess.sendHttp(onSuccess.getMyServer().updateFields(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), type_fileds));
    }

    public void getPersonal(OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().getPersonl(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken()));
    }

    /**
     * Same request shape as getPersonal; isShow is passed straight to sendHttp as its second
     * argument.
     */
    public void taskCenter(boolean isShow, OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().taskCenter(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken()), isShow);
    }

    public void taskCenterClaim(String action, OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().taskCenterClaim(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), action));
    }

    /**
     * Sends only the user id with the contact and message; unlike the other calls here, no token
     * goes with it.
     */
    public void feedback(String contact, String msg, OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().feedback(UtilTool.parseInt(SignOutUtil.getUserId()), contact, msg));
    }

    public void signin(int integral, OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().signin(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), integral));
    }

    /**
     * @param email     邮箱
     * @param emailCode 验证码
     */
    public void bindEmail(String email, String emailCode, OnSuccess onSuccess) {
        onSuccess.sendHttp(onSuccess.getMyServer().bindEmail(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), email, emailCode));
    }

    /**
     * 检查app更新
     */
    public void getConfig(boolean isShowDialog, OnSuccess onSuccess) {
        // On success, the first entry of the reply list must be a map. Its four values are saved
        // as strings, so a missing key is stored as the text "null". Failures are ignored and
        // nothing is saved.
        onSuccess.sendHttp(onSuccess.getMyServer().getConfig("apk_is_force_update"), isShowDialog).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                Map map = (Map) BaseMapInfo.getInfo((BaseMapInfo) o).get(0);
                MySharedPreferences.getInstance().setString("apk_is_force_update", "" + map.get("apk_is_force_update"));
                MySharedPreferences.getInstance().setString("version_name", "" + map.get("apk_ver"));
                MySharedPreferences.getInstance().setString("apk_des", "" + map.get("apk_des"));
                MySharedPreferences.getInstance().setString("apk_url", "" + map.get("apk_url"));
            }

            @Override
            public void onFault(String error) {

            }
        });
    }

    /**
     * 获取用户基本资料
     */
    public void getBaseInfo(String target_user_id, final OnSuccess onSuccess) {
        // When no user is logged in, nothing is sent and the caller's OnSuccess gets no callback.
        if (!SignOutUtil.getIsLogin()) {
            return;
        }
        onSuccess.sendHttp(onSuccess.getMyServer().getBaseInfo(UtilTool.parseInt(SignOutUtil.getUserId()), SignOutUtil.getToken(), target_user_id), false).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                Context context = onSuccess.getContext();
                Map map = (Map) BaseMapInfo.getInfo((BaseMapInfo) o).get(0);
                UserInfo userInfo = new UserInfo();
                // The reply id fills both the user and the user_id fields.
                userInfo.setUser("" + map.get("id"));
                userInfo.setActualName("" + map.get("truename"));
                userInfo.setEmail("" + map.get("user_email"));
                userInfo.setNickName("" + map.get("user_nicename"));
                // Maps the sex code to a display string. "0" gives confidentiality and "1" gives
                // male. Any other value, including a missing one that reads as "null", gives
                // female; for example "2" gives female.
                if ("0".equals("" + map.get("sex"))) {
                    userInfo.setSex(context.getString(R.string.confidentiality));
                } else if ("1".equals("" + map.get("sex"))) {
                    userInfo.setSex(context.getString(R.string.male));
                } else {
                    userInfo.setSex(context.getString(R.string.female));
                }
                userInfo.setSignature("" + map.get("signature"));
                userInfo.setUser_id("" + map.get("id"));
                userInfo.setBirth("" + map.get("birthday"));
                userInfo.setAvatar("" + map.get("avatar"));
                userInfo.setAvatar_thumb("" + map.get("avatar_thumb"));
                userInfo.setCoin("" + map.get("coin"));
                userInfo.setWeixin("" + map.get("weixin"));
                userInfo.setLevel("" + map.get("level"));
                userInfo.setConsumption("" + map.get("consumption"));
                userInfo.setLevel_up("" + map.get("level_up"));
                userInfo.setLevel_icon("" + map.get("level_icon"));
                userInfo.setIsanchor("" + map.get("isanchor"));
                userInfo.setJson("" + map.get("json"));
                // Saves the built record through UserInfoDao, then posts event 11 so listeners can
                // refresh; the post happens only after the save.
                UserInfoDao.addUser(userInfo);
                //更新个人信息
                EventBus.getDefault().post(new MessageEvent(11));
            }

            @Override
            public void onFault(String error) {

            }
        });
    }


    /**
     * 绑定手机号
     */
    public void modifyMobile(String mobile, String code, String newPwd,
                             final OnSuccess onSuccess) {
        // Sends the new mobile number, its code and the new password, together with the device
        // value read at construction.
        onSuccess.sendHttp(onSuccess.getMyServer().modifyMobile(
                UtilTool.parseInt(SignOutUtil.getUserId()),
                SignOutUtil.getToken(),
                mobile,
                code,
                newPwd, DEVICE_TOKEN));
    }

    public void getBindCode(String phone, String source, String type,
                            String from_type, final OnSuccess onSuccess) {

        // Needs no login data: only the phone, the device value, the fixed "native" marker and the
        // caller's three strings go out, with false as sendHttp's second argument.
        onSuccess.sendHttp(onSuccess.getMyServer().getBindCode(
                phone, DEVICE_TOKEN, "native", source, type, from_type), false);

    }

    /**
     * @param myrecommendMapList 上级推荐人
     */
    public void getMyrecommend(final List<Map> myrecommendMapList, OnSuccess onSuccess) {
        onSuccess.sendHttp(onSuccess.getMyServer().getMyrecommend("user_login", "user_nicename", "avatar", "create_time"), false).setOnPersenterListener(new OnPersenterListener() {
            @Override
            public void onSuccess(Object o) {
                // The caller's list is cleared only here, on success; on failure it keeps its old
                // entries. The list is filled in place, so callers read it after this callback.
                myrecommendMapList.clear();
                Map map = (Map) BaseMapInfo.getInfo((BaseMapInfo) o).get(0);
                // The "list" value is parsed as a JSON array of arrays. Each inner array must hold
                // at least two entries: the id at index 0 and the text at index 1. For example,
                // [[7,"Ann"]] becomes one map {id=7, content=Ann}.
                List listParent = JSONArray.parseArray("" + map.get("list"), ArrayList.class);
                for (int i = 0; i < listParent.size(); i++) {
                    ArrayList arrayList = (ArrayList) listParent.get(i);
                    Map<String, Object> myrecommendMap = new HashMap<>();
                    myrecommendMap.put("content", arrayList.get(1));
                    myrecommendMap.put("id", arrayList.get(0));
                    myrecommendMapList.add(myrecommendMap);
                }
            }

            @Override
            public void onFault(String error) {

            }
        });
    }

    /**
     * 主播注册
     */
    public void anchorRegiste(AnchorRequestParameterBean anchorRequestParameterBean, OnSuccess onSuccess) {
        // The bean is turned into one JSON string with Gson and sent as a single field; here the
        // user id goes as a string, not parsed to an int.
        Gson gson = new Gson();
        String jsonParms = gson.toJson(anchorRequestParameterBean);

        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer()
                .anchorRegiste(SignOutUtil.getUserId(), SignOutUtil.getToken(), "1",
                        jsonParms));
    }

    public void getAnchorInfo(OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().getAnchorInfo(SignOutUtil.getUserId()));
    }

    /**
     * Sends the caller's map as given; it carries no id or token unless the caller put them in.
     */
    public void registerAnchor(Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.setInfoType(1).sendHttp(onSuccess.getMyServer().registerAnchor(map));
    }

    public void getRecommendList(String type, String pageNum, OnSuccess onSuccess) {
        // Uses info type 0 where the other typed calls here use 1, and sends no login data.
        onSuccess.setInfoType(0).sendHttp(onSuccess.getMyServer().getRecommendList(type, pageNum), false);
    }
}
