/*
 * Turns each incoming room message, a JSON string, into a ChatMessage and dispatches on its
 * integer message type. Most branches convert the loosely typed content into a model class by
 * writing it back to JSON and parsing it again, then post a MessageEvent on VoiceEventBus. Some
 * branches first update shared state held by VoiceRoomManage, LoginManager, MusicManager or
 * RoomCallManager, so subscribers that read those managers see the new values. Chat-type messages
 * are also stored as TextMessage entries in the room chat list. History loading fetches one page
 * over HTTP, converts each entry with the same chat rules as live messages, and puts the entries
 * at the front of that list.
 */
package com.beltavo.voicebase.core;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.helper.ConfigHelper;
import com.beltavo.voicebase.manage.FamilyTaskManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.MusicManager;
import com.beltavo.voicebase.manage.RoomCallManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.AnimationResp;
import com.beltavo.voicebase.model.AnnouncementContent;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.BlackUserContent;
import com.beltavo.voicebase.model.ChatBubble;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.FamilyBuppleMessage;
import com.beltavo.voicebase.model.GuessInfoMessage;
import com.beltavo.voicebase.model.HistoryMessageInfo;
import com.beltavo.voicebase.model.JoinFamily;
import com.beltavo.voicebase.model.JoinRoomEffects;
import com.beltavo.voicebase.model.ListResponse;
import com.beltavo.voicebase.model.MediaResourceInfo;
import com.beltavo.voicebase.model.MicListInfo;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.model.RERCountDownInfo;
import com.beltavo.voicebase.model.RoomBgContent;
import com.beltavo.voicebase.model.RoomNameContent;
import com.beltavo.voicebase.model.RoomPeopleInfo;
import com.beltavo.voicebase.model.SendGiftWarmInfo;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.TwistedEggMachine;
import com.beltavo.voicebase.model.UpSeatState;
import com.beltavo.voicebase.model.UpdateFamilyName;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.model.WinningAnswers;
import com.beltavo.voicebase.model.message.RERBarrageContent;
import com.beltavo.voicebase.model.message.REROpenContent;
import com.beltavo.voicebase.model.message.RERWinContent;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscription;

import static com.beltavo.voicebase.network.GsonAdapter.getGson;

/**
 * Process-wide singleton with no per-instance state except the history-request subscription, so
 * all callers share one in-flight history load.
 */
public class MessageProcessingCenter {
    /**
     * Must be volatile for the double-checked locking in getInstance, so no thread can see a
     * reference to a partly constructed instance.
     */
    private static volatile MessageProcessingCenter messageProcessingCenter;

    private MessageProcessingCenter() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static MessageProcessingCenter getInstance() {
        if (messageProcessingCenter == null) {
            synchronized (MessageProcessingCenter.class) {
                if (messageProcessingCenter == null) {
                    messageProcessingCenter = new MessageProcessingCenter();
                }

            }
        }
        return messageProcessingCenter;
    }

    /**
     * Entry point for live room messages. Input that Gson parses to null, such as a null string,
     * is ignored. Type codes with no case below (for example 11, 23 or 33) are dropped silently
     * with no event.
     */
    public void messagePro(String message) {
        ChatMessage chatMessage = getGson().fromJson(message, ChatMessage.class);
        if (chatMessage != null) {
            switch (chatMessage.getMessageType()) {
                case 1:
                    //系统消息
                    VoiceEventBus.post(new MessageEvent(MessageEvent.without_attention_room_master, chatMessage.getContent()));
                    break;
                case 2:
                    //送礼
                    SendGiftWarmInfo giftWarmInfo = getGson().fromJson(getGson().toJson(chatMessage.getContent()), SendGiftWarmInfo.class);
                    VoiceEventBus.post(new MessageEvent(MessageEvent.send_gift_warm, giftWarmInfo));
                    break;
                case 3:
                    //房间人数数

                    int peopleNum = updateRoomPeople(chatMessage.getContent());
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_people_num, peopleNum));

                    break;
                case 4:
                    //房主公告
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_user_rank, chatMessage.getContent()));
                    break;
                case 5:
                    //系统广播
                    VoiceEventBus.post(new MessageEvent(MessageEvent.offline_warn, chatMessage.getContent()));

                    break;
                case 6://麦位更新
                    // Replaces the stored seat list and posts the whole MicListInfo, not just the
                    // list.
                    updateSeatList(chatMessage.getContent());
                    break;
                case 7://房间背景
                    processRoomBg(chatMessage);
                    break;
                case 8://混响音
                    processMusic(chatMessage);
                    break;
                case 9://房间公告
                    processAnnouncement(chatMessage);
                    break;
                case 10:
                    //礼物全麦展示
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_invite_up_seat, chatMessage.getContent()));
                    break;
                case 12:
                    //游戏更新
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_join_room_tip, chatMessage.getContent()));
                    break;
                case 13:
                    //后台喊话
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_homeowner_exit_room, chatMessage.getContent()));
                    break;
                case 14:
                    //收到其他用户申请
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_black_user, chatMessage.getContent()));
                    break;
                case 15:
                    processRoomManager(chatMessage);
                    //房间管理同步
                    break;
                // This branch carries no payload: RoomCallManager reloads its data itself, and no
                // event is posted here.
                case 16:
                    //通话请求更新
                    RoomCallManager.getInstance().updateData();
                    break;
                case 17:
                    processRoomName(chatMessage);
                    break;
                case 18:
                    VoiceEventBus.post(new MessageEvent(MessageEvent.room_out_room_user, chatMessage.getContent()));
                    break;
                case 19:
                    VoiceEventBus.post(new MessageEvent(MessageEvent.manager_down_user_seat, chatMessage.getContent()));
                    break;
                case 20:
                    VoiceEventBus.post(new MessageEvent(MessageEvent.manager_close_user_seat_wheat, chatMessage.getContent()));
                    break;
                case 21:
                    VoiceEventBus.post(new MessageEvent(MessageEvent.manager_open_user_seat_wheat, chatMessage.getContent()));
                    break;
                case 22://点歌暂停
                    // The branch depends on the current room. A room of type 2 routes the content
                    // to MusicManager, any other type posts a video-state event, and if no room
                    // info is cached the message is dropped.
                    VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                    if (roomInfo != null){
                        if (roomInfo.getType() == 2){
                            processMusicChange(chatMessage);
                        }else {
                            processVideoPlayState(chatMessage);

                        }
                    }

                    break;
                case 24:
                    VoiceEventBus.post(new MessageEvent(MessageEvent.delete_user_chat_history, chatMessage.getContent()));
                    break;
                case 25:
                    // The content is parsed as a bare JSON number and unboxed to int before it is
                    // posted.
                    int integer = getGson().fromJson(getGson().toJson(chatMessage.getContent()), Integer.class);
                    VoiceEventBus.post(new MessageEvent(MessageEvent.video_update_play_mode, integer));
                    break;
                case 26:
                    VoiceEventBus.post(new MessageEvent(MessageEvent.update_word_list, chatMessage.getContent()));

                    break;
                case 27:
                    // Re-initializes ConfigHelper and posts no event, so listeners learn of the
                    // change only through ConfigHelper.
                    ConfigHelper.init();
                    //刷新广场本地配置
                    break;
                case 28:
                    UpSeatState upSeatState = getGson().fromJson(getGson().toJson(chatMessage.getContent()), UpSeatState.class);
                    // The state is stored in VoiceRoomManage before the event is posted, so a
                    // subscriber that queries the manager gets the same object.
                    VoiceRoomManage.getInstance().setUpSeatState(upSeatState);
                    VoiceEventBus.post(new MessageEvent(MessageEvent.apply_up_seat_state, upSeatState));
                    break;
                case 29:
                    //竞猜开奖
                    processOpenWinningAnswer(chatMessage);
                    break;
                case 30:
                    //使用道具
                    processUseProp(chatMessage.getContent());
                    break;
                case 31:
                    processWinningAnswers(chatMessage);
                    //竞猜开始
                    break;
                case 32:
                    processWelcome(chatMessage);
                    break;
                case 34:
                    processRedEnvelopeRainCountDown(chatMessage);
                    break;
                case 35:
                    processRedEnvelopeRainBarrage(chatMessage);
                    break;
                case 36:
                    processRedEnvelopeRainWin(chatMessage);
                    break;
                case 37:
                    processRedEnvelopeRainStart(chatMessage);
                    break;
                case 38:
                    processTwistedEggMachineWin(chatMessage);
                    break;
                case 39:
                    processUpdateFamilyName(chatMessage);
                    break;
                case 40:
                    ProcessJoinRoomEffects(chatMessage);
                    break;
                case 41:
                    processJoinFamily(chatMessage);
                    break;
                // Types 42 and 43 share one handler, which branches on the type again to choose
                // between setting and clearing the bubble.
                case 42:
                case 43:
                    processFamilyBupple(chatMessage);
                    break;

                case 99:
                    // Seat animation content is passed on as AnimationResp without touching any
                    // cached state.
                    AnimationResp resp = getGson().fromJson(getGson().toJson(chatMessage.getContent()), AnimationResp.class);
                    VoiceEventBus.post(new MessageEvent(MessageEvent.send_seat_animation, resp));
                    break;
                case 100://普通消息
                    // Each chat type posts the raw content first, then appends a TextMessage
                    // stamped with the same type code to the room chat list. The types 100, 101,
                    // 102 and 201 handled here are the same set processHistoryMessage accepts, so
                    // live and history chat entries look alike.
                    VoiceEventBus.post(new MessageEvent(MessageEvent.MESSAGE_TEXT, chatMessage.getContent()));
                    VoiceRoomManage.getInstance().addChatMessage(processChatMessage(chatMessage, 100));
                    break;
                case 101://转盘消息
                    VoiceEventBus.post(new MessageEvent(MessageEvent.MESSAGE_TEXT_GIFT, chatMessage.getContent()));
                    VoiceRoomManage.getInstance().addChatMessage(processChatMessage(chatMessage, 101));
                    break;
                case 102://活动消息
                    VoiceEventBus.post(new MessageEvent(MessageEvent.MESSAGE_TEXT_GIT, chatMessage.getContent()));
                    VoiceRoomManage.getInstance().addChatMessage(processChatMessage(chatMessage, 102));
                    break;
                case 201://提示消息
                    VoiceEventBus.post(new MessageEvent(MessageEvent.MESSAGE_TEXT_ANSWER, chatMessage.getContent()));
                    VoiceRoomManage.getInstance().addChatMessage(processChatMessage(chatMessage, 201));
                    break;
                case 200://竞猜文字
                    // Unlike the chat types, type 200 is only posted as an event and is not added
                    // to the chat list.
                    GuessInfoMessage guessInfoMessage = getGson().fromJson(getGson().toJson(chatMessage.getContent()), GuessInfoMessage.class);
                    VoiceEventBus.post(new MessageEvent(MessageEvent.lk_guess_open_close, guessInfoMessage));
                    break;

            }
        }
    }

    /**
     * The red-envelope handlers for types 34 to 37 each only convert the content to their model
     * and post it; they keep no state.
     */
    private void processRedEnvelopeRainStart(ChatMessage chatMessage) {
        REROpenContent rerOpenContent = getGson().fromJson(getGson().toJson(chatMessage.getContent()), REROpenContent.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.RED_ENVELOPE_RAIN_OPEN, rerOpenContent));
    }

    private void processRedEnvelopeRainWin(ChatMessage chatMessage) {
        RERWinContent rerWinContent = getGson().fromJson(getGson().toJson(chatMessage.getContent()), RERWinContent.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.RED_ENVELOPE_RAIN_WIN, rerWinContent));
    }

    private void processRedEnvelopeRainBarrage(ChatMessage chatMessage) {
        RERBarrageContent rerBarrageContent = getGson().fromJson(getGson().toJson(chatMessage.getContent()), RERBarrageContent.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.RED_ENVELOPE_RAIN_BARRAGE, rerBarrageContent));
    }

    private void processRedEnvelopeRainCountDown(ChatMessage chatMessage) {
        RERCountDownInfo rerCountDownInfo = getGson().fromJson(getGson().toJson(chatMessage.getContent()), RERCountDownInfo.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.RED_ENVELOPE_RAIN_COUNT_DOWN, rerCountDownInfo));

    }

    /**
     * Applies a family title change. If the current user is the room owner, the title from the
     * message is written straight into the cached room member info and the logged-in user.
     */
    private void processUpdateFamilyName(ChatMessage chatMessage) {
        UpdateFamilyName updateFamilyName = getGson().fromJson(getGson().toJson(chatMessage.getContent()), UpdateFamilyName.class);
        // Other users fetch their own user info for the current room instead and take the title
        // the server returns. For them the event is posted only after that request succeeds; on
        // failure the error is logged and no event is posted.
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            if (roomInfo != null) {
                roomInfo.getMemberInfoResp().setMemberTitle(updateFamilyName.getFamilyTitle());
            }
            LoginManager.getInstance().getVoiceUserInfo().setMemberTitle(updateFamilyName.getFamilyTitle());
            VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_FAMILY_NAME, updateFamilyName));
        } else {
            HttpRequest.getApiImpl().getUserInfoByUid(LoginManager.getInstance().getVoiceUserInfo().getId(), VoiceRoomManage.getInstance().getRoomId())
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribe(new HttpSubscriber<VoiceUserInfo>() {
                        @Override
                        protected void onError(ApiHttpException e) {
                            LogUtils.voice_e("LoginManager >> 更新用户信息失败:" + e.getMessage());
                        }

                        @Override
                        public void onNext(VoiceUserInfo responseInfo) {
                            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
                            if (roomInfo != null) {
                                roomInfo.getMemberInfoResp().setMemberTitle(responseInfo.getMemberTitle());
                            }
                            LoginManager.getInstance().getVoiceUserInfo().setMemberTitle(responseInfo.getMemberTitle());

                            // The event still carries the original message payload, not the
                            // refreshed server title, so subscribers that want the applied title
                            // should read it from LoginManager.
                            VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_FAMILY_NAME, updateFamilyName));
                            LogUtils.voice_i("LoginManager >> 更新用户成功:" + responseInfo);

                        }

                    });
        }


    }

    /**
     * Posts the join-room effect content unchanged; no cached state is updated.
     */
    private void ProcessJoinRoomEffects(ChatMessage chatMessage) {
        JoinRoomEffects joinRoomEffects = getGson().fromJson(getGson().toJson(chatMessage.getContent()), JoinRoomEffects.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.FAMILY_MEMBER_JOIN_ROOM_EFFECTS, joinRoomEffects));
    }

    /**
     * Acts only when the joining user id equals the logged-in user's id; joins by other users are
     * ignored and post no event.
     */
    private void processJoinFamily(ChatMessage chatMessage) {
        JoinFamily joinFamily = getGson().fromJson(getGson().toJson(chatMessage.getContent()), JoinFamily.class);
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        if (voiceUserInfo != null && joinFamily.getUserId().equals(voiceUserInfo.getId())) {
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            if (roomInfo != null) {
                roomInfo.getMemberInfoResp().setMemberTitle(joinFamily.getMemberTitle());
                roomInfo.getMemberInfoResp().setMemberLevel(joinFamily.getMemberLevel());
                roomInfo.getMemberInfoResp().setShowMemberLevel(joinFamily.getShowMemberLevel());
                // Sets the user's role in the cached room member info to 2 whenever the current
                // user joins a family.
                roomInfo.getMemberInfoResp().setUserRole(2);
            }
            voiceUserInfo.setMemberTitle(joinFamily.getMemberTitle());
            // The user info stores the member level as a String, so the numeric level from the
            // message is converted here.
            voiceUserInfo.setMemberLevel(String.valueOf(joinFamily.getMemberLevel()));
            voiceUserInfo.setFamilyJoin(true);
            // The family live task starts only after the local user fields are updated, and before
            // subscribers are notified.
            FamilyTaskManager.getInstance().startLiveTask();
            VoiceEventBus.post(new MessageEvent(MessageEvent.JOIN_FAMILY, joinFamily));
        }
    }

    /**
     * Both branches act only on the logged-in user, matched with Objects.equals so a null id on
     * either side gives a non-match instead of an exception.
     */
    private void processFamilyBupple(ChatMessage chatMessage) {
        FamilyBuppleMessage message = getGson().fromJson(getGson().toJson(chatMessage.getContent()), FamilyBuppleMessage.class);
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        if (chatMessage.getMessageType() == 42) {
            if (voiceUserInfo != null && Objects.equals(message.getUserId(), voiceUserInfo.getId())) {
                ChatBubble chatBubble = voiceUserInfo.getChatBubble();
                // Creates and attaches a bubble when none exists, so the picture setters below
                // always have a target.
                if (chatBubble == null) {
                    chatBubble = new ChatBubble();
                    voiceUserInfo.setChatBubble(chatBubble);
                }
                chatBubble.setLeftBubblePic(message.getLeftBubblePic());
                chatBubble.setRightBubblePic(message.getRightBubblePic());
                VoiceEventBus.post(new MessageEvent(MessageEvent.FAMILY_CHAT_BUPPLE, message));
            }
        } else if (chatMessage.getMessageType() == 43) {
            if (voiceUserInfo != null && Objects.equals(message.getUserId(), voiceUserInfo.getId())) {
                // Type 43 clears the bubble by replacing both the chat bubble and the family chat
                // bubble with fresh empty ChatBubble objects instead of setting null.
                voiceUserInfo.setChatBubble(new ChatBubble());
                voiceUserInfo.setFamilyChatBubble(new ChatBubble());
                VoiceEventBus.post(new MessageEvent(MessageEvent.FAMILY_CHAT_BUPPLE, message));
            }
        }


    }

    /**
     * Posts the prize content unchanged and keeps no state.
     */
    private void processTwistedEggMachineWin(ChatMessage chatMessage) {
        TwistedEggMachine twistedEggMachine = getGson().fromJson(getGson().toJson(chatMessage.getContent()), TwistedEggMachine.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.TWISTED_EGG_MACHINE_WIN, twistedEggMachine));
    }

    private void processWelcome(ChatMessage chatMessage) {
        // The content is expected to be a plain JSON string. It is stored as the room's welcome
        // message and no event is posted.
        String welcome = getGson().fromJson(getGson().toJson(chatMessage.getContent()), String.class);
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo != null) {
            roomInfo.setWelcomeMsg(welcome);
        }
    }

    /**
     * Type 1 updates avatar borders, type 2 updates chat bubbles, and the use_prop event is posted
     * for every type, including ones neither branch handles.
     */
    private void processUseProp(Object content) {
        PropInfo propInfo = getGson().fromJson(getGson().toJson(content), PropInfo.class);
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        // For type 1 the logged-in user's border is updated only when the ids match. Every seat
        // whose id matches is updated as well.
        if (propInfo.getType() == 1) {
            if (voiceUserInfo != null) {
                if (Objects.equals(propInfo.getUserId(), voiceUserInfo.getId())) {
                    voiceUserInfo.setAvatarBorder(propInfo.getStaticPic());
                    voiceUserInfo.setAvatarBorderGif(propInfo.getGifPic());
                }
            }
            List<MicListInfo.MicDataListBean> micList = VoiceRoomManage.getInstance().getMicList();
            // Any exception thrown while walking the seat list is printed and swallowed, so the
            // seat-list and use_prop events below are still posted.
            try {
                for (MicListInfo.MicDataListBean bean : micList) {
                    if (propInfo.getUserId().equals(bean.getId())) {
                        bean.setAvatarBorder(propInfo.getStaticPic());
                        bean.setAvatarBorderGif(propInfo.getGifPic());
                        LogUtils.e(GsonAdapter.getGson().toJson(bean));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            LogUtils.e(GsonAdapter.getGson().toJson(micList));
            // Here seat_list carries the bare list, while updateSeatList posts a MicListInfo under
            // the same event, so subscribers must accept both payload types.
            VoiceEventBus.post(new MessageEvent(MessageEvent.seat_list, micList));
        }

        if (voiceUserInfo != null) {
            if (Objects.equals(propInfo.getUserId(), voiceUserInfo.getId())) {
                // A chat bubble change is applied only to the logged-in user. A missing bubble is
                // created first, as in processFamilyBupple.
                if (propInfo.getType() == 2) {
                    ChatBubble chatBubble = voiceUserInfo.getChatBubble();
                    if (chatBubble == null) {
                        chatBubble = new ChatBubble();
                        voiceUserInfo.setChatBubble(chatBubble);
                    }
                    chatBubble.setLeftBubblePic(propInfo.getLeftBubblePic());
                    chatBubble.setRightBubblePic(propInfo.getRightBubblePic());

                }

            }
        }
        VoiceEventBus.post(new MessageEvent(MessageEvent.use_prop, propInfo));
    }

    /**
     * The caller passes the same code it switched on, so the stored message type matches the
     * original ChatMessage type.
     */
    private TextMessage processChatMessage(ChatMessage chatMessage, int type) {
        String message = getGson().toJson(chatMessage.getContent());

        TextMessage textMessage = getGson().fromJson(message, TextMessage.class);
        textMessage.setMessageType(type);
        return textMessage;

    }

    /**
     * Hands the parsed media resource to MusicManager; no event is posted from here.
     */
    private void processMusicChange(ChatMessage message) {
        MediaResourceInfo musicResp = getGson().fromJson(getGson().toJson(message.getContent()), MediaResourceInfo.class);
        MusicManager.getInstance().setCurrentResourceInfo(musicResp);
    }

    /**
     * BlackUserContent holds the user id in a type that is converted with String.valueOf before it
     * is compared with the logged-in user's String id.
     */
    private void processRoomManager(ChatMessage chatMessage) {
        BlackUserContent content = getGson().fromJson(getGson().toJson(chatMessage.getContent()), BlackUserContent.class);
        if (String.valueOf(content.getUserId()).equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
            if (roomInfo != null && voiceUserInfo != null && voiceUserInfo.getId().equals(String.valueOf(content.getUserId()))) {
                // Operate type 1 sets the cached role to "MANAGER"; any other value, not just a
                // specific revoke code, sets "NORMAL".
                if (content.getOperateType() == 1) {
                    roomInfo.setRole("MANAGER");
                } else {
                    roomInfo.setRole("NORMAL");
                }
            }

        }

        // Posted for every user's manager change, not only the local user's, so all clients can
        // refresh their lists.
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_set_manager, content));

    }

    /**
     * Changes the title on the cached room info and stores the same object back through
     * setRoomInfo before notifying subscribers. Announcement and background changes below follow
     * the same pattern.
     */
    private void processRoomName(ChatMessage chatMessage) {
        RoomNameContent content = getGson().fromJson(getGson().toJson(chatMessage.getContent()), RoomNameContent.class);
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        roomInfo.setTitle(content.getTitle());
        VoiceRoomManage.getInstance().setRoomInfo(roomInfo);
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_setting_room_name, content));

    }

    private void processAnnouncement(ChatMessage chatMessage) {
        AnnouncementContent content = getGson().fromJson(getGson().toJson(chatMessage.getContent()), AnnouncementContent.class);
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        roomInfo.setContent(content.getPostContent());
        VoiceRoomManage.getInstance().setRoomInfo(roomInfo);
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_announcement, content));

    }

    private void processRoomBg(ChatMessage chatMessage) {
        RoomBgContent content = getGson().fromJson(getGson().toJson(chatMessage.getContent()), RoomBgContent.class);
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        // The background id, name and URL are all copied, so a message that omits one of them
        // overwrites that field in the cached room info.
        roomInfo.setBackGroundImgId(content.getBackGroundImgId());
        roomInfo.setBackGroundImgName(content.getBackGroundImgName());
        roomInfo.setBackGroundImgUrl(content.getBackGroundImgUrl());
        VoiceRoomManage.getInstance().setRoomInfo(roomInfo);
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_bg, content));

    }

    /**
     * Does the same as processMusicChange; both store the resource in MusicManager only.
     */
    private void processMusic(ChatMessage chatMessage) {
        MediaResourceInfo musicResp = getGson().fromJson(getGson().toJson(chatMessage.getContent()), MediaResourceInfo.class);
        MusicManager.getInstance().setCurrentResourceInfo(musicResp);
    }

    /**
     * If the message reports 12 people, the cached room's enterNum becomes 12 and 12 is returned
     * for the event. With no cached room, 12 is still returned.
     */
    private int updateRoomPeople(Object content) {

        String string = getGson().toJson(content);
        RoomPeopleInfo roomPeopleInfo = getGson().fromJson(string, RoomPeopleInfo.class);
        int peopleNum = roomPeopleInfo.getPeopleNum();
        VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomInfo != null) {
            roomInfo.setEnterNum(peopleNum);
            VoiceRoomManage.getInstance().setRoomInfo(roomInfo);
        }
        return peopleNum;
    }

    private void updateSeatList(Object content) {
        String o = getGson().toJson(content);
        MicListInfo micListInfo = getGson().fromJson(o, MicListInfo.class);
        // Only the inner seat list is kept in VoiceRoomManage, while the event carries the full
        // MicListInfo.
        VoiceRoomManage.getInstance().setMicList(micListInfo.getMicDataList());
        VoiceEventBus.post(new MessageEvent(MessageEvent.seat_list, micListInfo));
    }


    /**
     * Holds the last history request so that a new call can cancel it.
     */
    private Subscription subscribe;

    /**
     * Cancels any earlier request first, so a slow older page cannot be added after a newer one.
     * The page and filter arguments are fixed, so only one page of up to 20 records is fetched per
     * call.
     */
    public void loadHistoryMessage(String currentTime) {
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = HttpRequest.getApiImpl().getHistoryMessageList(1, 20, currentTime, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<ListResponse<HistoryMessageInfo>>() {
                    @Override
                    public void onNext(ListResponse<HistoryMessageInfo> response) {
                        if (response == null) {
                            return;
                        }

                        // A null response or an empty record list returns early without posting
                        // UPDATE_FROM_HISTORY.
                        ArrayList<HistoryMessageInfo> records = response.getRecords();
                        if (ListUtils.isEmpty(records)) {
                            return;
                        }

                        ArrayList<TextMessage> list = new ArrayList<>();
                        for (HistoryMessageInfo historyMessageInfo : records) {
                            // Entries whose message is not one of the chat types come back null
                            // and are skipped.
                            TextMessage textMessage = processHistoryMessage(historyMessageInfo.getMsg());
                            if (textMessage != null) {
                                // Inserting each entry at index 0 reverses the server order:
                                // records A, B, C become C, B, A.
                                list.add(0, textMessage);
                            }
                        }
                        // The converted batch goes in at position 0, ahead of any live messages
                        // already in the list, and the event is posted only after the list has
                        // been updated.
                        VoiceRoomManage.getInstance().addChatMessage(list, 0);
                        VoiceEventBus.post(new MessageEvent(MessageEvent.UPDATE_FROM_HISTORY));

                    }

                    // Failures are ignored; no event is posted, so the view keeps its current
                    // messages.
                    @Override
                    protected void onError(ApiHttpException e) {

                    }
                });
    }


    /**
     * Public so callers can convert a single stored message. It returns a TextMessage only for
     * types 100, 101, 102 and 201, and null for any other type or for input that parses to null.
     */
    public TextMessage processHistoryMessage(String message) {

        ChatMessage chatMessage = getGson().fromJson(message, ChatMessage.class);
        if (chatMessage != null) {
            switch (chatMessage.getMessageType()) {
                case 100://普通消息
                    return processChatMessage(chatMessage, 100);

                case 101:
                    return processChatMessage(chatMessage, 101);

                case 102:
                    return processChatMessage(chatMessage, 102);
                case 201:
                    return processChatMessage(chatMessage, 201);
                default:
                    return null;
            }
        } else {
            return null;
        }


    }


    /**
     * Posts the parsed WinningAnswers content; no state is kept.
     */
    private void processWinningAnswers(ChatMessage chatMessage) {
        WinningAnswers winningAnswers = getGson().fromJson(getGson().toJson(chatMessage.getContent()), WinningAnswers.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.winning_answers, winningAnswers));
    }

    /**
     * Parses the content as AnswerNotification and posts it under open_winning_answer.
     */
    private void processOpenWinningAnswer(ChatMessage chatMessage) {
        AnswerNotification winningAnswers = getGson().fromJson(getGson().toJson(chatMessage.getContent()), AnswerNotification.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.open_winning_answer, winningAnswers));
    }

    /**
     * Used only for rooms whose type is not 2. Unlike the music path, it stores nothing and only
     * posts the parsed resource as video_update_state.
     */
    private void processVideoPlayState(ChatMessage chatMessage) {
        MediaResourceInfo musicResp = getGson().fromJson(getGson().toJson(chatMessage.getContent()), MediaResourceInfo.class);
        VoiceEventBus.post(new MessageEvent(MessageEvent.video_update_state, musicResp));

    }


}
