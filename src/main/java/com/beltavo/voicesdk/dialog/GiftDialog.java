/*
 * Shows a bottom sheet with three tabs, in this order: regular gifts, family gifts and backpack
 * props. Gifts and props are sent to one recipient held in micDataListBean. That recipient is
 * chosen from the room owner, the mic list or a picker dialog, depending on the room's mic status
 * and the current tab. Each child fragment reports its selections and content heights back through
 * callbacks. Those heights feed viewPagerHeight, which setDialogHeight uses to size the dialog. A
 * successful gift or prop gift builds a type-101 chat message that is posted to the local message
 * list and sent as JSON through RtmManager. The dialog is registered on VoiceEventBus from
 * initView until onDestroyView.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.DefHintDialog;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.GiftInfo;
import com.beltavo.voicebase.model.GiftListResp;
import com.beltavo.voicebase.model.GiftMessage;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.CircleImageView;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.FamilyActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.fragment.BackpackFragment;
import com.beltavo.voicesdk.fragment.FamilyGiftListFragment;
import com.beltavo.voicesdk.fragment.GiftListFragment;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 礼物弹窗
 */
public class GiftDialog extends BaseDialogFragment {
    private LinearLayout mDgvLayoutSelectUser;
    private TextView mDgvTvGive;
    private CircleImageView mHomeHead;
    private TextView mJoinFans;
    private CircleImageView mDgvIvUserIcon;
    private TextView mDgvIvUserName;
    private CustomMagicIndicator customMagicIndicator;
    private ViewPager viewPager;
    private GiftListFragment giftListFragment;
    private BackpackFragment backpackFragment;
    private FamilyGiftListFragment familyGiftFragment;
    /**
     * Pager content height reported by the child fragments. Zero means no report yet, and
     * setDialogHeight then falls back to WRAP_CONTENT.
     */
    private int viewPagerHeight;
    /**
     * Index of the selected tab, following the fragment list order: 0 for gifts, 1 for family
     * gifts and 2 for the backpack.
     */
    private int fragmentPosition;

    /**
     * The current gift recipient. It is null until the constructor, defSelectUser or the picker
     * sets it, and every send path checks it before using it.
     */
    private MicListInfo.MicDataListBean micDataListBean;

    public GiftDialog() {
    }

    public GiftDialog(MicListInfo.MicDataListBean micDataListBean) {
        this.micDataListBean = micDataListBean;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_gift_vs;
    }

    @Override
    protected void initView(View view) {
        // This registration is paired with the unregister in onDestroyView. Removing either one
        // breaks delivery of onMessageEvent.
        VoiceEventBus.register(this);
        mDgvLayoutSelectUser = (LinearLayout) view.findViewById(R.id.dgv_layout_select_user);
        mDgvTvGive = (TextView) view.findViewById(R.id.dgv_tv_give);
        mDgvIvUserIcon = (CircleImageView) view.findViewById(R.id.dgv_iv_user_icon);
        mDgvIvUserName = (TextView) view.findViewById(R.id.dgv_iv_user_name);
        customMagicIndicator = (CustomMagicIndicator) view.findViewById(R.id.dgv_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.dgv_viewpager);
        mHomeHead = (CircleImageView) view.findViewById(R.id.dgv_home_head);
        mJoinFans = (TextView) view.findViewById(R.id.dgv_join_fans);
        mJoinFans.setOnClickListener(v -> joinFans());
        // The recipient is chosen before the pager is set up, so the header already shows a user
        // when the dialog opens.
        defSelectUser();
        initViewPager();
        initFamilyUi();
    }

    private void initFamilyUi() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo != null && roomInfo.getHomeOwner() != null) {
            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), roomInfo.getHomeOwner().getAvatar(), mHomeHead, R.mipmap.voice_sdk_def_icon);
        }
        if (roomInfo != null && roomInfo.getMemberInfoResp() != null) {
            // The house owner and members whose role is 2 get one label; everyone else gets the
            // join label. The label is left unchanged when member info is missing.
            if (VoiceRoomManage.getInstance().isHouseOwner() || roomInfo.getMemberInfoResp().getUserRole() == 2) {
                mJoinFans.setText("查看家族");
            } else {
                mJoinFans.setText("加入家族");
            }
        }

    }

    private void joinFans() {
        startActivity(new Intent(getContext(), FamilyActivity.class));
    }

    private void initViewPager() {
        giftListFragment = new GiftListFragment();
        giftListFragment.setOnGiftCallback(new GiftListFragment.OnGiftCallback() {
            @Override
            public void onSendGift(GiftInfo selectGift, int count) {
                // Gifts from the regular list are sent with giftType 1; the family list passes 2
                // for the same call.
                sendGift(selectGift, count, 1);
            }

            @Override
            public void onHeightChange(int height) {
                // This callback can only shrink the stored height. Because the field starts at 0,
                // the check fails for any positive height, so the first nonzero value has to come
                // from the backpack callback. For example, if the stored value is 600, a report of
                // 500 sets it to 500 and resizes the dialog, while a report of 700 leaves it at
                // 600.
                if (viewPagerHeight > height) {
                    viewPagerHeight = height;
                    updateLayout();
                }
            }
        });
        backpackFragment = new BackpackFragment();
        backpackFragment.setOnBackpackCallback(new BackpackFragment.OnBackpackCallback() {
            @Override
            public void onSend(PropInfo selectProp) {
                giveProp(selectProp);
            }

            @Override
            public void onSelfUse(PropInfo selectProp) {
                selfUse(selectProp);
            }

            @Override
            public void onHeightChange(int height) {
                // Unlike the gift tabs, the backpack sets the height unconditionally, so it can
                // make the dialog grow as well as shrink.
                viewPagerHeight = height;
                updateLayout();
            }
        });
        familyGiftFragment = new FamilyGiftListFragment();
        familyGiftFragment.setOnGiftCallback(new FamilyGiftListFragment.OnGiftCallback() {
            @Override
            public void onSendGift(GiftInfo selectGift, int count) {
                sendGift(selectGift, count, 2);
            }

            @Override
            public void onHeightChange(int height) {
                if (viewPagerHeight > height) {
                    viewPagerHeight = height;
                    updateLayout();
                }
            }
        });
        // This order fixes the tab indices used by fragmentPosition, by the position checks and by
        // setCurrentItem(1). It must stay aligned with the indicator titles given below.
        List<Fragment> giftListFragments = Arrays.asList(giftListFragment, familyGiftFragment, backpackFragment);
        // getItem hands back the fragments built above, so their callbacks into this dialog stay
        // attached. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int position) {
                return giftListFragments.get(position);
            }

            @Override
            public int getCount() {
                return giftListFragments.size();
            }
        });

        customMagicIndicator.initIndicator(Arrays.asList("礼物", "家族礼物", "背包"), viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Opening the backpack tab runs the guest-login check. Its return value is ignored
                // here, so the tab still opens.
                if (position == 2) {
                    LoginManager.getInstance().isGuestAndLogin(getContext());
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every tab change the index is recorded and the recipient is recomputed.
                fragmentPosition = position;
                defSelectUser();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Uses the prop for the current user in this room, so no recipient is needed. On success the
     * dialog closes without posting any chat message.
     */
    private void selfUse(PropInfo selectProp) {
        if (selectProp == null) {
            ToastUtils.toastS("请选择要使用的道具！");
            return;
        }
        showLoadingDialog();
        HttpRequest.getApiImpl().useProp(String.valueOf(selectProp.getId()), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("使用成功");
                            dismiss();
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });


    }

    private void giveProp(PropInfo selectProp) {
        if (selectProp == null) {
            ToastUtils.toastS("请选择要发送的道具！");
            return;
        }
        // With no recipient, nothing is sent: the user is prompted and the picker opens instead.
        if (micDataListBean == null) {
            ToastUtils.toastS("请选择要赠送的人！");
            showSelectGiveUserDIalog();
            return;
        }
        showLoadingDialog();
        HttpRequest.getApiImpl().giveProp(String.valueOf(selectProp.getId()), micDataListBean.getId(), VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        if (netResponse.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("赠送成功");
                            //发送房间消息
                            GiftInfo giftInfo = new GiftInfo();
                            giftInfo.setGiftId(selectProp.getId());
                            // The prop is recast as a GiftInfo so sendMessage can announce it as a
                            // gift. Its display name joins the prop name and the type name, and
                            // the count is always 1.
                            giftInfo.setGiftName(selectProp.getName() + selectProp.getTypeName());
                            giftInfo.setGiftIcon(selectProp.getImgUrlByType());
                            giftInfo.setSvga(selectProp.getDynamicUrl());
                            sendMessage(giftInfo, 1);
                            dismiss();
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });


    }

    private void defSelectUser() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // When mic status is not 1 and an owner is known, the recipient is reset to the owner
        // every time this runs, including on each tab change, which overrides any earlier choice.
        // Otherwise an existing choice is kept, and only a null recipient falls back to the first
        // mic entry. An empty mic list leaves it null.
        if (roomInfo != null && roomInfo.getHomeOwner() != null && roomInfo.getMicStatus() != 1) {
            VoiceUserInfo homeOwner = roomInfo.getHomeOwner();
            micDataListBean = new MicListInfo.MicDataListBean();
            micDataListBean.setId(homeOwner.getId());
            micDataListBean.setUserName(homeOwner.getUserName());
            micDataListBean.setAvatar(homeOwner.getAvatar());
        } else {
            List<MicListInfo.MicDataListBean> micList = VoiceRoomManage.getInstance().getMicList();
            if (!ListUtils.isEmpty(micList) && micDataListBean == null) {
                micDataListBean = micList.get(0);
            }
        }
        updateSelectUserUI();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mDgvLayoutSelectUser.setOnClickListener(v -> {
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            // When mic status is not 1, the recipient is pinned to the owner by defSelectUser, so
            // tapping the header does nothing. On the family gift tab (index 1) the picker is not
            // offered either.
            if (roomInfo != null && roomInfo.getMicStatus() != 1) {
                return;
            }
            if (fragmentPosition != 1) {
                showSelectGiveUserDIalog();
            }
        });
    }

    private void showSelectGiveUserDIalog() {
        SelectGiveUserDialog selectGiveUserDialog = new SelectGiveUserDialog();
        selectGiveUserDialog.setOnSelectGiveUserListener(micDataListBean -> {
            // The picked user replaces the current recipient and the header is redrawn straight
            // away.
            this.micDataListBean = micDataListBean;
            updateSelectUserUI();
        });
        selectGiveUserDialog.show(getChildFragmentManager(), "gift");
    }

    private void updateSelectUserUI() {
        // With no recipient, the header hides the give label and the avatar and shows a prompt in
        // place of the name.
        if (micDataListBean == null) {
            mDgvTvGive.setVisibility(View.GONE);
            mDgvIvUserIcon.setVisibility(View.GONE);
            mDgvIvUserName.setText("选择要赠送的人");
        } else {
            mDgvTvGive.setVisibility(View.VISIBLE);
            mDgvIvUserIcon.setVisibility(View.VISIBLE);
            VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), micDataListBean.getAvatar(), mDgvIvUserIcon, R.mipmap.voice_sdk_def_icon);
            mDgvIvUserName.setText(micDataListBean.getUserName());
        }
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo != null) {
            // The arrow is shown only when mic status is 1, which matches when a tap on the header
            // can open the picker. setBounds is required because setCompoundDrawables draws a
            // drawable at its existing bounds.
            Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.voice_sdk_black_right_arrow_vs);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            mDgvIvUserName.setCompoundDrawables(null, null, roomInfo.getMicStatus() != 1 ? null : rightDrawable, null);
        }
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }


    private Subscription sendGiftSubscribe;

    private void sendGift(GiftInfo selectGift, int count, int giftType) {
        // The checks run in this order: guest login, selected gift, recipient, room info and
        // count. A failure stops the send before the loading dialog is shown.
        if (LoginManager.getInstance().isGuestAndLogin(getContext())) return;
        if (selectGift == null) {
            ToastUtils.toastS("请选择要发送的礼物！");
            return;
        }
        if (micDataListBean == null) {
            ToastUtils.toastS("请选择要赠送的人！");
            showSelectGiveUserDIalog();
            return;
        }
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            ToastUtils.toastS("房间信息未获取到");
            return;
        }
        if (count <= 0) {
            ToastUtils.toastS("数量不能为0");
            return;
        }
        showLoadingDialog();
        // Only one gift request runs at a time. A new send cancels the previous one, so the older
        // response cannot show a toast or dismiss the dialog.
        if (sendGiftSubscribe != null) {
            sendGiftSubscribe.unsubscribe();
        }
        // The recipient id is sent as a String, alongside the room id and the giftType (1 or 2)
        // chosen by the calling tab.
        sendGiftSubscribe = HttpRequest.getApiImpl().sendGift(selectGift.getGiftId(), count,
                String.valueOf(micDataListBean.getId()), roomInfo.getId(), giftType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<GiftListResp>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                        //余额不足，显示充值弹窗
                        if ("user_coin_not_enough".equals(e.getErrorCode())) {
                            showExchangeDialog();
                        }
                    }

                    @Override
                    public void onNext(GiftListResp giftListResp) {
                        // Unlike the other requests in this dialog, onNext does no isSuccess
                        // check; the stream has already passed through RxUtils.handleResult().
                        dismissLoadingDialog();
                        ToastUtils.toastS("赠送成功");
                        sendMessage(selectGift, count);
                        dismiss();
                    }
                });


    }

    private void showExchangeDialog() {
        DefHintDialog.DefHintBuilder builder = new DefHintDialog.DefHintBuilder();
        builder.content("账户余额不足，请立即充值！")
                .leftButtonText("算了")
                .rightButtonText("立即充值")
                .onRightButtonClickListener(tempDialog -> {
                    CallbackManager.getInstance().callExchangeCoin(getContext());
                    return false;
                })
                .build().show(getChildFragmentManager(), "Exchange");
    }

    /**
     * Builds a type-101 TextMessage that carries the gift, the count, the receiver taken from
     * micDataListBean and the current user with the room role attached. Callers have already
     * checked that the recipient and the room info are non-null. A gift counts as category 1 when
     * isEffects() is true and 0 otherwise.
     */
    private void sendMessage(GiftInfo selectGift, int giftNum) {
        TextMessage textMessage = new TextMessage();
        GiftMessage giftMessage = new GiftMessage();
        GiftMessage.GiftInfo giftInfo = new GiftMessage.GiftInfo();
        giftInfo.setGiftName(selectGift.getGiftName());
        giftInfo.setGiftIcon(selectGift.getGiftIcon());
        giftInfo.setGiftId(selectGift.getGiftId());
        giftInfo.setGiftPrice(selectGift.getAmount());
        giftInfo.setGiftCategory(selectGift.isEffects() ? 1 : 0);
        giftInfo.setSvga(selectGift.getSvga());
        giftMessage.setGiftItem(giftInfo);
        VoiceUserInfo receiver = new VoiceUserInfo();
        receiver.setUserName(micDataListBean.getUserName());
        receiver.setAvatar(micDataListBean.getAvatar());
        receiver.setId(micDataListBean.getId());
        giftMessage.setReceiver(receiver);
        giftMessage.setGiftNum(giftNum);
        textMessage.setGiftModel(giftMessage);
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        voiceUserInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        textMessage.setUserInfo(voiceUserInfo);
        textMessage.setMessageType(101);
        // The message is first added to the local room message list through the event bus. It is
        // then wrapped in a ChatMessage, serialized with Gson and handed to RtmManager.
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, textMessage));
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setContent(textMessage);
        chatMessage.setMessageType(101);
        String json = new Gson().toJson(chatMessage);
        LogUtils.i("send gift message > " + json);
        RtmManager.getInstance().sendMessage(json, null);
    }

    /**
     * 设置弹窗高度
     */
    @Override
    protected int setDialogHeight() {
        // Example: if the decor view measures 800 and viewPagerHeight is 600, the result is 800;
        // if the decor view measures 500, the result is 600 + 500 = 1100.
        if (viewPagerHeight == 0) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int decorViewHeight = getDialog().getWindow().getDecorView().getMeasuredHeight();
        return decorViewHeight > viewPagerHeight ? decorViewHeight : viewPagerHeight + decorViewHeight;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getEventType();
        // A JOIN_FAMILY event switches the label to the view-family text. A FAMILY_SENG_GIFT event
        // jumps to the family gift tab at index 1.
        if (eventType == MessageEvent.JOIN_FAMILY) {
            mJoinFans.setText("查看家族");
        } else if (eventType == MessageEvent.FAMILY_SENG_GIFT) {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the tab index so a re-created view starts in step with the pager's first page.
        // Any pending gift request is cancelled before the event bus registration is removed.
        fragmentPosition = 0;
        if (sendGiftSubscribe != null) {
            sendGiftSubscribe.unsubscribe();
        }
        VoiceEventBus.unregister(this);
    }
}
