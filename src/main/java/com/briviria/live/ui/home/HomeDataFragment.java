/*
 * Shows a set of web data pages for one competition, with a tab strip above them and a pop-up list
 * for choosing another competition. initViews wires the click listeners, builds the pager and tab
 * navigator, builds the competition list and then requests the home data. On success, the first
 * competition's sub-competitions become the tabs. mTitles, fragments and subData are shared by the
 * adapters, so initViewPage refills all three before notifying both. Picking a child in the list
 * rebuilds the pages for that competition and jumps to the child tab.
 */
package com.briviria.live.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.base.BaseRcvAdapter;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.HomeDataResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fragment.HtmlNoRefreshFragment;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeDataFragment extends BaseFragment  implements View.OnClickListener{



    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    /**
     * Held by reference inside HomeDataTabNavigatorAdapter, so it is cleared and refilled in
     * place, never replaced.
     */
    private List<String> mTitles = new ArrayList<>();
    ImageView mBack;
    LinearLayout mSelectEvent;
    FrameLayout mSelectEventTop;
    ImageView mSelectUp;
    RecyclerView mRecycler;
    private ViewPagerAdapter fragmentPagerAdapter;
    /**
     * Only its size is read by the pager; getItem builds fresh fragments from subData instead of
     * returning these.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The list adapter is built with this initial empty list; initData later replaces the
     * reference, and the new list reaches the adapter only through setData in onClick.
     */
    private List<HomeDataResp.CompetitionList> mCompetitionList = new ArrayList<>();
    private CommonNavigator mCommonNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_data;
    }


    @Override
    protected void initViews() {
        mSelectUp.setOnClickListener(this);
        mSelectEventTop.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // initMagic must run before initData, because the success callback calls initViewPage,
        // which notifies mCommonNavigator and fragmentPagerAdapter.
        initMagic();
        initRecyclerView();
        initData();
    }

    private void initMagic() {
        fragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        //设置适配器
        mViewPager.setAdapter(fragmentPagerAdapter);
        //创建CommonNavigator对象
        mCommonNavigator = new CommonNavigator(getContext());
        //设置适配器
        mCommonNavigator.setAdapter(new HomeDataTabNavigatorAdapter(mTitles,mViewPager));
        mCommonNavigator.setSkimOver(true);
        //关联CommonNavigator到MagicIndicator
        mMagicIndicator.setNavigator(mCommonNavigator);
        //关联ViewPager到MagicIndicator
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private HomeDataEventAdapter mHomeDataEventAdapter;

    private void initRecyclerView() {
        mHomeDataEventAdapter = new HomeDataEventAdapter(getContext(), mCompetitionList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mHomeDataEventAdapter);
        mHomeDataEventAdapter.setEventDataInterface(new HomeDataEventAdapter.EventDataInterface() {
            @Override
            public void updateEventData(int position,int child) {
                // position indexes mCompetitionList and child indexes its rebuilt tabs; the pages
                // are rebuilt first so setCurrentItem targets the new set.
                initViewPage(position);
                mViewPager.setCurrentItem(child);
                mSelectEvent.setVisibility(View.GONE);

            }
        });
        mHomeDataEventAdapter.setOnItemClickListener(new BaseRcvAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // select_up_tv opens the list and passes the current mCompetitionList again, since
        // initData may have swapped in the loaded list after the adapter was built.
        switch (v.getId()) {
            case R.id.select_up_tv:
                mSelectEvent.setVisibility(View.VISIBLE);
                mHomeDataEventAdapter.setData(mCompetitionList);
                break;
            case R.id.select_event_fl:
                mSelectEvent.setVisibility(View.GONE);
                break;
        }
    }

    private List<HomeDataResp.SubCompetitionList> subData = new ArrayList<>();

    /**
     * position must be a valid index into mCompetitionList. For a competition with three
     * sub-competitions this leaves three titles and three fragments, so getCount returns 3 and
     * getItem reads subData at 0 to 2.
     */
    private void initViewPage(int position) {
        subData = mCompetitionList.get(position).getSubCompetitionList();
        mTitles.clear();
        fragments.clear();

        for (HomeDataResp.SubCompetitionList sub : subData) {
            mTitles.add(sub.getCompetitionInfo().getCompetitionName());

            HtmlNoRefreshFragment homeDataListFragment = new HtmlNoRefreshFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url",sub.getEventInfo().getPointUrl());
            bundle.putString("type","数据");
            homeDataListFragment.setArguments(bundle);
            fragments.add(homeDataListFragment);
        }
        // Both adapters are notified only after the lists are complete, so the tabs and the pages
        // always agree on the count.
        mCommonNavigator.notifyDataSetChanged();
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Errors are shown as a toast. On success the pages are built only when the response reports
     * success, carries data and has at least one competition; otherwise the previous tabs stay as
     * they were.
     */
    private void initData() {
        mAnchorImpl.getHomeData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }

            @Override
            public void onSuccess(String jsonObject) {
                // The anonymous TypeToken subclass keeps the full generic type
                // NetJsonBean<HomeDataResp> for Gson, which a plain class literal would lose.
                NetJsonBean<HomeDataResp> homeDataRespBean = GsonTool.json2Bean(jsonObject, new TypeToken<NetJsonBean<HomeDataResp>>() {
                }.getType());
                if (homeDataRespBean.isSuccess() && homeDataRespBean.getData() != null) {
                    mCompetitionList = homeDataRespBean.getData().getCompetitionList();
                    if (mCompetitionList != null && mCompetitionList.size() != 0) {
                        initViewPage(0);
                    }
                }

            }
        }));
    }


    /**
     * A state pager over the current subData; its count comes from fragments, which initViewPage
     * keeps the same size as subData.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page with the same url and type arguments that initViewPage puts on its
            // fragments.
            String htmlUrl = subData.get(position).getEventInfo().getPointUrl();
            HtmlNoRefreshFragment homeDataListFragment = new HtmlNoRefreshFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url",htmlUrl);
            bundle.putString("type","数据");
            homeDataListFragment.setArguments(bundle);
            return homeDataListFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager drop every existing page on
            // notifyDataSetChanged, so switching competition recreates all pages instead of
            // keeping stale ones.
            return POSITION_NONE;
        }
    }
}
