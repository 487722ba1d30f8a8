/*
 * Shows two ranking tabs for a family in a bottom dialog 70 percent of the screen tall. The family
 * id is stored in the arguments and read back in init(), then passed to the intimacy ranking page
 * only. A ViewPager holds the two pages, and CustomMagicIndicator binds the tab titles to it.
 */
package com.beltavo.voicesdk.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicebase.widget.indicator.CustomMagicIndicator;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.fragment.FamilyRankingListFragment;
import com.beltavo.voicesdk.fragment.IntimateRankingListFragment;

import java.util.ArrayList;
import java.util.List;

public class FamilyRankingListDialog extends BaseDialogFragment {

    private CustomMagicIndicator rankingIndicator;
    private ViewPager rankingViewpager;
    private int familyId;

    /**
     * Public no-argument constructor for system re-creation; familyId then comes only from the
     * arguments.
     */
    public FamilyRankingListDialog() {
    }

    /**
     * The family id is kept in the arguments too, so a dialog re-created by the system (rotation,
     * process restore) reads it back in init.
     */
    public FamilyRankingListDialog(int familyId){
        this.familyId= familyId;
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", familyId);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Expects arguments to be set, as the int constructor does; the value is needed in
        // initData() to build the intimacy page.
        familyId = getArguments().getInt("familyId");
    }

    @Override
    protected int setDialogHeight() {
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_family_ranking_list;
    }

    @Override
    protected void initView(View rootView) {
        rankingIndicator = rootView.findViewById(R.id.rankingIndicator);
        rankingViewpager = rootView.findViewById(R.id.rankingViewpager);
    }

    @Override
    protected void initData() {
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // size: 0 is intimacy and 1 is the family ranking.
        List<String> tabList = new ArrayList<>();
        tabList.add("亲密榜");
        tabList.add("家族榜");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IntimateRankingListFragment(familyId));
        fragments.add(new FamilyRankingListFragment());
        // The child fragment manager ties the pages to this dialog.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen, and getItem
        // returns the instances built above.
        rankingViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Bound after the adapter is set, so the indicator works against the two pages and tab
        // titles.
        rankingIndicator.initIndicator(tabList,rankingViewpager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }
}
