/*
 * Shows a red-envelope grab page. onCreate reads the launch extras into a Bundle, shows the
 * envelope name, and wires the close and open buttons. grab() sends the request, and its callback
 * writes the outcome to tvResult. The static flag is set to true in onCreate and false in
 * onDestroy, so it tracks whether an instance is alive in this process.
 */
package com.briviria.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 横屏直播间的抢穿云箭红包页。启动参数 roomId、redType、uid、redName、redSendLogId；
 * 点「开」请求 grab_arrow_red_envelope，抢到后发 MessageEvent(63)。
 * 页面显示期间 isShowHongActivityDialog 为 true，聊天室据此不再弹出别的红包。
 */
public class HongMoneyActivity extends AppCompatActivity {

    public static boolean isShowHongActivityDialog = false;

    private TextView tvName;
    private TextView tvResult;
    private Button btnOpen;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_money);
        isShowHongActivityDialog = true;
        // An empty Bundle replaces missing extras, so later extras.get calls never run on null.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        tvName = findViewById(R.id.tv_hong_name);
        tvResult = findViewById(R.id.tv_hong_result);
        btnOpen = findViewById(R.id.btn_hong_open);
        Object redName = extras.get("redName");
        // Any non-null value is shown through String.valueOf, so a numeric extra also works; a
        // missing one falls back to the default envelope name.
        tvName.setText(redName == null ? "穿云箭红包" : String.valueOf(redName));
        findViewById(R.id.iv_hong_close).setOnClickListener(v -> finish());
        btnOpen.setOnClickListener(v -> grab());
    }

    private void grab() {
        // The button is disabled before the request, so repeated taps send a single grab. Only
        // onFault turns it back on, so after any success response it stays disabled.
        btnOpen.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        // Only these three extras are copied, and only when present; the uid comes from the
        // signed-in user, not from the extras.
        for (String key : new String[]{"roomId", "redType", "redSendLogId"}) {
            Object value = extras.get(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        map.put("uid", SignOutUtil.getUserId());
        new ChatRoomImpl().hongMoney(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                // This default text is kept when data has no prizeName and no msg is given, or
                // when the body is not valid JSON.
                String text = "手慢了，红包已抢完";
                try {
                    JSONObject json = new JSONObject(content);
                    JSONObject data = json.optJSONObject("data");
                    // A non-empty prizeName counts as a win: the text becomes the congratulation
                    // plus the prize name, and event 63 is posted. Otherwise a non-empty msg from
                    // the server replaces the default.
                    if (data != null && !TextUtils.isEmpty(data.optString("prizeName"))) {
                        text = "恭喜获得" + data.optString("prizeName");
                        EventBus.getDefault().post(new MessageEvent(63));
                    } else if (!TextUtils.isEmpty(json.optString("msg"))) {
                        text = json.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvResult.setText(text);
            }

            @Override
            public void onFault(String errorMsg) {
                // Falls back to a generic failure text when the error message is empty.
                tvResult.setText(TextUtils.isEmpty(errorMsg) ? "抢红包失败" : errorMsg);
                btnOpen.setEnabled(true);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        isShowHongActivityDialog = false;
        super.onDestroy();
    }
}
