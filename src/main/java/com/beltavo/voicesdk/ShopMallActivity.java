/*
 * Shows the shop as a tabbed pager. getTitleList asks the server for title groups of kind 1 and
 * moves the status layout through loading, error, empty or content. On content, loadUI builds one
 * ShopListFragment per group, in list order, and binds the pager and indicator with matching
 * titles. The status layout's reload action repeats the same request, and the title bar's right
 * icon opens the backpack.
 */
package com.beltavo.voicesdk;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.model.TitleGroup;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.fragment.ShopListFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 商城
 */
public class ShopMallActivity extends BaseActivity {

    private TitleBar shopTitle;
    private CustomMagicIndicator shopIndicator;
    private ViewPager shopViewpager;
    private StatusViewLayout avrlStatusLayout;
    private Subscription subscription;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_mall;
    }

    @Override
    protected void init() {
        super.init();
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(View view) {
        shopTitle = (TitleBar) view.findViewById(R.id.shopTitle);
        shopIndicator = (CustomMagicIndicator) view.findViewById(R.id.shopIndicator);
        shopViewpager = (ViewPager) view.findViewById(R.id.shopViewpager);
        avrlStatusLayout = view.findViewById(R.id.avrl_status_layout);
    }

    @Override
    protected void initData() {
        getTitleList();
    }

    @Override
    protected void initListener() {
        shopTitle.setOnRightIconButtonClickListener(v -> {
            startBackpack();
        });
        avrlStatusLayout.setOnReloadListener(this::getTitleList);
    }

    public void startBackpack() {
        // When the LoginManager guest check returns true, the backpack screen is not opened.
        if (LoginManager.getInstance().isGuestAndLogin(this)) {
            return;
        }
        startActivity(new Intent(this, MyBackpackActivity.class));
    }

    private void getTitleList() {
        avrlStatusLayout.showStatus(StatusViewLayout.STATUS_LOADING);
        // Each call, reloads included, replaces this field, so onDestroy unsubscribes only the
        // latest request.
        subscription = HttpRequest
                .getApiImpl()
                .getTitleGroup(1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<TitleGroup>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        avrlStatusLayout.showStatus(StatusViewLayout.STATUS_ERROR);
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<TitleGroup> t) {
                        // An empty result shows the empty state and leaves the pager untouched.
                        if (ListUtils.isEmpty(t)) {
                            avrlStatusLayout.showStatus(StatusViewLayout.STATUS_EMPTY);
                        } else {
                            avrlStatusLayout.showStatus(StatusViewLayout.STATUS_CONTENT);
                            loadUI(t);
                        }
                    }
                });
    }

    private void loadUI(List<TitleGroup> titleGroups) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are filled in the same loop, so index i in each refers to the same
        // group. For example, groups A and B give tabs A and B over pages 0 and 1.
        for (TitleGroup group : titleGroups) {
            titles.add(group.getName());
            fragments.add(new ShopListFragment(group.getType()));
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state. The adapter returns the prebuilt instances rather than creating new ones per
        // position.
        shopViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The indicator receives the same titles list, one title per page of the pager.
        shopIndicator.initIndicator(titles, shopViewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending title request so its callbacks do not touch views after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
