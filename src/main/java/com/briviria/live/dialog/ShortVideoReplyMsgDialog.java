/*
 * A bottom-anchored dialog for typing a reply with emoji; it reports results through
 * SendMsgDialogCallBack. onCreate sets the content, positions the window, wires the views and
 * loads the emoticons into a grid, where a tap inserts an emoticon's tag at the cursor as an image
 * span. The send button or Enter trims the text, rejects an empty result, and otherwise passes it
 * to sendMsg, clears the field and closes. On every dismissal dialogClose receives the current
 * input, and setReplyTarget can put that text back later, so a draft survives between openings.
 * The emoji button switches between the grid and the soft keyboard.
 */
package com.briviria.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.emoji.Emoticon;
import com.beltavo.voicebase.emoji.EmoticonUtil;
import com.briviria.live.R;
import com.briviria.live.base.MyApp;
import com.briviria.live.ui.chatroom.MessageChatEmoticonGvAdapter;
import com.briviria.live.ui.chatroom.SystemUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoReplyMsgDialog extends Dialog {

    private Context mContext;

    private SendMsgDialogCallBack callBack;

    /**
     * Found in initView, so these views are null until onCreate has run.
     */
    private EditText etCommentInput;
    private ImageView emojiBtn;
    private TextView sendBtn;


    private GridView emojiGridView;  // 解析的grid
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    /**
     * The adapter and the click handler share this list, and the handler indexes it by grid
     * position, so it is refilled in place rather than replaced.
     */
    private List<Emoticon> emoticonList = new ArrayList<>(); //存储所有列表的emoticonlist
    private String replyTarget;

    public ShortVideoReplyMsgDialog(Context mContext, SendMsgDialogCallBack callBack) {
        super(mContext, R.style.ReplyMsgDialog);
        this.callBack = callBack;
        this.mContext = mContext;
    }

    public interface SendMsgDialogCallBack {
        void sendMsg(String msg);

        void dialogClose(Editable editable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_msg_dialog);
        // setContentView must come first because initView finds the views inside that layout.
        setLayout();
        initView();
        initEmojiGridView();
    }

    /*设置dialog弹出位置*/
    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM); //设置对话框底部显示
        getWindow().getWindowManager().getDefaultDisplay();//获取窗口管理器;
        WindowManager.LayoutParams lp = getWindow().getAttributes(); //获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true); //设置是否可以被取消
        setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window receive the soft keyboard, and
        // SOFT_INPUT_STATE_VISIBLE shows it on opening, together with the requestFocus in
        // initView.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initView() {
        etCommentInput = findViewById(R.id.etCommentInput);
        etCommentInput.setFocusableInTouchMode(true);
        etCommentInput.requestFocus();
        emojiBtn = findViewById(R.id.emojiBtn);
        sendBtn = findViewById(R.id.sendBtn);
        emojiGridView = findViewById(R.id.emojiGridView);
        sendBtn.setOnClickListener(v -> {
            sendMsg();
        });
        emojiBtn.setOnClickListener(v -> {
            // If the grid is hidden, the grid is shown and the keyboard closed; if it is visible,
            // the grid is hidden and the keyboard shown.
            isShowEmojiLayout(emojiGridView.getVisibility() != View.VISIBLE);
        });
        etCommentInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) { //处理回车发送消息
                // Acting only on ACTION_UP makes one Enter press send once; returning false still
                // passes the key on to the EditText.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendMsg();
                }
                return false;
            }
        });
        etCommentInput.setOnClickListener(v -> {
            isShowEmojiLayout(false);
        });

        etCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Whitespace-only text also enables the button; sendMsg trims it and shows the
                // empty toast instead of sending.
                if (editable.length() >= 1) { //输入内容不为空时才可发送

                    sendBtn.setEnabled(true);

                } else {
                    sendBtn.setEnabled(false);
                }
            }
        });

        setOnDismissListener(di -> {
            // This runs on every dismissal, whether after a send, a cancel or a touch, and passes
            // the current text; after a send the text is already empty.
            callBack.dialogClose(etCommentInput.getText());
        });

        setOnShowListener(di -> {


        });
    }

    private void sendMsg() { // 调用发送消息方法，并清空输入框内容，收起表情等布局
        // For example "  hi " becomes "hi" and is sent, while "   " becomes empty and only shows
        // the toast.
        String msg = etCommentInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getContext(), "评论不能为空");
        } else {
            callBack.sendMsg(msg);
            // The field is cleared before closing so that the dismiss listener reports an empty
            // draft after a successful send.
            etCommentInput.setText("");
            closeDialog();
        }
    }

    /*关闭键盘*/
    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    private void closeDialog() {
        closeKeyBoard();
        // The isShowing check avoids dismissing a dialog that is already closed.
        if (isShowing())
            dismiss();
    }

    /**
     * 显示或隐藏表情区域
     */
    public void isShowEmojiLayout(boolean ishow) {
        if (ishow) {
            // 隐藏软键盘区
            closeKeyBoard();
        } else {
            //点击显示软键盘区
            etCommentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCommentInput, 0);
        }
        // The grid's visibility is set last, in both branches.
        emojiGridView.setVisibility(ishow ? View.VISIBLE : View.GONE);
    }

    /*显示表情区域，隐藏软键盘*/
    public void showEmojiLayout() {
        // This changes the window's soft-input mode to always hidden instead of calling
        // hideSoftInputFromWindow, and the mode is not restored here.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emojiGridView.setVisibility(View.VISIBLE);
    }

    /*非dialog区域，点击关闭dialog*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event that no child view consumes closes the keyboard and dismisses the dialog;
        // the event is still passed to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeDialog();
        }
        return super.onTouchEvent(event);
    }


    /**
     * 初始化表情 gridview
     */
    private void initEmojiGridView() {
        // The null check ensures the adapter, the listener and the list are set up only once.
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emojiGridView.setAdapter(emoticonGvAdapter);
            emojiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Emoticon emoticon = emoticonList.get(position);
                    int index = etCommentInput.getSelectionStart();/*得到光标所在位置*/
                    String emoji = emoticon.getTag();
                    SpannableString spanStr = new SpannableString(emoji);
                    // The emoticon id is looked up as a mipmap resource name; a result of 0 means
                    // no such resource, and nothing is inserted.
                    int resId = mContext.getResources().getIdentifier(
                            emoticon.getId(), "mipmap", mContext.getPackageName());
                    if (resId != 0) {
                        Drawable d = mContext.getResources().getDrawable(resId);
                        // The drawable gets a 20dp square bounds so that it sits at the size of a
                        // line of text.
                        d.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));

                        ImageSpan span = new ImageSpan(d,
                                ImageSpan.ALIGN_BOTTOM);
                        // The span covers the whole tag, so the text keeps the tag while the image
                        // is drawn; a four-character tag, for example, gets a span from 0 to 4.
                        spanStr.setSpan(span, 0, emoji.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        etCommentInput.getText().insert(index, spanStr);// 输入新的表情到指定位置
                    }

                }
            });
            // The list is filled after the adapter is attached, and notifyDataSetChanged makes the
            // grid show the new items.
            emoticonList.clear();
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Call this only after the dialog has been shown, since etCommentInput is null before
     * onCreate. A null remarkMsg leaves the current text as it is; otherwise the text is replaced
     * and the cursor moves to its end.
     */
    public void setReplyTarget(String nickName, Editable remarkMsg) {
        this.replyTarget = nickName;
        etCommentInput.setHint(nickName);
        if (remarkMsg != null) {
            etCommentInput.setText(remarkMsg);
            etCommentInput.setSelection(remarkMsg.length());
        }
    }
}
