/*
 * Shows a bottom-sheet grid of room actions and games and runs the chosen one. initView calls
 * initAdapter, which builds the item list from the current room type and whether the user owns the
 * room, then binds it to a four-column grid. A click dispatches on the item's id. Room-switch
 * entries go through a server permission check and a confirm dialog before the current room is
 * left. The two random games send a message over RTM and add it to the local chat list only after
 * the send succeeds. Other entries open another dialog, post an event or start an activity, then
 * close this sheet.
 */
package com.beltavo.voicesdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.HtmlActivity;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.model.InteractionGame;
import com.beltavo.voicesdk.questions.QuestionVoteMainDialog;
import com.google.gson.Gson;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Subscription;

/**
 * Holds the item list, the adapter and the pending permission request; the request is cancelled
 * when a new check starts and again in onDestroy.
 */
public class InteractionGameDialog extends BaseDialogFragment {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    /**
     * Refilled on each initAdapter call and used both as the adapter's data and by sendText to
     * look up the clicked item, so list positions and adapter positions match.
     */
    private List<InteractionGame> itemList = new ArrayList<>();
    private Context mContext;

    /**
     * Kept so a second permission check, or destroying the dialog, can cancel an earlier request
     * before its callbacks run.
     */
    private Subscription hasPermissionSubscribe;


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // The activity is stored as the context because later steps cast it to FragmentActivity to
        // get its fragment manager and to finish it.
        mContext = getActivity();
        initAdapter();
    }

    private void initAdapter() {
        // Cleared first so a repeated call does not duplicate entries.
        itemList.clear();
        // Read once here and captured by the click lambda, so clicks compare against the room type
        // at the time the grid was built.
        int roomType = VoiceRoomManage.getInstance().getRoomInfo().getType();
        // The set of items depends on the user. An owner in a chat room gets all 9 entries, an
        // owner in another room type gets 8 (no id 6), and a non-owner gets 4 (ids 4, 5, 7, 9).
        if(VoiceRoomManage.getInstance().isHouseOwner()){
            itemList.add(new InteractionGame(1, R.mipmap.icon_chat_normal_vs, "一起聊"));
            itemList.add(new InteractionGame(2, R.mipmap.live_chat_tagather, "一起看"));
            itemList.add(new InteractionGame(3, R.mipmap.icon_hear_normal_vs, "一起听"));
        }

        itemList.add(new InteractionGame(4, R.mipmap.voice_game_caiquan, "石头剪刀布"));
        itemList.add(new InteractionGame(5, R.mipmap.voice_game_png_4, "掷骰子"));

        if(roomType == VoiceRoomManage.ROOM_TYPE_CHAT && VoiceRoomManage.getInstance().isHouseOwner()){

            itemList.add(new InteractionGame(6, R.mipmap.icon_huahua_normal, "你画我猜"));
        }
        itemList.add(new InteractionGame(7, R.mipmap.youjiangwenda, "问答投票"));
        if(VoiceRoomManage.getInstance().isHouseOwner()) {
            itemList.add(new InteractionGame(8, R.mipmap.red_envelope_rain_hint_vs, "红包雨"));
        }
        itemList.add(new InteractionGame(9, R.mipmap.icon_niudanji_vs, "扭蛋机"));

        // Four columns, so the 9-item owner list fills two full rows plus one item.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<InteractionGame, BaseViewHolder>(R.layout.item_interaction_game_vs,itemList) {
            @Override
            protected void convert(BaseViewHolder helper, InteractionGame item) {
                VoiceConfig.getInstance().getImageLoadEngine().load(mContext,item.getGameImage(),  (ImageView) helper.getView(R.id.gameImage));

                helper.setText(R.id.gameName, item.getGameName());
            }
        };

        recyclerView.setAdapter(adapter);
        // Dispatch is by the item's fixed id, not by its position, because the position of an id
        // changes with the filtered list. Ids 7 and 9 skip the guest-login check that the others
        // run first.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InteractionGame interactionGame = (InteractionGame) adapter.getItem(position);
            if (interactionGame.getId() == 1) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                // If the room is already of the requested type there is nothing to switch, and the
                // sheet just closes. Otherwise the server must grant permission for that room
                // type.
                if(roomType == VoiceRoomManage.ROOM_TYPE_CHAT){
                    dismiss();
                }else {
                    checkPermission(VoiceRoomManage.ROOM_TYPE_CHAT);
                }
            } else if (interactionGame.getId() == 2) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                if(roomType == VoiceRoomManage.ROOM_TYPE_VIDEO){
                    dismiss();
                }else {
                    checkPermission(VoiceRoomManage.ROOM_TYPE_VIDEO);
                }
            } else if (interactionGame.getId() == 3) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                if(roomType == VoiceRoomManage.ROOM_TYPE_MV) {
                    dismiss();
                }else {
                    checkPermission(VoiceRoomManage.ROOM_TYPE_MV);
                }
            } else if (interactionGame.getId() == 4) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                // The value is in 1..3 and is sent as the gif random field; the receiver
                // interprets it.
                sendText(randomNumber(1, 3), position);
                dismiss();
            } else if (interactionGame.getId() == 5) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                // The dice range 4..9 gives six values; the lambda's position picks the item whose
                // name goes in the message.
                sendText(randomNumber(4, 9), position);
                dismiss();
            } else if (interactionGame.getId() == 6) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                //你画我猜
                VoiceEventBus.post(new MessageEvent(MessageEvent.lk_guess));
                dismiss();
            }else if (interactionGame.getId() == 7) {
                QuestionVoteMainDialog showDialog = new QuestionVoteMainDialog();
                showDialog.show(getActivity().getSupportFragmentManager(), this.getClass().getSimpleName());
                dismiss();
            } else if (interactionGame.getId() == 8) {
                if(LoginManager.getInstance().isGuestAndLogin(mContext))
                    return;
                SendRedEnvelopeDialog showDialog = new SendRedEnvelopeDialog();
                showDialog.show(getActivity().getSupportFragmentManager(), "sendRed");
                dismiss();
            }else if (interactionGame.getId() == 9) {
                HtmlActivity.instance(mContext, 0);
                dismiss();
            }
        });
    }

    private void checkPermission(int roomType){
        // The loading dialog is dismissed on both the error and the success path.
        showLoadingDialog();
        if(hasPermissionSubscribe != null){
            hasPermissionSubscribe.unsubscribe();
        }
        // Results are delivered through RxUtils.handleResult, which hands onNext a Boolean. A true
        // value opens the confirm-switch dialog; a false value only shows a toast and leaves this
        // sheet open.
        hasPermissionSubscribe = HttpRequest.getApiImpl().hasPermission(roomType).compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult()).subscribe(new HttpSubscriber<Boolean>() {
            @Override
            protected void onError(ApiHttpException e) {
                ToastUtils.toastS(e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onNext(Boolean o) {
                dismissLoadingDialog();
                if(o){
                    // The confirm dialog is shown on the activity's fragment manager, not this
                    // fragment's, so it stays up after the dismiss that follows.
                    showAllVideoDialog(roomType);
                    dismiss();
                }else {
                    ToastUtils.toastS("你暂未达到开房权限！");
                }
            }
        });
    }


    /**
     * On confirm, the current room is exited and its activity finished before CreateDialogActivity
     * is shown with the requested room type.
     */
    private void showAllVideoDialog(int roomType){
        DefHintDialog dialog = new DefHintDialog.DefHintBuilder()
                .content("确定退出当前房间，并切换房间吗？")
                .rightButtonText("切换")
                .onRightButtonClickListener(dialog1 -> {
                    exitCurrentRoom();
                    CreateDialogActivity.show(mContext,roomType);
                    return false;
                }).build();
        dialog.show(((FragmentActivity)mContext).getSupportFragmentManager(),"InterationGameDialog");
    }

    private void exitCurrentRoom() {
        // The second argument is passed as false; the activity is finished right after, so the
        // flow continues from CreateDialogActivity.
        VoiceRoomManage.getInstance().exitVoiceRoom(mContext,false);
        ((FragmentActivity)mContext).finish();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_interaction_game_vs;
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a permission request still in flight so its callbacks do not touch a destroyed
        // dialog.
        if(hasPermissionSubscribe != null){
            hasPermissionSubscribe.unsubscribe();
        }
    }

    // Random value between min and max inclusive
    private int randomNumber(int min, int max) {
        // nextInt(n) returns 0..n-1, so adding min gives min..max. For example, min 4 and max 9
        // gives nextInt(6) in 0..5, and adding 4 gives 4..9.
        return new Random().nextInt(max - min + 1) + min;
    }


    private void sendText(int gifRandom, int position) {
        ChatMessage chatMessage = new ChatMessage();
        TextMessage msg = new TextMessage();
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        // The room role is copied onto the user info before attaching it, so receivers see the
        // sender's role in this room.
        voiceUserInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        msg.setUserInfo(voiceUserInfo);
        // The inner text message and the outer chat message both carry type 102; they are set
        // separately and must agree.
        msg.setMessageType(102);
        //添加动画数据
        InteractionGame interactionGame = itemList.get(position);
        GifMessage gifMessage = new GifMessage();
        gifMessage.setGifRandom(gifRandom);
        gifMessage.setGifName(interactionGame.getGameName());
        msg.setGifAnimationModel(gifMessage);
        chatMessage.setContent(msg);
        chatMessage.setMessageType(102);
        // The chat message is serialized to JSON with Gson and sent over RTM. The message is
        // posted to the local list only on onSuccess, so a failed send adds nothing locally.
        RtmManager.getInstance().sendMessage(new Gson().toJson(chatMessage), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void paramT) {
                VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, msg));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }


}
