/*
 * Wraps the live-room endpoints of ChatRoomInterface: each instance method gets a service proxy
 * from RetrofitHelper, makes one call to obtain a cold Observable of the raw response body, and
 * hands it to the caller's OnSuccess through sendHttp. Nothing here subscribes, so when and how
 * the request runs is left to sendHttp. No state is kept between calls. The static api() is a
 * second route to the same interface, built from InternetClient's Retrofit instead of
 * RetrofitHelper.
 */
package com.briviria.live.newtwork;

import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RetrofitHelper;
import com.sunsta.bear.presenter.net.InternetClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;

public class ChatRoomImpl {

    /**
     * Static, and calls Retrofit.create on InternetClient's instance each time, so every call
     * returns a new proxy. Callers get the interface itself and must subscribe to its Observables
     * themselves.
     */
    public static ChatRoomInterface api() {
        return InternetClient.getInstance().getRetrofit().create(ChatRoomInterface.class);
    }

    /**
     * Looked up again for every request; the class keeps no proxy of its own.
     */
    private ChatRoomInterface getChatRoomInterface() {
        return RetrofitHelper.getInstance().getService(ChatRoomInterface.class);
    }

    public void getAnchorLiveInfo(String uid, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getAnchorLiveInfo(uid);
        onSuccess.sendHttp(observable);
    }

    public void setNodeInfo(String uid,String token,String showId,String stream,OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().setNodeInfo(uid,token,showId,stream);
        onSuccess.sendHttp(observable);
    }

    /**
     * Despite the name, this reaches getRoomGiftList on GET_GIFT_LIST with the id as query
     * parameter roomId. getGiftListPHP is the method that calls the interface's getGiftList.
     */
    public void getGiftList(String roomId,OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getRoomGiftList(roomId);
        onSuccess.sendHttp(observable);
    }

    /**
     * Same roomId query, but on GET_GIFT_LIST_1, whose leading slash makes Retrofit resolve it
     * from the host root rather than under the base URL's path.
     */
    public void getGiftList1(String roomId,OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getRoomGiftList1(roomId);
        onSuccess.sendHttp(observable);
    }

    public void sendGift(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().sendGift(params);
        onSuccess.sendHttp(observable);
    }

    public void getRoomNoticeInfo(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getRoomNoticeInfo(params);
        onSuccess.sendHttp(observable);
    }

    /**
     * Uses the two-argument sendHttp with false, while hongMoney, getGiftListPHP and
     * getUserLevelInfo pass true.
     */
    public void grabRedEnveLope(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().grabRedEnveLope(params);
        onSuccess.sendHttp(observable,false);
    }

    public void hongMoney(@FieldMap Map<String, Object> params, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().hongMoney(params);
        onSuccess.sendHttp(observable,true);
    }

    public void getGiftListPHP(String uid,String anchorId,OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getGiftList(uid,anchorId);
        onSuccess.sendHttp(observable,true);
    }

    public void getUserLevelInfo(OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getUserLevelInfo();
        onSuccess.sendHttp(observable,true);
    }

    public void getAdvertisingSpaceGoodsInfo(String queryType, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().getAdvertisingSpaceGoodsInfo(queryType);
        onSuccess.sendHttp(observable);
    }

    public void queryIntimacyTaskList(String anchorId, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().queryIntimacyTaskList(anchorId);
        onSuccess.sendHttp(observable);
    }

    public void guessKeyWord(String Domain, String keyWords, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getChatRoomInterface().guessKeyWord(Domain, keyWords);
        onSuccess.sendHttp(observable);
    }
}
