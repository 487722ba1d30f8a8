/*
 * Hosts SendProjectFragment in a container under the title bar.
 */
package com.briviria.live.ui.live;

import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;

/**
 * 发布推单：标题栏下承载 SendProjectFragment（选赛事、玩法、盘口后发布）。
 */
public class SendProjectActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_project;
    }

    @Override
    protected void init() {
        setTitle("发布推单");
        // The fragment is added only when the container is empty. After the activity is
        // re-created, the restored fragment is kept rather than a second one being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.send_project_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.send_project_container, new SendProjectFragment())
                    .commit();
        }
    }
}
