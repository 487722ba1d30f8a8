/*
 * Hosts a tab strip over a ViewPager2 of four list pages. onCreateView inflates the layout, binds
 * the pager and tab views through ButterKnife and registers with EventBus. onActivityCreated then
 * builds the pages, which needs those bound views, and logs an analytics event. Changing page
 * stops all GSY video playback, and the EventBus registration is dropped in onDestroy.
 */
package com.briviria.live.ui.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.briviria.live.R;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.live.bean.HotAnchorListInfo;
import com.briviria.live.utils.MessageEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLiveQLRootFragment extends Fragment {


    private Context mContext;
    private View view;
    @InjectView(R.id.natureViewPager)
    ViewPager2 natureViewPager;
    @InjectView(R.id.natureTableLayout)
    TabLayout natureTableLayout;

    /**
     * Tab titles are matched to the pages in nativeFragments by index, so both must keep the same
     * length and order.
     */
    private String[] strings = new String[]{"全部","热门","足球","篮球"};
    /**
     * Owned by this fragment and refilled by initViewPager; the adapter hands out these same
     * instances by position.
     */
    private final List<Fragment> nativeFragments = new ArrayList<>();
    private BaseQuickAdapter hotAnchorAdapter;
    private List<HotAnchorListInfo.Data.AnchorInfoList> hotAnchorlist = new ArrayList<>();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();


    public static NewLiveQLRootFragment newInstance() {
        return new NewLiveQLRootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_ql_root, container, false);
        ButterKnife.inject(this, view);
        // The check avoids a second register, which EventBus rejects, when the view is recreated
        // while this fragment instance and its registration live on until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getContext is non-null here because the fragment is attached to its activity at this
        // point.
        mContext = getContext();
        iniView();
        MobclickAgent.onEvent(getActivity(), "live_room_qingliu");
    }

    private void iniView() {
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initViewPager() {
        // Cleared first so a repeated call does not append a second set of four pages.
        nativeFragments.clear();
        // One list page per tab; the argument is the category passed to the list
        nativeFragments.add(new NewLiveQLRootListFragment(0));
        nativeFragments.add(new NewLiveQLRootListFragment(99));
        nativeFragments.add(new NewLiveQLRootListFragment(1));
        nativeFragments.add(new NewLiveQLRootListFragment(2));
        natureViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return nativeFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return nativeFragments.size();
            }
        });
        // With four pages, a limit of three keeps every page alive once created, so a list keeps
        // its state when its tab is left.
        natureViewPager.setOffscreenPageLimit(3);
        natureViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stops any video started in the page being left so playback does not continue off
                // screen.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // attach links tab selection to pager position and creates one tab per adapter item,
        // titling each from strings.
        new TabLayoutMediator(natureTableLayout, natureViewPager, ((tab, position) -> {
            tab.setText(strings[position]);
        })).attach();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events with other ids are ignored; delivery happens on the main thread.
        if (event.getMsgId() == 80) {
            Log.e("MAIN", "MAIN");
        }
    }


}
