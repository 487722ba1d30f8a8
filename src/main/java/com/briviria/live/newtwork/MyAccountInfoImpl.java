/*
 * Forwards account, wallet, video, home-page and social requests to MyAccountInfoInterface. Each
 * method fetches the service proxy from RetrofitHelper, makes one call to obtain a cold Observable
 * of the raw body, and hands it unsubscribed to the caller's OnSuccess through sendHttp. Apart
 * from a log line in queryWithdrawList, the methods add no logic, so parameter names, values and
 * validation are up to the caller. Most use the one-argument sendHttp; getDiamondCalcInfo,
 * getVoiceRoomPurse and exchangeVoiceRoomCoin pass true as a second argument. No state is held
 * between calls.
 */
package com.briviria.live.newtwork;

import android.util.Log;

import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RetrofitHelper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;

public class MyAccountInfoImpl {

    /**
     * Looked up on every call. Since the class holds no proxy or other state, one instance can be
     * shared or a new one created per request.
     */
    private MyAccountInfoInterface getMyAccountInfoInterface() {
        return RetrofitHelper.getInstance().getService(MyAccountInfoInterface.class);
    }

    /**
     * 钻石转换为现金列表
     *
     * @param params
     * @param onSuccess
     */
    public void getDiamondCalcInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The @FieldMap on these plain methods is only metadata. The map is passed on as is, and
        // only the interface's annotations decide how it is sent.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getDiamondCalcInfo(params);
        // One of the three calls in this class that pass true to sendHttp, alongside
        // getVoiceRoomPurse and exchangeVoiceRoomCoin.
        onSuccess.sendHttp(observable, true);
    }

    /**
     * 删除转换列表中的某一项
     *
     * @param params
     * @param onSuccess
     */
    public void deleteDiamondConversionInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().deleteDiamondConversionInfo(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 查询兑现记录
     *
     * @param params
     * @param onSuccess
     */
    public void queryWithdrawList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Runs before the request is built, so a null params throws NullPointerException here
        // rather than inside Retrofit. The whole map, keys and values, is written to the log at
        // info level under the tag queryWithdrawList.
        Log.i("queryWithdrawList",params.toString());
        Observable<ResponseBody> observable = getMyAccountInfoInterface().queryWithdrawList(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 接收礼物列表 用于排行榜
     *
     * @param params
     * @param onSuccess
     */
    public void queryReceiveGiftsList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().queryReceiveGiftsList(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 钻石兑换记录列表
     *
     * @param params
     * @param onSuccess
     */
    public void queryExchangeList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().queryExchangeList(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 钻石兑换记录详情
     *
     * @param id
     * @param onSuccess
     */
    public void getExchangeInfoDetail(String id, OnSuccess onSuccess) {
        // The id is passed as a single String argument; how it appears on the wire is set by the
        // interface's annotation.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getExchangeInfoDetail(id);
        onSuccess.sendHttp(observable);
    }

    /**
     * 兑现记录详情
     *
     * @param id
     * @param onSuccess
     */
    public void getWithdrawInfoDetail(String id, OnSuccess onSuccess) {
        // Same shape as getExchangeInfoDetail, but the id names a withdrawal record.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getWithdrawInfoDetail(id);
        onSuccess.sendHttp(observable);
    }

    /**
     * 查询幸运信息 导航栏列表 轮播列表
     *
     * @param params
     * @param onSuccess
     */
    public void querluckyInfoList(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The name querluckyInfoList is kept as the interface spells it. The map goes through
        // unchanged.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().querluckyInfoList(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取幸运明细记录
     *
     * @param params
     * @param onSuccess
     */
    public void getLuckyDetail(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getLuckyDetail(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 钻石兑换--提交发起兑换接收后服务器返回数据处理
     *
     * @param params
     * @param onSuccess
     */
    public void createExchangeDiamondInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().createExchangeDiamondInfo(params);
        // The map is forwarded as given, so nothing here checks amounts, accounts or which keys
        // are present.
        onSuccess.sendHttp(observable);
    }

    /**
     * 兑现申请--提交发起兑换接收后服务器返回数据处理
     *
     * @param params
     * @param onSuccess
     */
    public void createWithdrawInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().createWithdrawInfo(params);
        // Same forwarding as createExchangeDiamondInfo, for a withdrawal request.
        onSuccess.sendHttp(observable);
    }

    /**
     * 查询视频收藏列表
     *
     * @param params
     * @param onSuccess
     */
    public void queryShortVideoByCollection(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().queryShortVideoByCollection(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取全部收藏列表
     *
     * @param params
     * @param onSuccess
     */
    public void queryAllVideoCollection(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().queryAllVideoCollection(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取视频Banner
     *
     * @param onSuccess
     */
    public void getFunBanner(OnSuccess onSuccess) {
        // No arguments, so every call asks for the same data.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getFunBanner();
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取视频主页一小时热门
     *
     * @param onSuccess
     */
    public void getFunAnchor(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Takes a parameter map, unlike getFunBanner, which sends nothing.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getFunAnchor(params);
        onSuccess.sendHttp(observable);
    }


    /**
     * 获取银行列表
     *
     * @param onSuccess
     */
    public void InitBankNameInfo(OnSuccess onSuccess) {
        // Capitalised like the interface method it calls. It takes no arguments, so every call
        // requests the same list.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().InitBankNameInfo();
        onSuccess.sendHttp(observable);
    }

    /**
     * 推手解绑上下级关系
     *
     * @param params
     * @param onSuccess
     */
    public void CreateOperatePartnerInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // The caller chooses the map's keys; nothing here checks which relationship it names.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().CreateOperatePartnerInfo(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取礼物特效图
     *
     * @param onSuccess
     */
    public void getGiftSpecialEfficiencyImageInfo(OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getGiftSpecialEfficiencyImageInfo();
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取热门主播信息
     *
     * @param onSuccess
     */
    public void getHotAnchorListInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        // Takes a map, while getHotFocusEventList below sends no arguments.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getHotAnchorListInfo(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取最新素材
     *
     * @param onSuccess
     */
    public void getHotFocusEventList(OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getHotFocusEventList();
        onSuccess.sendHttp(observable);
    }

    /**
     * 获取直播中/推荐列表
     *
     * @param params
     * @param onSuccess
     */
    public void getLiveAnchorListInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getLiveAnchorListInfo(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 根据图片类型获取图片列表
     * @param imageType
     * @param onSuccess
     */
    public void getBannreImageList(int imageType,OnSuccess onSuccess){
        // imageType is an int passed straight through; the interface decides how it is encoded.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getBannreImageList(imageType);
        onSuccess.sendHttp(observable);
    }

    /**
     * 发送动态
     * @param params
     * @param onSuccess
     */
    public void sendCirclePost(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        // Posting, blocking and clearing messages each pass the caller's map on without reading
        // it.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().sendCirclePost(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 屏蔽
     * @param params
     * @param onSuccess
     */

    public void sendBlock(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        Observable<ResponseBody> observable = getMyAccountInfoInterface().sendBlock(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 一键清空消息
     * @param params
     * @param onSuccess
     */

    public void clearMsg(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        Observable<ResponseBody> observable = getMyAccountInfoInterface().clearMsg(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * home获取节日主题
     * @param onSuccess
     */
    public void getThemeByFestival(OnSuccess onSuccess){
        // No arguments, so each call asks the same endpoint.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getThemeByFestival();
        onSuccess.sendHttp(observable);
    }

    /**
     * 个人信息页面请求数据
     * @param params
     * @param onSuccess
     */
    public void getAmountNewInfo(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getAmountNewInfo(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 游戏中心接口请求
     * @param gameType  请求类型  获取列表
     * @param params   参数
     * @param onSuccess
     */
    public void getGameInfoLists(String gameType, @Body RequestBody params,OnSuccess onSuccess){
        // gameType is passed before the body. The caller builds the RequestBody, including its
        // media type, and the @Body on this plain method is only metadata.
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getGameInfoList(gameType,params);
        onSuccess.sendHttp(observable);
    }

    /**
     * 星星球获取钱包币种
     * @param onSuccess
     */
    public void getVoiceRoomPurse(OnSuccess onSuccess){
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getVoiceRoomPurse();
        // Passes true to sendHttp, as exchangeVoiceRoomCoin does below, while
        // getVoiceRoomCoinRecord uses the one-argument form.
        onSuccess.sendHttp(observable,true);
    }
    /**
     * 转换币种
     * @param params   参数
     * @param onSuccess
     */
    public void exchangeVoiceRoomCoin(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        Observable<ResponseBody> observable = getMyAccountInfoInterface().exchangeVoiceRoomCoin(params);
        onSuccess.sendHttp(observable,true);
    }

    /**
     * 获取币种记录
     * @param params   参数
     * @param onSuccess
     */
    public void getVoiceRoomCoinRecord(@FieldMap Map<String,Object> params,OnSuccess onSuccess){
        Observable<ResponseBody> observable = getMyAccountInfoInterface().getVoiceRoomCoinRecord(params);
        // The record query passes its map on unchanged with the one-argument sendHttp, the same as
        // most methods in this class.
        onSuccess.sendHttp(observable);
    }


}
