/*
 * Opens the H5 mall inside HtmlActivity. When the user is logged in, the token is appended to the
 * mall URL.
 */
package com.briviria.live.ui.mall;

import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.ui.activity.HtmlActivity;

/**
 * 商城首页（H5商城，已登录时带上token）。
 */
public class MallActivity extends HtmlActivity {

    @Override
    public void initIntent() {
        // super runs first, so the title and URL assigned here replace any values it set.
        super.initIntent();
        html_title = "商城";
        html5Url = SignOutUtil.getIsLogin() ? Constants.MALL_URL_H5 + SignOutUtil.getToken() : Constants.MALL_URL_H5;
    }
}
