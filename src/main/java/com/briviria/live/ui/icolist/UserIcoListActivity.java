/*
 * Shows the user's icons grouped by type. The type list is fetched from the server, and one tab
 * and one pager page are built per type; an empty-state view replaces both when the list is empty.
 * The shared titles list feeds the pager adapter and the tab navigator, so it is refilled before
 * initViewPager runs. A bus event with id 410 runs the whole load again. Each non-empty load
 * installs a new adapter whose item ids stop fragments from the previous load being reused.
 */
package com.briviria.live.ui.icolist;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.magic.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserIcoListActivity extends BaseActivity {
    TextView tvManage;
    MagicIndicator magicIndicator;
    ImageView iv_ht;
    ViewPager mViewPager;
    ViewGroup viewNodata;

    /**
     * This list is cleared and refilled in place rather than replaced, since the pager adapter and
     * the tab navigator both read this same instance.
     */
    private final List<IcoType> titles = new ArrayList<>();

    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    // Counts adapter builds so each load gets its own fragment item ids.
    private long pagerGeneration;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_ico_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
        iv_ht.setOnClickListener(view -> finish());
        tvManage.setOnClickListener(view -> {
            IntentStart.star(this, UserIcoManageActivity.class);
        });
        initTitleData();

    }

    public void initTitleData() {


        // The loading dialog is dismissed in both onFault and onSuccess. A reply whose isSuccess()
        // is false changes nothing, so the screen keeps what the previous load showed.
        showLoadingDialog();
        mAnchorImpl.getIcosTypes(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                NetJsonBean<List<IcoType>> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<List<IcoType>>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // An empty or null list hides the manage button, tabs and pager, and shows the
                    // empty view instead.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        tvManage.setVisibility(View.VISIBLE);
                        viewNodata.setVisibility(View.GONE);
                        magicIndicator.setVisibility(View.VISIBLE);
                        mViewPager.setVisibility(View.VISIBLE);
                        titles.clear();
                        titles.addAll(bean.getData());
                        initViewPager();

                    } else {
                        tvManage.setVisibility(View.GONE);
                        viewNodata.setVisibility(View.VISIBLE);
                        magicIndicator.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.GONE);
                    }
                }
            }
        }));


    }

    private void initViewPager() {
        // Each build takes the next generation number: the first load gets 1, and a reload after
        // event 410 gets 2.
        final long generation = ++pagerGeneration;
        // With this behaviour only the visible page is resumed; the other kept pages stay at
        // started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags each fragment with its item id and reuses a fragment
                // that is already in the manager under that tag. Putting the generation in the
                // upper 32 bits makes the ids differ between loads, so a reload creates fresh
                // fragments for the new types. For generation 2, position 1 gives 2 × 2^32 + 1 =
                // 8589934593.
                return (generation << 32) + position;
            }

            @Override
            public Fragment getItem(int position) {
                return UserIcoListFragment.newInstance(titles.get(position).getType());
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position).getTypeName();
            }
        });

        // Up to five pages on each side of the current one stay alive, so switching among that
        // many types does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        initMagicTapView();
        // A reload always returns to the first tab.
        mViewPager.setCurrentItem(0);
    }

    private void initMagicTapView() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own widths instead of sharing the navigator's
        // width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index).getTypeName());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#262626"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(1);
                // The corner radius is half the 6dp line height.
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding links the pager's scrolling and selection to the tabs, so swiping moves the
        // indicator, while a tab tap moves the pager through its click listener.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only message id 410 is handled; any other id is ignored.
        switch (event.getMsgId()) {
            case 410:
                initTitleData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy pairs with the register call in onCreate, so the bus stops
        // holding the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
