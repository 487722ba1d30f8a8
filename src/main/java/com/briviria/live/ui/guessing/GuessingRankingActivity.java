/*
 * Reuses the shared HTML activity for the guessing ranking page. After the superclass reads the
 * intent, it replaces the title and sets an H5 address that carries the current login token as a
 * query parameter.
 */
package com.briviria.live.ui.guessing;

import com.briviria.live.utils.Constants;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.ui.activity.HtmlActivity;

/**
 * 竞猜排行榜（H5）。
 */
public class GuessingRankingActivity extends HtmlActivity {

    @Override
    public void initIntent() {
        super.initIntent();
        html_title = "竞猜排行榜";
        html5Url = Constants.BASE_URL_H5 + "guessranking?token=" + SignOutUtil.getToken();
    }
}
