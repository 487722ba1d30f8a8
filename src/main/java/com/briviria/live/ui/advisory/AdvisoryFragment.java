/*
 * Shows a row of tabs over a pager of web pages whose titles and URLs come from a server request.
 * initMagic wires the pager, tab navigator and indicator over the shared mTitles and fragments
 * lists, and it must run before the request succeeds, because the success path notifies the
 * adapters it creates. On success both lists are rebuilt together so tabs and pages stay
 * index-aligned. The page state becomes error, empty or normal from the response, the reload hook
 * repeats the request, and launch arguments can pick a starting tab.
 */
package com.briviria.live.ui.advisory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jasonutil.util.UtilTool;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.GetAdvisoryResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.fragment.HtmlFragment;
import com.briviria.live.ui.liveplayer.TabNavigatorAdapter;
import com.briviria.live.ui.video.VideoListActivity;
import com.briviria.live.ui.widget.ShortVideoDraggbleGroup;
import com.briviria.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AdvisoryFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    /**
     * Set by the generated view injector, which is why these view fields are package-visible.
     */
    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;
    /**
     * Tab titles, kept index-aligned with fragments; this same list instance is handed to the tab
     * adapter in initMagic, so it is changed in place.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    ShortVideoDraggbleGroup mDraggbleGroup;
    ImageView shortVideoBtn;

    /**
     * Holds a tab index as a string in element 1; it is read only when the list has at least two
     * entries.
     */
    private ArrayList<String> jumpPosition = new ArrayList<>();
    /**
     * Starting tab from the arguments; 0, which Bundle.getInt also returns when the key is absent,
     * means no jump.
     */
    int JUMP_POSITION_1 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advisory;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (getArguments() != null) {
            // Clearing first keeps a repeated call from appending the same positions twice.
            jumpPosition.clear();
            JUMP_POSITION_1  =getArguments().getInt("jumpPosition_1");
            if(getArguments().getStringArrayList("jumpPosition")!=null){
                jumpPosition.addAll(getArguments().getStringArrayList("jumpPosition"));
            }
        }
    }

    @Override
    protected void initViews() {
        initMagic();
        // Registers this fragment as the reload handler so reloadClickListener can re-run the
        // request.
        setReloadInterface(this);
        mDraggbleGroup.isHomePage(false);
        shortVideoBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), VideoListActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initViewsData() {
         getAdvisory();
    }

    private void initMagic() {
        // The child fragment manager is used because the pages are fragments nested in this one.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // The adapter starts with an empty fragments list and is filled once the request succeeds.
        mViewPager.setAdapter(viewPagerAdapter);
        mCommonNavigator = new CommonNavigator(getContext());
        // The tab adapter gets the titles and the pager; its colours are parsed from hex strings.
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(mTitles, mViewPager);
        tabNavigatorAdapter.setNormalColor(Color.parseColor("#FFB7BC"));
        tabNavigatorAdapter.setSelectedColor(Color.parseColor("#FFFFFF"));
        tabNavigatorAdapter.setTabSelectedColor(Color.parseColor("#FFFFFF"));
        tabNavigatorAdapter.setShowIndicator(false);
        tabNavigatorAdapter.setBold(true);
        mCommonNavigator.setAdapter(tabNavigatorAdapter);
        mCommonNavigator.setAdjustMode(false);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Ties the indicator to pager scrolling and selection so the tabs follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Serves pages straight from the fragments list, so getCount and getItem reflect whatever the
     * last successful request loaded.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            // Reads mTitles at the same index, which relies on both lists having equal size.
            return mTitles.get(position);
        }
    }


    @Override
    public void reloadClickListener() {
        // Shows the dialog, then repeats the same request as the first load.
        showDialog();
        initViewsData();
    }

    /**
     * 查询投顾
     */
    private void getAdvisory() {
        // A transport failure and a response flagged unsuccessful both end in the ERROR state.
        mAnchorImpl.getAdvisory(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                changePageState(PageState.ERROR);
            }

            @Override
            public void onSuccess(String result) {
                NetJsonBean<GetAdvisoryResp> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<GetAdvisoryResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    GetAdvisoryResp advisoryResp = bean.getData();
                    // A null body, a null option list or an empty one shows EMPTY, replacing the
                    // NORMAL state set just above.
                    if (advisoryResp == null || advisoryResp.getOptionList() == null || advisoryResp.getOptionList().size() == 0) {
                        changePageState(PageState.EMPTY);
                    } else {
                        List<GetAdvisoryResp.AdvisoryList> advisoryLists = advisoryResp.getOptionList();
                        // Both lists are cleared together before rebuilding so each title keeps
                        // the index of its page.
                        mTitles.clear();
                        fragments.clear();
                        for (GetAdvisoryResp.AdvisoryList advisoryList : advisoryLists) {
                            mTitles.add(advisoryList.getOptionName());
                            HtmlFragment htmlFragment = new HtmlFragment();
                            Bundle bundle = new Bundle();
                            // Each page receives the option's image URL under "url" and an empty
                            // "type".
                            bundle.putString("url", advisoryList.getOptionImagesUrl());
                            bundle.putString("type", "");
                            htmlFragment.setArguments(bundle);
                            fragments.add(htmlFragment);
                        }
                        mCommonNavigator.notifyDataSetChanged();
                        viewPagerAdapter.notifyDataSetChanged();
                        // Keeps every page alive off-screen; with 3 options the limit is 3, so no
                        // page is destroyed while swiping.
                        mViewPager.setOffscreenPageLimit(mTitles.size());

                        // The argument tab is applied first; a jumpPosition list of two or more
                        // entries then overrides it with element 1, so ["0", "2"] ends on tab 2.
                        if (JUMP_POSITION_1 !=0) {
                            mViewPager.setCurrentItem(JUMP_POSITION_1);
                        }
                        if(jumpPosition.size() > 1){
                            mViewPager.setCurrentItem(UtilTool.parseInt(jumpPosition.get(1)));
                            // Cleared so this jump is not applied again on a reload.
                            jumpPosition.clear();
                        }
                    }
                } else {
                    changePageState(PageState.ERROR);
                }
            }
        }));

    }

}
