/*
 * Shows a voice room's chat stream in a RecyclerView and keeps it up to date from VoiceEventBus
 * events, which it receives only while attached to a window. onMessageEvent turns each event into
 * a TextMessage with a type code, or into an edit of messages already held, and the adapter is
 * redrawn from mMessageList, the list it was built on. Deletions, prop, family title and bubble
 * changes are applied both to this list and to the list VoiceRoomManage keeps. A count of unseen
 * messages is posted back on the bus whenever a message arrives or the list reaches the bottom.
 * The header holds a share button that fetches a passphrase from the server, and answering a vote
 * both posts a chat message over RTM and sends the bet.
 */
package com.beltavo.voicesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad2.library.adapter.base2.BaseQuickAdapter;
import com.beltavo.voicebase.callback.SendMessageDialogListener;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.dialog.LoadingDialog;
import com.beltavo.voicebase.dialog.SendVoiceMsgDialogFragment;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.GuessLkManager;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.manage.WordsManager;
import com.beltavo.voicebase.model.AnnouncementContent;
import com.beltavo.voicebase.model.AnswerNotification;
import com.beltavo.voicebase.model.ChatBubble;
import com.beltavo.voicebase.model.ChatMessage;
import com.beltavo.voicebase.model.ChatMessageCountHintBean;
import com.beltavo.voicebase.model.DeleteUserChatHistory;
import com.beltavo.voicebase.model.FamilyBuppleMessage;
import com.beltavo.voicebase.model.OptionInfo;
import com.beltavo.voicebase.model.PropInfo;
import com.beltavo.voicebase.model.QuestionVoteInfo;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.IntentUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.SpannableStringUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceRoomActivity;
import com.beltavo.voicesdk.adapter.ChatListAdapter;
import com.beltavo.voicesdk.dialog.HeadClickDialog;
import com.beltavo.voicesdk.model.AnswerAddChatList;
import com.beltavo.voicesdk.questions.QuestionVoteMainDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListView extends RelativeLayout {
    /**
     * 当前大本营聊天列表
     */
    private List<TextMessage> mMessageList = new ArrayList<>();
    private RecyclerView mChatRecycler;
    /**
     * Built on mMessageList, so every change to that list is shown by calling
     * notifyDataSetChanged; getData().size() is used below as the message count.
     */
    private ChatListAdapter adapter;
    /**
     * Inflated on the first addHeaderView call and reused afterwards; later calls only refresh its
     * texts and listeners.
     */
    private View headView;
    /**
     * Inflated on the first addFooterView call; later calls only replace its text.
     */
    private View footerView;
    private Context mContext;
    private FragmentActivity fragmentActivity;
    /**
     * Stays null until addHeaderView has run, which is why isShowAnswer checks it first.
     */
    private LinearLayout answerLL;
    /**
     * Grows by one per added message and drops to 0 whenever the list is scrolled to, or found at,
     * the bottom.
     */
    private int messageCountHint; // 新消息提示数量

    /**
     * Copied onto each message as addItem or addAnnouncementItem adds it; changing it later does
     * not touch messages already in the list.
     */
    private boolean isLand;

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    /**
     * All three constructors end in initView, which casts the context, so this view can only be
     * created with a FragmentActivity context.
     */
    public ChatListView(Context context) {
        super(context);
        initView(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // The activity is kept to reach its support FragmentManager for the avatar, vote, loading
        // and answer dialogs.
        fragmentActivity = (FragmentActivity) mContext;
        inflate(mContext, R.layout.view_chat_list_vs, this);
        mChatRecycler = findViewById(R.id.chatList);
        initRecycler();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach means no events reach a view that has left
        // the window.
        VoiceEventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceEventBus.unregister(this);

    }

    /**
     * MAIN thread mode keeps every list and adapter change on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getEventType();
        if (eventType == MessageEvent.room_add_message_to_list) {
            //收到房间消息
            TextMessage textMessage = (TextMessage) event.getData();
            // The payload is already a TextMessage; only the four codes that the other branches
            // assign are added (101 from MESSAGE_TEXT_GIFT, 100 from MESSAGE_TEXT, 102 from
            // MESSAGE_TEXT_GIT, 201 from MESSAGE_TEXT_ANSWER), yet any other code still triggers
            // the scroll below.
            if (textMessage.getMessageType() == 101) {
                addGiftItem(textMessage);
            } else if (textMessage.getMessageType() == 100) {
                addItem(textMessage);
            } else if (textMessage.getMessageType() == 102) {
                addItem(textMessage);
            } else if (textMessage.getMessageType() == 201) {
                addItem(textMessage);
            }
            // Scrolling to the bottom also resets the unseen count, so the sender's own answer
            // posted by sendText always brings the list down.
            scrollToBottom();
        } else if (eventType == MessageEvent.MESSAGE_TEXT) {  //聊天
            // Serialising and reparsing turns the payload, whatever its class, into a TextMessage;
            // the type code is then forced to match the room_add_message_to_list branch. Unlike
            // that branch, these only scroll if the list was already at the bottom.
            String json = GsonAdapter.getGson().toJson(event.getData());
            TextMessage textMessage = GsonAdapter.getGson().fromJson(json, TextMessage.class);
            textMessage.setMessageType(100);
            addItem(textMessage);
        } else if (eventType == MessageEvent.MESSAGE_TEXT_ANSWER) {
            String json = GsonAdapter.getGson().toJson(event.getData());
            TextMessage textMessage = GsonAdapter.getGson().fromJson(json, TextMessage.class);
            textMessage.setMessageType(201);
            addItem(textMessage);
        } else if (eventType == MessageEvent.MESSAGE_TEXT_GIFT) {
            String json = GsonAdapter.getGson().toJson(event.getData());
            TextMessage textMessage = GsonAdapter.getGson().fromJson(json, TextMessage.class);
            textMessage.setMessageType(101);
            addGiftItem(textMessage);
        } else if (eventType == MessageEvent.MESSAGE_TEXT_GIT) {
            String json = GsonAdapter.getGson().toJson(event.getData());
            TextMessage textMessage = GsonAdapter.getGson().fromJson(json, TextMessage.class);
            textMessage.setMessageType(102);
            addItem(textMessage);
        } else if (eventType == MessageEvent.room_announcement) {
            VoiceRoomResp roomInfo = VoiceRoomManage.getInstance().getRoomInfo();
            if (roomInfo != null) {
                AnnouncementContent announcementContent = (AnnouncementContent) event.getData();
                roomInfo.getType();
            }
        } else if (eventType == MessageEvent.delete_user_chat_history) {
            // The payload is converted the same way to read the uid whose messages are removed.
            String json = GsonAdapter.getGson().toJson(event.getData());
            DeleteUserChatHistory deleteUserChatHistoryBean = GsonAdapter.getGson().fromJson(json, DeleteUserChatHistory.class);
            deleteUserChatHistory(deleteUserChatHistoryBean.getUid());
        } else if (eventType == MessageEvent.CONFIG_UPDATE) {
            // Only a redraw, so the adapter rebinds every row with the current settings.
            adapter.notifyDataSetChanged();
        } else if (eventType == MessageEvent.chat_message_count_hint_click) {
            // The user tapped the unseen-message hint; scrolling down also resets the count to 0.
            scrollToBottom();
        } else if (eventType == MessageEvent.answer_add_message_list) {
            AnswerAddChatList answerBean = (AnswerAddChatList) event.getData();
            // Opens the answer dialog for the chosen question and option.
            sendAnswer(answerBean.getQuestionVoteInfo(), answerBean.getOptionInfo());
        } else if (eventType == MessageEvent.use_prop) { // 使用道具
            PropInfo propInfo = (PropInfo) event.getData();
            // Both lists are patched so the change survives when this view is refilled from the
            // manager.
            processUseProp(propInfo, mMessageList);
            List<TextMessage> list = VoiceRoomManage.getInstance().getMessageList();
            processUseProp(propInfo, list);
        } else if (eventType == MessageEvent.UPDATE_FROM_HISTORY) { // 上滑加载更多
            List<TextMessage> list = VoiceRoomManage.getInstance().getMessageList();
            // The manager's current list is prepended, keeping the visible message in place.
            setMessageListData2Top(list);
        } else if (eventType == MessageEvent.UPDATE_FAMILY_NAME) {
            // Needs a logged-in user, since its member title is read directly.
            updateFamilyTitle(LoginManager.getInstance().getVoiceUserInfo().getMemberTitle());
        } else if (eventType == MessageEvent.FAMILY_CHAT_BUPPLE) {
            // Applies a family chat bubble to one user's messages in both lists.
            processFamilyBupple((FamilyBuppleMessage) event.getData());
        }
    }


    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mChatRecycler.setLayoutManager(linearLayoutManager);
        adapter = new ChatListAdapter(mMessageList);
        mChatRecycler.setAdapter(adapter);
        // Only taps on the avatar view are handled; other child clicks do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.headImg) {
                    TextMessage textMessage = mMessageList.get(position);
                    VoiceUserInfo userInfo = textMessage.getUserInfo();
                    // The id is parsed as a double and truncated, so "1024.0" becomes 1024 and the
                    // dialog gets "1024"; a non-numeric id throws NumberFormatException.
                    long uid = (long) Double.parseDouble(userInfo.getId());
                    new HeadClickDialog(String.valueOf(uid)).show(fragmentActivity.getSupportFragmentManager(), VoiceRoomActivity.class.getName());
                }
            }
        });

        mChatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once nothing more lies below, so the unseen
                // count is reset whenever scrolling settles at the bottom.
                if (recyclerView.canScrollVertically(1) == false) {
                    sendMessageCount(false);
                }
            }
        });
    }

    /**
     * 添加头部
     */
    public void addHeaderView(String msg) {
        // The share row starts hidden with this overload.
        addHeaderView(msg, false);
    }

    public void addHeaderView(String msg, boolean isOpen) {
        if (headView == null) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_head_view_vs, null);
            // Added once, with index 2 among the adapter's headers, so repeated calls do not stack
            // headers.
            adapter.addHeaderView(headView, 2);
        }

        // The warning line is rebuilt on every call as an icon followed by the fixed text.
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("").setContext(mContext);
        builder.append(R.mipmap.voice_live_gantanhao_normal_vs);
        builder.append("  请勿发布含有恶意攻击辱骂，语音骚扰，色情低俗及虚假广告的信息，如遇以上行为请及时举报，文明聊天交友从我做起");
        TextView headMessage = headView.findViewById(R.id.headMessage);
        headMessage.setText(builder.create());
        headMessage.setTextColor(getResources().getColor(R.color.voice_sdk_gray_ba));

        // An empty msg leaves the content line untouched, so text set by an earlier call stays
        // visible.
        if (!TextUtils.isEmpty(msg)) {
            SpannableStringUtils.Builder builder2 = SpannableStringUtils.getBuilder("").setContext(mContext);
            builder2.append(R.mipmap.voice_post_content_vs);
            builder2.append("  " + msg);
            TextView contentMessage = headView.findViewById(R.id.contentMessage);
            contentMessage.setVisibility(View.VISIBLE);
            contentMessage.setText(builder2.create());
            contentMessage.setTextColor(getResources().getColor(R.color.voice_sdk_gray_ba));
        }

        RelativeLayout chatListShareLL = headView.findViewById(R.id.chatListShareLL);
        TextView chatListShareBtn = headView.findViewById(R.id.chatListShareBtn);
        // Setting the listener on every call replaces the earlier one instead of adding another.
        chatListShareBtn.setOnClickListener(v -> share());

        if (isOpen) {
            chatListShareLL.setVisibility(View.VISIBLE);
        } else {
            chatListShareLL.setVisibility(View.GONE);
        }

        // The vote entry point is hidden or shown later through isShowAnswer.
        answerLL = headView.findViewById(R.id.answerLL);
        answerLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new QuestionVoteMainDialog().show(fragmentActivity.getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
    }

    public void isShowAnswer(boolean isShow) {
        if (answerLL == null)
            return;
        if (isShow) {
            answerLL.setVisibility(View.VISIBLE);
        } else {
            answerLL.setVisibility(View.GONE);
        }
    }



    /**
     * 添加公告
     */
    public void addAnnouncementItem(String receive) {
        // Announcements get type 5 and are built here rather than through addItem, so no copy is
        // made and the guess-answer check does not run.
        TextMessage item = new TextMessage();
        item.setMessageType(5);
        receive = WordsManager.getInstance().replaceString(receive);
        item.setText(receive);
        item.setLand(isLand);
        mMessageList.add(item);
        // Read before the redraw so it describes the layout as it was before this item was added.
        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) mChatRecycler.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        adapter.notifyDataSetChanged();
        sendMessageCount(true);
        //如果此之前是滑动到了最底部的话，就滑动到底部，并且处于正常聊天状态
        if (lastCompletelyVisibleItemPosition == adapter.getData().size() + adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount() - 2) {
            scrollToBottom();
        }
    }

    /**
     * 添加底部
     */
    public void addFooterView(String num) {
        if (footerView == null) {
            footerView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_foot_view_vs, null);
            adapter.addFooterView(footerView);
        }
        TextView tv = footerView.findViewById(R.id.footMessage);
        // Each call rewrites the footer as the arrival line for the given name.
        tv.setText(getFootText(num));
    }

    /**
     * 添加消息
     */
    public void addItem(TextMessage receive) {
        // Gson round trip makes a separate copy, so the land flag and word filtering below never
        // change the caller's object.
        TextMessage item = GsonAdapter.getGson().fromJson(GsonAdapter.getGson().toJson(receive), TextMessage.class);
        item.setLand(isLand);
        String text = WordsManager.getInstance().replaceString(item.getText());
        item.setText(text);
        // Both users must be known; when the sender is the logged-in user, the filtered text is
        // also forwarded as a guess answer.
        if (item.getUserInfo() != null && LoginManager.getInstance().getVoiceUserInfo() != null) {
            if (item.getUserInfo().getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                GuessLkManager.getInstance().sendGuessAnswer(item.getText());
            }
        }
        mMessageList.add(item);

        if (mMessageList.size() == 0 || adapter == null || mChatRecycler == null) {
            return;
        }

        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) mChatRecycler.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        adapter.notifyDataSetChanged();
        // The count rises even when the test below then scrolls down, because scrollToBottom sets
        // it back to 0 right away.
        sendMessageCount(true);
        //如果此之前是滑动到了最底部的话，就滑动到底部，并且处于正常聊天状态
        if (lastCompletelyVisibleItemPosition == adapter.getData().size() + adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount() - 2) {
            scrollToBottom();
        }
    }

    /**
     * 添加大礼物
     */
    public void addGiftItem(TextMessage message) {
        // Gift messages are handled like any other message.
        addItem(message);
    }

    /**
     * The name is drawn red and the greeting white; with a room welcome of "hi", name "X" reads
     * "X, hi", and with no room info or an empty welcome it reads "X来了" without a comma.
     */
    public SpannableStringBuilder getFootText(String receive) {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("").setContext(mContext);
        builder.append(receive).setForegroundColor(Color.parseColor("#FD5151"));
        String welcomeMsg = "";
        if(VoiceRoomManage.getInstance().getRoomInfo() != null){
            welcomeMsg = VoiceRoomManage.getInstance().getRoomInfo().getWelcomeMsg();
        }

        if (TextUtils.isEmpty(welcomeMsg)) {
            welcomeMsg = "来了";
        } else {
            builder.append(", ").setForegroundColor(Color.parseColor("#FFFFFF"));
        }
        builder.append(welcomeMsg).setForegroundColor(Color.parseColor("#FFFFFF"));
        return builder.create();
    }


    /**
     * Walks the lists with ListIterator.remove, because removing inside a for-each loop would
     * throw ConcurrentModificationException.
     */
    private void deleteUserChatHistory(String uid) {
        ListIterator<TextMessage> listIterator = mMessageList.listIterator();
        while (listIterator.hasNext()) {
            TextMessage temp = listIterator.next();
            // Items without user info, such as announcements, are kept.
            // Only this view's list is redrawn; the manager's list is just pruned.
            if (temp.getUserInfo() != null && temp.getUserInfo().getId().equals(uid)) {
                listIterator.remove();
            }
        }
        adapter.notifyDataSetChanged();

        List<TextMessage> messageList = VoiceRoomManage.getInstance().getMessageList();
        ListIterator<TextMessage> listIterator2 = messageList.listIterator();
        while (listIterator2.hasNext()) {
            TextMessage temp = listIterator2.next();
            if (temp.getUserInfo().getId().equals(uid)) {
                listIterator2.remove();
            }
        }
    }

    /**
     * Matches messages by the logged-in user's id and sets the new title on their user info, in
     * this list and then in the manager's list.
     */
    private void updateFamilyTitle(String title) {
        for (TextMessage message : mMessageList) {
            if (message.getUserInfo() != null && message.getUserInfo().getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                message.getUserInfo().setMemberTitle(title);
            }
        }
        adapter.notifyDataSetChanged();


        List<TextMessage> list = VoiceRoomManage.getInstance().getMessageList();
        for (TextMessage message : list) {
            if (message.getUserInfo().getId().equals(LoginManager.getInstance().getVoiceUserInfo().getId())) {
                message.getUserInfo().setMemberTitle(title);
            }
        }
    }

    /**
     * 分享
     */
    private void share() {
        // The loading dialog is shown before the request and dismissed on both success and error.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragmentActivity.getSupportFragmentManager(), "share");
        // Requests a share passphrase for the current room.
        HttpRequest.getApiImpl().createPassphrase(VoiceRoomManage.getInstance().getRoomId())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<String>() {

                    @Override
                    protected void onError(ApiHttpException e) {
                        loadingDialog.dismiss();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(String password) {
                        try {
                            loadingDialog.dismiss();
                            // The passphrase is handed to a share intent; any exception while
                            // starting it is caught and only printed.
                            IntentUtils.startShareIntent(getContext(), password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置房间消息列表
     */
    public void setMessageListData(List<TextMessage> list) {
        // A null or empty list is ignored, so this method cannot clear the view.
        if (list == null || list.size() == 0) {
            return;
        }
        for (TextMessage textMessage : list) {
            // Every restored message's gif is flagged as already played before it is shown.
            if (textMessage.getGifAnimationModel() != null) {
                textMessage.getGifAnimationModel().setGifPlayed(true);
            }
        }
        // Clearing and refilling keeps the same list object the adapter was built on.
        mMessageList.clear();
        mMessageList.addAll(list);
        adapter.notifyDataSetChanged();

        // Jumps without animation to the last adapter position, N-1+H+F; with 20 messages, 1
        // header and 1 footer that is 21, the footer.
        mChatRecycler.scrollToPosition(adapter.getData().size() - 1 + adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount());
    }

    /**
     * 设置房间消息列表从顶部添加
     */
    public void setMessageListData2Top(List<TextMessage> list) {
        // Same guards and gif flagging as setMessageListData.
        if (list == null || list.size() == 0) {
            return;
        }
        for (TextMessage textMessage : list) {
            if (textMessage.getGifAnimationModel() != null) {
                textMessage.getGifAnimationModel().setGifPlayed(true);
            }
        }

        // The first message shown (the first one below the header while the header shows) stays
        // where it is, so the older messages sit right above it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mChatRecycler.getLayoutManager();
        // The max skips the header, so with the header at 0 in view, position 1 is the anchor.
        int position = Math.max(layoutManager.findFirstVisibleItemPosition(), adapter.getHeaderLayoutCount());
        View shown = layoutManager.findViewByPosition(position);

        mMessageList.addAll(0, list);
        adapter.notifyDataSetChanged();

        // The anchored item moved down by the number of prepended messages; e.g. anchor 1 with 15
        // added becomes 16, and reusing its old top offset keeps it at the same pixel height.
        layoutManager.scrollToPositionWithOffset(position + list.size(), shown == null ? 0 : shown.getTop());
    }

    /**
     * 滚动到最底部
     */
    private void scrollToBottom() {
        // Last adapter position, N-1+H+F, which is the footer when one exists.
        int position = adapter.getData().size() - 1 + adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount();// 表示倒数第一个条目
        mChatRecycler.smoothScrollToPosition(position);
        // Reaching the bottom clears the unseen count for listeners.
        sendMessageCount(false);
    }

    /**
     * 发送新消息通知
     */
    private void sendMessageCount(boolean isNew) {
        // true adds one unseen message, false resets to 0; either way the count and flag are
        // posted on the bus.
        if (isNew) {
            messageCountHint++;
        } else {
            messageCountHint = 0;
        }
        ChatMessageCountHintBean chatMessageCountHintBean = new ChatMessageCountHintBean(messageCountHint, isNew);
        MessageEvent messageEvent = new MessageEvent(MessageEvent.chat_message_count_hint, chatMessageCountHintBean);
        VoiceEventBus.post(messageEvent);
    }

    public RecyclerView getChatRecycler() {
        return mChatRecycler;
    }


    /**
     * Asks the server with the room id and 1; only a true result posts open_winning_answer, with
     * the notification's room id set to "0".
     */
    private void checkAnswer() {
        HttpRequest.getApiImpl().checkAnswer(VoiceRoomManage.getInstance().getRoomId(), 1).compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            AnswerNotification answerNotification = new AnswerNotification();
                            answerNotification.setRoomId("0");
                            VoiceEventBus.post(new MessageEvent(MessageEvent.open_winning_answer, answerNotification));
                        }
                    }
                });

    }

    /**
     * The dialog is titled with the question name; the answer is sent only when its callback
     * fires.
     */
    public void sendAnswer(QuestionVoteInfo questionVoteInfo, OptionInfo optionInfo) {
        SendVoiceMsgDialogFragment fragment = new SendVoiceMsgDialogFragment(questionVoteInfo.getQuestionName(), null);
        fragment.show(fragmentActivity.getSupportFragmentManager(), "questionVoteFragment");
        fragment.setSendMsgDialogCallBack(new SendMessageDialogListener() {
            @Override
            public void sendAnswerMsg(String text, String msg) {
                sendText(text, msg);
                // The chat line is posted before the bet request starts; a failed bet shows only a
                // toast and leaves the message in place.
                voteBet(questionVoteInfo.getId(), optionInfo.getId());
            }
        });
    }

    /**
     * Builds the answer as type 201 with the logged-in user as sender, shows it locally through
     * the bus and broadcasts it to the room over RTM.
     */
    private void sendText(String text, String sendID) {
        ChatMessage chatMessage = new ChatMessage();
        TextMessage textMessage = new TextMessage();
        textMessage.setText(text);
        // The hint wraps the id in hashes, so sendID "7" gives "#7#".
        textMessage.setAnswerHint("#" + sendID + "#");

        // 赋值信息
        VoiceUserInfo voiceUserInfo = LoginManager.getInstance().getVoiceUserInfo();
        // Needs room info present; the sender's role is taken from the room before the user info
        // is attached.
        voiceUserInfo.setRole(VoiceRoomManage.getInstance().getRoomInfo().getRole());
        textMessage.setUserInfo(voiceUserInfo);
        textMessage.setMessageType(201);
        chatMessage.setContent(textMessage);
        chatMessage.setMessageType(201);

        //发事件
        VoiceEventBus.post(new MessageEvent(MessageEvent.room_add_message_to_list, textMessage));
        //发广播
        RtmManager.getInstance().sendMessage(new Gson().toJson(chatMessage), null);

    }

    /**
     * Sends the vote id, option id and room id; a success is only logged.
     */
    private void voteBet(int id, int tabId) {
        Map<String, Object> map = new HashMap<>();
        map.put("voteId", id);
        map.put("voteTabId", tabId);
        map.put("roomId", VoiceRoomManage.getInstance().getRoomId());

        HttpRequest.getApiImpl().voteBet(map)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<QuestionVoteInfo>() {

                    @Override
                    public void onNext(QuestionVoteInfo questionVoteInfo) {
                        LogUtils.i("其他聊天室可见投票成功" + questionVoteInfo.getQuestionName());
                    }

                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                    }
                });
    }

    /**
     * 处理使用道具，头像框 聊天框
     */
    private void processUseProp(PropInfo propInfo, List<TextMessage> list) {
        // Each message by the prop's user is changed: type 1 sets the avatar border's static and
        // gif pictures, type 2 gives it a new chat bubble, other types change nothing but still
        // redraw.
        for (TextMessage textMessage : list) {
            VoiceUserInfo userInfo = textMessage.getUserInfo();
            if (userInfo != null && propInfo.getUserId().equals(userInfo.getId())) {
                if (propInfo.getType().intValue() == 1) {
                    userInfo.setAvatarBorder(propInfo.getStaticPic());
                    userInfo.setAvatarBorderGif(propInfo.getGifPic());
                } else if (propInfo.getType().intValue() == 2) {
                    ChatBubble chatBubble = new ChatBubble();
                    chatBubble.setLeftBubblePic(propInfo.getLeftBubblePic());
                    chatBubble.setRightBubblePic(propInfo.getRightBubblePic());
                    userInfo.setChatBubble(chatBubble);
                }
            }
        }
        // This runs for both lists on each use_prop event, so the adapter redraws twice.
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理家族装饰物
     */
    private void processFamilyBupple(FamilyBuppleMessage message) {
        // The manager's list is updated first, then this view's list; each matching message gets
        // its own ChatBubble.
        List<TextMessage> messagesList = VoiceRoomManage.getInstance().getMessageList();
        for (TextMessage textMessage : messagesList) {
            VoiceUserInfo userInfo = textMessage.getUserInfo();
            if (message.getUserId().equals(userInfo.getId())) {
                ChatBubble chatBubble = new ChatBubble();
                chatBubble.setLeftBubblePic(message.getLeftBubblePic());
                chatBubble.setRightBubblePic(message.getRightBubblePic());
                userInfo.setChatBubble(chatBubble);
            }
        }

        List<TextMessage> messageList = mMessageList;
        for (TextMessage textMessage : messageList) {
            VoiceUserInfo userInfo = textMessage.getUserInfo();
            if (userInfo != null && message.getUserId().equals(userInfo.getId())) {
                ChatBubble chatBubble = new ChatBubble();
                chatBubble.setLeftBubblePic(message.getLeftBubblePic());
                chatBubble.setRightBubblePic(message.getRightBubblePic());
                userInfo.setChatBubble(chatBubble);
            }
        }
        // One redraw after both lists are updated shows the new bubbles.
        adapter.notifyDataSetChanged();
    }
}
