/*
 * Shares room passphrases through the clipboard and turns clipboard text back into a voice room
 * join. parseAndJoinRoom reads the clipboard on the UI message queue and sends the text to the
 * server's parsePassphrase call to get a room id. When that id differs from the current room, it
 * clears the clipboard, fetches the room info and joins without a password. Both requests ignore
 * errors.
 */
package com.beltavo.voicebase.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;

public class PassphraseUtils {

    /**
     * Puts the text on the clipboard under the label "Share", then passes the same text to
     * IntentUtils.startShareIntent.
     */
    public static void copyAndShare(Context ctx, String str) {
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Share", str));
        IntentUtils.startShareIntent(ctx, str);
    }

    /**
     * Returns the first clip item's text, or "" when there is no manager, no clip or no items.
     */
    public static String getClipText(Context ctx) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemCount() > 0) {
            String text = String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
            if (!StringUtils.isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

    public static String createPassphrase(String password) {
        String passphrase = String.format("",
                password);
        LogUtils.i("passphrase :" + passphrase);
        return passphrase;
    }

    /**
     * Returns the text before the last occurrence of the marker, e.g. "ABC【复制本条消息】tail" gives
     * "ABC". It returns "" when the marker is missing (-1) or starts the string (0), which index
     * <= 0 covers.
     */
    public static String parsePassphrase(String passphrase) {
        if (StringUtils.isEmpty(passphrase)) {
            return "";
        }
        String key = "【复制本条消息】";
        int index = passphrase.lastIndexOf(key);
        if (index <= 0) {
            return "";
        }
        return passphrase.substring(0, index);
    }

    /**
     * ctx must be an Activity, because it is cast to reach the window's decor view.
     */
    public static void parseAndJoinRoom(Context ctx) {
        //在界面的消息队列中延后读取粘贴板
        ((Activity) ctx).getWindow().getDecorView().post(
                () -> {
                    String clipText = getClipText(ctx);
                    if (StringUtils.isEmpty(clipText)) {
                        return;
                    }
                    // The server resolves the clip text to a room id; RxUtils' scheduler and
                    // result transformers are applied before onNext receives it.
                    HttpRequest.getApiImpl().parsePassphrase(clipText)
                            .compose(RxUtils.rxSchedulerHelper())
                            .compose(RxUtils.handleResult())
                            .subscribe(new HttpSubscriber<Integer>() {
                                @Override
                                public void onNext(Integer roomId) {
                                    try {
                                        //已在该房间中则不再进入
                                        if (!VoiceRoomManage.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                                            // Clearing before the room lookup stops the same
                                            // passphrase from being parsed again on a later call,
                                            // even if the lookup then fails.
                                            PassphraseUtils.clear(ctx);
                                            HttpRequest.getApiImpl().getRoomInfo(String.valueOf(roomId))
                                                    .compose(RxUtils.rxSchedulerHelper())
                                                            .compose(RxUtils.handleResult())
                                                    .subscribe(new HttpSubscriber<VoiceRoomResp>() {
                                                        @Override
                                                        public void onNext(VoiceRoomResp voiceRoomResp) {
                                                            // The fetched VoiceRoomResp is not read; a
                                                            // successful lookup only gates the join by roomId.
                                                            VoiceRoomManage.getInstance().skipPwdJoinVoiceRoom(ctx, roomId, null);
                                                        }

                                                        @Override
                                                        protected void onError(ApiHttpException e) {
                                                        }
                                                    });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onError(ApiHttpException e) {

                                }
                            });
                }
        );

    }

    /**
     * Sets the current clip back and then replaces it with an empty plain-text clip; an exception
     * from either call is caught and printed.
     */
    public static void clear(Context ctx) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
