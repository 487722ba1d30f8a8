/*
 * Lists the application conditions and lets the user submit an application. init loads the
 * conditions once and binds the button to apply. loadConditions parses the response loosely with
 * org.json and writes one line per condition into the text view. It accepts the list either as
 * data itself or as the first array-valued field inside data. apply disables the button while its
 * request runs, re-enables it on either outcome, shows a toast chosen from the response, and
 * closes the screen on success.
 */
package com.briviria.live.ui.king;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.ApplyKingResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请河豚号：显示申请条件（king/query_king_apply_conditions），满足后提交申请（king/apply_king）。
 */
public class KingNoActivity extends BaseActivity {

    private TextView tvConditions;
    private Button btnApply;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_king_no;
    }

    @Override
    protected void init() {
        setTitle("申请河豚号");
        tvConditions = findViewById(R.id.tv_conditions);
        btnApply = findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(v -> apply());
        loadConditions();
    }

    private void loadConditions() {
        mAnchorImpl.getKingInfo(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                StringBuilder sb = new StringBuilder();
                try {
                    JSONObject root = new JSONObject(json);
                    Object data = root.opt("data");
                    // data may be an array or an object that wraps one. Any other value leaves
                    // array null, and the loop then does not run.
                    JSONArray array = data instanceof JSONArray ? (JSONArray) data
                            : data instanceof JSONObject ? firstArray((JSONObject) data) : null;
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Entries that are not objects, such as plain strings, are shown as their
                        // text.
                        if (item == null) {
                            sb.append(array.optString(i)).append('\n');
                        } else {
                            // The name falls back to title. An isReach of 1 marks the condition as
                            // met; any other value, including a missing one, marks it unmet.
                            sb.append(item.optString("conditionName", item.optString("title")))
                                    .append(item.optInt("isReach", 0) == 1 ? "（已达成）" : "（未达成）").append('\n');
                        }
                    }
                } catch (Exception e) {
                    // A parse failure keeps the lines appended before it.
                    e.printStackTrace();
                }
                // When nothing was appended, because there were no items or parsing failed at
                // once, a placeholder is shown instead of a blank view.
                tvConditions.setText(sb.length() == 0 ? "暂无申请条件" : sb.toString());
            }

            @Override
            public void onFault(String errorMsg) {
                tvConditions.setText(errorMsg);
            }
        }));
    }

    /**
     * Returns the value of the first key, in keys() order, that holds an array, or null when no
     * key does.
     */
    private static JSONArray firstArray(JSONObject data) {
        java.util.Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            JSONArray array = data.optJSONArray(keys.next());
            if (array != null) return array;
        }
        return null;
    }

    private void apply() {
        // Disabled so the request cannot be submitted again until a callback arrives.
        btnApply.setEnabled(false);
        mAnchorImpl.applyKing(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                btnApply.setEnabled(true);
                ApplyKingResp resp = GsonTool.json2Bean(json, ApplyKingResp.class);
                // The toast prefers applyTips, then msg, then a fixed text chosen by success. For
                // example, a success with both empty shows the submitted text, and an unparseable
                // body shows the failure text.
                String tips = resp == null ? null : (TextUtils.isEmpty(resp.getApplyTips()) ? resp.getMsg() : resp.getApplyTips());
                Toast.makeText(KingNoActivity.this, !TextUtils.isEmpty(tips) ? tips
                        : (resp != null && resp.isSuccess() ? "申请已提交" : "申请失败"), Toast.LENGTH_SHORT).show();
                if (resp != null && resp.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                btnApply.setEnabled(true);
                Toast.makeText(KingNoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
