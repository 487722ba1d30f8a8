/*
 * Submits a block request for one user in an anchor's room, along with a typed reason, and reports
 * the server's reply. init copies the two ids from the extras. block builds the parameter map with
 * the logged-in user's uid and token and sends it through MyAccountInfoImpl. Success shows the
 * server message and closes the screen; failure shows the error and leaves the form open for
 * another try.
 */
package com.briviria.live.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.utils.SignOutUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 房管禁言/封禁用户：启动参数 USER_ID（被处理的用户）、ANCHOR_ID（所在直播间主播），填写原因后提交。
 */
public class BlockActivity extends BaseActivity {

    private EditText etReason;
    private String userId;
    private String anchorId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_block;
    }

    @Override
    protected void init() {
        setTitle("封禁用户");
        Object userIdExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("USER_ID");
        Object anchorIdExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("ANCHOR_ID");
        // Any stored type is turned into a string, and a missing extra becomes an empty string, so
        // the request is still sent with an empty id rather than failing here.
        userId = userIdExtra == null ? "" : String.valueOf(userIdExtra);
        anchorId = anchorIdExtra == null ? "" : String.valueOf(anchorIdExtra);
        etReason = findViewById(R.id.et_reason);
        findViewById(R.id.btn_block).setOnClickListener(v -> block());
    }

    private void block() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SignOutUtil.getUserId());
        params.put("token", SignOutUtil.getToken());
        params.put("touid", userId);
        params.put("liveuid", anchorId);
        // The reason is trimmed and sent as is, even when empty.
        params.put("reason", etReason.getText().toString().trim());
        new MyAccountInfoImpl().sendBlock(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Falls back to this default when the body is not JSON or lacks a non-empty msg;
                // {"msg":"ok"} shows ok, while a plain-text body makes JSONObject throw and keeps
                // the default.
                String msg = "操作成功";
                try {
                    String serverMsg = new JSONObject(result).optString("msg");
                    if (!TextUtils.isEmpty(serverMsg)) msg = serverMsg;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(BlockActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Closing happens only on success; onFault leaves the form in place.
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(BlockActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
