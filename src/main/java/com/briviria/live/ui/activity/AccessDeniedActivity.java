/*
 * A dead-end screen telling the user the service is unavailable in their region; the exit button
 * and Back both close every activity in the task through finishAffinity.
 */
package com.briviria.live.ui.activity;

import android.widget.TextView;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;

/**
 * 地区限制：服务端返回 illegal_area_visit 时打开，告知当前地区无法使用，只能退出。
 */
public class AccessDeniedActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access_denied;
    }

    @Override
    protected void init() {
        TextView tvTips = findViewById(R.id.tv_tips);
        tvTips.setText("抱歉，当前地区暂不提供服务");
        findViewById(R.id.tv_exit).setOnClickListener(v -> finishAffinity());
    }

    /**
     * Overriding Back keeps the user from returning to the screen underneath.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
