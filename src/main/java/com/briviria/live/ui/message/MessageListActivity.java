/*
 * Shows a two-tab message list in which each tab click clears the rows and fires one request for
 * the first 50 notices. The system or interaction endpoint answers into a shared callback that
 * fills a SimpleAdapter-backed ListView. A request sequence number makes sure only the latest
 * tab's reply touches the list. Rows are built by scanning the reply for its first array and
 * picking the first non-empty field from ordered key lists.
 */
package com.briviria.live.ui.message;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：系统消息（notice/get_system_message_notice_info）和互动消息（notice/query_interaction_notice_revision）两栏。
 * 打开后通知首页刷新未读数。
 */
public class MessageListActivity extends BaseActivity {

    /**
     * Map keys of each row, paired by index with the two TextViews of the platform two-line item
     * layout: "title" goes to text1 and "content" to text2.
     */
    private static final String[] FROM = {"title", "content"};
    private static final int[] TO = {android.R.id.text1, android.R.id.text2};

    private TextView tvSystem;
    private TextView tvInteraction;
    private TextView tvEmpty;
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Counts tab requests. Each callback remembers the value from when it was sent and ignores its
     * reply once a newer request has bumped this counter.
     */
    private int mRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init() {
        setTitle("消息");
        tvSystem = findViewById(R.id.tv_system);
        tvInteraction = findViewById(R.id.tv_interaction);
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.list_view);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, FROM, TO);
        listView.setAdapter(adapter);
        listView.setEmptyView(tvEmpty);
        tvSystem.setOnClickListener(v -> showTab(true));
        tvInteraction.setOnClickListener(v -> showTab(false));
        // Starts on the system tab, so the first request goes out as soon as the views are wired.
        showTab(true);
    }

    private void showTab(boolean system) {
        tvSystem.setTextColor(system ? Color.parseColor("#FF3434") : Color.parseColor("#333333"));
        tvInteraction.setTextColor(system ? Color.parseColor("#333333") : Color.parseColor("#FF3434"));
        // Empties the list right away so the old tab's rows don't linger while the new request is
        // in flight; the empty view shows in the meantime.
        rows.clear();
        adapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 50);
        // Example: the user taps system (seq 1) and then interaction (seq 2) quickly. The system
        // reply arrives carrying seq 1, which no longer equals mRequestSeq 2, so it is dropped.
        final int seq = ++mRequestSeq;
        OnSuccess onSuccess = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // A stale reply from a previously selected tab would otherwise overwrite the rows
                // of the tab now shown.
                if (seq != mRequestSeq) return;
                rows.clear();
                rows.addAll(parseRows(json));
                adapter.notifyDataSetChanged();
                // Posted after every current successful load, even one that parsed to zero rows.
                EventBus.getDefault().post(new MessageEvent(69));
            }

            @Override
            public void onFault(String errorMsg) {
                if (seq != mRequestSeq) return;
                // The error text is shown through the empty view, which is visible because the
                // rows were cleared when the tab was picked.
                tvEmpty.setText(errorMsg);
            }
        });
        if (system) {
            mAnchorImpl.getSystemMessageNotice(map, onSuccess);
        } else {
            mAnchorImpl.queryInteractionNotice(map, onSuccess);
        }
    }

    /**
     * data 里的第一个数组就是消息列表；每条取标题/内容和时间
     */
    private static List<Map<String, String>> parseRows(String json) {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            // A missing or non-object "data" gives null, and then an empty list comes back.
            // Invalid JSON throws, is caught below, and also yields an empty list or whatever rows
            // were parsed so far.
            JSONObject data = new JSONObject(json).optJSONObject("data");
            JSONArray array = null;
            if (data != null) {
                Iterator<String> keys = data.keys();
                // Takes the value of the first key, in the JSONObject's iteration order, that
                // holds an array, so the list field's actual name does not matter.
                while (keys.hasNext() && array == null) {
                    array = data.optJSONArray(keys.next());
                }
            }
            if (array == null) return list;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) continue;
                Map<String, String> row = new HashMap<>();
                // The fallback order decides the title. For example, an item with no title or
                // noticeTitle but with nickName "Tom" gets the title "Tom", and "content" is used
                // only when the three earlier keys are all empty.
                row.put("title", first(item, "title", "noticeTitle", "nickName", "content"));
                // Joins the body and the time with two spaces. If both are absent, the second line
                // is just those two spaces.
                row.put("content", first(item, "content", "noticeContent", "message") + "  " + first(item, "createTime", "noticeTime"));
                list.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the first key whose optString value is non-empty, or "" when every key is missing or
     * empty. optString turns numbers into their text, for example 5 becomes "5".
     */
    private static String first(JSONObject item, String... keys) {
        for (String key : keys) {
            String value = item.optString(key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }
}
