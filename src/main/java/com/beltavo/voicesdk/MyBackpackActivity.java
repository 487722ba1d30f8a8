/*
 * Fetches a list of title groups from the API when the screen starts and turns it into a tabbed
 * pager with one page per group. A status layout shows loading, then error, empty or content
 * depending on the reply. getTitleList starts the request, and its success callback hands a
 * non-empty list to loadUI, which builds the tab titles and pages in the same order. The request's
 * Subscription is stored so onDestroy can cancel it if it is still pending.
 */
package com.beltavo.voicesdk;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.TitleGroup;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.fragment.BackpackGiftListFragment;
import com.beltavo.voicesdk.fragment.MyBackpackFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MyBackpackActivity extends BaseActivity {

    private CustomMagicIndicator indicator;
    private ViewPager viewPager;
    private StatusViewLayout avrlStatusLayout;
    /**
     * Set by getTitleList and read only in onDestroy, which cancels the request if it is still
     * running.
     */
    private Subscription subscription;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_backpack;
    }

    @Override
    protected void init() {
        super.init();
        // super.init() runs first, and then the status bar is switched to light mode for this
        // screen.
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(View view) {
        indicator = view.findViewById(R.id.shopIndicator);
        viewPager = view.findViewById(R.id.shopViewpager);
        avrlStatusLayout = view.findViewById(R.id.avrl_status_layout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The only entry point for loading; nothing else on this screen calls getTitleList.
        getTitleList();
    }

    private void getTitleList() {
        // Loading is shown before the request starts, and each callback below then replaces it
        // with error, empty or content.
        avrlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        subscription = HttpRequest.getApiImpl().getTitleGroup(2)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<TitleGroup>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        avrlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<TitleGroup> titleGroups) {
                        // A null or empty list stops here with the empty state, so loadUI only
                        // ever gets at least one group.
                        if (ListUtils.isEmpty(titleGroups)) {
                            avrlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                            return;
                        }
                        avrlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                        loadUI(titleGroups);
                    }
                });
    }

    /**
     * Builds two lists that grow together, so tab i always names page i. For example, groups [A
     * type 6, B type 3] give tabs ["A", "B"] and pages [BackpackGiftListFragment,
     * MyBackpackFragment(3)]; every type other than 6 goes to MyBackpackFragment with its type
     * passed in.
     */
    private void loadUI(List<TitleGroup> titles) {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (TitleGroup title : titles) {
            titleList.add(title.getName());
            if (title.getType() == 6) {
                BackpackGiftListFragment backpackGiftListFragment = new BackpackGiftListFragment();
                fragments.add(backpackGiftListFragment);
            } else {
                MyBackpackFragment backpackFragment = new MyBackpackFragment(title.getType());
                fragments.add(backpackFragment);
            }
        }
        // The adapter returns the fragments built above instead of creating new ones in getItem.
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown is moved to the
        // resumed state.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // The indicator gets the title list together with the pager, after the pager already has
        // its adapter.
        indicator.initIndicator(titleList, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where the activity is destroyed before getTitleList has
        // assigned the field.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
