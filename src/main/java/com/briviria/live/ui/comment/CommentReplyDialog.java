/*
 * Shows a full-width, bottom-anchored dialog for typing a comment or reply, with an emoticon grid
 * that swaps with the soft keyboard and an optional recommend button. Results go out only through
 * SendMsgDialogCallBack: sendMsg when the button is clicked or Enter is released, recommend from
 * the recommend button, and dialogClose with the trimmed draft on every dismissal. Views are
 * looked up in onCreate, so setContentTarget and setReplyTarget only work once the dialog has been
 * created, for example after show().
 */
package com.briviria.live.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

import java.util.ArrayList;
import java.util.List;

public class CommentReplyDialog extends Dialog {

    private TextView sendBtn;
    private EditText etCommentInput;
    private GridView emojiGridView;
    private ImageView emojiBtn;
    private ImageView ivRecommend;
    private String replyTarget = "爱评论的人最有趣~";
    private Context mContext;
    private SendMsgDialogCallBack callBack;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    /**
     * Shared with the grid adapter. Item clicks index into it by position, so it must hold the
     * same items, in the same order, as the adapter shows.
     */
    private List<Emoticon> emoticonList = new ArrayList<>();

    //控制推荐按钮显示
    private boolean shouldShowBtn = false;

    //是否为透明皮肤
    private boolean isTranstyle = false;


    public CommentReplyDialog(Context context, SendMsgDialogCallBack cb) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = cb;
        mContext = context;
    }

    /**
     * showBtn must not be null, because it is unboxed when assigned to shouldShowBtn.
     */
    public CommentReplyDialog(Context context, Boolean showBtn,SendMsgDialogCallBack cb) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = cb;
        mContext = context;
        shouldShowBtn = showBtn;

    }
    /**
     * isTranstyle picks the dark skin applied in onCreate and the face icon restored in
     * isShowEmojiLayout(false).
     */
    public CommentReplyDialog(Context context, Boolean showBtn,boolean isTranstyle,SendMsgDialogCallBack cb) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = cb;
        mContext = context;
        shouldShowBtn = showBtn;
        this.isTranstyle = isTranstyle;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView looks up ids, and initView must run before
        // initEmojiGridView uses emojiGridView.
        setContentView(R.layout.dialog_comment_reply);
        setLayout();
        initView();
        initEmojiGridView();

        // This runs after initView because it restyles views that initView assigned.
        if (isTranstyle){
            findViewById(R.id.commentInputLayout).setBackgroundColor(getContext().getResources().getColor(R.color.black));
            etCommentInput.setBackground(getContext().getDrawable(R.drawable.comment_input_bg2));
            etCommentInput.setTextColor(getContext().getResources().getColor(R.color.white));
            sendBtn.setBackground(getContext().getDrawable(R.drawable.send_btn_bg2));
            emojiBtn.setImageResource(R.mipmap.anchor_face_black2);
        }

    }

    private void setLayout() {
        final Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the focused EditText use the input method, so the
        // VISIBLE state below can open the keyboard on show.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //弹出时显示输入法
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    private void initView() {
        ivRecommend = findViewById(R.id.ivRecommend);
        // Visibility is only ever set to VISIBLE here. When shouldShowBtn is false, the button
        // keeps whatever visibility the layout declares.
        if (shouldShowBtn) ivRecommend.setVisibility(View.VISIBLE);
        etCommentInput = findViewById(R.id.etCommentInput);
        etCommentInput.setFocusableInTouchMode(true);
        // The input takes focus before the window appears, so the keyboard requested in setLayout
        // opens for it.
        etCommentInput.requestFocus();
        emojiBtn = findViewById(R.id.emojiBtn);
        sendBtn = findViewById(R.id.sendBtn);
        emojiGridView = findViewById(R.id.emojiGridView);

        sendBtn.setOnClickListener((v) -> {
            sendMsg();
        });

        emojiBtn.setOnClickListener((v) -> {

            // If the grid is hidden, this shows it and closes the keyboard. If the grid is shown,
            // it goes back to the keyboard.
            isShowEmojiLayout(emojiGridView.getVisibility() != View.VISIBLE);
        });
        etCommentInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP sends once per Enter press. Returning false still lets
                // the EditText handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_UP) {//判断按键是松开还是按下
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        sendMsg();
                    }
                }
                return false;
            }
        });

        //推荐
        ivRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.recommend();
            }
        });

        // Tapping the input switches back from the grid to the keyboard.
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
            public void afterTextChanged(Editable s) {
                // This tests the untrimmed length, so a lone space enables the button, while
                // sendMsg passes the trimmed text, "" in that case.
                if (s.length() >= 1) {
                    sendBtn.setEnabled(true);
                } else {
                    sendBtn.setEnabled(false);
                }

            }
        });
        //关闭的状态监听
        setOnDismissListener((dialog) -> {
            // This runs for every dismissal: outside touch, back key or send. For example, a draft
            // of " hi " is reported as "hi".
            String content = etCommentInput.getText().toString().trim();
            callBack.dialogClose(content);
        });

        setOnShowListener((dialog) -> {
        });

    }

    private void sendMsg() {
        String content = etCommentInput.getText().toString().trim();
        callBack.sendMsg(content);
        // The text is cleared before dismissal, so after a send the dismiss listener reports ""
        // instead of the sent text.
        etCommentInput.setText("");
        closeDialog();
    }

    // 隐藏输入法
    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the input's window, so the keyboard opened for this dialog is the
        // one hidden.
        imm.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    private void closeDialog() {
        closeKeyBoard();
        // Dismiss only runs while the dialog is showing, so a repeat call just asks to hide the
        // keyboard again.
        if (this.isShowing()) dismiss();
    }

    /**
     * true hides the keyboard and shows the grid; false hides the grid and shows the keyboard
     * for the refocused input.
     */
    public void isShowEmojiLayout(boolean isShowEmoji) {
        if (isShowEmoji) {
            closeKeyBoard();
            emojiBtn.setImageResource(R.mipmap.icon_keyboard);
        } else {
            // The face icon matches the skin chosen in onCreate.
            emojiBtn.setImageResource(isTranstyle ? R.mipmap.anchor_face_black2 : R.mipmap.anchor_face_black);
            // The input is refocused before showSoftInput, which targets the focused view.
            etCommentInput.requestFocus();
            //设置可见
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCommentInput, 0);
        }
        // 表情布局的显示与隐藏
        emojiGridView.setVisibility(isShowEmoji ? View.VISIBLE : View.GONE);
    }

    public void showEmojiLayout() {
        final Window dialogWindow = getWindow();
        // Sets the soft input mode to always-hidden, replacing the VISIBLE mode from setLayout.
        // Unlike isShowEmojiLayout(true), it neither closes an open keyboard directly nor swaps
        // the toggle icon.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emojiGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This handler receives touches that no view in the dialog consumed. The first down event
        // closes the dialog, including the keyboard, and then the default handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeDialog();
        }
        return super.onTouchEvent(event);
    }

    private void initEmojiGridView() {
        // The null check makes the adapter, listener and data setup happen once per dialog
        // instance.
        if (null == emoticonGvAdapter) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emojiGridView.setAdapter(emoticonGvAdapter);

            emojiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Emoticon emoticon = emoticonList.get(position);
                    int start = etCommentInput.getSelectionStart();
                    String content = emoticon.getTag();
                    SpannableString spannableString = new SpannableString(content);
                    // The emoticon id is used as a mipmap resource name. If no such resource
                    // exists, getIdentifier returns 0 and the click inserts nothing.
                    int drawableId = mContext.getResources().getIdentifier(emoticon.getId(), "mipmap", mContext.getPackageName());
                    if (drawableId != 0) {
                        Drawable drawable = mContext.getResources().getDrawable(drawableId);
                        // The drawable is sized to 20dp square so it sits on a text line.
                        drawable.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));
                        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                        // The image covers the whole tag, so the field displays the picture while
                        // its text, and what sendMsg sends, is the tag string.
                        spannableString.setSpan(imageSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        etCommentInput.getText().insert(start, spannableString);
                    }
                }
            });

            // 更新表情包数据
            emoticonList.clear();
            // The list is filled after the adapter is attached, and notifyDataSetChanged makes the
            // grid show the new items.
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    public void setContentTarget(String originContent) {
        // Setting text fires the TextWatcher, so the send button's enabled state follows the
        // restored draft.
        etCommentInput.setText(originContent);
    }

    public void setReplyTarget(String target) {
        this.replyTarget = target;
        // The hint only changes through this call; the initial replyTarget value is not applied in
        // onCreate.
        etCommentInput.setHint(replyTarget);
    }

    public interface SendMsgDialogCallBack {
        void sendMsg(String msg);

        void dialogClose(String history);

        void recommend();
    }


}
