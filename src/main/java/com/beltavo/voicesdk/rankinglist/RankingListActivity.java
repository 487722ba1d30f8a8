/*
 * Shows a tabbed ranking screen. The static launcher passes the starting tab as the "type" extra,
 * the base activity's hooks build the pager, and initData selects that tab. Each page comes from
 * RankingListTypeFragment.getInstance with its position, and the titles array sets both the page
 * count and the indicator labels. A registered stats callback is notified on init and again on
 * destroy.
 */
package com.beltavo.voicesdk.rankinglist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.callback.StatsAgentCallback;
import com.beltavo.voicebase.manage.CallbackManager;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.R;

import java.util.Arrays;

public class RankingListActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private ImageView backBtn;
    private CustomMagicIndicator tabLayout;
    private ViewPager viewPager;

    /**
     * Its length fixes the page count, the offscreen limit and the indicator tabs, and position i
     * shows titles[i].
     */
    private String[] titles = new String[] {"最多金", "最魅力", "最人气"};

    /**
     * 进入排行榜
     */
    public static void startRankingList(Context context, int type) {
        Intent intent = new Intent();
        // Read back in initData as the tab index, so passing 2 opens the third page.
        intent.putExtra("type", type);
        intent.setClass(context, RankingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, false);
        StatsAgentCallback agentCallback = CallbackManager.getInstance().getStatsAgentCallback();
        if (agentCallback != null){
            agentCallback.onEvent(this, "voice_room_ranking");
            agentCallback.onPageStart(getClass().getSimpleName());
        }
    }

    /**
     * 设置布局id
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_ranking_list_vs;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews(View view) {
        titleLayout = findViewById(R.id.titleLayout);
        backBtn = findViewById(R.id.backBtn);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Offsets the title bar down by the status bar height so it sits below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        titleLayout.setLayoutParams(layoutParams);
        // The setCurrentItem call in initData relies on the adapter attached here.
        initViewPager();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        if (getIntent() != null){
            // A missing extra defaults to 0, the first tab, and ViewPager clamps out-of-range
            // values to its valid pages.
            int type = getIntent().getIntExtra("type", 0);
            viewPager.setCurrentItem(type);
        }
    }

    /**
     * 设置点击事件
     */
    @Override
    protected void initListener() {
        backBtn.setOnClickListener(v -> finish());
    }


    private void initViewPager(){
        // With this behavior, only the visible page's fragment reaches the resumed state and the
        // others stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return RankingListTypeFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // A limit equal to the page count keeps every page's fragment alive, so switching tabs
        // doesn't recreate them.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.initIndicator(Arrays.asList(titles), viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fetches the callback afresh rather than reusing the one read in init.
        if (CallbackManager.getInstance().getStatsAgentCallback() != null) {
            CallbackManager.getInstance().getStatsAgentCallback().onPageStart(getClass().getSimpleName());
        }
    }
}
