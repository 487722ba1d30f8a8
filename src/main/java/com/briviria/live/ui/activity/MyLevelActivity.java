/*
 * My-level H5 page: initIntent still reads the standard extras, then replaces the title and builds
 * the URL with the current token appended.
 */
package com.briviria.live.ui.activity;

import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

/**
 * 我的等级（H5）。
 */
public class MyLevelActivity extends HtmlActivity {

    @Override
    public void initIntent() {
        super.initIntent();
        html_title = "我的等级";
        html5Url = Constants.BASE_URL_H5 + "mylevel?token=" + SignOutUtil.getToken();
    }
}
