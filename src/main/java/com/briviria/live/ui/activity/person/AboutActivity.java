/*
 * Shows the about screen. It sets up a white status bar with light styling, sets the title, fills
 * in the formatted app version name, and shows an environment label chosen from
 * Constants.SYSTEM_ENVIRONMENT.
 */
package com.briviria.live.ui.activity.person;

import android.os.Bundle;
import android.widget.TextView;

import com.example.jasonutil.util.UtilTool;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.StateUtils;

/**
 * @description 关于
 */
public class AboutActivity extends BaseActivity {

    TextView tvVersion;
    TextView tv_system_environment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        setBar(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.about1));
        // version_name is a format pattern whose placeholder takes UtilTool's version name; for
        // example, a pattern with one %s and a version of 1.2 yields the pattern text with 1.2
        // inserted.
        String version = String.format(getString(R.string.version_name), UtilTool.getVersionName(this));
        tvVersion.setText(version);
        
        // Only the value 2 shows a label; 1 and every other value set empty text, so the line is
        // blank in those builds.
        if (1 == Constants.SYSTEM_ENVIRONMENT) {
            
            tv_system_environment.setText("");
            
        } else if (2 == Constants.SYSTEM_ENVIRONMENT) {
            
            tv_system_environment.setText("灰度环境测试包");
            
        } else {
            
            tv_system_environment.setText("");
            
        }
    }

}
