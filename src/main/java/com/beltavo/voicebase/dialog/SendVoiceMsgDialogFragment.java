/*
 * Input dialog for typing a room message, with an emoji panel that swaps with the soft keyboard.
 * Typed text enables the send button, and emoji taps insert the emoji tag at the cursor, drawn as
 * a 20dp image. On send, the trimmed text goes to GuessLkManager as a guess answer and then to the
 * callback: sendAnswerMsg when an answer hint was given, sendMsg otherwise. The input is then
 * cleared, the keyboard hidden and the dialog closed. A preset content fills the input on open,
 * and an answer hint replaces the input's hint text.
 */
package com.beltavo.voicebase.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.emoji.EmojiView;
import com.beltavo.voicebase.manage.GuessLkManager;
import com.beltavo.voicebase.utils.KeyboardUtils;
import com.beltavo.voicebase.utils.SizeUtils;

public class SendVoiceMsgDialogFragment extends BaseDialogFragment {
    private LinearLayout mCommentInputLayout;
    private TextView mSendBtn;
    private EditText mEtCommentInput;
    private LinearLayout mEmojiLayout;
    private ImageView mEmojiBtn;
    private EmojiView mEmojiView;
    private Context mContext;
    /**
     * Text placed in the input when the view is set up; null or empty leaves it blank.
     */
    private String mContent;
    /**
     * When non-empty, it becomes the input hint and makes sendMsg call sendAnswerMsg instead of
     * sendMsg.
     */
    private String mAnswerHint;
    private SendMsgDialogCallBack callBack;

    public SendVoiceMsgDialogFragment() {

    }

    public SendVoiceMsgDialogFragment(String content) {
        this.mContent = content;
    }

    public SendVoiceMsgDialogFragment(String answerHint, String raw) {
        this.mAnswerHint = answerHint;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_voice_fragment_send_msg_vs;
    }

    @Override
    protected int getStyleId() {
        return R.style.send_msg_dialog_no_animation;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        mCommentInputLayout = view.findViewById(R.id.commentInputLayout);
        mEmojiBtn = view.findViewById(R.id.emojiBtn);
        mEtCommentInput = (EditText) view.findViewById(R.id.etCommentInput);
        mSendBtn = (TextView) view.findViewById(R.id.sendBtn);
        mEmojiLayout = (LinearLayout) view.findViewById(R.id.emojiLayout);
        mEmojiView = (EmojiView) view.findViewById(R.id.emojiView);

        // Focus is taken at once so typing can start without tapping the field.
        mEtCommentInput.setFocusable(true);
        mEtCommentInput.setFocusableInTouchMode(true);
        mEtCommentInput.requestFocus();
        //初始化数据
        if (!TextUtils.isEmpty(mContent)) {
            setText(mContent);
            // Cursor moves to the end of the preset text, for example position 5 for "hello".
            mEtCommentInput.setSelection(mContent.length());
            // The button is enabled here directly because the preset text is already in the field.
            mSendBtn.setEnabled(true);
        }
        if (!TextUtils.isEmpty(mAnswerHint)) { //暗语答案
            mEtCommentInput.setHint(mAnswerHint);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //emoji表情的点击事件
        mEmojiView.setEmojiViewListener(emoticon -> {
            //获取当前光标的位置
            int curPostion = mEtCommentInput.getSelectionStart();
            // The tag is what the message text actually contains; the image span only changes how
            // it is drawn in the field.
            String emojiStr = emoticon.getTag();
            SpannableString spannableString = new SpannableString(emojiStr);
            //  通过上下文获取到id
            int mipmap = mContext.getResources().getIdentifier(
                    emoticon.getId(), "mipmap", mContext.getPackageName());
            // getIdentifier returns 0 when no mipmap has that name, and then nothing is inserted,
            // not even the plain tag.
            if (mipmap != 0) {
                //获取drawable
                Drawable drawable = ContextCompat.getDrawable(mContext, mipmap);
                //设置图片的大小
                drawable.setBounds(0, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                //创建SpannableString对象,用于替换表情
                ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                // The span covers the whole tag, so a tag of 4 characters is drawn as one image
                // over indices 0 to 4.
                spannableString.setSpan(span, 0, emojiStr.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The tag goes in at the selection start, and any selected text is left in place
                // after it.
                mEtCommentInput.getText().insert(curPostion, spannableString);
            }
        });
        //点击表情按钮
        mEmojiBtn.setOnClickListener(v -> {
            // Toggles: a visible panel is hidden and the keyboard shown, otherwise the panel is
            // shown and the keyboard hidden.
            isShowEmojiLayout(mEmojiLayout.getVisibility() != View.VISIBLE);
        });
        //点击发送按钮
        mSendBtn.setOnClickListener(v -> sendMsg());

        mEtCommentInput.setOnClickListener(v -> {
            // Tapping the input always returns to keyboard typing.
            isShowEmojiLayout(false);
        });
        mEtCommentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, so spaces alone enable the button, but sendMsg trims them
                // and then sends nothing.
                mSendBtn.setEnabled(s.length() > 0);
            }
        });
    }

    private void sendMsg() {
        String content = mEtCommentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The guess answer is sent even when no callback is set.
        GuessLkManager.getInstance().sendGuessAnswer(content);
        if (null != callBack) {
            if (!TextUtils.isEmpty(mAnswerHint)) {
                callBack.sendAnswerMsg(content, mAnswerHint);
            } else {
                callBack.sendMsg(content);
            }
        }
        // Clearing the field also disables the send button through the text watcher.
        mEtCommentInput.setText("");
        KeyboardUtils.hideSoftInput(mEtCommentInput);
        dismiss();
    }

    private void setText(String text) {
        mEtCommentInput.setText(text);
    }

    public void isShowEmojiLayout(boolean isShow) {
        // Showing the panel hides the keyboard and hiding it focuses the input and shows the
        // keyboard, so this method never leaves both on screen.
        mEmojiLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {//隐藏键盘
            KeyboardUtils.hideSoftInput(mEtCommentInput);
        } else {//显示键盘
            mEtCommentInput.requestFocus();
            mEtCommentInput.requestFocusFromTouch();
            KeyboardUtils.showSoftInput(mEtCommentInput);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setSendMsgDialogCallBack(SendMsgDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SendMsgDialogCallBack {
        void sendMsg(String msg);

        /**
         * The second argument receives the answer hint the dialog was created with.
         */
        void sendAnswerMsg(String content, String raw);
    }
}
