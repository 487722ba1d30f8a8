/*
 * Bottom-anchored live-room dialog that switches between a chat input panel and a paged gift
 * picker. It sends messages and gifts to the rest of the app by posting EventBus MessageEvents,
 * not by returning values. onCreate sizes the window, wires the views in initView and fills the
 * emoticon grid, and iniUI then picks the starting tab from the from argument, fetching gifts when
 * needed. Gift selection lives in mDataList, sendGift and giftTotal, which all gift page adapters
 * share and refresh after each change. The typed draft is saved to MySharedPreferences on each
 * edit and restored the next time the dialog is created.
 */
package com.briviria.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.emoji.Emoticon;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.CustomPagerAdapter;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.ui.chatroom.GiftChat;
import com.briviria.live.ui.chatroom.GiftHorizontalAdapter;
import com.briviria.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.chatroom.SystemUtil;
import com.briviria.live.ui.liveplayer.LivePlayerActivity;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HorizontalInputDialog extends Dialog {
    /**
     * Minimum gap in milliseconds between two "too long" toasts from LengthFilter, so holding a
     * key at the limit does not stack toasts.
     */
    public final static long TIME_INTERVAL = 3000; //消息字数过多，两次提示时间间隔
    private SendMsgDialogCallBack callBack;
    private EditText etCommentInput;
    private ImageView emojiBtn;
    private TextView sendBtn;
    private String replyTarget;
    private ViewPager vp_emoticon_2_v;
    public LinearLayout rl_emoticon_2_v;
    private GridView emojiGridView;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    private String roomId;
    private TextView tv_zs;
    private TextView clean_gift;
    private TextView exchange_diamonds;
    private LinearLayout commentInputLayout;
    private ImageView iv_gift_select;
    private ImageView iv_chat_select;
    private TextView send_gifts;
    /**
     * Count of the currently selected gift, raised by repeated taps on the same gift and reset to
     * 0 whenever the selection is cleared or sent.
     */
    private int giftTotal = 0;
    /**
     * Gift that the send button will post, or null when nothing is selected; send_gifts is styled
     * as active only while this is non-null with a count above 0.
     */
    private Gift sendGift = null;
    /**
     * One dot per gift page, rebuilt in CustomPagerGift and recoloured in GuidePageChangeListener.
     */
    private ImageView[] imageViews;// 圆点
    private ImageView imageView;// 引导圆点图片
    private ViewGroup group;// 引导圆点ViewGroup
    private SendMsg.AtUser atUser;

    /**
     * All gifts from the last fetch, in server order; each Gift's giftPosition equals its index
     * here, and the click handler uses that index to match items. An empty list makes the gift tab
     * fetch again.
     */
    private final List<Gift> mDataList = new ArrayList<>();
    /**
     * One adapter per gift page; each holds a slice of mDataList, so changing a Gift here and
     * calling notifyDataSetChanged on every adapter redraws all pages.
     */
    private final List<GiftHorizontalAdapter> mGiftAdapterLsit = new ArrayList<>();
    private ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * 0 opens the dialog on the chat tab with the keyboard shown; any other value opens it on the
     * gift tab with the keyboard hidden.
     */
    private int from = 0;
    private final List<Emoticon> emoticonList = new ArrayList<>();
    /**
     * Time of the last "too long" toast, read and written only by LengthFilter.
     */
    private long mLastClickTime = 0; //消息字数过长吐司提示最后一次消息时间
    private Context mContext;
    /**
     * Optional icon values copied onto each outgoing chat message when non-empty.
     */
    private final String voteTeamIcon;
    private final String nationalFootballIcon;

    /**
     * Only stores arguments; views do not exist until onCreate, so methods that touch views (such
     * as setReplyTarget) must run after the dialog is created.
     */
    public HorizontalInputDialog(Context context, String roomId, int from,
                                 SendMsgDialogCallBack callBack, String voteTeamIcon, String nationalFootballIcon) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = callBack;
        this.roomId = roomId;
        this.from = from;
        this.mContext = context;
        this.voteTeamIcon = voteTeamIcon;
        this.nationalFootballIcon = nationalFootballIcon;
    }

    /**
     * Sets the user being replied to; afterTextChanged and sendMsg expect the input to start with
     * "@" + atUser.uname + " " while this is set.
     */
    public void setAtUser(SendMsg.AtUser atUser) {
        this.atUser = atUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the window is configured before views are bound, and initView must
        // run before initEmojiGridView because the grid and EditText fields are assigned there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_horizontal_input);
        setLayout();
        initView();
        initEmojiGridView();
    }

    private void setLayout() {
        // Pins the dialog to the screen bottom, full width and only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the dialog's EditText.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The soft input mode follows the starting tab: visible for chat (from == 0), hidden for
        // gifts.
        if (from == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    private void initView() {
        etCommentInput = (EditText) findViewById(R.id.etCommentInput);
        etCommentInput.setFocusableInTouchMode(true);
        etCommentInput.requestFocus();
        emojiBtn = (ImageView) findViewById(R.id.emojiBtn);
        sendBtn = (TextView) findViewById(R.id.sendBtn);
        emojiGridView = (GridView) findViewById(R.id.emojiGridView);
        commentInputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
        iv_gift_select = (ImageView) findViewById(R.id.iv_gift_select);
        iv_chat_select = (ImageView) findViewById(R.id.iv_chat_select);
        rl_emoticon_2_v = findViewById(R.id.rl_emoticon_2_v);
        vp_emoticon_2_v = (ViewPager) findViewById(R.id.vp_emoticon_2_v);
        tv_zs = (TextView) findViewById(R.id.tv_zs);
        clean_gift = (TextView) findViewById(R.id.clean_gift);
        exchange_diamonds = (TextView) findViewById(R.id.exchange_diamonds);
        send_gifts = (TextView) findViewById(R.id.send_gifts);
        group = (ViewGroup) findViewById(R.id.layout_dot);
        // Caps the input at 60 chars; the emoji grid checks the same 60 before inserting.
        etCommentInput.setFilters(new InputFilter[]{new LengthFilter(60)});
        sendBtn.setOnClickListener(v -> sendMsg());
        // Toggles the emoji grid: if it is not visible it opens and the keyboard closes, otherwise
        // the grid closes and the keyboard opens.
        emojiBtn.setOnClickListener(v -> {
            isShowEmojiLayout(emojiGridView.getVisibility() != View.VISIBLE);
        });
        // Opens the exchange screen through IntentStart.starLogin; the mContext null check guards
        // the tap.
        exchange_diamonds.setOnClickListener(v -> {
            if (mContext != null) {
                IntentStart.starLogin(mContext, ExchangeCenterActivity.class);
            }
        });

        // Clears the gift selection without sending: every Gift loses its selected flag and count,
        // sendGift is dropped, and all page adapters redraw.
        clean_gift.setOnClickListener(v -> {
            giftTotal = 0;
            sendGift = null;
            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setGiftSelect(false);
                mDataList.get(i).setGiftTotal(0);
            }
            for (int i = 0; i < mGiftAdapterLsit.size(); i++) {
                mGiftAdapterLsit.get(i).notifyDataSetChanged();
            }
        });

        // Switches to the gift tab: hides the input and emoji grid, closes the keyboard, and
        // styles send_gifts from the current selection. Gifts are fetched only when mDataList is
        // empty and the host is a LivePlayerActivity, using that activity's room id.
        iv_gift_select.setOnClickListener(v -> {
            iv_gift_select.setImageResource(R.mipmap.downmenu_gift_selected);
            iv_chat_select.setImageResource(R.mipmap.playing_message_gray);
            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
            rl_emoticon_2_v.setVisibility(View.VISIBLE);
            commentInputLayout.setVisibility(View.GONE);
            emojiGridView.setVisibility(View.GONE);
            closeKeyBoard();
            if (sendGift != null) {
                if (sendGift.getGiftTotal() > 0) {
                    send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
                } else {
                    send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                }
            } else {
                send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
            }

            if (mDataList.size() == 0) {
                if (mContext instanceof LivePlayerActivity) {
                    getGiftList(((LivePlayerActivity) mContext).getRoomId());
                }
            }
        });
        // Switches back to the chat tab; toggleSoftInput flips the keyboard state, so it shows the
        // keyboard if it is currently hidden.
        iv_chat_select.setOnClickListener(v -> {
            iv_gift_select.setImageResource(R.mipmap.downmenu_gift_gray);
            iv_chat_select.setImageResource(R.mipmap.playing_message_selected);
            rl_emoticon_2_v.setVisibility(View.GONE);
            commentInputLayout.setVisibility(View.VISIBLE);
            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            in.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

        });
        // Sends the selected gift. A logged-out user is sent to LoginActivity and a tap with no
        // selection does nothing. A gift of type "3" first shows a confirmation tip and sends only
        // from its callback, while any other type sends at once.
        send_gifts.setOnClickListener(v -> {
            if (!SignOutUtil.getIsLogin()) {
                IntentStart.star(mContext, LoginActivity.class);
                return;
            }
            if (sendGift == null) {
                return;
            }
            if("3".equals(sendGift.getType())){
                CYJDialogUtil.centerDialogTips((AppCompatActivity) mContext, "一支穿云箭，千军万马来相见！此礼物将在本直播间集结全站全员抢红包！", () -> {
                    setSendGifts();
                });
            }else {
                setSendGifts();
            }

        });
        etCommentInput.setOnKeyListener((v, keyCode, event) -> {
            // Sending on key-up avoids a second send from the key-down.
            // Returning false lets the EditText still handle the key.
            if (event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_ENTER == keyCode) {
                sendMsg();
            }
            return false;
        });
        etCommentInput.setOnClickListener(v -> isShowEmojiLayout(false));
        etCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. While a mention is active, text shorter than "@name " means
            // the user deleted into the mention, so the mention and the whole text are cleared.
            // For example, with uname "Tom" the prefix "@Tom " has length 5, and deleting down to
            // "@Tom" clears it. That setText("") re-enters this method with atUser null and stores
            // "" as the draft.
            @Override
            public void afterTextChanged(Editable s) {
                if (atUser != null) {
                    String text = String.format("@%s ", atUser.uname);
                    if (s.length() < text.length()) {
                        atUser = null;
                        etCommentInput.setText("");
                    } else {
                        MySharedPreferences.getInstance().setString("etCommentInput", s.toString());
                    }
                } else {
                    MySharedPreferences.getInstance().setString("etCommentInput", s.toString());
                }
                // The send button is enabled only for non-empty text. sendMsg also trims, so text
                // made only of spaces is still rejected there.
                if (s.length() >= 1) {
                    sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
                    sendBtn.setEnabled(true);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                }
            }
        });
        // Any dismissal, including a tap outside or the back key, reports to the caller through
        // dialogClose.
        setOnDismissListener(dialogInterface -> callBack.dialogClose());
        setOnShowListener(dialog -> {

        });
        // iniUI must run after all views are bound because it sets tab visibility and may start
        // the gift fetch.
        iniUI();
        // Restores the saved draft. EmoticonUtil.getEmoSpanStr turns emoticon tags back into image
        // spans, and the cursor is placed at the end so typing continues after the draft.
        String value = MySharedPreferences.getInstance().getString("etCommentInput");
        if (!TextUtils.isEmpty(value)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(value);
            ssb.append(EmoticonUtil.getEmoSpanStr(mContext, ss));
            etCommentInput.setText(ssb);
            etCommentInput.setSelection(ssb.length());
            sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
        } else {
            etCommentInput.setText("");
        }
    }

    /**
     * Hands the selected gift to whoever handles MessageEvent 54, then clears every selection and
     * closes the dialog. sendGift is attached to the event before it is set to null here.
     */
    private void setSendGifts() {
        MessageEvent messageEvent1 = new MessageEvent(54);
        messageEvent1.setGift(sendGift);
        EventBus.getDefault().post(messageEvent1);
        giftTotal = 0;
        sendGift = null;
        send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setGiftSelect(false);
            mDataList.get(i).setGiftTotal(0);
        }
        for (int i = 0; i < mGiftAdapterLsit.size(); i++) {
            mGiftAdapterLsit.get(i).notifyDataSetChanged();
        }
        closeDialog();
    }

    /**
     * Builds and posts one chat message. It requires login, and empty or blank input only shows a
     * toast. In both cases the panel is hidden, the text cleared and the dialog closed at the end.
     */
    private void sendMsg() {
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }
        String msg = etCommentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(msg)) {
            SendMsg sendMsg = new SendMsg();
            sendMsg.setCurrentChannel("anchor");
            sendMsg.setRetcode("000000");
            sendMsg.setRetmsg("OK");

            // A single Msg is wrapped in SendMsg's list. The content, sender id and, when the
            // local user record exists, the name, level and VIP level come from the logged-in
            // user.
            SendMsg.Msg sedMsg = new SendMsg.Msg();
            sedMsg.set_method_("SendMsg");
            sedMsg.setAction(0);
            sedMsg.setCt(msg);
            sedMsg.setMsgtype("2");
            sedMsg.setTougood("");
            sedMsg.setTouid("");
            sedMsg.setTouname("");
            String uid = SignOutUtil.getUserId();
            sedMsg.setUgood(uid);
            sedMsg.setUid(uid);
            UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
            if (userInfo != null) {
                sedMsg.setUname(userInfo.getNickName());
                sedMsg.setLevel(userInfo.getLevel());
                sedMsg.setVipLevel(userInfo.getVipLevel());
            }
            // With a mention, the "@name " prefix is removed from the content and the mention
            // travels as a separate atUser field. For example "@Tom hi" becomes "hi".
            if (atUser != null) {
                sedMsg.setAtUser(atUser);
                sedMsg.setCt(msg.replace("@" + atUser.uname + " ", ""));
            }
            sedMsg.setRankingLevel(FamilyManager.getInstance().getRankingLevel() + "");
            if (!TextUtils.isEmpty(voteTeamIcon)) {
                sedMsg.setVoteTeamIcon(voteTeamIcon);
            }
            if (!TextUtils.isEmpty(nationalFootballIcon)) {
                sedMsg.setNationalFootballIcon(nationalFootballIcon);
            }
            List<SendMsg.Msg> msgList = new ArrayList<>();
            msgList.add(sedMsg);
            sendMsg.setMsg(msgList);
            // The message is posted as MessageEvent 46, and a plain MessageEvent 57 follows after
            // the local state is reset.
            MessageEvent messageEvent = new MessageEvent(46);
            messageEvent.setSendMsg(sendMsg);
            EventBus.getDefault().post(messageEvent);
            rl_emoticon_2_v.setVisibility(View.GONE);
            if (etCommentInput.getText().toString().length() > 0) {
                sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
            } else {
                sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
            }
            giftTotal = 0;
            sendGift = null;
            // Clearing mDataList here makes the next visit to the gift tab fetch the list again,
            // since both tab switches fetch only when it is empty.
            mDataList.clear();
            for (int i = 0; i < mGiftAdapterLsit.size(); i++) {
                mGiftAdapterLsit.get(i).notifyDataSetChanged();
            }
            MessageEvent event1 = new MessageEvent(57);
            EventBus.getDefault().post(event1);
        } else {
            Toast.makeText(mContext, "请输入发送内容！", Toast.LENGTH_SHORT).show();
        }
        commentInputLayout.setVisibility(View.GONE);
        emojiGridView.setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged, which stores an empty draft, so a sent message
        // is not restored next time.
        etCommentInput.setText("");
        closeKeyBoard();
        closeDialog();
    }

    @Override
    public void show() {
        super.show();
        // Registration is tied to show and dismiss so the dialog receives events only while
        // visible; the isRegistered checks stop a repeated show or dismiss from registering twice
        // or unregistering an unregistered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; MessageEvent 77 closes the dialog, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsgId() == 77) {
            closeDialog();
        }
    }


    /**
     * Hides the keyboard using the EditText's window token, so it can run only after initView has
     * bound etCommentInput.
     */
    private void closeKeyBoard() {
        InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    /**
     * Usual exit path: hides the keyboard and, only if the dialog is still showing, posts
     * MessageEvent 60 and dismisses, so a second call posts nothing.
     */
    private void closeDialog() {
        closeKeyBoard();
        if (isShowing()) {
            MessageEvent event = new MessageEvent(60);
            EventBus.getDefault().post(event);
            dismiss();
        }
    }

    /**
     * Switches between the emoji grid and the keyboard so the two never stay open together: true
     * closes the keyboard and shows the grid, false focuses the input, requests the keyboard and
     * hides the grid.
     */
    public void isShowEmojiLayout(boolean isShow) {
        if (isShow) {
            closeKeyBoard();
        } else {
            etCommentInput.requestFocus();
            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            in.showSoftInput(etCommentInput, 0);
        }
        emojiGridView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the emoji grid and sets the window to always hide the keyboard, without changing
     * focus.
     */
    public void showEmojiLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emojiGridView.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent receives touches that no view inside the window handled, such as
        // taps outside the content; the first ACTION_DOWN closes the dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeDialog();
        }
        return super.onTouchEvent(event);
    }


    /**
     * dialogClose is called by the dismiss listener set in initView.
     */
    public interface SendMsgDialogCallBack {
        void sendMsg(String msg);

        void dialogClose();
    }

    /**
     * Built once; the null check on the adapter keeps a repeated call from attaching a second
     * listener or reloading the list.
     */
    private void initEmojiGridView() {
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emojiGridView.setAdapter(emoticonGvAdapter);
            emojiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Inserts the tapped emoticon's tag at the cursor as an ImageSpan so it shows
                    // as a picture but is sent as the tag text. If tag plus current text would
                    // exceed 60, a toast is shown instead. A tag whose id has no matching mipmap
                    // (getIdentifier returns 0) inserts nothing.
                    Emoticon emoticon = emoticonList.get(position);
                    int index = etCommentInput.getSelectionStart();    //获取光标所在位置
                    String text = emoticon.getTag();
                    if ((emoticon.getTag().length() + etCommentInput.getText().length()) > 60) {
                        Toast toast = Toast.makeText(mContext, "消息字数过多，请分条发送", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        SpannableString ss = new SpannableString(text);
                        int resId = mContext.getResources().getIdentifier(emoticon.getId(), "mipmap", mContext.getPackageName());
                        if (resId != 0) {
                            Drawable d = mContext.getResources().getDrawable(resId);
                            // Sets a 20 dp square image so emoticons line up with text.
                            d.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));
                            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                            ss.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            etCommentInput.getText().insert(index, ss);
                        }
                    }
                }
            });
            // The list is filled after the listener is set; the adapter is bound to this same
            // list, so notifyDataSetChanged shows the new items.
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the reply target as the input hint; etCommentInput is assigned in initView, so this
     * must be called after the dialog is created.
     */
    public void setReplyTarget(String replyTarget) {
        this.replyTarget = replyTarget;
        etCommentInput.setHint(replyTarget);
    }

    /**
     * Resets the selection and empties the pages before the request, so stale gifts cannot be sent
     * while it is pending.
     */
    private void getGiftList(String roomid) {
        giftTotal = 0;
        sendGift = null;
        mDataList.clear();
        for (int i = 0; i < mGiftAdapterLsit.size(); i++) {
            mGiftAdapterLsit.get(i).notifyDataSetChanged();
        }
        // The result arrives through OnSuccess; the body is parsed with Gson into GiftChat, and
        // nothing changes unless both the object and its data are non-null.
        mChatRoomImpl.getGiftList(roomid, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                Log.e("getGiftList", "--onSuccess--" + data);
                Gson gson = new Gson();
                GiftChat giftChat = gson.fromJson(data, GiftChat.class);
                if (giftChat != null && giftChat.getData() != null) {
                    // The diamond balance is shown even when the gift list is null.
                    int zs = giftChat.getData().getDiamondTotal();
                    tv_zs.setText(zs + "");
                    if (giftChat.getData().getGiftList() != null) {
                        Log.e("getGiftList", "--onSuccess--[" + giftChat.getData().getGiftList().size());
                        mDataList.clear();
                        // Each server entry becomes a Gift with price and id as strings and
                        // giftPosition set to its index i, which the click handler later matches
                        // against.
                        for (int i = 0; i < giftChat.getData().getGiftList().size(); i++) {
                            Gift gift = new Gift();
                            gift.setType(giftChat.getData().getGiftList().get(i).getType());
                            gift.setGiftName(giftChat.getData().getGiftList().get(i).getGiftName());
                            gift.setGiftPrice(giftChat.getData().getGiftList().get(i).getGiftValue() + "");
                            gift.setGiftID(giftChat.getData().getGiftList().get(i).getGiftId() + "");
                            gift.setGiftPosition(i);
                            gift.setGiftSelect(false);
                            gift.setGiftImg(giftChat.getData().getGiftList().get(i).getGiftImgUrl());
                            Log.e("mDataList", "[" + i + "]");
                            mDataList.add(gift);
                        }
                        CustomPagerGift();
                    }
                }
            }

            @Override
            public void onFault(String error) {
                Log.e("setNodeInfo", "--onSuccess--" + error);
            }
        }));
    }


    /**
     * Splits mDataList into pages of 6 gifts, each a RecyclerView grid of 6 columns, and builds
     * one indicator dot per page. For example, 14 gifts give fullPages = 2 and remainder 2, so
     * total = 3 pages holding gifts 0–5, 6–11 and 12–13. An empty list gives 0 pages and no dots.
     */
    private void CustomPagerGift() {
        final List<View> views = new ArrayList<>();
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        int fullPages = (mDataList.size() / 6);
        int size = mDataList.size();
        Log.e("WrongConstant", size + "");
        int total = 0;
        if (size % 6 > 0) {
            total = (fullPages + 1);
        } else {
            total = fullPages;
        }

        final int giftNum = 6;

        for (int page = 0; page < total; page++) {
            RecyclerView view = (RecyclerView) inflater.inflate(R.layout.item_gift_gv_1, null);
            GridLayoutManager mLayoutManager = new GridLayoutManager((Activity) mContext, 6);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(mLayoutManager);
            List<Gift> dataList = new ArrayList<>();
            int j = 0;
            // Each page takes at most giftNum items, starting at page * giftNum. The bound on
            // mDataList.size() keeps the last, partial page from reading past the end.
            while (page * giftNum + j < mDataList.size() && dataList.size() < giftNum) {
                dataList.add(mDataList.get(page * giftNum + j));
                j++;
            }

            // Each page keeps its adapter in mGiftAdapterLsit so selection changes can refresh
            // every page, not only the one tapped.
            final GiftHorizontalAdapter mGiftAdapter = new GiftHorizontalAdapter((Activity) mContext, dataList);
            mGiftAdapterLsit.add(mGiftAdapter);
            view.setAdapter(mGiftAdapter);
            view.post(new Runnable() {
                @Override
                public void run() {
                    mGiftAdapter.setOnclick(new GiftHorizontalAdapter.ClickInterface() {
                        @Override
                        public void onItemClick(View v, int positions, Gift datas) {
                            // Matches the tapped gift by giftPosition across all pages. Tapping an
                            // already selected gift raises its count by one (1, 2, 3, ...),
                            // tapping a new one starts at 1. All other gifts lose their selection
                            // and count, and sendGift points at the tapped gift.
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (mDataList.get(i).getGiftPosition() == datas.getGiftPosition()) {
                                    if (mDataList.get(i).isGiftSelect()) {
                                        giftTotal = mDataList.get(i).getGiftTotal() + 1;
                                    } else {
                                        giftTotal = 1;
                                    }
                                    mDataList.get(i).setGiftSelect(true);
                                    mDataList.get(i).setGiftTotal(giftTotal);
                                    sendGift = mDataList.get(i);
                                    if (sendGift != null) {
                                        if (sendGift.getGiftTotal() > 0) {
                                            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_1);
                                        } else {
                                            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                                        }
                                    } else {
                                        send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
                                    }
                                } else {
                                    mDataList.get(i).setGiftSelect(false);
                                    giftTotal = 0;
                                    mDataList.get(i).setGiftTotal(giftTotal);
                                }
                            }
                            // Every page is refreshed because the previous selection may sit on
                            // another page.
                            for (int i = 0; i < mGiftAdapterLsit.size(); i++) {
                                mGiftAdapterLsit.get(i).notifyDataSetChanged();
                            }
                        }
                    });
                }
            });

            views.add(view);
        }
        vp_emoticon_2_v.setAdapter(new CustomPagerAdapter((Activity) mContext, views));

        /**
         * 设置圆点
         */
        if (imageViews != null) {
            imageViews = null;
        }
        // Old dots are removed before new ones are added, so reloading the list does not pile up
        // indicators.
        if (group != null) {
            group.removeAllViews();
        }
        imageViews = new ImageView[total];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 0, 0, 10);
        // Each dot is 5 px square with a 30 px left margin; page 0 starts highlighted to match the
        // pager's first page.
        for (int i = 0; i < total; i++) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.bottom_circle_blue);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.bottom_circle_gray);
            }
            group.addView(imageViews[i], params);
        }
        vp_emoticon_2_v.setOnPageChangeListener(new GuidePageChangeListener());
    }


    /**
     * Sets the starting tab from the from field. The chat branch mirrors the iv_chat_select
     * handler, and the gift branch mirrors iv_gift_select, including fetching only when mDataList
     * is empty and the host is a LivePlayerActivity.
     */
    private void iniUI() {
        if (from == 0) {
            iv_chat_select.setImageResource(R.mipmap.playing_message_selected);
            iv_gift_select.setImageResource(R.mipmap.downmenu_gift_gray);
            rl_emoticon_2_v.setVisibility(View.GONE);
            commentInputLayout.setVisibility(View.VISIBLE);
            InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            in.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            iv_gift_select.setImageResource(R.mipmap.downmenu_gift_selected);
            iv_chat_select.setImageResource(R.mipmap.playing_message_gray);
            send_gifts.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_2);
            rl_emoticon_2_v.setVisibility(View.VISIBLE);
            commentInputLayout.setVisibility(View.GONE);
            emojiGridView.setVisibility(View.GONE);
            if (mDataList.size() == 0) {
                if (mContext instanceof LivePlayerActivity) {
                    LivePlayerActivity playerActivity = (LivePlayerActivity) mContext;
                    getGiftList(playerActivity.getRoomId());
                }
            }
        }
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Marks the dot at position blue and every other dot gray; imageViews has one entry per
         * page, so position is always within range.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.bottom_circle_blue);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.bottom_circle_gray);
                }
            }

        }

    }

    /**限制消息输入字数*/
    public class LengthFilter implements InputFilter {
        /**
         * Maximum length in chars; a surrogate pair counts as two.
         */
        private int mMax;

        public LengthFilter(int max) {
            mMax = max;
        }

        /**
         * keep is the room left after removing the replaced range: mMax minus what remains of
         * dest. For example, with max 60, a 58-char dest and a plain insert, keep = 2, so
         * inserting "abc" returns "ab". No room gives "" plus a rate-limited toast, and enough
         * room returns null to accept the input unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                long curTime = System.currentTimeMillis();
                if ((curTime - mLastClickTime) > TIME_INTERVAL) { //每隔TIME_INTERVAL最多吐司提示一次
                    mLastClickTime = curTime;
                    Toast toast = Toast.makeText(mContext, "消息字数过多，请分条发送", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // A cut must not split a surrogate pair. If the last kept char is a high surrogate
                // it is dropped too, and if that leaves nothing, "" is returned. For example, with
                // keep = 1 and an emoji as source, the cut lands inside the pair, so nothing is
                // inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }


}
