/*
 * Keeps immediate loading and turns off pull-to-refresh for the embedded page.
 */
package com.briviria.live.ui.fragment;

/**
 * 内嵌H5页面，视图建好就加载，不能下拉刷新。参数同 HtmlFragmentNoLazy。
 */
public class HtmlFragmentNoLazyNoRefresh extends HtmlFragmentNoLazy {

    @Override
    protected boolean enableRefresh() {
        return false;
    }
}
