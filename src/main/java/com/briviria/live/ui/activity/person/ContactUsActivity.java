/*
 * Opens the contact page by reusing HtmlActivity and only setting its title and a URL under
 * BASE_URL_H5.
 */
package com.briviria.live.ui.activity.person;

import com.briviria.live.utils.Constants;
import com.briviria.live.ui.activity.HtmlActivity;

/**
 * 联系我们（H5）。
 */
public class ContactUsActivity extends HtmlActivity {

    @Override
    public void initIntent() {
        super.initIntent();
        html_title = "联系我们";
        html5Url = Constants.BASE_URL_H5 + "contactus";
    }
}
