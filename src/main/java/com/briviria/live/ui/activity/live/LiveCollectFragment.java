/*
 * Builds a screen with a pull-to-refresh banner, a grid of hot video categories and a row of image
 * tabs over a pager of per-type child fragments. Once the activity is created, initDatas sets up
 * refreshing and starts three separate requests: banner, world cup types and hot video types. Each
 * request's callback stops the refresh indicator, whether it succeeds or fails, and then fills in
 * its own section. The types list is shared by the pager adapter, the navigator adapter and the
 * tab listeners, which all read it by position. collectFragments is rebuilt alongside it so that
 * page i shows the child fragment for type i. Pulling to refresh simply runs the whole load again.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.live.bean.BannerImageList;
import com.briviria.live.ui.activity.live.bean.LiveWordCupType;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.livechatroom.LiveVideoType;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class LiveCollectFragment extends Fragment {


    /**
     * The ViewInjector fills these fields in onCreateView and sets them back to null in
     * onDestroyView.
     */
    SmartRefreshLayout mRefreshLayout;
    BannerMultipleTypesView banner;
    RecyclerView rvHotVideoTypes;
    TextView tvTitle1;

    ViewPager viewPage;
    MagicIndicator tabView;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Replaced only when a non-empty list of types arrives. Page count, tab count, page titles and
     * tab images are all taken from it by index.
     */
    private List<LiveWordCupType> types = new ArrayList<>();
    /**
     * Holds one child fragment per entry in types, in the same order. It is cleared and refilled
     * whenever types is replaced.
     */
    private final List<Fragment> collectFragments = new ArrayList<>();

    /**
     * Loading starts here because onCreateView has already run, so the injected views exist when
     * initRefreshLayout and the callbacks use them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();
    }

    public LiveCollectFragment() {
    }

    public static LiveCollectFragment newInstance() {
        LiveCollectFragment fragment = new LiveCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout and injects the view fields before anything else touches them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_live_collect,container,false);
        ButterKnife.inject(this,view);
        return view;
    }

    /**
     * After the reset, every view field is null. This is why onResume and onStop check banner
     * before using it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The three requests are not ordered among themselves. Whichever response arrives first ends
     * the refresh indicator, and each response fills in only its own section.
     */
    private void initDatas(){
        initRefreshLayout();
        getBannerData();
        getWorldCupTypes();
        getHotVideotypes();
    }
    /**
     * Nested scrolling lets the refresh layout work with the scrolling content inside it.
     * Load-more is turned off, so only pull-to-refresh is available here.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                 // Runs the full load again, which also registers this listener again.
                 initDatas();
            }
        });
    }
    /**
     * Every success and failure callback calls this, so the refresh indicator stops whichever
     * request finishes.
     */
    private void finishRefreshLayout(){
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
    @Override
    public void onResume() {
        super.onResume();
        // banner is null before the view is injected and after onDestroyView, so the lifecycle
        // calls are forwarded only while it is bound.
        if (banner!=null){
            banner.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner!=null){
            banner.onStop();
        }
    }

    /**
     * A failed request, or a successful one with an empty or null list, leaves the current tabs
     * and pages unchanged. Only a non-empty list rebuilds them.
     */
    private void getWorldCupTypes() {
        mAnchorImpl.getWorldCupTypes(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
            }

            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                NetJsonBean<List<LiveWordCupType>> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<List<LiveWordCupType>>>() {
                }.getType());
                if (netJsonBean.isSuccess()) { // 请求数据返回成功.
                    List<LiveWordCupType> data = netJsonBean.getData();
                    if (data != null && data.size() > 0) {
                        types = data;
                        // Clearing first keeps the two lists the same length. For example, three
                        // types produce child fragments at positions 0, 1 and 2, each built from
                        // that type's id.
                        collectFragments.clear();
                        for (LiveWordCupType type : types) {
                            collectFragments.add(LiveCollectRootFragment.newInstance(type.getId()));
                        }
                        initViewPageAndIndicatior();
                    }
                }
            }
        }));

    }

    private void getBannerData() {
        new MyAccountInfoImpl().getBannreImageList(35, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
            }

            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                // The response is parsed with a plain Gson call. If the result or its data is
                // null, the banner is left in whatever state it was in.
                BannerImageList bannerImageList = new Gson().fromJson(result, BannerImageList.class);
                if (bannerImageList != null && bannerImageList.getData() != null) {
                    if (bannerImageList.getData().getWheelPlayImages().size() < 1) { // 没有轮播图
                        banner.setVisibility(View.GONE);
                    } else {
                        // Before the banner is shown and given the image list, it receives its
                        // aspect ratio and an 8-pixel corner radius.
                        banner.setDimensionRatio("h,355:195");
                        banner.setRound(8f);
                        banner.setVisibility(View.VISIBLE);
                        banner.setBannerList(bannerImageList.getData().getWheelPlayImages());
                    }
                }
            }
        }));

    }
    /**
     * If the request fails, the section title and grid are made visible with whatever content they
     * already have. If the request succeeds but returns no data, both are hidden.
     */
    private void getHotVideotypes() {
        mAnchorImpl.getHotVideoTypes(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onFault(String errMsg) {
                finishRefreshLayout();
                rvHotVideoTypes.setVisibility(View.VISIBLE);
                tvTitle1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                NetJsonBean<List<LiveVideoType>> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<List<LiveVideoType>>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().size() > 0) {
                    // The grid uses three columns, so for example seven categories fill three
                    // rows, and the last row holds one item.
                    rvHotVideoTypes.setLayoutManager(new GridLayoutManager(getActivity(),3));
                    BaseQuickAdapter quickAdapter = new BaseQuickAdapter<LiveVideoType, BaseViewHolder>(R.layout.item_live_video_type,netJsonBean.getData()) {
                        @Override
                        protected void convert(BaseViewHolder helper, LiveVideoType item) {
                            helper.setText(R.id.tvTitle, item.getTitle());
                            // The item's video count is followed by a fixed text suffix.
                            helper.setText(R.id.tvTotal, item.getTotal() + "个视频");
                            GlideUtil.setImg(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.rvVideoType), R.mipmap.default_icon);
                        }
                    };
                    rvHotVideoTypes.setAdapter(quickAdapter);
                    quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The category is read from the adapter's own data at the tapped
                            // position. Its title and id are then passed to the hot video screen.
                            LiveVideoType liveVideoType= (LiveVideoType) quickAdapter.getData().get(position);
                            HotLiveVideoActivity.start(getActivity(),liveVideoType.getTitle(),liveVideoType.getId());
                        }
                    });
                    quickAdapter.notifyDataSetChanged();
                    rvHotVideoTypes.setVisibility(View.VISIBLE);
                    tvTitle1.setVisibility(View.VISIBLE);
                }else{
                    rvHotVideoTypes.setVisibility(View.GONE);
                    tvTitle1.setVisibility(View.GONE);
                }
            }
        }));

    }




    /**
     * Runs each time a non-empty types list arrives. It creates a fresh pager adapter and tab
     * navigator, both of which read types and collectFragments.
     */
    private void initViewPageAndIndicatior() {
        // With this behaviour flag, only the fragment of the visible page is moved to the resumed
        // state, while the other pages' fragments stay started.
        FragmentPagerAdapter pageAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int position) {
                // Returns a fragment already created in getWorldCupTypes rather than building a
                // new one, so it depends on collectFragments being the same size as types.
                return collectFragments.get(position);
            }

            @Override
            public int getCount() {
                return types.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return types.get(position).getTitle();
            }
        };
        viewPage.setAdapter(pageAdapter);
        //缓存页面最小个数 就是缓存内存中的最小个数
        viewPage.setOffscreenPageLimit(1);
        // Each rebuild opens on the first type's page.
        viewPage.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // When adjust mode is off, each tab keeps its own width instead of sharing the strip's
        // width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size(); //返回要显示的标题的数量
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is a custom layout holding one image. The launcher icon is shown until
                // a selection callback loads the type's image URL.
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_video_types, null);
                ImageView rvImage = rootView.findViewById(R.id.rvImage);
                rvImage.setImageResource(R.mipmap.ic_launcher); //设置默认图
                simplePagerTitleView.setContentView(rootView);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab loads the type's selected-state image, and deselected
                        // tabs go back to its normal image. Both use default_icon as the fallback.
                        GlideUtil.setImg(getActivity(), types.get(index).getImgulrSelectd(),
                                rvImage, R.mipmap.default_icon);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        GlideUtil.setImg(getActivity(), types.get(index).getImgUrl(),
                                rvImage, R.mipmap.default_icon);
                    }

                    // Swipe progress is ignored, so the tab images change only when the selection
                    // itself changes.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page. The binding below keeps the
                        // tab strip in step when the user swipes instead.
                        viewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs, so selection is shown
                // only by the image swap.
                return null;
            }
        });
        tabView.setNavigator(commonNavigator);
        // The binding passes the pager's scroll and page-selection events to the tab strip, which
        // is what triggers onSelected and onDeselected.
        ViewPagerHelper.bind(tabView, viewPage);
    }

}
