/*
 * Loads the invitable friends for the current room into a list behind a StatusViewLayout, and each
 * row's call button sends an invitation. The list request is stored so it can be cancelled when
 * the view is destroyed, and the reload action runs it again. A successful invitation marks that
 * row's RoomCallInfo as invited and refreshes the list. A failed call or a non-success response
 * shows its error as a toast.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.RoomCallInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.CallFriendsAdapter;

import java.util.List;

import rx.Subscription;

/**
 * 邀请好友进房间
 */
public class CallFriendsDialog extends BaseDialogFragment {

    private StatusViewLayout statusViewLayout;
    private RecyclerView recyclerView;
    private CallFriendsAdapter adapter;
    private Subscription subscription;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_call_friends_vs;
    }

    @Override
    protected void initView(View view) {
        statusViewLayout = view.findViewById(R.id.dcf_status_layout);
        recyclerView = view.findViewById(R.id.dcf_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data; rows appear only after the first list response.
        adapter = new CallFriendsAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        statusViewLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // The room id is read from VoiceRoomManage on each load, so a reload asks for whichever
        // room is current at that moment.
        subscription = HttpRequest.getApiImpl().getCallFriendList(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<RoomCallInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusViewLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(List<RoomCallInfo> list) {
                        // A null or empty list picks status 2 with the no-friends text, and any
                        // other list picks status 1.
                        statusViewLayout.showStatus(ListUtils.isEmpty(list) ? 2 : 1, "暂无好友");
                        adapter.setNewData(list);
                    }
                });
    }

    @Override
    protected void initListener() {
        statusViewLayout.setOnReloadListener(this::loadData);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the call button starts an invitation. Clicks from other child views are
            // ignored, as are positions with no item.
            if (view.getId() != R.id.icf_bt_call) return;
            RoomCallInfo info = adapter.getItem(position);
            if (info == null) return;
            // This request skips handleResult, so it gets the raw NetResponse and checks for
            // success itself in onNext.
            HttpRequest.getApiImpl().callFriend(info.id, VoiceRoomManage.getInstance().getRoomId())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new HttpSubscriber<NetResponse<Object>>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            ToastUtils.toastS(e.getMessage());
                        }

                        @Override
                        public void onNext(NetResponse<Object> response) {
                            if (response.isSuccess()) {
                                // The invited flag is set on the row's own object, and every row
                                // is rebound so the adapter can show the new state.
                                info.isInvite = true;
                                adapter.notifyDataSetChanged();
                            } else {
                                // A failed response is turned into an ApiHttpException and passed
                                // to the same onError, so both failure paths end in one toast.
                                onError(ApiHttpException.createError(response));
                            }
                        }
                    });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the list request is cancelled here, which keeps its callbacks from touching the
        // destroyed views.
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    protected int setDialogHeight() {
        // Height is 60% of the app screen height; for example, a 2500 px screen gives 1500 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.6f);
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
