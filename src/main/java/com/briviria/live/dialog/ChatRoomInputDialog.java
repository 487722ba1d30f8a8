/*
 * Bottom-anchored chat input dialog that builds a chat message from the typed text, or from text
 * plus emoticon image spans chosen in a grid, and posts it on the EventBus as MessageEvent 46. The
 * typed text is saved to MySharedPreferences on every change and restored as a draft the next time
 * the view is built. The dialog registers with EventBus on creation and show and unregisters on
 * dismiss. While registered it receives event 77, which closes it, and event 226, which sets the
 * word-guess answer and its URL. When the sent text equals that answer, it is also submitted
 * through ChatRoomImpl.guessKeyWord.
 */
package com.briviria.live.dialog;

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
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavo.voicebase.emoji.Emoticon;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.briviria.live.ui.chatroom.SendMsg;
import com.briviria.live.ui.chatroom.SystemUtil;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomInputDialog extends Dialog {
    /**
     * Minimum gap in milliseconds between two "too long" toasts from LengthFilter, measured
     * against mLastClickTime.
     */
    public static final long TIME_INTERVAL = 3000;
    private String roomId;
    private final SendMsgDialogCallBack callBack;
    /**
     * An empty string means no guess is pending; sendMsg only calls gameAnswer when this is
     * non-empty and equals the trimmed input exactly.
     */
    private String answer = "";//猜一个词
    private String answerUrl = "";
    private final ChatRoomImpl mChatRoomImpl = new ChatRoomImpl();
    /**
     * Chooses the opening state: 0 asks the window for a visible keyboard, 1 toggles the emoticon
     * grid at creation, and any other value only asks for a hidden keyboard.
     */
    private int from = 0;
    private final List<Emoticon> emoticonList = new ArrayList<>();
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    private Context mContext;
    private EditText etCommentInput;
    private LinearLayout commentInputLayout;
    private TextView sendBtn;
    private GridView emojiGridView;
    private SendMsg.AtUser atUser;
    private final String voteTeamIcon;
    private final String nationalFootballIcon;

    public interface SendMsgDialogCallBack {
        void sendMsg(String s);

        void dialogClose();
    }

    public void setAtUser(SendMsg.AtUser atUser) {
        this.atUser = atUser;
    }

    public ChatRoomInputDialog(Context context, String roomId, int from, String voteTeamIcon, String nationalFootballIcon, SendMsgDialogCallBack callBack) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = callBack;
        this.roomId = roomId;
        this.from = from;
        this.voteTeamIcon = voteTeamIcon;
        this.nationalFootballIcon = nationalFootballIcon;
        mContext = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Event 72 is posted on every start and its partner 73 on every stop, so listeners see one
        // of each per visible period.
        MessageEvent event = new MessageEvent(72);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageEvent event = new MessageEvent(73);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_room_input);
        // onCreate runs inside the first super.show(), so the isRegistered check in show() stops a
        // second registration.
        EventBus.getDefault().register(this);

        setLayout();
        initView();
        initEmojiGridView();
    }

    @Override
    public void show() {
        super.show();
        // Re-registers on later shows, because dismiss() unregisters and onCreate does not run
        // again.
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
     * Because the subscription is sticky, the last sticky MessageEvent is delivered as soon as the
     * dialog registers. An answer posted before the dialog opened can therefore still be picked
     * up.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            case 77:
                closeDialog();
                break;
            case 226://用户收到的答题游戏信息
                answer = event.getGameAnswer();
                answerUrl = event.getAnswerUrl();
                break;
        }
    }


    private void setLayout() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Clearing this flag lets the dialog's EditText bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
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
        ImageView emojiBtn = (ImageView) findViewById(R.id.emojiBtn);
        sendBtn = (TextView) findViewById(R.id.sendBtn);
        emojiGridView = findViewById(R.id.emojiGridView);
        commentInputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
        // With from 1, the grid is shown at creation if the layout starts it hidden, and
        // isShowEmojiLayout(true) also hides the keyboard.
        if (1 == from) {
            isShowEmojiLayout(emojiGridView.getVisibility() != View.VISIBLE);
        }
        // Caps the input at 60 chars; the emoticon click handler applies the same limit before
        // inserting.
        etCommentInput.setFilters(new InputFilter[]{new LengthFilter(60)});

        sendBtn.setOnClickListener(view -> sendMsg());
        emojiBtn.setOnClickListener(view -> {
            boolean emojiVisible = emojiGridView.getVisibility() != View.VISIBLE;
            isShowEmojiLayout(emojiVisible);
        });
        // Returning false lets the EditText also process the Enter key after the send.
        etCommentInput.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                sendMsg();
            }
            return false;
        });
        etCommentInput.setOnClickListener(view -> isShowEmojiLayout(false));
        etCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the text becomes shorter than the mention prefix, the mention is dropped and
                // the field is wiped. For uname "Amy" the prefix "@Amy " has 5 chars, so deleting
                // back to "@Am" (3 chars) clears everything.
                if (atUser != null) {
                    String startStr = String.format("@%s ", atUser.uname);
                    if (s.length() < startStr.length()) {
                        atUser = null;
                        // setText re-enters this watcher with atUser already null, so the else
                        // branch stores "" as the draft and disables the send button.
                        etCommentInput.setText("");
                    } else {
                        MySharedPreferences.getInstance().setString("etCommentInput", s.toString());
                    }
                } else {
                    MySharedPreferences.getInstance().setString("etCommentInput", s.toString());
                }
                // The send button is enabled only while the field holds at least one char,
                // including whitespace; sendMsg trims and toasts on blank input.
                if (s.length() >= 1) {
                    sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_5);
                    sendBtn.setEnabled(true);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_6);
                }
            }
        });
        // Runs on every dismissal path, including closeDialog and the built-in outside-touch
        // cancel.
        setOnDismissListener(dialogInterface -> {
            callBack.dialogClose();
        });

        setOnShowListener(dialogInterface -> {

        });

        // Restores the saved draft, converting emoticon tags back to image spans, and puts the
        // cursor at the end. Setting the text fires the watcher, which saves the same draft again.
        if (!TextUtils.isEmpty(MySharedPreferences.getInstance().getString("etCommentInput"))) {
            String replyText = MySharedPreferences.getInstance().getString("etCommentInput");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(replyText);
            ssb.append(EmoticonUtil.getEmoSpanStr(mContext, ss));
            etCommentInput.setText(ssb);
            etCommentInput.setSelection(ssb.length());
            sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_5);
        } else {
            etCommentInput.setText("");
        }
    }

    /**
     * 发送弹幕
     */
    private void sendMsg() {
        // A logged-out user is sent to LoginActivity and the dialog stays open with the draft
        // kept.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }
        // The trimmed text is what the answer comparison uses, so "@Amy hi" is compared with its
        // mention prefix included.
        String str = etCommentInput.getText().toString().trim();

        if (!TextUtils.isEmpty(str)) {

            SendMsg sendMsg = new SendMsg();
            sendMsg.setCurrentChannel("anchor");
            sendMsg.setRetcode("000000");
            sendMsg.setRetmsg("OK");
            SendMsg.Msg msg = new SendMsg.Msg();
            msg.set_method_("SendMsg");
            msg.setAction(0);
            msg.setCt(str);
            msg.setMsgtype("2");
            msg.setTougood("");
            msg.setTouid("");
            msg.setTouname("");
            String userId = SignOutUtil.getUserId();
            msg.setUgood(userId);
            msg.setUid(userId);
            UserInfo userInfo = UserInfoDao.queryUserInfo(userId);
            if (userInfo != null) {
                msg.setUname(userInfo.getNickName());
                msg.setLevel(userInfo.getLevel());
                msg.setVipLevel(userInfo.getVipLevel());
            }
            // Strips the mention prefix from the content but keeps the mention in atUser, so "@Amy
            // hi" is sent with ct "hi".
            if (atUser != null) {
                msg.setAtUser(atUser);
                String replace = str.replace("@" + atUser.uname + " ", "");
                msg.setCt(replace);
            }
            msg.setRankingLevel(FamilyManager.getInstance().getRankingLevel() + "");
            if (!TextUtils.isEmpty(voteTeamIcon)) {
                msg.setVoteTeamIcon(voteTeamIcon);
            }
            if (!TextUtils.isEmpty(nationalFootballIcon)) {
                msg.setNationalFootballIcon(nationalFootballIcon);
            }
            List<SendMsg.Msg> arr = new ArrayList<>();
            arr.add(msg);
            sendMsg.setMsg(arr);
            // The guess is submitted in addition to posting the chat message, not instead of it.
            if (!answer.equals("")) {//如果答案不为空
                if (answer.equals(str)) {//输入的和答案一致
                    gameAnswer(str);
                }
            }
            MessageEvent event = new MessageEvent(46);
            event.setSendMsg(sendMsg);
            EventBus.getDefault().post(event);
            if (etCommentInput.getText().toString().length() > 0) {
                sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_5);
            } else {
                sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_6);
            }
            MessageEvent event2 = new MessageEvent(57);
            EventBus.getDefault().post(event2);
        } else {
            Toast.makeText(mContext, "请输入发送内容！", Toast.LENGTH_SHORT).show();
        }
        // This cleanup runs for both sent and blank input. Clearing the text also clears the saved
        // draft through the watcher, so every path ends with the dialog closed.
        commentInputLayout.setVisibility(View.GONE);
        emojiGridView.setVisibility(View.GONE);
        etCommentInput.setText("");

        closeKeyBoard();
        closeDialog();
    }


    /**
     * 提交猜词答案
     */
    public void gameAnswer(String s) {
        // The request goes to answerUrl with the fixed path appended. Both callbacks are empty, so
        // the result does not affect the dialog.
        String baseUrl = answerUrl + "/user/guessKeyWord";
        mChatRoomImpl.guessKeyWord(baseUrl, s, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String success) {

            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }


    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    private void closeDialog() {
        closeKeyBoard();
        // The isShowing guard means event 60 is posted at most once per open, even when
        // closeDialog is called repeatedly.
        if (isShowing()) {
            MessageEvent event = new MessageEvent(60);
            EventBus.getDefault().post(event);
            ChatRoomInputDialog.this.dismiss();
        }
    }

    /**
     * true hides the keyboard and shows the grid. false refocuses the input and shows the
     * keyboard.
     */
    public void isShowEmojiLayout(boolean isShow) {
        if (isShow) {
            closeKeyBoard();
        } else {
            etCommentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCommentInput, 0);
        }
        emojiGridView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * 表情显示
     */
    public void showEmojiLayout() {
        // Unlike isShowEmojiLayout(true), this does not call hideSoftInputFromWindow. It changes
        // the window's soft-input mode so the keyboard stays hidden while the grid shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emojiGridView.setVisibility(View.VISIBLE);
    }

    /**
     * 点击窗口外关闭窗口
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the dialog's onTouchEvent, such as one outside the window, close it
        // through closeDialog, so event 60 is posted as well.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                closeDialog();
                break;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * Length-limiting InputFilter that never splits a surrogate pair and shows a throttled toast
     * when nothing fits.
     */
    public class LengthFilter implements InputFilter {
        private final int mMax;

        public LengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is the room left after the replaced range is removed. With mMax 60, dest length
            // 58 and nothing selected, keep is 2.
            int keep = mMax - (dest.length() - (dend - dstart));
            // With no room left, the input is dropped and a toast appears at most once every
            // TIME_INTERVAL.
            if (keep <= 0) {
                final long nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) >
                        TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Toast toast = Toast.makeText(mContext, "消息字数过多，请分条发送", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // Converts keep to an index into source. If the last kept char is a high
                // surrogate, it is dropped too. With keep 2, start 0 and a surrogate at index 1,
                // only one char is kept; if nothing remains, "" is returned.
                keep += start;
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

    private long mLastClickTime = 0;

    /**
     * 初始化表情选择框
     */
    private void initEmojiGridView() {
        // The null check makes the adapter, click handler and list load happen only once.
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emojiGridView.setAdapter(emoticonGvAdapter);
            emojiGridView.setOnItemClickListener((adapterView, view, i, l) -> {
                Emoticon emoticon = emoticonList.get(i);

                int index = etCommentInput.getSelectionStart();
                String emoticonTag = emoticon.getTag();
                // This mirrors LengthFilter's 60 limit before inserting. With 58 chars typed and a
                // 7-char tag, 65 is over 60, so the insert is refused with a toast.
                if (emoticon.getTag().length() + etCommentInput.getText().length() > 60) {
                    Toast toast = Toast.makeText(mContext, "消息字数过多，请分条发送", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                SpannableString spannableString = new SpannableString(emoticonTag);

                // The mipmap is looked up by the emoticon's id. When no resource matches (id 0),
                // nothing is inserted.
                int resIconId = mContext.getResources().getIdentifier(emoticon.getId(), "mipmap", mContext.getPackageName());
                if (resIconId != 0) {
                    Drawable image = mContext.getResources().getDrawable(resIconId);
                    image.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));
                    ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);

                    // The image covers the whole tag, so the Editable stores the tag text while
                    // showing a 20dp icon. That stored text is what gets saved and sent.
                    spannableString.setSpan(imageSpan, 0, emoticonTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    etCommentInput.getText().insert(index, spannableString);
                }
            });
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }


}
