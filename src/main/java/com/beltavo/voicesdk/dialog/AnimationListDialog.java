/*
 * Bottom sheet that loads the animation catalog into a five-column grid behind a StatusViewLayout
 * and, on a tap, sends the chosen animation for the current user. loadData runs on open and again
 * from the status layout's reload action. Its subscription is kept so that view teardown can
 * cancel it. The dialog closes after any tap.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.widget.CustomBaseQuickAdapter;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicesdk.R;
import com.chad2.library.adapter.base2.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 麦上表情：选一个动画，在自己的麦位上播放并发给房间（消息类型 99）
 */
public class AnimationListDialog extends BaseDialogFragment {

    private StatusViewLayout statusViewLayout;
    private RecyclerView recyclerView;
    private CustomBaseQuickAdapter<AnimationResp, BaseViewHolder> adapter;
    /**
     * Holds the latest list request; each reload replaces it.
     */
    private Subscription subscription;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_animation_list_vs;
    }

    @Override
    protected void initView(View view) {
        statusViewLayout = view.findViewById(R.id.dal_status_layout);
        recyclerView = view.findViewById(R.id.dal_rlv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new CustomBaseQuickAdapter<AnimationResp, BaseViewHolder>(R.layout.item_animation_vs, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AnimationResp item) {
                VoiceConfig.getInstance().getImageLoadEngine().load(mContext, item.getAnimationIcon(), (ImageView) helper.getView(R.id.ia_iv_icon), R.mipmap.voice_sdk_def_icon);
                helper.setText(R.id.ia_tv_name, item.getAnimationName());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // The loading status is shown before each request, including reloads after an error.
        statusViewLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        subscription = HttpRequest.getApiImpl().getAnimationList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<AnimationResp>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        statusViewLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                    }

                    @Override
                    public void onNext(List<AnimationResp> list) {
                        // A null or empty list picks status 2 and any other list picks status 1;
                        // the data is set in both cases.
                        statusViewLayout.showStatus(ListUtils.isEmpty(list) ? 2 : 1);
                        adapter.setNewData(list);
                    }
                });
    }

    @Override
    protected void initListener() {
        statusViewLayout.setOnReloadListener(this::loadData);
        // The dialog closes on every tap, even when the position has no item and nothing is sent.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            AnimationResp item = adapter.getItem(position);
            if (item != null) {
                send(item);
            }
            dismiss();
        });
    }

    private void send(AnimationResp item) {
        // A fresh AnimationResp carries only the sender id from LoginManager plus the name, icon
        // and URL of the picked item; no other field of the catalog entry is set on it.
        AnimationResp resp = new AnimationResp();
        resp.setUserId(LoginManager.getInstance().getVoiceUserInfo().getId());
        resp.setAnimationName(item.getAnimationName());
        resp.setAnimationIcon(item.getAnimationIcon());
        resp.setAnimationUrl(item.getAnimationUrl());
        ChatMessage chatMessage = new ChatMessage();
        // The chat message wraps the same object that is posted locally, so both receivers get
        // identical content.
        chatMessage.setMessageType(ChatMessage.send_seat_animation);
        chatMessage.setContent(resp);
        // 自己的麦位先播放，再通过 rtm 发给房间
        VoiceEventBus.post(new MessageEvent(MessageEvent.send_seat_animation, resp));
        // Serialized with the shared Gson instance. Passing a null callback means the send result
        // is not observed here.
        RtmManager.getInstance().sendMessage(GsonAdapter.getGson().toJson(chatMessage), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the request keeps its callbacks from touching statusViewLayout and the
        // adapter after the view is destroyed.
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected int setDialogHeight() {
        // Height is 40% of the app screen height; for example, a 2000 px screen gives 800 px.
        return (int) (com.beltavo.voicebase.utils.ScreenUtils.getAppScreenHeight() * 0.4f);
    }
}
