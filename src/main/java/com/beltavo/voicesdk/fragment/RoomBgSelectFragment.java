/*
 * Shows a paged two-column grid of room backgrounds for one category and lets the user buy, give
 * or pick one. The category and the current background URL arrive in the arguments. loadData
 * fetches pages and marks the item whose URL matches, and the load-more and status-reload
 * callbacks call it again. A tap on the buy button runs giveBg, whose success is posted on the
 * event bus and, for gifts, also sent as a chat gift message. The fragment listens on the event
 * bus itself, so a pick, a purchase or a login updates the selection or reloads the first page.
 */
package com.beltavo.voicesdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.GiftMessage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.ResourceInfo;
import com.beltavo.voicebase.model.RoomResourceResp;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.GridSpacingItemDecoration;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.RoomBgAdapter;
import com.beltavo.voicesdk.dialog.GiveSuccessDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class RoomBgSelectFragment extends BaseLazyFragment {


    private StatusViewLayout mDsrbStatusLayout;
    private SmartRefreshLayout mDsrbFreshLayout;
    private RecyclerView mDsrbRlv;
    private RoomBgAdapter adapter;
    /**
     * Background category from the arguments. With 1, tapping an item does not pick it. With 2,
     * both the list request and the give request use the user's own items. Other values are passed
     * to the room resource query as type + 1.
     */
    private int type;
    /**
     * Next page to request. It is reset to 1 on a fresh load and advanced only after a page
     * arrives, so a failed load-more retries the same page.
     */
    private int pageNo = 1;
    /**
     * URL of the background in use. Items with an equal URL are marked selected as pages arrive,
     * and two nulls also count as equal.
     */
    private String currentBgUrl;

    /**
     * Packs the category and current URL into the arguments, which init reads back, so create
     * instances through here or getArguments is null there.
     */
    public static RoomBgSelectFragment newInstance(int type,String currentBgUrl) {
        RoomBgSelectFragment fragment = new RoomBgSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("currentBgUrl", currentBgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_room_bg_select_vs;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        super.init();
        type = getArguments().getInt("type");
        currentBgUrl= getArguments().getString("currentBgUrl");
        // Registered here and unregistered in onDestroyView. From this point the fragment also
        // receives its own SELECT_ROOM_BG and BUY_BG_SUCCESS posts.
        VoiceEventBus.register(this);
    }

    @Override
    protected void initViews(View view) {
        mDsrbStatusLayout = view.findViewById(R.id.dsrb_status_layout);
        mDsrbFreshLayout = view.findViewById(R.id.dsrb_fresh_layout);
        mDsrbRlv = view.findViewById(R.id.dsrb_rlv);

        // Two columns with 15dp spacing. The adapter starts with no data and is filled by the
        // first loadData.
        mDsrbRlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mDsrbRlv.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15), SizeUtils.dp2px(15), true));
        adapter = new RoomBgAdapter(null,type);
        mDsrbRlv.setAdapter(adapter);

    }


    /**
     * Pending list request. Each loadData cancels it first, so a late response from an older
     * request cannot overwrite the list or append to it.
     */
    private Subscription subscribe;
    /**
     * Pending buy or give request, cancelled in onDestroyView.
     */
    private Subscription giveSubscribe;

    /**
     * With isLoadMore false the list restarts from page 1 behind the full-screen loading status.
     * With true the page at pageNo is appended and progress shows in the refresh layout's footer.
     */
    private void loadData(boolean isLoadMore) {
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (!isLoadMore) {
            pageNo = 1;
            mDsrbFreshLayout.setNoMoreData(false);
            mDsrbStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        }
        // type 2 lists the user's own backgrounds, the others the room's resources
        subscribe = (type == 2 ? HttpRequest.getApiImpl().getMyBgList(20, pageNo, 5).compose(RxUtils.rxSchedulerHelper()) :
                HttpRequest.getApiImpl().getRoomResourceList(type + 1, pageNo, 20, VoiceRoomManage.getInstance().getRoomInfo().getType()).compose(RxUtils.rxSchedulerHelper()))
                .compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<RoomResourceResp>() {
                    // A failed first page shows the error status, whose reload listener calls
                    // loadData(false). A failed later page only stops the footer and leaves pageNo
                    // as it was.
                    @Override
                    protected void onError(ApiHttpException ex) {
                        if (!isLoadMore) {
                            mDsrbStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        } else {
                            adapter.loadMoreFail();
                            mDsrbFreshLayout.finishLoadMore(false);
                        }
                        ToastUtils.toastS(ex.getMessage());
                    }

                    // Example: a first load gets page 1 with hasNext true, so pageNo becomes 2 and
                    // the next load-more asks for page 2. When hasNext is false the footer
                    // switches to no-more-data, which the next fresh load clears again.
                    @Override
                    public void onNext(RoomResourceResp resp) {
                        if (resp.getList() != null) {
                            // The loop stops at the first match, so at most one item per page is
                            // marked, and items from earlier pages keep their flags.
                            for (ResourceInfo info : resp.getList()) {
                                if (Objects.equals(info.getUrl(), currentBgUrl)) {
                                    info.setSelect(true);
                                    break;
                                }
                            }
                        }

                        if (!isLoadMore) {
                            if (ListUtils.isEmpty(resp.getList())) {
                                mDsrbStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            } else {
                                mDsrbStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            }
                            adapter.setNewData(resp.getList());
                        } else {
                            // An empty later page adds nothing, but pageNo still advances below.
                            if (!ListUtils.isEmpty(resp.getList()))
                                adapter.addData(resp.getList());
                        }

                        if (resp.hasNext()) {

                            mDsrbFreshLayout.finishLoadMore();
                        } else {

                            mDsrbFreshLayout.setNoMoreData(true);
                        }
                        pageNo++;
                    }
                });
    }

    @Override
    protected void initListener() {
        mDsrbFreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mDsrbStatusLayout.setOnReloadListener(() -> loadData(false));

        // On the buy button, the room owner buys the item with giveType 1, and anyone else gives
        // it to the room's creator with giveType 2. Nothing happens while no room info is loaded.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ResourceInfo item = this.adapter.getItem(position);

            if (view.getId() == R.id.irbv_bt_buy) {
                VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                if (roomInfo == null) {return;}
                if (VoiceRoomManage.getInstance().isHouseOwner()) {
                    giveBg(1, item, roomInfo.getCreateUserId(), roomInfo.getId());
                } else {

                    giveBg(2, item, roomInfo.getCreateUserId(), roomInfo.getId());
                }
            }
        });
        // Tapping a tile picks it as the room background, but only for the room owner and only in
        // categories other than 1.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                return;
            }
            if (type == 1) {
                return;
            }
            selectItem(this.adapter.getItem(position));
        });
    }

    /**
     * Stamps the current category on the item and broadcasts it. onMessageEvent then moves the
     * selection mark in this list to the item with the same id.
     */
    private void selectItem(ResourceInfo info) {
        info.setClassifyType(type);
        VoiceEventBus.post(new MessageEvent(MessageEvent.SELECT_ROOM_BG, info));
    }


    /**
     * Does nothing when isGuestAndLogin returns true. Category 2 calls giveProp with the room id
     * from VoiceRoomManage instead of the roomId argument and does not send giveType. Other
     * categories call giveBg with giveType. No handleResult step is composed here, so onNext
     * checks isSuccess itself.
     */
    private void giveBg(int giveType, ResourceInfo resourceInfo, String createUserId, String roomId) {

        if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;

        showLoadingDialog();
        giveSubscribe = (type == 2 ? HttpRequest.getApiImpl().giveProp(String.valueOf(resourceInfo.getId()), createUserId, VoiceRoomManage.getInstance().getRoomId()).compose(RxUtils.rxSchedulerHelper()) :
                HttpRequest.getApiImpl().giveBg(giveType, resourceInfo.getId(), createUserId, roomId).compose(RxUtils.rxSchedulerHelper()))

                .subscribe(new HttpSubscriber<NetResponse>() {
                    // Closes the loading dialog and shows the server message. Error code 10002
                    // also opens the top-up dialog.
                    @Override
                    protected void onError(ApiHttpException ex) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(ex.getMessage());
                        // 10002: balance insufficient
                        if ("10002".equals(ex.getErrorCode())) {
                            showExchangeDialog();
                        }
                    }

                    // With giveType 1, success posts BUY_BG_SUCCESS, which makes this fragment
                    // reload from page 1. A gift shows a toast for category 2 and otherwise a
                    // dialog with the paid amount and the platform currency. It then sends the
                    // chat message and posts GIVE_BG_SUCCESS. A response that is not a success
                    // goes through onError, so the 10002 check applies to it too.
                    @Override
                    public void onNext(NetResponse response) {
                        if (response.isSuccess()) {
                            dismissLoadingDialog();
                            if (giveType == 1) {
                                VoiceEventBus.post(new MessageEvent(MessageEvent.BUY_BG_SUCCESS));
                                ToastUtils.toastS("购买成功");
                            } else {
                                if (type == 2) {
                                    ToastUtils.toastS("赠送成功");
                                } else {

                                    GiveSuccessDialog dialog = new GiveSuccessDialog(getContext());
                                    dialog.showToast();

                                    dialog.setContentStr(String.format("已支付%s%s", resourceInfo.getAmount(), ConfigHelper.getPlatformInfo().getCurrency()));
                                }

                                sendMessage(resourceInfo);
                                VoiceEventBus.post(new MessageEvent(MessageEvent.GIVE_BG_SUCCESS));
                            }


                        } else {
                            onError(ApiHttpException.createError(response));
                        }
                    }
                });
    }


    /**
     * Builds a one-unit gift message for the item. Its receiver is a new user object holding the
     * home owner's name, avatar and id, and its sender is the logged-in user with the room role
     * set on it. The message is posted to the local message list, then wrapped in a ChatMessage,
     * serialized with Gson and sent through RtmManager, both with message type 101. The item id
     * must be numeric text, since Integer.parseInt throws otherwise.
     */
    private void sendMessage(ResourceInfo info) {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Without room info no message is sent, although the give request has already succeeded.
        if (roomInfo == null) {return;}
        TextMessage textMessage = new TextMessage();
        GiftMessage giftMessage = new GiftMessage();
        GiftMessage.GiftInfo giftInfo = new GiftMessage.GiftInfo();
        giftInfo.setGiftName(info.getName());
        giftInfo.setGiftIcon(info.getUrl());
        giftInfo.setGiftId(Integer.parseInt(info.getId()));
        giftInfo.setGiftPrice(info.getAmount());
        giftInfo.setGiftCategory(0);
        giftMessage.setGiftItem(giftInfo);
        VoiceUserInfo mReceiver = new VoiceUserInfo();

        VoiceUserInfo homeOwner = roomInfo.getHomeOwner();
        mReceiver.setUserName(homeOwner.getUserName());
        mReceiver.setAvatar(homeOwner.getAvatar());
        mReceiver.setId(homeOwner.getId());

        giftMessage.setReceiver(mReceiver);
        giftMessage.setGiftNum(1);
        textMessage.setGiftModel(giftMessage);


        VoiceUserInfo userInfo = LoginManager.getInstance().getVoiceUserInfo();
        userInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        textMessage.setUserInfo(userInfo);
        textMessage.setMessageType(101);
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, textMessage));

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setContent(textMessage);
        chatMessage.setMessageType(101);
        Gson gson = new Gson();
        String json = gson.toJson(chatMessage);
        RtmManager.getInstance().sendMessage(json, null);
    }

    /**
     * Top-up prompt opened on error 10002. Its right button hands off to
     * CallbackManager.callExchangeCoin with this fragment's context.
     */
    private void showExchangeDialog() {
        new DefHintDialog.DefHintBuilder().content("账户余额不足，请立即充值！").leftButtonText("算了").rightButtonText("立即充值").onRightButtonClickListener(dialog -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                })
                .build()
                .show(getChildFragmentManager(), "Exchange");
    }

    /**
     * Runs on the main thread. For SELECT_ROOM_BG, each loaded item whose id equals the posted
     * item's id becomes selected and all others are cleared, then the whole grid is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.getEventType() == MessageEvent.SELECT_ROOM_BG) {
            ResourceInfo roomInfo = (ResourceInfo) event.getData();
            for (ResourceInfo info : adapter.getData()) {
                if (info.getId().equals(roomInfo.getId())) {
                    info.setSelect(true);
                } else {
                    info.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (event.getEventType() == MessageEvent.BUY_BG_SUCCESS) {
            // A purchase or a login restarts the list from page 1.
            loadData(false);
        } else if (event.getEventType() == MessageEvent.LOGIN) {
            loadData(false);
        }
    }

    /**
     * The first request happens here rather than in initViews, so the list is fetched only when
     * the base class triggers lazy loading.
     */
    @Override
    protected void lazyInitData() {
        loadData(false);
    }

    /**
     * Cancels both pending requests so their callbacks do not run against the destroyed views, and
     * stops event delivery.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (giveSubscribe != null) {
            giveSubscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }


}
