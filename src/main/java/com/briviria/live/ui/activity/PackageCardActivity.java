/*
 * Card-wallet screen: sets the title and a right-hand text button that opens CardUseHistory, then
 * puts a CardFragment built with 1 into fl_container.
 */
package com.briviria.live.ui.activity;

import android.view.View;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.fragment.CardFragment;
import com.briviria.live.utils.IntentStart;

/**
 * 我的卡包：显示卡券列表（CardFragment），右上角进入使用记录。
 */
public class PackageCardActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_card;
    }

    @Override
    protected void init() {
        setTitle("我的卡包");
        setTvRight("使用记录");
        mTvRight.setOnClickListener(v -> IntentStart.star(this, CardUseHistory.class));
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the change not being restored with that state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new CardFragment(1))
                .commitAllowingStateLoss();
    }
}
