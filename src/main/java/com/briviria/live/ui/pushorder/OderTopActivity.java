/*
 * Shows the talent ranking. jumpOderTop passes the push-order page type and the ranking type as
 * Intent extras; init reads them and requests the ranking once. The response holds every menu with
 * its own user list. Tabs are built from it, and switching tabs only swaps the adapter data from
 * the stored menus, with no new request. The tab listener is attached before loadData so that the
 * automatic selection of the first tab fills the list.
 */
package com.briviria.live.ui.pushorder;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PushOrderBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.homepage.adapter.TalentListAdapter;
import com.briviria.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 达人排行榜（homepage/plan/get_top_talent_list）：按榜单分类切换，显示上榜用户。
 */
public class OderTopActivity extends BaseActivity {

    private static final String QUERY_TYPE = "queryType";
    private static final String CURRENT_TYPE = "currentType";

    private TabLayout tabLayout;
    private TalentListAdapter adapter;
    /**
     * Menus from the last successful response, in the same order as the tabs; showMenu reads it by
     * tab position.
     */
    private final List<PushOrderBean.TopTalentListInfoBean.TalentListMenuBean> menus = new ArrayList<>();
    private int queryType;
    private int currentType;

    /**
     * @param queryType   推单页类型
     * @param currentType 榜单类型
     */
    public static void jumpOderTop(Context context, int queryType, int currentType) {
        Intent intent = new Intent(context, OderTopActivity.class);
        intent.putExtra(QUERY_TYPE, queryType);
        intent.putExtra(CURRENT_TYPE, currentType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oder_top;
    }

    @Override
    protected void init() {
        setTitle("达人榜");
        // Missing extras default to 0, and that value is sent to the server as is.
        queryType = getIntent().getIntExtra(QUERY_TYPE, 0);
        currentType = getIntent().getIntExtra(CURRENT_TYPE, 0);
        tabLayout = findViewById(R.id.tabLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TalentListAdapter(new ArrayList<>(), this);
        // The ranking type given to the adapter comes from the Intent and does not change when
        // tabs switch.
        adapter.setRankType(currentType);
        recyclerView.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position matches its index in menus because tabs are added in menu
                // order.
                showMenu(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put(QUERY_TYPE, queryType);
        map.put(CURRENT_TYPE, currentType);
        new AnchorImpl().get_top_talent_list(map, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<PushOrderBean.TopTalentListInfoBean> bean = GsonTool.json2Bean(json,
                        new TypeToken<NetJsonBean<PushOrderBean.TopTalentListInfoBean>>() {
                        }.getType());
                // Any missing part of the response leaves the title, tabs and list as they were.
                if (bean == null || !bean.isSuccess() || bean.getData() == null || bean.getData().getTalentListMenu() == null) {
                    return;
                }
                // The server's title replaces the one set in init.
                setTitle(bean.getData().getTitleName());
                menus.clear();
                menus.addAll(bean.getData().getTalentListMenu());
                // Removing old tabs first keeps tab positions aligned with the refilled menus
                // list.
                tabLayout.removeAllTabs();
                for (PushOrderBean.TopTalentListInfoBean.TalentListMenuBean menu : menus) {
                    // TabLayout selects the first tab added to an empty layout. That fires
                    // onTabSelected with position 0, which shows the first menu's users, so menus
                    // must already be filled here.
                    tabLayout.addTab(tabLayout.newTab().setText(menu.getMenuName()));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(OderTopActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showMenu(int position) {
        // Ignores a position outside menus; for example, position 3 when only 3 menus exist.
        if (position < 0 || position >= menus.size()) return;
        PushOrderBean.TopTalentListInfoBean.TalentListMenuBean menu = menus.get(position);
        // A menu without rank info or a user list shows an empty list rather than keeping the
        // previous tab's users.
        if (menu.getMostTopRankInfo() != null && menu.getMostTopRankInfo().getRankUserList() != null) {
            adapter.setNewData(menu.getMostTopRankInfo().getRankUserList());
        } else {
            adapter.setNewData(new ArrayList<>());
        }
    }
}
