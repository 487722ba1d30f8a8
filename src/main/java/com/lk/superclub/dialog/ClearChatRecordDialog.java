/*
 * A dialog fragment for wiping one user's recent chat lines. The chosen count is posted to the
 * server, and only when the server answers with code 1 is a type 104 channel message sent so that
 * the other clients drop the lines as well. Ids come from the fragment arguments. With no bundle
 * the ids stay null and the title is built with an empty name.
 */
package com.lk.superclub.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.manager.ChatRoomManager;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清除某个用户的聊天记录：最近 10 条、50 条或全部。
 * 参数：roomId（rtm 频道号）、localRoomId（房间 id）、userId、userName。
 */
public class ClearChatRecordDialog extends DialogFragment {

    private String mRoomId;
    private String mLocalRoomId;
    private String mUserId;
    /**
     * Captured when a button is pressed. The dialog is dismissed before the server answers, so
     * sendClearMessage cannot use the fragment's own context.
     */
    private Context mAppContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_clear_chat_lk, container, false);
        Bundle bundle = getArguments();
        String userName = "";
        if (bundle != null) {
            // There are two ids: localRoomId goes into the server request, while roomId goes into
            // the channel message and picks its target channel.
            mRoomId = bundle.getString("roomId");
            mLocalRoomId = bundle.getString("localRoomId");
            mUserId = bundle.getString("userId");
            userName = bundle.getString("userName", "");
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.clear_chat_title_lk, userName));
        view.findViewById(R.id.tv_clear_10).setOnClickListener(v -> clean(10));
        view.findViewById(R.id.tv_clear_50).setOnClickListener(v -> clean(50));
        // The "all" button sends 9999 as the count rather than a separate flag.
        view.findViewById(R.id.tv_clear_all).setOnClickListener(v -> clean(9999));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void clean(int count) {
        // requireContext throws if the fragment is detached. It is called here, before dismiss
        // below.
        mAppContext = requireContext().getApplicationContext();
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", mLocalRoomId);
            params.put("userId", mUserId);
            params.put("messageCount", count);
        } catch (JSONException ignored) {
        }
        RetrofitUtils.getService().cleanMsgContent(RetrofitUtils.getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(getContext(), false) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Any code other than 1 shows the server's msg, and no channel message
                        // goes out.
                        if (bean.code == 1) {
                            sendClearMessage(count);
                        } else {
                            AlertUtil.showToast(bean.msg);
                        }
                    }
                });
        // Dismisses right after subscribing, without waiting for the response. The subscription is
        // not disposed, so onSuccess still runs later.
        dismiss();
    }

    /**
     * 通知频道内所有人删除该用户的消息
     */
    private void sendClearMessage(int count) {
        JSONObject data = new JSONObject();
        try {
            data.put("messageCount", count);
            data.put("userId", mUserId);
            data.put("roomId", mRoomId);
        } catch (JSONException ignored) {
        }
        // ChatRoomManager.sendMessage also processes this message locally, like every message it
        // sends, so the sender's own list is updated too.
        ChatRoomManager.instance(mAppContext).sendMessage(104, mRoomId, data.toString());
    }
}
