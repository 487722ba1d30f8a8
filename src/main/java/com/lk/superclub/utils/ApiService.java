/*
 * Retrofit declaration of the app's server calls. Each method maps one endpoint to an RxJava
 * Observable of the model class that Gson fills from the reply. Most calls take a caller-built
 * RequestBody as the POST payload, and methods without @Body post an empty body. Paths that start
 * with "/" resolve against the host root of the configured base URL and drop any path it has,
 * while the one relative GET path is appended to the base URL's path. A request is sent only when
 * the returned Observable is subscribed to.
 */
package com.lk.superclub.utils;

import com.lk.superclub.model.AddMusicBean;
import com.lk.superclub.model.AdminForbiddenBean;
import com.lk.superclub.model.AppSettingBean;
import com.lk.superclub.model.BackGroudImgBean;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.CreateRoomBean;
import com.lk.superclub.model.EnableBlackBean;
import com.lk.superclub.model.GiftBean;
import com.lk.superclub.model.GivePresentBean;
import com.lk.superclub.model.JoinRoomBean;
import com.lk.superclub.model.MiniUserInfoBean;
import com.lk.superclub.model.MusicNewestListBean;
import com.lk.superclub.model.MusicPlayerListBean;
import com.lk.superclub.model.RechargeBean;
import com.lk.superclub.model.RedPackageSettingBean;
import com.lk.superclub.model.ResultBean;
import com.lk.superclub.model.RoomInfoBean;
import com.lk.superclub.model.RoomLiveBean;
import com.lk.superclub.model.RoomManageBean;
import com.lk.superclub.model.RoomModeBean;
import com.lk.superclub.model.RoomResourceBean;
import com.lk.superclub.model.RoomTypeBean;
import com.lk.superclub.model.SensitiveBean;
import com.lk.superclub.model.SongBean;
import com.lk.superclub.model.UserInfoBean;
import com.lk.superclub.model.UserInfosBean;
import com.lk.superclub.model.UserListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    //充值设置列表
    @POST("/get_play/api/rechargeSetting/getOne")
    Observable<RechargeBean> rechargeSetting();

    // 发送短信验证码
    @POST("/get_play/api/sms/send")
    Observable<BaseBean> smsSend(@Body RequestBody requestBody);

    //登录
    @POST("/get_play/api/userInfo/login")
    Observable<UserInfoBean> userLogin(@Body RequestBody requestBody);

    // app的常规信息
    @POST("/get_play/api/appSetting/getByOne")
    Observable<AppSettingBean> getAppSettings();

    // 获取服务器时间
    @POST("/get_play/api/appSetting/getByDate")
    Observable<BaseBean> getRemoteDate();

    //查询房间列表
    @POST("/get_play/api/room/get_room_type_list")
    Observable<RoomTypeBean> getRoomTypeList(@Body RequestBody requestBody);

    //获取所有房间类型列表
    @POST("/get_play/api/room/get_select_room_type_list")
    Observable<RoomTypeBean> getSelectRoomTypeList(@Body RequestBody requestBody);

    //获取房间视频列表
    @POST("/get_play/api/room/get_video")
    Observable<RoomResourceBean> getRoomVideoList(@Body RequestBody requestBody);

    //获取房间资源列表
    @POST("/get_play/api/roomResourceList/getByPage")
    Observable<RoomResourceBean> getRoomResourceList(@Body RequestBody requestBody);

    //获取房间模式列表
    @POST("/get_play/api/room/get_pattern_list")
    Observable<RoomModeBean> getPatternList();

    //创建房间
    @POST("/get_play/api/room/add_wang_zhe_new_room")
    Observable<CreateRoomBean> createNewRoom(@Body RequestBody requestBody);

    //发送礼物
    @POST("/get_play/api/present/wangZheGivePresent")
    Observable<GivePresentBean> givePresent(@Body RequestBody requestBody);

    //上麦
    @POST("/get_play/api/room/room_upper_wheat")
    Observable<BaseBean> roomUpperWheat(@Body RequestBody requestBody);

    //获取房间信息
    @POST("/get_play/api/room/get_room")
    Observable<RoomInfoBean> getRoomInfo(@Body RequestBody requestBody);

    //播放音乐列表
    @POST("/get_play/api/music/getPlayMusicList")
    Observable<MusicPlayerListBean> getPlayerMusicList(@Body RequestBody requestBody);

    //获取房间点歌历史
    @POST("/get_play/api/demandHistory/getByPage")
    Observable<ResultBean<ResultBean.ResultDataBean<SongBean>>> getMusicHistoryList(@Body RequestBody requestBody);

    //获取最新歌曲列表
    @POST("/get_play/api/music/getByPage")
    Observable<MusicNewestListBean> getMusicNewestList(@Body RequestBody requestBody);

    /* 点歌 */
    @POST("/get_play/api/room/demand")
    Observable<BaseBean> roomDemand(@Body RequestBody requestBody);

    /* 删除歌曲 */
    @POST("/get_play/api/music/delPlayMusicList")
    Observable<BaseBean> deleteMusicList(@Body RequestBody requestBody);

    /* 置顶歌曲 */
    @POST("/get_play/api/music/topPlayMusicList")
    Observable<BaseBean> topMusicList(@Body RequestBody requestBody);

    /* 添加歌曲 */
    @POST("/get_play/api/music/addPlayMusicList")
    Observable<AddMusicBean> addMusic(@Body RequestBody requestBody);


    //获取用户基本信息
    @POST("/get_play/api/userInfo/getByIds")
    Observable<UserInfosBean> getMemberByIds(@Body RequestBody requestBody);


    //修改房间
    @POST("/get_play/api/room/update_room")
    Observable<BaseBean> updateRoom(@Body RequestBody requestBody);

    /* 离开房间*/
    @POST("/get_play/api/room/sign_out_room")
    Observable<BaseBean> signOutRoom(@Body RequestBody requestBody);


    /**
     * Posts a chat message for the room; only the common BaseBean result comes back.
     */
    @POST("/get_play/api/room/speak")
    Observable<BaseBean> roomSpeak(@Body RequestBody requestBody);

    /**
     * Searches room admins by a like-match on user name, and save_update below applies changes to
     * that same admin list.
     */
    @POST("/get_play/api/room/admin/get_like_user_name_list")
    Observable<RoomManageBean> getRoomManagerList(@Body RequestBody requestBody);

    /**
     * Writes admin changes for the room; callers get back only the common BaseBean status.
     */
    @POST("/get_play/api/room/admin/save_update")
    Observable<BaseBean> getSaveUpdateRoomManager(@Body RequestBody requestBody);

    /**
     * Lists users currently in the room, with the request payload deciding which room and page.
     */
    @POST("/get_play/api/room/get_room_user_list")
    Observable<UserListBean> getRoomUserList(@Body RequestBody requestBody);

    /**
     * The black list and the forbidden list both parse into EnableBlackBean, so one model carries
     * either list.
     */
    @POST("/get_play/api/room/black/get_like_user_name_list")
    Observable<EnableBlackBean> getUserBlackList(@Body RequestBody requestBody);

    /**
     * Searches the room's forbidden-user list by user name; changes go through the forbidden
     * save_update call.
     */
    @POST("/get_play/api/room/forbidden/get_like_user_name_list")
    Observable<EnableBlackBean> getUerForbiddenList(@Body RequestBody requestBody);


    /**
     * Fetches the room background images that can be chosen.
     */
    @POST("/get_play/api/room/get_Background_List")
    Observable<BackGroudImgBean> getBackgroundList(@Body RequestBody requestBody);

    /**
     * Adds to or updates the room black list found by the search call above.
     */
    @POST("/get_play/api/room/black/save_update")
    Observable<BaseBean> getSaveUpdateBlack(@Body RequestBody requestBody);

    /**
     * Adds to or updates the room forbidden list, pairing with getUerForbiddenList.
     */
    @POST("/get_play/api/room/forbidden/save_update")
    Observable<BaseBean> getSaveUpdateForbidden(@Body RequestBody requestBody);

    /**
     * Returns a MiniUserInfoBean for the ids in the body; the path names the coin balance.
     */
    @POST("/get_play/api/userInfo/getCoinById")
    Observable<MiniUserInfoBean> getCoinById(@Body RequestBody requestBody);

    /*获取敏感词*/
    @POST("/get_play/api/sensitive/get_list")
    Observable<SensitiveBean> getSensitiveList();

    @POST("/get_play/api/redPackageSetting/getAll")
    Observable<RedPackageSettingBean> getRedPackageSetting();

    //获取语音房已上麦用户状态
    @POST("/get_play/api/voice/room/get_Live_list")
    Observable<RoomLiveBean> getRoomLiveList(@Body RequestBody requestBody);

    //获取进入房间列表
    @POST("/get_play/api/room/getWangZheNewJoinRoom")
    Observable<JoinRoomBean> getNewJoinRoom(@Body RequestBody requestBody);


    /**
     * 清除消息记录
     */
    @POST("/get_play/api/room/cleanContent")
    Observable<BaseBean> cleanMsgContent(@Body RequestBody requestBody);

    /**
     * 举报房间
     */
    @POST("/get_play/api/room/report_sign_out")
    Observable<BaseBean> reportSignOut(@Body RequestBody requestBody);

    /**
     * 获取目前用户账号是否被封号了
     */
    @POST("/get_play/api/room/getRoomAdminForbidden")
    Observable<AdminForbiddenBean> getRoomAdminForbidden(@Body RequestBody requestBody);

    //礼物列表
    @POST("/get_play/api/present/get_present_list")
    Observable<GiftBean> getPresentList(@Body RequestBody requestBody);

    //获取语音房直播等级信息
    @GET("live/api/play/box/get_user_level_info")
    Observable<BaseBean>   getVoiceUserLevel(@Query("type") int type);


    /**
     * Sends a red package in the room; the reply is the common BaseBean status.
     */
    @POST("/get_play/api/redPackage/sendRedPackage")
    Observable<BaseBean> sendRedPackage(@Body RequestBody requestBody);

    /**
     * Claims a red package; the body must say which package is claimed.
     */
    @POST("/get_play/api/redPackage/receiveRedPackage")
    Observable<BaseBean> receiveRedPackage(@Body RequestBody requestBody);


    /**
     * Requests a token from the rtcToken path; the reply parses only as the common BaseBean.
     */
    @POST("/get_play/api/rtcToken/getRtmToken")
    Observable<BaseBean> getRtmToken(@Body RequestBody requestBody);
}
