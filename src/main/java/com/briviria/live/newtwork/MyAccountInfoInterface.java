/*
 * Declares a Retrofit service for account, wallet, diamond exchange and withdrawal, turntable,
 * homepage and short-video requests. Retrofit generates the implementation. Each call returns an
 * Observable of the raw ResponseBody, so callers parse the body themselves, and the Retrofit
 * instance needs an RxJava call adapter. Every method except the JSON one carries a
 * BaseUrl:javaBase header for the HTTP stack to act on; the JSON method takes a full URL on each
 * call instead. The String fields are implicitly public static final, so annotations can use them
 * as paths.
 */
package com.briviria.live.newtwork;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MyAccountInfoInterface {

    /**
     * getFunAnchor does not use this constant; it posts to get_fun_anchor_java instead. This one
     * keeps a path in the index.php form, with its query parameters fixed in the string.
     */
    public static String get_fun_anchor = "index.php?g=Front&m=FunAnchor&a=get_ad";
    /**
     * Its query parameters are fixed in the path, so getFunBanner takes no arguments and always
     * requests the same text value.
     */
    public static String get_fun_banner = "index.php?g=Front&m=FunAnchor&a=get_fun_banner&text=APP-短视频";

    /**
     * Paths without a leading slash resolve under the base URL's own path, while paths starting
     * with "/" replace that path from the host root, and this interface mixes both forms.
     */
    @GET("live/api/user/get_voice_room_purse")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getVoiceRoomPurse();

    /**
     * Each map entry becomes one form field of the POST body. Retrofit throws
     * IllegalArgumentException for a null map or a null value, so callers must leave out keys that
     * have no value.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/exchange_voice_room_coin")
    Observable<ResponseBody> exchangeVoiceRoomCoin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("live/api/user/voice_room_coin_record")
    Observable<ResponseBody> getVoiceRoomCoinRecord(@FieldMap Map<String, Object> params);

    /**
     * The action is picked by query parameters fixed in the path, while the map supplies only the
     * form fields.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/index.php?g=api&m=User&a=clearMsg")
    Observable<ResponseBody> clearMsg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/index.php?g=api&m=User&a=ban")
    Observable<ResponseBody> sendBlock(@FieldMap Map<String, Object> params);

    /**
     * Without FormUrlEncoded, the whole map is serialized as one body by the converter registered
     * on the Retrofit instance, not sent as form fields.
     */
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/homepage/circle/save_circle_post")
    Observable<ResponseBody> sendCirclePost(@Body Map<String, Object> params);

    //获取娱乐最新数据
    @Headers({"Content-Type: application/json", "Accept: application/json","sourceFlag:8"})//需要添加头
    @POST
    Observable<ResponseBody> getGameInfoList(@Url String url, @Body RequestBody null_json_str);

    /**
     * get_fun_anchor_java is declared further down, but it is a compile-time constant, so an
     * annotation can refer to it before its declaration.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST(get_fun_anchor_java)
    Observable<ResponseBody> getFunAnchor(@FieldMap Map<String, Object> params);

    @GET(get_fun_banner)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getFunBanner();

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/turntable/query_lucky_info_by_date")
    Observable<ResponseBody> querluckyInfoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/turntable/get_lucky_details")
    Observable<ResponseBody> getLuckyDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/operate/partner/create_operate_partner_info")
    Observable<ResponseBody> CreateOperatePartnerInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/exchange/create_exchange_diamond_info")
    Observable<ResponseBody> createExchangeDiamondInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/withdraw/create_withdraw_info")
    Observable<ResponseBody> createWithdrawInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/conversion/delete_diamond_conversion_info")
    Observable<ResponseBody> deleteDiamondConversionInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/conversion/get_diamond_calc_info")
    Observable<ResponseBody> getDiamondCalcInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/exchange/query_exchange_list")
    Observable<ResponseBody> queryExchangeList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/receiveGifts/query_receive_gifts_list")
    Observable<ResponseBody> queryReceiveGiftsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST("/live/api/diamond/withdraw/query_withdraw_list")
    Observable<ResponseBody> queryWithdrawList(@FieldMap Map<String, Object> params);

    @GET("/live/api/operate/partner/init_bank_name_info")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> InitBankNameInfo();

    /**
     * A null exchangeId makes Retrofit leave the parameter out. Any other value is URL-encoded and
     * sent as ?exchangeId=value.
     */
    @GET("/live/api/diamond/exchange/get_exchange_info_detail")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getExchangeInfoDetail(@Query("exchangeId") String exchangeId);

    @GET("/live/api/diamond/withdraw/get_withdraw_info_detail")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getWithdrawInfoDetail(@Query("withdrawId") String withdrawId);



    /**
     * The int is appended as a query parameter. For example, wheelPlayType 2 requests
     * live/api/homepage/news_pages/get_banner_image_list?wheelPlayType=2.
     */
    @GET("live/api/homepage/news_pages/get_banner_image_list")
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getBannreImageList(@Query("wheelPlayType") int wheelPlayType);
    // 获取人气活动列表
    String GET_HOT_FOCUS_EVENT_LIST = "live/api/homepage/live/get_hot_focus_event_list";
    /**
     * The constant declared just above supplies the path, so that field is the only place this
     * endpoint's address is written.
     */
    @GET(GET_HOT_FOCUS_EVENT_LIST)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getHotFocusEventList();

    // 获取人气主播列表信息
    String GET_HOT_ANCHOR_LIST_INFO = "live/api/homepage/live/get_hot_anchor_list_info";
    @FormUrlEncoded
    @POST(GET_HOT_ANCHOR_LIST_INFO)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getHotAnchorListInfo(@FieldMap Map<String, Object> params);
    // 获取直播列表信息
    String GET_LIVE_ANCHOR_LIST_INFO = "live/api/homepage/live/get_live_anchor_list_info";
    @FormUrlEncoded
    @POST(GET_LIVE_ANCHOR_LIST_INFO)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getLiveAnchorListInfo(@FieldMap Map<String, Object> params);

    // 获取轮播图列表
    String GET_BANNER_IMAGE_LIST = "live/api/homepage/news_pages/get_banner_image_list";

    // 获取聊天室礼物特效
    String get_gift_special_efficiency_image_info = "/live/api/play/chat/get_gift_special_efficiency_image_info";
    @GET(get_gift_special_efficiency_image_info)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getGiftSpecialEfficiencyImageInfo();

    /**
     * Several constants from here down repeat paths that earlier methods already spell out inline.
     * Editing a constant leaves those inline annotations unchanged, so an endpoint change has to
     * be made in both places to keep them matching.
     */
    String query_lucky_info_list = "/live/api/turntable/query_lucky_info_by_date";

    String exchange_voice_room_coin = "live/api/user/exchange_voice_room_coin";
    String get_voice_room_purse = "live/api/user/get_voice_room_purse";
    String voice_room_coin_record = "live/api/user/voice_room_coin_record";
    String clear_msg = "/index.php?g=api&m=User&a=clearMsg";
    String send_block = "/index.php?g=api&m=User&a=ban";
    String get_amount_new_info = "live/api/recommended_pages/get_amount_new_info";//网红首页轮播
    /**
     * Posts form fields to the constant above, which is the only place this endpoint's path is
     * written.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST(get_amount_new_info)
    Observable<ResponseBody> getAmountNewInfo(@FieldMap Map<String, Object> params);

    /**
     * getFunAnchor posts to this constant, not to get_fun_anchor.
     */
    String get_fun_anchor_java = "live/api/homepage/advert/get_advert";//(java)广告
    String send_circle_post = "/live/api/homepage/circle/save_circle_post";
    String query_all_video_collection = "/live/api/shortvideo/video/query_all_video_collections";//短视频所有合集
    /**
     * The annotation reads query_all_video_collection, so that constant fixes this endpoint's
     * path.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST(query_all_video_collection)
    Observable<ResponseBody> queryAllVideoCollection(@FieldMap Map<String, Object> params);
    String query_short_video_by_collection = "/live/api/shortvideo/video/query_short_video_by_collection";//某个短视频合集下短视频列表
    /**
     * The path comes from query_short_video_by_collection, and the map goes out as form fields.
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST(query_short_video_by_collection)
    Observable<ResponseBody> queryShortVideoByCollection(@FieldMap Map<String, Object> params);
    String get_theme_by_festival = "/live/api/home/theme/get_theme_by_festival";
    @GET(get_theme_by_festival)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getThemeByFestival();

    /**
     * These constants hold the same paths that the partner, exchange, withdrawal and conversion
     * methods above give inline.
     */
    String create_operate_partner_info = "/live/api/operate/partner/create_operate_partner_info";//创建合作伙伴
    String init_bank_name_info = "/live/api/operate/partner/init_bank_name_info";//合作伙伴与提现初始化银行列表
    String create_exchange_diamond_info = "/live/api/diamond/exchange/create_exchange_diamond_info";//创建货币兑换钻石信息
    String create_withdraw_info = "/live/api/diamond/withdraw/create_withdraw_info";//创建提现信息
    String delete_diamond_conversion_info = "/live/api/diamond/conversion/delete_diamond_conversion_info";//删除钻石转换信息
    String diamond_calc_info = "/live/api/diamond/conversion/get_diamond_calc_info";//查询钻石转换信息

    String query_exchange_list = "/live/api/diamond/exchange/query_exchange_list";//查询兑换钻石列表
    String query_receive_gifts_list = "/live/api/diamond/receiveGifts/query_receive_gifts_list";//查询礼物消费明细加上查询礼物明细跟送礼排行
    String query_withdraw_list = "/live/api/diamond/withdraw/query_withdraw_list";//查询提现列表
    String get_exchange_info_detail = "/live/api/diamond/exchange/get_exchange_info_detail";//查询兑换信息详情
    String get_withdraw_info_detail = "/live/api/diamond/withdraw/get_withdraw_info_detail";//查询提现信息详情

    String java_url = "";
}
