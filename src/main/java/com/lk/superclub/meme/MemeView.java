/*
 * Builds a paged meme picker. It creates 29 memes named from the gif_name string array and splits
 * them into pages of 12. Each page becomes one MemeFragment, shown in a ViewPager with a circle
 * indicator that tracks and sets the current page. The constructor runs initData before initView
 * because the pager adapter and the circle count both read the fragments list. The hosting Context
 * must be a FragmentActivity, whose support FragmentManager holds the pages.
 */
package com.lk.superclub.meme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lk.superclub.meme.navigator.ScaleCircleNavigator;
import com.supperclub.lib_chatroom.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MemeView extends LinearLayout {

    private ViewPager mViewPager;

    private MagicIndicator magicIndicator;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private FragmentActivity context;

    private String[] names;

    private List<GifData> datas = new ArrayList<>();

    private List<List<GifData>> listData = new ArrayList<>();

    public MemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException if the view is inflated with any other kind of context.
        this.context = (FragmentActivity)context;

        initData();
        initView();

    }

    private void initView(){
        View view = inflate(getContext(), R.layout.view_meme, this);

        mViewPager = view.findViewById(R.id.view_pager);
        magicIndicator = view.findViewById(R.id.magic_indicator1);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context.getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);

        initMagicIndicator();
    }

    private void initData(){
        names = getResources().getStringArray(R.array.gif_name);

        // i runs from 1 to 29, giving meme_1/meme_gif_1 through meme_29/meme_gif_29; gif_name
        // needs at least 29 entries or names[i - 1] throws.
        for (int i = 1; i < 30; i++){
            datas.add(new GifData(names[i - 1], "meme_" + i, "meme_gif_" + i));
        }

        // 29 memes at 12 per page give three pages of 12, 12 and 5.
        listData = subListBySegment(datas,12);

        for(int i = 0; i < listData.size(); i++){
            // Each subList is a view backed by datas, so it is copied into a fresh ArrayList, the
            // type putParcelableArrayList accepts.
            ArrayList<GifData> list = new ArrayList<>();
            list.addAll(listData.get(i));
            fragments.add(MemeFragment.newInstance(list,i));

        }
    }

    private void initMagicIndicator(){
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        // One circle per page, three with the current data.
        scaleCircleNavigator.setCircleCount(fragments.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.DKGRAY);
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        // Binding lets the indicator follow page swipes, while the click listener above moves the
        // pager the other way.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Hands out the prebuilt fragments by position instead of creating new ones.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Splits data into consecutive chunks of pageSize, with a shorter last chunk when the size is
     * not a multiple. An empty list or a pageSize of zero or less yields one chunk holding data
     * itself. Chunks are subList views of data.
     */
    public List<List<GifData>> subListBySegment(List<GifData> data, int pageSize) {
        List<List<GifData>> list = new ArrayList<>();
        int listSize = data.size();
        if (listSize <= 0 || pageSize <= 0){
            list.add(data);
            return list;
        }
        // Ceiling division: 29 / 12 is 2, plus 1 for the remainder 5, gives 3 pages.
        int page = listSize / pageSize;
        if (listSize % pageSize != 0) {
            page = page + 1;
        }
        for (int i = 0; i < page; i++) {
            int fromIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize;
            // Clamps the last chunk, e.g. page 2 spans 24 to 29 instead of 24 to 36.
            if (toIndex > listSize) {
                toIndex = listSize;
            }
            list.add(data.subList(fromIndex, toIndex));
        }
        return list;
    }
}
