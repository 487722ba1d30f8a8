/*
 * Declares the voice backend's HTTP endpoints as a Retrofit interface, and HttpRequest turns it
 * into a working client. Each method returns an rx Observable that sends its request when
 * subscribed. All methods except sendGuessResult get their result wrapped in NetResponse.
 * sendGuessResult returns GuessResult directly and carries a BaseUrl header that
 * BaseUrlInterceptor uses to point it at another host. Form methods send @Field pairs, GET methods
 * append @Query parameters, and @Body methods hand a map, list or request object to the Retrofit
 * converter, while ParaInterceptor adds the token and platformId headers.
 */
package com.beltavo.voicebase.network;

import com.beltavo.voicebase.model.AddOrDelResp;
import com.beltavo.voicebase.model.AddQuestionsReq;
import com.beltavo.voicebase.model.AddressListBean;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.ApplyMicCmdState;
import com.beltavo.voicebase.model.ApplyMicState;
import com.beltavo.voicebase.model.ConfigInfo;
import com.beltavo.voicebase.model.ExitRoomResp;
import com.beltavo.voicebase.model.FamilyActivity;
import com.beltavo.voicebase.model.FamilyMemberList;
import com.beltavo.voicebase.model.FamilyRankInfo;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.model.GuessResult;
import com.beltavo.voicebase.model.HistoryMessageInfo;
import com.beltavo.voicebase.model.IconInfo;
import com.beltavo.voicebase.model.JoinFamilyPrice;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.LuckyDrawResult;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MemberIntimacyRank;
import com.beltavo.voicebase.model.MicApplyList;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.PlatformConfigInfo;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.model.QuestionVoteBean;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicebase.model.RankingListInfo;
import com.beltavo.voicebase.model.RedEnvelopeRecordInfo;
import com.beltavo.voicebase.model.RewardDetailBean;
import com.beltavo.voicebase.model.RewardListBean;
import com.beltavo.voicebase.model.RoomCallInfo;
import com.beltavo.voicebase.model.RoomCallResp;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.model.RoomResourceResp;
import com.beltavo.voicebase.model.ShopListInfo;
import com.beltavo.voicebase.model.SignDetailsList;
import com.beltavo.voicebase.model.SvgInfo;
import com.beltavo.voicebase.model.TaskInfo;
import com.beltavo.voicebase.model.TitleGroup;
import com.beltavo.voicebase.model.VideoListResp;
import com.beltavo.voicebase.model.VideoSetTypeInfo;
import com.beltavo.voicebase.model.VoiceRoomListResp;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.model.VoteDetails;
import com.beltavo.voicebase.model.Word;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 语音SDK后台接口（baseUrl 见 UrlManager.getBaseUrl()；返回统一包装 NetResponse）
 */
public interface ApiInterface {

    /*********************** 用户 ***********************/

    /** 登录（平台用户信息换取语音用户） */
    @POST("voice/api/user/login")
    Observable<NetResponse<VoiceUserInfo>> login(@Body Map<String, Object> para);

    /** 房间内用户信息（自己） */
    @GET("voice/api/user/getUserInfoByUid")
    Observable<NetResponse<VoiceUserInfo>> getUserInfoByUid(@Query("userId") String userId, @Query("roomId") String roomId);

    /** 房间内用户资料卡 */
    @GET("voice/api/user/getRoomUserInfoByUid")
    Observable<NetResponse<VoiceUserInfo>> getRoomUserInfoByUid(@Query("userId") String userId, @Query("roomId") String roomId);

    /** 关注/取消关注 operateType 1关注 0取消 */
    @FormUrlEncoded
    @POST("voice/api/user/attentionUser")
    Observable<NetResponse<String>> attentionUser(@Field("userId") String userId, @Field("operateType") int operateType);

    /*********************** 配置 ***********************/

    @GET("voice/api/config/getConfigInfo")
    Observable<NetResponse<List<ConfigInfo>>> getConfigInfo();

    /**
     * Returns one PlatformConfigInfo object, unlike the list from getConfigInfo, and sends no
     * query parameters.
     */
    @GET("voice/api/config/getPlatformConfigInfo")
    Observable<NetResponse<PlatformConfigInfo>> getPlatformConfigInfo();

    /**
     * The int goes out as the query parameter type, so type=3 becomes ?type=3, and the answer is
     * the Boolean inside NetResponse.
     */
    @GET("voice/api/config/isTypePrivate")
    Observable<NetResponse<Boolean>> isTypePrivate(@Query("type") int type);

    /**
     * Parameterless GET; the list arrives inside NetResponse, so callers unwrap it before
     * iterating.
     */
    @GET("voice/api/config/getIconList")
    Observable<NetResponse<List<IconInfo>>> getIconList();

    /**
     * Same shape as getIconList, with SvgInfo entries instead of IconInfo.
     */
    @GET("voice/api/config/getSvgList")
    Observable<NetResponse<List<SvgInfo>>> getSvgList();

    /** 麦位动画（表情）列表 */
    @GET("voice/api/config/getAnimationList")
    Observable<NetResponse<List<AnimationResp>>> getAnimationList();

    /** 违禁词 */
    @GET("voice/api/config/getWords")
    Observable<NetResponse<List<Word>>> getWords();

    /*********************** 房间 ***********************/

    @GET("voice/api/room/getVoiceRoomList")
    Observable<NetResponse<VoiceRoomListResp>> getVoiceRoomList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("type") int type);

    /**
     * Form POST in which Retrofit sends one musicLibraryIds field per non-null list element, so
     * ids 5 and 9 go out as musicLibraryIds=5&musicLibraryIds=9; a null password is left out
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("voice/api/room/createVoiceRoom")
    Observable<NetResponse<VoiceRoomResp>> createVoiceRoom(@Field("type") int roomType, @Field("title") String title, @Field("musicLibraryIds") List<Long> musicLibraryIds, @Field("password") String password, @Field("chatType") int chatType);

    /**
     * Returns the same VoiceRoomResp type as createVoiceRoom and joinVoiceRoom, so one model
     * describes a room in all three calls.
     */
    @GET("voice/api/room/getRoomInfo")
    Observable<NetResponse<VoiceRoomResp>> getRoomInfo(@Query("roomId") String roomId);

    /** resize 1正常进入 2最小化后恢复 */
    @FormUrlEncoded
    @POST("voice/api/room/joinVoiceRoom")
    Observable<NetResponse<VoiceRoomResp>> joinVoiceRoom(@Field("roomId") String roomId, @Field("password") String pwd, @Field("resize") int resize);

    /**
     * Form POST carrying only the room id; the reply type ExitRoomResp differs from the room model
     * that join returns.
     */
    @FormUrlEncoded
    @POST("voice/api/room/exitRoom")
    Observable<NetResponse<ExitRoomResp>> exitRoom(@Field("roomId") String roomId);

    /** 是否还在某个房间中，返回房间id */
    @GET("voice/api/room/checkRoomHasExist")
    Observable<NetResponse<Integer>> checkRoomHasExist();

    /**
     * Boolean answer for one room id, passed in the query string.
     */
    @GET("voice/api/room/isPrivateRoom")
    Observable<NetResponse<Boolean>> isPrivateRoom(@Query("roomId") String roomId);

    /**
     * The password is sent as a form field in the POST body rather than in the URL; the Boolean in
     * NetResponse reports the check.
     */
    @FormUrlEncoded
    @POST("voice/api/room/checkPassword")
    Observable<NetResponse<Boolean>> checkPassword(@Field("roomId") String roomId, @Field("password") String pwd);

    /** 随机房间，返回房间id */
    @GET("voice/api/room/randomRoom")
    Observable<NetResponse<String>> randomRoom();

    /**
     * Seven-argument form of updateRoomInfo that also sends welcomeMsg; a null argument for any
     * String field leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("voice/api/room/updateRoomInfo")
    Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(@Field("backGroundImgId") String backGroundImgId, @Field("content") String content, @Field("roomId") String roomId, @Field("title") String title, @Field("type") int type, @Field("password") String password, @Field("welcomeMsg") String welcomeMsg);

    /**
     * Overload posting to the same path with no welcomeMsg field at all; Java picks between the
     * two by argument count, six versus seven.
     */
    @FormUrlEncoded
    @POST("voice/api/room/updateRoomInfo")
    Observable<NetResponse<VoiceRoomResp>> updateRoomInfo(@Field("backGroundImgId") String backGroundImgId, @Field("content") String content, @Field("roomId") String roomId, @Field("title") String title, @Field("type") int type, @Field("password") String password);

    /** 房间口令 */
    @GET("voice/api/room/createPassphrase")
    Observable<NetResponse<String>> createPassphrase(@Query("roomId") String roomId);

    /** 解析口令，返回房间id */
    @FormUrlEncoded
    @POST("voice/api/room/parsePassphrase")
    Observable<NetResponse<Integer>> parsePassphrase(@Field("passphrase") String passphrase);

    /** 房间指令（上下麦、禁麦等） */
    @FormUrlEncoded
    @POST("voice/api/room/sendCmd")
    Observable<NetResponse<Object>> sendCmd(@Field("cmd") int cmd, @Field("index") int index, @Field("userId") String userId);

    /** 房间消息 */
    @FormUrlEncoded
    @POST("voice/api/room/sendMessage")
    Observable<NetResponse<Object>> sendMessage(@Field("message") String message, @Field("roomId") String roomId);

    /**
     * pageNum comes before pageSize here, while neighbours such as getVoiceRoomList put pageSize
     * first; both are int, so a swapped call still compiles.
     */
    @GET("voice/api/room/getHistoryMessageList")
    Observable<NetResponse<ListResponse<HistoryMessageInfo>>> getHistoryMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("time") String time, @Query("type") int type);

    /** 在线用户 */
    @GET("voice/api/room/getOnlineUserList")
    Observable<NetResponse<ListResponse<RoomMemberInfo>>> getOnlineUserList(@Query("roomId") String roomId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** 房间管理名单 type 0 管理员 1 黑名单 */
    @GET("voice/api/room/getRoomManageList")
    Observable<NetResponse<ListResponse<RoomMemberInfo>>> getRoomManageList(@Query("roomId") String roomId, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /** 问题反馈 */
    @FormUrlEncoded
    @POST("voice/api/room/feedback")
    Observable<NetResponse<Object>> feedback(@Field("content") String content, @Field("contact") String contact, @Field("roomId") String roomId);

    /** 互动玩法权限 */
    @GET("voice/api/room/hasPermission")
    Observable<NetResponse<Boolean>> hasPermission(@Query("type") int type);

    /*********************** 麦位 ***********************/

    @GET("voice/api/mic/getApplyMicState")
    Observable<NetResponse<ApplyMicState>> getApplyMicState(@Query("roomId") String roomId);

    /**
     * Form POST whose reply type ApplyMicCmdState differs from the ApplyMicState returned by
     * getApplyMicState.
     */
    @FormUrlEncoded
    @POST("voice/api/mic/applyMicCmd")
    Observable<NetResponse<ApplyMicCmdState>> applyMicCmd(@Field("cmd") int cmd, @Field("roomId") String roomId, @Field("userId") String userId);

    /**
     * Paged GET with pageNum before pageSize, matching getOnlineUserList.
     */
    @GET("voice/api/mic/getMicApplyList")
    Observable<NetResponse<MicApplyList>> getMicApplyList(@Query("roomId") String roomId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /*********************** 邀请 ***********************/

    @GET("voice/api/call/getInviteList")
    Observable<NetResponse<RoomCallResp>> getInviteList();

    /** 可邀请进房间的好友（含邀请状态） */
    @GET("voice/api/call/getCallFriendList")
    Observable<NetResponse<List<RoomCallInfo>>> getCallFriendList(@Query("roomId") String roomId);

    /** 邀请好友进房间 */
    @FormUrlEncoded
    @POST("voice/api/call/callFriend")
    Observable<NetResponse<Object>> callFriend(@Field("userId") String userId, @Field("roomId") String roomId);

    /** type 1拒绝 2全部拒绝 3接受 */
    @FormUrlEncoded
    @POST("voice/api/call/rejectCall")
    Observable<NetResponse<Object>> rejectCall(@Field("type") int type, @Field("id") String id);

    /*********************** 音乐/视频 ***********************/

    @GET("voice/api/media/getMusicLibrary")
    Observable<NetResponse<VideoListResp>> getMusicLibrary(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("classifyId") Long classifyId, @Query("roomId") String roomId, @Query("isLove") int isLove);

    /**
     * Paged like getMusicLibrary but without the classifyId or isLove parameters.
     */
    @GET("voice/api/media/getAddMusicLibrary")
    Observable<NetResponse<VideoListResp>> getAddMusicLibrary(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("roomId") String roomId);

    /**
     * classifyId is a String here but a Long in getMusicLibrary and a long in isAllAdd, so callers
     * convert the id to suit each call.
     */
    @GET("voice/api/media/getMusicLibraryIds")
    Observable<NetResponse<List<Long>>> getMusicLibraryIds(@Query("classifyId") String classifyId);

    @POST("voice/api/media/addToVoiceRoom")
    Observable<NetResponse<Object>> addToVoiceRoom(@Body List<Long> ids, @Query("roomId") String roomId);

    /**
     * Same body-plus-query split as addToVoiceRoom, with the two parameters in the opposite order.
     */
    @POST("voice/api/media/delMediaResource")
    Observable<NetResponse<Object>> delMediaResource(@Query("roomId") String roomId, @Body List<Long> ids);

    /** type 1播放 2暂停 */
    @FormUrlEncoded
    @POST("voice/api/media/updatePlayTime")
    Observable<NetResponse<Object>> updatePlayTime(@Field("id") long id, @Field("playTime") long playTime, @Field("roomId") String roomId, @Field("type") int type);

    /** 上次播放 type 1音乐 3视频 */
    @GET("voice/api/media/getLastPlay")
    Observable<NetResponse<MediaResourceInfo>> getLastPlay(@Query("type") int type);

    /**
     * The int type is a query parameter, and the list of VideoSetTypeInfo comes back wrapped in
     * NetResponse.
     */
    @GET("voice/api/media/getVideoClassify")
    Observable<NetResponse<List<VideoSetTypeInfo>>> getVideoClassify(@Query("type") int type);

    /** 喜欢/取消喜欢 type 1合集 2单个 */
    @FormUrlEncoded
    @POST("voice/api/media/addOrDel")
    Observable<NetResponse<AddOrDelResp>> addOrDel(@Field("resourceId") Long resourceId, @Field("classifyId") long classifyId, @Field("type") int type, @Field("operatorType") int operatorType);

    /**
     * Takes classifyId as a primitive long that cannot be null, unlike the Long in
     * getMusicLibrary, which Retrofit drops from the URL when null.
     */
    @GET("voice/api/media/isAllAdd")
    Observable<NetResponse<AddOrDelResp>> isAllAdd(@Query("classifyId") long classifyId);

    /*********************** 礼物/道具 ***********************/

    @GET("voice/api/gift/getGiftList")
    Observable<NetResponse<GiftListResp>> getGiftList(@Query("type") int type);

    /**
     * Form POST with an int giftId and a String receiverId; the reply reuses GiftListResp, the
     * type getGiftList returns.
     */
    @FormUrlEncoded
    @POST("voice/api/gift/sendGift")
    Observable<NetResponse<GiftListResp>> sendGift(@Field("giftId") int giftId, @Field("count") int count, @Field("receiverId") String receiverId, @Field("roomId") String roomId, @Field("giftType") int giftType);

    /**
     * Five int query parameters in the order pageSize, pageNum, type, status, roomType; because
     * all are int, a misordered call compiles unnoticed.
     */
    @GET("voice/api/prop/getPropInfoList")
    Observable<NetResponse<ListResponse<PropInfo>>> getPropInfoList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("type") int type, @Query("status") int status, @Query("roomType") int roomType);

    /**
     * Overload without roomId that posts to the same useProp path and sends only the id field.
     */
    @FormUrlEncoded
    @POST("voice/api/prop/useProp")
    Observable<NetResponse<Object>> useProp(@Field("id") String id);

    /**
     * Overload that adds a roomId form field; Java picks between the two by argument count.
     */
    @FormUrlEncoded
    @POST("voice/api/prop/useProp")
    Observable<NetResponse<Object>> useProp(@Field("id") String id, @Field("roomId") String roomId);

    /**
     * Form POST in which all three identifiers are Strings.
     */
    @FormUrlEncoded
    @POST("voice/api/prop/giveProp")
    Observable<NetResponse<Object>> giveProp(@Field("id") String id, @Field("userId") String userId, @Field("roomId") String roomId);

    /**
     * The path is under voice/api/room rather than voice/api/prop; pageNum precedes pageSize here,
     * while getMyBgList puts pageSize first.
     */
    @GET("voice/api/room/getRoomResourceList")
    Observable<NetResponse<RoomResourceResp>> getRoomResourceList(@Query("classifyType") int classifyType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("roomType") int roomType);

    /**
     * pageSize comes before pageNum, the reverse of getRoomResourceList, although both return
     * RoomResourceResp.
     */
    @GET("voice/api/room/getMyBgList")
    Observable<NetResponse<RoomResourceResp>> getMyBgList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("type") int type);

    /** 赠送背景 */
    @FormUrlEncoded
    @POST("voice/api/room/giveBg")
    Observable<NetResponse<Object>> giveBg(@Field("giveType") int giveType, @Field("resourceId") String resourceId, @Field("userId") String userId, @Field("roomId") String roomId);

    /*********************** 商城 ***********************/

    @GET("voice/api/shop/getTitleGroup")
    Observable<NetResponse<List<TitleGroup>>> getTitleGroup(@Query("type") int type);

    /**
     * pageNum before pageSize, the reverse of getRewardList and getPropInfoList.
     */
    @GET("voice/api/shop/getShopList")
    Observable<NetResponse<ShopListInfo>> getShopList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * Form POST with an int goodsId; the Boolean in NetResponse carries the purchase result.
     */
    @FormUrlEncoded
    @POST("voice/api/shop/buyGoods")
    Observable<NetResponse<Boolean>> buyGoods(@Field("type") int type, @Field("goodsId") int goodsId);

    /*********************** 奖励/地址 ***********************/

    @GET("voice/api/reward/getRewardList")
    Observable<NetResponse<RewardListBean>> getRewardList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Form POST with a single String id; the answer arrives as a Boolean.
     */
    @FormUrlEncoded
    @POST("voice/api/reward/useTwistCoupon")
    Observable<NetResponse<Boolean>> useTwistCoupon(@Field("id") String id);

    /**
     * A list fetch sent as a POST with a map body instead of GET query parameters; the Retrofit
     * converter serializes the map, so its keys become the body's field names.
     */
    @POST("voice/api/address/getAddressList")
    Observable<NetResponse<AddressListBean>> getAddressList(@Body Map<String, Object> params);

    /**
     * Same map-body style as getAddressList; the reply payload is an untyped Object.
     */
    @POST("voice/api/address/addAddress")
    Observable<NetResponse<Object>> addAddress(@Body Map<String, Object> params);

    /**
     * Unlike addAddress this is a form POST, and the Java parameter addressId is sent under the
     * field name id.
     */
    @FormUrlEncoded
    @POST("voice/api/address/delAddress")
    Observable<NetResponse<Object>> delAddress(@Field("id") String addressId);

    /**
     * Map body like addAddress, but the reply is a Boolean.
     */
    @POST("voice/api/address/fillAddress")
    Observable<NetResponse<Boolean>> fillAddress(@Body Map<String, Object> params);

    /*********************** 家族 ***********************/

    @GET("voice/api/family/getFamilyMemberList")
    Observable<NetResponse<FamilyMemberList>> getFamilyMemberList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("familyId") int familyId);

    /**
     * familyId is an int query parameter; the reply is a plain list, not a ListResponse page.
     */
    @GET("voice/api/family/getFamilyActivityList")
    Observable<NetResponse<List<FamilyActivity>>> getFamilyActivityList(@Query("familyId") int familyId);

    /**
     * Form POST of two int ids; the Boolean in NetResponse reports the outcome.
     */
    @FormUrlEncoded
    @POST("voice/api/family/finishFamilyTask")
    Observable<NetResponse<Boolean>> finishFamilyTask(@Field("familyId") int familyId, @Field("activityId") int activityId);

    /**
     * Keyed by a String roomId, whereas the other family calls take an int familyId.
     */
    @GET("voice/api/family/getFamilyRank")
    Observable<NetResponse<FamilyRankInfo>> getFamilyRank(@Query("roomId") String roomId);

    /**
     * Takes an int familyId query parameter and returns a MemberIntimacyRank.
     */
    @GET("voice/api/family/getMemberIntimacyRank")
    Observable<NetResponse<MemberIntimacyRank>> getMemberIntimacyRank(@Query("familyId") int familyId);

    /**
     * Parameterless GET returning a JoinFamilyPrice.
     */
    @GET("voice/api/family/getJoinFamilyPrice")
    Observable<NetResponse<JoinFamilyPrice>> getJoinFamilyPrice();

    /**
     * Joins by roomId rather than familyId and returns a Boolean.
     */
    @FormUrlEncoded
    @POST("voice/api/family/joinFamily")
    Observable<NetResponse<Boolean>> joinFamily(@Field("roomId") String roomId);

    /**
     * Sends an int familyId and a String roomId together in one form body.
     */
    @FormUrlEncoded
    @POST("voice/api/family/modifyFamilyName")
    Observable<NetResponse<Boolean>> modifyFamilyName(@Field("familyId") int familyId, @Field("familyName") String familyName, @Field("roomId") String roomId);

    /*********************** 任务/签到/榜单 ***********************/

    @GET("voice/api/task/getTaskList")
    Observable<NetResponse<List<TaskInfo>>> getTaskList(@Query("type") int type);

    /**
     * Form POST of one int taskId, with a Boolean result.
     */
    @FormUrlEncoded
    @POST("voice/api/task/finishTask")
    Observable<NetResponse<Boolean>> finishTask(@Field("taskId") int taskId);

    /**
     * pageSize before pageNum, then createUserId as a String query parameter; the reply is a
     * ListResponse page.
     */
    @GET("voice/api/sign/getSignList")
    Observable<NetResponse<ListResponse<SignDetailsList>>> getSignList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("createUserId") String createUserId);

    /**
     * Two int query parameters, type and subType.
     */
    @GET("voice/api/rank/getRankingList")
    Observable<NetResponse<RankingListInfo>> getRankingList(@Query("type") int type, @Query("subType") int subType);

    /*********************** 红包雨 ***********************/

    @FormUrlEncoded
    @POST("voice/api/redEnvelope/addRedEnvelopeRain")
    Observable<NetResponse<Boolean>> addRedEnvelopeRain(@Field("roomId") String roomId, @Field("type") int type, @Field("amount") int amount, @Field("count") int count);

    /**
     * Form POST whose reply is a LuckyDrawResult rather than a Boolean.
     */
    @FormUrlEncoded
    @POST("voice/api/redEnvelope/openRedEnvelope")
    Observable<NetResponse<LuckyDrawResult>> openRedEnvelope(@Field("redId") String redId, @Field("roomId") String roomId);

    /**
     * Paged GET with pageNum first.
     */
    @GET("voice/api/redEnvelope/getRedEnvelopeRainRecord")
    Observable<NetResponse<ListResponse<RedEnvelopeRecordInfo>>> getRedEnvelopeRainRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging and reply type as getRedEnvelopeRainRecord, plus a redId query parameter.
     */
    @GET("voice/api/redEnvelope/getLuckyDrawRecord")
    Observable<NetResponse<ListResponse<RedEnvelopeRecordInfo>>> getLuckyDrawRecord(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("redId") String redId);

    /*********************** 问答/投票 ***********************/

    @POST("voice/api/question/addQuestions")
    Observable<NetResponse<Boolean>> addQuestions(@Body AddQuestionsReq req);

    /**
     * POST with a map body, as the address calls use, rather than a paged GET like
     * getVoteDetailsList.
     */
    @POST("voice/api/question/getQuestionVoteList")
    Observable<NetResponse<QuestionVoteBean>> getQuestionVoteList(@Body Map<String, Object> params);

    /**
     * Map body; the reply is a QuestionVoteInfo.
     */
    @POST("voice/api/question/voteBet")
    Observable<NetResponse<QuestionVoteInfo>> voteBet(@Body Map<String, Object> params);

    /**
     * pageSize before pageNum, then voteId as a String.
     */
    @GET("voice/api/question/getVoteDetailsList")
    Observable<NetResponse<ListResponse<VoteDetails>>> getVoteDetailsList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("voteId") String voteId);

    /**
     * The id is an int here, while most other ids in this interface are Strings.
     */
    @GET("voice/api/question/rewardDetail")
    Observable<NetResponse<RewardDetailBean>> rewardDetail(@Query("id") int id);

    /** 答题游戏：答对后领奖 */
    @FormUrlEncoded
    @POST("voice/api/question/checkAnswer")
    Observable<NetResponse<Boolean>> checkAnswer(@Field("roomId") String roomId, @Field("type") int type);

    /** 竞猜结果（竞猜服务） */
    @FormUrlEncoded
    @Headers(BaseUrlInterceptor.HEADER_BASE_URL + ":" + BaseUrlInterceptor.GUESS)
    @POST("api/guess/sendGuessResult")
    Observable<GuessResult> sendGuessResult(@Header("token") String token, @Field("message") String message);
}
