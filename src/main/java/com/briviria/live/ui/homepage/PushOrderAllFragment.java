/*
 * Shows a pager of PushOrderFragment pages, one per menu entry passed in, with a tab bar and an
 * image banner above them. newInstance stores the menu list in the arguments, and onCreateView
 * binds the views. onActivityCreated reads the list back. If the list is non-empty, it builds the
 * pager and tabs and then requests the banner. A missing or empty list only shows a toast.
 * onDestroyView unbinds the views and disposes the banner request.
 */
package com.briviria.live.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.PlanMenuBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.liveplayer.TabNavigatorAdapter;
import com.briviria.live.utils.GsonTool;
import com.sunsta.bear.faster.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class PushOrderAllFragment extends Fragment {

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Tab titles, rebuilt from menuTitles in the same order as the pages, so tab i selects page i.
     */
    private List<String> mtabs = new ArrayList<>();
    private ArrayList<PlanMenuBean.PlanMenuListBean> menuTitles;
    private Context mContext;

    /**
     * The menu list is stored in the arguments under "tabs" as a parcelable array list.
     */
    public static PushOrderAllFragment newInstance(ArrayList<PlanMenuBean.PlanMenuListBean> menuTitles) {
        PushOrderAllFragment fragment = new PushOrderAllFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("tabs", menuTitles);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_order_all, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set before initViewPager and getBannerImage, which both use it.
        mContext = getActivity();
        if (getArguments() != null) {
            menuTitles = getArguments().getParcelableArrayList("tabs");
        }

        // On a missing or empty list, the method returns before the pager gets an adapter and
        // before the banner is requested.
        if (menuTitles == null || menuTitles.size() == 0) {
            ToastUtils.showSelfToast("数据错误");
            return;
        }
        initViewPager();

    }

    private void initViewPager() {
        // Uses the child fragment manager so the pages nest inside this fragment. With this
        // behaviour flag, only the visible page is resumed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Builds a new page from the entry's queryType and menu name. The state adapter
                // can drop off-screen pages and call this again later.
                return PushOrderFragment.newInstance(menuTitles.get(position).getQueryType(), menuTitles.get(position).getMenuName());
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
        mtabs.clear();
        for (PlanMenuBean.PlanMenuListBean planMenuListBean : menuTitles) {
            mtabs.add(planMenuListBean.getMenuName());
        }
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(mtabs, viewPager);
        // Unselected titles use the selected colour at alpha 0x80, about half opacity.
        adapter.setNormalColor(Color.parseColor("#80171717"));
        adapter.setSelectedColor(Color.parseColor("#171717"));
        adapter.setTabSelectedColor(Color.parseColor("#171717"));
        adapter.setShowIndicator(false);
        adapter.setBold(true);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
        getBannerImage();
    }

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess bannerImageOnSuccess;
    BannerMultipleTypesView banner;
    RelativeLayout bannerContent;

    private void getBannerImage() {
        // Kept in a field so that onDestroyView can dispose of it.
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<BannerImage> newsBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                // The banner is filled only on success with a non-empty image list. In every other
                // case the whole banner container is hidden.
                if (newsBean.isSuccess() && newsBean.getData() != null && newsBean.getData().getWheelPlayImages() != null && newsBean.getData().getWheelPlayImages().size() > 0) {
                    banner.setBannerList(newsBean.getData().getWheelPlayImages());
                } else {
                    bannerContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                bannerContent.setVisibility(View.GONE);
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 27);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // The wrapper is null when the menu list was empty, because getBannerImage was never
        // reached.
        if (bannerImageOnSuccess !=null) bannerImageOnSuccess.dispose();

    }
}
