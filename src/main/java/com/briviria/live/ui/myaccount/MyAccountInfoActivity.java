/*
 * Shows the user's record lists in a swipeable pager with a tab indicator. The stored IsAnchor
 * flag decides the tabs: 1 gives exchange, withdrawal, gift and lottery tabs, and any other value
 * gives only exchange and lottery. onCreate reads that flag and the FROM extra, fills the fragment
 * and title lists in iniView, then connects the pager adapter and the indicator to those lists in
 * initViewPager. It then selects the tab the caller asked for. The flag has to be read before
 * iniView, because it decides what the lists contain.
 */
package com.briviria.live.ui.myaccount;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jasonutil.util.MySharedPreferences;
import com.briviria.live.R;
import com.briviria.live.db.UserInfoDao;
import com.briviria.live.modle.UserInfo;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.StateUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountInfoActivity extends AppCompatActivity {
    private ViewPager vpContent;
    /**
     * fragments and titles are parallel lists, where index i in each describes the same tab, so
     * both must be filled in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private TabNavigatorMyaccountAdapter tabNavigatorAdapter;
    private FragmentStatePagerAdapter fragmentPagerAdapter;

    private int markID;
    /**
     * Requested tab as a 1-based number; 1 selects the first tab when no extra is given.
     */
    private int markFrom = 1;

    int isAnchor = 0;
    private ImageView iv_finish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_myaccount_info_main);

        isAnchor = MySharedPreferences.getInstance().getInteger("IsAnchor");
        try {
            // A missing FROM extra yields the default 1. MyAccountActivity sends 3 or 4 from its
            // anchor rows.
            markFrom = getIntent().getIntExtra("FROM", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The navigator must exist before initViewPager, which sets its adapter and attaches it to
        // the indicator.
        commonNavigator = new CommonNavigator(this);
        iniView();
        initViewPager();

        // Both adapters are refreshed only after the lists are filled and the adapters attached.
        commonNavigator.notifyDataSetChanged();
        fragmentPagerAdapter.notifyDataSetChanged();

        // FROM n selects tab n-1; for example, FROM 3 selects index 2, the gift tab in the anchor
        // layout. onPageSelected updates the indicator highlight, and setCurrentItem moves the
        // pager. A value outside 1 to 4 leaves the pager on its first page.
        if (1 == markFrom) {
            commonNavigator.onPageSelected(0);//选中0下标颜色效果
            vpContent.setCurrentItem(0);
        } else if (2 == markFrom) {
            commonNavigator.onPageSelected(1);//选中1下标颜色效果
            vpContent.setCurrentItem(1);

        } else if (3 == markFrom) {
            commonNavigator.onPageSelected(2);//选中2下标颜色效果
            vpContent.setCurrentItem(2);
        } else if (4 == markFrom) {
            commonNavigator.onPageSelected(3);//选中3下标颜色效果
            vpContent.setCurrentItem(3);
        }
    }

    private void iniView() {
        vpContent = findViewById(R.id.vp_content);
        magicIndicator = findViewById(R.id.tab_Layout);
        iv_finish = findViewById(R.id.iv_finish);

        // The fragment list is emptied before it is filled, so each tab gets exactly one fragment
        // instance.
        fragments.clear();
        if (isAnchor == 1) {
            fragments.add(new ExchangeRecordsFragment());
            fragments.add(new DrawMoneyRecordsFragment());
            fragments.add(new GiftFragment());
            fragments.add(new LuckDrawRecordsFragment());

            titles.add("兑换记录");
            titles.add("提现记录");
            titles.add("收礼记录");
            titles.add("抽奖记录");
        } else {
            fragments.add(new ExchangeRecordsFragment());
            fragments.add(new LuckDrawRecordsFragment());

            titles.add("兑换记录");
            titles.add("抽奖记录");
        }

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViewPager() {
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built fragment instances instead of creating new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the adapter drop and re-create every page on each
                // notifyDataSetChanged, including the call in onCreate.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };

        vpContent.setAdapter(fragmentPagerAdapter);
        tabNavigatorAdapter = new TabNavigatorMyaccountAdapter(titles, vpContent, 0f);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, vpContent);


        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Maps the stored user status to a flag: "1" gives true, and "0", "2", an empty value or any
     * other value gives false.
     */
    private boolean anchorStatus() {
        UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        String json = userInfo.getJson();
        String status = "";
        try {
            JSONObject objects = new JSONObject(json);
            // The userinfo value is read as text and parsed again as its own JSON object. A parse
            // error leaves status empty, which falls through to the default of false.
            JSONObject userinfo = new JSONObject(objects.getString("userinfo"));
            status = userinfo.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(status, "0")) {
            return false;
        } else if (TextUtils.equals(status, "1")) {
            return true;
        } else if (TextUtils.equals(status, "2")) {
            return false;
        }
        return false;//默认
    }



}
