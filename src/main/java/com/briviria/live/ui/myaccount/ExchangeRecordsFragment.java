/*
 * Requests up to 50 exchange records for the stored token, parses the reply with Gson into
 * ExchangeInfoList, and maps each entry to a two-line ListView row: the type and diamonds on top,
 * and the formatted time and a status label below. A failed request puts its error text into the
 * empty view.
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

import com.google.gson.Gson;
import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.myaccount.bean.ExchangeInfoList;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换记录（diamond/exchange/query_exchange_list）：兑换方式、宝石数、时间和状态。
 */
public class ExchangeRecordsFragment extends Fragment {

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
        // Fetched once each time the view is created.
        loadData();
        return view;
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("queryId", 0);
        map.put("pageSize", 50);
        map.put("token", SignOutUtil.getToken());
        new MyAccountInfoImpl().queryExchangeList(map, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Gson maps the reply by field name. Malformed JSON throws from fromJson, and
                // nothing here catches it.
                ExchangeInfoList bean = new Gson().fromJson(result, ExchangeInfoList.class);
                // Cleared after parsing succeeds and before rows are added, so every successful
                // reply fully replaces the rows.
                rows.clear();
                // Any missing level of the reply leaves the list empty rather than failing.
                if (bean != null && bean.getData() != null && bean.getData().getExchangeInfoList() != null) {
                    for (ExchangeInfoList.MyExchangeInfoList item : bean.getData().getExchangeInfoList()) {
                        Map<String, String> row = new HashMap<>();
                        // Example: type "A" with 50 diamonds gives "A  50宝石".
                        row.put("title", item.getExchangeType() + "  " + item.getExchangeDiamond() + "宝石");
                        // Formats the timestamp as year-month-day hour:minute. A status of 1 shows
                        // 已完成, and every other value, including 0 or a missing one, shows 处理中.
                        row.put("content", TimeUtil.timeStamp2Date(item.getExchangeTimestamp(), "yyyy-MM-dd HH:mm")
                                + "  " + (item.getExchangeStatus() == 1 ? "已完成" : "处理中"));
                        rows.add(row);
                    }
                }
                // Runs in both cases, so an empty reply also refreshes the list and shows the
                // empty view.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                tvEmpty.setText(errorMsg);
            }
        }));
    }
}
