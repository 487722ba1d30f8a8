/*
 * Builds a date-tabbed pager for one event type. The arguments supply the event type and the date
 * list, and mDateList holds those dates. The pager adapter and the tab navigator both read that
 * same list, so tab i and page i always show the same date. Each page is a new
 * FocusEventListFragment for its date, and only the first page is created with the flag set to
 * true.
 */
package com.briviria.live.ui.event;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.response.DateList;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 赛程中的一个赛事类型：上方日期标签，每个日期一页赛事列表（{@link FocusEventListFragment}）
 */
public class EventFragment extends BaseFragment {

    private static final String EVENT_TYPE = "eventType";
    private static final String DATE_LIST = "dateList";

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private int eventType;
    private final List<DateList> mDateList = new ArrayList<>();

    public static EventFragment newInstance(int eventType, ArrayList<DateList> dateList) {
        EventFragment fragment = new EventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EVENT_TYPE, eventType);
        bundle.putParcelableArrayList(DATE_LIST, dateList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            // A missing event type reads as -1 and is passed on unchanged to every page.
            eventType = arguments.getInt(EVENT_TYPE, -1);
            ArrayList<DateList> list = arguments.getParcelableArrayList(DATE_LIST);
            if (list != null) {
                // Dates are appended, not replaced, so reading the same arguments twice would
                // double every tab.
                mDateList.addAll(list);
            }
        }
    }

    @Override
    protected void initViews() {
        // The arguments are re-read only while the list is still empty; if initArguments already
        // ran with dates, this skips a second read that would duplicate them.
        if (getArguments() != null && mDateList.isEmpty()) {
            initArguments(getArguments());
        }
        mMagicIndicator = parentView.findViewById(R.id.mi_magic);
        mViewPager = parentView.findViewById(R.id.vp_view_pager);
        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // 20 is the indicator line width in dp.
        commonNavigator.setAdapter(new EventTimeTabNavigatorAdapter(mDateList, mViewPager, 20));
        commonNavigator.setSkimOver(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position == 0 makes the flag true only for the first date.
            return FocusEventListFragment.newInstance(mDateList.get(position).getDateTime(), eventType, position == 0);
        }

        @Override
        public int getCount() {
            return mDateList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are the raw date text, the same text the tab labels show.
            return mDateList.get(position).getDateTime();
        }
    }
}
