/*
 * Builds a tab bar and swipeable pages from a menu list fetched from the server, with one
 * `HomeMasterInfoFragment` per menu entry keyed by its collection id. `initViews` wires an empty
 * pager and navigator to the shared `mTitles` list. `getMasterMenu` then refills `mTitles`,
 * `fragments` and `masterMenuInfo` and notifies both views. Switching pages releases every video
 * player. The request callback is kept so it can be disposed when the view is destroyed.
 */
package com.briviria.live.ui.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.MasterMenuInfoResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.home.HomeDataTabNavigatorAdapter;
import com.briviria.live.utils.GsonTool;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeMasterFragment extends BaseFragment implements BaseFragment.ReloadInterface {


    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Passed by reference to the navigator adapter, so it must be cleared and refilled in place
     * rather than reassigned, or the tabs would stop tracking it.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Its size is the page count; pages themselves are rebuilt from `masterMenuInfo` while that
     * list is non-null.
     */
    private List<HomeMasterInfoFragment> fragments = new ArrayList<>();
    private CommonNavigator mCommonNavigator;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<MasterMenuInfoResp.MasterMenuInfo> masterMenuInfo = new ArrayList<>();
    private OnSuccess masterMenuOnSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master;
    }

    @Override
    protected void initViews() {
        initMagic();
        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        getMasterMenu();
    }

    public static HomeMasterFragment newInstance() {
        return new HomeMasterFragment();
    }

    private void initMagic() {
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        mCommonNavigator = new CommonNavigator(getContext());
        HomeDataTabNavigatorAdapter adapter = new HomeDataTabNavigatorAdapter(mTitles, mViewPager);
        mCommonNavigator.setAdapter(adapter);
        mCommonNavigator.setSkimOver(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Links the indicator to the pager so tab selection and swiping stay in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any playing video is stopped whenever another menu page becomes selected.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });
    }

    @Override
    public void reloadClickListener() {
        // The progress dialog opened here is closed in both the success and the error paths of
        // `getMasterMenu`.
        showDialog();
        getMasterMenu();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            // Only the visible page is moved to the resumed state; neighbouring pages stay
            // started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The prebuilt fragment is used only when no menu list is held; otherwise a fresh page
            // is created from the menu entry at that position.
            if (masterMenuInfo == null) {
                return fragments.get(position);
            }
            return HomeMasterInfoFragment.newInstance(masterMenuInfo.get(position).getCollectionId());
        }

        @Override
        public int getCount() {
            // After a load this equals the size of `masterMenuInfo`, since one loop fills both
            // lists.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    private void getMasterMenu() {
        // Kept in a field so `onDestroyView` can dispose of the pending request.
        masterMenuOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<MasterMenuInfoResp> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MasterMenuInfoResp>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    closeDialog();
                    MasterMenuInfoResp masterMenuInfoResp = netJsonBean.getData();
                    // The list is replaced before the loop, because `getItem` reads entries from
                    // it by position.
                    masterMenuInfo = masterMenuInfoResp.getMasterMenuInfo();
                    mTitles.clear();
                    fragments.clear();
                    for (MasterMenuInfoResp.MasterMenuInfo info : masterMenuInfo) {
                        mTitles.add(info.getMenuName());
                        fragments.add(HomeMasterInfoFragment.newInstance(info.getCollectionId()));
                    }
                    // Both the tabs and the pager are notified only after the titles and fragments
                    // have been rebuilt, so counts and titles agree.
                    mCommonNavigator.notifyDataSetChanged();
                    viewPagerAdapter.notifyDataSetChanged();
                    mViewPager.setOffscreenPageLimit(1);
                } else {
                    // A response that reports failure shows the error page, from which the reload
                    // button calls `getMasterMenu` again.
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        mAnchorImpl.getMasterMenuList(masterMenuOnSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is null when no menu request has been made, so it is only disposed when one
        // exists.
        if (masterMenuOnSuccess != null) {
            masterMenuOnSuccess.dispose();
        }
    }
}
