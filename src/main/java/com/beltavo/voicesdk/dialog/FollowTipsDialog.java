/*
 * Shows a dialog that invites the user to follow the current room's owner. The room cover, the
 * owner's avatar with pendant, the name and level, and the room title all come from
 * VoiceRoomManage's room info. The follow button sends an attentionUser request for the owner. On
 * success it closes the dialog and posts a FOLLOW_USER event on VoiceEventBus. The one pending
 * request is kept in a field, so a repeat tap or destroying the view cancels it.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.IconHelper;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.HeadPendantView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.UserNameView;

import rx.Subscription;

public class FollowTipsDialog extends BaseDialogFragment {
    private TextView mDftPackUp;
    private ImageView mDftIvCover;
    private HeadPendantView mDftIvUserIcon;
    private UserNameView mDftTvUserName;
    private TextView mDftTvTitle;
    private TextView mDftBtFollow;
    private ImageView mHomeOwner;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_follow_tips_vs;
    }

    @Override
    protected void initView(View view) {
        mDftPackUp = (TextView) view.findViewById(R.id.dft_pack_up);
        mDftIvCover = (ImageView) view.findViewById(R.id.dft_iv_cover);
        mDftIvUserIcon = (HeadPendantView) view.findViewById(R.id.dft_iv_user_icon);
        mDftTvUserName = (UserNameView) view.findViewById(R.id.dft_user_name);
        mDftTvTitle = (TextView) view.findViewById(R.id.dft_tv_title);
        mDftBtFollow = (TextView) view.findViewById(R.id.dft_bt_follow);
        mHomeOwner = (ImageView) view.findViewById(R.id.dftv_iv_home_owner);
        mDftTvUserName.setTextColor(R.color.white);
        // The owner badge icon is looked up by the "homeowner" key, with a bundled mipmap as the
        // default image.
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), IconHelper.getIconUrlByKey("homeowner"), mHomeOwner, R.mipmap.voice_live_fangzhu_normal_vs);
    }

    @Override
    protected void initData() {
        // updateUI writes to the views bound in initView, so those views must already exist when
        // this runs.
        updateUI();
    }

    private void updateUI() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // Without room info the views keep whatever the layout gives them.
        if (roomInfo == null) {
            return;
        }
        VoiceConfig.getInstance().getImageLoadEngine().load(getContext(), roomInfo.getBackGroundImgUrl(), mDftIvCover, R.mipmap.voice_sdk_horizontal_cover_def);
        VoiceUserInfo homeOwner = roomInfo.getHomeOwner();
        mDftIvUserIcon.setHeadPendant(homeOwner.getAvatar(), homeOwner.getAvatarBorder(), homeOwner.getAvatarBorderGif());
        mDftTvUserName.updateUI(homeOwner.getUserName(), homeOwner.getShowLevel());
        mDftTvTitle.setText(roomInfo.getTitle());
    }

    @Override
    protected void initListener() {
        mDftPackUp.setOnClickListener(v -> dismiss());
        mDftBtFollow.setOnClickListener(v -> follow());
    }

    /**
     * Holds the current follow request so a later tap or onDestroyView can cancel it; it stays
     * non-null after the request completes.
     */
    private Subscription subscribe;

    private void follow() {
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        showLoadingDialog();
        // Drops any earlier follow request still running, so only the latest response hides the
        // loading dialog and dismisses.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // The owner id is sent as a String, and the same fixed second argument 1 is sent on every
        // follow.
        subscribe = HttpRequest.getApiImpl().attentionUser(String.valueOf(roomInfo.getHomeOwner().getId()), 1)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        // A response that arrives but reports failure goes through onError too, so
                        // both kinds of failure hide the loading dialog and show the message as a
                        // toast.
                        if (netResponse.isSuccess()) {
                            dismissLoadingDialog();
                            ToastUtils.toastS("关注成功");
                            dismiss();
                            // The event is posted only after a successful follow, so FOLLOW_USER
                            // subscribers are told only when the server accepted it.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.FOLLOW_USER));
                        } else {
                            onError(ApiHttpException.createError(netResponse));
                        }
                    }
                });
    }


    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_gift_hint_style;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the callbacks from touching the loading dialog or calling dismiss
        // after the view is gone.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
