/*
 * Declares the server's HTTP endpoints as a Retrofit service. They cover anchor rooms, plans,
 * comments, short videos, circles, tasks, fan teams, voice rooms, coupons and mall orders.
 * Retrofit builds each request from a method's annotations, so a caller gets a service object,
 * calls a method and subscribes to the returned RxJava Observable to send it. No state is shared
 * between methods and the interface imposes no call order. Most methods hand back the raw
 * ResponseBody for the caller to parse, while some return NetJsonBean wrappers that the Retrofit
 * converter fills in.
 */
package com.briviria.live.newtwork;

import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.ReplyCardInfoMode;
import com.briviria.live.modle.ReplyCardVolumeReceiveDetail;
import com.briviria.live.modle.ReplyCardVolumeReceiveTipInfoMode;
import com.briviria.live.modle.ReplyCardWindowMode;
import com.briviria.live.modle.ReplyLevelMode;
import com.briviria.live.modle.ReplyLvelPopMode;
import com.briviria.live.modle.ReplyPushPdfMode;
import com.briviria.live.modle.ReplyRefreshPdfMode;
import com.briviria.live.modle.ReplyRtcBoxInfoMode;
import com.briviria.live.modle.ReplyTaskHeadMode;
import com.briviria.live.modle.ReplyTaskMode;
import com.briviria.live.modle.ReplyTaskRemindMode;
import com.briviria.live.modle.ReplyTaskResultData;
import com.briviria.live.modle.ReplyTaskSignInMode;
import com.briviria.live.modle.response.AttentionBean;
import com.briviria.live.modle.response.ReplyCalendars;
import com.briviria.live.modle.response.ReplyCircleDaka;
import com.briviria.live.modle.response.ReplyCircleHeaderInfo;
import com.briviria.live.modle.response.ReplyKingAttentionMode;
import com.briviria.live.modle.response.ReplyPushAttentionMode;
import com.briviria.live.modle.response.ResponsePartnerList;
import com.briviria.live.modle.response.ResponseRedMode;
import com.briviria.live.modle.response.ResponseRedOk;
import com.briviria.live.modle.response.ResponseReddMode;
import com.briviria.live.ui.mall.mode.ReplyMallOderMode;
import com.briviria.live.ui.mall.mode.RepyMallOderDetailInfoMode;
import com.briviria.live.ui.mall.mode.RepyMallOderDetailMode;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit implements this interface with a proxy. It reads each method's annotations the first
 * time that method is called and throws if they do not fit together. The Observable returns need
 * an RxJava 2 call adapter on the Retrofit instance. A request goes out only on subscription, and
 * every new subscription sends a new one. A path starting with a slash is resolved from the host
 * root and drops any path in the base URL. A path without one is appended to the base URL's path,
 * so the two forms reach different URLs when the base URL has a path.
 */
public interface AnchorInterface {


    /**
     * 获取主播信息
     */
    @GET("live/api/play/anchor/get_anchor_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorInfo(@Query("roomId") String roomId);

    /**
     * 获取主播房间信息
     */
    @GET("live/api/play/chat/get_anchor_room_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchoRoomInfo(@Query("roomId") String roomId);

    /**
     * 关注主播
     */
    @POST("live/api/play/chat/care_anchor")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> careAnchor(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取主播方案域名
     */
    @GET("live/api/news/plan/get_h5_url")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAdvisory();

    /**
     * 获取主播视频列表
     */
    @POST("live/api/play/anchor/query_anchor_video_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorVideoList(@FieldMap Map<String, Object> rowParams);

    /**
     * 获取主播推荐列表
     */
    @POST("live/api/play/recommend/query_recommend_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorRecommendList(@FieldMap Map<String, Object> rowParams);

    /**
     * 获取主播计划信息
     */
    @GET("live/api/play/plan/get_anchor_plan_count_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorPlanCountInfo(@Query("roomId") String roomId);

    /**
     * 获取主播（竞彩） 计划信息列表
     */
    @POST("live/api/play/plan/query_anchor_plan_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorPlanList(@FieldMap Map<String, Object> rowParams);

    /**
     * 获取主播（按赛事） 计划信息列表
     */
    @POST("live/api/play/plan/query_anchor_plan_list_by_event")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorPlanListNew(@FieldMap Map<String, Object> rowParams);

    /**
     * 获取主播粉丝礼物列表
     */
    @POST("live/api/play/chat/get_anchor_fans_gift_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorFansGiftList(@FieldMap Map<String, Object> mapParams);

    /**
     * 根据用户ID获取房间礼物排行
     */
    @POST("live/api/play/chat/get_anchor_fans_gift_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getAnchorGifTopList(@FieldMap Map<String, Object> mapParams);

    /**
     * 主播粉丝排行
     */
    @GET("/live/api/play/anchor/query_anchor_fans_list")
    Observable<ResponseBody> getAnthorRankForFans(@QueryMap Map<String, Object> mapParams);

    /**
     * 主播礼物排行
     */
    @GET("/live/api/play/anchor/query_anchor_gift_list")
    Observable<ResponseBody> getAnthorRankForGift(@QueryMap Map<String, Object> mapParams);

    /**
     * 主播排行前三名
     */
    @GET("/live/api/play/anchor/query_top_three_list")
    Observable<ResponseBody> getAnthorRankTopThree();

    /**
     * 获取主播快捷入口球类
     */
    @GET("live/api/play/chat/get_quick_entry_ball_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getQuickEntryBallList(@Query("roomId") String roomId);

    /**
     * 获取主播房间用户人数信息
     */
    @GET("live/api/play/chat/get_anchor_room_user_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getTotalUserCounts(@Query("roomId") String roomId);

    /**
     * 获取房间客服信息
     */
    @GET("live/api/play/chat/get_room_customer_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCallCenterURL(@Query("serviceType") String serviceType);

    /**
     * 获取同类房间信息列表
     */
    @GET("live/api/play/chat/get_same_room_info_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getSameRoomInfoList(@Query("roomId") String roomId, @Query("allRoomFlag") int allRoomFlag);

    /**
     * 根据vid获取评论列表接口
     */
    @POST("live/api/shortvideo/comment/query_comments_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryCommentsInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 根据父评论ID获取评论详情接口
     */
    @POST("live/api/shortvideo/comment/query_two_level_comment_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryTwoLevelCommentInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取VIP跳转链接
     */
    @GET("live/api/user/redirect_vip")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getVipUrlStatus();

    /**
     * 获取用户短视频列表
     */
    @POST("live/api/shortvideo/video/get_user_short_video")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCenterVideoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 小视频点赞操作
     */
    @POST("live/api/shortvideo/video/user_short_video_like_operate")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> videoLove(@FieldMap Map<String, Object> mapParams);

    /**
     * 上传用户观看视频信息
     */
    @POST("/live/api/shortvideo/video/watch_short_video")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> uploadWatchingVideoState(@FieldMap Map<String, Object> mapParams);

    /**
     * 用户小视频评论接口
     */
    @POST("live/api/shortvideo/comment/user_release_comments")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> userReleaseComments(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取热点列表
     */
    @PUT("live/api/recommended_pages/query_hot_info_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryHotInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取信息推荐列表
     */
    @PUT("live/api/recommended_pages/query_recommend_info_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryRecommendInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 主播发送计划
     */
    @POST("live/api/play/plan/release_event_plan")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> sendAnchorEventPlan(@FieldMap Map<String, Object> mapParams);


    /**
     * 获取跑马灯信息
     */
    @GET("/live/api/play/chat/get_marquee_info")
    Observable<ResponseBody> getMarqueeInfo();

    /**
     * 获取主播预约赛事列表
     */
    @POST("live/api/play/anchor/query_reserve_event_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getReserveEventList(@FieldMap Map<String, Object> mapParams);

    /**
     * 预约主播赛事
     */
    @POST("live/api/play/anchor/reserve_anchor_event")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> setAnchorEvent(@FieldMap Map<String, Object> mapParams);

    /**
     * 房间中展示主播的文字
     */
    @GET("live/api/play/anchor/get_room_text")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getRoomText();

    /**
     * 发布赛事方案
     */
    @POST("live/api/personal_center/plan/release_event_plan")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> sendEventProject(@FieldMap Map<String, Object> mapParams);

    /**
     * 初始化方案数据
     */
    @GET("live/api/personal_center/plan/init_data")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getEventData();

    /**
     * 查询联赛比赛列表
     */
    @POST("live/api/personal_center/plan/get_league_match")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPlanLeagueMatchData(@Field("sportsType") String sportsType);

    /**
     * 获取赛事种类
     */
    @GET("live/api/personal_center/plan/get_sports_type")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPlanSportTypeData();

    /**
     * 获取玩法类型
     */
    @GET("live/api/personal_center/plan/init_play_type")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPlanPlayTypeData();

    /**
     * 查询联赛内的比赛信息
     */
    @POST("live/api/personal_center/plan/search_league_match")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getSearchLeagueMatch(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取房间类型
     */
    @POST("live/api/user/get_room_type")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getRoomType(@FieldMap Map<String, Object> mapParams);


    /**
     * 获取签到弹窗
     */
    @POST("live/api/task_center/get_sign_in_popup")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyTaskSignInMode>> signIn();

    /**
     * 通知后台签到成功
     */
    @POST("live/api/task_center/confirm_sign_in")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> taleConfirm(@Field("confirmType") String confirmType);

    /**
     * 获取签到日历
     */
    @GET("live/api/task_center/get_sign_in_clock")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyCalendars>> signRemind();

    /**
     * 获取任务完成提醒
     */
    @POST("live/api/task_center/get_finish_task_remind")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyTaskRemindMode>> taskRemind();

    /**
     * 获取用户任务列表
     */
    @POST("live/api/task_center/query_task_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyTaskMode>> task(@Field("queryType") String queryType);

    /**
     * 获取每日任务列表信息
     */
    @GET("live/api/task_center/get_daily_task_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyTaskMode>> taskDaily(@Query("terminal") String terminal);

    /**
     * 获取任务头部信息
     */
    @POST("live/api/task_center/get_task_head_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyTaskHeadMode>> taskHead();

    /**
     * 领取任务并获取任务奖励接口
     */
    @POST("live/api/task_center/receive_task_reward")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyTaskResultData>> doTask(@Field("taskId") int taskId);

    /**
     * 获取红钻列表
     */
    @GET("live/api/user/query_red_diamond_record")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ResponseRedMode>> rxHisotry(@QueryMap Map<String, Object> mapParams);

    /**
     * 获取红钻兑换记录
     */
    @GET("live/api/user/query_red_diamond_exchange_log")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ResponseReddMode>> rdHisotry(@QueryMap Map<String, Object> mapParams);

    /**
     * 兑换金币
     */
    @POST("live/api/user/exchange_gold")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ResponseRedOk>> eGold(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取关注列表
     */
    @GET("live/api/user/query_user_attention")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<AttentionBean>> uAttention(@QueryMap Map<String, Object> mapParams);

    /**
     * 获取关注与推荐
     */
    @POST("live/api/homepage/king/get_king_info_list_revision")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyKingAttentionMode>> kAttention(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取等级信息
     */
    @POST("live/api/task_center/get_my_title_head_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyLevelMode>> lvel();

    /**
     * 获取等级信息弹框
     */
    @POST("live/api/task_center/get_upgrade_popup")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyLvelPopMode>> lvelPop();

    /**
     * 获取勋章详情
     */
    @POST("live/api/task_center/get_medal_details")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_medal_details(@Field("medalId") String medalId);

    /**
     * 我的勋章列表
     */
    @POST("live/api/task_center/my_medal_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> my_medal_list();

    /**
     * 获取推送列表
     */
    @POST("live/api/homepage/plan/get_plan_list_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyPushAttentionMode>> push(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取计划列表信息
     */
    @POST("live/api/homepage/plan/get_plan_list_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPlanListInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * PDF是否开通
     */
    @GET("live/api/homepage/plan/get_competition_lottery_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyPushPdfMode>> getPushPDF(@QueryMap Map<String, Object> mapParams);

    /**
     * PDF是否下载
     */
    @GET("live/api/homepage/plan/update_competition_lottery_downloads")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyRefreshPdfMode>> updatePdfDownload(@Query("resourceId") int resourceId);

    /**
     * 获取球类全部信息
     */
    @POST("live/api/homepage/sports/query_ball_all_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryBallAllInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取关注与推荐——关注
     */
    @POST("/live/api/homepage/attention/query_homepage_attention_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryAttentionInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取感兴趣的圈子列表
     */
    @POST("/live/api/homepage/attention/query_interested_circle_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getInterestedCircleList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取观看推荐页
     */
    @POST("live/api/watch/query_recommend_page")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryWatchRecommendPage();

    /**
     * 获取系统视频分类
     */
    @GET("live/api/watch/query_sys_subscription")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> querySysSubscription();

    /**
     * 获取用户视频分类
     */
    @GET("live/api/watch/query_user_subscription")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryUserSubscription();

    /**
     * 保存用户订阅类型
     */
    @FormUrlEncoded
    @POST("live/api/watch/save_user_types")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> watchSaveUserTypes(@Field("subscriptionList") String subscriptionList);

    /**
     * 按合集获取观看视频
     */
    @FormUrlEncoded
    @POST("live/api/watch/query_watch_video_by_collection")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryWatchVideoByCollection(@Field("collectionId") String collectionId, @Field("pageSize") int pageSize, @Field("queryId") int queryId);

    /**
     * 按合集分页获取观看视频
     */
    @FormUrlEncoded
    @POST("/live/api/watch/query_watch_video_by_collection_new")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryWatchVideoByCollectionNew(@Field("collectionId") String collectionId, @Field("pageSize") int pageSize,
                                                            @Field("pageNo") int pageNo, @Field("queryType") int queryType);

    /**
     * 获取关注与推荐——推荐
     */
    @POST("live/api/homepage/news_pages/get_news_page_hot_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryNewsHotInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取新用户操作相关信息
     */
    @POST("live/api/homepage/news_pages/get_new_user_operate_relate_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getNewUserOperateRelateInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取资讯轮播图
     */
    @GET("live/api/homepage/news_pages/get_banner_image_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getNewsBannerImage(@Query("wheelPlayType") int wheelPlayType);

    /**
     * 获取资讯话题列表
     */
    @POST("live/api/homepage/news_pages/get_news_topic_info_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getNewsTopicInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取热点活动
     */
    @POST("live/api/homepage/news_pages/get_news_actives_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryActivityInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取风采信息
     */
    @POST("live/api/homepage/style/get_style_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryMienInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 评论点赞
     */
    @POST("live/api/comment/base_like_operate")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> base_like_operate(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取顶级达人列表
     */
    @POST("/live/api/homepage/plan/get_top_talent_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_top_talent_list(@FieldMap Map<String, Object> mapParams);

    /**
     * 查看排行榜
     */
    @POST("live/api/homepage/plan/init_rank_all_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> initRankAllInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 个人中心——圈子介绍
     */
    @POST("live/api/homepage/circle/get_circle_user_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserCenterInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 个人中心——个人计划主页
     */
    @POST("live/api/homepage/circle/query_user_circle_plan")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserCenterPlanList(@FieldMap Map<String, Object> mapParams);

    /**
     * 个人中心——删除圈子帖子
     */
    @POST("live/api/homepage/circle/delete_circle_post")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> delUserCircle(@FieldMap Map<String, Object> mapParams);

    /**
     * 查询实力专家信息
     */
    @POST("live/api/homepage/plan/get_strength_expert_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getStrengthExpertInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 计划列表查询
     */
    @POST("live/api/homepage/plan/get_plan_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPlanInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * 初始化计划列表菜单
     */
    @GET("live/api/homepage/plan/init_plan_list_menu")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> init_plan_list_menu(@Query("queryType") int queryType, @Query("subQueryType") int subQueryType);

    /**
     * 查询计划详情
     */
    @GET("live/api/news/plan/get_plan_details_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_plan_details_info(@Query("planId") String planId);

    /**
     * Overload of get_plan_details_info that adds queryType. Retrofit keys its handling on each
     * Method object, so both overloads are valid and build separate requests. queryType is a
     * primitive int and is always appended, for example planId=42 with queryType=1 gives
     * ?planId=42&queryType=1. A null planId is left out of the query string instead of being sent
     * empty.
     */
    @GET("live/api/news/plan/get_plan_details_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_plan_details_info(@Query("planId") String planId, @Query("queryType") int queryType);

    /**
     * 获取热点ID
     */
    @GET("live/api/recommended_pages/get_hot_point_id")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_hot_point_id();

    /**
     * 用户上传新闻评论
     */
    @POST("live/api/homepage/news_pages/publish_post_comment")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> publish_post_comment(@FieldMap Map<String, Object> mapParams);

    /**
     * 初始化用户数据
     */
    @GET("live/api/user/init_user_data")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> initUserData();

    /**
     * 查询二级评论
     */
    @POST("live/api/homepage/news_pages/get_new_two_comment_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_new_two_comment_info(@FieldMap Map<String, Object> mapParams);

    /**
     * 查询主评论
     */
    @POST("live/api/homepage/news_pages/get_news_one_comments")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_news_one_comments(@FieldMap Map<String, Object> mapParams);

    /**
     * 用户点赞操作
     */
    @POST("live/api/homepage/news_pages/user_news_like_operate")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> user_news_like_operate(@FieldMap Map<String, Object> mapParams);

    /**
     * 点赞主播计划评论
     */
    @POST("live/api/plan/plan_comment_like")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> comment_like(@FieldMap Map<String, Object> mapParams);

    /**
     * 主播计划二级评论查询
     */
    @POST("live/api/plan/get_plan_two_level_comment")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_plan_two_level_comment(@FieldMap Map<String, Object> mapParams);

    /**
     * 主播方案评论
     */
    @POST("live/api/plan/get_plan_one_level_comments")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_plan_one_level_comments(@FieldMap Map<String, Object> mapParams);

    /**
     * 查询二级评论
     */
    @POST("live/api/comment/base_query_two_level_comment_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> base_query_two_level_comment_info(@FieldMap Map<String, Object> mapParams);

    /**
     * 查询一级评论
     */
    @POST("live/api/comment/base_query_comments_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> base_query_comments_info(@FieldMap Map<String, Object> mapParams);

    /**
     * 发表评论
     */
    @POST("live/api/comment/base_user_release_comments")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> base_user_release_comments(@FieldMap Map<String, Object> mapParams);

    /**
     * 根据赛事ID分页获取计划列表
     */
    @GET("live/api/schedule/plan/get_plan_list_by_event_id")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_plan_list_by_event_id(@Query("eventId") int eventId, @Query("pageNo") int pageNo);

    /**
     * 获取计划列表
     */
    @GET("live/api/schedule/plan/get_plan_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_plan_list(@Query("eventId") int eventId);

    /**
     * 主播计划评论
     */
    @POST("live/api/plan/user_plan_release_comment")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> user_plan_release_comment(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取个人的圈子相关数据
     */
    @GET("live/api/homepage/circle/get_user_join_circle_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_user_join_circle_list();

    /**
     * 查询自己的计划
     */
    @POST("/live/api/homepage/plan/get_user_personal_plan_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_user_personal_plan_list(@FieldMap Map<String, Object> mapParams);

    /**
     * 圈子列表获取
     */
    @GET("live/api/homepage/circle/get_circle_list_by_type_group")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCircleList(@Query("queryType") int queryType);

    /**
     * 圈子热门排行
     */
    @GET("live/api/homepage/circle/get_circle_list_by_type_group")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCircleListHotRanking(@Query("queryType") int queryType, @Query("pageNo") int pageNo);

    /**
     * 圈子列表-浏览帖子list查询
     */
    @POST("live/api/homepage/circle/get_circle_post_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_circle_post_list(@FieldMap Map<String, Object> mapParams);

    /**
     * 话题下的圈子帖子列表
     */
    @POST("live/api/homepage/circle/get_topic_circle_post_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_topic_post_list(@FieldMap Map<String, Object> mapParams);

    /**
     * 圈子列表-获取帖子详情
     */
    @POST("live/api/homepage/circle/get_circle_post_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_circle_post_info(@Field("circlePostId") String circlePostId);

    /**
     * 圈子列表-提交投票
     */
    @POST("/live/api/homepage/circle/release_circle_post_vote")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> submitVote(@Body Map<String, Object> mapParams);

    /**
     * 圈子活动和话题查询
     */
    @GET("/live/api/homepage/circle/get_circle_topic_and_activity_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCircleTopicAndActives();

    /**
     * 圈子活动信息
     */
    @POST("/live/api/homepage/circle/get_circle_actives_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCircleActivesInfo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("operationType") int operationType);

    /**
     * VIP职务类
     */
    @POST("live/api/king/init_king_status_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getKingStatus();

    /**
     * VIP职务申请条件
     */
    @POST("live/api/king/query_king_apply_conditions")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getKingInfo();

    /**
     * VIP职务申请
     */
    @POST("live/api/king/apply_king")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> applyKing();

    /**
     * 身份认证信息
     */
    @POST("live/api/king/init_king_certification_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getIdentityInfo();

    /**
     * 发送身份认证验证码
     */
    @POST("live/api/king/send_king_identify_verify_code")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getKingIdentityMsgCode(@FieldMap Map<String, Object> mapParams);


    /**
     * 身份认证
     */
    @POST("live/api/king/king_identify_certification")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> kingIdentityAuth(@FieldMap Map<String, Object> mapParams);

    /**
     * 冠军职务列表
     */
    @POST("live/api/homepage/king/get_king_info_list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getKingInfoList(@FieldMap Map<String, Object> mapParams);

    /**
     * 冠榜--公告
     */
    @POST("live/api/notice/get_king_announcement_message_notice_info_revision")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getKingMessage(@FieldMap Map<String, Object> mapParams);

    /**
     * 上传头像
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadAccountImage(@Url String url, @Part("id") okhttp3.RequestBody id,
                                                @Part MultipartBody.Part file);

    /**
     * 查询世界杯配置信息
     */
    @GET("/live/api/world/cup/query_world_cup_config_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryWorldCupConfig();

    /**
     * 获取推荐视频合集
     */
    @GET("/live/api/world/cup/recommend/video/collections")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getRoomRecommendVideoList(@QueryMap Map<String, Object> rowParams);

    /**
     * 获取竞足赛事标签
     */
    @GET("/live/api/world/cup/match/types/list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getWorldCupTypes();

    /**
     * 获取比赛精彩集锦
     */
    @GET("live/api/world/cup/match/highlights/detail")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getRoomVideoList(@QueryMap Map<String, Object> urlParams);

    /**
     * 获取竞足视频信息
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/world/cup/collection/video/info")
    Observable<ResponseBody> getRoomVideoInfo(@FieldMap Map<String, Object> urlParams);

    /**
     * 获取直播间连麦心跳
     */
    @GET("live/api/living/micConnect/heartbeat")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getMicConnectHeart(@Query("roomId") String roomId);

    /**
     * 获取已连麦列表
     */
    @POST("live/api/living/micConnect/connected/list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getMicConnectedList(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取连麦申请列表
     */
    @POST("live/api/living/micConnect/applying/list")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getMicApplyingList(@FieldMap Map<String, Object> mapParams);

    /**
     * 连麦静音
     */
    @POST("live/api/living/micConnect/connected/mute")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectMute(@FieldMap Map<String, Object> mapParams);

    /**
     * 连麦离开
     */
    @POST("live/api/living/micConnect/connected/leave")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectLeave(@FieldMap Map<String, Object> mapParams);

    /**
     * 连麦接受
     */
    @POST("live/api/living/micConnect/inviting/accept")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectInviteAccept(@FieldMap Map<String, Object> mapParams);

    /**
     * 连麦拒绝
     */
    @POST("live/api/living/micConnect/inviting/refuse")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectInviteRefuse(@FieldMap Map<String, Object> mapParams);

    /**
     * 连麦申请
     */
    @POST("live/api/living/micConnect/apply")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectApply(@FieldMap Map<String, Object> mapParams);

    /**
     * 连麦取消全部申请
     */
    @POST("live/api/living/micConnect/cancelApplyAll")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectCancelAll();

    /**
     * 连麦单个取消申请
     */
    @POST("live/api/living/micConnect/cancelApply")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> micConnectCancelApply(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取用户拉流地址
     */
    @GET("live/api/user/get_user_pull_stream_url")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserPullStreamUrl();

    /**
     * 获取直播助手下载地址
     */
    @GET("/live/api/obs/user/get_assistant_download_address")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getLiveHelperUrl(@Query("terminal") String terminal);

    /**
     * 扫码进入直播间
     */
    @GET("index.php?g=Wwapi&m=Scan&a=getScanInfo&roomId=")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> scanIntoLiveRoom(@Query("roomId") String roomId);

    /**
     * 小黄车商品列表
     */
    @GET("live/api/liveUpdVersion/get_yellow_car_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getYellowCarList(@Query("roomId") String roomId);

    /**
     * 抢购横幅
     */
    @GET("live/api/liveUpdVersion/get_scare_buying_banner")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getScareBuyingBanner(@Query("roomId") String roomId);

    /**
     * 抢购订单详情
     */
    @GET("live/api/liveUpdVersion/get_scare_buying_order_detail")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getScareBuyingOrderDetail(@Query("orderNo") String orderNo);

    /**
     * 抢购订单列表
     */
    @GET("live/api/liveUpdVersion/get_scare_buying_order_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getScareBuyingOrderList();

    /**
     * 发布回复
     */
    @POST("/index.php?g=Wwapi&m=Topic&a=reply_comment")
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    Observable<ResponseBody> replyComment(@Field("uid") String uid,
                                          @Field("token") String token,
                                          @Field("content") String content,
                                          @Field("to_uid") String to_uid,
                                          @Field("comment_id") String comment_id,
                                          @Field("topic_id") String topic_id);

    /**
     * 发布话题评论
     */
    @Multipart
    @POST("/index.php?g=Wwapi&m=Topic&a=comment")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> sendTopic(@Part("content") RequestBody content,
                                       @Part("topic_id") RequestBody topic_id,
                                       @Part("uid") RequestBody uid,
                                       @Part("token") RequestBody token,
                                       @Part List<MultipartBody.Part> imgFile,
                                       @Part MultipartBody.Part video);

    /**
     * 点赞评论
     */
    @POST("/index.php?g=Wwapi&m=Topic&a=praise")
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    Observable<ResponseBody> setLike(@Field("comment_id") String comment_id,
                                     @Field("uid") String uid,
                                     @Field("token") String token);

    /**
     * 获取话题的部分评论内容
     */
    @GET("index.php?g=Wwapi&m=Topic&a=get_comment_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getTopicCommentList(@Query("page") int page,
                                                 @Query("size") int size,
                                                 @Query("topic_id") String topic_id,
                                                 @Query("uid") String uid,
                                                 @Query("token") String token,
                                                 @Query("type") int type);

    /**
     * 获取话题的回复列表
     */
    @GET("/index.php?g=Wwapi&m=Topic&a=get_reply_comment_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getTopicReplyCommentList(@Query("page") int page,
                                                      @Query("size") int size,
                                                      @Query("comment_id") String comment_id,
                                                      @Query("uid") String uid,
                                                      @Query("token") String token);

    /**
     * 获取热门话题
     */
    @GET("index.php?g=Wwapi&m=Topic&a=topic_hot")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getTopicList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取指定话题的内容详情
     */
    @GET("/live/api/recommended_pages/get_hot_point_info?")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getTopicInfo(@Query("hotId") int hotId);

    /**
     * 送礼物收入排行
     */
    @POST("live/api/appreciate/get_user_Reward_ranking_list_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_user_reward_ranking_list_info(@FieldMap Map<String, Object> rowParams);

    /**
     * 用户打赏排行
     */
    @POST("live/api/appreciate/getUserRewardRank")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserRewardRank(@FieldMap Map<String, Object> rowParams);

    /**
     * 获取通知数量
     */
    @GET("live/api/notice/get_notice_count")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getNoticeCount();

    /**
     * 系统消息
     */
    @POST("live/api/notice/get_system_message_notice_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getSystemMessageNotice(@FieldMap Map<String, Object> rowParams);

    /**
     * 互动消息
     */
    @POST("live/api/notice/query_interaction_notice_revision")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryInteractionNotice(@FieldMap Map<String, Object> rowParams);

    /**
     * 扫码登录授权
     */
    @POST("index.php?g=&m=ScanLogin&a=authorization")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> qecodeLogin(@FieldMap Map<String, Object> rowParams);


    /**
     * 获取用户打赏信息
     */
    @FormUrlEncoded
    @POST("live/api/appreciate/get_user_Reward_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_user_reward_info(@FieldMap Map<String, Object> rowParams);

    /*
        领取奖品
     */
    @FormUrlEncoded
    @POST("live/api/turntable/post_prize_order_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> post_prize_order_info(@FieldMap Map<String, Object> rowParams);

    /*
     获奖记录id获取奖品
     */
    @FormUrlEncoded
    @POST("live/api/turntable/get_prize_details_by_id")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPrizeDetails(@Field("luckyId") String luckyId);

    /*
     获奖记录
     */
    @FormUrlEncoded
    @POST("live/api/turntable/get_prize_list_by_uid")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPrizeList(@FieldMap Map<String, Object> rowParams);

    /**
     * VIP周边活动详情链接
     */
    @GET
    Observable<ResponseBody> getVipActivityDetailInfo(@Url String url);

    /**
     * VIP周边公告链接
     */
    @GET
    Observable<ResponseBody> getVipNoticeInfo(@Url String url);

    /**
     * vip俱乐部用户信息
     */
    @POST
    Observable<ResponseBody> getVipClubInfo(@Url String url, @Query("token") String token, @Query("wzId") String wzId);

    /**
     * vip俱乐部用户主页
     */
    @GET
    Observable<ResponseBody> getVipClubUserActivity(@Url String url, @Query("token") String token, @Query("limit") int limit,
                                                    @Query("page") int page);

    /**
     * vip俱乐部用户主页
     */
    @GET
    Observable<ResponseBody> getVipClubUserActivityByType(@Url String url, @Query("activityType") String activityType, @Query("token") String token, @Query("limit") int limit,
                                                          @Query("page") int page);

    /**
     * 获取个人竞猜头部信息
     */
    @GET("live/api/guess/get_personal_head_guess_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_personal_head_guess_info();

    /**
     * 获取竞猜发送竞猜
     */
    @FormUrlEncoded
    @POST("live/api/guess/guess_bet")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> guessWager(@FieldMap Map<String, Object> rowParams);

    /**
     * 查询红人
     */
    @FormUrlEncoded
    @POST("/live/api/homepage/plan/get_user_plan_overview")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserPlanOverview(@Field("uid") String uid, @Field("queryType") int queryType);

    /**
     * 查询红人热力图
     */
    @FormUrlEncoded
    @POST("/live/api/homepage/plan/get_user_plan_detail_visual_data")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserPlanDetailVisualData(@Field("uid") String uid, @Field("queryType") int queryType);

    /**
     * 查询红人个人信息
     */
    @GET("/live/api/homepage/plan/get_user_plan_detail_head")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserPlanDetailHead(@Query("uid") String uid);

    /**
     * 查询红人个人细节信息
     */
    @POST("/live/api/homepage/plan/get_plan_talent_detail")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPlanTalentDetail(@Query("uid") String uid);

    /**
     * 获取竞猜大厅信息
     */
    @GET("live/api/guess/get_guess_hall_head_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_guess_hall_head_info();

    /**
     * 竞猜列表
     */
    @FormUrlEncoded
    @POST("live/api/guess/get_guess_data_info_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_guess_list(@FieldMap Map<String, Object> rowParams);

    /**
     * 排行榜
     */
    @FormUrlEncoded
    @POST("live/api/guess/get_guess_rank_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_guess_rank_list(@FieldMap Map<String, Object> rowParams);

    /**
     * 荣耀榜
     */
    @GET("api/public/?service=Statics.contribution")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getcontributionList(@Query("anchorid") String anchorid, @Query("time") String time, @Query("uid") String uid, @Query("p") int p);

    /**
     * 兑换中心左边tab
     */
    @GET("live/api/diamond/exchange/exchange_center_page")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_exchange_main(@Query("queryType") int curSelect);

    /**
     * 绑定账户
     */
    @FormUrlEncoded
    @POST("live/api/liveUpdVersion/bind_account")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> goodBindAccount(@FieldMap Map<String, Object> rowParams);

    /**
     * 兑换排行
     */
    @FormUrlEncoded
    @POST("live/api/diamond/exchange/exchange_rank")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> exchange_ranking_list(@FieldMap Map<String, Object> rowParams);

    /**
     * 兑换记录
     */
    @FormUrlEncoded
    @POST("live/api/diamond/exchange/exchange_receive_log")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_records(@FieldMap Map<String, Object> rowParams);

    /**
     * 兑换标准
     */
    @GET("live/api/diamond/exchange/get_task_rule")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> rule_clause();

    /**
     * 合作伙伴列表
     */
    @GET("live/api/diamond/exchange/get_partner_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ResponsePartnerList>> partners();

    /**
     * 领取
     */
    @GET("live/api/diamond/exchange/exchange_receive")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> exchange_receive(@Query("taskId") int id, @Query("addressId") int addressIdInt);

    /**
     * Fetches the cooperative list with a GET that takes no parameters. Like most methods here it
     * carries the literal header BaseUrl: javaBase, which Retrofit adds to the request verbatim.
     * The relative path is appended to the base URL's own path.
     */
    @GET("live/api/liveUpdVersion/get_cooperative_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCooperativeList();

    /**
     * 圈子帖子分享
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/task_center/circle_post_share")
    Observable<ResponseBody> circlePostShare();


    /**
     * 供应链获取地址
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/mall/get_base_addresss")
    Observable<ResponseBody> getBaseAddresss();

    /**
     * 供应链 修改地址
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/mall/update_consignee_address")
    Observable<ResponseBody> modifyAddress(@FieldMap Map<String, Object> rowParams);

    /**
     * 供应链 删除地址
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/mall/del_address")
    Observable<NetJsonBean<String>> mallDelAddress(@Field("addressId") String addressId);

    /**
     * 供应商收货列表
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/mall/get_user_address_list")
    Observable<ResponseBody> queryConsigneeList();

    /**
     * 供应链 新增地址
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/mall/create_consignee_address")
    Observable<ResponseBody> addAddress(@FieldMap Map<String, Object> rowParams);

    /**
     * 供应链 指定购买商品
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/liveUpdVersion/appoint_goods")
    Observable<ResponseBody> appointGoods(@QueryMap Map<String, Object> rowParams);

    /**
     * 供应链获取商品详情
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/liveUpdVersion/get_good_detail")
    Observable<ResponseBody> getGoodDetail(@QueryMap Map<String, Object> rowParams);

    /**
     * 订单详情
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/mall/get_user_order_details")
    Observable<NetJsonBean<RepyMallOderDetailMode>> getMallOrderDetail(@Query("orderId") String orderId);

    /**
     * 订单详情补充信息
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/mall/get_goods_put_on_shelf_info")
    Observable<NetJsonBean<RepyMallOderDetailInfoMode>> getMallOrderDetailInfo(@Query("commodityId") String commodityId);

    /**
     * 商品订单获取
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/mall/my_order")
    Observable<NetJsonBean<ReplyMallOderMode>> getMallOrderList(@QueryMap Map<String, Object> rowParams);

    /**
     * 查询粉丝团任务列表
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/fans/query_fans_task_list")
    @FormUrlEncoded
    Observable<ResponseBody> queryFansTaskList(@Field("anchorId") String anchorId);

    /**
     * 完成粉丝任务
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/fans/finish_fans_task")
    @FormUrlEncoded
    Observable<ResponseBody> finishFansTask(@Field("anchorId") String anchorId,
                                            @Field("uid") String uid,
                                            @Field("taskType") int taskType);

    /**
     * 加入粉丝团
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/fans/join_fans_team")
    @FormUrlEncoded
    Observable<ResponseBody> joinFansTeam(@Field("anchorId") String anchorId);

    /**
     * 修改粉丝团名称
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/fans/modify_fans_team_name")
    @FormUrlEncoded
    Observable<ResponseBody> modifyFansTeamName(@Field("content") String content);

    /**
     * 获取粉丝团成员列表
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/fans/query_fans_list")
    @FormUrlEncoded
    Observable<ResponseBody> queryFansList(@FieldMap Map<String, Object> rowParams);

    /**
     * 获取用户所在的粉丝团信息
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/fans/query_my_fans_group")
    Observable<ResponseBody> queryMyFansGroup();

    /**
     * 亲密度团成员列表
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/intimacy/query_intimacy_group_member_list")
    Observable<ResponseBody> queryIntimacyGroupMemberList(@QueryMap Map<String, Object> rowParams);

    /**
     * 亲密度团排行榜
     */
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/intimacy/query_intimacy_group_ranking_list")
    Observable<ResponseBody> queryIntimacyGroupRankList(@QueryMap Map<String, Object> rowParams);

    /**
     * 首页初始化
     */
    @GET("live/api/data/data_module/get_init_competition_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHomeData();

    /**
     * 首页轮播图
     */
    @GET("live/api/recommended_pages/get_banner_image_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getBannerImage();

    /**
     * 启动页广告图
     */
    @FormUrlEncoded
    @POST("live/api/homepage/advert/get_app_start_banner_image")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_app_start_banner_image(@Field("appType") String appType);

    /**
     * 首页最佳方案
     */
    @GET("live/api/recommended_pages/get_best_plan_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getBestPlanInfo();

    /**
     * 热点信息
     */
    @GET("live/api/recommended_pages/get_hot_point_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHotPointInfo();

    /**
     * 首页话题
     */
    @GET("live/api/homepage/topic/query_hot_topic_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHotTopicList();

    /**
     * 视频分类
     */
    @GET("live/api/world/cup/match/classify/list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHotVideotypes();

    /**
     * 根据类别信息获取热门视频列表
     */
    @GET("live/api/world/cup/match/classify/highlights/list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getHotVideoListByType(@QueryMap Map<String, Object> rowParams);

    @GET
    Observable<ResponseBody> getTaskRandomLiveRoomInfo(@Url String url);

    /**
     * Asks the server to prompt the anchor named by anchorId to open a box room. anchorId goes in
     * the query string, and a null value is dropped by Retrofit, so the server then receives no
     * anchorId parameter at all.
     */
    @GET("live/api/play/chat/prompt_anchor_open_box")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> askOpenVoiceRoom(@Query("anchorId") String anchorId);

    @GET
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getGameSdkInfo(@Url String url);

    /**
     * Requests a verification for the box flow. verifyType is a primitive int, so it is always
     * written to the query, for example verifyType=2 becomes ?verifyType=2. The raw body is
     * returned for the caller to decode.
     */
    @GET("live/api/play/box/create_verify")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> createVerify(@Query("verifyType") int verifyType);

    /**
     * Posts mapParams to option_box as a form-encoded body, turning each value into text with
     * toString. A null key or null value in the map makes Retrofit throw before any request is
     * sent, so callers must remove unset entries rather than store null. An empty map yields an
     * empty form body.
     */
    @FormUrlEncoded
    @POST("live/api/play/box/option_box")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> startVoiceRoom(@FieldMap Map<String, Object> mapParams);

    /**
     * Posts the box person count as form fields. The leading slash resolves the path from the host
     * root and ignores any path prefix of the base URL, unlike option_box above, whose relative
     * path keeps that prefix.
     */
    @FormUrlEncoded
    @POST("/live/api/play/box/update_room_box_person_count")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> updateVoiceRoomCount(@FieldMap Map<String, Object> mapParams);

    /**
     * Form-encoded variant of the batch box update, where the map becomes key=value pairs in an
     * application/x-www-form-urlencoded body. The overload below posts to the same path but sends
     * a body the caller built, so the server sees a different content type depending on which
     * overload is used.
     */
    @FormUrlEncoded
    @POST("/live/api/play/box/batch_update_box_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> updateVoiceRoomAttr(@FieldMap Map<String, Object> mapParams);

    @POST("/live/api/play/box/batch_update_box_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> updateVoiceRoomAttr(@Body RequestBody requestBody);

    /**
     * Reads the user's level info for the box feature. type is a primitive int, so it is always
     * sent, for example ?type=1, and can never be omitted.
     */
    @GET("live/api/play/box/get_user_level_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getVoiceUserLevel(@Query("type") int type);

    /**
     * Saves a reward using the caller's form fields under the appreciate path. Retrofit sends the
     * path exactly as written, including the upper-case R in save_user_Reward. Each subscription
     * posts again.
     */
    @FormUrlEncoded
    @POST("live/api/appreciate/save_user_Reward")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> save_user_reward(@FieldMap Map<String, Object> rowParams);

    /**
     * Reports game-task watch time as form fields. The root-relative path bypasses any path prefix
     * in the base URL. The interface sends one request per subscription, so the reporting rate is
     * set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("/live/api/task_center/set_game_task_watch_time")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> uploadWatchingState(@FieldMap Map<String, Object> mapParams);

    /**
     * Deducts coins for the user through a form-encoded POST. The Observable is cold, so
     * resubscribing, for instance through a retry operator, sends the deduction request again.
     * Subscribe once per intended deduction.
     */
    @FormUrlEncoded
    @POST("live/api/user/deduction_coin_for_user")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> deductionCoinForUser(@FieldMap Map<String, Object> mapParams);

    /**
     * 获取娃派IM未读数
     */
    @POST
    Observable<ResponseBody> getIMunreadCount(@Header("X-CHAT-TERMINAL") String terminal, @Body Map<String, Object> rowParams, @Url String url);

    /**
     * 判断是否有群
     */
    @POST
    Observable<ResponseBody> checkHasImGroup(@Header("X-CHAT-TERMINAL") String terminal, @Body Map<String, Object> rowParams, @Url String url);

    /**
     * 获取IM用户信息
     */
    @POST
    Observable<ResponseBody> getLQBUserInfo(@Header("X-CHAT-TERMINAL") String terminal, @Url String url, @Body Map<String, Object> rowParams);

    /**
     * 声网点对点消息
     */
    @Headers({"BaseUrl:shengwang"})
    @POST("dev/v2/project/AGORA_APP_ID/rtm/users/657006730/peer_messages?wait_for_ack=true")
    Observable<ResponseBody> shengwangApi(@Body RequestBody requestBody);

    /**
     * 获取方案消息排行榜
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/news/query_hetunhao_rank")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPufferRankingData(@FieldMap Map<String, Object> map);

    /**
     * 获取方案消息详情数据
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/news/query_hetunhao_detail")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getPufferDetailData(@FieldMap Map<String, Object> map);

    /**
     * 头条内容列表
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/news/query_hetunhao_original_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getOrignalContentByType(@FieldMap Map<String, Object> map);

    /**
     * 头条资讯列表
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/news/query_hetunhao_news_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> queryHthList(@FieldMap Map<String, Object> map);

    /**
     * 头条推荐
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/news/recommend")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> recommendHth(@FieldMap Map<String, Object> map);

    /**
     * 头条点赞
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/news/hetunhao_news_like_operate")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> likeHth(@FieldMap Map<String, Object> map);

    /**
     * 关注头条号
     */
    @FormUrlEncoded
    @POST("/live/api/hetunhao/following")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> followHth(@Field("toUid") String toUid);

    /**
     * 取消关注头条号
     */
    @DELETE("/live/api/hetunhao/following")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> unFollowHth(@Query("toUid") String toUid);

    /**
     * 头条号关注列表
     */
    @GET("/live/api/hetunhao/following")
    Observable<ResponseBody> getHthFollowing(@QueryMap Map<String, Object> map);

    /**
     * 修改介绍
     */
    @FormUrlEncoded
    @PUT("/live/api/hetunhao/news/saveDescribe")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> savePufferIntroduce(@FieldMap Map<String, Object> map);


    /**
     * 获取小工具状态
     */
    @GET("/live/api/pufferKid/getPufferSmallKitStatus")
    Observable<ResponseBody> getPufferKidCount(@Query("token") String token);


    /**
     * 上传设备信息
     */
    @POST("live/api/init/upload_device_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> uploadDeviceInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取首页图片类别列表
     */
    @GET("/live/api/photo/column/type")
    Observable<ResponseBody> getHomeImageTypes();


    /**
     * 根据分类id获取图片列表
     */
    @GET("/live/api/photo/column")
    Observable<ResponseBody> getHomeImageByTypes(@QueryMap Map<String, Object> map);

    /**
     * 根据图片id获取图片详情数据
     */
    @GET("/live/api/photo/column/gallery")
    Observable<ResponseBody> getHomeImageDetailData(@QueryMap Map<String, Object> map);

    /**
     * 喜欢或取消喜欢首页图片
     */
    @FormUrlEncoded
    @POST("/live/api/photo/column/like")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> likeOrCancelLikeHomeImage(@FieldMap Map<String, Object> map);


    /**
     * 获取披萨商城商品类别列表
     */
    @GET("/live/api/mall/goods/category")
    Observable<ResponseBody> getGemGoodTypes();


    /**
     * 根据分类id获取商品列表
     */
    @GET("/live/api/mall/goods")
    Observable<ResponseBody> getGemGoodListByTypes(@QueryMap Map<String, Object> map);

    /**
     *游戏活动
     */

    @GET("/live/api/gemstone/getGameActive")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getGameActive();


    /**
     *游戏索引列表
     */

    @GET("/live/api/gemstone")
    Observable<ResponseBody> getGemMultiDatas(@QueryMap Map<String, Object> map);

    /**
     * 获取游戏索引列表
     */
    @GET("live/api/gemstone/vip/game")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getGemstone();


    /**
     * Loads the icon tabs with a GET that takes no parameters. Unlike the icon delete and setUsing
     * calls below, it sends no BaseUrl header, and its path is resolved from the host root.
     */
    @GET("/live/api/user/icon/tabs")
    Observable<ResponseBody> getIcosTypes();

    /**
     * Lists icons for a tab, sending every map entry as a query parameter. For example, a map with
     * type=1 and page=2 gives ?type=1&page=2, in the map's iteration order. A null value in the
     * map makes Retrofit throw before sending.
     */
    @GET("/live/api/user/icon/list")
    Observable<ResponseBody> getIcosListByTypes(@QueryMap Map<String, Object> map);

    /**
     * 删除自身拥有的头像
     */
    @DELETE("/live/api/user/icon/delete")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> deleteUserIcos(@QueryMap Map<String, Object> map);


    /**
     * Fetches the fan team ranking list, with the whole map posted as form fields.
     * fansTeamHeadInfo below, by contrast, takes a single anchorId as a query parameter.
     */
    @FormUrlEncoded
    @POST("live/api/fans/fans_team_rank_list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> fansRankList(@FieldMap Map<String, Object> map);

    /**
     * Gets the fan team header info for one anchor with a GET. A null anchorId is simply left out
     * of the query string.
     */
    @GET("live/api/fans/fans_team_head_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> fansTeamHeadInfo(@Query("anchorId") String anchorId);

    /**
     * 设置使用的头像
     */
    @PUT("/live/api/user/icon/setUsing")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> setUsingIco(@FieldMap Map<String, Object> map);

    /**
     * 加入或退出圈子
     */
    @FormUrlEncoded
    @POST("live/api/homepage/circle/creat_user_join_circle_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> joinCircle(@FieldMap Map<String, Object> map);

    /**
     * Posts the same endpoint and form body as joinCircle, but converts the reply into
     * NetJsonBean<String> instead of returning it raw. The Retrofit instance therefore needs a
     * converter able to build that type. If the body cannot be converted, the Observable emits an
     * error instead of a value.
     */
    @FormUrlEncoded
    @POST("live/api/homepage/circle/creat_user_join_circle_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<String>> joinCircleDetail(@FieldMap Map<String, Object> map);

    /**
     * A third binding of the join circle endpoint, returning the raw NetJsonBean type with no type
     * argument. The converter has no declared type for the generic payload, so what it builds for
     * that payload depends on the converter. The request itself is identical to joinCircle's.
     */
    @FormUrlEncoded
    @POST("live/api/homepage/circle/creat_user_join_circle_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean> joinCircleObservable(@FieldMap Map<String, Object> map);

    /**
     * Fetches the header of one circle. circleId is a primitive int sent as a form field, so
     * circleId=7 gives the body circleId=7. The reply is converted into
     * NetJsonBean<ReplyCircleHeaderInfo>.
     */
    @FormUrlEncoded
    @POST("live/api/homepage/circle/get_circle_detail_header_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<NetJsonBean<ReplyCircleHeaderInfo>> getCircleHeadInfo(@Field("circleId") int circleId);

    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/homepage/circle/get_circle_sign_info")
    @FormUrlEncoded
    Observable<NetJsonBean<ReplyCircleDaka>> circleDakaInfo(@FieldMap Map<String, Object> map);

    /**
     * 查询卡包列表信息
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/cardpackage/query_coupon_list")
    Observable<NetJsonBean<ReplyCardInfoMode>> getPackageList(@FieldMap Map<String, Object> map);

    /**
     * Calls the same query_coupon_list endpoint as getPackageList but returns the unparsed body,
     * leaving the caller to decode the coupon list. For the same map, both methods send identical
     * requests.
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/cardpackage/query_coupon_list")
    Observable<ResponseBody> getPackageCardList(@FieldMap Map<String, Object> map);

    /**
     * 使用卡券
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/cardpackage/use_coupon")
    Observable<ResponseBody> commitPackageInfo(@FieldMap Map<String, Object> map);

    /**
     * 查询卡包信息
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/cardpackage/get_card_volume_receive_info")
    Observable<NetJsonBean<ReplyCardVolumeReceiveDetail>> getPackageDetail(@FieldMap Map<String, Object> map);


    /**
     * Loads the lottery card volume window with a GET that takes no parameters. The reply is
     * converted into NetJsonBean<ReplyCardWindowMode>.
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("live/api/cardpackage/init_lottery_card_volume_info")
    Observable<NetJsonBean<ReplyCardWindowMode>> getPackageWindow();

    /**
     * Claims a card using the given form fields and converts the reply into
     * NetJsonBean<ReplyCardVolumeReceiveTipInfoMode>. Each subscription posts again, so
     * subscribing twice makes two claim requests.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/cardpackage/get_card_volume")
    Observable<NetJsonBean<ReplyCardVolumeReceiveTipInfoMode>> obtainPackageCard(@FieldMap Map<String, Object> map);

    /**
     * 关闭语聊房 房间
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/play/box/close_box_room")
    Observable<NetJsonBean<ReplyRtcBoxInfoMode>> rtcBoxClose(@FieldMap Map<String, Object> map);


    /**
     * 关闭语聊房 房间
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/play/box/close_box_room")
    Observable<ResponseBody> closeVoiceRoom(@FieldMap Map<String, Object> map);

    /**
     * 圈子签到
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/homepage/circle/get_sign_in_circle")
    Observable<NetJsonBean<String>> colock(@FieldMap Map<String, Object> map);

    /**
     * 查询主播赛事列表
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("live/api/recommended_pages/query_anchor_match_list")
    Observable<ResponseBody> queryAnchorMatchList(@Field("page") String page);

    /**
     * Posts the form map to user_down_wheat_record. The root-relative path skips any path prefix
     * of the base URL. getRoomBlackName below reads from the matching path with a get_ prefix.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/play/box/user_down_wheat_record")
    Observable<ResponseBody> roomBlackName(@FieldMap Map<String, Object> map);

    /**
     * Reads from get_user_down_wheat_record, using the form map as the request fields, and returns
     * the raw body. It is the counterpart of roomBlackName above, which posts to the path without
     * the get_ prefix.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/play/box/get_user_down_wheat_record")
    Observable<ResponseBody> getRoomBlackName(@FieldMap Map<String, Object> map);

    /**
     * Loads custom menu info list entries with a form-encoded POST resolved from the host root.
     * getCustomMenus below fetches the menus themselves with a GET that takes no parameters.
     */
    @Headers({"BaseUrl:javaBase"})
    @FormUrlEncoded
    @POST("/live/api/index/get_custom_menu_info_list")
    Observable<ResponseBody> getCustomMenuInfoList(@FieldMap Map<String, Object> map);

    /**
     * Fetches the custom menus with no BaseUrl header and no parameters. The leading slash
     * resolves the path from the host root.
     */
    @GET("/live/api/index/get_custom_menus")
    Observable<ResponseBody> getCustomMenus();

    /**
     * Saves the user's notice info as form fields. getUserNoticeInfo below reads it back from the
     * sibling get_ path.
     */
    @POST("live/api/user/save_user_notice_info")
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> saveUserNoticeInfo(@FieldMap Map<String, Object> mapParams);

    /**
     * Reads the user's notice info with a GET that takes no parameters. The raw body is left for
     * the caller to parse.
     */
    @GET("live/api/user/get_user_notice_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserNoticeInfo();

    /**
     * Gets the init dates from focus/event. getCalendarEventTimes below calls init_date under
     * schedule/event instead, so the two methods read from different paths.
     */
    @GET("live/api/focus/event/init_date")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getFocusEventTimes();

    /**
     * Gets the init dates from schedule/event/init_date. It is the counterpart of
     * getFocusEventTimes, which uses the focus/event path.
     */
    @GET("live/api/schedule/event/init_date")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getCalendarEventTimes();

    /**
     *  个人中心事件结果  by  id
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/focus/event/query_event_info_by_python")
    Observable<ResponseBody> query_event_info_detail(@FieldMap Map<String, Object> params);


    /**
     *  根据赛事id 查询赔率
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/play/data/query_market_odds")
    Observable<ResponseBody> query_market_odds(@FieldMap Map<String, Object> params);


    /**
     * Queries the focus event list with the form map. getFocusEvent further down declares the same
     * path, HTTP method, header and parameter, so for equal maps both send byte-for-byte the same
     * request.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/focus/event/query_focus_event_list")
    Observable<ResponseBody> getCalendarEvent(@FieldMap Map<String, Object> mapParams);

    /**
     * Posts the form map to focus/event/reserve. setFocusEvent below has the same shape, so the
     * two are interchangeable at the HTTP level. A second subscription sends the reservation
     * request a second time.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/focus/event/reserve")
    Observable<ResponseBody> setCalendarEvent(@FieldMap Map<String, Object> mapParams);

    /**
     * Builds the same request as getCalendarEvent: same path, form encoding, BaseUrl header and
     * FieldMap parameter.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/focus/event/query_focus_event_list")
    Observable<ResponseBody> getFocusEvent(@FieldMap Map<String, Object> mapParams);

    /**
     * Builds the same request as setCalendarEvent, posting the form map to focus/event/reserve.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/focus/event/reserve")
    Observable<ResponseBody> setFocusEvent(@FieldMap Map<String, Object> mapParams);

    /**
     * Loads the user's first-level comments from a form-encoded POST. getUserTwoComments below
     * fetches the second level from the sibling path.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/user/comment/get_user_one_comments")
    Observable<ResponseBody> getUserOneComments(@FieldMap Map<String, Object> mapParams);

    /**
     * Loads second-level user comments. The caller's map is sent as form fields exactly as given,
     * with each value converted by toString.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/user/comment/get_user_two_comments")
    Observable<ResponseBody> getUserTwoComments(@FieldMap Map<String, Object> mapParams);

    /**
     * Likes a user comment through commentLike/user_comment_like. The camel-case path segment is
     * sent exactly as written, and each subscription sends one like request.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/user/commentLike/user_comment_like")
    Observable<ResponseBody> userCommentLike(@FieldMap Map<String, Object> mapParams);

    /**
     * Releases a user comment from the form map. A null value in the map, such as an unset reply
     * target, makes Retrofit throw before sending, so absent fields must be removed from the map
     * rather than set to null.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/user/comment/release_user_comment")
    Observable<ResponseBody> releaseUserComment(@FieldMap Map<String, Object> mapParams);

    /**
     * Fetches the attention count with a GET that takes no parameters, resolved from the host root
     * and sent without the BaseUrl header.
     */
    @GET("/live/api/user/query_attention_count")
    Observable<ResponseBody> queryAttentionCount();

    /**
     * 获取世界杯主播比赛集锦
     */
    @GET("/live/api/world/cup/anchor/match/highlights/list")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getWorldCupMatch(@QueryMap Map<String, Object> params);


    /**
     * Requests short video play info from get_video_play_info, sending the map as form fields. The
     * raw body is returned for the caller to parse.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/shortvideo/video/get_video_play_info")
    Observable<ResponseBody> getVideoList(@FieldMap Map<String, Object> map);

    /**
     * 获取观看福利配置
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/watch/get_watch_video_play_info")
    Observable<ResponseBody> getWatchVideoPlayInfo(@FieldMap Map<String, Object> map);


    /**
     * Gets share info for one video. A null videoId is skipped by Retrofit, which leaves the form
     * body empty.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/short/vedio/get_video_share_info")
    Observable<ResponseBody> getVideoShareInfo(@Field("videoId") String videoId);

    /**
     * Calls the same path as uAttention, sending the map as GET query parameters, but returns the
     * unparsed body instead of a NetJsonBean<AttentionBean>. The two methods differ only in how
     * the reply is handled.
     */
    @GET("live/api/user/query_user_attention")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getUserAttention(@QueryMap Map<String, Object> urlParams);

    /**
     * Fetches recommended short videos for the follow feed using the caller's form fields. The
     * root-relative path skips any path prefix of the base URL.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/shortvideo/video/get_recommend_short_video_info")
    Observable<ResponseBody> getFollowRecommendListData(@FieldMap Map<String, Object> params);

    /**
     * Fetches short video info from get_short_video_info, posting the caller's params as form
     * fields from a root-relative path.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/shortvideo/video/get_short_video_info")
    Observable<ResponseBody> getFollowListData(@FieldMap Map<String, Object> params);

    /**
     * Gets the short videos recommended on live pages with a form-encoded POST under
     * homepage/live.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("live/api/homepage/live/get_live_recommend_short_video")
    Observable<ResponseBody> getLiveRecommendShortVideo(@FieldMap Map<String, Object> params);

    /**
     * Gets short video detail info from a root-relative path, with params sent as form fields.
     * Null values in params make Retrofit throw before sending.
     */
    @FormUrlEncoded
    @Headers({"BaseUrl:javaBase"})
    @POST("/live/api/shortvideo/video/get_short_video_detail_info")
    Observable<ResponseBody> getVideoDetailInfoListByVid(@FieldMap Map<String, Object> params);

    /**
     * Initializes the master submenu with a GET that takes no parameters. The raw body is returned
     * for the caller to parse.
     */
    @GET("live/api/homepage/master/init_master_submenu")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getMasterMenu();

    /**
     * Loads master short videos, posting params as form fields with the BaseUrl header.
     */
    @FormUrlEncoded
    @POST("live/api/homepage/master/get_master_short_video_info")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getMasterVideoList(@FieldMap Map<String, Object> params);

    /**
     * Loads topic types with no BaseUrl header and no parameters. getTopicByTypes below lists the
     * topics for a given type.
     */
    @GET("/live/api/homepage/topic/query_topic_types_info")
    Observable<ResponseBody> getTopicTypes();

    /**
     * Lists topics by type, sending each map entry as a query parameter. No BaseUrl header is set,
     * and the path is resolved from the host root.
     */
    @GET("/live/api/homepage/topic/query_topic_list_types_info")
    Observable<ResponseBody> getTopicByTypes(@QueryMap Map<String, Object> map);

    /**
     * Pages through the topic list. pageNo is a primitive int, so page 1 goes out as ?pageNo=1 and
     * the page is never omitted.
     */
    @Headers({"BaseUrl:javaBase"})
    @GET("/live/api/homepage/topic/query_topic_list_info")
    Observable<ResponseBody> query_topic_list_info(@Query("pageNo") int pageNo);

    /**
     * Runs a search across all data with the map sent as form fields. Values are converted with
     * toString, so numbers and strings both reach the server as text.
     */
    @FormUrlEncoded
    @POST("live/api/search/query_all_data")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> query_all_data(@FieldMap Map<String, Object> map);

    /**
     * Fetches the hot search keywords as a raw body, sending the BaseUrl header.
     */
    @GET("live/api/search/get_hot_keywords")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> get_hot_keywords();

    /**
     * Requests the same hot keywords path as get_hot_keywords but without the BaseUrl header, and
     * converts the reply into NetJsonBean<List<String>>. A reply whose payload is not a list of
     * strings makes the Observable emit an error.
     */
    @GET("live/api/search/get_hot_keywords")
    Observable<NetJsonBean<List<String>>> getRxSimpleObservableMode();

    /**
     * Gets the flow reminder with a GET that takes no parameters and carries the BaseUrl header.
     * The raw body is returned for the caller to parse.
     */
    @GET("live/api/play/chat/get_flow_reminder")
    @Headers({"BaseUrl:javaBase"})
    Observable<ResponseBody> getFlowReminder();

}
