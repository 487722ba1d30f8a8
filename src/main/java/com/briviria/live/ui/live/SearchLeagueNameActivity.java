/*
 * Lets the user pick a league from a list passed in through the intent, narrowing it by substring
 * as they type, and returns the choice to the caller. getIntentData copies the passed leagues into
 * mAllLeagues. filter rebuilds two parallel lists, one of leagues and one of names for the
 * ArrayAdapter, and toggles the empty text. A row tap looks up the league at the same position and
 * finishes with RESULT_OK.
 */
package com.briviria.live.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.response.GetLeagueMatchResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布推单时搜索联赛：按输入过滤传入的联赛列表，选中后把联赛名和其比赛列表返回
 * （extras "leagueName"、"eventList"）。
 */
public class SearchLeagueNameActivity extends BaseActivity {

    /**
     * The full list from the leagueMatchList extra; empty when the extra is absent.
     */
    private final List<GetLeagueMatchResp.ReserveEventInfoList> mAllLeagues = new ArrayList<>();
    /**
     * Kept index-aligned with mShowNames, so a tapped list position maps to its league.
     */
    private final List<GetLeagueMatchResp.ReserveEventInfoList> mShowLeagues = new ArrayList<>();
    private final List<String> mShowNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_league_name;
    }

    @Override
    protected void getIntentData() {
        ArrayList<GetLeagueMatchResp.ReserveEventInfoList> list = getIntent().getParcelableArrayListExtra("leagueMatchList");
        if (list != null) {
            mAllLeagues.addAll(list);
        }
    }

    @Override
    protected void init() {
        setTitle("搜索联赛");
        EditText etSearch = findViewById(R.id.et_search_league);
        ListView listView = findViewById(R.id.lv_league_name);
        tvEmpty = findViewById(R.id.tv_league_empty);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mShowNames);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            GetLeagueMatchResp.ReserveEventInfoList league = mShowLeagues.get(position);
            Intent intent = new Intent();
            intent.putExtra("leagueName", league.getLeagueMatch());
            ArrayList<GetLeagueMatchResp.MatchInfoList> eventList = new ArrayList<>();
            // A league with no matches still returns an empty list, so the caller always gets the
            // eventList extra.
            if (league.getMatchInfoList() != null) {
                eventList.addAll(league.getMatchInfoList());
            }
            intent.putParcelableArrayListExtra("eventList", eventList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace-only input counts as empty and shows every
                // league.
                filter(s.toString().trim());
            }
        });
        // The first call shows every league before any typing.
        filter("");
    }

    private void filter(String key) {
        mShowLeagues.clear();
        mShowNames.clear();
        for (GetLeagueMatchResp.ReserveEventInfoList league : mAllLeagues) {
            String name = league.getLeagueMatch();
            // Case-sensitive substring match: a key of "Cup" matches "World Cup" but not "cup
            // final". A league with a null name appears only for an empty key, and its null is
            // added to the names list.
            if (TextUtils.isEmpty(key) || (name != null && name.contains(key))) {
                mShowLeagues.add(league);
                mShowNames.add(name);
            }
        }
        mAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(mShowNames.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
