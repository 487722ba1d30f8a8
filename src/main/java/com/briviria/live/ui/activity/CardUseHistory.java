/*
 * Shows two record lists as swipeable pages under a tab strip, opening on the page chosen by the
 * FROM intent extra. initView fills the fragment and title lists, gives both to the pager adapter
 * and the same titles to the tab navigator adapter. It then binds the indicator to the pager so
 * that swipes and tab taps stay in step.
 */
package com.briviria.live.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.ui.fragment.CardPassRecordsFragment;
import com.briviria.live.ui.fragment.CardUseRecordsFragment;
import com.briviria.live.ui.myaccount.DrawMoneyRecordsFragment;
import com.briviria.live.ui.myaccount.TabNavigatorMyaccountAdapter;
import com.briviria.live.utils.MessageEvent;
import com.sunsta.bear.model.adapter.SmartFragmentStatePagerAdapter;
import com.sunsta.bear.view.AliActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 *  使用记录
 *
 */

public class CardUseHistory extends AliActivity {

    private MagicIndicator magicIndicator;
    private ViewPager vpContent;
    private CommonNavigator commonNavigator;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Chooses the first page: 1 opens the first tab and 2 the second. Any other value skips both
     * branches at the end of initView, so the pager stays on its initial item.
     */
    private int markFrom = 1;

    int isAnchor = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_card_history);
        EventBus.getDefault().post(new MessageEvent(59));
        try {
            // If reading the extra throws, the exception is only logged and markFrom keeps its
            // default of 1.
            markFrom = getIntent().getIntExtra("FROM", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonNavigator = new CommonNavigator(this);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        magicIndicator = (MagicIndicator) findViewById(R.id.tab_Layout);

        // Fragments and titles are added in the same order, one title per fragment, because both
        // lists go to the adapters together below.
        if (isAnchor == 1) {
            fragments.add(new CardUseRecordsFragment());
            fragments.add(new DrawMoneyRecordsFragment());
            titles.add("已使用更多这样的布局内容显示1");
            titles.add("已使用更多这样的布局内容显示2");

        } else {
            fragments.add(new CardUseRecordsFragment());
            fragments.add(new CardPassRecordsFragment());
            titles.add("已使用");
            titles.add("已过期");
        }

        vpContent.setAdapter(new SmartFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabNavigatorMyaccountAdapter mTabNavigatorAdapter = new TabNavigatorMyaccountAdapter(titles, vpContent, 0.0f);
        commonNavigator.setAdapter(mTabNavigatorAdapter);
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpContent);
        // The tabs are refreshed only after the navigator adapter and the pager binding are set,
        // and before the starting page is chosen.
        commonNavigator.notifyDataSetChanged();

        // Both the navigator and the pager are moved. For example, FROM=2 marks tab 1 and moves
        // the pager to its second page.
        if (1 == markFrom) {
            commonNavigator.onPageSelected(0);
            vpContent.setCurrentItem(0);
        } else if (2 == markFrom) {
            commonNavigator.onPageSelected(1);
            vpContent.setCurrentItem(1);
        }

    }



}
