/*
 * Wraps a Retrofit service interface, AnchorInterface, behind plain methods for anchors, topics
 * and comments, plans, circles, fans, VIP clubs, voice rooms, shopping and mic connection. Most
 * methods get the service from getAnchorInterface, call one interface method with the caller's
 * arguments to get an unsent call object, and pass that object to sendHttp on the caller's
 * OnSuccess. A few use InternetObserver.request instead, and commitPackageInfo builds the service
 * from InternetClient directly. The class has no fields, so its methods share no state and can be
 * called in any order. Nothing here sends a request or reads a response itself.
 */
package com.briviria.live.newtwork;

import android.text.TextUtils;

import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.QueryMap;

/**
 * Declares no constructor and no fields, so every instance behaves the same. The two public static
 * factories hand out the raw services to callers that build their own calls.
 */
public class AnchorImpl {

    /**
     * Builds the service from the InternetClient Retrofit, not from RetrofitHelper as
     * getAnchorInterface does. Requests made through it therefore follow that client's
     * configuration. Retrofit.create returns a new proxy on each call, so a caller issuing many
     * requests can keep the result.
     */
    public static AnchorInterface api() {
        return InternetClient.getInstance().getRetrofit().create(AnchorInterface.class);
    }


    /**
     * Same pattern as api but for MyService. No other method in this class uses MyService.
     */
    public static MyService service() {
        return InternetClient.getInstance().getRetrofit().create(MyService.class);
    }

    /**
     * Supplies the service for nearly every request method below. Whatever
     * RetrofitHelper.getService returns for AnchorInterface is used as is, so a change to how that
     * service is built belongs in RetrofitHelper, not in these wrappers.
     */
    private static AnchorInterface getAnchorInterface() {
        return RetrofitHelper.getInstance().getService(AnchorInterface.class);
    }


    /**
     * desc: 粉丝卡片获取数据
     */
    public void getcontributionList(String anchorId, String time, String uid, int page, com.briviria.live.modle.http.OnSuccess onSuccess) {
        // This method and the others up to getTopicReplyCommentList take
        // com.briviria.live.modle.http.OnSuccess. That is a different type from the imported
        // com.briviria.live.modle.OnSuccess used by the rest of the class, and a callback of one
        // type cannot be passed where the other is expected.
        onSuccess.sendHttp(getAnchorInterface().getcontributionList(anchorId, time, uid, page));
    }

    /**
     * desc:话题分页查询
     */
    public void getTopicList(int page, int size, com.briviria.live.modle.http.OnSuccess onSuccess) {
        // Page and size go straight through with no bounds check. A zero or negative page reaches
        // the interface exactly as the caller passed it.
        onSuccess.sendHttp(getAnchorInterface().getTopicList(page, size));
    }

    /**
     * desc:上传话题，图片优先，没有图片时上传一个视频
     */
    public void sendTopic(String title, String content, String topicId, String address, File file, List<File> imgs, com.briviria.live.modle.http.OnSuccess onSuccess) {

        // Starts building the multipart upload. Each scalar is wrapped as a text/plain RequestBody
        // so it travels as its own part. The user id and token are read from SignOutUtil at call
        // time, not taken from the caller.
        RequestBody requestBody_userId =
                RequestBody.create(
                        MediaType.parse("text/plain"),SignOutUtil.getUserId());

        RequestBody requestBody_token =
                RequestBody.create(
                        MediaType.parse("text/plain"),SignOutUtil.getToken());
        // In OkHttp 3, RequestBody.create(MediaType, String) reads the string's bytes. A null
        // content or title therefore throws a NullPointerException here, before any call object
        // exists.
        RequestBody requestBody_content =
                RequestBody.create(
                        MediaType.parse("text/plain"),content);

        RequestBody requestBody_title =
                RequestBody.create(
                        MediaType.parse("text/plain"),title);

        // Both start null, and the branch below fills at most one of them. Whichever stays null is
        // passed to the interface as null.
        List<MultipartBody.Part> photos = null;
        MultipartBody.Part video =null;

        // Images win. When imgs has at least one element, the file argument is ignored even if it
        // is non-null, and video stays null. When imgs is null or empty and file is also null,
        // both photos and video go out as null.
        if (imgs !=null && imgs.size() >0) {
            // Sized to the image count because the loop adds exactly one part per image.
            photos = new ArrayList<>(imgs.size());

            for (int i = 0; i < imgs.size(); i++) {
                RequestBody photo = RequestBody.create(MediaType.parse("image/*"), imgs.get(i));

                // The part name comes from the loop index, so three images become parts img0, img1
                // and img2, numbered in list order. Each part keeps its file's own name as the
                // upload filename.
                MultipartBody.Part body1 = MultipartBody.Part.createFormData("img"+i, imgs.get(i).getName(), photo);

                photos.add(body1);
            }

        }else if (file !=null) {
            // Reached only when imgs is null or empty and file is non-null.
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("video/mp4"),file);

            // The part name video, the filename video.mp4 and the type video/mp4 are fixed,
            // whatever the file's real name or container.
            video =  MultipartBody.Part.createFormData("video", "video.mp4", requestFile);

        }
        // The interface takes title, content, user id, token, images and video in that order,
        // which is not the order of this method's own parameters. A change to the AnchorInterface
        // signature must be mirrored here.
        onSuccess.sendHttp(getAnchorInterface().sendTopic(requestBody_title, requestBody_content, requestBody_userId, requestBody_token, photos, video));

    }

    /**
     * desc：点赞取消点赞，点赞类型 0动态点赞 1 评论点赞 2回复点赞
     **/
    public void setLike(String commentId, String uid, String token, com.briviria.live.modle.http.OnSuccess onSuccess) {
        // Sends only the comment id plus the uid and token the caller passes. Unlike sendTopic,
        // the credentials are not read from SignOutUtil.
        onSuccess.sendHttp(getAnchorInterface().setLike(commentId, uid, token));
    }


    /**
     * desc：回复评论接口
     */
    public void replyComment(String uid, String token, String content, String toUid, String commentId, String topicId, com.briviria.live.modle.http.OnSuccess onSuccess) {
        // Six Strings are forwarded by position. Swapping toUid and commentId at a call site still
        // compiles and would send the ids under the wrong names.
        onSuccess.sendHttp(getAnchorInterface().replyComment(uid, token, content, toUid, commentId, topicId));
    }

    /**
     * desc:获取话题评论列表
     */
    public void getTopicCommentList(int page, String topicId, String uid, String token, int type, com.briviria.live.modle.http.OnSuccess onSuccess) {
        // The second argument is fixed at 20 on every call, so callers pick the page but never the
        // page size. type is forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getTopicCommentList(page, 20, topicId, uid, token, type));
    }

    /**
     * desc:获取某一评论下的回复列表
     */
    public void getTopicReplyCommentList(int page, String commentId, String uid, String token, com.briviria.live.modle.http.OnSuccess onSuccess) {
        // Same shape as getTopicCommentList, but the second argument is fixed at 2 and no type
        // is sent.
        onSuccess.sendHttp(getAnchorInterface().getTopicReplyCommentList(page, 2, commentId, uid, token));
    }

    /**
     * desc：查询动态详情
     */
    public void getTopicInfo(int topicId, OnSuccess onSuccess) {
        // topicId is an int here, while get_circle_post_info further down takes its post id as a
        // String.
        onSuccess.sendHttp(getAnchorInterface().getTopicInfo(topicId));
    }

    /**
     * desc:查询亲密度排名（粉丝列表）
     */
    public void queryIntimacyGroupMemberList(Map<String, Object> map, OnSuccess onSuccess) {
        // The map reaches the interface unchanged. Its keys must already be the names the endpoint
        // expects, because nothing here adds, renames or checks entries. Every map-taking method
        // below works the same way unless noted.
        onSuccess.sendHttp(getAnchorInterface().queryIntimacyGroupMemberList(map));
    }

    /**
     * desc:查询今日（昨日）排行
     */
    public void queryIntimacyGroupRankList(Map<String, Object> map, OnSuccess onSuccess) {
        // Which day the ranking covers depends only on what the caller puts in the map. This
        // method adds no date or flag of its own.
        onSuccess.sendHttp(getAnchorInterface().queryIntimacyGroupRankList(map));
    }

    // 获取主播信息
    public void getAnchorInfo(String id, OnSuccess onSuccess) {
        // The anchor id is a String and goes through without a null or empty check.
        onSuccess.sendHttp(getAnchorInterface().getAnchorInfo(id));
    }

    // 获取主播首页视频播放列表
    public void getAnchorVideoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The @FieldMap mark here sits on a plain class method, not on the Retrofit interface, so
        // it does not decide how the map is encoded. The AnchorInterface declaration decides that,
        // and the same holds for every @FieldMap, @QueryMap or @Field mark in this class.
        onSuccess.sendHttp(getAnchorInterface().getAnchorVideoList(params));
    }

    // 获取猜你喜欢列表
    public void getAnchorRecommendList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchorRecommendList(params));
    }

    // 赛事点亮
    public void setAnchorEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Uses the same forwarding as the other map methods. Any toggling or repeat-lighting rule
        // lives with the caller or the server, not here.
        onSuccess.sendHttp(getAnchorInterface().setAnchorEvent(params));
    }

    // 获取预告列表
    public void getReserveEventList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getReserveEventList(params));
    }

    //提交支付信息
    public void commitPackageInfo(InternetObserver observer, @FieldMap Map<String, Object> params) {
        // Unlike its neighbours, builds the service from InternetClient, as api does, and passes
        // the call to InternetObserver.request instead of sendHttp. The observer is the first
        // parameter here, the reverse of most methods.
        observer.request(InternetClient.getInstance().getRetrofit().create(AnchorInterface.class).commitPackageInfo(params));
    }

    //添加计划，获取主播计划权限
    public void getAnchorPlanCountInfo(String id, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchorPlanCountInfo(id));
    }

    //添加计划
    public void sendAnchorEventPlan(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        // Uses the two-argument sendHttp with true. userReleaseComments, releaseUserComment,
        // joinCircle, startVoiceRoom, getGameSdkInfo and getCircleActivesInfo use the same form;
        // what the flag selects is defined by OnSuccess.
        onSuccess.sendHttp(getAnchorInterface().sendAnchorEventPlan(map), true);
    }

    // 获取主播计划列表
    public void getAnchorPlanList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchorPlanList(params));
    }

    // 选择计划时查询主播直播间信息
    public void getAnchoRoomInfo(String roomId, OnSuccess onSuccess) {
        // The interface method is spelled getAnchoRoomInfo, matching this wrapper's name. Search
        // for that exact spelling when tracing the endpoint.
        onSuccess.sendHttp(getAnchorInterface().getAnchoRoomInfo(roomId));
    }

    // 获得快捷入口小球
    public void getQuickEntryBallList(String roomId, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getQuickEntryBallList(roomId));
    }

    public void careAnchor(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        // Has no doc comment. It forwards the map like the other map-based methods.
        onSuccess.sendHttp(getAnchorInterface().careAnchor(map));
    }

    /**
     * 同区间半小时
     */
    public void getSameRoomInfoList(String roomId, int allRoomFlag, OnSuccess onSuccess) {
        // allRoomFlag is an int passed through untouched. This class does not restrict it to
        // particular values.
        onSuccess.sendHttp(getAnchorInterface().getSameRoomInfoList(roomId, allRoomFlag));
    }


    /**
     * 上传手机的信息
     */
    public void uploadDeviceInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().uploadDeviceInfo(map));
    }

    /**
     * 获取关注列表
     */
    public void getUserAttention(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getUserAttention(params));
    }

    /**
     * 开启直播间APP 初始化数据
     */
    public void initUserData(OnSuccess onSuccess) {
        // The only call in this class that passes false as the single extra sendHttp argument.
        onSuccess.sendHttp(getAnchorInterface().initUserData(), false);
    }

    /**
     * 点亮赛事接口
     */
    public void getFocusEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getFocusEvent(params));
    }

    /**
     * 获取点亮次数
     */
    public void getFocusEventTimes(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getFocusEventTimes());
    }

    /**
     * 设置提醒赛事
     */
    public void setFocusEvent(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().setFocusEvent(params));
    }

    /**
     * 获取主播日历赛事是否有提醒
     */
    public void getCalendarEventTimes(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getCalendarEventTimes());
    }

    /**
     * 获取赛事列表
     */
    public void getEventData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getEventData());
    }

    /**
     * 项目报名
     */
    public void sendEventProject(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The only call here that uses the three-argument sendHttp, passing true then false.
        // OnSuccess defines what each flag means.
        onSuccess.sendHttp(getAnchorInterface().sendEventProject(params), true, false);
    }

    /**
     * 获取直播间公告
     */
    public void getAdvisory(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAdvisory());
    }

    /**
     * 视频点赞
     */
    public void videoLove(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().videoLove(params));
    }

    /**
     * 获取更多视频
     */
    public void getVideoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getVideoList(params));
    }

    /**
     * 视频评论
     */
    public void userReleaseComments(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Sends with the true flag, as releaseUserComment below does. base_user_release_comments,
        // in contrast, uses the plain sendHttp.
        onSuccess.sendHttp(getAnchorInterface().userReleaseComments(params), true);
    }
    /**
     * 发布一级评论
     */
    public void releaseUserComment(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().releaseUserComment(params), true);
    }

    /**
     * 查询一级评论
     */
    public void queryCommentsInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryCommentsInfo(params));
    }

    /**
     * 二级评论
     */
    public void queryTwoLevelCommentInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryTwoLevelCommentInfo(params));
    }

    /**
     * 查询视频分享信息
     */
    public void getVideoShareInfo(String videoId, OnSuccess onSuccess) {
        // videoId is a String forwarded without checks.
        onSuccess.sendHttp(getAnchorInterface().getVideoShareInfo(videoId));
    }

    /**
     * 计划类型列表，例如：串关，单关
     */
    public void getPlanPlayTypeData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanPlayTypeData());
    }

    /**
     * 获取计划选择赛事类型
     */
    public void getPlanSportTypeData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanSportTypeData());
    }

    /**
     * 获取计划选择项目
     */
    public void getPlanLeagueMatchData(String sportsType, OnSuccess onSuccess) {
        // sportsType is passed as a String, so callers holding a numeric type must convert it
        // first.
        onSuccess.sendHttp(getAnchorInterface().getPlanLeagueMatchData(sportsType));
    }

    /**
     * 搜索比赛
     */
    public void getSearchLeagueMatch(Map<String, Object> params, OnSuccess onSuccess) {
        // Takes a map with no annotation. The map is still forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getSearchLeagueMatch(params));
    }


    /**
     * 基础配送地址
     */
    public void getBaseAddresss(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getBaseAddresss());
    }

    /**
     * 新增地址
     */
    public void addAddress(@FieldMap Map<String, Object> map, InternetObserver observer) {
        // Like modifyAddress and queryConsigneeList, hands the call to InternetObserver.request
        // rather than sendHttp, yet still gets the service from getAnchorInterface, unlike
        // commitPackageInfo.
        observer.request(getAnchorInterface().addAddress(map));
    }

    /**
     * 修改收货地址
     */
    public void modifyAddress(@FieldMap Map<String, Object> map, InternetObserver observer) {
        observer.request(getAnchorInterface().modifyAddress(map));
    }


    /**
     * 查询用户所有收获地址
     */
    public void queryConsigneeList(InternetObserver observer) {
        // The observer is the only argument, so the request carries nothing chosen by this method.
        observer.request(getAnchorInterface().queryConsigneeList());
    }

    /**
     * 获取奖品列表
     */
    public void getPrizeList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPrizeList(map));
    }



    /**
     * 提交奖品信息
     */
    public void postPrizeOrderInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        // The interface method is named post_prize_order_info, not postPrizeOrderInfo. Search for
        // that name when tracing the endpoint.
        onSuccess.sendHttp(getAnchorInterface().post_prize_order_info(map));
    }

    /**
     * 获取奖品详情
     */
    public void getPrizeDetails(String id, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPrizeDetails(id));
    }


    /**
     * 获取话务中心链接
     */
    public void getCallCenterURL(String serviceType, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getCallCenterURL(serviceType));
    }

    /**
     * 获取我的球王信息
     */
    public void getKingInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getKingInfo());
    }


    /**
     * 申请球王
     */
    public void applyKing(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().applyKing());
    }


    /**
     * 获取球王申请状态
     */
    public void getKingStatus(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getKingStatus());
    }

    /**
     * 获取身份认证信息
     */
    public void getIdentityInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getIdentityInfo());
    }

    /**
     * 获取手机验证码
     */
    public void getKingIdentityMsgCode(Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getKingIdentityMsgCode(map));
    }


    /**
     * 手机实名认证
     */
    public void kingIdentityAuth(Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().kingIdentityAuth(map));
    }

    /**
     * 获取股神页面头部信息
     */
    public void getHomeData(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHomeData());
    }

    /**
     * 股神页面轮播图获取
     */
    public void getBannerImage(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getBannerImage());
    }

    /**
     * 获取比赛列表
     */
    public void queryAnchorMatchList(String page, OnSuccess onSuccess) {
        // The page is passed as a String, unlike most paged calls here, which use an int.
        onSuccess.sendHttp(getAnchorInterface().queryAnchorMatchList(page));
    }

    /**
     * 获取最新一期热点
     */
    public void getHotPointInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHotPointInfo());
    }

    /**
     * 获取最新一期最佳计划
     */
    public void getBestPlanInfo(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getBestPlanInfo());
    }

    /**
     * 股神热点列表
     */
    public void queryHotInfoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryHotInfoList(map));
    }

    /**
     * 获取球王信息列表
     */
    public void getKingInfoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getKingInfoList(map));
    }


    /**
     * 股神 资讯 轮播图
     */
    public void getNewsBannerImage(OnSuccess onSuccess, int type) {
        // The callback comes first and type second, the reverse of the usual order. type is an int
        // forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getNewsBannerImage(type));
    }

    /**
     * 热门话题
     */
    public void getHotTopicList(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getHotTopicList());
    }

    /**
     * 获取资讯热点列表
     */
    public void queryNewsHotInfoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryNewsHotInfoList(map));
    }
    /**
     * 获取风采列表
     */
    public void queryMienInfoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryMienInfoList(map));
    }


    /**
     * 获取大师列表
     */
    public void getMasterMenuList(OnSuccess onSuccess){
        // The interface method is getMasterMenu, without the List suffix this wrapper's name adds.
        onSuccess.sendHttp(getAnchorInterface().getMasterMenu());
    }

    /**
     * 获取大师视频
     */
    public void getMasterVideoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getMasterVideoList(map));
    }

    /**
     * 获取球王球探集合
     */
    public void queryBallAllInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryBallAllInfo(map));
    }

    /**
     *获取下拉列表item
     */
    public void initRankAllInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().initRankAllInfo(map));
    }

    /**
     * 查询球王排行
     */
    public void getStrengthExpertInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getStrengthExpertInfo(map));
    }

    /**
     * 查询指定球王计划
     */
    public void getPlanInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanInfo(map));
    }

    /**
      * 按条件查询计划列表
      */
    public void getPlanListInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getPlanListInfo(map));
    }


    /**
     * 获取计划筛选id
     */
    public void getPlanList(int eventId, OnSuccess onSuccess) {
        // Maps to get_plan_list, a different endpoint from getAnchorPlanList and getPlanListInfo
        // despite the similar names.
        onSuccess.sendHttp(getAnchorInterface().get_plan_list(eventId));
    }

    /**
     * 股神 活动 列表
     */
    public void queryActivityInfoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().queryActivityInfoList(map));
    }

    /**
     * 获取首页新人参与活动页面
     */
    public void getNewUserOperateRelateInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getNewUserOperateRelateInfo(map));
    }

    /**
     * 点赞操作
     */
    public void user_news_like_operate(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().user_news_like_operate(map));
    }

    /**
     *评论操作
     */
    public void publish_post_comment(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().publish_post_comment(map));
    }

    /**
     *一级评论列表
     */
    public void  get_news_one_comments(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_news_one_comments(map));
    }

    /**
     *二级评论列表
     */
    public void  get_new_two_comment_info(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_new_two_comment_info(map));
    }

    /**
     *全部信息
     */
    public void  query_all_data(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().query_all_data(map));
    }

    /**
     *热门关键词
     */
    public void get_hot_keywords(OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().get_hot_keywords());
    }

    /**
     * 个人大厅--计划列表
     */
    public void  getAnchorPlanListNew(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        onSuccess.sendHttp(getAnchorInterface().getAnchorPlanListNew(map));
    }

    /**
     *直播礼包----拉流地址
     */
    public void getUserPullStreamUrl(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserPullStreamUrl());
    }

    /**
     * 查询当前用户是否是VIP
     */
    public void getVipUrlStatus(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getVipUrlStatus());
    }

    /**
     * 横屏获取直播辅助
     */
    public void getLiveHelperUrl(OnSuccess onSuccess){
        // Always sends the literal android as the platform argument, so callers cannot ask for
        // another platform's value.
        onSuccess.sendHttp(getAnchorInterface().getLiveHelperUrl("android"));
    }

    /**
     * 获取圈子列表
     */
    public void getCircleList(OnSuccess onSuccess , int queryType){
        // The callback comes first and queryType second, the reverse of most methods.
        onSuccess.sendHttp(getAnchorInterface().getCircleList(queryType));
    }

    /**
     * 获取圈子热度排行列表
     */
    public void getCircleListHotRanking(OnSuccess onSuccess , int queryType ,int pageNo){
        // The callback comes first. queryType and pageNo follow in that order, and swapping them
        // at a call site compiles silently.
        onSuccess.sendHttp(getAnchorInterface().getCircleListHotRanking(queryType,pageNo));
    }

    /**
     * 加入圈子
     */
    public void joinCircle(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
        // Sends with the true flag, like sendAnchorEventPlan.
        onSuccess.sendHttp(getAnchorInterface().joinCircle(map),true);
    }
    /**
     * 圈子详情
     */
    public void getCircleHeadInfo(@Field("circleId") int circleId, OnSuccess onSuccess) {
      // Gets the service from the private no-argument getCircleHeadInfo overload below instead of
      // getAnchorInterface. Both take AnchorInterface from RetrofitHelper in the same way.
      onSuccess.sendHttp(getCircleHeadInfo().getCircleHeadInfo(circleId));
    }
    /**
     * A private overload that shares the public method's name. Java tells the two apart by their
     * parameter lists, and its body matches getAnchorInterface.
     */
    private AnchorInterface getCircleHeadInfo() {
        return RetrofitHelper.getInstance().getService(AnchorInterface.class);
    }

    /**
     * 获取中心页视频获取
     */
    public void getCenterVideoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
      onSuccess.sendHttp(getAnchorInterface().getCenterVideoList(map));
    }

    /**
     * 圈子  动态贴列表
     */
    public void get_circle_post_list(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
      onSuccess.sendHttp(getAnchorInterface().get_circle_post_list(map));
    }

    /**
     * 话题详情页--帖子列表
     */
    public void get_topic_post_list(@FieldMap Map<String, Object> map, OnSuccess onSuccess) {
      onSuccess.sendHttp(getAnchorInterface().get_topic_post_list(map));
    }

    /**
     * 用户加入的圈子列表
     */
    public void get_user_join_circle_list(OnSuccess onSuccess) {
      onSuccess.sendHttp(getAnchorInterface().get_user_join_circle_list());
    }

    /**
     * 基础点赞接口
     */
    public void base_like_operate(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().base_like_operate(map));
    }

    /**
     * 基础一级评论
     */
    public void base_query_comments_info(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().base_query_comments_info(map));
    }

    /**
     * 基础查询二级评论
     */
    public void base_query_two_level_comment_info(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().base_query_two_level_comment_info(map));
    }

    /**
     * 基础发布评论
     */
    public void base_user_release_comments(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        // Uses the plain sendHttp, unlike userReleaseComments and releaseUserComment, which pass
        // true.
        onSuccess.sendHttp(getAnchorInterface().base_user_release_comments(map));

    }

    /**
     * 查询动态详情
     */
    public void get_circle_post_info(String postId, OnSuccess onSuccess){
      // Takes the post id as a String, while getTopicInfo takes an int id.
      onSuccess.sendHttp(getAnchorInterface().get_circle_post_info(postId));
    }

    /**
     * 我的页面-获取个人中心页面的
     */
    public void getUserCenterInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        // The map alone decides whose profile is fetched. Nothing here adds the current user's id.
        onSuccess.sendHttp(getAnchorInterface().getUserCenterInfo(map));
    }

    /**
     * 我的页面-个人中心页面-查询个人计划列表
     */
    public void getUserCenterPlanList(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserCenterPlanList(map));
    }

    /**
     * 我的页面=== 用户退出当前team
     */
    public void delUserCircle(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        // Forwards the map unchanged. Which team is left depends on the entries the caller
        // supplies.
        onSuccess.sendHttp(getAnchorInterface().delUserCircle(map));
    }

    /**
     * 我的页面=== 主播礼物榜
     */
    public void getAnchorGifTopList(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getAnchorGifTopList(map));
    }
    /**
     * 启动页获取banner图
     */
    public void get_app_start_banner_image(String position, OnSuccess onSuccess){
      onSuccess.sendHttp(getAnchorInterface().get_app_start_banner_image(position));
    }
    /**
     * 首页获取映射id
     */
    public void getRoomType(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomType(map));
    }

    /**
     * 用户扣费
     */
    public void deductionCoinForUser(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
      // Forwards the map unchanged. Any amount or confirmation rule sits with the caller or the
      // server; no check happens here.
      onSuccess.sendHttp(getAnchorInterface().deductionCoinForUser(map));
    }

    /**
     * 获取用户通知设置信息
     */
    public void getUserNoticeInfo( OnSuccess onSuccess){
     // Takes no input beyond the callback, so the request carries nothing chosen by this method.
     onSuccess.sendHttp(getAnchorInterface().getUserNoticeInfo());
    }
    /**
     * 保存用户通知设置信息
     */
    public void saveUserNoticeInfo(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().saveUserNoticeInfo(map));
    }

    /**
     * 关键字分页检索-福利活动的资讯
     */
    public void getNewsTopicInfoList(@FieldMap Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getNewsTopicInfoList(map));
    }
    /**
     * 查询用户通知信息及总数
     */
    public void getNoticeCount( OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getNoticeCount());
    }
    /**
     * 查询球王消息
     */
    public void getKingMessage(@FieldMap Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getKingMessage(map));
    }
    /**
     * 查询用户通知信息列表互动通知
     */
    public void queryInteractionNotice(@FieldMap Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryInteractionNotice(map));
    }
    /**
     * 查询用户通知信息列表系统通知
     */
    public void getSystemMessageNotice(@FieldMap Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getSystemMessageNotice(map));
    }

    /**
     * 查询话题列表
     */
    public void query_topic_list_info(OnSuccess onSuccess ,int page){
        // The callback comes first and page second.
        onSuccess.sendHttp(getAnchorInterface().query_topic_list_info(page));
    }


    /**
     * 查询赛事详情
     */
    public void query_event_info_detail(@FieldMap Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().query_event_info_detail(map));
    }

    /**
     * 查询计划详情
     */
    public void get_plan_details_info(String planId,OnSuccess onSuccess){
        // The single-argument form. The overload below falls back to this same interface call when
        // its id is zero.
        onSuccess.sendHttp(getAnchorInterface().get_plan_details_info(planId));
    }

    /**
     * 查询计划详情，id 为 0 时不带 id
     */
    public void get_plan_details_info(String planId ,int id,OnSuccess onSuccess){
        // An id of zero selects the one-argument interface call, so no id is sent. Any other
        // value, negatives included, goes to the two-argument form: for example, id 5 calls
        // get_plan_details_info(planId, 5). Without braces, each branch covers only its next
        // statement.
        if(id == 0)
        onSuccess.sendHttp(getAnchorInterface().get_plan_details_info(planId));
        else
            onSuccess.sendHttp(getAnchorInterface().get_plan_details_info(planId,id));
        }

    /**
     * 获取打赏排行列表
     */
    public void get_user_reward_ranking_list_info(Map map,OnSuccess onSuccess){
        // Takes a raw Map, so the compiler checks neither key nor value types. save_user_reward
        // and get_user_reward_info below do the same.
        onSuccess.sendHttp(getAnchorInterface().get_user_reward_ranking_list_info(map));
    }

    /**
     * 保存奖励
     */
    public void save_user_reward(Map map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().save_user_reward(map));
    }

    /**
     * 获取当前热点赛事id
     */
    public void get_hot_point_id(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_hot_point_id());
    }

    /**
     * 用户是否打赏过此计划
     */
    public void get_user_reward_info(Map map ,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_user_reward_info(map));
    }

    /**
     * 我的勋章
     */
    public void my_medal_list(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().my_medal_list());
    }

    /**
     * 我的勋章详情
     */
    public void get_medal_details(String medalId,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_medal_details(medalId));
    }

    /**
     * 查询计划榜单
     */
    public void init_plan_list_menu(OnSuccess onSuccess ,int listType,int plan_list_id){
        // The callback comes first, then listType and plan_list_id in that order.
        onSuccess.sendHttp(getAnchorInterface().init_plan_list_menu(listType,plan_list_id));
    }

    /**
     * 计划大厅四大天王
     */
    public void get_top_talent_list(Map<String, Object> map,OnSuccess onSuccess){
        // Unlike many neighbours, takes a map with no annotation. It is still forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().get_top_talent_list(map));
    }

    /**
     * 获取计划赔率
     */
    public void query_market_odds(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().query_market_odds(map));
    }
    /**
     * 扫码进入房间
     */
    public void scanIntoLiveRoom(String roomId,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().scanIntoLiveRoom(roomId));
    }

    /**
     * 开启语聊房
     */
    public void startVoiceRoom(Map<String, Object> map,OnSuccess onSuccess){
        // Sends with the true flag, like the other calls listed at sendAnchorEventPlan.
        onSuccess.sendHttp(getAnchorInterface().startVoiceRoom(map),true);
    }

    /**
     * 拉用户进黑名单
     */
    public void roomBlackName(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().roomBlackName(map));
    }

    /**
     * 查询房间内黑名单列表
     */
    public void getRoomBlackName(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomBlackName(map));
    }

    /**
     * 关闭语聊房
     */
    public void closeVoiceRoom(Map<String, Object> map,OnSuccess onSuccess){
        // Forwards the map unchanged. Whether closing requires the room to be open is not checked
        // here.
        onSuccess.sendHttp(getAnchorInterface().closeVoiceRoom(map));
    }

    /**
     * 获取游戏SDK信息
     */
    public void getGameSdkInfo(String gameChannelName,OnSuccess onSuccess){
        // Sends with the true flag. gameChannelName is a String forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().getGameSdkInfo(gameChannelName),true);
    }

    /**
     * 添加声网房间信息到业务房间表
     */
    public void updateVoiceRoomAttr(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().updateVoiceRoomAttr(map));
    }

    /**
     * 添加声网房间信息到业务房间表
     */
    public void updateVoiceRoomAttr(RequestBody requestBody,OnSuccess onSuccess){
        // An overload for a caller-built RequestBody, whose media type and content the caller
        // chooses. Overload resolution picks by argument type, so passing a Map reaches the
        // version above.
        onSuccess.sendHttp(getAnchorInterface().updateVoiceRoomAttr(requestBody));
    }

    /**
     * 声网服务端申请token
     */
    public void shengwangApi(RequestBody requestBody,OnSuccess onSuccess){
        // Like the overload above, takes a caller-built RequestBody and forwards it unchanged.
        onSuccess.sendHttp(getAnchorInterface().shengwangApi(requestBody));
    }

    /**
     更新语音房间计数信息
     */
    public void updateVoiceRoomCount(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().updateVoiceRoomCount(map));
    }

    /**
     扫码登录
     */
    public void qrcodeLogin(Map<String, Object> map,OnSuccess onSuccess){
        // The interface method is spelled qecodeLogin, not qrcodeLogin. Search for that spelling
        // when tracing the endpoint.
        onSuccess.sendHttp(getAnchorInterface().qecodeLogin(map));
    }


    /**
     * 根据赛事id查询计划列表
     */
    public void getPlanListByEventId(int eventId ,int pageNo, OnSuccess onSuccess){
        // Maps to get_plan_list_by_event_id. eventId and pageNo are passed in that order.
        onSuccess.sendHttp(getAnchorInterface().get_plan_list_by_event_id(eventId ,pageNo));
    }

    /**
     * 查询用户选中的项目
     */
    public void queryUserSubscription(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryUserSubscription());
    }

    /**
     * 查询系统项目分类列表
     */
    public void querySysSubscription(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().querySysSubscription());
    }

    /**
     * 保存用户选中的项目类别
     */
    public void watchSaveUserTypes(String typeId,OnSuccess onSuccess){
        // typeId is one String, so a caller sending several types must combine them into that
        // String first.
        onSuccess.sendHttp(getAnchorInterface().watchSaveUserTypes(typeId));
    }

    /**
     * 首页-看数据-标签列表
     */
    public void queryWatchRecommendPage(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryWatchRecommendPage());
    }

    /**
     * 首页-看数据-根据试图标签查询试图列表
     */
    public void queryWatchVideoByCollection(String collectionId,int pageSize ,int queryId,OnSuccess onSuccess){
        // Arguments go through in the order collectionId, pageSize, queryId, all taken from the
        // caller.
        onSuccess.sendHttp(getAnchorInterface().queryWatchVideoByCollection(collectionId,pageSize , queryId));
    }
    /**
     * 首页-看数据-根据试图标签查询试图列表
     */
    public void queryWatchVideoByCollectionNew(String collectionId,int pageNo ,int queryType,OnSuccess onSuccess){
        // Fixed at 10 on every call and placed between collectionId and pageNo. This is the only
        // difference from queryWatchVideoByCollection, and callers cannot supply another value.
        int pushAllSite = 10;//运营位
        onSuccess.sendHttp(getAnchorInterface().queryWatchVideoByCollectionNew(collectionId,pushAllSite,pageNo , queryType));
    }


    /**
     * 首页-看数据-直播间推荐短视频
     */
    public void getLiveRecommendShortVideo(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getLiveRecommendShortVideo(params));
    }

    /**
     * 首页-看数据-获取视频播放地址
     */
    public void getWatchVideoPlayInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getWatchVideoPlayInfo(params));
    }

    /**
     * 修改团队名称
     */
    public void modifyFansTeamName(String teamName, OnSuccess onSuccess){
        // The team name goes through without trimming or a length check.
        onSuccess.sendHttp(getAnchorInterface().modifyFansTeamName(teamName));
    }

    /**
     * 粉丝排行榜
     */
    public void fansRankList(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().fansRankList(map));
    }

    /**
     * 主播粉丝礼物列表
     */
    public void getAnchorFansGiftList(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getAnchorFansGiftList(map));
    }

    /**
     * 查询粉丝列表
     */
    public void queryFansList(Map<String, Object> map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryFansList(map));
    }

    /**
     * 查询粉丝任务
     */
    public void queryFansTaskList(String anchorId,OnSuccess onSuccess){
        // Sends only the anchor id. The user doing the tasks is not named in this request.
        onSuccess.sendHttp(getAnchorInterface().queryFansTaskList(anchorId));
    }

    /**
     * 公会粉丝团头部信息
     */
    public void fansTeamHeadInfo(String anchorId,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().fansTeamHeadInfo(anchorId));
    }

    /**
     * 查看加入的粉丝团
     */
    public void queryMyFansGroup(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryMyFansGroup());
    }

    /**
     * 申请加入粉丝团
     */
    public void joinFansTeam(String anchorId,OnSuccess onSuccess){
        // The anchor id alone identifies the fan team to join.
        onSuccess.sendHttp(getAnchorInterface().joinFansTeam(anchorId));
    }

    /**
     * 扫码获取流地址
     */
    public void getFlowReminder(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getFlowReminder());
    }

    /**
     * 计划详情顶部
     */
    public void getUserPlanDetailHead(OnSuccess onSuccess , String uid){
        // The callback comes first and uid second.
        onSuccess.sendHttp(getAnchorInterface().getUserPlanDetailHead(uid));
    }

    /**
     * 计划详情单双以及计划赛事奖励概览
     * type : 计划类型 0 : 赛事计划、1 : 自主计划
     */
    public void getUserPlanDetailVisualData(OnSuccess onSuccess , String uid , int type){
        // type is forwarded without validation, so values outside those in the doc comment still
        // reach the interface.
        onSuccess.sendHttp(getAnchorInterface().getUserPlanDetailVisualData(uid , type));
    }

    /**
     * 计划详情统计以及玩法览
     * type : 计划类型 0 : 赛事计划、1 : 自主计划
     */
    public void getUserPlanOverview(OnSuccess onSuccess , String uid , int type){
        // Same argument shape as getUserPlanDetailVisualData: callback, uid, then type.
        onSuccess.sendHttp(getAnchorInterface().getUserPlanOverview(uid , type));
    }

    /**
     * 计划详情的计划赛事列表 /计划详情的计划玩法列表
     */
    public void get_user_personal_plan_list(OnSuccess onSuccess , Map<String , Object> map){
        // The callback comes first and the map second.
        onSuccess.sendHttp(getAnchorInterface().get_user_personal_plan_list(map));
    }



    /**
     * 看数据的竞猜列表
     */
    public void getGuessList(@FieldMap Map<String, Object> map,OnSuccess onSuccess){
        // The interface method is get_guess_list. get_personal_head_guess_info and
        // get_guess_rank_list follow the same renaming below.
        onSuccess.sendHttp(getAnchorInterface().get_guess_list(map));
    }

    /**
     * 个人竞猜头部信息
     */
    public void getPersonalHeadGuessInfo(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_personal_head_guess_info());
    }

    /**
     * 竞猜大厅竞猜投注
     */
    public void guessWager(@FieldMap Map<String, Object> map,OnSuccess onSuccess){
        // Forwards the wager map unchanged. Any check on stake or balance is left to the caller or
        // the server.
        onSuccess.sendHttp(getAnchorInterface().guessWager(map));
    }

    /**
     * 竞猜大厅排行榜
     */
    public void getGuessRankList(@FieldMap Map<String, Object>map,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_guess_rank_list(map));
    }

    /**
     * 竞猜大厅头部信息
     */
    public void get_guess_hall_head_info(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_guess_hall_head_info());
    }

    /**
     * 获取主播等级
     */
    public void getVoiceUserLevel(OnSuccess onSuccess,int type){
        // The callback comes first and type second.
        onSuccess.sendHttp(getAnchorInterface().getVoiceUserLevel(type));
    }

    /**
     * 获取验证码
     */
    public void createVerify(OnSuccess onSuccess,int verifyType){
        // The callback comes first and verifyType second.
        onSuccess.sendHttp(getAnchorInterface().createVerify(verifyType));
    }
    /**
     * 是否有审核中房间
     */
    public void getRoomText(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomText());
    }


    /**
     * 完成任务上报接口
     */
    public void finishFansTask(String anchorId , String uid ,int taskType , OnSuccess onSuccess){
        // anchorId, uid and taskType are passed positionally in that order.
        onSuccess.sendHttp(getAnchorInterface().finishFansTask(anchorId,uid,taskType));
    }

    /**
     * 圈子动态
     */
    public void getCircleActivesInfo(int pageNum , int pageSize, OnSuccess onSuccess ){
        // The third interface argument is fixed at 1, and the call uses the true flag. Callers
        // control only pageNum and pageSize.
        onSuccess.sendHttp(getAnchorInterface().getCircleActivesInfo(pageNum ,pageSize,1 ),true);
    }

    /**
     *话题、动态标签
     */
    public void getCircleTopicAndActives(OnSuccess onSuccess ){
        onSuccess.sendHttp(getAnchorInterface().getCircleTopicAndActives());
    }


    /**
     * 计划大厅-计划列表（根据计划id）
     */
    public void getPlanTalentDetail(String uid,OnSuccess onSuccess){
        // Named for plans but sends only a uid.
        onSuccess.sendHttp(getAnchorInterface().getPlanTalentDetail(uid ));
    }


    /**
     * 用户打赏排行
     */
    public void getUserRewardRank(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserRewardRank(params));
    }

    /**
     * 发表计划评论
     */
    public void user_plan_release_comment(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().user_plan_release_comment(params));
    }

    /**
     * 计划一级评论
     */
    public void get_plan_one_level_comments(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_plan_one_level_comments(params));
    }
    /**
     * 计划二级评论
     */
    public void get_plan_two_level_comment(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_plan_two_level_comment(params));
    }
    /**
     * 评论点赞
     */
    public void comment_like(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().comment_like(params));
    }

    /**
     * VIP俱乐部--VIP详情头部信息
     */
    public void getVipClubInfo(String oldUserId ,String clubId, String userId, OnSuccess onSuccess ){
        // Forwards oldUserId, clubId and userId in that order, all Strings, with no null checks.
        onSuccess.sendHttp(getAnchorInterface().getVipClubInfo(oldUserId,clubId,userId));
    }

    /**
     * VIP俱乐部--动态详情
     */
    public void getVipClubUserActivity(String type,String oldUserId,String clubId, int itemType ,int pageNum, OnSuccess onSuccess ){
        // TextUtils.isEmpty treats null and "" alike, so null, "" and "0" all take the untyped
        // call. Any other value, such as "3", picks getVipClubUserActivityByType, which takes type
        // second, after oldUserId.
        if(TextUtils.isEmpty(type) || "0".equals(type))
            onSuccess.sendHttp(getAnchorInterface().getVipClubUserActivity(oldUserId,clubId,itemType,pageNum));
        else
            onSuccess.sendHttp(getAnchorInterface().getVipClubUserActivityByType(oldUserId,type,clubId,itemType,pageNum));
    }

    /**
     * VIP俱乐部--VIP公告内容
     */
    public void getVipNoticeInfo(String clubId, OnSuccess onSuccess ){
        // clubId alone identifies the notice requested.
        onSuccess.sendHttp(getAnchorInterface().getVipNoticeInfo(clubId));
    }

    /**
     * VIP俱乐部--VIP活动详情
     */
    public void getVipActivityDetailInfo(String id,  OnSuccess onSuccess ){
        onSuccess.sendHttp(getAnchorInterface().getVipActivityDetailInfo(id));
    }

    /**
     * 直播间-推荐tab下数据
     */
    public void queryRecommendInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryRecommendInfoList(params));
    }

    /**
     * 直播间-关注tab下数据
     */
    public void queryAttentionInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryAttentionInfoList(params));
    }
    /**
     * 直播间-更多 --相同赛事圈子列表
     */
    public void getInterestedCircleList(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getInterestedCircleList(params));
    }
    /**
     * 用户一级评论（新版）
     */
    public void getUserOneComments(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserOneComments(params));
    }

    /**
     * 用户二级评论（新版）
     */
    public void getUserTwoComments(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getUserTwoComments(params));
    }

    /**
     * 用户评论点赞（新版）
     */
    public void userCommentLike(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().userCommentLike(params));
    }

    /**
     * 获取套餐卡列表
     */
    public void getPackageList(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        // The interface method is getPackageCardList, not getPackageList.
        onSuccess.sendHttp(getAnchorInterface().getPackageCardList(params));
    }

    /**
     * 获取宝石数量
     */
    public void getGemstone(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getGemstone());
    }

    /**
     * 上报直播间时长
     */
    public void uploadWatchingState(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().uploadWatchingState(params));
    }

    /**
     * 获取推荐的直播间
     */
    public void getTaskRandomLiveRoomInfo(String roomIds, OnSuccess onSuccess){
        // roomIds is one String. Any joining of several ids into it happens at the call site.
        onSuccess.sendHttp(getAnchorInterface().getTaskRandomLiveRoomInfo(roomIds));
    }

    /**
     * 获取活动信息
     */
    public void getGameActive(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getGameActive());
    }

    /**
     * 分享帖子
     */
    public void circlePostShare(OnSuccess onSuccess){
        // Takes no post id or other input, so the request carries nothing chosen by this method.
        onSuccess.sendHttp(getAnchorInterface().circlePostShare());
    }

    /**
     * 获取我的关注列表
     */
    public void getFollowListData(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getFollowListData(params));
    }

    /**
     * 获取关注推荐列表
     */
    public void getFollowRecommendListData(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getFollowRecommendListData(params));
    }

    /**
     * 根据视频id获取视频详情列表
     */
    public void getVideoDetailInfoListByVid(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getVideoDetailInfoListByVid(params));
    }

    /**
     * 上传播放状态
     */
    public void uploadWatchingVideoState(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().uploadWatchingVideoState(params));
    }

    /**
     * 芯片屏幕点亮-赛事点亮状态
     */
    public void queryAttentionCount(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryAttentionCount());
    }

    /**
     * 获取系统Ico类型
     */
    public void getIcosTypes(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getIcosTypes());
    }

    /**
     * 根据类型获取Ico列表
     */
    public void getIcosListByTypes(@QueryMap Map<String, Object> params,OnSuccess onSuccess){
        // Marked @QueryMap here, while neighbouring methods use @FieldMap. Only the interface
        // declaration decides whether entries go in the URL or in the body.
        onSuccess.sendHttp(getAnchorInterface().getIcosListByTypes(params));
    }

    /**
     * 设置徽标
     */
    public void setUsingIco(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().setUsingIco(params));
    }

    /**
     * 删除徽标
     */
    public void deleteUserIcos(@QueryMap Map<String, Object> params,OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().deleteUserIcos(params));
    }

    /**
     * 获取自定义菜单
     */
    public void getCustomMenus(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getCustomMenus());
    }

    /**
     * 获取自定义菜单信息列表
     */
    public void getCustomMenuInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getCustomMenuInfoList(params));
    }

    /**
     * 获取IM消息未读数
     */
    public void getIMunreadCount(String userId,Map<String, Object> params, OnSuccess onSuccess){
        // The literal Client goes first and userId last, so the interface order differs from this
        // method's. For example, userId "42" gives getIMunreadCount("Client", params, "42").
        onSuccess.sendHttp(getAnchorInterface().getIMunreadCount("Client",params,userId));
    }

    /**
     * 查询是否存在IM群组
     */
    public void checkHasImGroup(String userId,Map<String, Object> params, OnSuccess onSuccess){
        // Same argument reordering as getIMunreadCount: the literal Client first, params, then
        // userId.
        onSuccess.sendHttp(getAnchorInterface().checkHasImGroup("Client",params,userId));
    }

    /**
     * 获取关注花花
     */
    public void getHthFollowing(Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getHthFollowing(params));
    }

    /**
     * 关注花花
     */
    public void followHth(String id, OnSuccess onSuccess){
        // followHth and unFollowHth take the same String id. Which endpoint is hit depends only on
        // the method chosen.
        onSuccess.sendHttp(getAnchorInterface().followHth(id));
    }

    /**
     * 取消关注花花
     */
    public void unFollowHth(String id, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().unFollowHth(id));
    }

    /**
     * 花花详情
     */
    public void getPufferDetailData(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
            // Forwards the map unchanged, like the other Hth methods around it.
            onSuccess.sendHttp(getAnchorInterface().getPufferDetailData(params));
    }

    /**
     * 花花排行榜
     */
    public void getPufferRankingData(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getPufferRankingData(params));
    }

    /**
     * 根据类型获取原创内容
     */
    public void getOrignalContentByType(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getOrignalContentByType(params));
    }
    /**
     * 保存花花简介
     */
    public void savePufferIntroduce(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().savePufferIntroduce(params));
    }
    /**
     * 花花推荐
     */
    public void recommendHth(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().recommendHth(params));
    }
    /**
     * 花花点赞
     */
    public void likeHth(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().likeHth(params));
    }
    /**
     * 查询花花列表
     */
    public void queryHthList(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryHthList(params));
    }

    //////////************************宝石甄选*******************************////////////
    /**
     * 获取类目
     */
    public void getGemGoodTypes(OnSuccess onSuccess){
        // Takes no input. The category ids it returns are presumably what getGemGoodListByTypes
        // expects in its map, but nothing here links the two.
        onSuccess.sendHttp(getAnchorInterface().getGemGoodTypes());
    }
    /**
     * 获取宝石甄选商品列表
     */
    public void getGemGoodListByTypes(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getGemGoodListByTypes(params));
    }
    /**
     * 获取宝石甄选多接口
     */
    public void getGemMultiDatas(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        // Forwards the map unchanged. Which datasets come back depends on its entries.
        onSuccess.sendHttp(getAnchorInterface().getGemMultiDatas(params));
    }

    //////////////////精彩专题
    /**
     * 获取精彩专题分类
     */
    public void getTopicTypes(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getTopicTypes());
    }
    /**
     * 获取精彩专题分列表
     */
    public void getTopicByTypes(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        // Forwards the map unchanged. Any type id from getTopicTypes must already be in it.
        onSuccess.sendHttp(getAnchorInterface().getTopicByTypes(params));
    }

    //////////////////花花绘图
    /**
     * 获取花花绘图分类
     */
    public void getHomeImageTypes(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getHomeImageTypes());
    }
    /**
     * 获取花花绘图分类列表
     */
    public void getHomeImageByTypes(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getHomeImageByTypes(params));
    }
    /**
     * 获取花花绘图详情
     */
    public void getHomeImageDetailData(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getHomeImageDetailData(params));
    }
    /**
     * 花花绘图点赞或取消点赞
     */
    public void likeOrCancelLikeHomeImage(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        // One call serves both like and cancel. Which one happens depends only on the map entries.
        onSuccess.sendHttp(getAnchorInterface().likeOrCancelLikeHomeImage(params));
    }
    ////////////////////////////////////////////挑战赛
    /**
     * 提交投票
     */
    public void submitVote(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        // Forwards the vote map unchanged. No duplicate-vote check happens here.
        onSuccess.sendHttp(getAnchorInterface().submitVote(params));
    }

    ////////////////////////////////////////////粉丝荣耀
    /**
     * 根据类型查询排行榜
     */
    public void getAnthorRankForFans(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        // The spelling Anthor matches the interface method name; keep it when searching.
        onSuccess.sendHttp(getAnchorInterface().getAnthorRankForFans(params));
    }

    /**
     * 根据类型查询礼物排行榜
     */
    public void getAnthorRankForGift(@QueryMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getAnthorRankForGift(params));
    }

    public void getAnthorRankTopThree(OnSuccess onSuccess){
        // Has no doc comment and takes no input besides the callback.
        onSuccess.sendHttp(getAnchorInterface().getAnthorRankTopThree());
    }

    /**
     * 查询跑马灯
     */
    public void getMarqueeInfo(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getMarqueeInfo());
    }

    ////////////////////////////////////////////花花兑换
    /**
     * 获取兑换首页数据
     */
    public void get_exchange_main(int queryType, OnSuccess onSuccess){
        // queryType is an int forwarded unchanged.
        onSuccess.sendHttp(getAnchorInterface().get_exchange_main(queryType));
    }

    /**
     * 兑换排行榜
     */
    public void exchange_ranking_list(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().exchange_ranking_list(params));
    }

    /**
     * 小猪交易记录
     */
    public void get_records(@FieldMap Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().get_records(params));
    }

    /**
     * 兑换条款
     */
    public void rule_clause(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().rule_clause());
    }

    /**
     * 兑换领取
     */
    public void exchange_receive(int taskId , int addressId, OnSuccess onSuccess){
        // taskId then addressId, both ints, passed in that order. Swapping them at a call site
        // compiles silently.
        onSuccess.sendHttp(getAnchorInterface().exchange_receive(taskId,addressId));
    }

    /**
     * 获取小猪个数
     */
    public void getPufferKidCount(String userId, OnSuccess onSuccess){
        // userId is a String forwarded without checks.
        onSuccess.sendHttp(getAnchorInterface().getPufferKidCount(userId));
    }

    /**
     * 获取直播间视频详情
     */
    public void getRoomVideoInfo(Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomVideoInfo(params));
    }
    /**
     * 获取直播间视频列表
     */
    public void getRoomVideoList(Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomVideoList(params));
    }

    /**
     * 获取直播间推荐视频列表
     */
    public void getRoomRecommendVideoList(Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getRoomRecommendVideoList(params));
    }

    //****************************************************世界杯**********************************************************//
    /*
     * 获取世界杯类型
     */
    public void getWorldCupTypes( OnSuccess onSuccess){
        // These World Cup methods use plain block comments, not Javadoc, so documentation tools
        // will not list their descriptions.
        onSuccess.sendHttp(getAnchorInterface().getWorldCupTypes());
    }
    /*
     * 获取世界杯对阵
     */
    public void getWorldCupMatch(Map<String, Object> params, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getWorldCupMatch(params));
    }
    /*
     * 获取世界杯配置
     */
    public void queryWorldCupConfig(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().queryWorldCupConfig());
    }

    //****************************************************拍拍黄色小车**********************************************************//

    /**
     * 获取黄色小车时长和进度
     */
    public void getYellowCarList(String roomId, OnSuccess onSuccess){
        // roomId is the only input. The duration and progress values come back from the endpoint.
        onSuccess.sendHttp(getAnchorInterface().getYellowCarList(roomId));
    }
    /**
     *  查询抢购详情
     */
    public void getScareBuyingOrderDetail(String orderNo, OnSuccess onSuccess){
        // orderNo is a String forwarded without checks.
        onSuccess.sendHttp(getAnchorInterface().getScareBuyingOrderDetail(orderNo));
    }

    /**
     *  上传图片
     */
    public void uploadAccountImage(String roomLiveRecordId,File file,OnSuccess onSuccess){
        // The record id is wrapped with the multipart/form-data media type, not the text/plain
        // used in sendTopic. As there, a null String makes OkHttp 3's RequestBody.create throw.
        RequestBody requestBody_roomLiveRecordId =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),roomLiveRecordId);
        // The part is named file and keeps the file's own name as its filename. A null file throws
        // NullPointerException at getName before any call object is built.
        MultipartBody.Part file_data =
                MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"),file));
        // A fixed path is appended to Constants.BASE_VIP and passed as the first argument, so this
        // endpoint's address is built here, not in the interface. The concatenation adds no
        // separator, so BASE_VIP must end with one.
        onSuccess.sendHttp(getAnchorInterface().uploadAccountImage(Constants.BASE_VIP+"vip-api/roomGoodsRecord/upload",requestBody_roomLiveRecordId,file_data));

    }

    /**
     *  黄色小车清单
     */
    public void getScareBuyingOrderList(OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getScareBuyingOrderList());
    }

    /**
     * 查询黄色小车主播列表
     */
    public void getCooperativeList(OnSuccess onSuccess){
        // Takes no input besides the callback.
        onSuccess.sendHttp(getAnchorInterface().getCooperativeList());
    }

    /**
     * 填写袜子提货单
     */
    public void goodBindAccount(Map<String, Object> map, OnSuccess onSuccess){
        // Forwards the map unchanged. Required fields are not checked here.
        onSuccess.sendHttp(getAnchorInterface().goodBindAccount(map));
    }
    /**
     * 查询详情
     * @param map
     * @param onSuccess
     */
    public void getGoodDetail(Map<String, Object> map, OnSuccess onSuccess){
        onSuccess.sendHttp(getAnchorInterface().getGoodDetail(map));
    }

    /**
     * 开团卡预约袜子
     * @param map
     * @param onSuccess
     */
    public void appointGoods(Map<String, Object> map, OnSuccess onSuccess){
        // Forwards the map unchanged, like getGoodDetail above.
        onSuccess.sendHttp(getAnchorInterface().appointGoods(map));
    }

    public void getScareBuyingBanner(String roomId,OnSuccess onSuccess){
        // Has no doc comment. roomId is the only input.
        onSuccess.sendHttp(getAnchorInterface().getScareBuyingBanner(roomId));
    }

    //****************************************************猪场热点视频**********************************************************//

    public void getHotVideoTypes(OnSuccess onSuccess){
        // The interface method is getHotVideotypes, with a lowercase t, unlike this wrapper's
        // name.
        onSuccess.sendHttp(getAnchorInterface().getHotVideotypes());
    }

    public void getHotVideoListByType(Map<String, Object> map,OnSuccess onSuccess){
        // Forwards the map unchanged. The type selector must already be in it.
        onSuccess.sendHttp(getAnchorInterface().getHotVideoListByType(map));
    }

    //****************************************************声网语聊房**********************************************************//

    /**
     * 语聊房获取场内人数
     * @param roomId
     * @param onSuccess
     */
    public void getTotalUserCounts(String roomId, OnSuccess onSuccess){
        // roomId is a String forwarded without checks.
        onSuccess.sendHttp(getAnchorInterface().getTotalUserCounts(roomId));
    }

    /**
     * 请求开启语聊房
     * @param anchorId
     * @param onSuccess
     */
    public void askOpenVoiceRoom(String anchorId,OnSuccess onSuccess){
        // Sends only the anchor id.
        onSuccess.sendHttp(getAnchorInterface().askOpenVoiceRoom(anchorId));
    }

    public void getMicConnectHeart(String roomId,OnSuccess onSuccess){
        // Has no doc comment. Each call sends one request for the given roomId; any repetition is
        // driven by the caller.
        onSuccess.sendHttp(getAnchorInterface().getMicConnectHeart(roomId));
    }

    //****************************************************预览页连麦列表**********************************************************//

    public void getMicApplyingList(Map<String, Object> map,OnSuccess onSuccess){
        // The mic-connection methods from here to the end each forward a caller-built map
        // unchanged. micConnectCancelAll is the one exception and takes none.
        onSuccess.sendHttp(getAnchorInterface().getMicApplyingList(map));
    }

    public void getMicConnectedList(Map<String, Object> map,OnSuccess onSuccess){
        // Same shape as getMicApplyingList. Only the interface method differs.
        onSuccess.sendHttp(getAnchorInterface().getMicConnectedList(map));
    }

    public void micConnectApply(Map<String, Object> map, OnSuccess onSuccess){
        // Applies with whatever the map holds. A later cancel goes through micConnectCancelApply
        // with its own map.
        onSuccess.sendHttp(getAnchorInterface().micConnectApply(map));
    }

    public void micConnectCancelApply(Map<String, Object> map, OnSuccess onSuccess){
        // Cancels the single application the map identifies. Use micConnectCancelAll to drop every
        // application at once.
        onSuccess.sendHttp(getAnchorInterface().micConnectCancelApply(map));
    }

    public void micConnectCancelAll(OnSuccess onSuccess){
        // Takes no map, so which applications are cancelled is not chosen by this method.
        onSuccess.sendHttp(getAnchorInterface().micConnectCancelAll());
    }

    public void micConnectInviteAccept(Map<String, Object> map, OnSuccess onSuccess){
        // Accepts an invitation. micConnectInviteRefuse below takes the same kind of map for the
        // opposite answer.
        onSuccess.sendHttp(getAnchorInterface().micConnectInviteAccept(map));
    }

    public void micConnectInviteRefuse(Map<String, Object> map, OnSuccess onSuccess){
        // Refuses an invitation. The map alone identifies which one.
        onSuccess.sendHttp(getAnchorInterface().micConnectInviteRefuse(map));
    }

    public void micConnectMute(Map<String, Object> map, OnSuccess onSuccess){
        // The mute state to set travels in the map; this method adds nothing.
        onSuccess.sendHttp(getAnchorInterface().micConnectMute(map));
    }

    public void micConnectLeave(Map<String, Object> map, OnSuccess onSuccess){
        // Forwards the map unchanged. Leaving here does not call any of the other mic-connection
        // methods.
        onSuccess.sendHttp(getAnchorInterface().micConnectLeave(map));
    }


}
