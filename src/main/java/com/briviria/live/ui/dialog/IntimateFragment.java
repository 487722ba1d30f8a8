/*
 * Shows either an anchor's own intimacy-group member list or two tabbed rank lists, chosen by the
 * type argument. newInstance packs the type, anchor id, member count text and anchor name into
 * arguments. initArguments unpacks them, and initViews builds the chosen layout on the views the
 * injector sets. The back icon asks the parent FamilyDialog to swap in a FamilyFragment for the
 * same anchor.
 */
package com.briviria.live.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.ui.adapter.TitleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
*  type
* 1 我的亲密团   默认
* 2 亲密团排行榜
* */
public class IntimateFragment extends BaseFragment {


    /**
     * Package-private so the ButterKnife injector in this package can assign them.
     */
    RelativeLayout contributeForFragment;
    ContributeTabLayout contributeTabLayout;
    ViewPager contributeViewPager;
    TextView tvTitle;
    ImageView ivBack;


    private int type = 1;
    private String anchorId;
    private String memberNum;
    private String anchorName;

    public IntimateFragment() {
    }

    public static IntimateFragment newInstance(int type, String anchorId, String memberNum, String anchorName) {

        IntimateFragment fragment = new IntimateFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("anchorId", anchorId);
        args.putString("memberNum", memberNum);
        args.putString("anchorName", anchorName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null ) {
            // A missing type falls back to 1, and missing strings stay null.
            type = arguments.getInt("type", 1);
            anchorId = arguments.getString("anchorId");
            memberNum = arguments.getString("memberNum");
            anchorName = arguments.getString("anchorName");
        }
    }

    /**
     * Needs all five view fields set before it runs. A type other than 1 or 2 matches neither
     * branch, so the views keep their layout visibility and no child fragment or adapter is added.
     */
    @Override
    protected void initViews() {
        // On click, the parent fragment must be a FamilyDialog, or the cast throws
        // ClassCastException.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FamilyDialog)getParentFragment()).switchFragment(FamilyFragment.newInstance(anchorId,anchorName),"FamilyFragment");
            }
        });
        //根据类型初始化fragment
        if (type == 1){
            // Type 1 uses the plain container instead of the pager, holding one member list. With
            // anchorName "A" the title reads "A的亲密团".
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(anchorName + "的亲密团");
            contributeForFragment.setVisibility(View.VISIBLE);
            contributeTabLayout.setVisibility(View.GONE);
            contributeViewPager.setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction().add(R.id.contribute_for_fragment,MemberListFragment.newInstance(0,anchorId,memberNum)).commit();
        }else if (type == 2){
            contributeTabLayout.setVisibility(View.VISIBLE);
            contributeViewPager.setVisibility(View.VISIBLE);


            tvTitle.setVisibility(View.GONE);
            contributeForFragment.setVisibility(View.GONE);
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Rank list types 1 and 2 here, in the same order as the two titles below.
            fragments.add(IntimateRankListFragment.newInstance(1,anchorId));
            fragments.add(IntimateRankListFragment.newInstance(2,anchorId));
            List<String> titles = new ArrayList<>();
            titles.add("人气榜");
            titles.add("贡献榜");

            TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments);
            contributeViewPager.setAdapter(adapter);
        
            contributeTabLayout.setTextSize(16);
            contributeTabLayout.setSelectColor(Color.parseColor("#00C680"));
            contributeTabLayout.setupWithViewPager(contributeViewPager);
            contributeTabLayout.initViewTabs(titles);
            // With only two pages, a limit of one keeps both pages alive.
            contributeViewPager.setOffscreenPageLimit(1);
            

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intinate;
    }


    


}
