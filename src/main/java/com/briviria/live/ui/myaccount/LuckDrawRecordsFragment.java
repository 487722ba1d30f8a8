/*
 * Loads up to 50 lucky-draw records for the stored token when the view is created and fills a
 * two-line ListView. The list is the first array-valued field under "data". Each row takes the
 * prize name as its title, and the date with the source as its second line, each from the first
 * non-empty of two alternative keys. A request failure puts the error text into the empty view.
 */
package com.briviria.live.ui.myaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.utils.SignOutUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 抽奖记录（turntable/query_lucky_info_by_date）：奖品、时间和来源。
 */
public class LuckDrawRecordsFragment extends Fragment {

    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_records, container, false);
        ListView listView = view.findViewById(R.id.list_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
        adapter = new SimpleAdapter(getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setEmptyView(tvEmpty);
        // The request is sent once per onCreateView, so recreating the view fetches again from the
        // start.
        loadData();
        return view;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Fixed to queryId 0 and a page size of 50; no further pages are requested.
        map.put("queryId", 0);
        map.put("pageSize", 50);
        map.put("token", SignOutUtil.getToken());
        new MyAccountInfoImpl().querluckyInfoList(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Clearing first means a reply without a usable array or with invalid JSON ends as
                // an empty list, not as leftover rows.
                rows.clear();
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("data");
                    JSONArray array = null;
                    if (data != null) {
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext() && array == null) {
                            // Stops at the first key, in iteration order, whose value is a JSON
                            // array. A "data" object with no array gives no rows.
                            array = data.optJSONArray(keys.next());
                        }
                    }
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Skips entries that are not objects instead of failing the whole list.
                        if (item == null) continue;
                        Map<String, String> row = new HashMap<>();
                        // Uses "prizeName", or "luckyName" when the former is missing or empty,
                        // and "" when both are.
                        row.put("title", first(item, "prizeName", "luckyName"));
                        // Example: luckyDate "5-3" and activityName "wheel" give "5-3  wheel"; the
                        // remark is used only when activityName is empty.
                        row.put("content", first(item, "luckyDate", "createTime") + "  " + first(item, "activityName", "remark"));
                        rows.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after the try, so rows added before an exception are still displayed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                tvEmpty.setText(errorMsg);
            }
        }));
    }

    /**
     * Returns the first non-empty optString in the order given, or "" when every key is missing or
     * empty.
     */
    private static String first(JSONObject item, String... keys) {
        for (String key : keys) {
            String value = item.optString(key);
            if (!value.isEmpty()) return value;
        }
        return "";
    }
}
