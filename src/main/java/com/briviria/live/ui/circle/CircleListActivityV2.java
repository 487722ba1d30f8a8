/*
 * Sets up the circle list screen. After the base activity setup it gives the screen a light status
 * bar on white, sets the page title, and makes the right-hand header text open the circle ranking
 * screen. It then places one CircleListFragmentV2, created with type 2, in the circle_list
 * container.
 */
package com.briviria.live.ui.circle;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.StateUtils;

public class CircleListActivityV2 extends BaseActivity {

    public static final String CIRCLE_TYPE = "circleType";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);

    }

    @Override
    protected void init() {
        setTitle("圈子列表");
        setTvRight("圈子排行");
        initFragment();
        mTvRight.setOnClickListener(v -> {
            Intent startIntent = new Intent(this, CircleRankActivity.class);
            startActivity(startIntent);
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    /**
     * Adding is skipped when the container already holds a fragment, as it does when the system
     * restores fragments after the activity is recreated. Adding again would stack a second list.
     * commitAllowingStateLoss lets the commit go ahead even after state has been saved.
     */
    private void initFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.circle_list) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.circle_list, CircleListFragmentV2.newInstance(2));
        fragmentTransaction.commitAllowingStateLoss();
    }
}
