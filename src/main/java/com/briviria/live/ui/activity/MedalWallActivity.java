/*
 * Medal-wall H5 page: initIntent still reads the standard extras, then replaces the title and
 * builds the URL with the current token appended.
 */
package com.briviria.live.ui.activity;

import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;

/**
 * 勋章墙（H5）。
 */
public class MedalWallActivity extends HtmlActivity {

    @Override
    public void initIntent() {
        super.initIntent();
        html_title = "勋章墙";
        html5Url = Constants.BASE_URL_H5 + "medalwall?token=" + SignOutUtil.getToken();
    }
}
