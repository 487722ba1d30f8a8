/*
 * Shows a bottom-anchored comment box that opens with the soft keyboard up and lets the user
 * switch between the keyboard and an emoji grid. Picking an emoji inserts its tag text at the
 * cursor, drawn as a 20dp image. The send button and the Enter key go through sendMsg; sending and
 * a touch outside both reach closeDialog, which hides the keyboard and dismisses. The host hears
 * only through SendMsgDialogCallBack: sendMsg with the trimmed text, recommend from the optional
 * button, and dialogClose on every dismissal. Views exist only after onCreate, so setReplyTarget
 * and showEmojiLayout need the dialog created first.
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
import android.view.Display;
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
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyMsgDialog extends Dialog {


    private EditText etCommentInput;
    private TextView sendBtn;
    private ImageView ivRecommend;
    private ImageView emojiBtn;
    private GridView emojiGridView;
    private MessageChatEmoticonGvAdapter emoticonGvAdapter;
    /**
     * When true, initView makes the recommend button visible; when false the button keeps whatever
     * visibility the layout gives it.
     */
    private boolean shouldShowBtn=false;


    //表情列表
    private List<Emoticon> emoticonList = new ArrayList<>();

    /**
     * Called with no null check in every listener, so both constructors need a non-null callback.
     */
    private SendMsgDialogCallBack callBack;
    private Context mContext;
    private String replyTarget;    //回复对象

    public ReplyMsgDialog(Context context,SendMsgDialogCallBack callBack) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = callBack;
        this.mContext = context;
    }
    /**
     * The Boolean is unboxed on assignment, so it must not be null.
     */
    public ReplyMsgDialog(Context context,Boolean shouldShowBtn ,SendMsgDialogCallBack callBack) {
        super(context, R.style.ReplyMsgDialog);
        this.callBack = callBack;
        this.mContext = context;
        this.shouldShowBtn = shouldShowBtn;
    }


    /*
     * 评论接口回调
     * */
    public interface SendMsgDialogCallBack {
        void recommend();

        void sendMsg(String content);

        void dialogClose();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because setLayout, initView and initEmojiGridView
        // all work on this window and its views.
        setContentView(R.layout.reply_msg_dialog);
        setLayout();
        initView();
        initEmojiGridView();
    }

    /**
     * 使dialog在底部显示
     *
     */
    private void setLayout() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置显示在底部
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog spans the full screen width.
        p.width =  WindowManager.LayoutParams.MATCH_PARENT;
        p.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        // Writing the attributes back applies full width with a height that wraps the content, so
        // the panel sits at the bottom edge at its natural height.
        window.setAttributes(p);
        setCancelable(true); // 设置是否可以按返回键取消
        setCanceledOnTouchOutside(true); // 设置点击外部是否可以取消
        // 如果显示后，点击输入法，可输入文字，点击其他地方无输入法，则执行此设置
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to open when the window gains focus, which pairs with the focus
        // request on the input in initView.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void initView() {
        ivRecommend = findViewById(R.id.ivRecommend);
        if(shouldShowBtn){
            ivRecommend.setVisibility(View.VISIBLE);
        }
        etCommentInput = findViewById(R.id.etCommentInput);
        etCommentInput.setFocusableInTouchMode(true);
        // Focusing the input at creation gives the keyboard a field to attach to when the dialog
        // opens.
        etCommentInput.requestFocus();
        emojiBtn = findViewById(R.id.emojiBtn);
        sendBtn = findViewById(R.id.sendBtn);
        emojiGridView = findViewById(R.id.emojiGridView);



        // Tapping send takes the same path as the Enter key.
        sendBtn.setOnClickListener(v -> {
            sendMsg();
        });

        // Toggles the grid: when it is not visible it is shown and the keyboard hidden; otherwise
        // it is hidden and the keyboard comes back.
        emojiBtn.setOnClickListener(v -> {

             // 开启表情区域

            isShowEmojiLayout(emojiGridView.getVisibility() != View.VISIBLE);
        });


     // 监听回车键  发送文字
        etCommentInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键去掉换行，发送消息
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendMsg();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it after sendMsg has run.
                return false;
            }
        });


        ivRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当你点击了推荐按钮之后
                callBack.recommend();
            }
        });

        // Tapping the field while the grid is open hides the grid and reopens the keyboard.
        etCommentInput.setOnClickListener(v -> {
            //关闭表情区域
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
                // Any non-empty text enables send, even text that is only spaces; sendMsg's trim
                // then treats that as empty and shows the empty-comment toast.
                if(editable.length()>=1){
                    sendBtn.setEnabled(true);
                }else{
                    sendBtn.setEnabled(false);
                }

            }

        });
        // Every dismissal, whether after sending, by a touch outside, by the back key or by
        // closeDialog, reports dialogClose to the host.
        setOnDismissListener(dialog -> {
            // dialog消失的时候
            callBack.dialogClose();
        });

        setOnShowListener(dialog -> {
            //dialog显示的时候
        });

    }

    // 发送评论
    private void sendMsg() {
        // Trimming means "  hi " is sent as "hi", and input made only of whitespace counts as
        // empty.
        String content = etCommentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The callback runs before the field is cleared and the dialog closed, so the host
            // gets the text ahead of dialogClose.
            callBack.sendMsg(content);
            etCommentInput.setText("");
            closeDialog();
        } else {
            ToastUtils.show(getContext(),"评论不能为空");
        }
    }

    private void closeKeyBoard(){
        // Hides the keyboard bound to the input field's window.
        InputMethodManager manager = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(etCommentInput.getWindowToken(), 0);
    }

    private void closeDialog(){
        closeKeyBoard();
        // dismiss, and through the dismiss listener dialogClose, is reached only while the dialog
        // is showing.
        if (isShowing()) {
            dismiss();
        }
    }

    /*
    * 设置表情区域是否开关
    * */
    public void isShowEmojiLayout(boolean visible) {
        // Opening the grid hides the keyboard so the two do not stack; closing it refocuses the
        // input and shows the keyboard again.
        if (visible) {
            closeKeyBoard();
        }else{
            //打开软键盘,并获取焦点
            etCommentInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etCommentInput, 0);
        }
        // GONE rather than INVISIBLE, so a hidden grid takes no height in the wrap-content window.
        emojiGridView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void showEmojiLayout(){
        // Unlike isShowEmojiLayout(true), this changes the window's soft-input mode to keep the
        // keyboard hidden and does not call closeKeyBoard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        emojiGridView.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A dialog's onTouchEvent gets touches no view inside consumed, such as those outside the
        // window; any such press closes the keyboard and the dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时关闭键盘和dialog
            closeDialog();
        }
        return super.onTouchEvent(event);

    }

    // 初始化表情布局
    private void initEmojiGridView() {
        // The null check limits this setup to once per dialog instance, so the list is loaded and
        // the item listener set only once.
        if (emoticonGvAdapter == null) {
            emoticonGvAdapter = new MessageChatEmoticonGvAdapter(MyApp.getInstance(), emoticonList);
            emojiGridView.setAdapter(emoticonGvAdapter);

            emojiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions index emoticonList, the same list handed to the adapter, so
                    // position 3 picks the fourth emoticon.
                    Emoticon emoticon = emoticonList.get(position);
                    int start = etCommentInput.getSelectionStart(); // 获得光标的位置
                    String content = emoticon.getTag(); // 获得表情的文字
                    SpannableString spannableString = new SpannableString(content); // 创建可变字符串
                    // 获得表情的ID
                    int resId = mContext.getResources().getIdentifier(emoticon.getId(), "mipmap", mContext.getPackageName());
                    if (resId != 0) {
                        // 获得表情的信息
                        Drawable drawable = mContext.getResources().getDrawable(resId);
                        // Both sides are 20dp converted to pixels, so every emoji is drawn as the
                        // same square whatever the drawable's own size.
                        drawable.setBounds(0, 0, SystemUtil.dp2px(MyApp.getInstance(), 20), SystemUtil.dp2px(MyApp.getInstance(), 20));

                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                        // 设置字符串可以变化表情
                        spannableString.setSpan(imageSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // 在光标之前插入字符串
                        etCommentInput.getText().insert(start, spannableString);
                    }
                }
            });

            // 设置表情数据
            emoticonList.clear();
            // Filled after the listener is set; notifyDataSetChanged makes the grid show the
            // loaded items.
            emoticonList.addAll(EmoticonUtil.getEmoticonList());
            emoticonGvAdapter.notifyDataSetChanged();
        }
    }

    // 设置回复谁的信息
    public void setReplyTarget(String replyTarget) {
        // etCommentInput is assigned in onCreate, so this must run after the dialog has been
        // created; the target text becomes the input hint.
        this.replyTarget = replyTarget;
        etCommentInput.setHint(replyTarget);
    }


}
