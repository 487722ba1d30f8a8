/*
 * Shows a bottom dialog that lists room interactions as a paged grid with a row of page dots. It
 * also acts on the one the user taps. loadData builds itemList from the house-owner flag and the
 * room type, and processData splits it into pages of up to eight. The pager adapter then turns
 * each page into a four-column RecyclerView whose click handler branches on the item id. Ids 1 to
 * 3 go through a server permission check and a confirm dialog that leaves the room. Ids 4 and 5
 * send a random-number gif message over RTM, and the other ids open another dialog or screen or
 * post an event.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.chad2.library.adapter.base2.BaseViewHolder;
import com.beltavo.videosdk.CreateDialogActivity;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.GifMessage;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.FixViewPager;
import com.beltavo.voicesdk.HtmlActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.adapter.GiftPointAdapter;
import com.beltavo.voicesdk.model.InteractionGame;
import com.beltavo.voicesdk.questions.QuestionVoteMainDialog;
import com.google.gson.Gson;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscription;

public class MoreInteractionDialog extends BaseDialogFragment {

    private FixViewPager mDgvGiftVp;
    private GiftPointAdapter pointAdapter;
    private BaseQuickAdapter adapter;

    private RecyclerView mDgvPointRlv;
    /**
     * Pages of entries for the pager; each inner list is a subList view of itemList when there are
     * more than eight items, otherwise itemList itself.
     */
    private List<List<InteractionGame>> datas = new ArrayList<>();
    private List<InteractionGame> itemList = new ArrayList<>();
    /**
     * Host activity, assigned in initView before loadData runs; click handlers and the room-switch
     * code use it and cast it to FragmentActivity.
     */
    private Context mContext;

    /**
     * One pager page per entry in datas; getCount follows datas.size(), so notifyDataSetChanged
     * must be called after datas is filled.
     */
    PagerAdapter viewPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            RecyclerView gv = new RecyclerView(container.getContext());
            // Pages use WRAP_CONTENT height (see addView below), so this minimum keeps a short
            // last page from collapsing.
            gv.setMinimumHeight(SizeUtils.dp2px(180));
            gv.setNestedScrollingEnabled(false);
            // Four columns with at most eight items per page gives at most two rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(container.getContext(), 4);
            gv.setLayoutManager(gridLayoutManager);
            // The adapter field is reassigned each time a page is built, so after setup it refers
            // to the most recently instantiated page.
            adapter = new BaseQuickAdapter<InteractionGame, BaseViewHolder>(R.layout.item_interaction_game_vs, datas.get(position)) {

                @Override
                protected void convert(BaseViewHolder helper, InteractionGame item) {

                    VoiceConfig.getInstance().getImageLoadEngine()
                            .load(mContext, item.getGameImage(), (ImageView) helper.getView(R.id.gameImage));
                    helper.setText(R.id.gameName, item.getGameName());
                }
            };
            gv.setAdapter(adapter);
            gv.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Room type is read at click time, not when the list was built.
                    int type = VoiceRoomManage.getInstance().getRoomInfo().getType();
                    InteractionGame interactionGameVS = (InteractionGame) adapter.getItem(position);
                    // Ids 1, 2 and 3 target room types 2, 1 and 3; if the room already has the
                    // target type the dialog just closes, otherwise a permission check for that
                    // type starts.
                    if (interactionGameVS.getId() == 1) {
                        // When isGuestAndLogin returns true the tap is dropped and the dialog
                        // stays open.
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        if (type == 2) {
                            dismiss();
                        } else {
                            checkPermission(2);
                        }
                    } else if (interactionGameVS.getId() == 2) {
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        if (type == 1) {
                            dismiss();
                        } else {
                            checkPermission(1);
                        }
                    } else if (interactionGameVS.getId() == 3) {
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        if (type == 3) {
                            dismiss();
                        } else {
                            checkPermission(3);
                        }
                    } else if (interactionGameVS.getId() == 4) {
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        // Id 4 draws 1 to 3 and id 5 draws 4 to 9; position is the index inside
                        // the tapped page, which sendText uses to look up the name in itemList.
                        sendText(randomNumber(1, 3), position);//1-3
                        dismiss();
                    } else if (interactionGameVS.getId() == 5) {
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        sendText(randomNumber(4, 9), position);//4-9
                        dismiss();
                    } else if (interactionGameVS.getId() == 6) {
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        // This item only posts an event; other code handles it.
                        VoiceEventBus.post(new MessageEvent(MessageEvent.lk_guess));
                        dismiss();
                    } else if (interactionGameVS.getId() == 7) {
                        // Unlike the other items, this one has no guest check before it opens.
                        QuestionVoteMainDialog dialogFragment = new QuestionVoteMainDialog();
                        dialogFragment.show(getActivity().getSupportFragmentManager(), getClass().getSimpleName());
                        dismiss();
                    } else if (interactionGameVS.getId() == 8) {
                        if (LoginManager.getInstance().isGuestAndLogin(mContext)) return;
                        new SendRedEnvelopeDialog().show(getActivity().getSupportFragmentManager(), "sendRed");
                        dismiss();
                    } else if(interactionGameVS.getId() == 9){
                        //跳转H5页面
                        HtmlActivity.instance(mContext, 0);
                        dismiss();
                    }
                }
            });
            // The view added here is the object returned, which is how isViewFromObject matches
            // page views by identity.
            container.addView(gv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return gv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };
    /**
     * Kept so a new permission check can cancel the previous one and onDestroy can cancel any
     * pending request.
     */
    private Subscription hasPermissionSubscribe;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_more_interaction_game_vs;
    }

    @Override
    protected void initView(View view) {
        mDgvGiftVp = view.findViewById(R.id.dgv_gift_vp);
        mDgvPointRlv = view.findViewById(R.id.dgv_point_rlv);
        mContext = getActivity();
        mDgvPointRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDgvGiftVp.setAdapter(viewPagerAdapter);
        // Starts empty; loadData fills it with one entry per page.
        pointAdapter = new GiftPointAdapter(null);
        mDgvPointRlv.setAdapter(pointAdapter);
        loadData();
    }

    /**
     * Rebuilds itemList in a fixed id order, with owner-only and type-only entries left out. For
     * example, an owner in a type-2 room gets ids 1 to 9 (nine items, so two pages and visible
     * dots), while a non-owner gets ids 4, 5, 7 and 9 (four items, one page, dots hidden).
     */
    private void loadData() {
        itemList.clear();
        int type = VoiceRoomManage.getInstance().getRoomInfo().getType();
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            itemList.add(new InteractionGame(1, R.mipmap.icon_chat_normal_vs, "一起聊"));
            itemList.add(new InteractionGame(2, R.mipmap.live_chat_tagather, "一起看"));
            itemList.add(new InteractionGame(3, R.mipmap.icon_hear_normal_vs, "一起听"));
        }
        itemList.add(new InteractionGame(4, R.mipmap.voice_game_caiquan, "石头剪刀布"));
        itemList.add(new InteractionGame(5, R.mipmap.voice_game_png_4, "掷骰子"));
        if (type == 2 && VoiceRoomManage.getInstance().isHouseOwner()) {
            itemList.add(new InteractionGame(6, R.mipmap.icon_huahua_normal, "你画我猜"));
        }
        itemList.add(new InteractionGame(7, R.mipmap.youjiangwenda, "问答投票"));
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            itemList.add(new InteractionGame(8, R.mipmap.red_envelope_rain_hint_vs, "红包雨"));
        }
        itemList.add(new InteractionGame(9, R.mipmap.icon_niudanji_vs, "扭蛋机"));

        processData(itemList);
        List<Integer> pointList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            pointList.add(i);
        }
        // INVISIBLE rather than GONE keeps the dot row's space in the layout when there is only
        // one page.
        if (pointList.size() <= 1) {
            mDgvPointRlv.setVisibility(View.INVISIBLE);
        } else {
            mDgvPointRlv.setVisibility(View.VISIBLE);
        }
        pointAdapter.setNewData(pointList);
        viewPagerAdapter.notifyDataSetChanged();
        // Setting the limit to the page count keeps every page's grid built while the user swipes.
        mDgvGiftVp.setOffscreenPageLimit(datas.size());
    }

    /**
     * Splits the list into pages of eight. With 9 items, count is 1, so it adds subList(0,8) and
     * then subList(8,9) for the remainder. With exactly 8 it takes the else branch and adds the
     * whole list as one page, and with 16 it adds two full pages and no remainder.
     */
    private void processData(List<InteractionGame> data) {
        if (data.size() > 8) {
            int count = data.size() / 8;
            for (int i = 0; i < count; i++) {
                datas.add(data.subList(i * 8, 8 + i * 8));
            }
            if (data.size() > count * 8) {
                datas.add(data.subList(count * 8, data.size()));
            }
        } else {
            datas.add(data);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission(final int type) {
        // The loading dialog is shown first and is dismissed in both the error and the success
        // callback.
        showLoadingDialog();
        // Cancels any request still in flight so only the latest check can act.
        if (hasPermissionSubscribe != null) {
            hasPermissionSubscribe.unsubscribe();
        }
        hasPermissionSubscribe = HttpRequest.getApiImpl()
                .hasPermission(type)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        dismissLoadingDialog();
                        // On true the confirm dialog opens and this dialog closes; on false only a
                        // toast is shown and this dialog stays open.
                        if (aBoolean) {
                            showAllVideoDialog(type);
                            dismiss();
                        } else {
                            ToastUtils.toastS("你暂未达到开房权限！");
                        }
                    }
                });
    }

    /**
     * Builds a confirm dialog whose right button leaves the current room, finishes the host
     * activity and then opens the room-creation screen for the given type.
     */
    private void showAllVideoDialog(int type) {
        new DefHintDialog.DefHintBuilder()
                .content("确定退出当前房间，并切换房间吗？")
                .rightButtonText("切换")
                .onRightButtonClickListener(dialog -> {
                    // The current room is exited before the new screen is opened with the same
                    // context.
                    exitCurrentRoom();
                    CreateDialogActivity.show(mContext, type);
                    return false;
                })
                .build().show(((FragmentActivity) mContext).getSupportFragmentManager(), "InterationGameDialog");
    }

    private void exitCurrentRoom() {
        // The false argument is passed through to exitVoiceRoom as given.
        VoiceRoomManage.getInstance().exitVoiceRoom(mContext, false);
        ((FragmentActivity) mContext).finish();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the permission callbacks from running after the fragment is
        // destroyed.
        if (hasPermissionSubscribe != null) {
            hasPermissionSubscribe.unsubscribe();
        }

    }

    /**
     * [c,d]区间的随机数
     */
    private int randomNumber(int c, int d) {
        // Requires c <= d. nextInt(d - c + 1) gives 0..(d - c), so every value in [c,d] is
        // equally likely: (1,3) gives 1..3 and (4,9) gives 4..9.
        return c + new Random().nextInt(d - c + 1);
    }

    private void sendText(int gifRandom, int position) {
        // Wraps a TextMessage inside a ChatMessage, both marked with message type 102, and sends
        // it as Gson JSON over RTM.
        ChatMessage customContent = new ChatMessage();
        TextMessage textMsg = new TextMessage();
        VoiceUserInfo uerInfo = LoginManager.getInstance().getVoiceUserInfo();
        // Sets the role from the current room info on the user-info object returned by
        // LoginManager before it is attached to the message.
        uerInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        textMsg.setUserInfo(uerInfo);
        textMsg.setMessageType(102);
        InteractionGame interactionGameVS = itemList.get(position);
        GifMessage gifAnimationModel = new GifMessage();
        // The random number and the tapped item's name travel together in the gif part of the
        // message.
        gifAnimationModel.setGifRandom(gifRandom);
        gifAnimationModel.setGifName(interactionGameVS.getGameName());
        textMsg.setGifAnimationModel(gifAnimationModel);
        customContent.setContent(textMsg);
        customContent.setMessageType(102);
        RtmManager.getInstance().sendMessage(new Gson().toJson(customContent), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The message is added to the local list only after RTM reports success; failures
                // are ignored and nothing is shown.
                VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, textMsg));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }
}
