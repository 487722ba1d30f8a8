/*
 * Hosts a tabbed pager of VIP activity lists, with one VipActivityFragment per category type code.
 * init wires the back arrow and builds the pager. initTypeDatas then fills the titles list with
 * three categories and rebuilds the adapter, which reads titles for its page count, fragments and
 * tab labels. VipActivity2$$ViewInjector fills the package-private view fields, and init
 * dereferences them, so they need to be bound by then.
 */
package com.briviria.live.ui.myaccount.club;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.icolist.IcoType;

import java.util.ArrayList;
import java.util.List;

public class VipActivity2 extends BaseActivity {

    TabLayout tabLayout;
    ImageView iv_ht;
    ViewPager mViewPager;
    ViewGroup viewNodata;

    /**
     * The adapter reads this list: its order is the tab order, and each entry's type code goes to
     * that page's fragment. For example, position 1 holds "2", so the second tab loads type 2.
     */
    private final List<IcoType> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent, with dark status bar icons.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
        iv_ht.setOnClickListener(v -> finish());
        // This first call runs while titles is still empty, so the adapter reports zero pages
        // until initTypeDatas fills the list and calls initViewPager again.
        initViewPager();
        initTypeDatas();
    }

    private void initTypeDatas(){
        IcoType type = new IcoType();
        type.setType("0");
        type.setTypeName("全部活动");
        IcoType type1 = new IcoType();
        type1.setType("2");
        type1.setTypeName("限时活动");
        IcoType type2 = new IcoType();
        type2.setType("1");
        type2.setTypeName("长期活动");
        // Hides the empty-state view and shows the tabs and pager, because the category list is
        // built locally and is never empty here.
        viewNodata.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        // Clearing first keeps the list at exactly three entries if this method runs again.
        titles.clear();
        titles.add(type);
        titles.add(type1);
        titles.add(type2);
        initViewPager();
    }

    private void initViewPager(){
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other pages stop at started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new fragment whose only input is the type code string.
                return VipActivityFragment.newInstance(titles.get(position).getType());
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position).getTypeName();
            }
        });
        // A limit of 3 keeps all three pages alive once they are created, so switching tabs does
        // not recreate their lists.
        mViewPager.setOffscreenPageLimit(3);
        // Builds the tabs from getPageTitle and keeps the tab selection and pager position in
        // step.
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip2;
    }
}
