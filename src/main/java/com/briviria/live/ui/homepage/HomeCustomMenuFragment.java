/*
 * Splits one home-page menu into tabs, one page per child menu, and each page is a
 * HomeCustomFragment created on demand by a FragmentStatePagerAdapter. The views are bound in
 * onCreateView. onViewCreated then reads the menu argument and installs the pager adapter. It
 * either hides the tab strip for a single child or builds a scrollable tab navigator bound to the
 * pager. The parent menu's banner images are copied onto each child before its page is created, so
 * every tab can show the same banner.
 */
package com.briviria.live.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.briviria.live.R;
import com.briviria.live.modle.HomePageMenu;
import com.briviria.live.ui.home.PushOrderMainNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeCustomMenuFragment extends Fragment {

    MagicIndicator toolbarTab;

    ViewPager vpContent;
    /**
     * Tab titles in child-menu order, filled only when the tab strip is shown.
     */
    private final List<String> mTabs = new ArrayList<>();
    private HomePageMenu mMenu;
    public static final String HOME_PAGE_MENU = "home_page_menu";

    public static HomeCustomMenuFragment newInstance(HomePageMenu menu) {
        HomeCustomMenuFragment customMenuFragment = new HomeCustomMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HOME_PAGE_MENU, menu);
        customMenuFragment.setArguments(bundle);
        return customMenuFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_menu, container, false);
        // Assigns toolbarTab and vpContent, which onViewCreated uses right after.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mMenu = (HomePageMenu) getArguments().getSerializable(HOME_PAGE_MENU);
        }
        if (mMenu == null) {
            return;
        }
        // With this behavior only the visible page is resumed; other pages that have been created
        // stay merely started.
        vpContent.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getItem, getCount and getPageTitle read the child list on each call, so a pager
                // position is an index into that list.
                HomePageMenu homePageMenu = mMenu.getChildMenuList().get(position);
                // Writes the parent's images into the child menu object itself before it goes into
                // the new page's arguments.
                homePageMenu.setWheelPlayImages(mMenu.getWheelPlayImages());
                return HomeCustomFragment.newInstance(homePageMenu);
            }

            @Override
            public int getCount() {
                return mMenu.getChildMenuList().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mMenu.getChildMenuList().get(position).getMenuName();
            }
        });

        // With exactly one child the tabs are hidden and the pager shows that single page.
        if (mMenu.getChildMenuList().size() == 1) {
            toolbarTab.setVisibility(View.GONE);
        } else {
            toolbarTab.setVisibility(View.VISIBLE);

            final CommonNavigator commonNavigator = new CommonNavigator(getContext());
            final List<HomePageMenu> childMenuList = mMenu.getChildMenuList();
            for (HomePageMenu menu : childMenuList) {
                mTabs.add(menu.getMenuName());
            }
            commonNavigator.setAdapter(new PushOrderMainNavigatorAdapter(mTabs, vpContent));

            // Adjust mode off lets tabs keep their own widths and scroll, rather than dividing the
            // strip evenly.
            commonNavigator.setSkimOver(true);
            commonNavigator.setAdjustMode(false);

            toolbarTab.setNavigator(commonNavigator);
            ViewPagerHelper.bind(toolbarTab, vpContent);
            vpContent.setOffscreenPageLimit(1);
        }
        vpContent.setCurrentItem(0);
    }
}
