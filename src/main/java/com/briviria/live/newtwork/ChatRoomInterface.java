/*
 * Declares the live-room endpoints as a Retrofit service whose methods return RxJava Observables,
 * with shared path constants at the top. Methods typed ResponseBody return the raw body for the
 * caller to parse. liveWatchTime, queryMyIntimacyInfo, finishIntimacyTask and shareLiveRoom return
 * beans instead, so the Retrofit instance that creates this interface needs a converter able to
 * build them. Some methods add the header BaseUrl: javaBase and others don't. Paths that start
 * with a slash resolve from the host root; the others resolve under the base URL's path.
 */
package com.briviria.live.newtwork;

import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.response.IntimacyInfoBean;
import com.briviria.live.modle.response.IntimacyTaskResp;
import com.briviria.live.modle.response.ShareLiveReply;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ChatRoomInterface {
    /**
     * Despite its name, this is the setNodeInfo action. setNodeInfo appends its four query
     * parameters after the ones already written into this path.
     */
    String BASE = "index.php?g=front&m=show&a=setNodeInfo";
    String GET_ANCHOR_LIVE = "index.php?g=Wwapi&m=anchor&a=getAnchorLiveInfo";
    /**
     * Used by getGiftList, while getRoomGiftList uses GET_GIFT_LIST.
     */
    String GET_DIFT_LIST = "api/public/?service=Live.getGiftList";
    String SEND_GIFT_PHP = "api/public/?service=Live.sendGift";
    String GET_GIFT_LIST = "live/api/play/chat/get_gift_list";
    String GET_GIFT_LIST_1 = "/index.php?g=&m=Spend&a=guard_gift";
    String SEND_GIFT = "live/api/play/gift";
    String LUCKY_GRAB_RED_ENVELOPE = "live/api/play/lucky/grab_red_envelope";
    String GET_CHAT_NOTICE_INFO = "live/api/play/chat/get_anchor_room_notice_info";
    String USER_LEVEL_INFO = "live/api/play/chat/get_user_progress_bar";
    String LUCKY_HONG_MONEY = "live/api/play/lucky/grab_arrow_red_envelope";

    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST(GET_CHAT_NOTICE_INFO)
    Observable<ResponseBody> getRoomNoticeInfo(@FieldMap Map<String, Object> params);

    @GET(GET_ANCHOR_LIVE)
    Observable<ResponseBody> getAnchorLiveInfo(@Query("uid") String uid
    );

    @GET(GET_DIFT_LIST)
    Observable<ResponseBody> getGiftList(@Query("uid") String uid,
                                         @Query("anchor_id") String anchor_id
    );

    /**
     * The wire names are all lowercase: the showId that ChatRoomImpl passes goes out as showid.
     */
    @GET(BASE)
    Observable<ResponseBody> setNodeInfo(@Query("uid") String uid,
                                         @Query("token") String token,
                                         @Query("showid") String showid,
                                         @Query("stream") String stream
    );

    @GET(GET_GIFT_LIST)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getRoomGiftList(@Query("roomId") String roomId);

    @GET(GET_GIFT_LIST_1)
    @Headers("BaseUrl:javaBase")
    Observable<ResponseBody> getRoomGiftList1(@Query("roomId") String roomId);

    /**
     * This is the only form-encoded POST in this interface without the BaseUrl header.
     */
    @FormUrlEncoded
    @POST(SEND_GIFT_PHP)
    Observable<ResponseBody> sendGift(@FieldMap Map<String, Object> params);

    /**
     * 抢红包
     *
     * @param params
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST(LUCKY_GRAB_RED_ENVELOPE)
    Observable<ResponseBody> grabRedEnveLope(@FieldMap Map<String, Object> params);

    /**
     * 抢箭头红包
     */
    @FormUrlEncoded
    @Headers("BaseUrl:javaBase")
    @POST(LUCKY_HONG_MONEY)
    Observable<ResponseBody> hongMoney(@FieldMap Map<String, Object> params);

    /**
     * The parameter roomuid goes out as liveuid. The path starts with a slash, so it resolves from
     * the host root.
     */
    @GET("/api/public/?service=Live.liveWatchTime")
    @Headers("BaseUrl:javaBase")
    Observable<IntimacyTaskResp> liveWatchTime(
            @Query("liveuid") String roomuid,
            @Query("uid") String uid,
            @Query("taskid") String taskId
    );

    /**
     * 亲密度相关接口
     */

    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("/live/api/intimacy/query_my_intimacy_info")
    Observable<NetJsonBean<IntimacyInfoBean>> queryMyIntimacyInfo(@Field("anchorId") String anchorId);

    /**
     * taskType is an int and is sent as its decimal text; for example, 3 becomes the field
     * taskType=3.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST("live/api/intimacy/finish_intimacy_task")
    Observable<IntimacyTaskResp> finishIntimacyTask(@Field("anchorId") String anchorId, @Field("uid") String uid, @Field("taskType") int taskType);

    /**
     * Same path as USER_LEVEL_INFO, written out in full. Unlike the other live/api/play paths
     * here, it has no BaseUrl header.
     */
    @GET("live/api/play/chat/get_user_progress_bar")
    Observable<ResponseBody> getUserLevelInfo();

    @Headers("BaseUrl:javaBase")
    @POST("live/api/play/chat/get_advertising_space_goods_info")
    @FormUrlEncoded
    Observable<ResponseBody> getAdvertisingSpaceGoodsInfo(@Field("queryType") String queryType);

    @Headers("BaseUrl:javaBase")
    @POST("live/api/intimacy/query_intimacy_task_list")
    @FormUrlEncoded
    Observable<ResponseBody> queryIntimacyTaskList(@Field("anchorId") String anchorId);

    @Headers({"Content-Type: application/json", "Accept: application/json", "sourceFlag:8"})
    @GET
    Observable<ResponseBody> guessKeyWord(@Url String Domain, @Query("keyWord") String keyWords);

    /**
     * 分享直播间
     */
    @Headers("BaseUrl:javaBase")
    @GET("/index.php?g=Front&m=Spend&a=shareLiveRoom")
    Observable<ShareLiveReply> shareLiveRoom(@Query("anchoid") String anchoid, @Query("uid") String uid);

}
