/*
 * Hosts three child pages (circle list, follow ranking and hot ranking) in a ViewPager linked to a
 * TabLayout. onCreateView inflates the layout and binds the views. onActivityCreated then reads
 * the "types" argument, builds the pages and titles, wires the pager, and only after that
 * registers with EventBus. onDestroyView unbinds the views and unregisters. A sticky MessageEvent
 * with msgId 82 selects the third page, and every page change releases all GSYVideoManager videos.
 */
package com.briviria.live.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.briviria.live.R;
import com.briviria.live.utils.MessageEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子
 */
@Deprecated
public class CircleFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * fragments and titles are parallel lists, so index i of each describes the same page.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    /**
     * Stays 0 when no arguments are set.
     */
    private int types;
    private View view;

    private Context mContext;

    /**
     * Putting types in the arguments Bundle lets the framework restore it when it recreates the
     * fragment.
     */
    public static CircleFragment newInstance(int types) {
        CircleFragment fragment=new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if(getArguments()!=null){
            types = getArguments().getInt("types");
        }
        initFragment();
        initViewPager();
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initFragment(){
        // Clearing both lists first means a repeat call rebuilds the three pages instead of adding
        // three more.
        fragments.clear();
        titles.clear();
        fragments.add(CircleListFragment.newInstance(2));
        fragments.add(CircleRankingFragment.newInstance(3));
        fragments.add(CircleHotListFragment.newInstance());
        titles.add("     圈子列表     ");
        titles.add("     关注排行     ");
        titles.add("     热度排行     ");
    }

    private void initViewPager(){
        // With this behavior, only the visible page is resumed and the others stay at most
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // A limit of 2 keeps all three pages alive on either side of any selected page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any playing video whenever the user moves to another page.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs take their text from getPageTitle, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setViewPagerItem(int position){
        // Before the views are bound, or after reset, viewPager is null and the call is ignored.
        if(viewPager!=null)viewPager.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    /**
     * Being sticky, it also receives the latest MessageEvent posted before registration.
     * Registering after initViewPager ensures viewPager is set when that event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onJumpAppEvent(MessageEvent event){
        // 跳转到热度排行页
        if(event.getMsgId() == 82){
            setViewPagerItem(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tabLayout and viewPager, so setViewPagerItem does nothing after this point.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
