/*
 * Runs the voice chat room screen. It loads the room settings from the shared
 * `ChatRoomService.roomBean`, or else from its arguments. It checks audio and storage permission
 * and then joins the channel once through `ChatRoomManager`. After that it keeps the anchor
 * header, seat grid, chat list, online count, music panel and gift effects in step with the
 * manager's callbacks and with EventBus events. Manager callbacks are posted to the UI thread,
 * while subscribers already run on the main thread. All of this reads the manager's `ChannelData`
 * message list and seat array, plus `LibManager.ROLE`. `initData` must run before any code that
 * uses `mManager`, and `onResume` makes sure it does by calling `updateRoomInfo`.
 */
package com.lk.superclub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lk.superclub.adapter.ChatListAdapter;
import com.lk.superclub.base.BaseFragment;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.dialog.CustomDialog;
import com.lk.superclub.dialog.GiftFragmentDialog;
import com.lk.superclub.dialog.MusicListPlayerDialog;
import com.lk.superclub.dialog.SeatControlDialog;
import com.lk.superclub.eventbus.AnchorIdEvent;
import com.lk.superclub.eventbus.CoinConvertEvent;
import com.lk.superclub.eventbus.GifMemeEvent;
import com.lk.superclub.eventbus.InvitedEvent;
import com.lk.superclub.eventbus.MemberEvent;
import com.lk.superclub.eventbus.MusicRoomEvent;
import com.lk.superclub.eventbus.SeduceEvent;
import com.lk.superclub.eventbus.SensitiveEvent;
import com.lk.superclub.eventbus.TitleBarEvent;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.manager.ChatRoomEventListener;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.model.ChannelData;
import com.lk.superclub.model.ChatRoomBean;
import com.lk.superclub.model.GifMessage;
import com.lk.superclub.model.GiftModel;
import com.lk.superclub.model.Member;
import com.lk.superclub.model.Message;
import com.lk.superclub.model.MusicMessage;
import com.lk.superclub.model.MusicOnOff;
import com.lk.superclub.model.MusicPlayerListBean;
import com.lk.superclub.model.RedPackage;
import com.lk.superclub.model.Seat;
import com.lk.superclub.seduce.SeduceView;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.AnimUtils;
import com.lk.superclub.utils.GsonUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.ScreenUtils;
import com.lk.superclub.views.ChatBottomPanel;
import com.lk.superclub.views.ChatRoomTitleBar;
import com.lk.superclub.views.GlobalGiftView;
import com.lk.superclub.views.MicSeatView;
import com.lk.superclub.views.MusicButton;
import com.lk.superclub.views.SpreadView_lk;
import com.lk.superclub.views.recyclerview.WrapContentLinearLayoutManager;
import com.supperclub.lib_chatroom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the manager's `ChatRoomEventListener` once `initData` registers it with `setListener`,
 * and handles its own clicks on the music area, anchor avatar and room info strip.
 */
public class ChatVoiceFragment extends BaseFragment implements ChatRoomEventListener, View.OnClickListener {

    private static final String TAG = ChatVoiceFragment.class.getSimpleName();
    /**
     * Request code sent with the permission request in `checkPermission` and matched again in
     * `onRequestPermissionsResult`.
     */
    private final int PERMISSION_REQ_ID = 22;
    private ChatRoomManager mManager;
    private ChatListAdapter mChatAdapter;
    /**
     * Set the first time `roomInitError` shows its exit dialog. After that, later error dialogs
     * are skipped and `checkPermission` returns false, so `updateRoomInfo` no longer tries to
     * join.
     */
    private boolean isJoinDialogShow;
    /**
     * Tracks whether the music panel is on. `initMusicView` sets it from `mIsDemand`, and the
     * music button in the bottom panel flips it.
     */
    private boolean isOpenMusic;

    private String mChannelId;
    private String mRoomId;
    private String mRtcToken;
    private String mRoomTitle;
    private String mRoomNotice;
    /**
     * Copied from the room bean in `initData`. `mIsDemand` of 1 turns the music panel on. A speak
     * flag of 1 or a chat flag of 4 disables chat input in `updateRoomInfo`.
     */
    private int mRole;
    private int mIsDemand;
    private int mEnableChat;
    private int mEnableSpeak;

    TextView tvMasterName;
    CircleImageView ivHeader;
    ImageView vMutedAnchor;
    TextView vOnlineNum;
    TextView tvRoomNum;
    SpreadView_lk vSvAnim;
    private GlobalGiftView globalGiftView;
    ChatRoomTitleBar titleBar;
    MicSeatView micControl;
    FrameLayout flBgMusic;
    RecyclerView rvChat;
    private Context mContext;
    ChatBottomPanel chatBottomPanel;
    MusicButton mbMusic;
    TextView musicName;
    ImageView anchorGif;
    TextView comeInTip;
    private ChatRoomBean roomBean;
    /**
     * Set just before `joinChannel` is called and never cleared in this class, so each fragment
     * instance joins at most once.
     */
    private boolean isJoinChannal;
    private Handler mHandler;
    /**
     * Message-count threshold. `updateRoomInfo` jumps to the last message only when more than this
     * many exist. `refreshChatAdapter` counts the reader as scrolled up only when the last visible
     * position is past it.
     */
    private final int CHAT_PAGE_SIZE = 6;
    /**
     * Holds the last visible item index plus one after a scroll event. `refreshChatAdapter` resets
     * it to the last message index whenever it scrolls to the bottom.
     */
    private int mLastVisiblePosition = 0;
    private int mFirstVisiblePosition = 0;
    SeduceView seduceView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that dialogs, Glide loads and string lookups made from callbacks have a context.
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_voice;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("RtcManager", "onViewCreated: register eventBus");
        // Views are bound before the panel, chat list and seat listeners are wired, because those
        // setup methods use the bound fields.
        initView(view);
        initRvMore();
        initRvChat();
        initSeatControl();
        // Clears every sticky event on the default bus before registering. The sticky
        // `AnchorIdEvent` subscriber therefore sees only events stuck after this point, not ones
        // left from an earlier screen.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
    }

    private void initView(View view) {
        flBgMusic = view.findViewById(R.id.fl_bg_music);
        musicName = view.findViewById(R.id.musicName);
        mbMusic = view.findViewById(R.id.mb_music);
        micControl = view.findViewById(R.id.rv_mic_control);
        rvChat = view.findViewById(R.id.rv_chat);
        vOnlineNum = view.findViewById(R.id.tv_online_num);
        tvRoomNum = view.findViewById(R.id.tv_room_id);
        tvMasterName = view.findViewById(R.id.tv_master_name);
        ivHeader = view.findViewById(R.id.iv_room_head);
        comeInTip = view.findViewById(R.id.tv_come_in_tip);
        vMutedAnchor = view.findViewById(R.id.iv_mute_anchor);
        vSvAnim = view.findViewById(R.id.sv_anim);
        chatBottomPanel = view.findViewById(R.id.chat_panel);
        seduceView = view.findViewById(R.id.seduce);
        titleBar = view.findViewById(R.id.titlebar);
        anchorGif = view.findViewById(R.id.anchorGif);
        // The three clickable areas all route to `onClick`, which tells them apart by view id.
        flBgMusic.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        view.findViewById(R.id.ll_room_info).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the room state on every resume. Joining is still attempted only once because of
        // `isJoinChannal`.
        updateRoomInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the music button while paused. `updateRoomInfo` calls `playMusic` again on the
        // next resume.
        mbMusic.stopMusic();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!visible) {
            // Closes any seat dialog owned by the seat view when the fragment becomes hidden.
            micControl.dismissDialog();
        }
    }

    private GlobalGiftView getGiftView() {
        // Created lazily and shared by gift, red package and entrance effects. `onDestroy`
        // releases it only if it was ever created.
        if (globalGiftView == null) {
            globalGiftView = new GlobalGiftView(mContext);
        }
        return globalGiftView;
    }

    private void initSeatControl() {
        // Inviting from a seat opens the gift dialog with type 1 for that user. Lifting opens the
        // seduce panel for that user.
        micControl.setOnSeatUpdateListener(new MicSeatView.onSeatUpdateListener() {
            @Override
            public void onInvited(String uid) {
                showGiftDialog(1, uid);
            }

            @Override
            public void liftClick(String uid, int position) {
                showSeduce(uid);
            }
        });
    }

    private void showSeduce(String uid) {
        // Refreshes the panel's present list first. It then fills in the name, avatar and room
        // info only when the uid maps to a known channel member, and shows the panel in either
        // case.
        if (seduceView != null) {
            seduceView.getPresentList();
        }
        Member member = mManager.getChannelData().getMember(uid);
        if (member != null) {
            seduceView.setName(member.getName());
            seduceView.setHeadImg(member.getAvatarUrl());
            seduceView.setRoomInfo(mRoomTitle, member.getUserId(), member.getName(), uid);
        }
        seduceView.setVisibility(View.VISIBLE);
    }

    private void initRvMore() {
        // Without an activity the bottom panel gets no listener, so its scroll, gift and music
        // buttons do nothing.
        if (getActivity() == null) {
            return;
        }
        chatBottomPanel.setonPannelViewListener(new ChatBottomPanel.onPannelViewListener() {
            @Override
            public void onScrollToBottom() {
                if (rvChat != null) {
                    // Scrolls toward the end of the channel's message list so the newest messages
                    // come into view.
                    rvChat.smoothScrollToPosition(mManager.getChannelData().getMessageList().size());
                }
            }

            @Override
            public void onGoldenEgg() {

            }

            @Override
            public void onGiftClick(int type, String uid) {
                // The panel's gift button always targets the anchor id from channel data with type
                // 2, not the uid it is handed.
                showGiftDialog(2, mManager.getChannelData().getAnchor());
            }

            @Override
            public void onMusicClick() {
                // Only role 0 may turn room music on or off; any other role gets a no-permission
                // toast.
                if (LibManager.ROLE != 0) {
                    AlertUtil.showToast(getString(R.string.noAuth));
                    return;
                }
                // Turning music off asks for confirmation first, while turning it on happens at
                // once. The room bean is updated after `switchMusicView` because that method is
                // what writes the new `mIsDemand`.
                if (isOpenMusic) {
                    CustomDialog dialog = new CustomDialog(mContext, getString(R.string.delMusicTitle), getString(R.string.closeMusicDialog));
                    dialog.setOnConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switchMusicView(true);
                            ChatRoomService.roomBean.setIsDemand(mIsDemand);
                            isOpenMusic = !isOpenMusic;
                        }
                    });
                    dialog.show();
                } else {
                    switchMusicView(false);
                    ChatRoomService.roomBean.setIsDemand(mIsDemand);
                    isOpenMusic = !isOpenMusic;
                }
            }
        });
    }

    private void switchMusicView(boolean isClose) {
        // One `MusicOnOff` body serves both directions. Closing sends chat text type 129 and music
        // message 127, posts demand 0 to the server and stops audio mixing. Opening sends 128 and
        // 126, posts demand 1 and opens the playlist dialog.
        MusicOnOff off = new MusicOnOff();
        off.setRoomId(mChannelId);
        if (isClose) {
            flBgMusic.setVisibility(View.GONE);
            off.setContent(getString(R.string.musicOff));

            mManager.sendMessage(129, mChannelId, getString(R.string.musicOff));

            mManager.sendMessage(new MusicMessage(127, GsonUtil.bean2Json(off), mChannelId));

            mIsDemand = 0;
            roomDemand(mIsDemand);
            ChatRoomManager.instance(mContext).getRtcManager().stopAudioMixing();
            chatBottomPanel.showMusicOffIcon(false);
        } else {
            flBgMusic.setVisibility(View.VISIBLE);
            off.setContent(getString(R.string.musicOn));

            mManager.sendMessage(128, mChannelId, getString(R.string.musicOn));

            mManager.sendMessage(new MusicMessage(126, GsonUtil.bean2Json(off), mChannelId));
            mIsDemand = 1;
            roomDemand(mIsDemand);
            chatBottomPanel.showMusicOffIcon(true);
            new MusicListPlayerDialog(mContext, mRoomId, mChannelId).show();
        }
    }

    private void updatePlayerState() {
        // Resets the shared song config to an empty, stopped song whose start is the current time
        // in whole seconds. For example, 5,500 ms gives "5". It stores the config in channel data
        // and hands the manager its JSON.
        ChannelData.MusicSongConfig config = new ChannelData.MusicSongConfig();
        config.setAvatar("");
        config.setDuration("0");
        config.setName("");
        config.setPostion("0");
        config.setState("0");
        config.setStart(String.valueOf(System.currentTimeMillis() / 1000));
        ChatRoomManager.instance(mContext).getChannelData().setMusicSong(config);
        ChatRoomManager.instance(mContext).addMusicConfig(GsonUtil.bean2Json(config));
    }

    private void initRvChat() {
        // The chat list needs an activity for its layout manager and adapter. Without one,
        // `rvChat` stays empty and `mChatAdapter` stays null.
        if (getActivity() == null) {
            return;
        }
        rvChat.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mChatAdapter = new ChatListAdapter(getActivity());
        rvChat.setAdapter(mChatAdapter);
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are sampled only when scrolling stops or the user starts dragging, not
                // during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = rvChat.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        mLastVisiblePosition = linearManager.findLastVisibleItemPosition() + 1;
                        mFirstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                        int size = mManager.getChannelData().getMessageList().size();
                        Log.d(TAG, "mLastVisiblePosition->" + mLastVisiblePosition + ", messageSize->" + size);
                        // Hides the unread badge once the reader is near the bottom. With 20
                        // messages and last visible index 18, the stored value is 19; since 19 >
                        // 18, the badge hides. At index 17 the value is 18, which is not above 18,
                        // so the badge stays.
                        if (mLastVisiblePosition > size - 2) {
                            chatBottomPanel.setUnreadVisible(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void showSeatDialog(String uid) {
        if (getActivity() == null) {
            return;
        }
        // An empty uid, such as an anchor id not yet known, opens no dialog.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        SeatControlDialog dialog = new SeatControlDialog(getActivity(), uid);
        // Lift and gift actions reuse the same flows as the seat grid, while the header action
        // does nothing here.
        dialog.setListener(new SeatControlDialog.ISeatControlListener() {
            @Override
            public void liftClick() {
                showSeduce(uid);
            }

            @Override
            public void giftClick() {
                showGiftDialog(1, uid);
            }

            @Override
            public void headerClick(String id) {
            }
        });
        dialog.show();
    }

    private void showGiftDialog(int type, String uid) {
        // Collapses the expanded bottom panel first so it does not sit under the gift dialog. The
        // current room bean is handed to the dialog.
        if (chatBottomPanel != null && chatBottomPanel.isRvShown()) {
            chatBottomPanel.setPanelVisible(View.GONE);
        }
        GiftFragmentDialog.getGiftFragmentDialog(mContext, type, uid, roomBean).show(getChildFragmentManager(), "fragment_bottom_dialog");
    }

    public void hideMore(MotionEvent event) {
        if (chatBottomPanel != null && chatBottomPanel.isRvShown()) {
            // `hideMore` is public and takes outside touch events. Each overlay is hidden only
            // while shown and only when `ScreenUtils.isHideInput` returns true for that view and
            // event.
            if (ScreenUtils.isHideInput(chatBottomPanel, event)) {
                chatBottomPanel.setPanelVisible(View.GONE);
            }
        }
        if (seduceView != null && seduceView.isShown()) {
            if (ScreenUtils.isHideInput(seduceView, event)) {
                seduceView.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches a destroyed fragment. The channel is left only
        // when background-exit mode is off and the channel data has an anchor.
        EventBus.getDefault().unregister(this);
        if (!LibManager.isExitOnBackGroud && mManager.getChannelData().hasAnchor()) {
            mManager.leaveChannel();
        }
        if (titleBar != null) {
            titleBar.unRegisterEventBus();
        }
        if (globalGiftView != null) {
            globalGiftView.release();
        }
        if (mHandler != null) {
            // Drops the delayed `updateMaterIcon` call so it cannot touch views after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        Log.i(TAG, "ChatVoiceFragment onDestroy");
    }

    private Handler getHandler() {
        if (mHandler == null) {
            // Lazily created on the main looper so posted work always runs on the UI thread.
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public void updateRoomInfo() {
        // `initData` must come first, since every later step reads the room bean, the ids or
        // `mManager`. The anchor avatar and name are filled 500 ms later, giving channel data time
        // to learn who the anchor is.
        initData();
        titleBar.setRoomBean(roomBean);
        getHandler().postDelayed(() -> updateMaterIcon(), 500);

        if (!TextUtils.isEmpty(roomBean.getUserName())) {
            tvMasterName.setText(roomBean.getUserName());
        }
        // `checkPermission` may itself start a permission request, and the join then happens in
        // `onRequestPermissionsResult`. When this branch is skipped, the UI is rebuilt from the
        // channel data the manager already holds.
        if (checkPermission() && !LibManager.isExitOnBackGroud) {
            joinRoomChannal();
        } else {
            micControl.notifyDataSetChanged();
            mChatAdapter.fillterMessage();
            // Only long histories are jumped to the end. With 10 messages the list scrolls to
            // index 9, while with 6 or fewer nothing scrolls.
            if (mManager.getChannelData().getMessageList().size() > CHAT_PAGE_SIZE) {
                rvChat.scrollToPosition(mManager.getChannelData().getMessageList().size() - 1);
            }
            updateRoomMsg();
            getPlayerMusicList(false);
            vOnlineNum.setText(String.format(mContext.getString(R.string.online_num), mManager.getChannelData().getMemberList().size()));
        }
        EventBus.getDefault().post(TitleBarEvent.getInstance(4353));
        micControl.setUpSeatLevel(SPUtils.getInstance().getUserInfo().getGradeLimit());
        tvRoomNum.setText(String.format(mContext.getString(R.string.room_num), mChannelId));
        initMusicView();
        mbMusic.playMusic();
        // These are the values stored by `UserEvent` types 3 (speak 1) and 100 (chat 4), so the
        // restriction survives a resume.
        if (mEnableSpeak == 1 || mEnableChat == 4) {
            chatBottomPanel.setChatEditEnable(false);
        } else {
            chatBottomPanel.setChatEditEnable(true);
        }
    }

    private void initData() {
        // The shared service bean wins over the fragment's "room_data" argument. If neither yields
        // a bean, or there is no activity, the fields keep their earlier values and the listener
        // is not re-registered.
        if (ChatRoomService.roomBean != null) {
            roomBean = ChatRoomService.roomBean;
        } else {
            Bundle bundle = getArguments();
            if (bundle == null) {
                return;
            }
            roomBean = bundle.getParcelable("room_data");
        }
        if (getActivity() == null) {
            return;
        }
        if (roomBean == null) {
            return;
        }

        mRtcToken = roomBean.getRtcToken();
        mChannelId = roomBean.getChannelId();
        mRoomId = roomBean.getRoomId();
        mRoomTitle = roomBean.getRoomTitle();
        mRoomNotice = roomBean.getRoomNotice();
        mRole = roomBean.getRole();
        mIsDemand = roomBean.getIsDemand();
        mEnableSpeak = roomBean.getEnableSpeak();
        mEnableChat = roomBean.getEnableChat();
        mManager = ChatRoomManager.instance(getActivity());

        // Re-registers this fragment as the manager's listener on every call, so the latest
        // instance receives the callbacks.
        mManager.setListener(this);
    }

    private void updateAnchorId() {
        // Runs when the anchor becomes known. It reloads settings, refreshes the seat state and
        // music name, and sends the entrance messages unless background-exit mode is on.
        if (getActivity() == null) {
            return;
        }
        initData();
        updateRoomMsg();
        getPlayerMusicList(false);
        if (!LibManager.isExitOnBackGroud) {
            sendFirstEnterMessage();
        }
    }

    private void initMusicView() {
        // Syncs `isOpenMusic` and the bottom icon with the room's demand flag; 1 shows the music
        // panel and anything else hides it and resets the title.
        if (mIsDemand == 1) {
            isOpenMusic = true;
            chatBottomPanel.showMusicOffIcon(true);
            musicOn();
        } else {
            isOpenMusic = false;
            chatBottomPanel.showMusicOffIcon(false);
            musicOff();
        }
    }

    private void updateRoomMsg() {
        if (mManager == null) {
            return;
        }
        ChannelData channelData = mManager.getChannelData();
        // Seat index 0 is the anchor's seat. The mute badge shows if either the seat is muted or
        // the anchor's RTC user is muted.
        Seat anchorSeat = mManager.getChannelData().getSeatArray()[0];
        if (anchorSeat != null) {
            if (anchorSeat.isMuted() || mManager.getChannelData().isUserMuted(anchorSeat.getRtcId())) {
                vMutedAnchor.setVisibility(View.VISIBLE);
            } else {
                vMutedAnchor.setVisibility(View.GONE);
            }
        }
        // When the current user already sits on a seat, `onSeatUpdated` is replayed for that index
        // so the mic controls match it; -1 means not seated.
        int index = channelData.indexOfSeatArray(SPUtils.getInstance().getRelevancePlatformId());
        if (index != -1) {
            onSeatUpdated(index);
        }
    }

    private void roomInitError(String statusStr) {
        // One-shot dialog: the flag is set before posting, so repeated failures show a single
        // dialog. It has no cancel button, and confirming finishes the activity.
        if (isJoinDialogShow) return;
        isJoinDialogShow = true;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                CustomDialog dialog = new CustomDialog(getActivity(), getString(R.string.exit_room), statusStr);
                dialog.hideCancel(true);
                dialog.setOnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sticky subscription, so an `AnchorIdEvent` stuck with `postSticky` is delivered at
     * registration as well as when it is posted later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnchorIdEvent event) {
        Log.d("RtcManager", "fragment onEventMainThread: AnchorIdEvent id=" + event.anchorId);
        updateAnchorId();
    }

    private void updateMaterIcon() {
        // Returns quietly until channel data knows an anchor member. Otherwise it sets the name
        // and loads the avatar with a placeholder.
        if (mManager == null) {
            return;
        }

        ChannelData channelData = mManager.getChannelData();
        if (channelData == null || channelData.getAnchorMember() == null) {
            return;
        }
        String avatarUrl = mManager.getChannelData().getAnchorMember().getAvatarUrl();
        tvMasterName.setText(channelData.getAnchorMember().getName());
        Glide.with(getContext()).load(avatarUrl).placeholder(R.drawable.icon_avatar).into(ivHeader);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvitedEvent event) {
        // Types 3 and 4 are answers to a seat request and only show a toast. Any other type opens
        // the 15-second invitation dialog.
        if (event.type == 3) {
            AlertUtil.showToast(getString(R.string.accept_seat));
        } else if (event.type == 4) {
            AlertUtil.showToast(getString(R.string.refuse_seat));
        } else {
            showInvitedDialog(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        if (event == null) {
            return;
        }
        // Role 0 ignores every user event here. Other roles get input state changes, and the new
        // flag is written into the shared bean so that `initData` picks it up after a resume.
        if (LibManager.ROLE == 0) {
            return;
        }
        // 101 and 100 turn public chat on (chat flag 3) or off (flag 4). 3 and 4 turn speaking off
        // (speak flag 1) or on (flag 2). 103 and 102 enable or disable red packages.
        if (event.getType() == 101) {
            chatBottomPanel.setChatEditEnable(true);
            ChatRoomService.roomBean.setEnableChat(3);
            AlertUtil.showToast(getString(R.string.enable_pubscreen_tip));
        } else if (event.getType() == 100) {
            chatBottomPanel.setChatEditEnable(false);
            ChatRoomService.roomBean.setEnableChat(4);
            AlertUtil.showToast(getString(R.string.disable_pubscreen_tip));
        } else if (event.getType() == 3) {
            chatBottomPanel.setChatEditEnable(false);
            ChatRoomService.roomBean.setEnableSpeak(1);
            AlertUtil.showToast(getString(R.string.disable_speak_tip));
        } else if (event.getType() == 4) {
            chatBottomPanel.setChatEditEnable(true);
            ChatRoomService.roomBean.setEnableSpeak(2);
            AlertUtil.showToast(getString(R.string.enable_speak_tip));
        } else if (event.getType() == 103) {
            chatBottomPanel.setEnableRedPackage(true);
        } else if (event.getType() == 102) {
            chatBottomPanel.setEnableRedPackage(false);
        } else if (event.getType() == 1) {
            LibManager.ROLE = 1;
            AlertUtil.showToast("您已被房主设置为管理员");
            EventBus.getDefault().post(TitleBarEvent.getInstance(4353));
            if (ChatRoomService.roomBean != null) {
                ChatRoomService.roomBean.setRole(LibManager.ROLE);
            }
        } else if (event.getType() == 0) {
            LibManager.ROLE = 2;
            AlertUtil.showToast("您已被房主取消管理员");
            EventBus.getDefault().post(TitleBarEvent.getInstance(4353));
            if (ChatRoomService.roomBean != null) {
                ChatRoomService.roomBean.setRole(LibManager.ROLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberEvent event) {
        // Only type 1001 carries an entrance message; other member events are ignored here.
        if (event.getType() == 1001) {
            Message msg = event.getMessage();
            if (msg == null) {
                return;
            }
            showUserComing(msg.getUserInfo(), msg.getContent());
        }
    }

    public void showUserComing(@Nullable Member userInfo, String content) {
        // The tip and its animation run even without user info. A known user's name is shown in
        // orange before the content, and users of level 5 or higher are also queued for the gift
        // view's entrance effect.
        comeInTip.setVisibility(View.VISIBLE);
        if (userInfo != null) {
            String tip = "<font color='#FF9800'>" + userInfo.getName() + "</font>" + content;
            comeInTip.setText(Html.fromHtml(tip));
            if (userInfo.getLevel() >= 5) {
                getGiftView().addMember2Queen(userInfo);
            }
        }
        AnimUtils.startAnim(comeInTip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicRoomEvent event) {
        // 1000 carries the current song, so only the name and icon change. 123, 124, 125 and 128
        // reload the whole playlist from the server.
        switch (event.getMessageType()) {
            case 1000:
                MusicPlayerListBean.DataEntity.ListEntity msgEntity = event.getMusicInfo();
                updateMusicName(msgEntity);
                break;
            // 126 and 127 are the music on/off MusicMessage types. Their chat text (128 or 129)
            // comes from the switching owner in switchMusicView, so receivers only update the view.
            case 126:
                musicOn();
                break;
            case 127:
                musicOff();
                break;
            case 123:
            case 124:
            case 125:
            case 128:
                getPlayerMusicList(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GifMemeEvent event) {
        // Collapses the bottom panel so the emotion stays visible. All event fields are read
        // before the context check.
        chatBottomPanel.setPanelVisible(View.GONE);
        GifMessage gifMessage = event.getMessage();
        GifMessage.SeatEmotion seatEmotion = gifMessage.getSeatEmotion();
        Member member = gifMessage.getUserInfo();
        int emotionId = seatEmotion.getEmotionIndex();
        int patternIndex = seatEmotion.getRandomNum();
        if (mContext == null) {
            return;
        }
        // 默认表情
        int resId = getResources().getIdentifier("meme_gif_" + emotionId, "drawable", mContext.getPackageName());
        // 高级表情
        if (patternIndex > 0) {
            resId = getResources().getIdentifier("meme_gif_" + emotionId + "_" + patternIndex, "drawable", mContext.getPackageName());
        }
        switch (event.getMessageType()) {
            // For type 130, a sender whose role is "0" plays the emotion on the anchor avatar, and
            // anyone else plays it on the sender's seat. Type 555 always plays it on the anchor
            // avatar.
            case 130:
                if (member.getRole().equals("0")) {
                    showAnchorGif(resId);
                } else {
                    micControl.notifyItemChanged(member.getRtcUid(), resId);
                }
                break;
            case 555:
                showAnchorGif(resId);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SeduceEvent event) {
        // Any `SeduceEvent` just closes the seduce panel.
        if (seduceView != null) {
            seduceView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SensitiveEvent event) {
        // Sensitive-content events reload the whole chat list and jump to its end.
        refreshChatAdapter(-2);
    }

    private void showAnchorGif(int resId) {
        // The GIF plays in the anchor slot and is stopped and hidden 3000 ms after it becomes
        // ready. Returning false lets Glide still place it into the view. On failure the view
        // stays visible.
        anchorGif.setVisibility(View.VISIBLE);
        Glide.with(mContext).asGif().load(resId).addListener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                anchorGif.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resource.stop();
                        if (anchorGif != null) {
                            anchorGif.setVisibility(View.GONE);
                        }
                    }
                }, 3000);
                return false;
            }
        }).into(anchorGif);
    }

    private void updateMusicName(MusicPlayerListBean.DataEntity.ListEntity msgEntity) {
        musicName.setText(msgEntity.getName());
        // Cache is skipped on disk and in memory so the circle-cropped icon always reflects the
        // new song. Afterwards the button resumes only when its state is 2 or 3.
        RequestOptions options = RequestOptions
                .circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(mContext).load(msgEntity.getIcon()).placeholder(R.drawable.room_music_normal_co).apply(options).into(mbMusic);
        if (mbMusic.state == 2 || mbMusic.state == 3) {
            mbMusic.playMusic();
        }
    }

    private void showInvitedDialog(InvitedEvent event) {
        if (getActivity() == null) {
            return;
        }
        CustomDialog dialog = new CustomDialog(getActivity(), mContext.getString(R.string.invited_seat));
        // The invitation counts down 15 seconds in 1-second ticks.
        dialog.setTimer(15 * 1000, 1 * 1000);
        dialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 takes the offered seat only if it is still empty when confirmed.
                if (event.type == 1) {
                    if (mManager.getChannelData().isEmptySeat(event.position)) {
                        mManager.toBroadcaster(SPUtils.getInstance().getRelevancePlatformId(), event.position);
                    }
                } else if (event.type == 2) {
                    // Type 2 goes ahead only if that seat's member is still the invited user. It
                    // then sends order 1005 to the anchor and 1010 to that user before moving the
                    // current user onto the seat.
                    Seat seat = mManager.getChannelData().getSeatArray()[event.position];
                    Member member = seat == null ? null : mManager.getChannelData().getMember(seat.getRtcId());
                    if (member == null || !member.getUserId().equals(event.userId)) {
                        return;
                    }
                    mManager.sendOrders(event.anchorId, "1005", "", mChannelId);
                    mManager.sendOrders(event.userId, "1010", "", mChannelId);
                    mManager.toBroadcaster(SPUtils.getInstance().getRelevancePlatformId(), event.position);
                }
            }
        });
        dialog.setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining a type 2 invitation sends order 1004 to the anchor; declining type 1
                // sends nothing.
                if (event.type == 2) {
                    mManager.sendOrders(event.anchorId, "1004", "", mChannelId);
                }
            }
        });
        dialog.show();
    }

    private boolean checkPermission() {
        // False is returned without an activity or after the exit dialog, which stops any join.
        if (getActivity() == null) {
            return false;
        }
        if (isJoinDialogShow) {
            return false;
        }
        // If either permission is missing, both are requested together and false is returned; the
        // join waits for the result callback.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQ_ID);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQ_ID:
                // Only the first result is checked, which is `RECORD_AUDIO` given the request
                // order in `checkPermission`. Denial shows the exit dialog, while a grant joins
                // unless background-exit mode is on.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!LibManager.isExitOnBackGroud) {
                        joinRoomChannal();
                    }
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    roomInitError("未获取权限,加入房间失败");
                }
                break;
            default:
                break;
        }
    }

    private void joinRoomChannal() {
        // Guarded so that repeated resumes or permission results call `joinChannel` only once.
        if (isJoinChannal) {
            return;
        }
        isJoinChannal = true;
        Log.i("rt", "RoomNo->" + mChannelId + ",RoomId->" + mRoomId);
        // Both outcomes dismiss the joining dialog, and a failure also opens the one-shot exit
        // dialog.
        mManager.joinChannel(mRtcToken, mChannelId, mRoomId, mRole, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                hideJoinChannalDialog();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                hideJoinChannalDialog();
                roomInitError("加入房间失败");
            }
        });
    }

    private void sendFirstEnterMessage() {
        if (mManager == null) {
            return;
        }
        // Sends the system tip (type 99), then the room notice as `{"content": notice}` (type
        // 1006) only when a notice is set, then the entrance text (type 100). The entrance tip is
        // shown locally for the current user too.
        mManager.sendMessage(99, mChannelId, mContext.getString(R.string.system_tip));
        if (!TextUtils.isEmpty(mRoomNotice)) {
            JSONObject body = new JSONObject();
            try {
                body.put("content", mRoomNotice);
                mManager.sendMessage(1006, mChannelId, body.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mManager.sendMessage(100, mChannelId, "进来了");
        showUserComing(new Member(SPUtils.getInstance().getUserInfo(), LibManager.ROLE), "进来了");
    }

    private void runOnUiThread(Runnable runnable) {
        // Without an activity the runnable is dropped, not run later.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onSeatUpdated(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Seat[] seats = mManager.getChannelData().getSeatArray();
                Seat seat = seats[position];
                if (chatBottomPanel != null) {
                    chatBottomPanel.updateMicEnable(seat);
                }
                if (position == 0) {
                    if (seat != null && (seat.isMuted() || mManager.getChannelData().isUserMuted(seat.getRtcId()))) {
                        vMutedAnchor.setVisibility(View.VISIBLE);
                    } else {
                        vMutedAnchor.setVisibility(View.GONE);
                    }
                } else {
                    micControl.notifyItemChanged(position - 1);
                }
            }
        });
    }

    @Override
    public void onMessageAdded(final Message msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg == null) {
                    return;
                }
                // The list is locked so that inserting and refreshing do not interleave with other
                // code locking the same list.
                synchronized (mManager.getChannelData().getMessageList()) {
                    List<Message> messages = mManager.getChannelData().getMessageList();
                    switch (msg.getMessageType()) {
                        // The system tip and room notice are pinned at index 0, which shifts every
                        // row, so the whole list is redrawn.
                        case 1006:
                        case 99:
                            messages.add(0, msg);
                            refreshChatAdapter(-2);
                            break;
                        case 3:
                            // A gift without an item returns before the message is stored, so it
                            // never appears in the chat.
                            GiftModel msgGift = msg.getGiftModel();
                            if (msgGift == null || msgGift.getGiftItem() == null) {
                                return;
                            }
                            String tag = msgGift.getGiftItem().getTag();
                            msgGift.setUserInfo(msg.getUserInfo());
                            // Tag "0" plays the normal gift animation, and "1" plays the seduce
                            // animation aimed at the anchor avatar and seat grid. Tag "2" queues a
                            // high gift when it has effects, or falls back to the normal
                            // animation.
                            if ("0".equals(tag)) {
                                getGiftView().playGiftAnim(msgGift);
                            } else if ("1".equals(tag)) {
                                getGiftView().playSecudeAnim(msgGift, ivHeader, micControl);
                            } else if ("2".equals(tag)) {
                                if (TextUtils.isEmpty(msgGift.getGiftItem().getEffects())) {
                                    getGiftView().playGiftAnim(msgGift);
                                } else {
                                    getGiftView().addHighGift2Queen(msgGift);
                                }
                            }
                            // The index returned by `addMessage` tells `refreshChatAdapter` which
                            // row changed.
                            refreshChatAdapter(mManager.getChannelData().addMessage(msg));
                            break;
                        case 110:
                            // A new red package (type 110) starts its animation by id before being
                            // listed in the chat.
                            getGiftView().playRedPackageAnim(msg.getRedPackage().getId());
                            refreshChatAdapter(mManager.getChannelData().addMessage(msg));
                            break;
                        case 111:
                            // Result messages (type 111) update the red package outcome only when
                            // at least one user is listed, but are always shown in the chat.
                            RedPackage redPackage = msg.getRedPackage();
                            if (redPackage != null && redPackage.getUserList() != null && redPackage.getUserList().size() > 0) {
                                // 更新红包结果
                                getGiftView().calcRedJPackageResult(redPackage);
                            }
                            refreshChatAdapter(mManager.getChannelData().addMessage(msg));
                            break;
                        default:
                            refreshChatAdapter(mManager.getChannelData().addMessage(msg));
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onMemberListUpdated(String event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any missing view, context or manager skips the update, which can happen for
                // callbacks arriving before setup or after teardown.
                if (vOnlineNum == null) {
                    return;
                }
                if (mContext == null) {
                    return;
                }
                if (mManager == null) {
                    return;
                }
                vOnlineNum.setText(String.format(mContext.getString(R.string.online_num), mManager.getChannelData().getMemberList().size()));
                micControl.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onUserStatusChanged(final String userId, final Boolean muted) {
        // The bottom panel updates its mic icon for every status change, and the anchor badge
        // changes only for the anchor. A user who is now offline has their seduce effect removed,
        // and the seat grid is redrawn only when a mute value came with the change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatBottomPanel != null) {
                    chatBottomPanel.updateMicIcon(userId, muted);
                }
                if (mManager.getChannelData().isAnchor(userId) && vMutedAnchor != null) {
                    if (muted != null && muted) {
                        vMutedAnchor.setVisibility(View.VISIBLE);
                    } else {
                        vMutedAnchor.setVisibility(View.GONE);
                    }
                }
                if (!mManager.getChannelData().isUserOnline(userId)) {
                    Member member = mManager.getChannelData().getMember(userId);
                    if (member != null) {
                        getGiftView().removeSecude(member);
                    }
                }
                if (muted != null && micControl != null) {
                    micControl.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAudioMixingStateChanged(boolean is_playing) {
        Log.d(TAG, "PlayerStatus =  " + is_playing);
    }

    @Override
    public void onAudioVolumeIndication(final String userId, final int volume) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spread ripple plays only for the anchor, while the matching seat item is
                // told to show activity for any speaker.
                if (mManager.getChannelData().isAnchor(userId) && vSvAnim != null) {
                    vSvAnim.startAnimation();
                }
                if (micControl != null) {
                    micControl.notifyItemChanged(userId, true);
                }
            }
        });
    }

    @Override
    public void onMessageClear(Message msg) {
        Log.i("Tag", "收到清除消息的推送");
        // Clearing here means a full reload, which shows whatever list the channel data now holds.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mManager == null || mManager.getChannelData() == null) {
                    return;
                }
                refreshChatAdapter(-2);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message event) {
        // Only type 104 is handled, and it follows the same path as a clear pushed by the manager.
        if (event.getMessageType() == 104) {
            Log.i("Rtm", "收到拉黑删除聊天记录的event消息");
            onMessageClear(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coinConvertEvent(CoinConvertEvent event) {
        // A `COIN_DIALOG` event opens the exchange prompt, whose confirm button posts
        // `COIN_CONVERT` back onto the bus.
        if (event.getType() == CoinConvertEvent.COIN_DIALOG) {
            showConvertDialog();
        }
    }

    private void musicOn() {
        // Only shows the music area; the song name comes later from the playlist or a type 1000
        // event.
        flBgMusic.setVisibility(View.VISIBLE);
    }

    private void musicOff() {
        flBgMusic.setVisibility(View.GONE);
        // Hiding the panel also resets the title to the default add-music text.
        musicName.setText(getString(R.string.addMusicDefault));
    }

    /**
     * 切换歌单的播放模式
     */
    private void roomDemand(int demand) {
        // Posts the demand flag with the room id, and JSON errors are ignored. Only a successful
        // response resets the shared player state through `updatePlayerState`.
        JSONObject bodyMap = new JSONObject();
        try {
            bodyMap.put("isDemand", demand);
            bodyMap.put("roomId", mRoomId);
        } catch (JSONException e) {
        }

        RetrofitUtils.getService().roomDemand(RetrofitUtils.getRequestBody(bodyMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        updatePlayerState();
                    }
                });
    }

    /**
     * 拉取歌单
     */
    private void getPlayerMusicList(boolean isDelete) {
        // Asks for the first page of up to 200 songs. Responses whose code is not 1 change
        // nothing.
        JSONObject bodyMap = new JSONObject();
        try {
            bodyMap.put("pageSize", 200);
            bodyMap.put("page", 1);
            bodyMap.put("roomId", mRoomId);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().getPlayerMusicList(RetrofitUtils.getRequestBody(bodyMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MusicPlayerListBean>(mContext, false) {
                    @Override
                    protected void onSuccess(MusicPlayerListBean musicPlayerListBean) {
                        if (musicPlayerListBean.getCode() != 1) {
                            return;
                        }
                        List<MusicPlayerListBean.DataEntity.ListEntity> mData = musicPlayerListBean.getData().getList();
                        // With `isDelete` set, role 0 stops the current mix and starts the first
                        // remaining song's URL; every caller in this class passes false.
                        if (isDelete && LibManager.ROLE == 0) {
                            ChatRoomManager.instance(mContext).getRtcManager().stopAudioMixing();
                            if (mData.size() > 0) {
                                ChatRoomManager.instance(mContext).getRtcManager().startAudioMixing(mData.get(0).getUrl());
                            }
                        }
                        // A null list resets the title, stops the button and shows the placeholder
                        // icon. A non-empty list shows its first song, and an empty one leaves the
                        // view unchanged.
                        if (mData == null) {
                            musicName.setText(R.string.addMusicDefault);
                            mbMusic.stopMusic();
                            RequestOptions options = RequestOptions
                                    .circleCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true);
                            Glide.with(mContext).load("").placeholder(R.drawable.room_music_normal_co).apply(options).into(mbMusic);
                            return;
                        }
                        if (mData.size() > 0) {
                            MusicPlayerListBean.DataEntity.ListEntity msgEntity = mData.get(0);
                            updateMusicName(msgEntity);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                // A missing extra defaults to 2, which is treated as no change, so only other
                // follow values reach the bean and title bar.
                int status = data.getIntExtra("followStatus", 2);
                if (ChatRoomService.roomBean != null && status != 2) {
                    ChatRoomService.roomBean.setFollowStatus(status);
                    titleBar.setRoomBean(ChatRoomService.roomBean);
                }
            }
        }
    }

    /**
     * @param index 数据变化角标
     */
    private void refreshChatAdapter(int index) {
        // An empty list returns early, even for a full refresh.
        if (mManager == null) {
            return;
        }
        if (mManager.getChannelData().getMessageList().size() == 0) {
            return;
        }
        if (chatBottomPanel == null) {
            return;
        }
        if (mChatAdapter == null || rvChat == null) {
            return;
        }
        List<Message> messages = mManager.getChannelData().getMessageList();
        // A negative or out-of-range index, such as -2, redraws everything and jumps to the last
        // message.
        if (index < 0 || index >= messages.size()) {
            mChatAdapter.notifyDataSetChanged();
            rvChat.scrollToPosition(messages.size() - 1);
        } else {
            Log.i(TAG, "position->" + index + ", mLastVisiblePosition->" + mLastVisiblePosition +
                    ", mFirstVisiblePosition->" + mFirstVisiblePosition);
            Member userInfo = messages.get(index).getUserInfo();
            // A message from someone else while the reader is scrolled up shows the unread badge
            // without scrolling. For example, with index 30 and stored position 12, 12 > 6 and 12
            // < 28, so the badge shows; with stored position 28 the list scrolls down.
            if (userInfo != null && mUserInfo != null && !mUserInfo.getId().equals(userInfo.getUserId())) {
                if (mLastVisiblePosition > CHAT_PAGE_SIZE && mLastVisiblePosition < (index) - 2) {
                    chatBottomPanel.setUnreadVisible(View.VISIBLE);
                    mChatAdapter.notifyDataSetChanged();
                } else {
                    chatBottomPanel.setUnreadVisible(View.GONE);
                    mLastVisiblePosition = messages.size() - 1;
                    mChatAdapter.notifyItemChanged(mLastVisiblePosition);
                    rvChat.smoothScrollToPosition(mLastVisiblePosition);
                }
            } else {
                // The current user's own messages, and messages without a sender, always hide the
                // badge and scroll to the newest row.
                chatBottomPanel.setUnreadVisible(View.GONE);
                mLastVisiblePosition = messages.size() - 1;
                mChatAdapter.notifyItemChanged(mLastVisiblePosition);
                rvChat.smoothScrollToPosition(mLastVisiblePosition);
            }
        }
    }

    public void updateShareH5(String h5Url) {
        // Stores the share URL on the title bar's bean only when the title bar and its bean exist.
        if (titleBar != null && titleBar.getRoomBean() != null) {
            titleBar.getRoomBean().setRoomH5Url(h5Url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_bg_music) {
            new MusicListPlayerDialog(mContext, mRoomId, mChannelId).show();
        } else if (v.getId() == R.id.iv_room_head) {
            // Tapping the avatar opens the seat dialog for the anchor; an anchor id that is still
            // empty opens nothing.
            showSeatDialog(mManager.getChannelData().getAnchor());
        } else if (v.getId() == R.id.ll_room_info) {
            // Role 2 sees the plain online list, and any other role opens the user management list
            // for the same room.
            if (LibManager.ROLE == 2) {
                UserListActivity.start(getActivity(), UserListActivity.FROM_ONLINE_PEOPLE, getString(R.string.user_list), mRoomId, mChannelId);
            } else {
                UserListActivity.start(getActivity(), UserListActivity.FROM_USER_MANAGE, getString(R.string.user_manage), mRoomId, mChannelId);
            }
        }
    }

    private void showConvertDialog() {
        // Built on the activity. Confirming posts a `COIN_CONVERT` event for another part of the
        // app to act on.
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setConfirmText("马上兑换");
        dialog.setTitle("温馨提示");
        dialog.setMessage("您账号的红钻余额不足，无法送礼 \n 请先兑换红钻再送礼物哦");
        dialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CoinConvertEvent(CoinConvertEvent.COIN_CONVERT));
            }
        });
        dialog.show();
    }
}
