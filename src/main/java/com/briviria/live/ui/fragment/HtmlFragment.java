/*
 * Turns on lazy loading, so the page URL loads in onResume instead of onCreateView.
 */
package com.briviria.live.ui.fragment;

/**
 * 内嵌H5页面，第一次显示时才加载，可下拉刷新。参数同 HtmlFragmentNoLazy。
 */
public class HtmlFragment extends HtmlFragmentNoLazy {

    @Override
    protected boolean isLazy() {
        return true;
    }
}
