/*
 * Hosts the chat panel of a live or voice room: an in-memory message list shown in a RecyclerView,
 * fed by three local broadcast receivers that are registered in onCreateView and removed in
 * onDestroy. The main receiver turns intent extras into list edits (add, remove by uid, rename),
 * connection-state changes and dialogs, and the other two pass notices and envelope messages on as
 * EventBus events. Events coming back through onMessageEvent reset the list, toggle the input and
 * status bars, and ask for a reconnect. A six-second CountDownTimer restarts itself and posts a
 * node-info event each cycle while the reconnect bar rl_site is not INVISIBLE. When from is 2 the
 * host is VoiceRoomActivity; for any other value it is LivePlayerActivity.
 */
package com.briviria.live.ui.livechatroom;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.dialog.ChatRoomInputDialog;
import com.briviria.live.dialog.XnDialog;
import com.briviria.live.listanim.DefaultAnimation3;
import com.briviria.live.listanim.GiftAnimationLayout;
import com.briviria.live.listanim.GiftController;
import com.briviria.live.listanim.GiftViewHolder;
import com.briviria.live.listanim.MyGiftModel;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyNoticeMode;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.HongMoneyActivity;
import com.briviria.live.ui.activity.MainActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.LuckyMoneyActivity;
import com.briviria.live.ui.chatroom.Message;
import com.briviria.live.ui.chatroom.MyLinearLayoutManager;
import com.briviria.live.ui.chatroom.RoomGiftSvgaActivity;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.live.view.ChatRoomNoticeView;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.voiceroom.activity.VoiceRoomActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.PathConfig;
import com.briviria.live.utils.SignOutUtil;
import com.sunsta.bear.faster.LaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Create it through a constructor that takes a room id, so that mRoomId and vType are set before
 * onCreateView builds the adapter. Most branches cast getActivity() to the host type chosen by
 * from, and most of those casts sit inside try blocks.
 */
public class ChatRoomFragment extends Fragment {

    /**
     * This field and the next three are filled from the node info carried by event 48 in
     * onMessageEvent.
     */
    private String mLiveuid;
    private String mToken;
    private String id;
    private String mLevel;
    /**
     * A value of 2 selects the voice-room host, the fragment_live_chat_room_1 layout and a skip of
     * notices and red-envelope dialogs. Any other value assumes a LivePlayerActivity host.
     */
    public int from = 1;

    /**
     * Set once the receivers are registered, so a recreated view does not register them a second
     * time. Nothing resets it; onDestroy is where the receivers are unregistered.
     */
    private boolean isBroadcasting = false;
    private boolean isRoomLiveStatus = true;
    /**
     * True while the reconnect countdown is ticking. It is cleared when the countdown finishes and
     * before each restart.
     */
    private Boolean markSocketRequest = false;
    private Boolean markNotice = false;
    /**
     * While true, showChatInputDialog refuses to open. It is set when a jystatus broadcast names
     * the current user and cleared on every list reset.
     */
    private boolean markJY = false;
    /**
     * Stays "0" until event 48 arrives. The adapter receives the value current at the time
     * iniRecyclerViewData runs, so later changes reach other parts only through event 94.
     */
    private String frontManager = "0";
    /**
     * This icon and the next are taken from event 48 and passed to every chat input dialog and to
     * the landscape input view.
     */
    private String voteTeamIcon = "";
    private String nationalFootballIcon = "";
    /**
     * Refreshed from the host activity when the timer finishes and on events 6, 56 and 67. A vType
     * of 4 shows the luck-draw image, and a vType of 2 selects the "live" channel.
     */
    public String mRoomId;
    public int vType;
    /**
     * Used only by getRoomNoticeInfo, which recreates it if it is null.
     */
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Holds the latest message whose level is "-2". After each new chat message it is moved back
     * to the end of msgList, so it always shows last.
     */
    private Message loginMsg;

    /**
     * Listens for action_registerAllNotice and forwards the ReplyNoticeMode found under notice_key
     * as event 66. Voice rooms ignore it.
     */
    BroadcastReceiver barrageAllNoticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (2 == from) {
                return;
            }
            LaLog.d("hong--ChatRoomFragment收到公告");
            // If the extra is missing, a null notice is still forwarded.
            ReplyNoticeMode mReplyNoticeMode = (ReplyNoticeMode) intent.getSerializableExtra("notice_key");
            MessageEvent event = new MessageEvent(66);
            event.setAnnounceMode(mReplyNoticeMode);
            EventBus.getDefault().post(event);
        }
    };

    /**
     * A reused buffer for batches of envelope messages. It is cleared and refilled on each batch,
     * and the same list instance is handed to event 65 every time.
     */
    private List<Message> patchLists = new ArrayList<>();
    /**
     * Listens for action_hong. A single message is routed by its type and the host state; a list
     * of two or more is filtered down to unexpired items and sent in one event.
     */
    BroadcastReceiver hongReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // An unchecked cast. A missing extra yields null, and both null and an empty list fall
            // through every branch below.
            List<Message> msgList = (List<Message>) intent.getSerializableExtra("hong_key");

            if (msgList != null && !msgList.isEmpty()) {
                Log.e("getSend_time22222", msgList.get(0).getSend_time() + "");
            }

            if (msgList != null) {
                if (msgList.size() == 1) {
                    Message hongMag = msgList.get(0);
                    // Type 3 gets special handling only in the live-player host. Every other
                    // single message is simply forwarded as event 64.
                    if (hongMag.getType() == 3) {
                        // In a voice room the message is forwarded without an animation; the
                        // activity cast is not used.
                        if (2 == from) {
                            VoiceRoomActivity activity = (VoiceRoomActivity) getActivity();
                            MessageEvent event = new MessageEvent(64);
                            event.setHongMessage(hongMag);
                            EventBus.getDefault().post(event);
                        } else {
                            LivePlayerActivity activity = (LivePlayerActivity) getActivity();
                            // A detached fragment drops the message without forwarding it.
                            if (activity == null) {
                                return;
                            }
                            // The animation file path is built from the "king" directory, "_", the
                            // gift id and ".svga"; for example, gift id 12 gives "<dir>_12.svga".
                            // Only the file's existence is checked.
                            String qiandao = PathConfig.getFilePath(activity, "king");
                            String fname = qiandao + "_" + hongMag.getGiftid() + ".svga";
                            if (new File(fname).exists()) {
                                // If any animation flag is already set, the message is only
                                // forwarded, so a second animation never starts on top of the
                                // first.
                                if (LivePlayerActivity.controlGVGALogined || MyApp.getInstance().isRoomGift || MyApp.getInstance().isRoomLm) {
                                    LaLog.d("--hong--又收到一条穿云箭消息，穿云箭动画正在显示，添加到列表中...=");
                                    MessageEvent event = new MessageEvent(64);
                                    event.setHongMessage(hongMag);
                                    EventBus.getDefault().post(event);
                                    return;
                                }
                                // In portrait the message is forwarded first and then animated,
                                // unless its markFistory value is 1 or more.
                                if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    MessageEvent event = new MessageEvent(64);
                                    event.setHongMessage(hongMag);
                                    EventBus.getDefault().post(event);
                                    if (hongMag.getMarkFistory() < 1) {
                                        showSVGAAnimation(activity, hongMag);
                                    }
                                } else if (activity.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    // In landscape it is forwarded only; nothing is animated.
                                    LaLog.d("--hong--收到一条穿云箭消息，当前是横屏状态...=");
                                    MessageEvent event = new MessageEvent(64);
                                    event.setHongMessage(hongMag);
                                    EventBus.getDefault().post(event);
                                }
                            } else {
                                // With no downloaded file the message is still forwarded, without
                                // an animation.
                                LaLog.d("hong--sdcard中没有下载SVAG图片：gifid=" + hongMag.getGiftid());
                                MessageEvent event = new MessageEvent(64);
                                event.setHongMessage(hongMag);
                                EventBus.getDefault().post(event);
                            }
                        }
                    } else {
                        MessageEvent event = new MessageEvent(64);
                        event.setHongMessage(hongMag);
                        EventBus.getDefault().post(event);
                    }
                } else if (msgList.size() > 1) {
                    // The buffer is cleared before filtering, so the event carries only this
                    // batch.
                    patchLists.clear();
                    MessageEvent event = new MessageEvent(65);
                    for (Message mag : msgList) {
                        // An item is kept unless send_time, in milliseconds, is later than
                        // timestamp_end_time times 1000. For example, an end of 1000 gives
                        // 1,000,000, so a send_time of 1,000,001 drops the item and 1,000,000
                        // keeps it. The L suffix makes the product a long.
                        boolean isHbOverdue = mag.getSend_time() > mag.getTimestamp_end_time() * 1000L;
                        if (!isHbOverdue) {
                            patchLists.add(mag);
                        }
                    }
                    LaLog.d("hong--收到红包的数量33333Fragment：-" + patchLists.size());
                    event.setMsgList(patchLists);
                    EventBus.getDefault().post(event);
                }
            }
        }
    };

    /**
     * The list backing the adapter, shared with it by reference. Every edit needs a notify call
     * afterwards for the view to match, and event 52 hands out this same instance.
     */
    private List<Message> msgList = new ArrayList<>();
    /**
     * Listens for msg_action. One intent may carry several extras, and each is checked on its own
     * in a fixed order: connect reset, name masking, restore, rename, status removals, new chat
     * message, removal by uid, the cannot-enter dialog, red envelope, connection state and prompt.
     * Any exception, including a null getExtras(), is caught at the end and only logged.
     */
    BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                Log.e("BroadcastReceiver111", "BroadcastReceiver");
                String roomGift = intent.getExtras().getString("room_gift");
                String mOnConn = intent.getExtras().getString("onConn");
                String mConnected = intent.getExtras().getString("Connected");
                String mRemoveMessage = intent.getExtras().getString("RemoveMessage");
                String mEvnetDisconnect = intent.getExtras().getString("EVENT_DISCONNECT");
                String mEvnetConnectError = intent.getExtras().getString("EVENT_CONNECT_ERROR");
                String mPromptUser = intent.getExtras().getString("PromptUser");
                String mLOGIN = intent.getExtras().getString("LOGIN");
                String mCanNotEnterChatRoom = intent.getExtras().getString("CanNotEnterChatRoom");
                String status = intent.getExtras().getString("status");
                String touid = intent.getExtras().getString("touid");
                String mOld_UserName_replace_ban = intent.getExtras().getString("ReplaceUserName_ban");
                String mOld_UserName_replace_restore = intent.getExtras().getString("ReplaceUserName_restore");
                String mOld_UserName_replace_update = intent.getExtras().getString("ReplaceUserName_update");
                String mOld_UserName_replace_update1 = intent.getExtras().getString("ReplaceUserName_update1");
                String mReconn = intent.getExtras().getString("Reconn");

                Message chat_mag = (Message) intent.getSerializableExtra("chat_mag");

                // All three envelope extras must be present for the red-envelope branch further
                // down to run.
                String mRedEnvelopeExpired = intent.getExtras().getString("chat_lm_type");
                String mRedEnvelopeExpiredTime = intent.getExtras().getString("chat_lm_exprie_time");
                String mRedEnvelopeId = intent.getExtras().getString("chat_lm_envelope_id");
                // The first onConn check clears the list and marks before the rest of this intent
                // is applied. It also requests the room notice with noticeType "0"; the second
                // onConn block below updates the views.
                if (null != mOnConn && mOnConn.equals("onConn")) {

                    msgList.clear();
                    markJY = false;

                    getRoomNoticeInfo(mRoomId, "0");
                }

                // Every username that contains the banned text has each occurrence replaced by one
                // asterisk; for example, ban "abc" turns "xabcy" into "x*y". The adapter is
                // refreshed only if some name actually changed.
                if (null != mOld_UserName_replace_ban) {
                    boolean isDateChanged = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String uname = msgList.get(i).getUname();

                        if (!TextUtils.isEmpty(uname)) {
                            if (uname.contains(mOld_UserName_replace_ban)) {
                                String replace = uname.replace(mOld_UserName_replace_ban, "*");

                                msgList.get(i).setUname(replace);
                                isDateChanged = true;
                            }
                        }
                    }

                    if (isDateChanged) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // Copies each message's unameCopy back into uname and always refreshes the
                // adapter.
                if (null != mOld_UserName_replace_restore) {
                    for (int i = 0; i < msgList.size(); i++) {
                        String unameCopy = msgList.get(i).getUnameCopy();
                        msgList.get(i).setUname(unameCopy);
                    }
                    msgAdapter.notifyDataSetChanged();
                }
                // Needs both the old text and the new text. For example, update "Tom" with update1
                // "Tim" turns "Tom~" into "Tim~".
                if (null != mOld_UserName_replace_update && null != mOld_UserName_replace_update1) {
                    boolean isDateChanged = false;
                    for (int i = 0; i < msgList.size(); i++) {
                        String uname = msgList.get(i).getUname();

                        if (!TextUtils.isEmpty(uname)) {
                            if (uname.contains(mOld_UserName_replace_update)) {
                                String replace = uname.replace(mOld_UserName_replace_update, mOld_UserName_replace_update1);

                                msgList.get(i).setUname(replace);
                                isDateChanged = true;
                            }
                        }
                    }

                    if (isDateChanged) {
                        msgAdapter.notifyDataSetChanged();
                    }
                }
                // The lhstatus, tcstatus and jystatus branches all need a non-null touid, and each
                // one first removes every message sent by that uid.
                if (status != null && touid != null) {
                    if ("lhstatus".equals(status)) {
                        String currentUserId = SignOutUtil.getUserId();

                        for (int m = 0; m < msgList.size(); m++) {
                            // Removal goes through the iterator, which avoids a
                            // ConcurrentModificationException while the list is being walked.
                            for (Iterator<Message> it = msgList.iterator(); it.hasNext(); ) {
                                Message value = it.next();
                                if (touid.equals(value.getUid())) {
                                    it.remove();
                                }
                            }

                        }
                        msgAdapter.notifyDataSetChanged();
                        // Only the targeted user gets the dialog. The dialog button finishes the
                        // host, and tcRoomtimer also finishes it within a few seconds even if
                        // nobody taps.
                        if (!TextUtils.isEmpty(currentUserId) && touid.equals(currentUserId)) {
                            new AlertDialog.Builder(getActivity()).setMessage("您已被拉黑,不能进入此房间").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                    dialog.dismiss();
                                }
                            }).create().show();

                            tcRoomtimer.start();
                        }
                    } else {
                        if ("tcstatus".equals(status)) {

                            if (touid != null) {
                                for (int m = 0; m < msgList.size(); m++) {
                                    for (Iterator<Message> it = msgList.iterator(); it.hasNext(); ) {
                                        Message value = it.next();
                                        if (touid.equals(value.getUid())) {
                                            it.remove();
                                        }
                                    }
                                }
                                msgAdapter.notifyDataSetChanged();
                                String currentUserId = SignOutUtil.getUserId();
                                if (!TextUtils.isEmpty(currentUserId)) {
                                    // This branch adds a guard against a detached fragment before
                                    // it builds the dialog.
                                    if (getActivity() != null) {
                                        if (touid.equals(currentUserId)) {
                                            new AlertDialog.Builder(getActivity()).setMessage("您已被踢出,不能进入此房间").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                    dialog.dismiss();
                                                }
                                            }).create().show();

                                            tcRoomtimer.start();
                                        }
                                    }
                                }
                            }
                        } else {
                            // For jystatus the messages are removed, but the user stays in the
                            // room; only markJY is set, which blocks the input dialog.
                            if ("jystatus".equals(status)) {

                                if (touid != null) {

                                    for (int m = 0; m < msgList.size(); m++) {
                                        for (Iterator<Message> it = msgList.iterator(); it.hasNext(); ) {
                                            Message value = it.next();
                                            if (touid.equals(value.getUid())) {
                                                it.remove();
                                            }
                                        }
                                    }
                                    msgAdapter.notifyDataSetChanged();

                                    String currentUserId = SignOutUtil.getUserId();
                                    if (!TextUtils.isEmpty(currentUserId)) {
                                        if (touid.equals(currentUserId)) {

                                            markJY = true;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // A new chat message is appended, capped in size, scrolled into view when needed,
                // and queued in the gift banners and animations if it is a gift.
                if (null != chat_mag) {

                    // This drops the oldest entry once the list holds more than 200, which keeps
                    // it at 201 items at most after the add below.
                    if (msgList.size() > 200) {
                        msgList.remove(0);
                    }
                    if (!TextUtils.isEmpty(chat_mag.getLevel())) {
                        // A "-2" message replaces the previous login message in the list and is
                        // also posted as event 78.
                        if ("-2".equals(chat_mag.getLevel())) {
                            if (loginMsg != null) {
                                msgList.remove(loginMsg);
                            }

                            loginMsg = chat_mag;
                            MessageEvent mMessageEvent = new MessageEvent(78);
                            mMessageEvent.setmMessage(chat_mag);
                            EventBus.getDefault().post(mMessageEvent);
                        }
                    }

                    // The message is appended and the login message is then moved to the end. For
                    // example, with [L, a] and login message L, adding b gives [L, a, b] and then
                    // [a, b, L].
                    msgList.add(chat_mag);

                    if (loginMsg != null) {
                        msgList.remove(loginMsg);
                        msgList.add(loginMsg);
                    }

                    msgAdapter.notifyDataSetChanged();
                    // The user's own messages always scroll to the bottom. The scroll runs 150 ms
                    // later, after the notify above has been handled.
                    if (!TextUtils.isEmpty(chat_mag.getUid())) {

                        String currentUserId = SignOutUtil.getUserId();
                        if ((currentUserId != null && currentUserId.equals(chat_mag.getUid()))) {
                            if (messages != null) {
                                messages.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        layoutManager.scrollToPositionWithOffset(msgList.size() - 1, Integer.MIN_VALUE);
                                    }
                                }, 150);
                            }
                        }
                    }
                    // Other people's messages scroll the list only if it was already at the
                    // bottom. This is measured before the new item is laid out.
                    if (isSlideToBottom(messages)) {
                        if (messages != null) {
                            messages.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    layoutManager.scrollToPositionWithOffset(msgList.size() - 1, Integer.MIN_VALUE);
                                }
                            }, 150);
                        }
                    }

                    Log.i("msgid", chat_mag.getUid() + "---" + chat_mag.getType());
                    // Gift types 3 and 4 go into the banner controller, unless markFistory is 1 or
                    // more.
                    if (chat_mag.getType() == 4 || chat_mag.getType() == 3) {
                        if (chat_mag.getMarkFistory() < 1) {
                            addListGift(chat_mag);
                        }

                    }

                    // 判断是LM还是GM？
                    if ((chat_mag.getType() == 3 || chat_mag.getType() == 4) && chat_mag.getMarkFistory() < 1) {
                        // Full-screen animations play only when the SVGA file exists and no room
                        // animation flag is set.
                        Log.i("msgid", chat_mag.getUid() + "---" + msgList.size() + String.valueOf(msgList));

                        // 根据giftid显示下载的文件图片或动画
                        String qiandao = PathConfig.getFilePath(getContext(), "king");

                        // The file name follows the same "<dir>_<giftid>.svga" pattern that
                        // hongReceiver uses.
                        String fname = qiandao + "_" + chat_mag.getGiftid() + ".svga";
                        Log.e("fname", "no222--" + "[" + qiandao + "]" + "----" + "[" + fname);
                        File fAudioFile = new File(fname);
                        if (fAudioFile.exists()) {
                            Log.e("fname@", "no222" + MyApp.getInstance().isRoomGift + "----" + MyApp.getInstance().isRoomLm);
                            if (MyApp.getInstance().isRoomGift || MyApp.getInstance().isRoomLm) {

                            } else {

                                try {
                                    // In a voice-room host this cast throws, and the catch below
                                    // swallows it, so no animation plays there.
                                    if (((LivePlayerActivity) getActivity()).orientation == Configuration.ORIENTATION_PORTRAIT) {

                                        // Type 3 uses showSVGAAnimation, which also passes the
                                        // whole message. Type 4 starts the activity here, with
                                        // GIFT_TYPE passed as a string, after setting both flags
                                        // so later gifts do not start over it.
                                        if (chat_mag.getType() == 3) {

                                            showSVGAAnimation(((LivePlayerActivity) getActivity()), chat_mag);
                                        } else {

                                            MyApp.getInstance().isRoomLm = true;
                                            ((LivePlayerActivity) getActivity()).isLmMark = true;
                                            Intent mIntent = new Intent(
                                                    MyApp.getInstance(),
                                                    RoomGiftSvgaActivity.class);
                                            mIntent.putExtra("GIFT_ID", chat_mag.getGiftid() + "");
                                            mIntent.putExtra("GIFT_TYPE", chat_mag.getType() + "");
                                            Log.e("fname", "33333%%");
                                            getActivity().startActivity(mIntent);
                                        }

                                    } else {
                                        // In landscape nothing is played.
                                        int orientation = ((LivePlayerActivity) getActivity()).orientation;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            //显示 没有下载SVAG图片
                            Log.e("fname", "no22211111");
                        }
                    }
                }

                // Removes every message whose uid matches.
                if (null != mRemoveMessage) {
                    if (!TextUtils.isEmpty(mRemoveMessage)) {
                        boolean setData = false;
                        // The loop walks backwards so that a removal never shifts an index still
                        // to be visited. For example, uids [a, b, a] with a: index 2 is removed,
                        // index 1 is kept, index 0 is removed, leaving [b].
                        for (int i = msgList.size() - 1; i >= 0; i--) {
                            if (mRemoveMessage.equals(msgList.get(i).getUid())) {
                                msgList.remove(i);
                                setData = true;
                            }
                        }
                        if (setData) {
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Any non-empty value shows a dialog whose button finishes the host, and
                // tcRoomtimer is started as a fallback.
                if (null != mCanNotEnterChatRoom) {
                    Log.e("mCanNotEnterChatRoom", "");
                    if (!TextUtils.isEmpty(mCanNotEnterChatRoom)) {

                        new AlertDialog.Builder(getActivity()).setMessage("您已被踢出或拉黑,不能进入此房间").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        }).create().show();


                        tcRoomtimer.start();
                    }
                }

                if (null != mLOGIN) {
                    if ("LOGIN".equals(mLOGIN)) {

                    }
                }
                Log.e("hongbaoxiaox", mRedEnvelopeExpired + "】---【" + mRedEnvelopeId + "]--[" + mRedEnvelopeExpiredTime);


                // Red envelopes are handled only in the live-player host. With a non-empty token
                // they open in portrait or prompt in landscape; without a token the user is asked
                // to log in.
                if (null != mRedEnvelopeExpired && null != mRedEnvelopeId && null != mRedEnvelopeExpiredTime) {

                    if (2 == from) {
                        return;
                    }

                    String mTokenS = SignOutUtil.getToken();
                    if (!TextUtils.isEmpty(mTokenS)) {

                        // While a room gift animation is showing, the envelope is skipped
                        // entirely.
                        if (MyApp.getInstance().isRoomGift) {
                            return;
                        }
                        LivePlayerActivity activity = (LivePlayerActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            // If the HongMoneyActivity dialog is already up, nothing opens;
                            // otherwise LuckyMoneyActivity is started with the room id and
                            // envelope id.
                            if (HongMoneyActivity.isShowHongActivityDialog) {

                            } else {
                                ((LivePlayerActivity) (getActivity())).isLmMark = true;
                                Intent mIntent1 = new Intent(getActivity(), LuckyMoneyActivity.class);
                                mIntent1.putExtra("roomId", mRoomId);
                                mIntent1.putExtra("redEnvelopeId", mRedEnvelopeId);
                                startActivity(mIntent1);
                            }

                        } else if (((LivePlayerActivity) getActivity()).orientation == Configuration.ORIENTATION_LANDSCAPE) {

                            // In landscape the user is first asked through XnDialog, which
                            // switches to portrait before opening the envelope.
                            showXnDialog(mRedEnvelopeId);
                        }

                    } else {

                        // The positive button only closes the dialog; the negative button opens
                        // the login screen.
                        new AlertDialog.Builder(getActivity()).setTitle("系统消息")
                                .setMessage("您有一个红包消息，请登录领取")
                                .setPositiveButton("取消", null)
                                .setNegativeButton("去登录", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        IntentStart.star(getActivity(), LoginActivity.class);
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                }


                // The second onConn check marks the connection as live: the reconnect bar is
                // hidden, the input bar is shown, and the list is cleared again.
                if (null != mOnConn && mOnConn.equals("onConn")) {
                    Log.e("onConn", "onConn1111");
                    LivePlayerActivity activity = null;
                    if (getActivity() instanceof LivePlayerActivity) {
                        activity = (LivePlayerActivity) getActivity();
                    }
                    rl_site.setVisibility(View.INVISIBLE);
                    ll_chat_room_dw.setVisibility(View.VISIBLE);
                    if (2 == from) {
                        try {
                            // The online-box timer is cancelled first so that only one countdown
                            // runs. It restarts only when the current user's id equals the room
                            // id.
                            timerBoxOnline.cancel();
                            String currentUserId = SignOutUtil.getUserId();
                            if (!TextUtils.isEmpty(currentUserId)) {
                                if (currentUserId.equals(mRoomId)) {
                                    timerBoxOnline.start();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (activity != null) {
                            activity.setSendGiftBtn(true);
                        }
                    }

                    // Event 100 is posted on connect, on connect errors, on disconnect and on
                    // event 67 alike.
                    EventBus.getDefault().post(new MessageEvent(100));
                    markSocketRequest = false;
                    msgList.clear();
                    msgAdapter.notifyDataSetChanged();
                    markJY = false;

                    // rl_site is now INVISIBLE, so this countdown ends without posting or
                    // restarting.
                    timer.start();

                    // Only a live-player host gets the box-button refresh and a visible guard
                    // view.
                    if (activity != null) {
                        activity.boxButtonStatus();
                        activity.setGuardVisible(View.VISIBLE);
                    }
                }
                if (null != mConnected && mConnected.equals("Connected")) {

                }
                // A connect error shows the reconnect bar, hides input, disables gift sending and
                // clears the list. It then starts the timer, which posts event 49 every six
                // seconds until a later onConn hides rl_site.
                if (null != mEvnetConnectError) {
                    Log.e("EVENT_CONNECT_ERROR", "EVENT_CONNECT_ERROR");
                    if (mEvnetConnectError.equals("EVENT_CONNECT_ERROR")) {

                        rl_site.setVisibility(View.VISIBLE);

                        EventBus.getDefault().post(new MessageEvent(100));
                        ll_chat_room_dw.setVisibility(View.GONE);
                        if (2 != from) {
                            if (getActivity() instanceof LivePlayerActivity) {
                                ((LivePlayerActivity) getActivity()).setSendGiftBtn(false);
                            } else if (getActivity() instanceof VoiceRoomActivity) {
                            }
                        }

                        markSocketRequest = false;
                        msgList.clear();
                        markJY = false;
                        msgAdapter.notifyDataSetChanged();
                        Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT1");
                        try {
                            Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT2");
                            if (!markSocketRequest) {
                                timer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A disconnect is handled the same way as a connect error, including the restart
                // of the reconnect loop.
                if (null != mEvnetDisconnect) {
                    Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT");
                    if (mEvnetDisconnect.equals("EVENT_DISCONNECT")) {


                        rl_site.setVisibility(View.VISIBLE);

                        EventBus.getDefault().post(new MessageEvent(100));
                        ll_chat_room_dw.setVisibility(View.GONE);
                        if (2 != from) {
                            if (getActivity() instanceof LivePlayerActivity) {
                                ((LivePlayerActivity) getActivity()).setSendGiftBtn(false);
                            }
                        }
                        markSocketRequest = false;
                        msgList.clear();
                        markJY = false;
                        msgAdapter.notifyDataSetChanged();
                        Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT1");
                        try {
                            Log.e("EVENT_DISCONNECT1", "EVENT_DISCONNECT2");
                            if (!markSocketRequest) {
                                timer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Shows the given text in a dialog with a single dismiss button.
                if (null != mPromptUser && !TextUtils.isEmpty(mPromptUser)) {
                    new AlertDialog.Builder(getActivity()).setMessage(mPromptUser)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The reconnect loop. Each tick sets markSocketRequest. When the countdown finishes with
     * rl_site not INVISIBLE, it reloads the room id and vType from the host, posts event 49 and
     * starts again, repeating every six seconds until onConn hides rl_site or onDestroy cancels
     * it.
     */
    public final CountDownTimer timer = new CountDownTimer(6000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String str = millisUntilFinished / 1000 + "";
            markSocketRequest = true;
            Log.e("CountDownTimer", "--" + str);
        }

        @Override
        public void onFinish() {
            try {
                markSocketRequest = false;
                rl_site.setClickable(true);
                if (rl_site.getVisibility() != View.INVISIBLE) {
                    Log.e("onFinish", "onFinish");
                    if (2 == from) {
                        mRoomId = ((VoiceRoomActivity) getActivity()).getmRoomId();
                        vType = 1;
                    } else {
                        mRoomId = ((LivePlayerActivity) getActivity()).getRoomId();
                        vType = ((LivePlayerActivity) getActivity()).getvType();
                    }
                    // The stream name is the room id plus "_2"; for example, room "8800" gives
                    // "8800_2".
                    String streamName = mRoomId + "_2";

                    MessageEvent event = new MessageEvent(49);
                    event.setSentNodeInfoID(mRoomId);
                    event.setSentNodeInfoStream(streamName);
                    event.setSentNodeInfoCurrentChannel("anchor");

                    // A vType of 2 selects "live", and every other value, including the voice
                    // room's forced 1, keeps "anchor".
                    if (vType == 1) {
                        event.setSentNodeInfoCurrentChannel("anchor");
                    } else if (vType == 2) {
                        event.setSentNodeInfoCurrentChannel("live");
                    } else {
                        event.setSentNodeInfoCurrentChannel("anchor");
                    }

                    EventBus.getDefault().post(event);

                    timer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * A six-second countdown that finishes the host activity after the user is removed. Integer
     * division makes the tick with, for example, 1500 ms left compute 1, which is below 2, so the
     * host finishes about a second before onFinish would.
     */
    public final CountDownTimer tcRoomtimer = new CountDownTimer(6000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String str = millisUntilFinished / 1000 + "";
            Log.e("tcRoomtimer", "--" + str);
            if (millisUntilFinished / 1000 < 2) {
                try {
                    Log.e("tcRoomtimer11", "--");
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("tcRoomtimer22", "--" + e.getMessage());
                }
            }
        }

        @Override
        public void onFinish() {
            // Calls finish again in case the ticks did not. A null activity after detach throws
            // here and is only logged.
            try {
                Log.e("tcRoomtimer11", "--");
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("tcRoomtimer22", "--" + e.getMessage());
            }

        }

    };
    /**
     * A five-second loop that posts event 91 on each finish and restarts itself. It is started
     * only in a voice room whose id equals the current user's id, and it is cancelled on reconnect
     * or destroy.
     */
    public final CountDownTimer timerBoxOnline = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String str = millisUntilFinished / 1000 + "";
            Log.e("timerBoxOnline", "--" + str);
        }

        @Override
        public void onFinish() {
            try {

                Log.e("timerBoxOnline", "--11111");
                EventBus.getDefault().post(new MessageEvent(91));
                timerBoxOnline.start();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    private LocalBroadcastManager broadcastManager;

    /**
     * Registers mMsgReceiver for msg_action with the app-local broadcast manager, so only
     * broadcasts from inside this app reach it.
     */
    private void receiveMsg() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("msg_action");

        Log.e("receiveMsg", "receiveMsg");
        Log.e("unregisterReceiver", "onDestroy1111");

        broadcastManager.registerReceiver(mMsgReceiver, intentFilter);

        isBroadcasting = true;
    }

    /**
     * Registers barrageAllNoticeReceiver for action_registerAllNotice.
     */
    private void registerAllNotice() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("action_registerAllNotice");
        broadcastManager.registerReceiver(barrageAllNoticeReceiver, intentFilter);

        isBroadcasting = true;
    }

    /**
     * Registers hongReceiver for action_hong.
     */
    private void registerAllHong() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("action_hong");
        broadcastManager.registerReceiver(hongReceiver, intentFilter);

        isBroadcasting = true;
    }

    /**
     * Sets both animation flags before starting RoomGiftSvgaActivity, so the checks in both
     * receivers queue later gifts instead of starting another animation. GIFT_TYPE goes in as an
     * int here, and the full message goes under chat_mag.
     */
    private void showSVGAAnimation(LivePlayerActivity activity, Message chat_mag) {
        MyApp.getInstance().isRoomLm = true;
        activity.isLmMark = true;
        Intent mIntent = new Intent(
                MyApp.getInstance(),
                RoomGiftSvgaActivity.class);
        mIntent.putExtra("GIFT_ID", chat_mag.getGiftid() + "");
        mIntent.putExtra("GIFT_TYPE", chat_mag.getType());
        mIntent.putExtra("chat_mag", chat_mag);
        Log.e("fname", "33333%%");
        activity.startActivity(mIntent);
    }

    /**
     * The room id and vType are stored in fields, not in the arguments Bundle, which stays empty.
     * The three-argument constructor is needed to set from.
     */
    public static ChatRoomFragment newInstance(String roomId, int vType) {
        ChatRoomFragment f = new ChatRoomFragment(roomId, vType);
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    public ChatRoomFragment(String roomId, int vType) {
        this.mRoomId = roomId;
        this.vType = vType;
    }

    /**
     * Same as the two-argument constructor, but also chooses the host type; from defaults to 1
     * otherwise.
     */
    public ChatRoomFragment(String roomId, int vType, int from) {
        this.mRoomId = roomId;
        this.vType = vType;
        this.from = from;
    }

    /**
     * Registering only when not yet registered avoids the exception EventBus throws on a second
     * register. The gift view setup runs here because it needs the layouts that ButterKnife
     * injected in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initLiveGiftView();
        updateLuckDrawImage();
    }

    /**
     * The image is shown only for vType 4. A click casts the context to LivePlayerActivity, and
     * any failure is caught and logged.
     */
    private void updateLuckDrawImage() {
        luckDrawImage.setVisibility(vType == 4 ? View.VISIBLE : View.GONE);
        luckDrawImage.setOnClickListener(v -> {
            try {
                ((LivePlayerActivity) getContext()).showLuckDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Undoes everything set up in the other lifecycle methods: the EventBus subscription, all
     * three receivers and all three timers. The view and bus stay hooked up until this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
            if (broadcastManager != null) {
                Log.e("unregisterReceiver", "onDestroy");
                broadcastManager.unregisterReceiver(mMsgReceiver);
                broadcastManager.unregisterReceiver(barrageAllNoticeReceiver);
                broadcastManager.unregisterReceiver(hongReceiver);
            }

            if (timer != null) {
                timer.cancel();
            }
            if (timerBoxOnline != null) {
                timerBoxOnline.cancel();
            }
            if (tcRoomtimer != null) {
                tcRoomtimer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates the layout that matches from, injects the views, registers the receivers once per
     * instance, then builds the list and starts the reconnect timer only if an activity is
     * attached.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (2 == from) {

            view = inflater.inflate(R.layout.fragment_live_chat_room_1, container, false);
        } else {

            view = inflater.inflate(R.layout.fragment_live_chat_room, container, false);
        }
        ButterKnife.inject(this, view);
        if (!isBroadcasting) {
            Log.e("isBroadcasting", "isBroadcasting11");
            receiveMsg();
            registerAllNotice();
            registerAllHong();
        }
        if (getActivity() != null) {
            iniRecyclerViewData();
            iniView(view);
        }

        return view;
    }

    /**
     * Created in iniRecyclerViewData over msgList, so it stays null if the messages view was not
     * injected or no activity was attached.
     */
    private RecyclerView.Adapter msgAdapter;
    private MyLinearLayoutManager layoutManager;

    /**
     * Returns early when the RecyclerView is missing. The adapter shares msgList by reference, and
     * the MyLinearLayoutManager set last is the one used later for scrolling.
     */
    private void iniRecyclerViewData() {
        if (messages == null) {
            return;
        }
        if (!isBroadcasting) {
            receiveMsg();
        }
        messages.setLayoutManager(new LinearLayoutManager(getActivity()));
        msgAdapter = new MessageAdapter(getActivity(), msgList, mRoomId, from, vType, frontManager);

        layoutManager = new MyLinearLayoutManager(getActivity());
        messages.setLayoutManager(layoutManager);
        //设置适配器
        messages.setAdapter(msgAdapter);
    }

    /**
     * Starts the reconnect countdown when the view is created; whether its first cycle posts
     * depends on rl_site's visibility at the moment it ends.
     */
    private void iniView(View view) {
        this.timer.start();
    }

    /**
     * 判断是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom. Otherwise the list is at the bottom when
        // visible extent plus scroll offset reaches the total range; for example, 800 + 1200 >=
        // 2000 is true, and content shorter than the view gives offset 0 with extent equal to
        // range, which is also true.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    protected GiftController giftController;
    @InjectView(R.id.layout_gift_1)
    GiftAnimationLayout layout_gift_1;
    @InjectView(R.id.layout_gift_2)
    GiftAnimationLayout layout_gift_2;
    /**
     * Turns a gift message into a banner model and queues it in the controller, which shows it in
     * one of the two gift layouts.
     */
    private void addListGift(Message msg) {
        if (msg != null) {
            msg.getMarkHistory();
        }
        MyGiftModel model = new MyGiftModel();
        model.setGiftId("" + msg.getGiftid());
        model.setSendId(msg.getUid());
        // The sender name drops the last character of uname, so "Ann:" becomes "Ann". An empty
        // name becomes "".
        model.setSenderName(!TextUtils.isEmpty(msg.getUname()) ? msg.getUname().substring(0, msg.getUname().length() - 1) : "");
        model.setGiftName("送出 " + msg.getGiftname());

        String gifticon = msg.getGifticon();
        // Icon paths that start with "http" are used as they are; any other path is prefixed with
        // Constants.BASE_URL.
        if (gifticon.startsWith("http")) {
            model.setGiftPic(msg.getGifticon());
        } else {
            model.setGiftPic(Constants.BASE_URL + msg.getGifticon());
        }
        model.setSendTime(System.currentTimeMillis());
        model.setCount(msg.getGiftcount());
        giftController.addGift(model);
    }

    /**
     * Sets up two banner slots, each with its own view holder and DefaultAnimation3, which
     * addListGift then fills.
     */
    private void initLiveGiftView() {
        giftController = new GiftController();
        giftController.append(layout_gift_1, new GiftViewHolder(), new DefaultAnimation3(), true)
                .append(layout_gift_2, new GiftViewHolder(), new DefaultAnimation3(), true);
    }

    /**
     * 当前房间的公告
     */
    ChatRoomNoticeView room_nv_notice;


    /**
     * Voice rooms skip this. The request sends roomId and noticeType, parses the reply with Gson
     * into NoticeInfo, and shows the notice view only when anchorRoomPost is non-empty.
     */
    public void getRoomNoticeInfo(String mRoomId, String mShowOnly) {

        if (from == 2) {
            return;
        }
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("roomId", mRoomId);
        mMap.put("noticeType", mShowOnly);
        if (mChatRoomImpl == null) {
            mChatRoomImpl = new ChatRoomImpl();
        }
        mChatRoomImpl.getRoomNoticeInfo(mMap, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    Log.e("getRoomNoticeInfo", "--onSuccess--" + json);

                    String data;

                    NoticeInfo mNoticeInfo = new Gson().fromJson(json, NoticeInfo.class);
                    // A missing data object or an empty post closes the notice view and clears
                    // markNotice instead.
                    if (mNoticeInfo.getData() != null && !TextUtils.isEmpty(mNoticeInfo.getData().getAnchorRoomPost())) {

                        data = mNoticeInfo.getData().getAnchorRoomPost();
                        room_nv_notice.setNotice(data);
                        room_nv_notice.viewVisible();

                        markNotice = true;

                        if (messages != null) {
                            if (msgList != null) {
                                // Scrolls to the last message. On an empty list the index is -1.
                                messages.scrollToPosition(msgList.size() - 1);
                            }
                        }
                    } else {

                        room_nv_notice.setNotice("");
                        room_nv_notice.close();

                        markNotice = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String err) {
                Log.e("getAnchorLiveInfo", "--onSuccess--" + err);
            }
        }));

    }


    /**
     * The offline bar. It is shown when the host goes offline, and while it is visible event 303
     * refuses to open the input dialog.
     */
    @InjectView(R.id.ll_chat_room_tz)
    LinearLayout ll_chat_room_tz;
    @InjectView(R.id.tv_chat_room_tz)
    TextView tv_chat_room_tz;

    /**
     * The input bar. It is hidden while disconnected and toggled by events 72 and 73.
     */
    @InjectView(R.id.ll_chat_room_dw)
    LinearLayout ll_chat_room_dw;
    @InjectView(R.id.tv_chat_room_dw)
    TextView tv_chat_room_dw;
    @InjectView(R.id.iv_chat_room_dw)
    ImageView iv_chat_room_dw;

    @InjectView(R.id.luckDraw)
    ImageView luckDrawImage;
    /**
     * The reconnect bar. Its visibility decides whether the timer posts and restarts.
     */
    @InjectView(R.id.rl_site)
    RelativeLayout rl_site;
    @InjectView(R.id.messages)
    RecyclerView messages;

    // 赋值给加@的全局变量
    private SendMsg.AtUser mAtUser;

    /**
     * Dispatched on the main thread. Each id is matched once in the else-if chain, and ids not
     * listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getMsgId();
        // Writes "@name " into shared preferences under etCommentInput and shows it in the input
        // bar; for example, uname "Lee" gives "@Lee ".
        if (eventType == 10001) {
            mAtUser = event.getAtUser();
            if (mAtUser != null) {
                String replace = String.format("@%s ", mAtUser.uname);
                MySharedPreferences.getInstance().setString("etCommentInput", replace);
                tv_chat_room_dw.setText(replace);
            }
        } else if (eventType == 108) {

            // Reposts the attached gift as event 54; an event without a gift is dropped.
            if (event.getGift() != null) {
                MessageEvent event1 = new MessageEvent(54);
                event1.setGift(event.getGift());
                EventBus.getDefault().post(event1);
            }
        } else if (eventType == 83) {
            // Marks the room offline unconditionally and shows the offline bar. The host cast
            // inside the try is caught in a voice room.
            String mRoomLiveStatus = event.getRoomLiveStatus();

            try {
                isRoomLiveStatus = false;
                ll_chat_room_tz.setVisibility(View.VISIBLE);
                tv_chat_room_tz.setText(Html.fromHtml("主播已下播,<font color=\"#00BD7E\">请移步圈子~</font>"));

                LivePlayerActivity activity = (LivePlayerActivity) getActivity();
                if (activity != null) {
                    activity.setGuardVisible(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventType == 68) {
            // Only "false" or "true" change the state. Null and any other value leave the status
            // as it is.
            String mRoomLiveStatus = event.getRoomLiveStatus();

            try {
                if (null != mRoomLiveStatus) {
                    if ("false".equals(mRoomLiveStatus)) {
                        isRoomLiveStatus = false;
                        ll_chat_room_tz.setVisibility(View.VISIBLE);
                        tv_chat_room_tz.setText(Html.fromHtml("主播已下播,<font color=\"#00BD7E\">请移步圈子~</font>"));

                        LivePlayerActivity activity = (LivePlayerActivity) getActivity();
                        if (activity != null) {
                            activity.setGuardVisible(View.INVISIBLE);
                        }
                    } else if ("true".equals(mRoomLiveStatus)) {
                        isRoomLiveStatus = true;
                        ll_chat_room_tz.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventType == 72) {
            // Uses INVISIBLE, so the bar keeps its space in the layout.
            ll_chat_room_dw.setVisibility(View.INVISIBLE);
        } else if (eventType == 73) {
            // Shows the input bar again and jumps to the last message.
            ll_chat_room_dw.setVisibility(View.VISIBLE);
            if (messages != null) {
                messages.scrollToPosition(msgList.size() - 1);
            }
        } else if (eventType == 6 || eventType == 56) {
            // Clears the list and marks, reloads the room id and vType from the host, and posts
            // event 49 once right away rather than through the timer. The luck image is then
            // refreshed because vType may have changed.
            Log.e("onMessageEvent", "" + eventType);

            msgList.clear();
            if (msgAdapter != null) {
                msgAdapter.notifyDataSetChanged();
            }
            markJY = false;

            if (2 == from) {
                mRoomId = ((VoiceRoomActivity) getActivity()).getmRoomId();
                vType = 1;
            } else {
                LivePlayerActivity activity = (LivePlayerActivity) getActivity();
                mRoomId = activity.getRoomId();
                vType = activity.getvType();
            }
            MessageEvent event1 = new MessageEvent(49);
            event1.setSentNodeInfoID(mRoomId);
            event1.setSentNodeInfoStream(mRoomId + "_2");
            event1.setSentNodeInfoCurrentChannel("anchor");

            if (vType == 1) {
                event1.setSentNodeInfoCurrentChannel("anchor");
            } else if (vType == 2) {
                event1.setSentNodeInfoCurrentChannel("live");
            } else {
                event1.setSentNodeInfoCurrentChannel("anchor");
            }
            EventBus.getDefault().post(event1);

            updateLuckDrawImage();
        } else if (eventType == 48) {
            // Stores the node info, reposts frontManager as event 94, and pushes the two icons to
            // the landscape input of a live-player host.
            mToken = SignOutUtil.getToken();
            mLiveuid = event.getSentNodeInfoLiveuid();
            id = event.getSentNodeInfoID();
            mLevel = event.getSentNodeInfoLevel();

            Log.e("mLevel88999", mLevel + "---");
            Log.e("frontManager11113", event.getFrontManager());
            frontManager = event.getFrontManager();
            voteTeamIcon = event.getVoteTeamIcon();
            nationalFootballIcon = event.getNationalFootballIcon();
            MessageEvent event1 = new MessageEvent(94);
            event1.setFrontManager(frontManager);
            EventBus.getDefault().post(event1);
            if (getActivity() instanceof LivePlayerActivity) {
                ((LivePlayerActivity) getActivity()).updateHorizonInputViewData(voteTeamIcon, nationalFootballIcon);
            }

        } else if (eventType == 51) {
            // Answers with event 52 carrying the live msgList instance, not a copy.
            MessageEvent event1 = new MessageEvent(52);
            event1.setMsgList(msgList);
            EventBus.getDefault().post(event1);
        } else if (eventType == 60) {

            // Renders the saved draft with emoticon spans in the input bar, or clears the bar if
            // no draft is saved.
            String etCommentInput = MySharedPreferences.getInstance().getString("etCommentInput");
            if (!TextUtils.isEmpty(etCommentInput)) {

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // 添加表情
                SpannableString spInput = new SpannableString(etCommentInput);
                ssb.append(EmoticonUtil.getEmoSpanStr(getActivity(), spInput));

                tv_chat_room_dw.setText(ssb);
            } else {
                tv_chat_room_dw.setText("");
            }

        } else if (eventType == 67) {

            // Resets like a disconnect, then reloads the room id and vType and restarts the
            // reconnect countdown. The host cast before the try is not caught.
            rl_site.setVisibility(View.VISIBLE);

            EventBus.getDefault().post(new MessageEvent(100));
            ll_chat_room_dw.setVisibility(View.GONE);

            if (2 != from) {
                ((LivePlayerActivity) getActivity()).setSendGiftBtn(false);
            }

            msgList.clear();
            markJY = false;
            msgAdapter.notifyDataSetChanged();
            try {

                if (2 == from) {
                    mRoomId = ((VoiceRoomActivity) getActivity()).getmRoomId();
                    vType = 1;
                } else {
                    mRoomId = ((LivePlayerActivity) getActivity()).getRoomId();
                    vType = ((LivePlayerActivity) getActivity()).getvType();
                }
                markSocketRequest = false;
                timer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventType == 303) {

            // A visible offline bar blocks input with a toast. Otherwise mode 1 opens for a voice
            // room and mode 0 for anything else.
            if (ll_chat_room_tz.getVisibility() == View.VISIBLE) {
                Toast.makeText(getActivity(), "主播已下播,请移步圈子聊天~", Toast.LENGTH_SHORT).show();
                return;
            }

            if (2 == from) {
                showChatInputDialog(1);
            } else {
                showChatInputDialog(0);
            }

        }
    }

    /**
     * The offline bar posts event 44, opens MainActivity and posts a sticky JumpAppPositionEvent,
     * which EventBus also delivers to a subscriber that registers later. The text bar opens mode 0
     * and the icon opens mode 1.
     */
    @OnClick({R.id.iv_chat_room_dw, R.id.tv_chat_room_dw, R.id.ll_chat_room_tz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chat_room_tz:
                if (getActivity() != null) {

                    EventBus.getDefault().post(new MessageEvent(44));
                    startActivity(new Intent(getContext(), MainActivity.class));
                    EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("4-2"));
                }
                break;
            case R.id.tv_chat_room_dw:

                showChatInputDialog(0);
                break;
            case R.id.iv_chat_room_dw:

                LaLog.d("点击弹幕2");
                showChatInputDialog(1);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order: mute first, then login, then the dialog is built. Both
     * callbacks here do nothing, and the pending @ user is attached when one is set.
     */
    private void showChatInputDialog(int mIsBarrageModeValue) {
        if (markJY) {
            Toast.makeText(getActivity(), "已经被禁言！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(getActivity(), LoginActivity.class);
            return;
        }

        ChatRoomInputDialog mChatRoomInputDialog = new ChatRoomInputDialog(getActivity(), mRoomId, mIsBarrageModeValue, voteTeamIcon, nationalFootballIcon, new ChatRoomInputDialog.SendMsgDialogCallBack() {

            @Override
            public void sendMsg(String contentValue) {

            }

            @Override
            public void dialogClose() {

            }
        });
        if (mAtUser != null) {
            mChatRoomInputDialog.setAtUser(mAtUser);
        }


        mChatRoomInputDialog.show();
    }


    /**
     * Voice rooms return at once. On OK the host is asked to switch to portrait, and
     * LuckyMoneyActivity opens only if that call returns true.
     */
    private void showXnDialog(String chat_lm_envelope_id) {
        if (2 == from) {
            return;
        }
        final XnDialog dialog = new XnDialog(getActivity());
        dialog.setOnPosterSelectListener(new XnDialog.setOnXnSelectListener() {


            @Override
            public void okClick() {
                boolean changedToPortrait = ((LivePlayerActivity) (getActivity())).changedToPortrait();
                if (changedToPortrait) {
                    ((LivePlayerActivity) (getActivity())).isLmMark = true;
                    Intent mIntent1 = new Intent(getActivity(), LuckyMoneyActivity.class);
                    mIntent1.putExtra("roomId", mRoomId);
                    mIntent1.putExtra("redEnvelopeId", chat_lm_envelope_id);
                    startActivity(mIntent1);

                }

            }

            @Override
            public void cancelClick() {
            }
        });

        dialog.show();


    }

    /**
     * Leaves from at 1, mRoomId null and vType 0.
     */
    public ChatRoomFragment() {
    }

    /**
     * Returns null rather than a fragment; only the two-argument overload builds one.
     */
    public static ChatRoomFragment newInstance() {
        return null;
    }

}
