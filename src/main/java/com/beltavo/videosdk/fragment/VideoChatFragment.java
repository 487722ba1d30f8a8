/*
 * Shows the room's chat list and a footer line that announces who entered, and keeps both current
 * from event-bus messages. The fragment registers with VoiceEventBus in initListener and
 * unregisters in onDestroy. The chat view is bound to VoiceRoomManage's shared message list.
 * Incoming chat messages are appended through that same manager. Gift payloads also queue an
 * animation in GiftAnimationManager unless VideoRoomManager reports a lock.
 */
package com.beltavo.videosdk.fragment;

import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VideoRoomManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.UserComingContent;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.anim.AnimMessage;
import com.beltavo.voicesdk.anim.GiftAnimationManager;
import com.beltavo.voicesdk.view.ChatListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChatFragment extends BaseFragment {
    private ChatListView mChatListView;
    private TextView comingMessageView;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video_chat_vs;
    }

    @Override
    protected void initViews(View contentView) {
        initView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        VoiceEventBus.register(this);
    }

    private void initView() {
        mChatListView = rootView.findViewById(R.id.vv_chatList);
        comingMessageView = rootView.findViewById(R.id.footMessage);
        initChatContent();
        // The view shows the manager's list itself, so messages added later through
        // VoiceRoomManage.addChatMessage land in the list this view is bound to.
        mChatListView.setMessageListData(VoiceRoomManage.getInstance().getMessageList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener, so no events are delivered after the
        // fragment is destroyed.
        VoiceEventBus.unregister(this);
    }

    private void initChatContent() {
        mChatListView.addHeaderView(null, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getEventType();
        if (eventType == MessageEvent.room_join_room_tip) {//某用户进入房间
            // Serializing the payload and parsing it back turns whatever object the event carries
            // into a UserComingContent. The result is dereferenced with no null check, so the
            // payload must be present.
            UserComingContent content = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(event.getData()), UserComingContent.class);
            comingMessageView.setVisibility(View.VISIBLE);
            comingMessageView.setText(mChatListView.getFootText(content.getUserName()));
        } else if (eventType == MessageEvent.room_join_voice_room) {//自己加入房间
            // The header is added again when the user joins, as in initView.
            initChatContent();
            comingMessageView.setVisibility(View.VISIBLE);
            comingMessageView.setText(mChatListView.getFootText(LoginManager.getInstance().getVoiceUserInfo().getUserName()));
        } else if (eventType == MessageEvent.room_add_message_to_list) {//收到房间聊天内容
            // A direct cast, so this event type must carry a TextMessage. Only type 101 also
            // queues an animation, and every message is still appended to the chat.
            TextMessage data = (TextMessage) event.getData();
            if (data.getMessageType() == 101) {
                addGiftAnim(data);
            }
            VoiceRoomManage.getInstance().addChatMessage(data);
        } else if (eventType == MessageEvent.MESSAGE_TEXT_GIFT) {//房间礼物打赏
            String jsonStr = GsonAdapter.getGson().toJson(event.getData());
            TextMessage message = GsonAdapter.getGson().fromJson(jsonStr, TextMessage.class);
            addGiftAnim(message);
        }
    }

    private void addGiftAnim(final TextMessage message) {
        // While locked, the gift is dropped and no animation is queued.
        if (VideoRoomManager.getInstance().isLock()) return;
        // Needs userInfo, giftModel and its giftItem to be present on the message.
        GiftAnimationManager.addAnimalMessage(new AnimMessage(message.getUserInfo().getUserName(), message.getUserInfo().getAvatar(), message.getGiftModel().getGiftNum(), message.getGiftModel().getGiftItem().getGiftName(),
                message.getGiftModel().getGiftItem().getGiftIcon()));
    }
}
