/*
 * A LinearLayout that inflates the lineup layout into itself and shows the caller's fragments as
 * tabbed pages. The constructor stores the context and fragment list, then init inflates the
 * layout, findAllViews looks up the TabLayout and ViewPager, and initViewPager wires the adapter,
 * the page listener and the tab listener in that order. The context must be a FragmentActivity,
 * because its support fragment manager backs the pager adapter. Moving to another page releases
 * all GSY video players, and the selected tab's label is drawn bold.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class LineupView extends LinearLayout {
    private Context context;
    private List<Fragment> fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page titles, filled with two fixed strings in initViewPager; getPageTitle indexes this list
     * by position, so it needs an entry for each page the adapter reports.
     */
    private List<String> titles = new ArrayList<>();

    public LineupView(Context context, List<Fragment> fragments) {
        super(context);
        this.context = context;
        this.fragments = fragments;
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout a child of this view, so the lookups
        // that follow search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lineup, this, true);
        findAllViews(view);
    }

    private void findAllViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        initViewPager();
    }

    //============================================================= ViewPager

    private void initViewPager() {
        titles.add("\u9635\u5bb9");
        titles.add("\u5bf9\u9635\u6570\u636e");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the
        // others stay started. The cast throws ClassCastException if the view was built with a
        // context that is not a FragmentActivity.
        viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity)context).getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Keeps one page on each side of the current one alive, so with two pages both stay
        // created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Any video playing in the page being left is stopped as soon as another
                        // page becomes current.
                        GSYVideoManager.releaseAllVideos();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );

        // setupWithViewPager creates one tab per adapter page, titled from getPageTitle, so it
        // must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tab listener fires only on later changes, so the first tab, which is selected after
        // setup, is bolded here by hand.
        updateTabTextView(tabLayout.getTabAt(0), true);
    }

    //============================================================= TabLayout

    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        // Walks the TabLayout's internal view tree: child 0 is the strip holding one view per tab,
        // and child 1 of a tab view is cast to its TextView. The casts depend on that layout
        // inside the material tabs library.
        if(selected){
            ((TextView)((LinearLayout) ((LinearLayout)tabLayout.getChildAt(0))
                    .getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            ((TextView)((LinearLayout) ((LinearLayout)tabLayout.getChildAt(0))
                    .getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
