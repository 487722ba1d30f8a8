/*
 * Both SendMsgDialogCallBack methods do nothing here, so subclasses override only the one they
 * need.
 */
package com.beltavo.voicebase.callback;

import com.beltavo.voicebase.dialog.SendVoiceMsgDialogFragment;

/**
 * 发消息弹窗回调的空实现：按需覆写普通消息或答题消息
 */
public abstract class SendMessageDialogListener implements SendVoiceMsgDialogFragment.SendMsgDialogCallBack {

    @Override
    public void sendMsg(String msg) {
    }

    @Override
    public void sendAnswerMsg(String content, String raw) {
    }
}
