/*
 * Returns 0 as its layout id and leaves init empty.
 */
package com.briviria.live.ui.pushorder;

import com.briviria.live.base.BaseActivity;

public class MyPushOrderActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {

    }
}
