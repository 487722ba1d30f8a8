/*
 * Bottom-sheet dialog that lists focus events by date, with one tab and one pager page for each
 * date the server returns. initView wires a ViewPager to a tab indicator, and initData requests
 * the date list. The success callback refills the shared title and fragment lists in place, then
 * tells both adapters to redraw. Page changes are forwarded to onPageChange, and the close area
 * dismisses the sheet.
 */
package com.briviria.live.ui.event;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.DateList;
import com.briviria.live.modle.response.FocusEventTimeResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class EventBottomSheetDialog extends ViewPagerBottomSheetDialogFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private CommonNavigator mCommonNavigator;
    /**
     * The tab adapter is given this same list object, so the list is cleared and refilled, never
     * reassigned, and the tabs follow new data.
     */
    private List<DateList> mTitles = new ArrayList<>();
    /**
     * Runs parallel to mTitles: page i shows the events of date i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private RelativeLayout ll_close;


    @Override
    protected void initView() {
        super.initView();
        ll_close = mRootView.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);
        mMagicIndicator = mRootView.findViewById(R.id.mi_magic);
        mViewPager = mRootView.findViewById(R.id.vp_view_pager);
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setAdapter(new EventTimeTabNavigatorAdapter(mTitles, mViewPager, 50));
        mCommonNavigator.setSkimOver(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // bind keeps the indicator and the pager on the same index when a tab is tapped or a page
        // is swiped.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        getEventData();
    }

    private void getEventData() {
        mAnchorImpl.getFocusEventTimes(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // On a request failure only a toast appears, and the current tabs stay as they
                // were.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String successJson) {
                NetJsonBean<FocusEventTimeResp> tipsBean = GsonTool.json2Bean(successJson, new TypeToken<NetJsonBean<FocusEventTimeResp>>() {
                }.getType());
                if (tipsBean.isSuccess()) {
                    FocusEventTimeResp data = tipsBean.getData();
                    // Titles and fragments are rebuilt together, so index i in both lists refers
                    // to the same date. An empty date list leaves zero tabs and zero pages.
                    mTitles.clear();
                    mTitles.addAll(data.getDateList());
                    fragments.clear();
                    // only the first date's page is flagged
                    boolean isFirst = true;
                    // For three dates, the flags passed are true, false, false.
                    for (DateList dateList : mTitles) {
                        if (isFirst) {
                            fragments.add(FocusEventListFragment.newInstance(dateList.getDateTime(), -1, true));
                            isFirst = false;
                        } else {
                            fragments.add(FocusEventListFragment.newInstance(dateList.getDateTime(), -1, false));
                        }


                    }
                    // Both adapters are notified only after the lists are complete, so the tabs
                    // and pages redraw from the same counts.
                    mCommonNavigator.notifyDataSetChanged();
                    viewPagerAdapter.notifyDataSetChanged();
                    // The limit equals the page count, so no date's page is torn down while
                    // swiping; with 5 dates the limit is 5.
                    mViewPager.setOffscreenPageLimit(mTitles.size());
                } else
                    Toast.makeText(getContext(), tipsBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void setListener() {
        super.setListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final selected page is acted on; the scroll progress and scroll state
                // callbacks are left empty.
                onPageChange(mViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_close) {
            dismiss();
        }
    }

    /**
     * Reads the outer fragments and mTitles lists directly, so getCount and getPageTitle match
     * whatever getEventData last built.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getDateTime();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_event_dialog;
    }
}
