/*
 * Edits either the room name or the room notice, chosen by the "type" extra. Only the matching
 * input is shown, prefilled from the "content" extra. vrifyData trims the text and checks it, then
 * updateRoomName posts it through updateRoom. On a code 1 reply the trimmed text is returned with
 * result code 1 for a name or 2 for a notice, and the activity closes. A UserEvent of type 404
 * received through EventBus also closes it.
 */
package com.lk.superclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.superclub.base.CustomActivity;
import com.lk.superclub.base.CustomObserver;
import com.lk.superclub.eventbus.UserEvent;
import com.lk.superclub.model.BaseBean;
import com.lk.superclub.utils.AlertUtil;
import com.lk.superclub.utils.RetrofitUtils;
import com.supperclub.lib_chatroom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 编辑 房间名  房间公告
 */
public class RoomNameNoticeActivity extends CustomActivity {
    private static final String TAG = "EditNicknameActivity";
    EditText etRoomName;
    EditText etRoomNotice;
    LinearLayout llNotice;
    TextView title, save;
    /**
     * content is the value passed in; it prefills the field and, for names, lets an unchanged save
     * be skipped.
     */
    private String roomId, rtcId, content;
    public static final int TYPE_ROOM_NAME = 1;
    public static final int TYPE_ROOM_NOTICE = 2;
    /**
     * Stays -1 without a "type" extra; then both inputs stay visible and vrifyData skips every
     * check.
     */
    private int mType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_name_notice);
        etRoomName = (EditText) findViewById(R.id.et_room_name);
        etRoomNotice = (EditText) findViewById(R.id.et_room_notice);
        llNotice = (LinearLayout) findViewById(R.id.ll_notice);
        title = (TextView) findViewById(R.id.title);
        save = (TextView) findViewById(R.id.save);
        findViewById(R.id.backTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vrifyData();
            }
        });

        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("type", -1);
            roomId = intent.getStringExtra("roomId");
            rtcId = intent.getStringExtra("rtcId");
            content = intent.getStringExtra("content");
            if (mType == TYPE_ROOM_NAME) {
                title.setText("房间名称");
                llNotice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content))
                    etRoomName.setText(content);
            } else if (mType == TYPE_ROOM_NOTICE) {
                title.setText("房间公告");
                etRoomName.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content))
                    etRoomNotice.setText(content);
            }
        }
    }

    private void vrifyData() {
        String str = "";
        // Both types show the same empty-text tip string when the trimmed input is empty.
        if (mType == TYPE_ROOM_NAME) {
            str = etRoomName.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                AlertUtil.showToast(getString(R.string.room_name_empty_tip));
                return;
            }
        } else if (mType == TYPE_ROOM_NOTICE) {
            str = etRoomNotice.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                AlertUtil.showToast(getString(R.string.room_name_empty_tip));
                return;
            }
        }
        if (mType == TYPE_ROOM_NAME) {
            // The limit applies to names only and counts String.length units: a 13-character name
            // is rejected, while a notice has no length check here.
            if (str.length() > 12) {
                AlertUtil.showToast(getString(R.string.room_name_length_tip));
                return;
            }
            // An unchanged name returns silently, with no request and no result, and the screen
            // stays open; a notice is always sent.
            if (str.equals(content)) {
                return;
            }
        }
        updateRoomName(str);
    }

    /**
     * The single argument carries either text: it is sent as "name" or as "notice" depending on
     * mType.
     */
    private void updateRoomName(String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            if (mType == TYPE_ROOM_NAME)
                jsonObject.put("name", name);
            else if (mType == TYPE_ROOM_NOTICE)
                jsonObject.put("notice", name);
        } catch (JSONException e) {
        }
        RetrofitUtils.getService().updateRoom(RetrofitUtils.getRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<BaseBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (baseBean.code == 1) {
                            AlertUtil.showToast("修改成功");
                            Intent intent = new Intent();
                            if (mType == TYPE_ROOM_NAME) {
                                // Re-reads the field instead of using the sent value, so the
                                // result matches the request unless the text was edited while it
                                // was in flight.
                                intent.putExtra("content", etRoomName.getText().toString().trim());
                                // The result codes 1 and 2 equal TYPE_ROOM_NAME and
                                // TYPE_ROOM_NOTICE, so the caller can tell which value came back.
                                setResult(1, intent);
                            } else if (mType == TYPE_ROOM_NOTICE) {
                                intent.putExtra("content", etRoomNotice.getText().toString().trim());
                                setResult(2, intent);
                            }
                            finish();
                        } else
                            AlertUtil.showToast(baseBean.msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent event) {
        if (event.getType() == 404) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the event handler stops receiving once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
