/*
 * Shows a user's fans, follows and fan groups as three tabs over a ViewPager. init builds the
 * pager with plain tab titles and then requests the counts. A successful reply rewrites the titles
 * with the counts and notifies the adapter, so the tabs relabel without the fragments being
 * rebuilt. An EventBus event with id 29 repeats the request, and the subscription lasts from
 * onCreate to onDestroy.
 */
package com.briviria.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.FansCountBean;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.fragment.FansGroupListFragment;
import com.briviria.live.ui.fragment.FollowListFragment;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFollowActivity extends BaseActivity {

    /**
     * Package-private so the injector can assign these views directly.
     */
    TabLayout tabLayout;
    ImageView iv_ht;
    public List<Fragment> mFragments = new ArrayList<>();
    ViewPager mViewPager;
    private final List<String> titles = new ArrayList<>();
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private FragmentPagerAdapter mAdapter;

    /**
     * 跳转页面
     * @param context
     */
    public static void jumpUserRelationship(Context context) {
        if (!SignOutUtil.getIsLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, UserFollowActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    protected void init() {
        iv_ht.setOnClickListener(v -> finish());
        initViewPager();
        queryCount();
    }
    //从服务端拿到数据
    private void queryCount() {
        mAnchorImpl.queryAttentionCount(new OnSuccess(this,new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                    // The TypeToken keeps the generic type argument of NetJsonBean<FansCountBean>
                    // for Gson.
                    NetJsonBean<FansCountBean> netJsonBean = GsonTool.json2Bean(result,
                            new TypeToken<NetJsonBean<FansCountBean>>(){}.getType());
                    if (netJsonBean.isSuccess()){
                        // Titles are cleared and re-added in mFragments order because getPageTitle
                        // reads titles by pager position.
                        titles.clear();
                        // Counts above 999 show as "999+", so 1200 fans gives "999+" in the
                        // parentheses and 42 gives "42".
                        titles.add("粉丝(" + (netJsonBean.getData().getFans() > 999 ? "999+" : netJsonBean.getData().getFans()) + ")");
                        titles.add("关注(" + (netJsonBean.getData().getAttention() > 999 ? "999+" : netJsonBean.getData().getAttention()) + ")");
                        titles.add("粉丝团(" + (netJsonBean.getData().getGroup() > 999 ? "999+" : netJsonBean.getData().getGroup()) + ")");
                        // Makes the TabLayout bound in initViewPager read the page titles again.
                        mAdapter.notifyDataSetChanged();
                    }
            }
            @Override
            public void onFault(String fault) {
            }
        }));
    }

    private void initViewPager() {
        // Arguments 2 and 1 line up with the first two titles, so this order decides which list
        // each tab shows.
        mFragments.add(FollowListFragment.newInstance(2));
        mFragments.add(FollowListFragment.newInstance(1));
        mFragments.add(new FansGroupListFragment());
        titles.add("粉丝");
        titles.add("关注");
        titles.add("粉丝团");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible fragment reaches RESUMED,
        // and its neighbours stop at STARTED.
        mViewPager.setAdapter(mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        // Tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMsgId()) {
            case 29:
                queryCount();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_follow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
