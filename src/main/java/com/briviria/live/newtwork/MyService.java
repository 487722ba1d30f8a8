/*
 * Declares HTTP endpoints for a Retrofit client. Each method builds a path of BASE followed by a
 * service name and returns an RxJava Observable of the raw ResponseBody, so parsing happens after
 * the response arrives. The interface holds no state, and callers pass uid and token into each
 * call that needs them. GET methods put their arguments in the query string, while the form,
 * multipart and part-map methods put them in the body.
 */
package com.briviria.live.newtwork;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 老 PHP 接口（api/public/?service=...）：登录注册、验证码、个人信息、上传、搜索、关注/管理/拉黑、任务中心等。
 * 返回体由 OnSuccess 按 infoType 解析（0: BaseMapInfo，1: BaseMapInfo2，3: 原始字符串）。
 */
public interface MyService {

    String BASE = "api/public/?service=";

    /* ---------------- 登录、注册、验证码 ---------------- */

    @GET(BASE + "Home.getNavMenu")
    Observable<ResponseBody> getNavMenu();

    /**
     * Overloaded with the one-argument sendlogin below, and Java picks by argument count: three
     * strings call Login.userLogin, one string calls Login.oneKeyLogin. The password travels as a
     * query parameter.
     */
    @GET(BASE + "Login.userLogin")
    Observable<ResponseBody> sendlogin(@Query("user_login") String userLogin, @Query("user_pass") String userPass, @Query("pass_id") String passId);

    @GET(BASE + "Login.oneKeyLogin")
    Observable<ResponseBody> sendlogin(@Query("login_token") String loginToken);

    @GET(BASE + "Login.userLoginByCode")
    Observable<ResponseBody> sendMessageLogin(@Query("m") String m, @Query("mobile") String mobile, @Query("code") String code, @Query("pass_id") String passId);

    @GET(BASE + "Login.getLoginCode")
    Observable<ResponseBody> getLoginCode(@Query("management") int management, @Query("mobile") String mobile, @Query("device_token") String deviceToken,
                                          @Query("source") String source, @Query("image_code") String imageCode, @Query("obtain_key") String obtainKey,
                                          @Query("check_code") String checkCode);

    /**
     * Takes the same mobile, device, source and check values as getLoginCode but has no
     * management, so null strings are omitted in the same way.
     */
    @GET(BASE + "Login.getForgetCode")
    Observable<ResponseBody> getForGetCode(@Query("mobile") String mobile, @Query("device_token") String deviceToken, @Query("source") String source,
                                           @Query("image_code") String imageCode, @Query("obtain_key") String obtainKey, @Query("check_code") String checkCode);

    /**
     * Registration sends six string query values, including the password and inviter code; a null
     * inviter code is left out of the URL.
     */
    @GET(BASE + "Login.userReg")
    Observable<ResponseBody> registeren(@Query("user_login") String userLogin, @Query("user_pass") String userPass, @Query("code") String code,
                                        @Query("source") String source, @Query("inviter_code") String inviterCode, @Query("device_token") String deviceToken);

    /**
     * Here user_pass is the third argument, while in registeren it is the second, so copying
     * arguments across in order would send values under the wrong keys.
     */
    @GET(BASE + "Login.userFindPass")
    Observable<ResponseBody> userFindPass(@Query("user_login") String userLogin, @Query("code") String code, @Query("user_pass") String userPass,
                                          @Query("device_token") String deviceToken);

    @GET(BASE + "Login.getCountryCode")
    Observable<ResponseBody> getCountryCode();

    @GET(BASE + "Login.getImgCode")
    Observable<ResponseBody> getImgCode();

    /**
     * uid is an int here but a String in methods such as getCnInfo; both end up as decimal text in
     * the URL.
     */
    @GET(BASE + "Login.logout")
    Observable<ResponseBody> userLogout(@Query("uid") int uid, @Query("token") String token);

    /**
     * captcha and captcha2 share the client_type key; captcha2 also posts challenge, validate and
     * seccode as form fields.
     */
    @GET(BASE + "Geetest.startCaptcha")
    Observable<ResponseBody> captcha(@Query("user_id") String userId, @Query("client_type") String clientType);

    @FormUrlEncoded
    @POST(BASE + "Geetest.verifyLogin")
    Observable<ResponseBody> captcha2(@retrofit2.http.Field("client_type") String clientType, @retrofit2.http.Field("geetest_challenge") String challenge,
                                      @retrofit2.http.Field("geetest_validate") String validate, @retrofit2.http.Field("geetest_seccode") String seccode);

    /* ---------------- 用户 ---------------- */

    @GET(BASE + "User.getBaseInfo")
    Observable<ResponseBody> getBaseInfo(@Query("uid") int uid, @Query("token") String token, @Query("target_user_id") String targetUserId);

    @GET(BASE + "User.getPerSetting")
    Observable<ResponseBody> getPersonl(@Query("uid") int uid, @Query("token") String token);

    /**
     * fields goes out as one query value, so any structure inside it must already be encoded in
     * the string.
     */
    @GET(BASE + "User.updateFields")
    Observable<ResponseBody> updateFields(@Query("uid") int uid, @Query("token") String token, @Query("fields") String fields);

    @GET(BASE + "User.getCnInfo")
    Observable<ResponseBody> getCnInfo(@Query("uid") String uid, @Query("token") String token);

    @GET(BASE + "User.applyChangeName")
    Observable<ResponseBody> applyChangeName(@Query("uid") String uid, @Query("token") String token, @Query("name") String name);

    @GET(BASE + "User.setMobile")
    Observable<ResponseBody> modifyMobile(@Query("uid") int uid, @Query("token") String token, @Query("mobile") String mobile, @Query("code") String code,
                                          @Query("user_pass") String userPass, @Query("device_token") String deviceToken);

    @GET(BASE + "User.getBindCode")
    Observable<ResponseBody> getBindCode(@Query("mobile") String mobile, @Query("device_token") String deviceToken, @Query("source") String source,
                                         @Query("code_source") String codeSource, @Query("type") String type, @Query("from_type") String fromType);

    @GET(BASE + "User.bindEmail")
    Observable<ResponseBody> bindEmail(@Query("uid") int uid, @Query("token") String token, @Query("email") String email, @Query("email_code") String emailCode);

    /**
     * Maps the arguments to the generic keys field1 to field4 in order, so swapping two arguments
     * silently swaps their keys.
     */
    @GET(BASE + "User.getMyRecommend")
    Observable<ResponseBody> getMyrecommend(@Query("field1") String userLogin, @Query("field2") String userNicename, @Query("field3") String avatar,
                                            @Query("field4") String createTime);

    @GET(BASE + "User.getRecommendList")
    Observable<ResponseBody> getRecommendList(@Query("type") String type, @Query("p") String page);

    @GET(BASE + "User.getHeadList")
    Observable<ResponseBody> getHeadList(@Query("uid") String uid);

    @GET(BASE + "User.feedback")
    Observable<ResponseBody> feedback(@Query("uid") int uid, @Query("contact") String contact, @Query("content") String content);

    /**
     * Every paging and filter value is a string, so the exact text given is sent; for example,
     * limit 20 and page 1 give limit=20&p=1.
     */
    @GET(BASE + "User.getCapitalRecord")
    Observable<ResponseBody> getCapitalRecord(@Query("limit") String limit, @Query("p") String page, @Query("consume") String consume, @Query("type") String type);

    @GET(BASE + "Home.getConfig")
    Observable<ResponseBody> getConfig(@Query("key") String key);

    @GET(BASE + "Home.getQqGroup")
    Observable<ResponseBody> getQqGroup(@Query("id") String id, @Query("key") String key);

    @GET(BASE + "Home.getStartBanner")
    Observable<ResponseBody> getStartBanner();

    @GET(BASE + "Red.getRedEnvelope")
    Observable<ResponseBody> getRedEnvelope();

    @GET(BASE + "User.userQuiz")
    Observable<ResponseBody> userQuiz(@Query("uid") String uid, @Query("client") String client, @Query("type") String type, @Query("ws") String ws);

    /* ---------------- 主播 ---------------- */

    @GET(BASE + "Anchor.getAnchorInfo")
    Observable<ResponseBody> getAnchorInfo(@Query("uid") String uid);

    /**
     * Sends each map entry as one form field, with the value converted by toString; Retrofit
     * rejects a null key or value with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST(BASE + "Anchor.registerAnchor")
    Observable<ResponseBody> registerAnchor(@FieldMap Map<String, Object> map);

    /**
     * Unlike registerAnchor, this is a GET to Anchor.anchorRegister with the params packed into a
     * single query value.
     */
    @GET(BASE + "Anchor.anchorRegister")
    Observable<ResponseBody> anchorRegiste(@Query("uid") String uid, @Query("token") String token, @Query("type") String type, @Query("params") String params);

    /**
     * type and zbtype are ints and so are always present, while a null string such as type_val is
     * omitted.
     */
    @GET(BASE + "Live.createRoom")
    Observable<ResponseBody> createLive(@Query("uid") int uid, @Query("token") String token, @Query("title") String title, @Query("type") int type,
                                        @Query("type_val") String typeVal, @Query("zbtype") int zbtype, @Query("zbtype_detail") String zbtypeDetail);

    /* ---------------- 关注、管理员、拉黑、粉丝 ---------------- */

    @GET(BASE + "User.isAttent")
    Observable<ResponseBody> isAttent(@Query("uid") int uid, @Query("token") String token, @Query("touid") String touid);

    /**
     * Overloaded: this three-argument form calls User.setAttent with uid and token, and the
     * two-string form below calls Live.setAttent with talk_id and zhu_id.
     */
    @GET(BASE + "User.setAttent")
    Observable<ResponseBody> setAttent(@Query("uid") int uid, @Query("token") String token, @Query("touid") String touid);

    @GET(BASE + "Live.setAttent")
    Observable<ResponseBody> setAttent(@Query("talk_id") String talkId, @Query("zhu_id") String zhuId);

    /**
     * page and limit are strings here while searchType takes ints; either way they appear as
     * decimal text.
     */
    @GET(BASE + "User.getFollowsList")
    Observable<ResponseBody> getAttention(@Query("p") String page, @Query("limit") String limit);

    /**
     * Page size goes under show_counts here, where getAttention uses limit.
     */
    @GET(BASE + "User.getFansList")
    Observable<ResponseBody> getFansList(@Query("p") String page, @Query("show_counts") String showCounts);

    @GET(BASE + "Live.getAdminList")
    Observable<ResponseBody> getAdminList(@Query("show_counts") String showCounts);

    @GET(BASE + "Live.setAdmin")
    Observable<ResponseBody> setAdmin(@Query("talk_id") String talkId, @Query("data") String data, @Query("zhu_id") String zhuId, @Query("operator") String operator);

    @GET(BASE + "Live.getBlackList")
    Observable<ResponseBody> getBlackList(@Query("p") String page, @Query("talk_id") String talkId);

    /**
     * Shares the talk_id and zhu_id keys with the two-string setAttent but calls a different
     * service.
     */
    @GET(BASE + "Live.setBlack")
    Observable<ResponseBody> setBlack(@Query("talk_id") String talkId, @Query("zhu_id") String zhuId);

    /* ---------------- 任务中心 ---------------- */

    @GET(BASE + "Task.taskCenter")
    Observable<ResponseBody> taskCenter(@Query("uid") int uid, @Query("token") String token);

    @GET(BASE + "Task.taskCenterClaim")
    Observable<ResponseBody> taskCenterClaim(@Query("uid") int uid, @Query("token") String token, @Query("action") String action);

    @GET(BASE + "Task.signin")
    Observable<ResponseBody> signin(@Query("uid") int uid, @Query("token") String token, @Query("integral") int integral);

    /* ---------------- 搜索 ---------------- */

    @GET(BASE + "Search.searchAll")
    Observable<ResponseBody> searchAll(@Query("uid") int uid, @Query("token") String token, @Query("key") String key);

    /**
     * Unlike searchAll, adds type plus int page and limit, so page 2 with limit 20 sends
     * p=2&limit=20.
     */
    @GET(BASE + "Search.searchType")
    Observable<ResponseBody> searchType(@Query("uid") int uid, @Query("token") String token, @Query("key") String key, @Query("type") String type,
                                        @Query("p") int page, @Query("limit") int limit);

    @GET(BASE + "Search.getHotKeywords")
    Observable<ResponseBody> getHotKeywords(@Query("limit") int limit);

    /* ---------------- 动态、视频、投稿 ---------------- */

    @GET(BASE + "Dynamic.release")
    Observable<ResponseBody> release_dynamics(@Query("uid") int uid, @Query("content") String content, @Query("images") String images,
                                              @Query("talk_id") String talkId, @Query("location_data") String locationData);

    /**
     * Like the next two methods, takes no arguments, so the request is just the service path.
     */
    @GET(BASE + "Video.getCategories")
    Observable<ResponseBody> getCategories();

    @GET(BASE + "Video.getLabel")
    Observable<ResponseBody> getLabel();

    @GET(BASE + "Video.getCollectionLabels")
    Observable<ResponseBody> getCollectionLabels();

    @GET(BASE + "Video.recommend")
    Observable<ResponseBody> recommend(@Query("uid") String uid, @Query("token") String token);

    /**
     * The slice counts are longs and so are always sent; for example, 10 and 4 go out as
     * total_slice=10&uploaded_slice=4 next to upload_id.
     */
    @GET(BASE + "Video.submitVideos")
    Observable<ResponseBody> submitVideos(@Query("uid") String uid, @Query("token") String token, @Query("title") String title,
                                          @Query("description") String description, @Query("labels") String labels, @Query("upload_id") String uploadId,
                                          @Query("type") String type, @Query("total_slice") long totalSlice, @Query("uploaded_slice") long uploadedSlice);

    /**
     * GET form of Video.contribute that takes cover as a string; the multipart contribute below
     * calls the same service with cover as a file part.
     */
    @GET(BASE + "Video.contribute")
    Observable<ResponseBody> contributeApi(@Query("uid") String uid, @Query("token") String token, @Query("type_id") String typeId, @Query("title") String title,
                                           @Query("description") String description, @Query("contribute_id") String contributeId, @Query("cover") String cover);

    /**
     * Named parts carry text as RequestBody; the unnamed cover Part supplies its own name and
     * filename in its headers, and Retrofit skips it when null.
     */
    @Multipart
    @POST(BASE + "Video.contribute")
    Observable<ResponseBody> contribute(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part("type_id") RequestBody typeId,
                                        @Part("title") RequestBody title, @Part("description") RequestBody description,
                                        @Part("contribute_id") RequestBody contributeId, @Part MultipartBody.Part cover);

    /**
     * Sends uid and token as named parts and the video as a prebuilt MultipartBody.Part;
     * uploadVideo_img below has the same shape for Upload.videoImage.
     */
    @Multipart
    @POST(BASE + "Upload.video")
    Observable<ResponseBody> uploadVideo(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part MultipartBody.Part video);

    @Multipart
    @POST(BASE + "Upload.videoImage")
    Observable<ResponseBody> uploadVideo_img(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * Each Part in the list becomes its own part of the request, so an empty list sends only uid
     * and token.
     */
    @Multipart
    @POST(BASE + "Upload.images")
    Observable<ResponseBody> uploadMultiImg(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part List<MultipartBody.Part> files);

    /**
     * Each map key becomes a part name with its RequestBody as content; Retrofit rejects a null
     * key or value with an IllegalArgumentException.
     */
    @Multipart
    @POST(BASE + "Upload.image")
    Observable<ResponseBody> uploadMultiImg2(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 头像：url 为已有图片地址（file 可为 null）
     */
    @Multipart
    @POST(BASE + "User.updateAvatar")
    Observable<ResponseBody> uploadImage(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part("url") RequestBody url,
                                         @Part MultipartBody.Part file);

    /**
     * Overload of uploadImage without the url part; both post to User.updateAvatar, and Java picks
     * by argument count, three here and four above.
     */
    @Multipart
    @POST(BASE + "User.updateAvatar")
    Observable<ResponseBody> uploadImage(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part MultipartBody.Part file);
}
