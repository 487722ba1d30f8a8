/*
 * Event calendar screen: one tab per sport type sent by the server, each holding an EventFragment
 * for that type over the shared date list, with an ad banner above the tabs. initViewsData starts
 * two independent requests. The event-times reply builds the titles and pages and then registers
 * for EventBus, while the banner reply fills the carousel and shows or hides its container. A
 * sticky jump event selects a tab, and onDestroyView unregisters and disposes both callbacks. A
 * failed event request switches the page to an error state, and its reload button repeats both
 * requests.
 */
package com.briviria.live.ui.event;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.DateList;
import com.briviria.live.modle.response.ScheduleEventTimeResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.homepage.BannerImageAdapter;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事日历
 */
public class EventCalendarFragment extends BaseFragment {

    /**
     * These are package-private so the view injector in this package can assign and clear them.
     */
    TabLayout tabLayout;
    ViewPager2 mViewPager;
    Banner banner;
    ImageView closeAd;
    FrameLayout adContent;

    /**
     * Tab order comes from this list; mTitles and fragments are rebuilt to the same length and
     * order.
     */
    private List<ScheduleEventTimeResp.EventTypeList> mEventTypeList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<DateList> mDateList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter fragmentPagerAdapter;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess calendarEventTimesOnSuccess;
    private OnSuccess bannerImageOnSuccess;
    /**
     * Maps event type codes from the server, -2 through 11, to tab labels. A code missing from the
     * map gives a null title.
     */
    private Map<Integer, String> eventType = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_type;
    }

    @Override
    protected void initViews() {
        addEventType();
        initReload();
    }

    private void initReload() {
        setReloadInterface(new ReloadInterface() {
            @Override
            public void reloadClickListener() {
                // The loading dialog shown here is closed by closeDialog in onFault or at the end
                // of onSuccess.
                showDialog();
                initViewsData();
            }
        });
    }

    private void addEventType() {
        eventType.put(-2, "全部");
        eventType.put(-1, "热门");
        eventType.put(0, "其他");
        eventType.put(1, "足球");
        eventType.put(2, "棒球");
        eventType.put(3, "桌球");
        eventType.put(4, "网球");
        eventType.put(5, "篮球");
        eventType.put(6, "橄榄球");
        eventType.put(7, "排球");
        eventType.put(8, "羽毛球");
        eventType.put(9, "电竞");
        eventType.put(10, "赛车");
        eventType.put(11, "娱乐");
    }

    @Override
    protected void initViewsData() {
        getEventData();
        getBannerImage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The banner is fetched again each time the fragment becomes visible, not only when it
            // is created.
            getBannerImage();
        }
    }

    public void onViewClicked() {
        adContent.setVisibility(View.GONE);
    }

    private void initMagic() {
        fragmentPagerAdapter = new ViewPagerAdapter(this);
        mViewPager.setAdapter(fragmentPagerAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, mViewPager, (tab, position) -> tab.setText(mTitles.get(position)));
        mediator.attach();
    }

    /**
     * EventBus also delivers sticky events when a subscriber registers. Registration happens only
     * after the tabs are built, so a jump posted earlier still has pages to select.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                // The position has the form top-child, both 1-based. "2-3" passes the check (2 - 1
                // == 1) and selects page index 2. A value with no dash, or with a part that is not
                // a number, throws and is caught, and the page stays unchanged.
                String[] split = position.split("-");
                String topPosition = split[0];
                String childPosition = split[1];
                if (Integer.parseInt(topPosition) - 1 == 1) {
                    setViewPagerItem(Integer.parseInt(childPosition) - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setViewPagerItem(int position) {
        // Does nothing while the pager field is still null.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens only in the event reply, which may never have arrived, so the check
        // avoids unregistering a subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (calendarEventTimesOnSuccess != null) {
            calendarEventTimesOnSuccess.dispose();
        }
    }

    private void getEventData() {
        calendarEventTimesOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorMsg) {
                // A failed request does not register for EventBus, so jump events wait until a
                // reload gets a reply.
                changeErrorPageIv(R.mipmap.nodata_calendar);
                changePageState(PageState.ERROR);
                closeDialog();
            }

            @Override
            public void onSuccess(String successJson) {
                NetJsonBean<ScheduleEventTimeResp> tipsBean = GsonTool.json2Bean(successJson, new TypeToken<NetJsonBean<ScheduleEventTimeResp>>() {
                }.getType());
                if (tipsBean.isSuccess()) {
                    changePageState(PageState.NORMAL);
                    ScheduleEventTimeResp data = tipsBean.getData();
                    mEventTypeList.clear();
                    mEventTypeList.addAll(data.getEventTypeList());
                    mDateList.clear();
                    mDateList.addAll(data.getDateList());
                    mTitles.clear();
                    // The lists are cleared first, so a reload replaces the tabs instead of adding
                    // to them.
                    fragments.clear();
                    for (ScheduleEventTimeResp.EventTypeList type : mEventTypeList) {
                        int eventType = type.getEventType();
                        // The outer class name is needed here because the local int eventType
                        // hides the map field.
                        mTitles.add(EventCalendarFragment.this.eventType.get(eventType));
                        fragments.add(EventFragment.newInstance(eventType, mDateList));
                    }
                    // initMagic creates a new adapter and mediator on every successful reply, so
                    // each reload re-creates the pager's pages.
                    initMagic();
                } else {
                    changeErrorPageIv(R.mipmap.nodata_calendar);
                    changePageState(PageState.ERROR);
                }
                closeDialog();
                // Registration happens whether or not the reply reported success, and the
                // isRegistered check keeps later replies from registering twice.
                if (!EventBus.getDefault().isRegistered(EventCalendarFragment.this)) {
                    EventBus.getDefault().register(EventCalendarFragment.this);
                }
            }
        });
        mAnchorImpl.getCalendarEventTimes(calendarEventTimesOnSuccess);
    }

    private void getBannerImage() {
        // The previous callback is disposed before the field is overwritten, because
        // onHiddenChanged can start a new request while one is still pending.
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        bannerImageOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String successJson) {
                Log.e("bannerImageOnSuccess", "" + successJson);
                NetJsonBean<BannerImage> tipsBean = GsonTool.json2Bean(successJson, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (tipsBean.isSuccess()) {
                    if (tipsBean.getData() != null && tipsBean.getData().getWheelPlayImages() != null) {
                        bannerViewInit(tipsBean.getData().getWheelPlayImages());
                    }
                } else
                    Toast.makeText(getContext(), tipsBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 22);
    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> wheelPlayImages) {
        // An empty image list hides the whole ad area. Any images show it again, even if the close
        // icon hid it earlier.
        if (wheelPlayImages.size() == 0) {
            adContent.setVisibility(View.GONE);
        } else {
            adContent.setVisibility(View.VISIBLE);
        }
        banner.setAdapter(new BannerImageAdapter(wheelPlayImages));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColorRes(R.color.alivc_common_font_red);
        banner.setIndicatorNormalColorRes(R.color.white);
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // The click handler reads from the list passed in, so position indexes the same images the
        // adapter displays.
        banner.setOnBannerListener((data, position) ->
                IntentStart.jumpEvent(getContext(), wheelPlayImages.get(position).getEventInfo())
        );
        banner.start();
    }

    private class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is created from mEventTypeList at the requested index. getItemCount reads
            // fragments, which getEventData fills to the same length as mEventTypeList.
            return EventFragment.newInstance(mEventTypeList.get(position).getEventType(), mDateList);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
