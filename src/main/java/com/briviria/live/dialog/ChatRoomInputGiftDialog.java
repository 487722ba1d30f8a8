/*
 * Bottom-anchored dialog for typing a value of at most 4 chars and posting it on the EventBus. The
 * event is 114, 115 or 116, chosen by the from value given at construction. The dialog registers
 * with EventBus on show and unregisters on dismiss, and while registered it closes on events 50,
 * 93 or 77. A lone "0" is cleared as it is typed, and the send button is enabled only while the
 * field has text.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.briviria.live.R;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomInputGiftDialog extends Dialog {
    /**
     * Only LengthFilter uses this, to update mLastClickTime; this dialog shows no toast for
     * over-long input.
     */
    public static final long TIME_INTERVAL = 3000;
    private String roomId;
    private final SendMsgDialogCallBack callBack;
    /**
     * Selects the event id in sendMsg: 0 posts 114, 1 posts 115, 2 posts 116, and any other value
     * posts nothing but still closes.
     */
    private int from = 0;
    private EditText etCommentInput;
    private LinearLayout commentInputLayout;
    private TextView sendBtn;

    public interface SendMsgDialogCallBack {
        void sendMsg(String s);

        void dialogClose();
    }

    public ChatRoomInputGiftDialog(Context context, String roomId, int from, SendMsgDialogCallBack callBack) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = callBack;
        this.roomId = roomId;
        this.from = from;
        mContext = context;

    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_room_input_gift);
        setLayout();
        initView();
        // Set after initView, so it replaces the listener installed there; a Dialog keeps one
        // dismiss listener. Only this one runs, hiding the keyboard and then calling dialogClose.
        setOnDismissListener(dialogInterface -> {
            KeyboardUtils.hideSoftInput(etCommentInput);
            callBack.dialogClose();
        });
    }

    @Override
    public void show() {
        super.show();
        // There is no registration in onCreate here, so show() is the only place the dialog
        // subscribes.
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
     * This subscription is not sticky, so only events posted while the dialog is showing are
     * received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgId()) {
            case 50:
                dismiss();
                break;
            case 93:
                dismiss();
                break;
            case 77:
                dismiss();
                break;
        }
    }


    private void setLayout() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 设置宽度
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initView() {
        etCommentInput = (EditText) findViewById(R.id.etCommentInput);
        etCommentInput.setFocusableInTouchMode(true);
        etCommentInput.requestFocus();
        sendBtn = (TextView) findViewById(R.id.sendBtn);
        commentInputLayout = (LinearLayout) findViewById(R.id.commentInputLayout);
        // Four chars at most; extra input is dropped silently by LengthFilter.
        etCommentInput.setFilters(new InputFilter[]{new LengthFilter(4)});//设置输入框的最大长度

        sendBtn.setOnClickListener(view -> sendMsg());
        etCommentInput.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                sendMsg();//发送消息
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
                // A field holding exactly "0" is emptied, so typing "0" first leaves it blank,
                // while "10" stays. s.clear() re-enters the watcher with an empty Editable, which
                // disables the button.
                String trim = s.toString();
                if (s.toString().length() == 1) {
                    if (trim.equals("0")) {
                        s.clear();
                    }
                }

                if (s.length() >= 1) {
                    sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_5);
                    sendBtn.setEnabled(true);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_6);
                }
            }

        });
        // This listener is later replaced by the one set in onCreate.
        setOnDismissListener(dialogInterface -> {
            callBack.dialogClose();
        });

        setOnShowListener(dialogInterface -> {

        });
    }


    /**
     * 发送弹幕
     */
    private void sendMsg() {
        // A logged-out user is sent to login and the dialog stays open.
        if (!SignOutUtil.getIsLogin()) {
            IntentStart.star(mContext, LoginActivity.class);
            return;
        }
        String str = etCommentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) {
            // The trimmed text is sent as the event content; for example "12" with from 1 posts
            // MessageEvent 115 carrying "12".
            switch (from) {
                case 0:
                    MessageEvent event1 = new MessageEvent(114);
                    event1.setContent(str + "");
                    EventBus.getDefault().post(event1);
                    break;
                case 1:
                    MessageEvent event2 = new MessageEvent(115);
                    event2.setContent(str + "");
                    EventBus.getDefault().post(event2);
                    break;
                case 2:
                    MessageEvent event3 = new MessageEvent(116);
                    event3.setContent(str + "");
                    EventBus.getDefault().post(event3);
                    break;
            }


            closeKeyBoard();
        } else {
            Toast.makeText(mContext, "请输入数量！", Toast.LENGTH_SHORT).show();
        }
        // Runs for blank input too, so after a toast the dialog still closes. dismiss() also
        // unregisters from EventBus.
        commentInputLayout.setVisibility(View.GONE);
        etCommentInput.setText("");
        dismiss();
        closeDialog();

    }


    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    private void closeDialog() {
        closeKeyBoard();
        // Event 60 is posted only if the dialog is still showing when this runs.
        if (isShowing()) {
            MessageEvent event = new MessageEvent(60);
            EventBus.getDefault().post(event);
            ChatRoomInputGiftDialog.this.dismiss();
        }
    }

    /**
     * There is no emoji panel here; this only hides or shows the keyboard.
     */
    public void isShowEmojiLayout(boolean isShow) {
        if (isShow) {
            closeKeyBoard();
        } else {
            etCommentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCommentInput, 0);
        }
    }


    /**
     * Only changes the window's soft-input mode; no view is shown.
     */
    public void showEmojiLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 点击窗口外关闭窗口
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Closing goes through closeDialog, so event 60 can be posted before the dialog is
        // dismissed.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                closeDialog();
                break;
        }
        return super.onTouchEvent(ev);
    }


    public class LengthFilter implements InputFilter {
        private int mMax;

        public LengthFilter(int max) {
            mMax = max;
        }

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is the room left after removing the replaced range. With mMax 4 and "123" in
            // the field, keep is 1, so typing "45" keeps only "4".
            int keep = mMax - (dest.length() - (dend - dstart));
            // With no room left, the input is dropped and mLastClickTime is refreshed at most once
            // per TIME_INTERVAL.
            if (keep <= 0) {
                final long nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                }
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // Drops a trailing high surrogate so a pair is never split; "" is returned if
                // nothing is left.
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


}
