/*
 * Hosts a four-page tab pager above a closable banner ad, loads the banner images from the
 * network, and handles a sticky event that jumps to a given page. onCreateView binds the views,
 * and onActivityCreated fills the page lists, links the tabs to the pager, sets the adapter and
 * moves to page 1. It then requests the banner and registers for events. Each page change records
 * the index in the static currentItem, runs an advert check keyed by position, bolds the tab and
 * stops any playing video. onDestroyView clears the bindings, unregisters from EventBus and
 * disposes the banner request handler.
 */
package com.briviria.live.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.search.SearchHistoryActivity;
import com.briviria.live.ui.circle.publish.PublishingCircleActivity;
import com.briviria.live.ui.homepage.BannerImageAdapter;
import com.briviria.live.ui.homepage.ShowAdvert;
import com.briviria.live.ui.video.VideoListActivity;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCircleFragment extends Fragment {

    /**
     * Filled by the view injector in onCreateView and set to null by ButterKnife.reset in
     * onDestroyView. They are package-private so the injector can assign them.
     */
    TabLayout tabLayout;
    TextView publishBtn;
    ViewPager viewPager;
    ImageView iv_ht;
    ImageView iv_short_video;
    Banner banner;
    ImageView closeAd;
    FrameLayout adContent;

    /**
     * titles and fragments are parallel lists: the same index describes the same page, and the
     * pager adapter reads both by position.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so every instance shares it; holds the last page index passed to setViewPagerItem or
     * reported by onPageSelected.
     */
    public static int currentItem = 0;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();

    private Activity mContext;
    /**
     * Created lazily on the first page selection, after mContext has been set in
     * onActivityCreated.
     */
    private ShowAdvert showAdvert;

    public static HomeCircleFragment newInstance() {
        return new HomeCircleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_circle, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches the banner again each time the fragment is shown after being hidden.
        if (!hidden) getBannerImage();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // initFragment must run before initViewPager, because the adapter's getCount and getItem
        // read the lists it fills.
        initFragment();
        initTabLayout();
        initViewPager();
        getBannerImage();
        // The guard prevents a second register call for the same subscriber, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * The add order fixes the page indices 0 to 3 that showAdvert and onJumpAppEvent rely on.
     */
    private void initFragment() {
        fragments.add(MyCircleFragment.newInstance());
        fragments.add(CircleSquareFragment.newInstance(1));
        fragments.add(CircleGroupFragment.newInstance(2));
        fragments.add(CircleTopicFragment.newInstance());

        titles.add("我的");
        titles.add("广场");
        titles.add("圈子");
        titles.add("话题");

    }

    private void initViewPager() {
        // With this behavior only the visible page is resumed and the others stay started. getItem
        // returns the same stored instances rather than creating new pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // A limit of 4 covers all three neighbours of any page, so none of the four pages is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        // 监听页面切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HomeCircleFragment.currentItem = position;
                showAdvert(position);
                updateTabTextView(tabLayout.getTabAt(position), true);
                // Releases any video still playing on the page being left.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is already attached, so this move from page 0 to 1 also runs onPageSelected
        // and its advert check.
        setViewPagerItem(1);//默认显示第二个
    }

    /**
     * Maps the page index to an advert mark by adding 20 (page 2 gives 22); any index outside 0 to
     * 3 does nothing.
     */
    private void showAdvert(int position) {
        if (showAdvert == null) showAdvert = new ShowAdvert(mContext);
        if (position == 0)//我的
            showAdvert.checkShowAdvertMark(20);
        else if (position == 1)//广场
            showAdvert.checkShowAdvertMark(21);
        else if (position == 2)//圈子
            showAdvert.checkShowAdvertMark(22);
        else if (position == 3)//话题
            showAdvert.checkShowAdvertMark(23);
    }

    private void initTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        // The tab listener only switches bold on and off; the page itself is changed through
        // setupWithViewPager.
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
    }


    /**
     * Assumes the default tab views: child 0 of the TabLayout is the tab strip, and child 1 of
     * each tab view is its TextView. A tab built another way fails these casts.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isBold) {
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());
        TextView tabTextView = (TextView) tabView.getChildAt(1);
        //加粗选中的字体
        tabTextView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Does nothing before the views are bound or after reset; otherwise it records the index and
     * moves the pager.
     */
    public void setViewPagerItem(int item) {
        if (viewPager == null) return;
        HomeCircleFragment.currentItem = item;
        viewPager.setCurrentItem(item);
    }

    /**
     * Shared click handler for publishBtn, iv_ht and iv_short_video; ids outside the switch are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publishBtn:
                IntentStart.starLogin(mContext, PublishingCircleActivity.class);
                break;
            case R.id.iv_ht:
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
                break;
            case R.id.iv_short_video:
                Intent intent = new Intent(mContext, VideoListActivity.class);

                intent.putExtra("FROM",0);
                startActivity(intent);
                break;
        }
    }


    /**
     * Because the subscription is sticky, an event posted before registration is delivered as soon
     * as onActivityCreated registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        // The position is two numbers joined by "-": the home position, then the page in this
        // screen, both starting at 1.
        String position = event.getPosition();//首页位置-圈子位置
        if (TextUtils.isEmpty(position)) return;
        // Any parse or index error is swallowed, so a malformed position, such as one with no "-",
        // is ignored.
        try {
            String[] split = position.split("-");
            String firstItem = split[0];
            String secondItem = split[1];
            // Acts only when the home position is 4. For example, "4-3" gives 4 - 1 == 3, then
            // moves to page index 3 - 1 = 2.
            if (Integer.parseInt(firstItem) - 1 == 3) {//圈子界面
                setViewPagerItem(Integer.parseInt(secondItem) - 1);
                // Only a jump to page index 2 also posts a sticky MessageEvent with code 82.
                if (Integer.parseInt(secondItem) - 1 == 2)
                    EventBus.getDefault().postSticky(new MessageEvent(82));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);//反注册EventBus
        // Disposes the handler made by the latest getBannerImage call, the only one this field
        // holds.
        if (bannerImageOnSuccess != null) bannerImageOnSuccess.dispose();
    }

    /**
     * Bound to closeAd: hides the whole ad container, banner included.
     */
    public void onViewClicked() {
        adContent.setVisibility(View.GONE);
    }

    private OnSuccess bannerImageOnSuccess;

    /**
     * Builds a new handler on each call, stores it for onDestroyView, and requests the banner with
     * 23. A reply with no data or no image list changes nothing. A failed status toasts the server
     * message, and a fault toasts the error text.
     */
    public void getBannerImage() {
        bannerImageOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<BannerImage> bannerImageNetJsonBean = GsonTool.<NetJsonBean<BannerImage>>json2Bean(result, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (bannerImageNetJsonBean.isSuccess()) {
                    if (bannerImageNetJsonBean.getData() == null || bannerImageNetJsonBean.getData().getWheelPlayImages() == null)
                        return;
                    bannerViewInit(bannerImageNetJsonBean.getData().getWheelPlayImages());
                } else {
                    Toast.makeText(getContext(), bannerImageNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 23);
    }

    /**
     * Rebuilds the banner adapter and indicator from the given list and starts autoplay. A tap on
     * an item opens that image's event info through IntentStart.jumpEvent.
     */
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> images) {
        // An empty list hides the ad container. A non-empty reload shows it again even after
        // closeAd hid it.
        adContent.setVisibility(images.size() == 0 ? View.GONE : View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter(images));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(2);
        // banner的点击回调事件
        banner.setOnBannerListener((data, position) -> IntentStart.jumpEvent(getContext(), images.get(position).getEventInfo()));
        //开始轮播
        banner.start();
    }

}
