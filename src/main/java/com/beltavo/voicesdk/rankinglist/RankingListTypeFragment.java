/*
 * Shows one ranking type as three pages for the day, week and month lists. The type comes from the
 * arguments set by getInstance. Each pager position 0, 1 or 2 is passed on as the sub-type to
 * RankingListDataFragment, in the same order as SUB_TITLES.
 */
package com.beltavo.voicesdk.rankinglist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.R;

import java.util.Arrays;
import java.util.List;

/**
 * 一种榜单（type）下的日榜、周榜、月榜（subType 0/1/2）
 */
public class RankingListTypeFragment extends BaseFragment {

    /**
     * Its size sets the page count and its order maps each position to its tab title.
     */
    private static final List<String> SUB_TITLES = Arrays.asList("日榜", "周榜", "月榜");

    private CustomMagicIndicator indicator;
    private ViewPager viewPager;
    private int type;

    public static RankingListTypeFragment getInstance(int type) {
        RankingListTypeFragment fragment = new RankingListTypeFragment();
        Bundle bundle = new Bundle();
        // Saved under the key "type", which init reads back.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        if (getArguments() != null) {
            // When there are no arguments, type keeps its default of 0.
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ranking_list_type_vs;
    }

    @Override
    protected void initViews(View view) {
        indicator = view.findViewById(R.id.frlt_indicator);
        viewPager = view.findViewById(R.id.frlt_view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Reads the type field when the page is created rather than when the adapter is
                // built, so pages always get the value set in init.
                return RankingListDataFragment.getInstance(type, position);
            }

            @Override
            public int getCount() {
                return SUB_TITLES.size();
            }
        });
        indicator.initIndicator(SUB_TITLES, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
