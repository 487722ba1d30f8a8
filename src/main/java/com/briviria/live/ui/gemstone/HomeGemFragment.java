/*
 * Hosts a two-page pager, with an LQBFragment on page 0 and a GemsNewFragment on page 1. Two text
 * tabs above it change colour, and the background changes, to follow the selected page.
 * onCreateView binds the views; onActivityCreated then builds the pager, selects page 0 and
 * registers on the default EventBus. onDestroyView clears the bindings and unregisters. A sticky
 * jump event whose main position is 2 switches to the second page.
 */
package com.briviria.live.ui.gemstone;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.utils.GradientColorTextView;
import com.briviria.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGemFragment extends Fragment {
    ViewPager viewPager;
    ImageView ivBg;
    GradientColorTextView tvLQB;
    TextView tvGem;
    ImageView lqbHome;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_gem, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        initViewPager();
        // changeTab is called directly because setCurrentItem(0) on a pager already at 0 does not
        // fire onPageSelected.
        viewPager.setCurrentItem(0);
        changeTab(0);
        // The isRegistered guard stops a repeated onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, the last posted jump event is delivered as soon as
     * register runs, so a jump posted before this fragment existed still takes effect.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpAppEvent(MessageEvent.JumpAppPositionEvent event) {
        String position = event.getPosition();
        if (!TextUtils.isEmpty(position)) {
            try {
                // Position is read as main-sub: "2-1" gives main 2 and moves to page 1. "2" alone
                // throws on pStr[1], and a non-numeric main throws in parseInt; both are caught
                // and only printed.
                String[] pStr = position.split("-");
                String mainPosition = pStr[0];
                String subPosition = pStr[1];
                if (Integer.parseInt(mainPosition) == 2) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                        changeTab(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible child reach the resumed
        // state. Any index other than 0 yields the gem page.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return LQBFragment.newInstance();
                } else {
                    return GemsNewFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // A limit of 2 with only two pages keeps both children alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab taps only move the pager; the onPageSelected call that follows does the recolouring.
        tvLQB.setOnClickListener(view -> {
            viewPager.setCurrentItem(0);
        });
        tvGem.setOnClickListener(view -> {
            viewPager.setCurrentItem(1);
        });

        lqbHome.setOnClickListener(view -> {
            // Posts message id 600, which LQBFragment.onMessageEvent takes as a cue to rebuild its
            // view.
            EventBus.getDefault().post(new MessageEvent(600));
        });

        viewPager.setCurrentItem(0);
    }

    /**
     * Position 0 gives the first tab a three-stop blue gradient, loads a white background and
     * shows the home icon. Any other position dims the first tab to a translucent white pair,
     * loads the gem background image and hides the icon.
     */
    private void changeTab(int position) {
        if (position == 0) {
            tvLQB.setTextColor(new int[]{0xFF05BFFD, 0xFF007FFD, 0xFF007FFD});
            Glide.with(HomeGemFragment.this).load(R.color.white).into(ivBg);
            tvGem.setTextColor(Color.parseColor("#4B4B4B"));
            lqbHome.setVisibility(View.VISIBLE);
        } else {
            tvLQB.setTextColor(new int[]{0x79FFFFFF, 0x79FFFFFF});
            Glide.with(HomeGemFragment.this).load(R.mipmap.gem_bg).into(ivBg);
            tvGem.setTextColor(getResources().getColor(R.color.white));
            lqbHome.setVisibility(View.GONE);
        }
    }

}
