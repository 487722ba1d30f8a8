/*
 * Reads the room and red envelope ids from the intent when the activity is created. One tap on the
 * open button sends a grab request with those ids and the current user id. The response is turned
 * into a single line of result text.
 */
package com.briviria.live.ui.chatroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.ChatRoomImpl;
import com.briviria.live.utils.SignOutUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 竖屏直播间的抢红包页：显示红包，点「开」以 roomId、redEnvelopeId 请求抢红包接口，
 * 显示抢到的内容或服务端的提示；点关闭返回直播间。
 */
public class LuckyMoneyActivity extends AppCompatActivity {

    private TextView tvResult;
    private Button btnOpen;
    private String roomId;
    private String redEnvelopeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_money);
        // Both extras are read once in onCreate. If either is missing, it is sent in the request
        // as null.
        roomId = getIntent().getStringExtra("roomId");
        redEnvelopeId = getIntent().getStringExtra("redEnvelopeId");
        tvResult = findViewById(R.id.tv_lucky_money_result);
        btnOpen = findViewById(R.id.btn_lucky_money_open);
        findViewById(R.id.iv_lucky_money_close).setOnClickListener(v -> finish());
        btnOpen.setOnClickListener(v -> grab());
    }

    private void grab() {
        // Disabled before the request so a second tap cannot send a duplicate. Only the failure
        // path enables it again, so after a success it stays disabled.
        btnOpen.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("redEnvelopeId", redEnvelopeId);
        map.put("uid", SignOutUtil.getUserId());
        new ChatRoomImpl().grabRedEnveLope(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                // This default is used when the response has neither a prize name nor a message,
                // and also when parsing fails.
                String text = "手慢了，红包已抢完";
                try {
                    JSONObject json = new JSONObject(content);
                    JSONObject data = json.optJSONObject("data");
                    // A prize name takes priority over the message. A response with data.prizeName
                    // "A" and msg "ok" shows "恭喜获得A". optString gives "" for a missing key, so
                    // isEmpty covers both missing and blank values.
                    if (data != null && !TextUtils.isEmpty(data.optString("prizeName"))) {
                        text = "恭喜获得" + data.optString("prizeName");
                    } else if (!TextUtils.isEmpty(json.optString("msg"))) {
                        text = json.optString("msg");
                    }
                } catch (Exception e) {
                    // A body that is not JSON leaves the default text in place rather than showing
                    // an error.
                    e.printStackTrace();
                }
                tvResult.setText(text);
            }

            @Override
            public void onFault(String errorMsg) {
                // An empty or null error message falls back to a fixed failure text. Enabling the
                // button again allows a retry.
                tvResult.setText(TextUtils.isEmpty(errorMsg) ? "抢红包失败" : errorMsg);
                btnOpen.setEnabled(true);
            }
        }));
    }
}
