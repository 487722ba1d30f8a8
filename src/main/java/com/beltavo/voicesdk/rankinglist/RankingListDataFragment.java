/*
 * Shows one ranking-list page: it fetches ranking data over HTTP on the first lazy load, on
 * pull-to-refresh and on a login event. It puts the first three entries into fixed podium views,
 * the rest into a RecyclerView adapter, and the current user's own entry into a bottom row. Follow
 * buttons on the podium and on list rows go through follow(), which asks for confirmation before
 * an unfollow. It then hands off to followOrUnFollow(), which toggles the state on the server and
 * updates either the button or the list row. Each request is held in a field so a repeat call
 * cancels the previous one, and onDestroyView cancels them all and undoes the event-bus
 * registration made in initViews.
 */
package com.beltavo.voicesdk.rankinglist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseLazyFragment;
import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.RankingListInfo;
import com.beltavo.voicebase.model.RoomMemberInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.dialog.RoomTypeDialog;
import com.beltavo.voicesdk.rankinglist.adapter.RankingListAdapter;
import com.beltavo.voicesdk.view.UserNameView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 排行榜数据查询
 */
public class RankingListDataFragment extends BaseLazyFragment {

    private RecyclerView recyclerview;
    /**
     * Ranking category from the arguments. For 0, the request sends 3 instead, and the bottom
     * button only offers a random room; other values send themselves and offer room creation.
     */
    private int type;
    /**
     * Backing list handed to the adapter at construction. It only holds entries from the fourth
     * onward, because the first three go to the podium views.
     */
    private List<RoomMemberInfo> itemList = new ArrayList<>();
    /**
     * Pending ranking request, kept so each new fetch can cancel the previous one before a stale
     * response overwrites newer data.
     */
    private Subscription subscribe;
    private View currentRankingLayout;
    /**
     * Members currently shown in podium slots 1–3, or null when the list is too short. Click
     * lambdas read these fields at click time, so they act on the latest response.
     */
    private RoomMemberInfo rankingInfo1, rankingInfo2, rankingInfo3;
    private Context mContext;
    private HeadPendantView avatar1, avatar2, avatar3, avatar;
    private ImageView isLive1, isLive2, isLive3, isLive;
    private TextView followBtn1, followBtn2, followBtn3, rankNo, consumption, getIntoRoomBtn;
    private RankingListAdapter adapter;
    private TextView explain1, explain2, explain3;
    /**
     * Current user's own entry from the last response. The bottom button ignores clicks while this
     * is null.
     */
    private RoomMemberInfo currentRanking;
    private LinearLayout infoLayout1, infoLayout2, infoLayout3;
    private UserNameView userNameView1, userNameView2, userNameView3, userNameView;
    private TextView noText1, noText2, noText3;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sub-tab index from the arguments; the request sends it plus one.
     */
    private int subType;
    /**
     * Pending follow/unfollow request; a new toggle cancels the one before it.
     */
    private Subscription followSubscribe;
    /**
     * Subscriptions returned by the random-room join, cancelled before a retry and in
     * onDestroyView.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * The bundle keys "types" and "subTypes" must match the keys read back in initViews.
     */
    public static RankingListDataFragment getInstance(int type, int subType) {
        RankingListDataFragment instance = new RankingListDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", type);
        bundle.putInt("subTypes", subType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ranking_list_data_vs;
    }

    @Override
    protected void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        avatar1 = rootView.findViewById(R.id.avatar1);
        isLive1 = rootView.findViewById(R.id.isLive1);
        infoLayout1 = rootView.findViewById(R.id.infoLayout1);
        userNameView1 = rootView.findViewById(R.id.userNameView1);
        explain1 = rootView.findViewById(R.id.explain1);
        followBtn1 = rootView.findViewById(R.id.followBtn1);
        noText1 = rootView.findViewById(R.id.noText1);

        avatar2 = rootView.findViewById(R.id.avatar2);
        isLive2 = rootView.findViewById(R.id.isLive2);
        infoLayout2 = rootView.findViewById(R.id.infoLayout2);
        userNameView2 = rootView.findViewById(R.id.userNameView2);
        explain2 = rootView.findViewById(R.id.explain2);
        followBtn2 = rootView.findViewById(R.id.followBtn2);
        noText2 = rootView.findViewById(R.id.noText2);

        avatar3 = rootView.findViewById(R.id.avatar3);
        isLive3 = rootView.findViewById(R.id.isLive3);
        infoLayout3 = rootView.findViewById(R.id.infoLayout3);
        userNameView3 = rootView.findViewById(R.id.userNameView3);
        explain3 = rootView.findViewById(R.id.explain3);
        followBtn3 = rootView.findViewById(R.id.followBtn3);
        noText3 = rootView.findViewById(R.id.noText3);

        recyclerview = rootView.findViewById(R.id.recyclerview);

        currentRankingLayout = rootView.findViewById(R.id.currentRankingLayout);
        rankNo = rootView.findViewById(R.id.rankNo);
        avatar = rootView.findViewById(R.id.avatar);
        isLive = rootView.findViewById(R.id.isLive);
        userNameView = rootView.findViewById(R.id.userNameView);
        consumption = rootView.findViewById(R.id.consumption);
        getIntoRoomBtn = rootView.findViewById(R.id.getIntoRoomBtn);

        // Kept as the hosting activity; follow() later casts it to FragmentActivity to show the
        // confirm dialog.
        mContext = getActivity();
        // Paired with the unregister in onDestroyView, so login events reach onMessageEvent only
        // while the view exists.
        VoiceEventBus.register(this);

        // Without arguments, type and subType stay 0, which means category 3 and sub-tab 1 in the
        // request.
        if (getArguments() != null) {
            type = getArguments().getInt("types");
            subType = getArguments().getInt("subTypes");
        }
        // Runs after type is read, because the adapter receives type when it is constructed.
        initAdapter();
    }

    @Override
    protected void lazyInitData() {
        // The first fetch happens here rather than in initData, which is left empty.
        getRankingList();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> getRankingList());
        // Podium buttons pass their own TextView, so followOrUnFollow updates the text directly;
        // the position 0 is then unused.
        followBtn1.setOnClickListener(v -> follow(rankingInfo1, followBtn1, 0));
        followBtn2.setOnClickListener(v -> follow(rankingInfo2, followBtn2, 0));
        followBtn3.setOnClickListener(v -> follow(rankingInfo3, followBtn3, 0));

        //进入语音房/开播
        getIntoRoomBtn.setOnClickListener(v -> {
            // Does nothing until a response has included the user's own data.
            if (currentRanking == null) {
                return;
            }
            // In category 0, a click only starts a random join when no room is entered. Otherwise
            // the click is ignored, matching the hidden button set in showCurrentRanking.
            if (type == 0) {//随机进入语音房
                if (!VoiceRoomManage.getInstance().isEnterRoom()) {
                    randomRoom();
                }
            } else {
                // In other categories, a user outside a room picks a room type to create, while a
                // user already in a room is taken back to it.
                if (!VoiceRoomManage.getInstance().isEnterRoom()) {
                    //开启一个弹窗供用户选择创建哪种语音房
                    RoomTypeDialog roomTypeDialog = new RoomTypeDialog();
                    roomTypeDialog.show(getChildFragmentManager(), "RoomTypeDialog");
                } else {
                    VoiceRoomManage.getInstance().resumeRoom(getContext());
                }
            }
        });

        // Avatar clicks go through joinRoom, which ignores empty slots and members who are not
        // live.
        avatar1.setOnClickListener(v -> joinRoom(rankingInfo1));
        avatar2.setOnClickListener(v -> joinRoom(rankingInfo2));
        avatar3.setOnClickListener(v -> joinRoom(rankingInfo3));
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new RankingListAdapter(itemList, type, mContext);
        recyclerview.setAdapter(adapter);
        // List rows pass a null button, so followOrUnFollow refreshes the row by its position
        // instead of editing a view.
        adapter.setOnItemChildClickListener((adp, view, position) -> {
            RoomMemberInfo info = adapter.getItem(position);
            if (view.getId() == R.id.followBtn) {
                follow(info, null, position);
            } else if (view.getId() == R.id.avatar) {
                joinRoom(info);
            }
        });
    }

    /**
     * Joins only when isLive() is true. The loading dialog opened here is dismissed in both
     * callbacks, and the error message is toasted.
     */
    private void joinRoom(RoomMemberInfo info) {
        if (info == null) {
            return;
        }
        if (info.isLive()) {
            showLoadingDialog();
            VoiceRoomManage.getInstance().joinVoiceRoom(getContext(), info.roomId, new OnDataListener<VoiceRoomResp>() {
                @Override
                public void onSuccess(VoiceRoomResp data) {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(ApiHttpException exception) {
                    ToastUtils.toastS(exception.getMessage());
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void getRankingList() {
        // Cancels any request still in flight, so a quick refresh or login event leaves only the
        // newest response to apply.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // The category maps 0 to 3 and the sub-tab shifts by one. For example, type 0 with subType
        // 0 requests (3, 1), and type 2 with subType 1 requests (2, 2).
        subscribe = HttpRequest.getApiImpl().getRankingList(type == 0 ? 3 : type, subType + 1).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<RankingListInfo>() {
                    @Override
                    public void onNext(RankingListInfo data) {
                        // Ends the pull-to-refresh animation on success; onError does the same, so
                        // the indicator never stays spinning.
                        refreshLayout.finishRefresh();
                        if (data != null) {
                            // A null list leaves the podium and the list as they were, while a
                            // non-null empty list resets all three podium slots and empties the
                            // list.
                            if (data.getList() != null) {
                                showFirstThreeRanking(data.getList());
                                itemList.clear();
                                // Entries from index 3 onward go to the adapter. For example, 10
                                // entries give podium slots for indices 0–2 and 7 list rows; with
                                // 3 or fewer entries the list ends up empty.
                                if (data.getList().size() > 3) {
                                    itemList.addAll(data.getList().subList(3, data.getList().size()));
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The bottom row appears only when the response includes the user's
                            // own entry.
                            if (data.getMyData() != null) {
                                currentRankingLayout.setVisibility(View.VISIBLE);
                                showCurrentRanking(data.getMyData());
                            } else {
                                currentRankingLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiHttpException exception) {
                        refreshLayout.finishRefresh();
                        ToastUtils.toastS(exception.getMessage());
                    }
                });
    }

    /**
     * Fills each of the three slots when the list reaches that rank, and otherwise resets the slot
     * to the default icon and the placeholder text. userId stays empty when no user info is
     * available.
     */
    private void showFirstThreeRanking(List<RoomMemberInfo> datas) {
        String userId = "";
        if (LoginManager.getInstance().getVoiceUserInfo() != null) {
            userId = LoginManager.getInstance().getVoiceUserInfo().getId();
        }
        if (datas.size() >= 1) {
            rankingInfo1 = datas.get(0);
            avatar1.setHeadPendant(rankingInfo1.avatar, rankingInfo1.avatarBorder, rankingInfo1.avatarBorderGif);
            // A roomId of 0 means the member has no room, so the live badge is hidden; any other
            // value shows the badge icon.
            if (rankingInfo1.roomId == 0) {
                isLive1.setVisibility(View.GONE);
            } else {
                isLive1.setVisibility(View.VISIBLE);
                VoiceConfig.getInstance().getImageLoadEngine()
                        .load(mContext, R.mipmap.is_live_icon_vs, isLive1, R.mipmap.is_live_icon_vs);
            }

            userNameView1.updateUI(rankingInfo1.userName, rankingInfo1.showLevel);
            userNameView1.setTextColor(R.color.white);

            explain1.setText(rankingInfo1.showConsumption + rankingInfo1.unit);
            // The follow button is hidden on the user's own entry.
            if (TextUtils.equals(userId, rankingInfo1.id)) {
                followBtn1.setVisibility(View.GONE);
            } else {
                followBtn1.setVisibility(View.VISIBLE);
                // An isAttention of 1 means already followed. The button shows the followed text
                // and the selected state, and a click then leads to the unfollow confirmation.
                if (rankingInfo1.isAttention == 1) {
                    followBtn1.setText("已关注");
                    followBtn1.setSelected(true);
                } else {
                    followBtn1.setText("关注");
                    followBtn1.setSelected(false);
                }
            }
            infoLayout1.setVisibility(View.VISIBLE);
            noText1.setVisibility(View.GONE);
        } else {
            // Clearing the slot makes a later avatar click fall through joinRoom's null check.
            rankingInfo1 = null;
            avatar1.setHeadImg(R.mipmap.voice_sdk_def_icon, R.mipmap.voice_sdk_def_icon);
            infoLayout1.setVisibility(View.GONE);
            noText1.setVisibility(View.VISIBLE);
        }
        // Second slot, handled exactly like the first with index 1.
        if (datas.size() >= 2) {
            rankingInfo2 = datas.get(1);
            avatar2.setHeadPendant(rankingInfo2.avatar, rankingInfo2.avatarBorder, rankingInfo2.avatarBorderGif);
            if (rankingInfo2.roomId == 0) {
                isLive2.setVisibility(View.GONE);
            } else {
                isLive2.setVisibility(View.VISIBLE);
                VoiceConfig.getInstance().getImageLoadEngine()
                        .load(mContext, R.mipmap.is_live_icon_vs, isLive2, R.mipmap.is_live_icon_vs);
            }

            userNameView2.updateUI(rankingInfo2.userName, rankingInfo2.showLevel);
            userNameView2.setTextColor(R.color.white);

            explain2.setText(rankingInfo2.showConsumption + rankingInfo2.unit);
            if (TextUtils.equals(userId, rankingInfo2.id)) {
                followBtn2.setVisibility(View.GONE);
            } else {
                followBtn2.setVisibility(View.VISIBLE);
                if (rankingInfo2.isAttention == 1) {
                    followBtn2.setText("已关注");
                    followBtn2.setSelected(true);
                } else {
                    followBtn2.setText("关注");
                    followBtn2.setSelected(false);
                }
            }
            infoLayout2.setVisibility(View.VISIBLE);
            noText2.setVisibility(View.GONE);
        } else {
            rankingInfo2 = null;
            avatar2.setHeadImg(R.mipmap.voice_sdk_def_icon, R.mipmap.voice_sdk_def_icon);
            infoLayout2.setVisibility(View.GONE);
            noText2.setVisibility(View.VISIBLE);
        }
        // Third slot, handled the same way with index 2.
        if (datas.size() >= 3) {
            rankingInfo3 = datas.get(2);
            avatar3.setHeadPendant(rankingInfo3.avatar, rankingInfo3.avatarBorder, rankingInfo3.avatarBorderGif);
            if (rankingInfo3.roomId == 0) {
                isLive3.setVisibility(View.GONE);
            } else {
                isLive3.setVisibility(View.VISIBLE);
                VoiceConfig.getInstance().getImageLoadEngine()
                        .load(mContext, R.mipmap.is_live_icon_vs, isLive3, R.mipmap.is_live_icon_vs);
            }

            userNameView3.updateUI(rankingInfo3.userName, rankingInfo3.showLevel);
            userNameView3.setTextColor(R.color.white);

            explain3.setText(rankingInfo3.showConsumption + rankingInfo3.unit);
            if (TextUtils.equals(userId, rankingInfo3.id)) {
                followBtn3.setVisibility(View.GONE);
            } else {
                followBtn3.setVisibility(View.VISIBLE);
                if (rankingInfo3.isAttention == 1) {
                    followBtn3.setText("已关注");
                    followBtn3.setSelected(true);
                } else {
                    followBtn3.setText("关注");
                    followBtn3.setSelected(false);
                }
            }
            infoLayout3.setVisibility(View.VISIBLE);
            noText3.setVisibility(View.GONE);
        } else {
            rankingInfo3 = null;
            avatar3.setHeadImg(R.mipmap.voice_sdk_def_icon, R.mipmap.voice_sdk_def_icon);
            infoLayout3.setVisibility(View.GONE);
            noText3.setVisibility(View.VISIBLE);
        }
    }

    //显示当前用户排名
    private void showCurrentRanking(RoomMemberInfo data) {
        currentRanking = data;
        // A null rank shows the not-yet-ranked text, and ranks above 100 are capped. For example,
        // 150 shows "100+", while 100 shows "100".
        if (data.rankNo == null) {
            rankNo.setText("待上榜");
        } else if (data.rankNo > 100) {
            rankNo.setText("100+");
        } else {
            rankNo.setText(data.rankNo + "");
        }
        avatar.setHeadPendant(data.avatar, data.avatarBorder, data.avatarBorderGif);
        if (data.roomId == 0) {
            isLive.setVisibility(View.GONE);
        } else {
            isLive.setVisibility(View.VISIBLE);
            VoiceConfig.getInstance().getImageLoadEngine()
                    .load(mContext, R.mipmap.is_live_icon_vs, isLive, R.mipmap.is_live_icon_vs);
        }

        userNameView.updateUI(data.userName, data.showLevel);

        // A blank amount is replaced with "0" on the model itself, so the span length below covers
        // at least one character.
        if (TextUtils.isEmpty(data.showConsumption)) {
            data.showConsumption = "0";
        }

        try {
            // Only the amount is coloured orange; the unit appended after it keeps the default
            // colour. For example, showConsumption "1200" gives a span over characters 0 to 4, and
            // the unit follows uncoloured. Any exception leaves the text empty.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FD781C"));
            builder.append(data.showConsumption);
            builder.append(data.unit);
            builder.setSpan(redSpan, 0, data.showConsumption.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            consumption.setText(builder);
        } catch (Exception e) {
            consumption.setText("");
            e.printStackTrace();
        }

        // In category 0, the button shows only while no room is entered. In other categories it is
        // always shown, with text that depends on whether a room is already entered.
        if (type == 0) {//只有进入语音房
            if (!VoiceRoomManage.getInstance().isEnterRoom()) {
                getIntoRoomBtn.setText("进入语音房");
                getIntoRoomBtn.setVisibility(View.VISIBLE);
            } else {
                getIntoRoomBtn.setVisibility(View.GONE);
            }
        } else {
            getIntoRoomBtn.setVisibility(View.VISIBLE);
            if (!VoiceRoomManage.getInstance().isEnterRoom()) {
                getIntoRoomBtn.setText("开房上榜");
            } else {
                getIntoRoomBtn.setText("进入语音房");
            }
        }
    }

    //关注
    private void follow(RoomMemberInfo info, TextView followBtn, int position) {
        // Stops here whenever isGuestAndLogin reports true, before any request or dialog.
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) {
            return;
        }
        // Unfollowing needs confirmation, and only the right-hand button goes on to the toggle;
        // following proceeds at once.
        if (info.isAttention == 1) {
            new DefHintDialog.DefHintBuilder()
                    .content("你确定取消关注吗?")
                    .leftButtonText("否")
                    .rightButtonText("是")
                    .onRightButtonClickListener(view -> {
                        followOrUnFollow(info, followBtn, position);
                        return false;
                    })
                    .build()
                    .show(((FragmentActivity) mContext).getSupportFragmentManager(), "defHintDialog");
        } else {
            followOrUnFollow(info, followBtn, position);
        }
    }

    //关注/取消关注 operateType 操作类型 0取消关注 1关注
    private void followOrUnFollow(RoomMemberInfo info, TextView followBtn, int position) {
        // Cancels an earlier toggle still in flight before starting another.
        if (followSubscribe != null) {
            followSubscribe.unsubscribe();
        }
        showLoadingDialog();
        // The operation is the opposite of the current state: isAttention 1 sends 0 (unfollow),
        // and any other value sends 1 (follow).
        int operateType = info.isAttention == 1 ? 0 : 1;
        followSubscribe = HttpRequest.getApiImpl().attentionUser(info.id, operateType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    public void onNext(NetResponse data) {
                        dismissLoadingDialog();
                        if (data.isSuccess()) {
                            // The model is updated only after the server reports success, so a
                            // failure leaves the shown state unchanged.
                            info.isAttention = operateType;
                            if (followBtn != null) {
                                if (operateType == 1) {
                                    followBtn.setText("已关注");
                                    followBtn.setSelected(true);
                                } else {
                                    followBtn.setText("关注");
                                    followBtn.setSelected(false);
                                }
                            } else {
                                // List rows re-bind from the model updated above, which is why the
                                // row needs no direct view access.
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            // A response that is not successful goes through onError, so the
                            // dialog is dismissed and the message toasted as for a network error.
                            onError(ApiHttpException.createError(data));
                        }
                    }

                    @Override
                    protected void onError(ApiHttpException exception) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(exception.getMessage());
                    }
                });
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        // Refetches after login, since follow states and the user's own row depend on who is
        // logged in.
        if (messageEvent.getEventType() == MessageEvent.LOGIN) {//更新排行榜
            getRankingList();
        }
    }

    /**
     * 进入随机房间
     */
    private void randomRoom() {
        // The loading dialog is dismissed in both callbacks; a previous attempt's subscriptions
        // are cancelled before the new join starts.
        showLoadingDialog();
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = VoiceRoomManage.getInstance().randomJoinRoom(mContext,
                new OnDataListener<VoiceRoomResp>() {
                    @Override
                    public void onSuccess(VoiceRoomResp data) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ApiHttpException exception) {
                        ToastUtils.toastS(exception.getMessage());
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels all three kinds of request so no callback touches the destroyed views, then
        // undoes the registration from initViews.
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (followSubscribe != null) {
            followSubscribe.unsubscribe();
        }

        if (compositeSubscription != null) compositeSubscription.unsubscribe();
        VoiceEventBus.unregister(this);
    }
}
