/*
 * Room chat screen that fills a ranking strip, a chat list and a bottom bar from the room state
 * held by VoiceRoomManage, then keeps them current from event-bus messages. updateUI rebuilds the
 * chat header and message list from the stored room info and refreshes the bottom bar. It runs
 * once in initViews and again when the local user joins. Other events show a join notice in the
 * footer text, replace the ranking list, or refresh only the bottom bar after seat changes.
 */
package com.beltavo.voicesdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.UserComingContent;
import com.beltavo.voicebase.model.VoiceRoomRankInfo;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.view.BottomView;
import com.beltavo.voicesdk.view.ChatListView;
import com.beltavo.voicesdk.view.RankingView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间内聊天界面
 */
public class VoiceRoomChatFragment extends BaseFragment {
    private RankingView mRankingView;
    private ChatListView mChatListView;
    private TextView comingMessageView;
    private BottomView mBottomView;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_voice_room_chat_vs;
    }

    @Override
    protected void initViews(View view) {
        mChatListView = view.findViewById(R.id.chatListView);
        comingMessageView = view.findViewById(R.id.footMessage);
        mRankingView = view.findViewById(R.id.rankingView);
        mBottomView = view.findViewById(R.id.bottomView);
        VoiceEventBus.register(this);
        // Runs after registering, so room data already held by VoiceRoomManage shows at once.
        updateUI();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    /**
     * With no room info yet, the header and message list are left as they are, but the bottom bar
     * is still refreshed.
     */
    public void updateUI() {
        VoiceRoomResp roomResp = VoiceRoomManage.getInstance().getRoomInfo();
        if (null != roomResp) {
            if (!TextUtils.isEmpty(roomResp.getContent())) {
                // Null or empty content takes the null branch, so the header is set on both paths
                // with the same flag.
                mChatListView.addHeaderView(roomResp.getContent(), true);
            } else {
                mChatListView.addHeaderView(null, true);
            }

            mChatListView.setMessageListData(VoiceRoomManage.getInstance().getMessageList());
            mBottomView.setMemeVisibility();
        }

        updateBottomView();
    }

    /**
     * Refreshes the mute button and meme visibility together, and seat_list events call only this
     * method.
     */
    public void updateBottomView() {
        mBottomView.updateMuteBtn();
        mBottomView.setMemeVisibility();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int type = event.getEventType();
        if (type == MessageEvent.room_join_voice_room) {
            updateUI();
            comingMessageView.setVisibility(View.VISIBLE);
            // A local join uses the logged-in user's name for the footer notice.
            comingMessageView.setText(mChatListView.getFootText(LoginManager.getInstance().getVoiceUserInfo().getUserName()));
            return;
        }

        if (type == MessageEvent.room_join_room_tip) {
            // event data is re-serialized to map it onto the model type
            UserComingContent comingContent = GsonAdapter.getGson()
                    .fromJson(GsonAdapter.getGson().toJson(event.getData()), UserComingContent.class);
            comingMessageView.setVisibility(View.VISIBLE);
            comingMessageView.setText(mChatListView.getFootText(comingContent.getUserName()));
            return;
        }

        if (type == MessageEvent.room_join_room_tip_self) {
            comingMessageView.setVisibility(View.VISIBLE);
            comingMessageView.setText(mChatListView.getFootText(LoginManager.getInstance().getVoiceUserInfo().getUserName()));
            return;
        }

        if (type == MessageEvent.room_user_rank) {
            // The data is serialized and parsed back with a TypeToken so that the list elements
            // become VoiceRoomRankInfo, and a null result leaves the ranking unchanged.
            String json = GsonAdapter.getGson().toJson(event.getData());
            Type type2 = new TypeToken<List<VoiceRoomRankInfo>>() {
            }.getType();
            List<VoiceRoomRankInfo> voiceRoomRankInfoList = GsonAdapter.getGson().fromJson(json, type2);
            if (null != voiceRoomRankInfoList) {
                mRankingView.notifyDataSetChanged(voiceRoomRankInfoList);
            }
            return;
        }

        // Seat changes only affect the bottom bar.
        if (type == MessageEvent.seat_list) {
            updateBottomView();
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews.
        VoiceEventBus.unregister(this);
    }

}
