/*
 * Hosts the stream channel page: sets the title and places a NewLiveQLRootFragment instance into
 * fl_container with a state-loss-tolerant commit. The activity holds no other state.
 */
package com.briviria.live.ui.activity;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.ui.activity.live.NewLiveQLRootFragment;

/**
 * 清流直播：单独打开直播页的“清流”频道。
 */
public class QlLiveActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ql_live;
    }

    @Override
    protected void init() {
        setTitle("清流直播");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, NewLiveQLRootFragment.newInstance())
                .commitAllowingStateLoss();
    }
}
