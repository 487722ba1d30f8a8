/*
 * Hosts a CircleGroupFragment for the circle type passed in the intent, under a white, light
 * status bar. Type 3 gives the screen the picker title, and its fragment returns the chosen circle
 * as this activity's result; any other type shows the plain circle-list title.
 */
package com.briviria.live.ui.circle;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.StateUtils;

/**
 * 圈子列表
 */
public class CircleListActivity extends BaseActivity {
    public static final String CIRCLE_ITEM = "circle";
    public static final String CIRCLE_TYPE = "circleType";
    /**
     * Read from the CIRCLE_TYPE extra in getIntentData and defaults to 1 when the extra is absent;
     * 3 means choose a circle and return it.
     */
    private int mCircleType = 1;//3：选择圈子并返回结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
    }


    @Override
    protected void init() {
        if (mCircleType == 3)
            setTitle("选择圈子");
        else
            setTitle("圈子列表");
        initFragment();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            mCircleType = getIntent().getIntExtra(CIRCLE_TYPE, 1);
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // If the container already holds a fragment, for example one restored by the fragment
        // manager after the activity is recreated, a second one is not added.
        if (fragmentManager.findFragmentById(R.id.circle_list) != null)
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CircleGroupFragment contentPagerFragment = CircleGroupFragment.newInstance(mCircleType);
        transaction.add(R.id.circle_list, contentPagerFragment);
        transaction.commitAllowingStateLoss();
    }
}
