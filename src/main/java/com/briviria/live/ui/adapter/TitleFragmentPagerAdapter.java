/*
 * Supplies a pager with a fixed list of fragments and, optionally, a parallel array of tab titles.
 * The adapter holds the same list and array objects it is given rather than its own copies.
 */
package com.briviria.live.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * 当前页面，和页面标题
     */
    private List<Fragment> mFragmentList;
    private String[] titles;

    public TitleFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.titles = titles;
    }
    public TitleFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end of the list falls back to the first fragment instead of
        // indexing out of range.
        return position < mFragmentList.size() ? mFragmentList.get(position) : mFragmentList.get(0);
    }

    /**
     * 这方法，返回对应位置的标题
     *
     * @param position 位置
     * @return 标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by position, so when titles are given the array needs at least as many
        // entries as there are fragments. Without titles (the second constructor, or an empty
        // array) every page has a null title.
        if(titles!=null && titles.length>0) return titles[position];
        return null;
    }
}
