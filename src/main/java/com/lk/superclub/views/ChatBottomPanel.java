/*
 * Bottom bar of a chat room that holds the chat entry, emoji, "more" grid, sound, mic and
 * unread-message controls. Taps go through onClick, and grid items go through the adapter's click
 * listener. Both either change panel visibility locally, call the shared ChatRoomManager (mute,
 * audience), start activities, or forward to the onPannelViewListener set by the host. The host
 * pushes state back through the update and set methods, such as updateMicEnable and
 * setEnableRedPackage, and each of those re-reads channel data from the manager.
 */
package com.lk.superclub.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.superclub.ChatRoomService;
import com.lk.superclub.LibManager;
import com.lk.superclub.RedEnvelopeActivity;
import com.lk.superclub.dialog.ChatInputDialog;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.meme.MemeView;
import com.lk.superclub.model.ChatInteractionBean;
import com.lk.superclub.model.Seat;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.SPUtils;
import com.lk.superclub.utils.SoftKeyUtils;
import com.lk.superclub.views.recyclerview.BaseRecyclerAdapter;
import com.lk.superclub.views.recyclerview.BaseRecyclerHolder;
import com.lk.superclub.views.recyclerview.EmptyRecyclerAdapter;
import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;

public class ChatBottomPanel extends FrameLayout implements View.OnClickListener {

    private Context context;
    /**
     * Backing list for the "more" grid. It is rebuilt in initRv with one entry per drawable in
     * interactBgIds.
     */
    private ArrayList<ChatInteractionBean> lists = new ArrayList<>();
    private RecyclerView rvMore;
    private TextView tvUnread;
    private CheckBox cbSoundEnable, cbMicEnable;
    private TextView tvChat;
    private ImageButton ibEmoji;
    private ImageButton ibAdd;
    private MemeView gifView;
    private BaseRecyclerAdapter<ChatInteractionBean> mAdapter;
    private int[] interactBgIds = new int[]{
            R.drawable.room_gift_normal_do
    };
    private LayoutInflater inflater;
    private ChatRoomManager mManager;
    /**
     * When true, the red-envelope grid item is drawn dimmed and tapping it only shows the disabled
     * tip.
     */
    private boolean isEnableRedPackage;

    public ChatBottomPanel(Context context) {
        super(context);
        init(context);
    }

    public ChatBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters here. Views are found and wired first, the grid is built before the child is
     * attached, and initView runs last because it reads channel data from the manager.
     */
    private void init(Context context) {
        this.context = context;
        mManager = ChatRoomManager.instance(context);
        inflater = LayoutInflater.from(context);
        View child = inflater.inflate(R.layout.view_chat_panel, null);
        rvMore = child.findViewById(R.id.rv_more);
        tvUnread = child.findViewById(R.id.tv_unread);
        cbSoundEnable = child.findViewById(R.id.cb_sound_enable);
        cbMicEnable = child.findViewById(R.id.cb_mic_enable);
        tvChat = child.findViewById(R.id.tv_chat);
        ibEmoji = child.findViewById(R.id.ib_emoji);
        ibAdd = child.findViewById(R.id.ib_add);
        gifView = child.findViewById(R.id.gifView);
        tvUnread.setOnClickListener(this);
        cbSoundEnable.setOnClickListener(this);
        cbMicEnable.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        ibEmoji.setOnClickListener(this);
        ibAdd.setOnClickListener(this);
        // The saved "is_sound" flag picks the icon. When it is true, the sound_unable drawable is
        // shown, which matches the muted state that the sound toggle in onClick stores.
        cbSoundEnable.setBackgroundResource(SPUtils.getInstance().getBoolean("is_sound") ?
                R.drawable.sound_unable : R.drawable.sound_enable);
        initRv();
        addView(child);
        initView();
    }

    private void initView() {
        // The emoji button is shown only when the current user counts as online in the channel
        // data.
        boolean isOnline = ChatRoomManager.instance(getContext()).getChannelData().isUserOnline(SPUtils.getInstance().getRelevancePlatformId());
        if(isOnline){
            ibEmoji.setVisibility(VISIBLE);
        }else{
            ibEmoji.setVisibility(GONE);
        }
    }

    private void initRv() {
        // Five columns, so grid positions 0 to 4 fill the first row.
        rvMore.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter = new EmptyRecyclerAdapter<ChatInteractionBean>(R.layout.item_chat_panel) {

            @Override
            protected void onBindViewHolder(BaseRecyclerHolder holder, ChatInteractionBean itemData, int pos) {
                super.onBindViewHolder(holder, itemData, pos);
                holder.text(R.id.tv_name, itemData.getName());
                holder.image(R.id.iv_icon, itemData.getBgId());
                TextView tv_name = (TextView) holder.findViewById(R.id.tv_name);
                // setTextSize with a single argument uses scaled pixels, so this gives 10sp.
                tv_name.setTextSize(10);
                // Position 2 is the music item. For ROLE 0 it is dimmed, with the off icon, only
                // when the item's status is true. For any other role it is always dimmed.
                if (pos == 2 ) {
                    if (LibManager.ROLE == 0) {
                        if (itemData.isStatus()) {
                            holder.visible(R.id.offIconIv);
                            holder.findViewById(R.id.iv_icon).setAlpha(0.5f);
                            holder.findViewById(R.id.tv_name).setAlpha(0.5f);
                        } else {
                            holder.gone(R.id.offIconIv);
                            holder.findViewById(R.id.iv_icon).setAlpha(1.0f);
                            holder.findViewById(R.id.tv_name).setAlpha(1.0f);
                        }
                    }else{
                        holder.findViewById(R.id.iv_icon).setAlpha(0.5f);
                        holder.findViewById(R.id.tv_name).setAlpha(0.5f);
                    }
                }
                // Position 1 is the red-envelope item. Its dimming follows isEnableRedPackage,
                // which setEnableRedPackage changes.
                if(pos == 1&&isEnableRedPackage){
                    holder.findViewById(R.id.iv_icon).setAlpha(0.5f);
                    holder.findViewById(R.id.tv_name).setAlpha(0.5f);
                }else if(pos == 1&&!isEnableRedPackage){
                    holder.findViewById(R.id.iv_icon).setAlpha(1.0f);
                    holder.findViewById(R.id.tv_name).setAlpha(1.0f);
                }
            }
        };

        rvMore.setAdapter(mAdapter);
        lists.clear();
        String[] interActionNames = context.getResources().getStringArray(R.array.interact_names);
        // Names are taken by index from the interact_names array, so it must have at least as many
        // entries as interactBgIds.
        for (int i = 0; i < interactBgIds.length; i++) {
            ChatInteractionBean bean = new ChatInteractionBean();
            String interActionName = interActionNames[i];
            bean.setName(interActionName);
            bean.setBgId(interactBgIds[i]);
            lists.add(bean);
        }
        mAdapter.refresh(lists);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any grid tap first closes the grid.
                if (rvMore.isShown()) {
                    rvMore.setVisibility(GONE);
                }
                if (position == 0) {
                    if (listener != null){
                        // Gift type 1 is sent along with the channel anchor's id.
                        listener.onGiftClick(1,mManager.getChannelData().getAnchor());
                    }
                } else if (position == 1) {
                    // The disabled tip returns before the activity starts, so no channel id is
                    // sent.
                    if (isEnableRedPackage){
                        AlertUtil.showToast(context.getString(R.string.disable_redpackage_tip));
                            return;
                    }
                    if (context != null) {
                        Intent intent = new Intent(context, RedEnvelopeActivity.class);
                        // The activity receives the current channel id under the extra key
                        // "channelId".
                        intent.putExtra("channelId", ChatRoomManager.instance(context).getChannelData().getChannelId());
                        context.startActivity(intent);
                    }
                } else if (position == 2) {
                    if (listener != null) {
                        listener.onMusicClick();
                    }
                }else if (position == 3){
                    if (listener != null) {
                        listener.onGoldenEgg();
                    }
                }
            }
        });
    }

    public void setEnableRedPackage(boolean enable){
        isEnableRedPackage = enable;
        // Forces a rebind so that the red-envelope item's alpha reflects the new flag.
        mAdapter.notifyDataSetChanged();
    }

    //更多面板和表情面板的显示状态
    public void setPanelVisible(int visible) {
        rvMore.setVisibility(visible);
        gifView.setVisibility(visible);
    }

    //表情按钮的显示状态
    public void setMeme(int visible){
        ibEmoji.setVisibility(visible);
    }

    //更多交互是否显示
    public boolean isRvShown() {
        // isShown is true only if the view and all of its ancestors are visible, so this returns
        // false while the whole panel is hidden.
        return rvMore.isShown()||gifView.isShown();
    }

    //是否显示新消息提示
    public void setUnreadVisible(int visible) {
        tvUnread.setVisibility(visible);
    }

    //聊天输入框
    public void setChatEditEnable(boolean enable) {
        if (tvChat == null) return;
    }

    private void hideAll(){
        rvMore.setVisibility(GONE);
        gifView.setVisibility(GONE);
    }

    public void setMicEnableVisible(int visible) {
        cbMicEnable.setVisibility(visible);
    }

    public void setMicEnableBg(int bg) {
        cbMicEnable.setBackgroundResource(bg);
    }

    public void setCbMicEnable(boolean enable) {
        cbMicEnable.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The plus button and the emoji button each hide the other's panel first, so at most one
        // panel is open after a tap.
        if (id == R.id.ib_add) {//加号按钮
            //隐藏表情框
            gifView.setVisibility(GONE);
            //显示加号功能
            if (rvMore.isShown()) {
                rvMore.setVisibility(GONE);
            } else {
                //隐藏系统键盘
                SoftKeyUtils.hideKeyboard(rvMore);
                rvMore.setVisibility(VISIBLE);
            }
        } else if (id == R.id.cb_sound_enable) {//静音
            // Toggles sound. For example, if the stored flag is false, the local streams are muted
            // with true, true is stored, and the sound_unable icon is shown. Only the anchor also
            // mutes or unmutes all remote audio.
            boolean isSound = SPUtils.getInstance().getBoolean("is_sound");
            if (mManager.getChannelData().isAnchorMyself()) {
                mManager.getRtcManager().muteAllRemoteAudioStreams(!isSound);
            }
            mManager.getRtcManager().muteLocalAudioStreams(!isSound);
            SPUtils.getInstance().setBoolean("is_sound", !isSound);
            cbSoundEnable.setBackgroundResource(isSound ? R.drawable.sound_enable : R.drawable.sound_unable);
        } else if (id == R.id.cb_mic_enable) {
            String userId = SPUtils.getInstance().getRelevancePlatformId();
            Seat seat = mManager.getChannelData().getSeatOfSeatArray(userId);
            // Users without a seat cannot toggle the mic.
            if (seat == null) return;
            // A non-anchor cannot unmute a seat muted at seat level. The anchor can, and it
            // toggles the opposite of the user's current mute state.
            if (!mManager.getChannelData().isAnchorMyself() && seat.isMuted()) return;
            mManager.muteMic(userId, !mManager.getChannelData().isUserMuted(userId));
        } else if (id == R.id.ib_emoji) {
            //隐藏加号功能
            rvMore.setVisibility(GONE);
            //显示表情框
            if (gifView.isShown()) {
                gifView.setVisibility(GONE);
                SoftKeyUtils.showKeyboard(v);
            } else {
                gifView.setVisibility(VISIBLE);
                SoftKeyUtils.hideKeyboard(v);
            }
        } else if (id == R.id.tv_unread) {//滚动到底部
            if (listener != null) {
                // The unread hint is hidden only when a listener handled the scroll.
                listener.onScrollToBottom();
                tvUnread.setVisibility(GONE);
            }
        } else if (id == R.id.tv_chat) {
            // Both flags are checked on their own, so both toasts can appear. The input dialog
            // opens only when speaking is not 1 and chat is not 4.
            int chatRange = ChatRoomService.roomBean.getEnableSpeak();
            int chatRoom = ChatRoomService.roomBean.getEnableChat();
            hideAll();
            if (chatRange == 1) AlertUtil.showToast(context.getString(R.string.disable_speak_tip));
            if (chatRoom == 4) {
                AlertUtil.showToast(context.getString(R.string.disable_pubscreen_tip));
            }
            if (chatRange != 1&&chatRoom != 4) {
                Intent intent = new Intent(getContext(), ChatInputDialog.class);
                getContext().startActivity(intent);
            }
        }
    }

    //修改麦图标
    public void updateMicEnable(Seat seat) {

        // Takes the early branch when the seat is missing, has no RTC id, does not belong to the
        // current user, or that user is offline. The mic is hidden, and the user is moved to the
        // audience, only if the current user truly has no seat in the seat array.
        if (seat == null || TextUtils.isEmpty(seat.getRtcId()) || SPUtils.isMyself(seat.getRtcId()) == false || mManager.getChannelData().isUserOnline(seat.getRtcId()) == false) {
            if (mManager.getChannelData().getSeatOfSeatArray(SPUtils.getInstance().getRelevancePlatformId()) == null) {
                setMicEnableVisible(GONE);
                mManager.toAudience(SPUtils.getInstance().getRelevancePlatformId(), null);
            }
            return;
        }

        setMicEnableVisible(VISIBLE);
        // A seat-level mute leaves the button usable only by the anchor and forces the mic muted.
        // A self-mute keeps the button usable and the unable icon without calling muteMic again.
        // Otherwise the mic is unmuted.
        if (seat.isMuted()) {
            setCbMicEnable(mManager.getChannelData().isAnchorMyself());
            setMicEnableBg(R.drawable.mic_unable);
            mManager.muteMic(seat.getRtcId(), true);
        } else if (mManager.getChannelData().isUserMuted(seat.getRtcId())) {
            setCbMicEnable(true);
            setMicEnableBg(R.drawable.mic_unable);
        } else {
            setCbMicEnable(true);
            setMicEnableBg(R.drawable.mic_enable);
            mManager.muteMic(seat.getRtcId(), false);
        }
    }

    public void updateMicIcon(String userId, Boolean muted) {
        if (TextUtils.isEmpty(userId)) return;
        // Only the current user's state changes these buttons. Other users' ids are ignored.
        if (SPUtils.isMyself(userId)) {
            if (mManager.getChannelData().isUserOnline(userId)) {
                setMicEnableVisible(VISIBLE);
                setMeme(VISIBLE);
                // A null muted value is treated as unmuted.
                if (muted != null && muted) {
                    setMicEnableBg(R.drawable.mic_unable);
                } else {
                    setMicEnableBg(R.drawable.mic_enable);
                }
            } else {
                setMicEnableVisible(GONE);
                setMeme(GONE);
            }
        }
    }

    public void showMusicOffIcon(boolean show){
    }

    /**
     * May be null. Every callback site checks it before forwarding.
     */
    private onPannelViewListener listener;

    public void setonPannelViewListener(onPannelViewListener listener) {
        this.listener = listener;
    }

    public interface onPannelViewListener {
        void onScrollToBottom();

        void onGiftClick(int type,String uid);
        void onMusicClick();
        void onGoldenEgg();
    }
}
