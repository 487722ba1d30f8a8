/*
 * Inherits lazy loading from HtmlFragment and turns off pull-to-refresh as well.
 */
package com.briviria.live.ui.fragment;

/**
 * 内嵌H5页面，第一次显示时才加载，不能下拉刷新。参数同 HtmlFragmentNoLazy。
 */
public class HtmlNoRefreshFragment extends HtmlFragment {

    @Override
    protected boolean enableRefresh() {
        return false;
    }
}
