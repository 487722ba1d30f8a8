/*
 * An Activity styled as a bottom sheet for typing a public chat line. The send button and the
 * keyboard's send or Enter key both call send(). send() checks the text, masks sensitive words,
 * hands it to the ChatRoomManager singleton and closes the screen.
 */
package com.lk.superclub.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.Message;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.SensitiveManager;
import com.lk.superclub.utils.SoftKeyUtils;
import com.supperclub.lib_chatroom.R;

/**
 * 聊天输入框（对话框样式的 Activity）：发送公屏消息，敏感词替换为 *
 */
public class ChatInputDialog extends AppCompatActivity {

    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_input_lk);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Handles keyboards that report IME_ACTION_SEND and keys that only deliver an Enter
            // key event. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                send();
                return true;
            }
            return false;
        });
        // Posted on the input's queue with a 200 ms delay instead of being called directly,
        // because in onCreate the window is not shown yet.
        etInput.postDelayed(() -> SoftKeyUtils.showKeyboard(etInput), 200);
    }

    private void send() {
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AlertUtil.showToast(getString(R.string.chat_input_empty_lk));
            return;
        }
        // Masking happens after the empty check, so a line made only of sensitive words is still
        // sent, as asterisks.
        content = SensitiveManager.instance(this).getSensitiveFilter().replaceSensitiveWord(content, "*");
        ChatRoomManager manager = ChatRoomManager.instance(this);
        // Targets the channel held in ChannelData. sendMessage also reports comment lines to the
        // server and shows the line locally.
        manager.sendMessage(Message.ROOM_MESSAGE_TYPE_COMMENT, manager.getChannelData().getChannelId(), content);
        SoftKeyUtils.hideKeyboard(etInput);
        finish();
    }
}
