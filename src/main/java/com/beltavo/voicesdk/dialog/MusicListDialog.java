/*
 * Bottom sheet with two pages in a ViewPager and two text tabs kept in step with it. Tab clicks go
 * through changePage and swipes go through the page-change listener; both end in updateTab.
 * updateTab colors the current page's tab with the main color and the other tab gray.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.ColorUtil;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.fragment.MusicLibraryFragment;
import com.beltavo.voicesdk.fragment.SelectedMusicFragment;

/**
 * 房间音乐：第 0 页已点歌曲，第 1 页曲库
 */
public class MusicListDialog extends BaseDialogFragment {

    private TextView selectedTab;
    private TextView libraryTab;
    private ViewPager viewPager;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_music_list_vs;
    }

    @Override
    protected void initView(View view) {
        selectedTab = view.findViewById(R.id.dml_tab_selected);
        libraryTab = view.findViewById(R.id.dml_tab_library);
        viewPager = view.findViewById(R.id.dml_view_pager);
        // The child fragment manager makes the pages children of this dialog. With this behavior
        // only the visible page is resumed, and the hidden one stays paused.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The adapter asks for a page only when its fragment manager holds no fragment for
                // that position.
                return position == 0 ? new SelectedMusicFragment() : new MusicLibraryFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The pager starts at page 0 and the listener is not attached yet, so the tabs are colored
        // here for the first page.
        updateTab(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        selectedTab.setOnClickListener(v -> changePage(0));
        libraryTab.setOnClickListener(v -> changePage(1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTab(position);
            }
        });
    }

    /** 切换页面：0 已点，1 曲库 */
    public void changePage(int page) {
        // setCurrentItem also fires onPageSelected when the page changes, so updateTab can run
        // twice; the second run sets the same colors.
        viewPager.setCurrentItem(page);
        updateTab(page);
    }

    private void updateTab(int page) {
        selectedTab.setTextColor(ColorUtil.getColor(page == 0 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
        libraryTab.setTextColor(ColorUtil.getColor(page == 1 ? R.color.voice_sdk_main_color : R.color.voice_sdk_gray_99));
    }

    @Override
    protected int setDialogHeight() {
        // Height is 70% of the app screen height; for example, a 2000 px screen gives 1400 px.
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
