/*
 * Hosts the push-order tabs: it fetches the plan menu, then builds one ViewPager page and one
 * indicator tab for each menu entry. The menu request starts in onActivityCreated. Only a
 * successful response with menu data calls initViewPager, so until then the pager has no adapter.
 * Each page's fragment is chosen from its entry's queryType, and most entries become a
 * PushOrderFragment for that type. The publish button, wired by the view injector, opens the
 * sending screen.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanMenuBean;
import com.briviria.live.modle.PlanMenuInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.home.PushOrderMainNavigatorAdapter;
import com.briviria.live.ui.live.SendProjectActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushOrderMainFragment extends androidx.fragment.app.Fragment {
    /**
     * Set by the generated injector; null outside the span from onCreateView to onDestroyView.
     */
    MagicIndicator toolbarTab;
    ViewPager vpContent;


    private Context mContext;
    private View view;
    private OnSuccess planMenuOnSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<String> mtabs = new ArrayList<>();
    /**
     * Page order, tab labels and page fragments all come from this list by index.
     */
    private List<PlanMenuBean.PlanMenuListBean> menuTitles = new ArrayList<>();
    private ArrayList<PlanMenuBean.PlanMenuListBean> allTitles = new ArrayList<>();

    public static PushOrderMainFragment newInstance() {
        return new PushOrderMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_push_order_main, container, false);
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        init_plan_list_menu();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (planMenuOnSuccess != null) {
            planMenuOnSuccess.dispose();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {

    }


    private void init_plan_list_menu() {
        planMenuOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<PlanMenuInfo> bean = (NetJsonBean<PlanMenuInfo>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<PlanMenuInfo>>() {
                }.getType());
                // A null anywhere along this chain leaves the previous menu and pager untouched.
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getPlanMenuInfo() != null) {
                    // Lists are cleared before filling, so a repeated response replaces the menu
                    // instead of doubling it.
                    menuTitles.clear();
                    allTitles.clear();
                    menuTitles.addAll(bean.getData().getPlanMenuInfo().getPlanMenuList());
                    //所有彩种
                    if (bean.getData().getPlanMenuInfo().getPlanQiuMenuList() != null) {
                        allTitles.addAll(bean.getData().getPlanMenuInfo().getPlanQiuMenuList());
                    }

                    initViewPager();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        });
        mAnchorImpl.init_plan_list_menu(planMenuOnSuccess, 1, 0);
    }

    private void initViewPager() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and
        // neighbouring pages kept by the pager stop at started. The child fragment manager makes
        // the pages children of this fragment.
        vpContent.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // queryType -1 opens PushFirstFragment and 8 opens RankingListFragment. Every
                // other value, -2 included, opens PushOrderFragment with that type and menu name;
                // for example, an entry with type 5 becomes the PDF list.
                if (menuTitles.get(position).getQueryType() == -1) {
                    return PushFirstFragment.newInstance(1);
                } else if (menuTitles.get(position).getQueryType() == -2) {
                    return PushOrderFragment.newInstance(menuTitles.get(position).getQueryType(),
                            menuTitles.get(position).getMenuName());
                } else if (menuTitles.get(position).getQueryType() == 8) {
                    return RankingListFragment.newInstance();
                } else {
                    return PushOrderFragment.newInstance(menuTitles.get(position).getQueryType(),
                            menuTitles.get(position).getMenuName());
                }
            }

            @Override
            public int getCount() {
                return menuTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return menuTitles.get(position).getMenuName();
            }
        });

        // Keeps one page on each side of the current one alive.
        vpContent.setOffscreenPageLimit(1);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Rebuilt from menuTitles each time so tab i names the same entry as page i.
        mtabs.clear();
        for (PlanMenuBean.PlanMenuListBean menuTitle : menuTitles) {
            mtabs.add(menuTitle.getMenuName());
        }

        commonNavigator.setAdapter(new PushOrderMainNavigatorAdapter(mtabs, vpContent));
        commonNavigator.setSkimOver(true);
        // With adjust mode off, the tabs keep their own widths and scroll instead of sharing the
        // bar width equally.
        commonNavigator.setAdjustMode(false);
        toolbarTab.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the tab highlight.
        ViewPagerHelper.bind(toolbarTab, vpContent);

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
        vpContent.setCurrentItem(0);
    }


    /**
     * Called by the injector's click listener on iv_publish; opens SendProjectActivity through
     * IntentStart.starLogin.
     */
    public void publish(View view) {
        IntentStart.starLogin(mContext, SendProjectActivity.class);
    }
}
