/*
 * Lists exchangeable rewards or the exchange history in one ListView, switched by a right-hand
 * title button that flips showRecords and reloads. Tapping a reward, but not a history row, opens
 * a confirm dialog. On confirm, the row's taskId is parsed and the exchange is sent, and a
 * successful exchange reloads the list. Both server replies go through one parser that finds the
 * first array in "data" and maps it to title/content rows that also carry "taskId".
 */
package com.briviria.live.ui.moneychanger;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 宝石兑换中心（diamond/exchange/exchange_center_page）：可兑换的奖励列表，点一项确认后兑换（exchange_receive）；
 * 右上角切换到兑换记录（exchange_receive_log）。
 */
public class ExchangeMainActivity extends BaseActivity {

    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView tvEmpty;
    /**
     * False means the reward list and true means the history. Item clicks and load() both read it,
     * so it has to be flipped before load() runs.
     */
    private boolean showRecords = false;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_main;
    }

    @Override
    protected void init() {
        setTitle("兑换中心");
        setTvRight("兑换记录");
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.list_view);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setEmptyView(tvEmpty);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are clickable only in reward mode. History rows reuse the same row maps but
            // must not start an exchange.
            if (!showRecords) confirmExchange(rows.get(position));
        });
        mTvRight.setOnClickListener(v -> {
            // The button label shows the view the user can switch to, not the one now shown.
            showRecords = !showRecords;
            mTvRight.setText(showRecords ? "兑换中心" : "兑换记录");
            load();
        });
        load();
    }

    private void load() {
        // Clears the rows first so rows from the other mode don't remain while the request is
        // pending. No sequence check is done here, so a late reply from an earlier load can still
        // replace the rows.
        rows.clear();
        adapter.notifyDataSetChanged();
        OnSuccess onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                rows.clear();
                rows.addAll(parseRows(json));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                tvEmpty.setText(errorMsg);
            }
        });
        if (showRecords) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", 1);
            map.put("pageSize", 50);
            // History asks for page 1 with up to 50 entries; the reward list call below takes only
            // the literal 1.
            mAnchorImpl.get_records(map, onSuccess);
        } else {
            mAnchorImpl.get_exchange_main(1, onSuccess);
        }
    }

    private void confirmExchange(Map<String, String> row) {
        new AlertDialog.Builder(this)
                .setMessage("确定兑换" + row.get("title") + "吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> exchange(row))
                .show();
    }

    private void exchange(Map<String, String> row) {
        int taskId;
        try {
            // A null, empty or non-numeric "taskId" makes parseInt throw. The user then sees a
            // failure toast and no request is sent.
            taskId = Integer.parseInt(row.get("taskId"));
        } catch (Exception e) {
            Toast.makeText(this, "兑换失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mAnchorImpl.exchange_receive(taskId, 0, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                String msg = "兑换成功";
                try {
                    JSONObject root = new JSONObject(json);
                    // Prefers the server's "msg" for the toast and keeps the default success text
                    // when "msg" is missing, empty or the JSON is invalid.
                    if (!root.optString("msg").isEmpty()) msg = root.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(ExchangeMainActivity.this, msg, Toast.LENGTH_SHORT).show();
                // Reloads the current mode so the list reflects the exchange that just went
                // through.
                load();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(ExchangeMainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private static List<Map<String, String>> parseRows(String json) {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            // opt keeps "data" untyped, so both reply shapes are accepted: a bare array, or an
            // object whose first array-valued key holds the list.
            Object data = new JSONObject(json).opt("data");
            JSONArray array = null;
            if (data instanceof JSONArray) {
                array = (JSONArray) data;
            } else if (data instanceof JSONObject) {
                Iterator<String> keys = ((JSONObject) data).keys();
                while (keys.hasNext() && array == null) {
                    array = ((JSONObject) data).optJSONArray(keys.next());
                }
            }
            // The null check in the loop condition skips the loop when no array was found, so the
            // method returns an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) continue;
                Map<String, String> row = new HashMap<>();
                // Falls back to "id" when "taskId" is absent. When neither key exists, the row's
                // taskId is "" and exchange() refuses it.
                row.put("taskId", item.optString("taskId", item.optString("id")));
                row.put("title", first(item, "taskName", "title", "prizeName", "goodsName"));
                // Example: needDiamond 100 with taskDesc "daily" gives "100宝石  daily". With none
                // of the amount keys present, the line starts with the bare 宝石 suffix.
                row.put("content", first(item, "needDiamond", "diamond", "exchangeDiamond") + "宝石  " + first(item, "taskDesc", "createTime", "remark"));
                list.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the first non-empty optString among the keys in order, or "" when all of them are
     * empty or missing.
     */
    private static String first(JSONObject item, String... keys) {
        for (String key : keys) {
            String value = item.optString(key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }
}
