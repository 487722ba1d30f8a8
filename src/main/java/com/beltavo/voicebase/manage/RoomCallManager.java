/*
 * Holds the signed-in user's room call invitations and their total count, refreshed from the
 * server's invite list. updateData replaces the list and posts CALL_STATUS_UPDATE. accept, reject
 * and rejectAll each send rejectCall with a different type, change the local list at once, notify
 * the caller and the bus, then refresh from the server. Login and logout events on the bus trigger
 * a refresh and a reset, and the instance registers itself when the class loads.
 */
package com.beltavo.voicebase.manage;

import android.content.Context;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.RoomCallInfo;
import com.beltavo.voicebase.model.RoomCallResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class RoomCallManager {

    private static RoomCallManager roomCallManager = new RoomCallManager();
    /**
     * Returned directly by getRoomCallInfoList, so callers see every later clear and refill.
     */
    private List<RoomCallInfo> roomCallInfoList = new ArrayList<>();
    /**
     * Taken from the server's total, not from the list size, so it can differ from
     * roomCallInfoList.size().
     */
    private int totalCount;

    public List<RoomCallInfo> getRoomCallInfoList() {
        return roomCallInfoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The latest invite-list request, kept so a new refresh or release can unsubscribe it.
     */
    private Subscription dataSubscribe;

    public static RoomCallManager getInstance() {
        return roomCallManager;
    }

    private RoomCallManager() {
        VoiceEventBus.register(this);
    }

    public void updateData() {
        updateData(null);
    }

    public Subscription updateData(OnDataListener<RoomCallResp> onDataListener) {
        // Dropping the previous request means only the newest response writes the list, so
        // overlapping refreshes cannot land out of order.
        if(dataSubscribe != null){
            dataSubscribe.unsubscribe();
        }
       dataSubscribe = HttpRequest.getApiImpl().getInviteList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<RoomCallResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (onDataListener != null) {
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(RoomCallResp roomCallResp) {
                        // Cleared before refilling, so an empty invite list from the server
                        // empties the local list too.
                        roomCallInfoList.clear();
                        if (!ListUtils.isEmpty(roomCallResp.getInvite())) {
                            roomCallInfoList.addAll(roomCallResp.getInvite());
                        }
                        totalCount = roomCallResp.getTotalInvite();
                        if (onDataListener != null) {
                            onDataListener.onSuccess(roomCallResp);
                        }
                        // 通知更新
                        VoiceEventBus.post(new MessageEvent(MessageEvent.CALL_STATUS_UPDATE));

                    }
                });
       return dataSubscribe;
    }

    public void accept(RoomCallInfo roomCallInfo, Context context, final OnDataListener<RoomCallInfo> onDataListener) {
        // Sends type 3 with the call id as a string; the same endpoint takes type 1 for a single
        // reject and type 2 for all.
        HttpRequest.getApiImpl().rejectCall(3, String.valueOf(roomCallInfo.id))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (onDataListener != null) {
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            // The whole list is cleared, not just this entry, before the room
                            // given by voiceRoomId is joined through VoiceRoomManage and the list
                            // is refreshed.
                            roomCallInfoList.clear();
                            if (onDataListener != null) {
                                onDataListener.onSuccess(roomCallInfo);
                            }

                            VoiceRoomManage.getInstance().skipPwdJoinVoiceRoom(context, roomCallInfo.voiceRoomId, null);
                            VoiceEventBus.post(new MessageEvent(MessageEvent.CALL_STATUS_UPDATE));
                            updateData();
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });

    }

    public void reject(final RoomCallInfo roomCallInfo, final OnDataListener<RoomCallInfo> onDataListener) {
        // 单个拒绝
        HttpRequest.getApiImpl().rejectCall(1, String.valueOf(roomCallInfo.id))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (onDataListener != null) {
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            // Removed at once so the UI can update before the refresh returns;
                            // removal relies on RoomCallInfo equality.
                            roomCallInfoList.remove(roomCallInfo);

                            if (onDataListener != null) {
                                onDataListener.onSuccess(roomCallInfo);
                            }

                            VoiceEventBus.post(new MessageEvent(MessageEvent.CALL_STATUS_UPDATE));

                            updateData();
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });

    }

    public void rejectAll(final OnDataListener<RoomCallInfo> onDataListener) {
        // Type 2 with an empty id applies to every pending invite.
        HttpRequest.getApiImpl().rejectCall(2, "")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        if (onDataListener != null) {
                            onDataListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            // 全部给退回
                            roomCallInfoList.clear();
                            if (onDataListener != null) {
                                // No single call applies here, so the listener receives null.
                                onDataListener.onSuccess(null);
                            }
                            VoiceEventBus.post(new MessageEvent(MessageEvent.CALL_STATUS_UPDATE));
                            updateData();
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });

    }

    /**
     * No thread mode is given, so this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {

        switch (messageEvent.getEventType()) {
            case MessageEvent.LOGIN:
                updateData();
                break;
            case MessageEvent.LOGOUT:
                release();
                break;
        }
    }

    /**
     * Empties the list, sets totalCount to 0 and still posts CALL_STATUS_UPDATE so views show the
     * cleared state.
     */
    public void release() {
        if (dataSubscribe != null) {
            dataSubscribe.unsubscribe();
        }
        roomCallInfoList.clear();
        totalCount = 0;
        VoiceEventBus.post(new MessageEvent(MessageEvent.CALL_STATUS_UPDATE));
    }
}
